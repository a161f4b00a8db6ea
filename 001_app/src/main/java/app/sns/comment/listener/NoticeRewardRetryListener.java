package app.sns.comment.listener;

import com.syvitia.android.fenbevo.ui.sns.comment.NewNoticeRewardActivity;

import e.a.a.a.a.a_2;
import e.a.a.a.a.d_2;

/**
 * Retry hook for NewNoticeRewardActivity. Every event reloads, whatever it holds.
 */
public final class NoticeRewardRetryListener implements d_2 {

    private final NewNoticeRewardActivity activity;

    public NoticeRewardRetryListener(NewNoticeRewardActivity activity) {
        this.activity = activity;
    }

    // Loads the list data again.
    @Override
    public void a(a_2 event) {
        activity.reloadData();
    }
}
