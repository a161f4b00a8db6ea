/*
 * Lists union rooms using two row layouts: rooms of type 2001 use the sub layout, and all others
 * use the simple layout. getItemViewType picks the layout, and getViewTypeCount reports how many
 * layouts exist, so the list only hands back a recycled view of the same layout. Both branches
 * show the room avatar and name, show the game name only for game rooms, and show a check mark
 * only when the item is marked as selected.
 */
package com.syvitia.android.fenbevo.giftbagunion;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvitia.android.fenbevo.utils.UnionUrlHelper;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.adpater.SimpleListAdapter;
import com.syvitia.app.framework.lm.adpater.ViewHolders;
import com.syvitia.app.framework.lm.ui.widget.AvatarImageView;
import com.syvitia.im.core.dao.model.UnionInfo;

public final class UnionListAdapter extends SimpleListAdapter<UnionInfo> {
    private final int typeNormal = 0;
    private final int typeSub = 1;
    private final int typeSimple = 2;

    public UnionListAdapter(Context context) {
        super(context);
    }

    @Override
    public final int getViewTypeCount() {
        // Returns 2, the value of typeSimple, which matches the two types that getItemViewType
        // hands out (0 and 1). typeSimple itself is never returned as a row type.
        return typeSimple;
    }

    @Override
    public final int getItemViewType(int position) {
        UnionInfo item = getItem(position);
        // Only a room type of exactly 2001 selects the sub layout. Any other value falls back to
        // the normal layout.
        return item.getIRoomType().longValue() == 2001 ? typeSub : typeNormal;
    }

    @Override
    public final View getView(final int position, View convertView, ViewGroup parent) {
        UnionInfo union = getItem(position);
        int type = getItemViewType(position);
        View view;
        AvatarImageView avatarImg;
        TextView groupNameTxt;
        View contentTxt;
        TextView subContentTxt;
        if (type == typeSub) {
            // A recycled convertView is reused as is, because the type count keeps sub rows and
            // normal rows from being mixed up.
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_union_simple_sub, parent, false);
            }
            view = convertView;
            avatarImg = (AvatarImageView) ViewHolders.findView(view, R.id.avatar_view_union);
            groupNameTxt = (TextView) ViewHolders.findView(view, R.id.name_txt);
            contentTxt = ViewHolders.findView(view, R.id.content_layout);
            subContentTxt = (TextView) ViewHolders.findView(view, R.id.content_txt);
            ImageView ivSel = (ImageView) ViewHolders.findView(view, R.id.iv_isSelect);


            avatarImg.displayAvatar(union.getUserName(), -1, UnionUrlHelper.getUnionBigHeadUrl(union));
            groupNameTxt.setText(union.getPcChatRoomName());
            // For rooms that are not game rooms, the game line is hidden and its text cleared, so
            // a recycled row does not keep the previous room's game name.
            if (union.isGameRoom) {
                contentTxt.setVisibility(View.VISIBLE);
                subContentTxt.setText(union.getPcGameName());
            } else {
                contentTxt.setVisibility(View.GONE);
                subContentTxt.setText("");
            }
            // The check mark is set to shown or hidden on every bind, so recycled rows never keep
            // an old selection state.
            if (union.isSelect) {
                ivSel.setVisibility(View.VISIBLE);
            } else {
                ivSel.setVisibility(View.GONE);
            }

        } else {
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_union_simple, parent, false);
            }
            view = convertView;
            avatarImg = (AvatarImageView) ViewHolders.findView(view, R.id.avatar_view_union);
            groupNameTxt = (TextView) ViewHolders.findView(view, R.id.name_txt);
            contentTxt = ViewHolders.findView(view, R.id.content_layout);
            subContentTxt = (TextView) ViewHolders.findView(view, R.id.content_txt);
            // Only the normal layout has a divider line. The sub layout in the other branch never
            // looks it up.
            View lineView = ViewHolders.findView(view, R.id.line_view);
            ImageView ivSel = (ImageView) ViewHolders.findView(view, R.id.iv_isSelect);


            avatarImg.displayAvatar(union.getUserName(), -1, UnionUrlHelper.getUnionBigHeadUrl(union));
            groupNameTxt.setText(union.getPcChatRoomName());
            if (union.isGameRoom) {
                contentTxt.setVisibility(View.VISIBLE);
                subContentTxt.setText(union.getPcGameName());
            } else {
                contentTxt.setVisibility(View.GONE);
                subContentTxt.setText("");
            }

            // The divider is hidden on the first row and shown on every later row. A normal-layout
            // row at position 0 therefore has no top line.
            if (position == 0) {
                lineView.setVisibility(View.GONE);
            } else {
                lineView.setVisibility(View.VISIBLE);
            }
            if (union.isSelect) {
                ivSel.setVisibility(View.VISIBLE);
            } else {
                ivSel.setVisibility(View.GONE);
            }
        }

        return view;
    }

}
