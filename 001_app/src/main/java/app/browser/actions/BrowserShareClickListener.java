/*
 * Click handler that opens the share screen with the URL the browser activity last recorded, its
 * show-report flag and the fixed value 4.
 */
package app.browser.actions;

import android.view.View;

import com.syvitia.android.fenbevo.ui.browser.BrowserShareActivity;
import com.syvitia.android.fenbevo.ui.browser.BrowserWebActivity;

public class BrowserShareClickListener implements View.OnClickListener {
    public final BrowserWebActivity activity;

    public BrowserShareClickListener(BrowserWebActivity browserActivity) {
        activity = browserActivity;
    }

    @Override
    public void onClick(View view) {
        BrowserShareActivity.startShare(activity, BrowserWebActivity.getCurrentUrl(activity), BrowserWebActivity.isShowReport(activity), 4);
    }
}
