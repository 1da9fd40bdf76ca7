/*
 * Displays bundled HTML content in a WebView hosted by an ActionBarSherlock activity. onCreate
 * sets up the WebView and chooses what to load: a page from the NAVIGATION_PAGE intent extra under
 * the Html46483 asset folder, otherwise history restored from the Bundle, otherwise the start URL
 * in a string resource. Each lifecycle callback forwards to LifecycleHelper, AnalyticsTracker or
 * ActionBarHelper, and the WebView and cookie sync are paused and resumed as a pair. The refresh
 * item both reloads the page and holds the progress spinner, and back steps through WebView
 * history first.
 */
package com.TelneVik.learngerman;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class Html46483 extends SherlockActivity
{
  WebView webView;

  private static DrawableCache imageLoader = new DrawableCache();
  /**
   * Starts at -1 to mean the mode has not been fetched; onCreate fetches it once and onStart
   * reuses the stored value each time the activity starts.
   */
  int actionBarMode = -1;

  private int savedIndex = -1;  

  boolean unusedFlag = false;  
  
  // flag used by progress indicator.
  boolean progressPending = false;
  
  boolean geolocationEnabled = false;

  private boolean zoomEnabled = true;  // determines the behavior set for all zoom related options.  
 
  // Refresh item for progress indicator.  This may be null!
  private MenuItem refreshItem;
  
  // wrappers that check for null item since it's never clear when the progress
  // indicator is going to be created.
  protected final void showProgressIndicator()
  {
    // Replaces the item's icon with the indeterminate progress layout; passing null in
    // hideProgressIndicator restores the normal icon.
    if (refreshItem != null)
      refreshItem.setActionView(R.layout.actionbar_indeterminate_progress);
  }

  protected final void hideProgressIndicator()
  {
    if (refreshItem != null)
      refreshItem.setActionView(null);
  }
  
  // Calls a WebView method by name via reflection; any failure is ignored.
  private void invokeWebViewMethod(String methodName)  
  {
    if (webView != null)
    {
      try 
      {
        // Only public methods with no parameters are found; if this WebView class has none by that
        // name, NoSuchMethodException is caught and nothing is called, so the surrounding
        // lifecycle method still finishes.
        Method method = WebView.class.getMethod(methodName);
        method.invoke(webView);
      } 
      catch (NoSuchMethodException e) {}
      catch (IllegalAccessException e) {}
      catch (InvocationTargetException e) {}      
    }
  }  

  @Override
  public void onBackPressed()
  {
    LifecycleHelper.onBackPressed(this);

    super.onBackPressed();
  }    

  @Override
  public void onCreate(Bundle savedInstanceState) 
  {
    super.onCreate(savedInstanceState);
    
    setContentView(R.layout.html46483);

    AnalyticsTracker.onCreate(this);

    if (actionBarMode == -1)
      actionBarMode = ActionBarHelper.getMode(this);
    
    ActionBar actionBar = getSupportActionBar();
    
    if (actionBar != null)
    {      
      ActionBarHelper.setupHome(actionBar, false, imageLoader.get(this, "button_grid"));
      ActionBarHelper.applyMode(this, actionBar, actionBarMode);
    }    
        
    // ensure cookie to sync with the webview
    CookieSyncManager.createInstance(this);
        
    // The cast needs a WebView with id webView1 in the layout set above, because each settings
    // call below uses it directly.
    webView = (WebView)findViewById(R.id.webView1);
    webView.setWebChromeClient(new Html46483ChromeClient(this));
    if (geolocationEnabled)
      webView.getSettings().setGeolocationEnabled(true);
    webView.setWebViewClient(new Html46483ViewClient(this));    
    webView.getSettings().setJavaScriptEnabled(true);
    webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
    webView.getSettings().setLightTouchEnabled(true);
    webView.getSettings().setDatabaseEnabled(true);
    webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
    webView.getSettings().setDomStorageEnabled(true);
    
    // ECLAIR_MR1 is API 7, so the plugin setting is applied only on API 8 and later, where
    // setPluginState is available.
    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1)
      webView.getSettings().setPluginState(WebSettings.PluginState.ON);
    
    webView.getSettings().setBuiltInZoomControls(zoomEnabled);
    webView.getSettings().setSupportZoom(zoomEnabled);
    webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
    webView.getSettings().setUseWideViewPort(zoomEnabled);
    
    webView.setDownloadListener(new Html46483DownloadListener(this));

    
    // check for intent
    String passedInUrl = "";        
    Intent intent = getIntent();    
    if (intent != null)
      passedInUrl = intent.getStringExtra("com.TelneVik.learngerman.NAVIGATION_PAGE");    

    // A non-empty extra takes priority over saved state, so recreating the activity from the same
    // intent loads that page again rather than restoring history; a null or empty extra leads to
    // restoreState, or on a fresh start to the string resource URL.
    if (passedInUrl != null && !passedInUrl.equals(""))
    {
      passedInUrl = "file:///android_asset/Html46483" + passedInUrl;
      
      webView.loadUrl(passedInUrl);
    }    
    else
    {
      // check for saved state     
      if (savedInstanceState != null)
        webView.restoreState(savedInstanceState);
      else
        // load startup url
        webView.loadUrl(getString(R.string.Html46483_webview_content));
    }      
    
    LifecycleHelper.setupLayout(this, (LinearLayout)findViewById(R.id.contentLayout), ViewPosition.NONE);
    
    AppInitializer.init(this);
  }  
    
    
  @Override
  protected Dialog onCreateDialog(int id) 
  {    
    Dialog dialog;

    // DialogHelper builds dialog id 0 only; other ids are passed to the superclass, whose default
    // returns null.
    switch(id) 
    {
      case 0:
        dialog = DialogHelper.createDialog(this);
        break;                 
      default:
        dialog = super.onCreateDialog(id);
    }

    return dialog;
  }  
  
  @Override
  public boolean onCreateOptionsMenu(Menu menu) 
  {
    // Menu creation may happen after a page load began, so refreshItem is null until here, and any
    // spinner already requested via progressPending is displayed now.
    MenuInflater inflater = getSupportMenuInflater();
    inflater.inflate(R.menu.webview_options_menu, menu);
    
    ActionBarHelper.inflateMenu(inflater, menu);
    
    // cache ref.
    refreshItem = menu.findItem(R.id.refresh);
    
    // if a progress is pending, show it now.
    if (progressPending)
      showProgressIndicator();
    
    return super.onCreateOptionsMenu(menu);    
  }
  
  @Override
  protected void onDestroy() 
  {
    LifecycleHelper.onDestroy(this);
     
    super.onDestroy();
  }  
  
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
      // While the WebView has history, back is consumed and moves one page back; once history runs
      // out, the key falls to the default handling that closes the activity.
      if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) 
      {
        webView.goBack();
          
        return true;
      }
      
      return super.onKeyDown(keyCode, event);
  }
  
  @Override
  public boolean onOptionsItemSelected(MenuItem item)
  {
    // Remains true for refresh and for any item ActionBarHelper or the superclass handles; it
    // turns false only when neither does.
    boolean result = true;
    
    switch (item.getItemId())
    {
      case R.id.refresh:
        if (webView != null)
        {
          webView.reload();
        }
        
        break;
        
      default:
        if (!ActionBarHelper.handleItem(this, item) && !super.onOptionsItemSelected(item))
          result = false;  
    }

    return result;
  }    
  
  @Override
  protected void onPause() 
  {
    LifecycleHelper.onPause(this);
    
    super.onPause();

    // Tell the webview to pause whatever it's doing.
    invokeWebViewMethod("onPause");    
    
    // getInstance depends on createInstance from onCreate, and onCreate always runs before
    // onPause.
    CookieSyncManager.getInstance().stopSync();    
  }
  
  @Override
  protected void onPrepareDialog(int id, Dialog dialog) 
  {
    super.onPrepareDialog(id, dialog);
    
    if (id == 0)
    {
      DialogHelper.prepareDialog(dialog);
    }
  }
  
  @Override
  protected void onResume() 
  {
    super.onResume();

    invokeWebViewMethod("onResume");

    CookieSyncManager.getInstance().startSync();        
    
    LifecycleHelper.onResume(this);
  }
  
  @Override
  protected void onSaveInstanceState(Bundle outState)
  {
    super.onSaveInstanceState(outState);
    // History is written into the same Bundle that onCreate passes to restoreState later, and that
    // restore only happens when no navigation extra is given.
    webView.saveState(outState);
  }
  
  @Override
  protected void onStart() 
  {
    super.onStart();
    
    LifecycleHelper.onStart(this);
    
    ActionBarHelper.updateMode(getSupportActionBar(), actionBarMode);
    
    AnalyticsTracker.onStart(this, "HTML Archive");
  }  

  @Override
  protected void onStop()
  {
    super.onStop();
    
    LifecycleHelper.onStop(this);
    
    AnalyticsTracker.onStop(this);    
  }

}
