/*
 * Writes one info line to the device log under the tag AnalyticsTracker for a screen's create,
 * start or stop, naming the activity by its simple class name; onStart also adds the screen type
 * it is given.
 */
package com.TelneVik.learngerman;

import android.app.Activity;
import android.util.Log;

/**
 * Screen tracking. No analytics service is part of this app: the device log stands in for it,
 * one line per event, naming the screen.
 */
public class AnalyticsTracker
{
  private static final String TAG = "AnalyticsTracker";

  public static void onCreate(Activity activity)
  {
    Log.i(TAG, "create " + activity.getClass().getSimpleName());
  }

  public static void onStart(Activity activity, String screenType)
  {
    Log.i(TAG, "screen view " + screenType + ": " + activity.getClass().getSimpleName());
  }

  public static void onStop(Activity activity)
  {
    Log.i(TAG, "stop " + activity.getClass().getSimpleName());
  }
}
