/*
 * Handles taps in the nested reply list of a comment row. Before notifying the listener, it copies
 * the reply adapter's expandedPosition and the tapped reply's user and nick names onto the comment
 * adapter. The listener gets the comment's holder position and the tapped reply. Long presses
 * return false and do nothing.
 */
package app.moment.comment.detail;

import android.view.View;

import com.syvitia.app.framework.lm.ui.widget.recyclerview.BaseListAdapter;

public class ReplyItemClickListener implements BaseListAdapter.ItemClickListener {
    public final CommentDetailAdapter.CommentViewHolder holder;
    public final ReplyCommentAdapter2 replyAdapter;
    public final int commentPosition;

    public ReplyItemClickListener(CommentDetailAdapter.CommentViewHolder holder, ReplyCommentAdapter2 replyAdapter, int commentPosition) {
        this.holder = holder;
        this.replyAdapter = replyAdapter;
        this.commentPosition = commentPosition;
    }

        @Override
        public void onItemClick(View view, int position) {
            // These writes come before the listener call, so the listener already sees the updated
            // state.
            holder.adapter.expandedPosition = replyAdapter.expandedPosition;
            holder.adapter.pendingTranslateKey = replyAdapter.getItems().get(position).pcUserName;
            holder.adapter.selectedCommentKey = replyAdapter.getItems().get(position).pcNickName;
            if (holder.adapter.listener != null) {
                // Uses holder.position read at tap time, not the commentPosition given at
                // construction.
                holder.adapter.listener.onReplyClick(view, holder.position, replyAdapter.getItems().get(position));
            }

        }

    @Override
        public boolean onItemLongClick(int position) {
            return false;
        }
    }
