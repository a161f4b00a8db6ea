/*
 * Click handler that opens the share screen for a result, passing the URL the feedback activity
 * last loaded, its show-report flag and the fixed value 4.
 */
package app.browser.actions;

import android.view.View;

import com.syvitia.android.fenbevo.ui.browser.BrowserFeedBackWebActivity;
import com.syvitia.android.fenbevo.ui.browser.BrowserShareActivity;

public class FeedbackShareClickListener implements View.OnClickListener {
    public final BrowserFeedBackWebActivity activity;

    public FeedbackShareClickListener(BrowserFeedBackWebActivity browserActivity) {
        activity = browserActivity;
    }

    @Override
    public void onClick(View view) {
        BrowserShareActivity.startForResult(activity, BrowserFeedBackWebActivity.getLoadedUrl(activity), BrowserFeedBackWebActivity.isShowReport(activity), 4);
    }
}
