/*
 * Finishes each page load for the feedback activity. It records the loaded URL, decides whether
 * the title-bar right image shows, and asks the page to pass its body HTML back to the app.
 */
package app.browser.actions;

import android.content.Context;
import android.webkit.WebView;

import com.syvitia.android.fenbevo.ui.browser.BrowserFeedBackWebActivity;

import app.ui.web.BrowserWebViewClient;

public class FeedbackWebViewClient extends BrowserWebViewClient {
    public final BrowserFeedBackWebActivity activity;

    public FeedbackWebViewClient(BrowserFeedBackWebActivity browserActivity, Context context) {
        super(context);
        activity = browserActivity;
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);
        // A URL with a noData path, in either capitalization, sets hide-more, so the check below
        // keeps the right image hidden.
        if (url != null && (url.contains("/Article/noData/") || url.contains("/article/noData/"))) {
            BrowserFeedBackWebActivity.setHideMore(activity, true);
            activity.setTitleRightImageVisibility(8);
        }
        BrowserFeedBackWebActivity.setLoadedUrl(activity, url);
        if (!BrowserFeedBackWebActivity.isHideMore(activity)) {
            activity.setTitleRightImageVisibility(0);
        }
        if (activity.webView != null) {
            // The script calls window.android.showSource with the body's inner HTML and reaches
            // the app only if an object is registered under that name.
            activity.webView.loadUrl("javascript:window.android.showSource(document.body.innerHTML);");
        }
    }
}
