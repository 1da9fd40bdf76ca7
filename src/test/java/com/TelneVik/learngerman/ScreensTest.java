/*
 * Runs every test once for each screen class, building the screen with a Robolectric
 * ActivityController and an intent that may carry NAVIGATION_PAGE. Helpers find the WebView by its
 * id, find the refresh item through Start.menu and send back presses as key events. The tests call
 * the screen's WebView clients and download listener directly, then read the results from
 * Robolectric shadows: the loaded URL, the started intents, the reload count and the refresh
 * item's action view.
 */
package com.TelneVik.learngerman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.actionbarsherlock.app.SherlockActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowWebView;

import java.util.Arrays;
import java.util.Collection;

/**
 * What the screens do, each case run for all four, since each screen and its clients are their
 * own code. The page engine's part is played by calling the screen's own clients.
 */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class ScreensTest
{
  /**
   * Each array holds one run's constructor arguments, and {0} puts the screen class into that
   * run's name.
   */
  @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
  public static Collection<Object[]> screens()
  {
    return Arrays.asList(new Object[][] {{Html46482.class}, {Html46483.class}, {Html46484.class}, {Html46485.class}});
  }

  private final Class<? extends SherlockActivity> screen;
  private final String pages;

  public ScreensTest(Class<? extends SherlockActivity> screen)
  {
    this.screen = screen;
    pages = "file:///android_asset/" + screen.getSimpleName() + "/";
  }

  private ActivityController<? extends SherlockActivity> build(String page)
  {
    // A null page still adds the extra, holding null; the start test expects index.html in that
    // case.
    return Robolectric.buildActivity(screen, new Intent().putExtra(Start.NAVIGATION_PAGE, page));
  }

  private static WebView webView(Activity activity)
  {
    return activity.findViewById(R.id.webView1);
  }

  private static MenuItem refreshItem(Activity activity)
  {
    // The action bar holds the options menu in its own view, so the item is found by searching the
    // window's view tree.
    return Start.menu(activity.getWindow().getDecorView()).findItem(R.id.refresh);
  }

  private static void pressBack(Activity activity)
  {
    // Activity handles back only after a down event has started tracking and the matching up event
    // arrives, so both events are sent.
    activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
  }

  @Test
  public void startShowsStartupPageUnderBarWithIconAndTitle()
  {
    SherlockActivity activity = build(null).setup().get();

    assertEquals(pages + "index.html", shadowOf(webView(activity)).getLastLoadedUrl());
    assertTrue(activity.getSupportActionBar().isShowing());
    // substring(4) drops the first four characters of the class name, so Html46482 expects the
    // title HTML Archive 6482.
    assertEquals("HTML Archive " + screen.getSimpleName().substring(4), activity.getSupportActionBar().getTitle());
    ImageView home = activity.getWindow().getDecorView().findViewById(android.R.id.home);
    assertEquals(R.drawable.button_grid, shadowOf(home.getDrawable()).getCreatedFromResId());
  }

  @Test
  public void navigationPageOpensThatPageAndEmptyOneFallsBack()
  {
    // The page is joined to the folder without its leading slash, so /page2.html gives pages plus
    // page2.html, and an empty page falls back to index.html just as null does.
    assertEquals(pages + "page2.html", shadowOf(webView(build("/page2.html").setup().get())).getLastLoadedUrl());
    assertEquals(pages + "index.html", shadowOf(webView(build("").setup().get())).getLastLoadedUrl());
  }

  @Test
  public void recreateBringsBackPageShownAndViewStates()
  {
    ActivityController<? extends SherlockActivity> controller = build(null).setup();
    // The shadow history makes page2.html the current entry, as if a link had been followed.
    shadowOf(webView(controller.get())).pushEntryToHistory(pages + "index.html");
    shadowOf(webView(controller.get())).pushEntryToHistory(pages + "page2.html");

    Bundle state = new Bundle();
    controller.pause().stop().saveInstanceState(state);
    // The saved bundle must hold view hierarchy state, and after recreate the WebView must report
    // page2.html as its URL.
    assertTrue(state.containsKey("android:viewHierarchyState"));
    controller.recreate();

    assertEquals(pages + "page2.html", webView(controller.get()).getUrl());
  }

  @Test
  public void archiveLinksStayAndOtherLinksOpenInAnotherApp()
  {
    SherlockActivity activity = build(null).setup().get();
    WebView webView = webView(activity);

    assertFalse(webView.getWebViewClient().shouldOverrideUrlLoading(webView, pages + "page2.html"));
    assertNull(shadowOf(activity).getNextStartedActivity());

    assertTrue(webView.getWebViewClient().shouldOverrideUrlLoading(webView, "https://example.org/"));
    Intent started = shadowOf(activity).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, started.getAction());
    // The external link becomes an ACTION_VIEW intent that carries the link unchanged.
    assertEquals("https://example.org/", started.getDataString());
  }

  @Test
  public void downloadOpensInAnotherApp()
  {
    SherlockActivity activity = build(null).setup().get();

    // The listener is called directly, as the WebView would call it for a link it cannot show.
    shadowOf(webView(activity)).getDownloadListener().onDownloadStart("https://example.org/a.pdf", "", "", "application/pdf", 10);

    Intent started = shadowOf(activity).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, started.getAction());
    assertEquals("https://example.org/a.pdf", started.getDataString());
  }

  @Test
  public void refreshReloads()
  {
    SherlockActivity activity = build(null).setup().get();

    shadowOf(activity).clickMenuItem(R.id.refresh);

    assertEquals(1, shadowOf(webView(activity)).getReloadInvocations());
  }

  @Test
  public void progressShowsSpinnerOnRefreshUntilLoaded()
  {
    SherlockActivity activity = build(null).setup().get();
    WebView webView = webView(activity);

    webView.getWebChromeClient().onProgressChanged(webView, 40);
    // At 40 the refresh item's action view is a ProgressBar, and at 100 it is cleared to null.
    assertTrue(refreshItem(activity).getActionView() instanceof ProgressBar);

    webView.getWebChromeClient().onProgressChanged(webView, 100);
    assertNull(refreshItem(activity).getActionView());
  }

  @Test
  public void progressBeforeMenuShowsOnceMenuIsMade()
  {
    // Only create runs here, so the progress arrives before the options menu exists; the steps
    // that follow build the menu, and the spinner must show then.
    ActivityController<? extends SherlockActivity> controller = build(null).create();
    WebView webView = webView(controller.get());

    webView.getWebChromeClient().onProgressChanged(webView, 40);
    controller.start().postCreate(null).resume().visible();

    assertTrue(refreshItem(controller.get()).getActionView() instanceof ProgressBar);
  }

  @Test
  public void backStepsThroughPagesThenLeaves()
  {
    SherlockActivity activity = build(null).setup().get();
    shadowOf(webView(activity)).pushEntryToHistory(pages + "index.html");
    shadowOf(webView(activity)).pushEntryToHistory(pages + "page2.html");

    // With two entries, the first back press returns to index.html and keeps the screen open; the
    // second, with no history left, finishes the screen.
    pressBack(activity);
    assertEquals(pages + "index.html", webView(activity).getUrl());
    assertFalse(activity.isFinishing());

    pressBack(activity);
    assertTrue(activity.isFinishing());
  }

  @Test
  public void actionBarModeZeroHidesBar() throws ReflectiveOperationException
  {
    ActivityController<? extends SherlockActivity> controller = build(null);
    // The controller has not run create yet, so actionBarMode is set to 0 before any lifecycle
    // step reads it, and setup must then leave the bar hidden.
    screen.getDeclaredField("actionBarMode").setInt(controller.get(), 0);

    assertFalse(controller.setup().get().getSupportActionBar().isShowing());
  }

  @Test
  public void startWritesScreenView()
  {
    build(null).setup();

    boolean logged = false;
    for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AnalyticsTracker"))
      logged |= item.msg.contains("HTML Archive") && item.msg.contains(screen.getSimpleName());
    assertTrue(logged);
  }

  @Test
  public void pauseAndResumeReachWebView()
  {
    ActivityController<? extends SherlockActivity> controller = build(null).setup();
    ShadowWebView webView = shadowOf(webView(controller.get()));

    controller.pause();
    // Pausing and resuming the activity must reach the WebView's onPause and onResume.
    assertTrue(webView.wasOnPauseCalled());

    controller.resume();
    assertTrue(webView.wasOnResumeCalled());
  }
}
