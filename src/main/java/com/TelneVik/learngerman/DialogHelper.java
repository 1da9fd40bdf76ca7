/*
 * createDialog builds the About dialog with the app name as its title, an OK button that only
 * closes it, and a blank message; prepareDialog then writes about_text, filled with the package's
 * versionName, into that message.
 */
package com.TelneVik.learngerman;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Dialog 0, the About dialog: the app's name and version.
 */
public class DialogHelper
{
  public static Dialog createDialog(Activity activity)
  {
    // An empty message now keeps the message view, so that prepareDialog can fill it.
    return new AlertDialog.Builder(activity)
        .setTitle(R.string.app_name)
        .setMessage("")
        .setPositiveButton(android.R.string.ok, null)
        .create();
  }

  public static void prepareDialog(Dialog dialog)
  {
    Context context = dialog.getContext();
    // If the package lookup throws, the version stays empty and the message is still set.
    String version = "";

    try
    {
      version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
    }
    catch (PackageManager.NameNotFoundException e) {}

    ((AlertDialog) dialog).setMessage(context.getString(R.string.about_text, version));
  }
}
