/*
 * A RecyclerView adapter shows a list of ranked users. The first row uses a header layout and
 * every later row uses a normal row layout, and both go through one view holder. Each bind fills
 * in the name, score, avatar, rank badge, level drawable and divider. It then shows either an
 * animated online status or a follow icon. What the score area shows depends on rankType, which
 * callers set before rows are bound. Taps on the row, the follow icon or the status area are
 * passed to the public listener when one is set.
 */
package com.syvitia.app.live.ui.ranking.item.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.ui.widget.AvatarImageView;
import com.syvitia.app.framework.lm.ui.widget.recyclerview.BaseListAdapter;
import com.syvitia.app.live.broadcast.LiveImageHelper;
import com.syvitia.app.live.ui.widget.LiveFlashDrawable;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.livecore.im.bean.respones.RankingResponse;
import com.syvitia.livecore.util.LiveStringUtils;
import com.syvitia.livecore.util.SharedPreferencesUtils;

public final class RankingAdapter extends BaseListAdapter<RankingResponse.Ranking, RecyclerView.ViewHolder> {

    /**
     * getItemViewType returns this only for position 0, so the header layout is used for the top
     * row alone.
     */
    private final int TYPE_HEAD = 0;
    private final int TYPE_NORMAL = 1;
    /**
     * May be null; every click handler below checks it when the tap happens, so a listener set
     * after binding still receives clicks.
     */
    public OnItemClickListener itemClickListener6;
    // 0: gifts received, 1: gifts sent, 2: new fans
    public int rankType;
    /**
     * Read once in the constructor and prepended to relative avatar paths during binding.
     */
    String imgPrefix;
    public RankingAdapter(Context context) {
        super(context);
        imgPrefix = SharedPreferencesUtils.getLiveImgPrefix(getContext());
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both layouts are wrapped in the same RankingViewHolder, so each must supply the view ids
        // that binding uses.
        View view = viewType == TYPE_HEAD ? LayoutInflater.from(mContext).inflate(R.layout.item_live_ranking_first, parent, false)
                : LayoutInflater.from(mContext).inflate(R.layout.item_live_rankinglist,parent,false);
        return new RankingViewHolder(view);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder2, final int position) {
        final RankingViewHolder holder = (RankingViewHolder) holder2;
        final RankingResponse.Ranking ranking = items.get(position);

        holder.nameText.setText(ranking.nickname);

        // Type 2 shows the new-fan count in coinsText and hides the title and icon; types 0 and 1
        // show the formatted money with a received or sent label and icon.
        if (rankType == 2) {
            holder.coinTitleText.setVisibility(View.GONE);
            holder.coinIcon.setVisibility(View.GONE);
            holder.coinsText.setText(mContext.getString(R.string.live_rank_txt_newfansnum,String.valueOf(ranking.getiAddFansCount())));
        } else if (rankType == 0) {
            holder.coinTitleText.setText(R.string.live_rank_txt_gotnum);
            holder.coinIcon.setImageResource(R.drawable.ic_live_profile_gift_crystal_big2);
            holder.coinsText.setText(LiveStringUtils.getNumberFormat(ranking.money));
        } else if (rankType == 1) {
            holder.coinTitleText.setText(R.string.live_rank_txt_sentnum);
            holder.coinIcon.setImageResource(R.drawable.ic_live_profile_gift_coin);
            holder.coinsText.setText(LiveStringUtils.getNumberFormat(ranking.money));

        }

        String avtar = ranking.avtar;
        // Only non-empty paths that do not start with "http" get the stored prefix; empty values
        // and absolute URLs pass through unchanged.
        if (!TextUtils.isEmpty(ranking.avtar) && !ranking.avtar.startsWith("http")) {
            avtar = SharedPreferencesUtils.getImgFullUrl(imgPrefix, ranking.avtar);
        }

        holder.avatarView.setAvatar(avtar);

        // Both branches set the flag, so a recycled holder never keeps a stale talent mark.
        if (ranking.topgamer == 1) {
            holder.avatarView.setTalent(true);
        } else {
            holder.avatarView.setTalent(false);
        }
        // Positions 0 to 2 get a badge drawable for ranks 1 to 3. From position 3 on, the text
        // shows the 1-based rank, so position 3 shows "4". The icon is made INVISIBLE, not GONE,
        // so it keeps its space.
        if (position > 2) {
            holder.levelIcon.setVisibility(View.INVISIBLE);
            holder.levelText.setVisibility(View.VISIBLE);
            holder.levelText.setText(String.valueOf(position + 1));
        } else {
            holder.levelIcon.setVisibility(View.VISIBLE);
            holder.levelText.setVisibility(View.GONE);
            holder.levelIcon.setImageDrawable(LiveImageHelper.getFansLevelDrawable(getContext(),position + 1));
        }

        Drawable drawable = LiveImageHelper.resolveAnchorDrawable(getContext(), ranking.lv);
        com.android.igg.rtl.RtlHelper.setCompoundDrawablesWithBounds(
                holder.nameText, null, null, drawable, null);

        // With a single item, position 0 is also the last one, so that row has no divider.
        if (position == 0 || position == getItems().size() - 1) {
            holder.dividerLine.setVisibility(View.GONE);
        } else {
            holder.dividerLine.setVisibility(View.VISIBLE);
        }

        // The listener is read on each click, not captured at bind time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener6 != null) {
                    itemClickListener6.onItemClick(ranking);
                }
            }
        });

            // A non-zero olstatus swaps the follow icon for the status area and starts a fresh
            // LiveFlashDrawable on every bind. The else branch clears that background so a
            // recycled holder drops the previous animation.
            if (ranking.olstatus != 0) {
            holder.followIcon.setVisibility(View.GONE);
            holder.statusLayout.setVisibility(View.VISIBLE);
            holder.statusLayout.setBackgroundResource(R.drawable.bg_rounded_live_ranking_status);
            LiveFlashDrawable frameAnim = new LiveFlashDrawable(holder.itemView.getContext(), R.drawable.ic_live_status_twin);
            frameAnim.setBackgroundColorId(R.color.color_live_statu_bg);
            holder.statusText.setBackgroundDrawable(frameAnim);
            frameAnim.start();
        } else {
            holder.statusText.setBackgroundDrawable(null);
            holder.statusLayout.setVisibility(View.GONE);
            holder.followIcon.setVisibility(View.VISIBLE);
            // The unfollowed icon appears only when followed is 0 and the row is not the signed-in
            // account, so the user's own entry always shows the followed icon.
            if (ranking.followed == 0 && !ranking.username.equals(CoreModuleHolder
                    .getInstance().getAccountModule().getUserName())) {
                holder.followIcon.setImageResource(R.drawable.ic_unfollow);
            } else {
                holder.followIcon.setImageResource(R.drawable.ic_followed);
            }
        }

        // Passes the position from bind time, not a position looked up when the tap happens.
        holder.followIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener6 != null) {
                    itemClickListener6.onActionClick(ranking, position);
                }
            }
        });

        // Uses the same callback as the follow icon, so the receiver tells the two taps apart only
        // by the ranking's olstatus.
        holder.statusLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener6 != null) {
                    itemClickListener6.onActionClick(ranking, position);
                }
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? TYPE_HEAD : TYPE_NORMAL;
    }

    public final class RankingViewHolder extends RecyclerView.ViewHolder {

        AvatarImageView avatarView;
        ImageView levelIcon;
        TextView levelText;
        TextView nameText;
        TextView coinsText;
        TextView statusText;
        ImageView followIcon;
        View statusLayout;
        View dividerLine;
        ImageView coinIcon;
        TextView coinTitleText;

        public RankingViewHolder(View view) {
            super(view);
            avatarView = (AvatarImageView) view.findViewById(R.id.liver_avatar);
            levelIcon = (ImageView) view.findViewById(R.id.iv_level);
            levelText = (TextView) view.findViewById(R.id.tv_level);
            nameText = (TextView) view.findViewById(R.id.tv_live_name);
            coinsText = (TextView) view.findViewById(R.id.tv_coins);
            followIcon = (ImageView) view.findViewById(R.id.iv_follow);
            statusLayout = view.findViewById(R.id.rl_status);
            statusText = (TextView) view.findViewById(R.id.tv_status);
            dividerLine = view.findViewById(R.id.view_line);
            coinIcon = (ImageView) view.findViewById(R.id.iv_coin);
            coinTitleText = (TextView) view.findViewById(R.id.tv_coin_title);
        }
    }

    /**
     * onItemClick receives whole-row taps; onActionClick receives follow-icon and status-area taps
     * together with the row's bind-time position.
     */
    public interface OnItemClickListener {
        void onItemClick(RankingResponse.Ranking anchor);
        void onActionClick(RankingResponse.Ranking anchor, int position);
    }
}
