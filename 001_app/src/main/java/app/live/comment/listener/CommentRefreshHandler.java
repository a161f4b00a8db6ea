/*
 * Drives pull-to-refresh on the reply screen. It decides when the pull may start; once it does, it
 * loads the top comment if none is held and then reloads the replies. Both requests go through the
 * activity's presenter with the activity's room, video and comment ids.
 */
package app.live.comment.listener;

import android.view.View;

import com.syvitia.android.fenbevo.ui.live.comment.VideoCommentMoreReplyActivity;
import com.syvitia.android.im.core.model.InformationReplyCommentInfo;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

public class CommentRefreshHandler extends PtrDefaultHandler {

    public final VideoCommentMoreReplyActivity activity;

    public CommentRefreshHandler(VideoCommentMoreReplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        List<InformationReplyCommentInfo> items = VideoCommentMoreReplyActivity.getReplyPresenter(activity).getItems();
        // With a null or empty reply list, refresh is always allowed. Only when replies exist does
        // the inherited a check decide, given the frame, content and header views.
        if (items != null && !items.isEmpty()) {
            return super.a(frame, content, header);
        }
        return true;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        if (activity.canRequest(true)) {
            // The comment is fetched only while none is loaded, so later refreshes reload the
            // replies alone.
            if (activity.getPresenter().getCurrentComment() == null) {
                activity.getPresenter().loadComment(VideoCommentMoreReplyActivity.getRoomId(activity), VideoCommentMoreReplyActivity.getVideoId(activity), VideoCommentMoreReplyActivity.getCommentId(activity));
            }
            // True marks this as a refresh, unlike the false passed by the load-more handler.
            activity.getPresenter().loadReplies(VideoCommentMoreReplyActivity.getRoomId(activity), VideoCommentMoreReplyActivity.getVideoId(activity), VideoCommentMoreReplyActivity.getCommentId(activity), true);
        }
    }
}
