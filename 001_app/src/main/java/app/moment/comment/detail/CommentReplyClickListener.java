/*
 * Opens the reply screen for the tapped comment once the login gate passes, using the same
 * arguments as the reply button. The comment is resolved at tap time from holder.owner's items at
 * the index getPosition(holder) returns.
 */
package app.moment.comment.detail;

import static app.moment.comment.detail.MomentCommentAdapter.CommentViewHolder.getPosition;

import android.view.View;

import com.syvitia.android.fenbevo.ui.sns.comment.MomentCommentReplyActivity;
import com.syvitia.im.core.dao.model.MomentComment;

import app.login.tips.LoginTipsManager;

public class CommentReplyClickListener implements View.OnClickListener {
    public final MomentCommentAdapter.CommentViewHolder holder;
    public final MomentCommentAdapter owner;

    public CommentReplyClickListener(MomentCommentAdapter.CommentViewHolder holder, MomentCommentAdapter owner) {
        this.holder = holder;
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // A true result from loginIfEnabled stops the click before any lookup or navigation.
        if (LoginTipsManager.getInstance().loginIfEnabled(holder.owner.getActivity())) {
            return;
        }
        MomentComment item = holder.owner.getItems()
                .get(getPosition(holder));
        String ownerId = holder.owner.getMoment().getUserName();
        String momentId = holder.owner.getMoment().getMomentId();
        // Request code 200 and the literal 0 are passed unchanged; the moment owner's name goes
        // last, after the replied-to author's name and nickname.
        MomentCommentReplyActivity.start(holder.owner.getActivity(), holder.owner.getViewType(), momentId,
                item.getCommentId(), 0, item.getUserName(), item.getNickName(), ownerId, 200);
    }
}
