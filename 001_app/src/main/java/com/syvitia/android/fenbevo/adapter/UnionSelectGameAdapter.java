/*
 * Binds GroupPrivacyBean entries to RecyclerView rows. Each bean wraps either a game room or a
 * union, and each row shows a group name, an avatar, an optional section header and a visibility
 * icon. The bean type decides which wrapped object supplies the name and head image, and also
 * which header text is used. A header appears only on a bean flagged as the first in its section.
 * Clicks on the container and on the icon both pass the bound position to the inherited
 * itemClickListener, so the listener tells them apart by the clicked view.
 */
package com.syvitia.android.fenbevo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvitia.android.fenbevo.model.GroupPrivacyBean;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.ui.widget.AvatarImageView;
import com.syvitia.app.framework.lm.ui.widget.OfficeTextView;
import com.syvitia.app.framework.lm.ui.widget.recyclerview.BaseListAdapter;
import com.syvitia.im.core.dao.model.GameRoomInfo;
import com.syvitia.im.core.dao.model.UnionInfo;

/**
 * 联盟选择游戏
 */
public final class UnionSelectGameAdapter extends BaseListAdapter {

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View itemView = LayoutInflater.from(mContext)
                .inflate(R.layout.item_union_select_game_lst, viewGroup, false);
        return new ViewHolder(itemView);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder vh = (ViewHolder) holder;
        GroupPrivacyBean item = (GroupPrivacyBean) items.get(position);
        if (item != null) {
            // Both values stay null when the type is neither 0 nor 1, or when the wrapped object
            // is missing. The row is then bound with a null name and a null head URL.
            String groupName = null, groupHeadImg = null;
            if (item.getBeanType() == 0) {
                GameRoomInfo gameRoomInfo = item.getGameRoomInfo();
                if (gameRoomInfo != null) {
                    groupName = gameRoomInfo.getTGroupName();
                    groupHeadImg = gameRoomInfo.getPcSmallHeadImgUrl();
                }
            } else if (item.getBeanType() == 1) {
                UnionInfo unionInfo = item.getUnionInfo();
                if (unionInfo != null) {
                    groupName = unionInfo.getPcChatRoomName();
                    groupHeadImg = unionInfo.getPcSmallHeadImgUrl();
                }
            }
            // The keyword is set to null on every bind, so names in this list are never shown with
            // a search keyword.
            vh.titleName.setKeyWord(null);
            vh.titleName.setName(groupName);
            // The group name also serves as the avatar's first argument, and the default head
            // drawable is the fallback image.
            vh.avatarView.loadAvatarInternal(groupName, 3, groupHeadImg, R.drawable.guidl_moren_tx);
            // Only the bean flagged as the first of its section shows the header, so each group
            // type gets one label above its block.
            if (item.isFirstIndex()) {
                vh.catalogText.setVisibility(View.VISIBLE);
            } else {
                vh.catalogText.setVisibility(View.GONE);
            }
            // Type 0 takes the game group label and type 1 takes the guild group label.
            switch (item.getBeanType()) {
                case 0:// GameRoomInfo
                    vh.catalogText.setText(mContext.getString(R.string.contact_txt_gamegroup));
                    break;
                case 1:// UnionInfo
                    vh.catalogText.setText(mContext.getString(R.string.common_guildgroup));
                    break;
            }
            // The icon is made visible on every bind, and its image reflects whether the group is
            // currently marked visible.
            vh.checkIcon.setVisibility(View.VISIBLE);
            if (item.isGroupVisible()) {
                vh.checkIcon.setImageResource(R.drawable.ic_group_visible);
            } else {
                vh.checkIcon.setImageResource(R.drawable.ic_group_invisible);
            }
            // Stored so that both click targets report this row's position.
            vh.position = position;
        }
    }

    public UnionSelectGameAdapter(Context context) {
        super(context);
    }

    protected final class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        int position;
        OfficeTextView titleName;
        TextView catalogText;
        ImageView checkIcon;
        AvatarImageView avatarView;
        LinearLayout containerLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            titleName = (OfficeTextView) itemView.findViewById(R.id.tv_title_name);
            catalogText = (TextView) itemView.findViewById(R.id.contacts_sort_item_catalog);
            checkIcon = (ImageView) itemView.findViewById(R.id.ckx_select);
            avatarView = (AvatarImageView) itemView.findViewById(R.id.avatar_view);
            containerLayout = (LinearLayout) itemView.findViewById(R.id.ll_container);
            containerLayout.setOnClickListener(this);
            // The icon shares the click handler with the container, and the v argument tells the
            // listener which of the two was tapped.
            checkIcon.setOnClickListener(this);
        }

        @Override
        public final void onClick(View v) {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(v, position);
            }
        }
    }
}
