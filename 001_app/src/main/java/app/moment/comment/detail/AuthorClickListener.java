/*
 * Opens the profile of a reply's author when the name is tapped. The user name comes from the
 * adapter's item at the holder's stored position, not the live adapter position.
 */
package app.moment.comment.detail;

import android.view.View;

import com.syvitia.android.fenbevo.ui.profile.ProfileRouter;

class AuthorClickListener implements View.OnClickListener {
    private final ReplyCommentAdapter.ReplyViewHolder viewHolder;
    private final ReplyCommentAdapter owner;

    AuthorClickListener(ReplyCommentAdapter.ReplyViewHolder viewHolder, ReplyCommentAdapter owner) {
        this.viewHolder = viewHolder;
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        ProfileRouter.openProfile(ReplyCommentAdapter.getProfileContext(owner), owner.getItems().get(viewHolder.position).pcUserName, 125, "");
    }
}
