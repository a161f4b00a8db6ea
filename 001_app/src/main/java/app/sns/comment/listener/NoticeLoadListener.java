package app.sns.comment.listener;

import com.syvitia.android.fenbevo.ui.sns.comment.NewNoticeActivity;

import e.a.a.a.a.a_2;

import e.a.a.a.a.d_2;

/**
 * description: 加载更多
 */
public class NoticeLoadListener implements d_2 {
    public final NewNoticeActivity activity;

    public NoticeLoadListener(NewNoticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(a_2 event) {
        activity.loadMoreNotices();
    }
}
