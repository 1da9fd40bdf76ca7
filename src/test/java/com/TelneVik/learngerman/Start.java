/*
 * Drives the manifest's launcher entries one after another inside a single test, so they share one
 * app and its preferences. Each printed block comes from the shadow WebView, the support action
 * bar, the menu search and the latest dialog. ScreensTest builds its intents with NAVIGATION_PAGE
 * and finds its refresh item through menu.
 */
package com.TelneVik.learngerman;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ActionMenuView;

import com.actionbarsherlock.app.SherlockActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start: runs the app in its host, Robolectric, as a user opens it. Each launcher entry of
 * the manifest (or only the one named by -Dscreen, with -Dpage as its NAVIGATION_PAGE) goes
 * through create, start, resume and visible; prints the page its WebView loaded, the action
 * bar's title, the menu's items and an open dialog.
 * Run: mvn -q test -Dtest=Start [-Dscreen=Html46483] [-Dpage=/page2.html]
 */
@RunWith(RobolectricTestRunner.class)
public class Start
{
  static final String NAVIGATION_PAGE = "com.TelneVik.learngerman.NAVIGATION_PAGE";

  // The options menu as the action bar holds it: SherlockActivity keeps it from the shadow.
  static Menu menu(View view)
  {
    // A depth-first search in child order: the first ActionMenuView found supplies the menu, and a
    // leaf or a tree without one gives null.
    if (view instanceof ActionMenuView)
      return ((ActionMenuView) view).getMenu();

    // The instanceof test in the loop condition stops a plain View before the cast.
    for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++)
    {
      Menu menu = menu(((ViewGroup) view).getChildAt(i));
      if (menu != null)
        return menu;
    }

    return null;
  }

  @Test
  public void start() throws ClassNotFoundException
  {
    Context context = RuntimeEnvironment.getApplication();
    Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
    String screen = System.getProperty("screen");
    int started = 0;

    for (ResolveInfo entry : context.getPackageManager().queryIntentActivities(launcher, 0))
    {
      String name = entry.activityInfo.name;
      // Matching a dot plus the simple name selects the Html46483 class but not a class such as
      // XHtml46483.
      if (screen != null && !name.endsWith("." + screen))
        continue;

      // Without -Dpage the property is null, so the extra holds null.
      Intent intent = new Intent(launcher).setClassName(context, name).putExtra(NAVIGATION_PAGE, System.getProperty("page"));
      SherlockActivity activity = Robolectric.buildActivity(Class.forName(name).asSubclass(SherlockActivity.class), intent).setup().get();
      started++;

      System.out.println(name);
      System.out.println("  page:   " + shadowOf((WebView) activity.findViewById(R.id.webView1)).getLastLoadedUrl());
      System.out.println("  title:  " + activity.getSupportActionBar().getTitle());
      Menu menu = menu(activity.getWindow().getDecorView());
      for (int i = 0; i < menu.size(); i++)
        System.out.println("  menu:   " + menu.getItem(i).getTitle());

      AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
      // Dismissing the dialog after printing keeps it from being printed again for a later entry,
      // since the latest dialog can belong to an earlier one.
      if (dialog != null && dialog.isShowing())
      {
        System.out.println("  dialog: " + shadowOf(dialog).getTitle() + ": " + shadowOf(dialog).getMessage());
        dialog.dismiss();
      }
    }

    // This fails when no entry ran, for example when -Dscreen names no launcher activity.
    assertTrue("no launcher entry " + screen, started > 0);
  }
}
