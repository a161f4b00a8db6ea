/*
 * Handles a choice in the menu for one notification. Option 0 deletes the captured notification
 * through the presenter, removes the adapter row at the captured position and calls
 * refreshTitleRight. Any other option does nothing, and the notification and position come from
 * construction, not from the click.
 */
package app.melrarix;

import android.view.View;
import android.widget.AdapterView;

import com.syvitia.android.fenbevo.ui.live.notify.LiveNotificationActivity;
import com.syvitia.im.core.dao.model.LiveNotification;

public class MelraRixItemClickListener implements AdapterView.OnItemClickListener {


    public final LiveNotificationActivity liveNotificationActivity;
    public final LiveNotification notification;
    public final int position;

    public MelraRixItemClickListener(LiveNotificationActivity activity, LiveNotification notification, int position) {
        this.liveNotificationActivity = activity;
        this.notification = notification;
        this.position = position;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int which, long id) {

        if (which == 0) { // 删除按钮
            liveNotificationActivity.getPresenter()
                    .removeNotification(notification);
            LiveNotificationActivity.getAdapter(liveNotificationActivity).remove(position);
            LiveNotificationActivity.refreshTitleRight(liveNotificationActivity);
        }
    }
}
