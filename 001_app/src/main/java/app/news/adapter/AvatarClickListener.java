/*
 * Opens the profile of a comment's author when its avatar is tapped, looking the comment up by the
 * holder's bound position in the adapter's current items.
 */
package app.news.adapter;

import android.view.View;

import com.syvitia.android.fenbevo.ui.profile.ProfileRouter;

public class AvatarClickListener implements View.OnClickListener {
    public final NewsCommentAdapter.CommentViewHolder holder;
    public final NewsCommentAdapter adapter;

    public AvatarClickListener(NewsCommentAdapter.CommentViewHolder holder,NewsCommentAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        // holder.position is the value stored by the last bindPosition call, so this reads
        // whichever comment was last bound to this row.
        ProfileRouter.openProfile(adapter.mContext, adapter.getItems().get(holder.position).pcUserName, 125, "");
    }
}
