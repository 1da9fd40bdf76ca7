/*
 * Static hooks that a screen calls from its layout setup, its lifecycle steps and its back press;
 * every body is empty, so a call changes no state and the screen's own code does all the work.
 */
package com.TelneVik.learngerman;

import android.app.Activity;
import android.widget.LinearLayout;

/**
 * The hooks where a view placed at a ViewPosition would be laid out and kept through the
 * screen's life. Every screen passes ViewPosition.NONE, so they place and hold nothing.
 */
public class LifecycleHelper
{
  public static void setupLayout(Activity activity, LinearLayout layout, ViewPosition position) {}

  public static void onStart(Activity activity) {}

  public static void onResume(Activity activity) {}

  public static void onPause(Activity activity) {}

  public static void onStop(Activity activity) {}

  public static void onDestroy(Activity activity) {}

  public static void onBackPressed(Activity activity) {}
}
