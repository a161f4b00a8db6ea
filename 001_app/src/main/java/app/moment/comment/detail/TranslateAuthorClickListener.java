package app.moment.comment.detail;

import android.view.View;

import com.syvitia.android.fenbevo.ui.profile.ProfileRouter;

class TranslateAuthorClickListener implements View.OnClickListener {
    private final ReplyCommentAdapter2.ReplyViewHolder viewHolder;
    private final ReplyCommentAdapter2 owner;

    TranslateAuthorClickListener(ReplyCommentAdapter2.ReplyViewHolder viewHolder, ReplyCommentAdapter2 owner) {
        this.viewHolder = viewHolder;
        this.owner = owner;
    }

    /**
     * Opens the reply author's profile. The reply is looked up through
     * the holder's stored position field, not the live adapter position.
     */
    @Override
    public void onClick(View v) {
        ProfileRouter.openProfile(ReplyCommentAdapter2.getProfileContext(owner), owner.getItems().get(viewHolder.position).pcUserName, 125, "");
    }
}
