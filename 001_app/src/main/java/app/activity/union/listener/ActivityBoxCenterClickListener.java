/*
 * On click, records an analytics event, opens the box-center link in the in-app browser with the
 * screen's title, then closes the box-center screen.
 */
package app.activity.union.listener;

import app.analytics2.IGGAgent;
import android.view.View;

import com.syvitia.android.fenbevo.ui.activities.ActiviesBoxCenterActivity;
import com.syvitia.android.fenbevo.ui.browser.BrowserWebActivity;


/**
 * 跳转H5页
 */
public class ActivityBoxCenterClickListener implements View.OnClickListener {

    public final ActiviesBoxCenterActivity activity;

    public ActivityBoxCenterClickListener(ActiviesBoxCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        IGGAgent.getInstance().onEvent("04020450");
        // The link is the jumpUrl that BoxExtTagParser stored on the screen.
        BrowserWebActivity.start(activity, ActiviesBoxCenterActivity.getTitleText(activity)
                , ActiviesBoxCenterActivity.getLinkExt(activity));
        // Finishing after the browser starts means the box screen does not stay behind it in the
        // back stack.
        activity.finish();
    }

}
