/*
 * Fills a list of room audience entries. Each row shows an avatar URL built from a stored image
 * prefix, the nickname with a level badge beside it, and a coin count that is hidden when zero.
 * Only the first row shows the title view. Row taps report the position of the row's last bind
 * through the adapter's item click listener.
 */
package com.syvitia.app.live.ui.main.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.ui.widget.AvatarImageView;
import com.syvitia.app.framework.lm.ui.widget.recyclerview.BaseListAdapter;
import com.syvitia.app.live.broadcast.LiveImageHelper;
import com.syvitia.livecore.model.RoomAudienceModel;
import com.syvitia.livecore.util.SharedPreferencesUtils;

public final class AudienceAdapter extends BaseListAdapter<RoomAudienceModel, RecyclerView.ViewHolder> {
    /**
     * Read once when the adapter is built. Each bind combines it with the item's avtar, so
     * changing the prefix means reassigning this field.
     */
    public String imgPrefix = SharedPreferencesUtils.getLiveImgPrefix(mContext);

    public AudienceAdapter(Context context) {
        super(context);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(
                R.layout.item_audience_list, parent, false);
        return new AudienceViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof AudienceViewHolder) {
            AudienceViewHolder viewHolder = (AudienceViewHolder) holder;
            viewHolder.setListener(itemClickListener);

            RoomAudienceModel itemData = items.get(position);
            // Cached for the click handler set in the constructor. Recycling overwrites it with
            // the newest bound position.
            viewHolder.position = position;
            String avatar = SharedPreferencesUtils.getImgFullUrl(imgPrefix, itemData.avtar);
            viewHolder.avatarView.setAvatar(avatar);
            viewHolder.nameView.setText(itemData.nickname);
            // A coin value of 0 collapses the whole coin layout, so it takes no space. Any other
            // value is shown as its decimal text, e.g. 120 as "120".
            if (itemData.coin == 0) {
                viewHolder.coinsLayout.setVisibility(View.GONE);
            } else {
                viewHolder.coinsView.setText(String.valueOf(itemData.coin));
                viewHolder.coinsLayout.setVisibility(View.VISIBLE);
            }
            Drawable drawable = LiveImageHelper.getAnchorDrawable(mContext, itemData.lv);
            // The level badge goes into the third of the four compound drawable slots, and the
            // three null slots stay empty.
            com.android.igg.rtl.RtlHelper.setCompoundDrawablesWithBounds(viewHolder.nameView, null, null, drawable, null);
            // Both branches set visibility because holders are recycled. A holder first bound at
            // position 0 would otherwise keep its title visible at a later position.
            if (position == 0) {
                viewHolder.titleView.setVisibility(View.VISIBLE);
            } else {
                viewHolder.titleView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public final int getItemViewType(int position) {
        return 0;
    }

    public final class AudienceViewHolder extends RecyclerView.ViewHolder {
        protected OnItemClickListener listener;
        TextView titleView;
        AvatarImageView avatarView;
        TextView nameView;
        TextView coinsView;
        LinearLayout coinsLayout;
        int position;

        public AudienceViewHolder(View itemView) {
            super(itemView);

            titleView = (TextView) itemView.findViewById(R.id.tv_title);
            avatarView = (AvatarImageView) itemView.findViewById(R.id.iv_avatar);
            nameView = (TextView) itemView.findViewById(R.id.tv_name);
            coinsView = (TextView) itemView.findViewById(R.id.tv_coins);
            coinsLayout = (LinearLayout) itemView.findViewById(R.id.ll_coins);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the adapter's listener at tap time, so a listener set after binding
                    // still gets taps. A null listener drops the tap.
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(v, position);
                    }
                }
            });
        }

        public final void setListener(OnItemClickListener l) {
            this.listener = l;
        }

    }
}
