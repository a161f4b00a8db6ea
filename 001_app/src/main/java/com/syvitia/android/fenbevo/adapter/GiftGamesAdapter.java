/*
 * Binds GBCSimpleGameInfo entries to RecyclerView rows that show a game icon, the game name, an
 * available-count text and a divider. Each ViewHolder records the position it was last bound to.
 * It forwards clicks and long clicks with that position to the itemClickListener inherited from
 * BaseListAdapter.
 */
package com.syvitia.android.fenbevo.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvitia.android.im.core.model.GBCSimpleGameInfo;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.ui.widget.AvatarImageView;
import com.syvitia.app.framework.lm.ui.widget.recyclerview.BaseListAdapter;

@SuppressLint("DefaultLocale")
public final class GiftGamesAdapter extends BaseListAdapter {

    private Context mContext;

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View itemView = LayoutInflater.from(mContext)
                .inflate(R.layout.item_gift_games_list_top, viewGroup, false);
        return new ViewHolder(itemView);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder vh = (ViewHolder) holder;
        // Items are stored untyped in the base list, so any element that is not a
        // GBCSimpleGameInfo throws ClassCastException here.
        GBCSimpleGameInfo gbcSimpleGameInfo = (GBCSimpleGameInfo) items.get(position);
        String smallImg = gbcSimpleGameInfo.pcGameSmallImg;
        // An empty or null icon URL is passed on as null, so the avatar shows the default game
        // head drawable.
        if (!TextUtils.isEmpty(smallImg)) {
            vh.avatarView.loadAvatarWithType(smallImg, R.drawable.game_default_head);
        } else {
            vh.avatarView.loadAvatarWithType(null, R.drawable.game_default_head);
        }

        // The last row hides its divider, so no line is drawn below the final entry. With 5 items,
        // only position 4 hides it.
        if (position == getItemCount() - 1) {
            vh.dividerView.setVisibility(View.GONE);
        } else {
            vh.dividerView.setVisibility(View.VISIBLE);
        }

        vh.nameText.setText(gbcSimpleGameInfo.pcGameName);
        // The available count is turned into text and inserted into the store_txt_xxgiftcard
        // format string.
        vh.numText.setText(mContext.getString(R.string.store_txt_xxgiftcard,
                String.valueOf(gbcSimpleGameInfo.iMeldeLorAvailableCount)));
        // Saved so the click callbacks can report this row's position without querying the
        // RecyclerView.
        vh.position = position;
    }

    public GiftGamesAdapter(Context context) {
        super(context);
        this.mContext = context;
    }

    protected final class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

        int position;
        View dividerView;
        TextView numText, nameText;
        AvatarImageView avatarView;

        public ViewHolder(View itemView) {
            super(itemView);
            avatarView = (AvatarImageView) itemView.findViewById(R.id.iv_head);
            numText = (TextView) itemView.findViewById(R.id.tv_num);
            nameText = (TextView) itemView.findViewById(R.id.tv_name);
            dividerView = itemView.findViewById(R.id.divider);
            // The corner radius is set once per holder because it does not depend on the bound
            // item.
            avatarView.setCornerPix(3);
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }

        @Override
        public final void onClick(View v) {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(v, position);
            }
        }

        @Override
        public final boolean onLongClick(View v) {
            // Returns false when no listener is set, so the long press is reported as not handled.
            return itemClickListener != null && itemClickListener.onItemLongClick(position);
        }
    }
}
