package app.sns.comment.listener;

import app.notify.NotifyCenter;

import com.syvitia.android.fenbevo.ui.sns.comment.NewNoticeLikeActivity;

/**
 * Runnable that plays the notification sound for the likes notice activity through NotifyCenter's
 * sound helper; it does not reload any data.
 */
public final class NoticeLikeRefreshTask implements Runnable {

    private final NewNoticeLikeActivity activity;

    public NoticeLikeRefreshTask(NewNoticeLikeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        NotifyCenter.getSoundHelper(activity).playSound();
    }
}
