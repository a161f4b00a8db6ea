/*
 * Shows a list of game tags, each row with the tag name, a localized count of live rooms and the
 * tag icon, plus a divider on every row but the first. Each item's tagItem supplies every shown
 * value, so it must be non-null. Taps go through the listener copied into each holder at bind
 * time, together with the bound position.
 */
package com.syvitia.app.live.ui.main.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvitia.android.im.core.model.GameLiveTagInfo;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.ui.widget.AvatarImageView;
import com.syvitia.im.core.module.live.model.LiveListBean;

public final class GameListAdapter extends LiveHolderAdapter<LiveListBean, RecyclerView.ViewHolder> {

    public GameListAdapter(Context context) {
        super(context);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(
                R.layout.layout_live_game_item, parent, false);
        return new GameViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof GameViewHolder) {
            GameViewHolder viewHolder = (GameViewHolder) holder;
            viewHolder.setListener(itemClickListener);

            viewHolder.position = position;

            GameLiveTagInfo itemInfo = items.get(position).tagItem;

            viewHolder.gameNameView.setText(itemInfo.pcTagName);

            // The count is formatted into the string resource as text, e.g. an iLiveRoomCount of
            // 12 fills the placeholder with "12".
            viewHolder.liveNumView.setText(mContext.getString(R.string.live_gamelist_txt_livenum,
                    String.valueOf(itemInfo.iLiveRoomCount)));

            viewHolder.avatarView.setAvatar(itemInfo.pcTagIconUrl);

            // Set in both branches because holders are recycled; the first row never shows its
            // divider.
            if ((position!=0)) {
                viewHolder.dividerView.setVisibility(View.VISIBLE);
            }else {
                viewHolder.dividerView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Defers to LiveHolderAdapter, which returns 1 for every position. onCreateViewHolder
        // ignores the type anyway.
        return super.getItemViewType(position);
    }

    public final class GameViewHolder extends RecyclerView.ViewHolder  {
        protected OnItemClickListener listener;

        TextView gameNameView;
        TextView liveNumView;
        AvatarImageView avatarView;
        View dividerView;

        int position;

        public GameViewHolder(View itemView) {
            super(itemView);

            gameNameView = (TextView) itemView.findViewById(R.id.tv_game_name);
            liveNumView = (TextView) itemView.findViewById(R.id.tv_live_num);
            avatarView = (AvatarImageView) itemView.findViewById(R.id.avatar_view);
            dividerView = itemView.findViewById(R.id.divider);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the listener stored by setListener during the last bind, so a holder
                    // that was never bound ignores taps.
                    if (listener != null) {
                        listener.onItemClick(v, position);
                    }
                }
            });
        }

        public final void setListener(OnItemClickListener l) {
            this.listener = l;
        }
    }

}
