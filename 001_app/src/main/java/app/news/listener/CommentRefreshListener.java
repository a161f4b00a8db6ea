package app.news.listener;

import com.syvitia.android.fenbevo.ui.news.NewsCommentMoreReplyActivity;

import e.a.a.a.a.a_2;
import e.a.a.a.a.d_2;

public class CommentRefreshListener implements d_2 {

    public final NewsCommentMoreReplyActivity activity;

    public CommentRefreshListener(NewsCommentMoreReplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(a_2 refreshView) {
        // The news and comment ids are read at call time, so every pull reloads the current
        // thread.
        activity.getPresenter().loadCommentList(NewsCommentMoreReplyActivity.getNewsId(activity),
                NewsCommentMoreReplyActivity.getCommentId(activity), false);
    }
}
