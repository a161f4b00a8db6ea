package app.sns.comment.listener;

import app.notify.NotifyCenter;

import com.syvitia.android.fenbevo.ui.sns.comment.NewNoticeRewardActivity;

/**
 * Runnable that plays the notification sound for the reward notice activity through NotifyCenter's
 * sound helper; it does not reload any data.
 */
public final class NoticeRewardRefreshTask implements Runnable {

    private final NewNoticeRewardActivity activity;

    public NoticeRewardRefreshTask(NewNoticeRewardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        NotifyCenter.getSoundHelper(activity).playSound();
    }
}
