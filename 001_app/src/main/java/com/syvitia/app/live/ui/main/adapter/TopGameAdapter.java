/*
 * Shows a list of games, each row with a rounded head image, the game name and a localized
 * live-room count. Taps and long presses go to the adapter's item click listener with the position
 * of the row's last bind.
 */
package com.syvitia.app.live.ui.main.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.ui.widget.AvatarImageView;
import com.syvitia.app.framework.lm.ui.widget.recyclerview.BaseListAdapter;
import com.syvitia.im.core.dao.model.UserGameInfo;

@SuppressLint("DefaultLocale")
public final class TopGameAdapter extends BaseListAdapter<UserGameInfo, RecyclerView.ViewHolder> {
    /**
     * Set from the constructor argument and used for inflation and string lookup.
     */
    private Context mContext;

    public TopGameAdapter(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_live_games_list_top, parent, false);
        return new TopGameViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder creates only TopGameViewHolder instances.
        TopGameViewHolder viewHolder = (TopGameViewHolder) holder;
        UserGameInfo itemData = items.get(position);
        String headUrl = itemData.getGameSmallHeadImgUrl();
        // An empty or null URL becomes null, which leaves the default game head drawable as the
        // only image source.
        if (!TextUtils.isEmpty(headUrl)) {
            viewHolder.headView.loadAvatarWithType(headUrl, R.drawable.game_default_head);
        } else {
            viewHolder.headView.loadAvatarWithType(null, R.drawable.game_default_head);
        }
        viewHolder.nameView.setText(itemData.getGameName());
        // The count is formatted as text into the string resource, e.g. a count of 5 fills the
        // placeholder with "5".
        viewHolder.numView.setText(mContext.getString(R.string.live_gamelist_txt_livenum, String.valueOf(itemData.getILiveRoomCount())));
        viewHolder.position = position;
    }

    protected final class TopGameViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        AvatarImageView headView;
        TextView numView;
        TextView nameView;
        int position;

        public TopGameViewHolder(View itemView) {
            super(itemView);
            headView = (AvatarImageView) itemView.findViewById(R.id.iv_head);
            numView = (TextView) itemView.findViewById(R.id.tv_num);
            nameView = (TextView) itemView.findViewById(R.id.tv_name);
            // The corner radius of 3 is set once per holder, since it does not depend on the bound
            // item.
            headView.setCornerPix(3);
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(v, position);
            }
        }

        @Override
        public boolean onLongClick(View v) {
            if (itemClickListener != null) {
                // Returns the listener's answer, so the listener decides whether the long press is
                // consumed. With no listener, false lets the press pass on.
                return itemClickListener.onItemLongClick(position);
            }
            return false;
        }
    }

}
