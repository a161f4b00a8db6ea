/*
 * A WebView that refuses to load any link it is asked about and opens it instead in an external
 * activity through an ACTION_VIEW intent. It can also set its own height to 9/16 of the screen
 * width. A static block looks up the private BrowserFrame field sConfigCallback by reflection and
 * makes it accessible, and it swallows any failure.
 */
package com.syvitia.android.fenbevo.ui.video.fbplayer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;

public class FbWebPlayerView extends WebView
{

  /**
   * Stays null if the class or field lookup in the static block throws.
   */
  private static Field configCallbackField;

  static
  {
    try
    {
      Class<?> browserFrame = Class.forName("android.webkit.BrowserFrame");
      configCallbackField = browserFrame.getDeclaredField("sConfigCallback");
      configCallbackField.setAccessible(true);
    }
    catch (Exception e)
    {
      // reflection failed
    }
  }
  
  private String backgroundColor = "#000000";
  
  public FbWebPlayerView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    // The cast means the view must be inflated with an Activity context, or construction throws
    // ClassCastException.
    ExternalLinkClient client = new ExternalLinkClient((Activity) context);
    setWebViewClient(client);
  }
  
  public void setAutoPlayerHeight(Context con)
  {
      DisplayMetrics dm = new DisplayMetrics();
      ((Activity) con).getWindowManager().getDefaultDisplay().getMetrics(dm);
      ViewGroup.LayoutParams params = this.getLayoutParams();
      // 0.5625 is 9/16, so a 1080 px wide screen gives a height of 607 px; the view must already
      // have layout params, because getLayoutParams() is read without a null check.
      params.height = (int) (dm.widthPixels * 0.5625);
  }

  private final class ExternalLinkClient extends WebViewClient
  {

    protected WeakReference<Activity> activityRef;

    public ExternalLinkClient(Activity activity)
    {
      // A weak reference, so the client does not keep the Activity alive after it is destroyed.
      activityRef = new WeakReference<Activity>(activity);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url)
    {
      try
      {
        Activity activity = activityRef.get();
        if (activity != null)
        {
          // A RuntimeException here, such as no app handling the URL, is swallowed and the link is
          // simply dropped.
          activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
      }
      catch (RuntimeException e)
      {
        // pass
      }
      // Returning true tells the WebView not to load the URL itself, even when the Activity is
      // already gone.
      return true;
    }
    
    @Override
    public void onPageFinished(WebView view, String url)
    {
      super.onPageFinished(view, url);
      Log.d("Corvin", "onPageFinished()");
    }
    
  }

};
