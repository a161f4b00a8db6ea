/*
 * Shows each MemberInfo as one avatar cell carrying its identity flag, and inflates the cell only
 * when no recycled view is passed in.
 */
package com.syvitia.android.fenbevo.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.syvitia.android.fenbevo.model.MemberInfo;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.adpater.SimpleListAdapter;
import com.syvitia.app.framework.lm.ui.widget.AvatarImageView;

public final class MemberAvatarAdapter extends SimpleListAdapter<MemberInfo> {

    public MemberAvatarAdapter(Context context, boolean allowAdd) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_union_member_avatar, parent, false);
        }
        // The layout's root view is the avatar widget itself, so it is cast directly with no
        // lookup.
        AvatarImageView iv = (AvatarImageView) convertView;
        MemberInfo memberInfo = getItem(position);
        // The identity flag is set before the avatar is drawn from the nickname and URL.
        iv.setIdentity(memberInfo.identityFlag);
        iv.displayAvatar(memberInfo.nickname, 1, memberInfo.avatarUrl);
        return convertView;
    }
}
