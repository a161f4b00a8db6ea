/*
 * When run, clears the app's notifications through the sound helper that NotifyCenter returns for
 * the forward notice activity. It touches no list state.
 */
package app.sns.comment.listener;

import com.syvitia.android.fenbevo.ui.sns.comment.NewNoticeForwardActivity;

import app.notify.NotifyCenter;

public class ForwardReloadRunnable implements Runnable {
    public final NewNoticeForwardActivity activity;

    public ForwardReloadRunnable(NewNoticeForwardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        NotifyCenter.getSoundHelper(activity).clearNotifications();
    }
}
