/*
 * Finishes each page load for the browser activity. It records the loaded URL, decides whether the
 * title-bar right image shows, and asks the page to pass its body HTML back to the app.
 */
package app.browser.actions;

import android.content.Context;
import android.view.View;
import android.webkit.WebView;

import com.syvitia.android.fenbevo.ui.browser.BrowserWebActivity;

import app.ui.web.BrowserWebViewClient;

public class BrowserWebClient extends BrowserWebViewClient {
    public final BrowserWebActivity activity;

    public BrowserWebClient(BrowserWebActivity browserActivity, Context context) {
        super(context);
        activity = browserActivity;
    }
/*处理杂项信息，加载完毕之后的事情*/
    @Override
    public void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);
        // A URL with a noData path, in either capitalization, sets hide-more, so the check below
        // keeps the right image hidden.
        if (url != null && (url.contains("/Article/noData/") || url.contains("/article/noData/"))) {
            BrowserWebActivity.setHideMore(activity, true);
            activity.setTitleRightImageVisibility(8);
        }
        BrowserWebActivity.setCurrentUrl(activity, url);
        if (!BrowserWebActivity.isHideMore(activity)) {
            activity.setTitleRightImageVisibility(View.VISIBLE);
        }
        if (activity.webView != null) {
            // The script calls window.android.showSource with the body's inner HTML and reaches
            // the app only if an object is registered under that name.
            activity.webView.loadUrl("javascript:window.android.showSource(document.body.innerHTML);");
        }
    }
}
