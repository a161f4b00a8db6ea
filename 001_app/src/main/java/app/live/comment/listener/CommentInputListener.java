/*
 * Supplies the reply screen's comment input with its hint text and turns a submitted reply into a
 * presenter call. It reads the current comment from the activity's presenter and the reply target
 * from the reply presenter.
 */
package app.live.comment.listener;

import app.video.interaction.LikeEventDispatcher;
import app.info.format.FormatUtil;
import com.syvitia.android.fenbevo.ui.live.comment.VideoCommentMoreReplyActivity;
import com.syvitia.android.im.core.model.InformationComment;

public class CommentInputListener extends LikeEventDispatcher {

    public final VideoCommentMoreReplyActivity activity;

    public CommentInputListener(VideoCommentMoreReplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public String getDescription() {
        // Without a loaded comment there is no author to name, so null is returned and no hint is
        // given.
        if (activity.getPresenter().getCurrentComment() != null) {
            return FormatUtil.getReplyHint(activity,
                    activity.getPresenter().getCurrentComment().pcUserName, activity.getPresenter().getCurrentComment().pcNickName);
        }
        return null;
    }

    @Override
    public void addReply(long roomId, long videoId, String content) {
        // With no reply target chosen, the reply goes to the top comment's author. Otherwise it
        // goes to the user held by the reply presenter. Both branches post under the activity's
        // comment id.
        if (VideoCommentMoreReplyActivity.getReplyPresenter(activity).isReplyToEmpty()) {
            InformationComment comment = activity.getPresenter().getCurrentComment();
            activity.getPresenter().addReply(roomId, videoId, VideoCommentMoreReplyActivity.getCommentId(activity), comment.pcUserName, content);
        } else {
            activity.getPresenter().addReply(roomId, videoId, VideoCommentMoreReplyActivity.getCommentId(activity), VideoCommentMoreReplyActivity.getReplyPresenter(activity).getReplyToUserName(), content);
        }
    }
}
