/*
 * Load listener for the news web view. It mirrors the page title into the activity and drives the
 * loading bar from progress. File-chooser requests do nothing.
 */
package app.news.listener;

import android.text.TextUtils;
import android.view.View;

import com.syvitia.android.fenbevo.ui.news.NewsWebActivity;
import com.syvitia.app.framework.lm.ui.widget.web.BrowserWebView;

public class WebChromeListener implements BrowserWebView.WebViewLoadListener {
    public final NewsWebActivity activity;

    public WebChromeListener(NewsWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFileChooserRequested() {
    }

    @Override
    public void setTitle(String title) {
        // Empty titles and any title containing "data:text" are dropped, so the previous title
        // stays.
        if (TextUtils.isEmpty(title) || title.contains("data:text")) {
            return;
        }
        activity.setTitle(title);
    }

    @Override
    public void onProgress(int progress) {
        // Below 100 the bar shows the progress; at 100 or above it is hidden.
        if (progress < 100) {
            NewsWebActivity.getLoadingBar(activity).setProgress(progress);
            NewsWebActivity.getLoadingBar(activity).setVisibility(View.VISIBLE);
        } else {
            NewsWebActivity.getLoadingBar(activity).setVisibility(View.GONE);
        }
    }
}
