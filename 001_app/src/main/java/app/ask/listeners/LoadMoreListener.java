/*
 * Connects the load-more container to the reply view: when the list reaches its end, replies are
 * requested for the activity's content and comment ids.
 */
package app.ask.listeners;

import com.syvitia.android.fenbevo.ui.ask.AskCommentMoreReplyActivity;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;

public class LoadMoreListener implements LoadMoreHandler {
    public final AskCommentMoreReplyActivity activity;

    public LoadMoreListener(AskCommentMoreReplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore(LoadMoreContainer event) {
        // Passes false as the last argument, while the pull-to-refresh handler passes true to the
        // same call.
        activity.getReplyCommentView().loadReplies(AskCommentMoreReplyActivity.getContentId(activity), AskCommentMoreReplyActivity.getCommentId(activity), false);
    }
}
