/*
 * Binds each ActivityMember to a row of the item_activities_members layout: avatar and name drawn
 * with the member's identity flag, a divider, a promoter badge and an optional extra-content line.
 * A row is inflated only when no view is supplied for reuse, so every bind sets each visibility
 * explicitly to clear any state a recycled row carried.
 */
package com.syvitia.android.fenbevo.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvitia.android.im.core.model.ActivityMember;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.adpater.SimpleListAdapter;
import com.syvitia.app.framework.lm.adpater.ViewHolders;
import com.syvitia.app.framework.lm.ui.widget.AvatarImageView;
import com.syvitia.app.framework.lm.ui.widget.OfficeTextView;

public final class ActivityMembersAdapter extends SimpleListAdapter<ActivityMember> {

    public ActivityMembersAdapter(Context cxt) {
        super(cxt);
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_activities_members, parent, false);
        }
        ActivityMember members = getItem(position);

        AvatarImageView avatarImageView = (AvatarImageView) ViewHolders.findView(convertView, R.id.avatar_view);
        OfficeTextView nameTV = (OfficeTextView) ViewHolders.findView(convertView, R.id.tv_title_name);
        TextView promoterTV = (TextView) ViewHolders.findView(convertView, R.id.tv_promoter);
        TextView additionTV = (TextView) ViewHolders.findView(convertView, R.id.tv_addition);
        View viewLine = ViewHolders.findView(convertView, R.id.view_line);

        avatarImageView.setIdentity(members.iIdentityFlag);
        avatarImageView.displayAvatar(members.tUserName.pcBuff, (int) members.iSex, members.tSmallHeadImg.pcBuff);
        nameTV.setIdentity(members.iIdentityFlag);
        nameTV.setName(members.tNickName.pcBuff);

        // The first row has no divider above it, and every other row shows one; both branches are
        // needed because a recycled view may arrive in the other state.
        if (position == 0){
            viewLine.setVisibility(View.GONE);
        } else {
            viewLine.setVisibility(View.VISIBLE);
        }

        // Only a flag of exactly 1 shows the promoter badge; INVISIBLE rather than GONE keeps the
        // badge's space in the layout.
        if (members.iMemberFlag == 1){
            promoterTV.setVisibility(View.VISIBLE);
        } else {
            promoterTV.setVisibility(View.INVISIBLE);
        }

        // The extra line is removed entirely when the content holder is null or its text is null
        // or empty.
        if (members.tExtContent != null && !TextUtils.isEmpty(members.tExtContent.pcBuff)){
            additionTV.setVisibility(View.VISIBLE);
            additionTV.setText(members.tExtContent.pcBuff);
        } else {
            additionTV.setVisibility(View.GONE);
        }

        return convertView;
    }
}
