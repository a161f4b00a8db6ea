/*
 * Handles a tap on one entry in a comment's nested reply list. It records on the outer adapter
 * which row and which replier were picked, then gives the reply to the adapter's listener.
 */
package app.moment.hotcomment.adapter;

import android.view.View;

import com.syvitia.android.im.core.model.SnsReplyCommentInfo;

import app.moment.hotcomment.adapter.MomentCommentAdapter.CommentViewHolder;
import com.syvitia.app.framework.lm.ui.widget.recyclerview.BaseListAdapter;

public class ReplyItemClickListener implements BaseListAdapter.ItemClickListener {
    public final CommentViewHolder viewHolder;
    public final ReplyAdapter holder;
    public final int position;

    public ReplyItemClickListener(CommentViewHolder viewHolder, ReplyAdapter holder, int position) {
        this.viewHolder = viewHolder;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onItemClick(View view, int position) {
        // The selection, user name and nick name are all set before the listener is called, so any
        // code reached from onReplyClick already sees the new values.
        MomentCommentAdapter.setSelectedPosition(this.viewHolder.adapter, holder.lastPosition);
        MomentCommentAdapter.setPendingKeyword(this.viewHolder.adapter, holder.getItems().get(position).pcUserName);
        MomentCommentAdapter.setSecondaryText(this.viewHolder.adapter, holder.getItems().get(position).pcNickName);
        if (MomentCommentAdapter.getListener(this.viewHolder.adapter) != null) {
            MomentCommentAdapter.getListener(this.viewHolder.adapter).onReplyClick(view, this.position, holder.getItems().get(position));
        }
    }

    @Override
    public boolean onItemLongClick(int position) {
        // Long presses on replies are never consumed.
        return false;
    }
}
