/*
 * Starts a reply to the top comment itself. It clears any reply target on the reply presenter and
 * opens the bottom input with a hint naming the comment's author.
 */
package app.live.comment.listener;

import android.view.View;

import app.info.format.FormatUtil;
import com.syvitia.android.fenbevo.ui.live.comment.VideoCommentBottomFragment;
import com.syvitia.android.fenbevo.ui.live.comment.VideoCommentMoreReplyActivity;

public class ReplyButtonClickListener implements View.OnClickListener {

    public final ReplyCommentListener owner;

    public ReplyButtonClickListener(ReplyCommentListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // Clearing the target first makes CommentInputListener.addReply take its empty-target
        // branch, so the reply is addressed to the top comment's author.
        VideoCommentMoreReplyActivity.getReplyPresenter(owner.activity).clearReplyTo();
        VideoCommentBottomFragment bottomFragment = VideoCommentMoreReplyActivity.getBottomFragment(owner.activity);
        bottomFragment.showCommentInputWithHint(true,
                FormatUtil.getReplyHint(owner.activity,
                        VideoCommentMoreReplyActivity.getComment(owner.activity).pcUserName, VideoCommentMoreReplyActivity.getComment(owner.activity).pcNickName));
    }
}
