/*
 * Decides, for each link followed in the Html46485 screen's WebView, whether the WebView loads it
 * itself or an ACTION_VIEW intent hands it on.
 */
package com.TelneVik.learngerman;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Pages of the archive stay in the WebView; any other link (http, mailto, tel ...) opens in
 * another app.
 */
public class Html46485ViewClient extends WebViewClient
{
  private final Html46485 activity;

  public Html46485ViewClient(Html46485 activity)
  {
    this.activity = activity;
  }

  @Override
  public boolean shouldOverrideUrlLoading(WebView view, String url)
  {
    if (url.startsWith("file:///android_asset/"))
      return false;

    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));

    return true;
  }
}
