/*
 * Static helpers that every screen calls for its action bar and shared options menu: getMode reads
 * the bar mode from an integer resource, updateMode shows or hides the bar by that mode, and
 * handleItem opens dialog 0 when the About item is picked.
 */
package com.TelneVik.learngerman;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;

/**
 * The action bar and menu parts that every screen shares. Mode 0 hides the bar, 1 shows it.
 */
public class ActionBarHelper
{
  public static int getMode(Context context)
  {
    return context.getResources().getInteger(R.integer.action_bar_mode);
  }

  public static void setupHome(ActionBar actionBar, boolean homeAsUp, Drawable icon)
  {
    actionBar.setIcon(icon);
    actionBar.setDisplayHomeAsUpEnabled(homeAsUp);
  }

  public static void applyMode(Activity activity, ActionBar actionBar, int mode)
  {
    updateMode(actionBar, mode);
  }

  // actionBar is null when the window has no action bar.
  public static void updateMode(ActionBar actionBar, int mode)
  {
    if (actionBar == null)
      return;

    // Any mode other than 0 shows the bar, so 1, 2 or -1 all show it.
    if (mode == 0)
      actionBar.hide();
    else
      actionBar.show();
  }

  public static void inflateMenu(MenuInflater inflater, Menu menu)
  {
    inflater.inflate(R.menu.common_options_menu, menu);
  }

  public static boolean handleItem(Activity activity, MenuItem item)
  {
    // Returning true marks the pick as handled; any other item returns false so that the caller
    // can handle it.
    if (item.getItemId() == R.id.about)
    {
      activity.showDialog(0);

      return true;
    }

    return false;
  }
}
