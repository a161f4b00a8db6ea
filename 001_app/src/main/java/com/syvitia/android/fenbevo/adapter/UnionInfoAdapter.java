/*
 * Lists a fixed array of union entries, with each row showing a square avatar, the chat room name
 * and its introduction. Rows reuse convertView when one is passed in and look up their child views
 * through ViewHolders.findView.
 */
package com.syvitia.android.fenbevo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syvitia.android.fenbevo.ui.profile.UserUnionInfo;
import com.syvitia.android.fenbevo.ui.widget.AvatarImageView;
import com.syvitia.app.framework.lm.adpater.ViewHolders;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.download.ChatIdUtil;

/**
 * 联盟信息
 */
public final class UnionInfoAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private UserUnionInfo[] unions;

    public UnionInfoAdapter(Context context, UserUnionInfo[] unions) {
        this.inflater = LayoutInflater.from(context);
        this.unions = unions;
    }

    @Override
    public final int getCount() {
        return unions == null ? 0 : unions.length;
    }

    @Override
    public final Object getItem(int position) {
        return getUnion(position);
    }

    private UserUnionInfo getUnion(int position) {
        // A null array or an out-of-range position returns null instead of throwing. getView then
        // leaves that row's views as they were.
        return unions == null || position < 0 || position >= unions.length ? null : unions[position];
    }

    @Override
    public final long getItemId(int position) {
        // The id is simply the position.
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_profile_union, parent, false);
        }

        UserUnionInfo union = getUnion(position);
        if (union != null) {
            AvatarImageView ivIcon = ViewHolders.findView(convertView, R.id.iv_icon_union);
            // The avatar is keyed by the chat room id, which ChatIdUtil turns into a chat room
            // user name, and is drawn from the small head image URL.
            ivIcon.showSquareAvatar(ChatIdUtil.toChatRoomUserName(union.iChatRoomId), 1, union.pcSmallHeadImgUrl);

            TextView tvName = ViewHolders.findView(convertView, R.id.tv_union_name);
            tvName.setText(union.pcChatRoomName);

            TextView tvIntroduce = ViewHolders.findView(convertView, R.id.tv_introduce);
            tvIntroduce.setText(union.pcIntroduce);
        }

        return convertView;
    }
}
