/*
 * Handles taps on a nested reply inside a comment row. It first records the reply's details on the
 * outer adapter, then reports the tap to the adapter listener along with the outer row index and
 * the tapped reply.
 */
package app.moment.comment.detail;

import android.view.View;

import com.syvitia.app.framework.lm.ui.widget.recyclerview.BaseListAdapter;

public class ReplyItemClickCallback implements BaseListAdapter.ItemClickListener {
    public final MomentCommentAdapter.CommentViewHolder holder;
    public final ReplyCommentAdapter innerAdapter;
    public final int itemPosition;

    public ReplyItemClickCallback(MomentCommentAdapter.CommentViewHolder holder, ReplyCommentAdapter innerAdapter, int itemPosition) {
        this.holder = holder;
        this.innerAdapter = innerAdapter;
        this.itemPosition = itemPosition;
    }

    @Override
    public void onItemClick(View view, int position) {
        // Stores the inner adapter's selectedPosition, not the tapped position; the two differ
        // unless the inner adapter keeps them in step.
        holder.owner.setClickPosition(innerAdapter.selectedPosition);
        holder.owner.setCurrentUserName(innerAdapter.getItems().get(position).pcUserName);
        // The user name and nickname are stored before the listener is called, so its handler can
        // read them from the adapter.
        holder.owner.setReplyUserName(innerAdapter.getItems().get(position).pcNickName);
        if (holder.owner.getListener() != null) {
            // itemPosition is the outer comment's index, fixed at construction; position indexes
            // the inner reply list.
            holder.owner.getListener().onReplyClick(view, itemPosition,
                    innerAdapter.getItems()
                            .get(position));
        }
    }

    @Override
    public boolean onItemLongClick(int position) {
        // Long presses on a nested reply are never consumed.
        return false;
    }
}
