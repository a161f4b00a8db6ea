/*
 * Shows game assistants in a RecyclerView, grouped under game headers. Each GameAssistantBean
 * carries the assistant's info and, when it is the first assistant of its game, that game's info,
 * which switches on a header with the game's icon and name. Taps on a row's container are passed
 * to the adapter's item click listener with the index saved when the row was bound.
 */
package com.syvitia.android.fenbevo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvitia.android.fenbevo.model.GameAssistantBean;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.ui.widget.AvatarImageView;
import com.syvitia.app.framework.lm.ui.widget.OfficeTextView;
import com.syvitia.app.framework.lm.ui.widget.recyclerview.BaseListAdapter;

public final class GameAssistantAdapter extends BaseListAdapter<GameAssistantBean, RecyclerView.ViewHolder> {

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View convertView = LayoutInflater.from(mContext).inflate(R.layout.item_my_game_assistant, viewGroup, false);
        return new GameAssistantViewHolder(convertView);
    }

    public GameAssistantAdapter(Context context) {
        super(context);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int index) {
        GameAssistantViewHolder holder = (GameAssistantViewHolder) viewHolder;
        // A null bean, or one without assistant info, skips all binding, so the holder keeps
        // whatever the previous bind set, including its stored position.
        GameAssistantBean bean = items.get(index);
        if (null != bean && null != bean.gameAssistantInfo) {
            // Clears any keyword left on the reused title view before the assistant's name is set.
            holder.titleText.setKeyWord(null);
            // 绑定game assistant 的昵称和头像
            holder.titleText.setName(bean.gameAssistantInfo.getPcName());
            holder.avatarView.loadAvatarInternal(bean.gameAssistantInfo.getPcName(), 3, bean.gameAssistantInfo.getPcImgUrl(), R.drawable.game_assistant_default_head);
            // 判断是否为第一个，则绑定所属游戏的头像和昵称
            if (bean.isFirstIndex && null != bean.gameCategoryInfo) {
                // The header shows only when the bean is marked first and has game info, and it
                // then hides the divider; otherwise the header is hidden and the divider shown, so
                // a header never has a divider above it.
                holder.headLayout.setVisibility(View.VISIBLE);
                String gameName;
                // A null or empty game name falls back to the default name, and the chosen name
                // feeds both the icon load and the label.
                if (TextUtils.isEmpty(bean.gameCategoryInfo.getStrName())) {
                    gameName = bean.gameCategoryInfo.getStrDefaultName();
                } else {
                    gameName = bean.gameCategoryInfo.getStrName();
                }
                holder.gameHeadImage.loadAvatarInternal(gameName, 3, bean.gameCategoryInfo.getStrIconThumb(), R.drawable.game_default_head);
                holder.gameNameText.setText(gameName);
                holder.dividerLine.setVisibility(View.GONE);
            } else {
                holder.headLayout.setVisibility(View.GONE);
                holder.dividerLine.setVisibility(View.VISIBLE);
            }
            // Index 0 overrides the branch above, so the first row never shows a divider, even
            // when it has no header.
            if (0 == index) {
                holder.dividerLine.setVisibility(View.GONE);
            }
            // Stored so the holder's click handler can report which row was tapped.
            holder.position = index;
        }

    }

    /**
     * Looks up the row's views once when created and registers itself as the click listener of the
     * container.
     */
    protected final class GameAssistantViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        LinearLayout containerLayout;
        LinearLayout headLayout;
        ImageView dividerLine;
        AvatarImageView gameHeadImage;
        TextView gameNameText;
        OfficeTextView titleText;
        AvatarImageView avatarView;
        int position;

        public GameAssistantViewHolder(View itemView) {
            super(itemView);
            gameHeadImage = (AvatarImageView) itemView.findViewById(R.id.iv_belong_game_head);
            gameNameText = (TextView) itemView.findViewById(R.id.tv_belong_game_name);
            titleText = (OfficeTextView) itemView.findViewById(R.id.tv_title_name);
            avatarView = (AvatarImageView) itemView.findViewById(R.id.avatar_view);
            containerLayout = (LinearLayout) itemView.findViewById(R.id.ll_container);
            headLayout = (LinearLayout) itemView.findViewById(R.id.ll_head);
            dividerLine = (ImageView) itemView.findViewById(R.id.lv_line);
            containerLayout.setOnClickListener(this);
        }

        @Override
        public final void onClick(View view) {
            // With no listener set on the adapter, the tap is ignored.
            if (itemClickListener != null) {
                itemClickListener.onItemClick(view, position);
            }
        }
    }

}
