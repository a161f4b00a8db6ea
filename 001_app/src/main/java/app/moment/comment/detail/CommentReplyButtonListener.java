/*
 * Opens the reply screen for the tapped comment after passing a login gate. It reads the comment
 * through holder.owner at the index getPosition(holder) gives at tap time. The moment id and owner
 * name come from the adapter's current moment.
 */
package app.moment.comment.detail;

import static app.moment.comment.detail.MomentCommentAdapter.CommentViewHolder.getPosition;

import android.view.View;

import com.syvitia.android.fenbevo.ui.sns.comment.MomentCommentReplyActivity;
import com.syvitia.im.core.dao.model.MomentComment;

import app.login.tips.LoginTipsManager;

public class CommentReplyButtonListener implements View.OnClickListener {
    public final MomentCommentAdapter.CommentViewHolder holder;
    public final MomentCommentAdapter owner;

    public CommentReplyButtonListener(MomentCommentAdapter.CommentViewHolder holder, MomentCommentAdapter owner) {
        this.holder = holder;
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // When loginIfEnabled returns true, the click ends here and no reply screen opens.
        if (LoginTipsManager.getInstance().loginIfEnabled(holder.owner.getActivity())) {
            return;
        }
        MomentComment item = holder.owner.getItems()
                .get(getPosition(holder));
        String ownerId = holder.owner.getMoment().getUserName();
        String momentId = holder.owner.getMoment().getMomentId();
        // Arguments in order: view type, moment id, comment id, 0, the comment author's user name
        // and nickname, the moment owner's user name, and request code 200.
        MomentCommentReplyActivity.start(holder.owner.getActivity(), holder.owner.getViewType(), momentId,
                item.getCommentId(), 0, item.getUserName(), item.getNickName(), ownerId, 200);
    }
}
