/*
 * Opens the profile of the sender of the mention at the holder's stored position, passing the
 * fixed values 125 and an empty string to ProfileRouter.openProfile.
 */
package app.news.adapter;

import android.view.View;

import com.syvitia.im.core.module.news.model.MentionMsgBean;

import com.syvitia.android.fenbevo.ui.profile.ProfileRouter;

public class MentionAvatarClickListener implements View.OnClickListener {
    public MentionAvatarClickListener(MentionAdapter.MentionViewHolder holder, MentionAdapter adapter) {
        this.holder = holder;
        innerClass = adapter;
    }

    private final MentionAdapter innerClass;
    private final MentionAdapter.MentionViewHolder holder;

    @Override
    public void onClick(View v) {
        MentionMsgBean item = innerClass.getItems().get(MentionAdapter.MentionViewHolder.positionOf(holder));
        // The context comes from getTimeContext, which returns the adapter's mContext like the
        // other accessors.
        ProfileRouter.openProfile(MentionAdapter.getTimeContext(innerClass), item.infoMentionMsg.tMsg.pcFromUserName, 125, "");
    }
}
