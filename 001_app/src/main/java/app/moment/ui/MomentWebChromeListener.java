/*
 * Handles page-load events for the moment web view. Load progress drives the activity's progress
 * bar. Page titles are shown unless a fixed title is set, in which case the fixed title always
 * wins. File chooser requests are ignored.
 */
package app.moment.ui;

import android.text.TextUtils;
import android.view.View;

import com.syvitia.android.fenbevo.ui.sns.details.MomentWebActivity;
import com.syvitia.app.framework.lm.ui.widget.web.BrowserWebView;

public class MomentWebChromeListener implements BrowserWebView.OnLoadListener {
    public final MomentWebActivity webActivity;

    public MomentWebChromeListener(MomentWebActivity activity) {
        webActivity = activity;
    }

    @Override
    public void onProgressUpdated(int progress) {
        // Example: a progress of 40 sets the bar to 40 and keeps it visible. A progress of 100 or
        // more hides the bar without setting its value.
        if (progress < 100) {
            MomentWebActivity.getProgressBar(webActivity).setProgress(progress);
            MomentWebActivity.getProgressBar(webActivity).setVisibility(View.VISIBLE);
        } else {
            MomentWebActivity.getProgressBar(webActivity).setVisibility(View.GONE);
        }
    }

    @Override
    public void setTitle(String title) {
        // A non-empty fixed title replaces every title the page reports, and the page title is
        // then ignored.
        if (!TextUtils.isEmpty(MomentWebActivity.getFixedTitle(webActivity))) {
            webActivity.setTitle(MomentWebActivity.getFixedTitle(webActivity));
            return;
        }

        if (!TextUtils.isEmpty(title)) {
            // A title containing "data:text" is skipped. An empty title is skipped too, so in both
            // cases the previous title stays.
            if (!title.contains("data:text")) {
                webActivity.setTitle(title);
            }
        }
    }

    @Override
    public void onFileChooserRequested() {
    }
}
