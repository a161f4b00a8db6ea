/*
 * Opens the reply screen for the tapped comment once the login check allows it. It takes the
 * moment owner and the user's own nickname from the adapter, and the comment id, author name and
 * nickname from the comment at the holder's position.
 */
package app.moment.comment.detail;

import android.view.View;

import com.syvitia.android.fenbevo.ui.sns.comment.MomentCommentReplyActivity;
import com.syvitia.im.core.dao.model.MomentComment;

import app.login.tips.LoginTipsManager;

public class ReplyClickListener implements View.OnClickListener {
    public final CommentDetailAdapter.CommentViewHolder holder;
    public final CommentDetailAdapter adapter;

    public ReplyClickListener(CommentDetailAdapter.CommentViewHolder holder, CommentDetailAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

        @Override
        public void onClick(View view) {
            String momentUsername = holder.adapter.momentOwnerId;
            String selfNickname = holder.adapter.selfNickName;
            // A true result stops here; the reply screen opens only when this returns false.
            if (!LoginTipsManager.getInstance().loginIfEnabled(holder.adapter.activity)) {
                MomentComment comment = holder.adapter.getItems().get(holder.position);
                // The two 0 arguments and 201 are passed through unchanged.
                MomentCommentReplyActivity.start(holder.adapter.activity, 0, selfNickname, comment.getCommentId(), 0, comment.getUserName(), comment.getNickName(), momentUsername, 201);
            }
        }
    }
