/*
 * Runnable that, each time it runs, fetches the notify center's sound helper for the notice
 * activity and refreshes it.
 */
package app.sns.comment.listener;

import com.syvitia.android.fenbevo.ui.sns.comment.NewNoticeActivity;
import app.notify.NotifyCenter;

public class NoticeRefreshTask implements Runnable {

    private final NewNoticeActivity activity;

    public NoticeRefreshTask(NewNoticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        NotifyCenter.getSoundHelper(activity).refresh();
    }
}
