/*
 * Click handler for the share button on the activity data ranking screen. With a network
 * connection it logs an analytics event and opens ForwardActivity's user picker, titled with the
 * localized send-to string. Without a connection nothing is opened, and
 * ErrorMessages.toastNetErrorIfStale reports the network error instead.
 */
package app.activity.union.listener;

import app.analytics2.IGGAgent;
import android.view.View;

import com.syvitia.android.fenbevo.ui.activities.UnionActivityDataRankActivity;
import com.syvitia.android.fenbevo.ui.chat.ForwardActivity;
import com.syvitia.android.pelvobex.R;

import app.error.ErrorMessages;
import app.util.DeviceUtils;

public class ActivityDataShareClickListener implements View.OnClickListener {
    public final UnionActivityDataRankActivity activity;

    public ActivityDataShareClickListener(UnionActivityDataRankActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (DeviceUtils.isNetworkConnected(activity.getApplicationContext())) {
            IGGAgent.getInstance().onEvent("04020257");
            String title = activity.getString(R.string.group_activity_title_sendto);
            ForwardActivity.startPickUser(activity, title, true, 20);
        } else {
            ErrorMessages.toastNetErrorIfStale();
        }
    }

}
