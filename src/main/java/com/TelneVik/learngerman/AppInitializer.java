/*
 * Checks a flag in the default shared preferences and opens the About dialog only while that flag
 * is still unset.
 */
package com.TelneVik.learngerman;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * What happens once, on the app's very first start: the About dialog (dialog 0) opens.
 */
public class AppInitializer
{
  private static final String FIRST_START_DONE = "first_start_done";

  public static void init(Activity activity)
  {
    SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);

    if (!preferences.getBoolean(FIRST_START_DONE, false))
    {
      // The flag is committed before the dialog opens, so every later call, from any screen, finds
      // it true and skips the dialog.
      preferences.edit().putBoolean(FIRST_START_DONE, true).commit();
      activity.showDialog(0);
    }
  }
}
