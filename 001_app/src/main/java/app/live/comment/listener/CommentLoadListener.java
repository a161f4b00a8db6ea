/*
 * Handles load-more for the reply list by asking the presenter for the next replies under the
 * activity's comment, but only once the activity's request check passes.
 */
package app.live.comment.listener;

import com.syvitia.android.fenbevo.ui.live.comment.VideoCommentMoreReplyActivity;
import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;

public class CommentLoadListener implements LoadMoreHandler {

    public final VideoCommentMoreReplyActivity activity;

    public CommentLoadListener(VideoCommentMoreReplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore(LoadMoreContainer event) {
        if (activity.canRequest(true)) {
            // The trailing false sets this paging request apart from the refresh handler's call,
            // which passes true.
            activity.getPresenter().loadReplies(VideoCommentMoreReplyActivity.getRoomId(activity), VideoCommentMoreReplyActivity.getVideoId(activity), VideoCommentMoreReplyActivity.getCommentId(activity), false);
        }
    }
}
