/*
 * When run, clears the app's notifications through the sound helper that NotifyCenter returns for
 * the @-me activity. It changes no list state.
 */
package app.sns.comment.listener;

import com.syvitia.android.fenbevo.ui.sns.comment.NewNoticeAtMeActivity;

import app.notify.NotifyCenter;

public class AtMeReloadRunnable implements Runnable {
    public final NewNoticeAtMeActivity activity;

    public AtMeReloadRunnable(NewNoticeAtMeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        NotifyCenter.getSoundHelper(activity).clearNotifications();
    }
}
