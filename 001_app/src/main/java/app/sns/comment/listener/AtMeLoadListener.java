package app.sns.comment.listener;

import com.syvitia.android.fenbevo.ui.sns.comment.NewNoticeAtMeActivity;

import e.a.a.a.a.a_2;

import e.a.a.a.a.d_2;

/**
 * description: 加载更多
 */
public class AtMeLoadListener implements d_2 {
    public final NewNoticeAtMeActivity activity;

    public AtMeLoadListener(NewNoticeAtMeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(a_2 event) {
        activity.loadMoreNotices();
    }
}
