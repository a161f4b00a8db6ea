/*
 * Adapts a fixed array of UserUnionInfo records to list rows showing a chat room avatar, name and
 * introduction. getItem and getView both read through the bounds-checked getUnion, so an
 * out-of-range position or a null array yields null rather than an exception.
 */
package com.syvitia.android.fenbevo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syvitia.android.fenbevo.ui.profile.UserUnionInfo;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.adpater.ViewHolders;
import com.syvitia.app.framework.lm.ui.widget.AvatarImageView;
import com.syvitia.im.core.util.ChatIdUtil;

public final class UserUnionAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private UserUnionInfo[] unions;

    public UserUnionAdapter(Context context, UserUnionInfo[] unions) {
        this.inflater = LayoutInflater.from(context);
        this.unions = unions;
    }

    @Override
    public final int getCount() {
        return this.unions != null ? this.unions.length : 0;
    }

    @Override
    public final Object getItem(int position) {
        return getUnion(position);
    }

    private UserUnionInfo getUnion(int position) {
        // For example, with 3 unions, position 3 or -1 returns null.
        return (this.unions == null || position < 0 || position >= this.unions.length) ? null : this.unions[position];
    }

    @Override
    public final long getItemId(int position) {
        return (long) position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.item_profile_union, parent, false);
        }
        UserUnionInfo union = getUnion(position);
        // With a null union, the row is returned as inflated or recycled, still showing whatever
        // it last displayed.
        if (union != null) {
            AvatarImageView avatarImageView = (AvatarImageView) ViewHolders.findView(convertView, R.id.iv_icon_union);
            // The avatar key is the chat room id passed through ChatIdUtil.buildChatRoomId, and
            // the small head image URL is the image source.
            avatarImageView.displayAvatar(ChatIdUtil.buildChatRoomId(union.iChatRoomId), 1, union.pcSmallHeadImgUrl);
            ((TextView) ViewHolders.findView(convertView, R.id.tv_union_name)).setText(union.pcChatRoomName);
            ((TextView) ViewHolders.findView(convertView, R.id.tv_introduce)).setText(union.pcIntroduce);
        }
        return convertView;
    }
}
