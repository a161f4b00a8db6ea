/*
 * Opens the reply screen for the tapped comment. It passes the adapter's session id and extra
 * info, together with the comment's id, user name and nick name. The comment is looked up by the
 * holder's position at tap time. The literal values 0, 0 and 201 are passed through unchanged.
 */
package app.moment.hotcomment.adapter;

import android.view.View;

import com.syvitia.android.fenbevo.ui.sns.comment.MomentCommentReplyActivity;
import com.syvitia.im.core.dao.model.MomentComment;

import app.moment.hotcomment.adapter.MomentCommentAdapter.CommentViewHolder;

public class ReplyClickListener implements View.OnClickListener {
    public final CommentViewHolder viewHolder;
    public final MomentCommentAdapter adapter;

    public ReplyClickListener(CommentViewHolder viewHolder, MomentCommentAdapter adapter) {
        this.viewHolder = viewHolder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        String sessionId = MomentCommentAdapter.getSessionId(this.viewHolder.adapter);
        String extraInfo = MomentCommentAdapter.getExtraInfo(this.viewHolder.adapter);
        MomentComment comment = this.viewHolder.adapter.getItems().get(CommentViewHolder.getPosition(viewHolder));
        MomentCommentReplyActivity.start(MomentCommentAdapter.getActivity(this.viewHolder.adapter), 0, extraInfo, comment.getCommentId(), 0, comment.getUserName(), comment.getNickName(), sessionId, 201);
    }
}
