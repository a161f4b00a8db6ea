/*
 * Shows a ranked list of NewContributionTop contributors, where row order is the rank.
 * getItemViewType gives position 0 its own head layout. The top three rows get a rank icon and the
 * rest a numeric rank, and every row shows an avatar, nickname, formatted coins, a level drawable
 * and a follow toggle. Row taps and follow taps go to the inherited itemClickListener with the
 * bound position. The caller must set currentUserId for the follow toggle to be hidden on the
 * viewer's own row.
 */
package com.syvitia.app.live.ui.profile.adpater;

import android.content.Context;
import android.graphics.drawable.Drawable;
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

public final class ContributionAdapter extends BaseListAdapter<NewContributionTop, RecyclerView.ViewHolder> {

    /**
     * Compared with each item's userid to hide the follow button; it stays 0 until the owner
     * assigns it.
     */
    public int currentUserId;
    private final int TYPE_HEAD = 0;
    private final int TYPE_CONTENT = 1;
    /**
     * Read once at construction and joined with each avatar path at bind time, so a later change
     * to the preference is not seen by this adapter.
     */
    String imgPrefix;

    public ContributionAdapter(Context context) {
        super(context);
        imgPrefix = SharedPreferencesUtils.getLiveImgPrefix(context);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // Both layouts are bound through the same ContributionViewHolder, so each must provide the
        // ids that holder looks up.
        if (viewType == TYPE_HEAD) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_live_contrilist_first, parent, false);
        } else {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_live_contrilist, parent, false);
        }
        return new ContributionViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final ContributionViewHolder viewHolder = (ContributionViewHolder) holder;
        final NewContributionTop item = items.get(position);
        viewHolder.liveNameView.setText(item.getNickname());
        viewHolder.coinsView.setText(LiveStringUtils.getNumberFormat(item.getCoin()));
        String avatar = SharedPreferencesUtils.getImgFullUrl(imgPrefix, item.getAvtar());

        viewHolder.avatarView.setAvatar(avatar);
        // Only a topgamer value of 1 marks the avatar as talent; the else branch resets a recycled
        // view that had been marked.
        if(item.getTopgamer() == 1){
            viewHolder.avatarView.setTalent(true);
        }else{
            viewHolder.avatarView.setTalent(false);
        }

        // Positions 0 to 2 get a rank icon for ranks 1 to 3. From position 3 on, the rank is shown
        // as text, so position 3 reads "4". INVISIBLE keeps the icon's space in the layout, while
        // GONE removes the text view.
        if (position > 2) {
            viewHolder.levelIconView.setVisibility(View.INVISIBLE);
            viewHolder.levelTextView.setVisibility(View.VISIBLE);
            viewHolder.levelTextView.setText(String.valueOf(position + 1));
        } else {
            viewHolder.levelIconView.setVisibility(View.VISIBLE);
            viewHolder.levelTextView.setVisibility(View.GONE);
            viewHolder.levelIconView.setImageDrawable(LiveImageHelper.getFansLevelDrawable(getContext(), position + 1));
        }

        // The level drawable comes from item.getLv() and is attached to the name view as a
        // compound drawable through the RTL helper.
        final Drawable drawable = LiveImageHelper.resolveAnchorDrawable(getContext(), item.getLv());
        com.android.igg.rtl.RtlHelper.setCompoundDrawablesWithBounds(viewHolder.liveNameView, null, null, drawable, null);
        // The listener captures the position at bind time, so it reports that index until the row
        // is bound again.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(view, position);
                }
            }
        });
        // The viewer's own row never shows a follow button. Other rows show followed or unfollowed
        // according to getFollowed() == 1.
        if (currentUserId == item.getUserid()) {
            viewHolder.followView.setVisibility(View.GONE);
        } else {
            viewHolder.followView.setVisibility(View.VISIBLE);
            if (item.getFollowed() == 1) {
                viewHolder.followView.setImageResource(R.drawable.ic_followed);
            } else {
                viewHolder.followView.setImageResource(R.drawable.ic_unfollow);
            }
        }
        // A tap on the follow icon is reported through onItemLongClick with the row position,
        // separate from the row's onItemClick.
        viewHolder.followView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemLongClick(position);
                }
            }
        });
    }

    @Override
    public final int getItemViewType(final int position) {
        // Pairs with onCreateViewHolder: only the first row uses the head layout.
        return position == 0 ? TYPE_HEAD : TYPE_CONTENT;
    }

    public final class ContributionViewHolder extends RecyclerView.ViewHolder {
        AvatarImageView avatarView;
        TextView liveNameView;
        TextView coinsView;
        ImageView followView;
        ImageView levelIconView;
        TextView levelTextView;

        public ContributionViewHolder(View itemView) {
            super(itemView);
            avatarView = (AvatarImageView) itemView.findViewById(R.id.liver_avatar);
            levelIconView = (ImageView) itemView.findViewById(R.id.iv_level);
            levelTextView = (TextView) itemView.findViewById(R.id.tv_level);
            liveNameView = (TextView) itemView.findViewById(R.id.tv_live_name);
            coinsView = (TextView) itemView.findViewById(R.id.tv_coins);
            followView = (ImageView) itemView.findViewById(R.id.iv_follow);
        }
    }

}
