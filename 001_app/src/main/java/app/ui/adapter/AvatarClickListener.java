/*
 * Opens the profile of the commenter held in an AskBeCommentedEntity when the avatar is tapped,
 * using the context of the owning AskCommentedAdapter, which attaches this listener only to rows
 * not flagged private.
 */
package app.ui.adapter;

import android.view.View;

import com.syvitia.im.core.dao.model.AskBeCommentedEntity;

import com.syvitia.android.fenbevo.ui.profile.ProfileRouter;

public class AvatarClickListener implements View.OnClickListener {
    public final AskCommentedAdapter adapter;
    public final AskBeCommentedEntity entity;

    public AvatarClickListener(AskCommentedAdapter adapter, AskBeCommentedEntity entity) {
        this.adapter = adapter;
        this.entity = entity;
    }

    @Override
    public void onClick(View view) {
        // The entity is the one captured when the row was bound, so the profile opened belongs to
        // that commenter even if the row is later recycled.
        ProfileRouter.openProfile(AskCommentedAdapter.getContext(adapter), entity.getStrCommentUserName(), 125, "");
    }
}
