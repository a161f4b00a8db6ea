/*
 * Handles callbacks from a CommonComment1 view inside a MoreCommentAdapter row. An avatar tap
 * opens the profile of the commenter at the holder's position. Empty, more and long clicks do
 * nothing, and onLongClick returns false so the long press is not consumed.
 */
package app.moment.comment.detail;

import android.view.View;

import com.pelvobex.appres.view.CommonComment1;

import com.syvitia.android.fenbevo.ui.profile.ProfileRouter;

public class ReplyCommentCallback implements CommonComment1.ICommonComment1 {

    public final MoreCommentAdapter.MoreCommentViewHolder holder;

    public final MoreCommentAdapter owner;

    public ReplyCommentCallback(MoreCommentAdapter.MoreCommentViewHolder holder, MoreCommentAdapter owner) {
        super();
        this.holder = holder;
        this.owner = owner;
    }

    @Override
    public void onAvatarClick() {
        // The item is read from the adapter's list at tap time through holder.position, so the
        // holder's position must still match the list.
        ProfileRouter.openProfile(MoreCommentAdapter.getAdapterContext(holder.adapter),
                holder.adapter.getItems().get(holder.position).pcUserName,
                125, "");
    }

    @Override
    public void onEmptyClick() {
    }

    @Override
    public void onMoreClick(View v) {
    }

    @Override
    public boolean onLongClick(View v) {
        return false;
    }
}
