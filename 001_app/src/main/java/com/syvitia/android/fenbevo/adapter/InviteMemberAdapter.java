/*
 * Fills rows of the item_invite_me_member layout with each InviteUser's small avatar and nickname,
 * reusing any row view that is supplied.
 */
package com.syvitia.android.fenbevo.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.syvitia.android.im.core.model.InviteUser;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.adpater.SimpleListAdapter;
import com.syvitia.app.framework.lm.adpater.ViewHolders;
import com.syvitia.app.framework.lm.ui.widget.AvatarImageView;
import com.syvitia.app.framework.lm.ui.widget.OfficeTextView;

public final class InviteMemberAdapter extends SimpleListAdapter<InviteUser> {

    public InviteMemberAdapter(Context cxt) {
        super(cxt);
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_invite_me_member, parent, false);
        }
        InviteUser user = getItem(position);
        // For a null user the view is returned without rebinding, so a recycled row keeps its
        // earlier contents.
        if (user != null) {
            OfficeTextView userName = (OfficeTextView) ViewHolders.findView(convertView, R.id.txt_item_invite_me_name);
            AvatarImageView userAvatar = (AvatarImageView) ViewHolders.findView(convertView, R.id.img_item_invite_me_avatar);
            View divider = ViewHolders.findView(convertView, R.id.divider);
            // Only the first row hides its divider; the else branch restores it on views recycled
            // from position 0.
            if (position == 0){
                divider.setVisibility(View.GONE);
            } else {
                divider.setVisibility(View.VISIBLE);
            }
            // ic_contact_default is passed along with the small image for the avatar load.
            userAvatar.loadAvatarWithType(user.pcSmallImg, R.drawable.ic_contact_default);
            userName.setName(user.pcNickName);
        }
        return convertView;
    }
}
