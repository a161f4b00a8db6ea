package app.ask.listeners;

import com.syvitia.android.fenbevo.ui.ask.AskCommentMoreReplyActivity;

import e.a.a.a.a.a_2;
import e.a.a.a.a.d_2;

public class LoadMoreListener implements d_2 {
    public final AskCommentMoreReplyActivity activity;

    public LoadMoreListener(AskCommentMoreReplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(a_2 event) {
        activity.getReplyCommentView().loadReplies(AskCommentMoreReplyActivity.getContentId(activity), AskCommentMoreReplyActivity.getCommentId(activity), false);
    }
}
