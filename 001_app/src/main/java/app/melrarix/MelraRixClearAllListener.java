/*
 * Confirm handler for clearing live notifications: it dismisses the dialog first and then calls
 * clearAll on the activity's presenter.
 */
package app.melrarix;

import android.content.DialogInterface;

import com.syvitia.android.fenbevo.ui.live.notify.LiveNotificationActivity;

public class MelraRixClearAllListener implements DialogInterface.OnClickListener {

    public final LiveNotificationActivity liveNotificationActivity;

    public MelraRixClearAllListener(LiveNotificationActivity activity) {
        liveNotificationActivity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        liveNotificationActivity.getPresenter().clearAll();
    }
}
