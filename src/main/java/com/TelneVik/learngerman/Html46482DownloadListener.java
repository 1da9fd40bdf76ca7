/*
 * Turns every download that the Html46482 screen's WebView starts into an ACTION_VIEW intent for
 * its URL, started from that screen.
 */
package com.TelneVik.learngerman;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

/**
 * Hands a link that the WebView cannot show to another app.
 */
public class Html46482DownloadListener implements DownloadListener
{
  private final Html46482 activity;

  public Html46482DownloadListener(Html46482 activity)
  {
    this.activity = activity;
  }

  @Override
  public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength)
  {
    // Only the URL is passed on; the user agent, content type and length go no further.
    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
  }
}
