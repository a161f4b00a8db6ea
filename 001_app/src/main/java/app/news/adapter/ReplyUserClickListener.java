/*
 * Opens the profile of a reply's author, taking the user name from the reply adapter's item at the
 * holder's stored position.
 */
package app.news.adapter;

import android.view.View;

import com.syvitia.android.fenbevo.ui.profile.ProfileRouter;

public class ReplyUserClickListener implements View.OnClickListener {
    public final NewsCommentReplyAdapter.ReplyViewHolder holder;
    public final NewsCommentReplyAdapter adapter;

    public ReplyUserClickListener(NewsCommentReplyAdapter.ReplyViewHolder holder,NewsCommentReplyAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {

        // Uses the same arguments as the avatar listener for top-level comments, with the reply
        // adapter's context and items.
        ProfileRouter.openProfile(adapter.mContext, adapter.getItems().get(holder.position).pcUserName, 125, "");
    }
}
