/*
 * Opens the hot-comment screen for the tapped comment. Unlike the reply listeners, it has no login
 * gate and passes the moment's union id instead of the adapter view type.
 */
package app.moment.comment.detail;

import static app.moment.comment.detail.MomentCommentAdapter.CommentViewHolder.getPosition;

import android.view.View;

import com.syvitia.android.fenbevo.ui.sns.comment.SnsHotCommentActivity;
import com.syvitia.im.core.dao.model.MomentComment;

public class HotCommentClickListener implements View.OnClickListener {
    public final MomentCommentAdapter.CommentViewHolder holder;
    public final MomentCommentAdapter owner;

    public HotCommentClickListener(MomentCommentAdapter.CommentViewHolder holder, MomentCommentAdapter owner) {
        this.holder = holder;
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        String ownerId = holder.owner.getMoment().getUserName();
        String momentId = holder.owner.getMoment().getMomentId();
        // The comment is looked up at tap time at the index getPosition(holder) returns; a null
        // entry at that index is skipped with no navigation.
        MomentComment item = holder.owner.getItems()
                .get(getPosition(holder));
        if (item != null) {
            // Passes union id, moment id, comment id, 0, the comment author's user name and
            // nickname, the moment owner's name, and request code 200.
            SnsHotCommentActivity.start(holder.owner.getActivity(), holder.owner.getMoment().getUnionId(), momentId,
                    item.getCommentId(), 0,
                    item.getUserName(),
                    item.getNickName(),
                    ownerId, 200);
        }
    }
}
