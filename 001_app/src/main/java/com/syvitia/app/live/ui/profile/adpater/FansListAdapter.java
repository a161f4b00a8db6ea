/*
 * Binds a ranked list of NewContributionTop entries into rows showing nickname, formatted coin
 * count, avatar, a rank marker and a follow icon. Row 0 inflates its own first-item layout, but
 * every row is bound through FansViewHolder, so both layouts must contain the same view ids. The
 * image prefix is read once at construction and joined to each item's avatar path during binding.
 * Taps on a row and on its follow icon go to the inherited itemClickListener with the bound
 * position.
 */
package com.syvitia.app.live.ui.profile.adpater;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.ui.widget.AvatarImageView;
import com.syvitia.app.framework.lm.ui.widget.recyclerview.BaseListAdapter;
import com.syvitia.app.live.broadcast.LiveImageHelper;
import com.syvitia.livecore.model.NewContributionTop;
import com.syvitia.livecore.util.LiveStringUtils;
import com.syvitia.livecore.util.SharedPreferencesUtils;

public final class FansListAdapter extends BaseListAdapter<NewContributionTop, RecyclerView.ViewHolder> {

    /**
     * View type constants; getItemViewType returns TYPE_HEAD only for position 0, so exactly one
     * row uses the first-item layout.
     */
    private final int TYPE_HEAD = 0;
    private final int TYPE_ITEM = 1;
    /**
     * Read once in the constructor, so each bind reuses this prefix instead of reading preferences
     * again.
     */
    String imgPrefix;

    public FansListAdapter(Context context) {
        super(context);
        imgPrefix = SharedPreferencesUtils.getLiveImgPrefix(context);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v;
        // Both layouts feed the same holder, so an id missing from either layout leaves a holder
        // field null and binding that row would throw.
        if (viewType == TYPE_HEAD) {
            v = LayoutInflater.from(mContext).inflate(R.layout.layout_live_fanslist_first_item, viewGroup, false);
        } else {
            v = LayoutInflater.from(mContext).inflate(R.layout.layout_live_fanslist_item, viewGroup, false);
        }
        return new FansViewHolder(v);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        FansViewHolder itemViewHolder = (FansViewHolder) holder;
        NewContributionTop item = items.get(position);

        itemViewHolder.nameText.setText(item.getNickname());
        itemViewHolder.coinsText.setText(LiveStringUtils.getNumberFormat(item.getCoin()));

        String iconUrl = SharedPreferencesUtils.getImgFullUrl(imgPrefix, item.getAvtar());
        itemViewHolder.avatarView.setAvatar(iconUrl);

        // Ranks are 1-based: positions 0 to 2 show the LiveImageHelper drawable for ranks 1 to 3,
        // and later positions show the rank as text, so position 7 shows "8". Both branches set
        // both views' visibility because a recycled holder may carry the other branch's state.
        if (position > 2) {
            itemViewHolder.levelIcon.setVisibility(View.GONE);
            itemViewHolder.levelText.setVisibility(View.VISIBLE);
            itemViewHolder.levelText.setText(String.valueOf(position + 1));

        } else {
            itemViewHolder.levelIcon.setVisibility(View.VISIBLE);
            itemViewHolder.levelText.setVisibility(View.GONE);

            itemViewHolder.levelIcon.setBackgroundDrawable(LiveImageHelper.getFansLevelDrawable(getContext(), position + 1));
        }
        // The listener is replaced on every bind and captures the position of that bind; a missing
        // listener makes the tap do nothing.
        itemViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(v, position);
                }
            }
        });

        // A followed value of exactly 1 hides the icon with INVISIBLE, which keeps its space in
        // the row; any other value shows it.
        if (item.getFollowed() == 1) {
            itemViewHolder.followIcon.setVisibility(View.INVISIBLE);
        } else {
            itemViewHolder.followIcon.setVisibility(View.VISIBLE);
        }
        // Follow-icon taps are reported through onItemLongClick with the position, so a listener
        // can tell them apart from row taps sent to onItemClick.
        itemViewHolder.followIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemLongClick(position);
                }
            }
        });
    }

    @Override
    public final int getItemViewType(int position) {
        return position == 0 ? TYPE_HEAD : TYPE_ITEM;
    }

    public final class FansViewHolder extends RecyclerView.ViewHolder {
        AvatarImageView avatarView;
        ImageView levelIcon;
        TextView levelText;
        TextView nameText;
        TextView coinsText;
        ImageView followIcon;

        public FansViewHolder(View itemView) {
            super(itemView);
            avatarView = ((AvatarImageView) itemView.findViewById(R.id.liver_avatar));
            levelIcon = (ImageView) itemView.findViewById(R.id.iv_level);
            levelText = (TextView) itemView.findViewById(R.id.tv_level);
            nameText = (TextView) itemView.findViewById(R.id.tv_live_name);
            coinsText = (TextView) itemView.findViewById(R.id.tv_coins);
            followIcon = (ImageView) itemView.findViewById(R.id.iv_follow);
        }
    }
}
