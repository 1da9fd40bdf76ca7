/*
 * Passes the WebView's load progress on to its Html46484 screen by setting the screen's
 * progressPending flag and showing or hiding the screen's indicator.
 */
package com.TelneVik.learngerman;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Shows the screen's progress indicator while a page loads and takes it away at 100.
 */
public class Html46484ChromeClient extends WebChromeClient
{
  private final Html46484 activity;

  public Html46484ChromeClient(Html46484 activity)
  {
    this.activity = activity;
  }

  @Override
  public void onProgressChanged(WebView view, int newProgress)
  {
    // Anything below 100 counts as loading, so 40 shows the indicator and 100 hides it.
    if (newProgress < 100)
    {
      activity.progressPending = true;
      activity.showProgressIndicator();
    }
    else
    {
      activity.progressPending = false;
      activity.hideProgressIndicator();
    }
  }
}
