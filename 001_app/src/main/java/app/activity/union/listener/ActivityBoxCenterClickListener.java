package app.activity.union.listener;

import android.view.View;

import com.syvitia.android.fenbevo.ui.activities.ActiviesBoxCenterActivity;
import com.syvitia.android.fenbevo.ui.browser.BrowserWebActivity;

import app.analytics2.AnalyticsAgent;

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
        AnalyticsAgent.getInstance().onEvent("04020450");
        BrowserWebActivity.startBrowser(activity, ActiviesBoxCenterActivity.getTitle(activity)
                , ActiviesBoxCenterActivity.getLinkExt(activity));
        activity.finish();
    }

}
