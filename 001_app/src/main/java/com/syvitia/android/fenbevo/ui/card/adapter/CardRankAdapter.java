/*
 * Binds a card-collection leaderboard, one inflated row per CardRankItem, with the rank taken from
 * the list position. The first three positions show medal images instead of numbers. Each row
 * shows avatar, name, collected album count and unused card count. Taps on the avatar or the row
 * are reported through the optional public RankClickListener.
 */
package com.syvitia.android.fenbevo.ui.card.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvitia.android.im.core.model.CardRankItem;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.ui.widget.AvatarImageView;
import com.syvitia.app.framework.lm.ui.widget.OfficeTextView;
import com.syvitia.app.live.ui.main.adapter.LiveHolderAdapter;

public final class CardRankAdapter extends LiveHolderAdapter<CardRankItem, RecyclerView.ViewHolder> {

    /**
     * May be null; both click handlers check it, so taps do nothing until it is set.
     */
    public RankClickListener clickListener;

    public CardRankAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_card_ranking, parent, false);
        return new RankViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder baseVH, int position) {
        super.onBindViewHolder(baseVH, position);

        if (baseVH instanceof RankViewHolder) {
            RankViewHolder holder = (RankViewHolder) baseVH;
            final CardRankItem item = getItems().get(position);
            // Positions 0 to 2 clear the text and show a medal background; later positions show a
            // 1-based number and clear the background, so a recycled medal row does not keep its
            // image. For example, position 3 shows "4".
            if (position == 0) {
                holder.rankingText.setText("");
                holder.rankingText.setBackgroundResource(R.drawable.ic_card_leaderboard_1);
            } else if (position == 1) {
                holder.rankingText.setText("");
                holder.rankingText.setBackgroundResource(R.drawable.ic_card_leaderboard_2);
            } else if (position == 2) {
                holder.rankingText.setText("");
                holder.rankingText.setBackgroundResource(R.drawable.ic_card_leaderboard_3);
            } else {
                holder.rankingText.setText(String.valueOf(position + 1));
                holder.rankingText.setBackgroundDrawable(null);
            }
            holder.avatarView.setAvatar(item.pcHeadImg);
            // The name view is given both the nickname and the user name.
            holder.nameText.setNameWithKeyword(item.pcNickName, item.pcUserName);
            // Two separately formatted strings are joined with a space, for example "<albums text>
            // <cards text>" built from iCollectedAlbumCount and iUnUseCardCount.
            String albumsStr = holder.itemView.getContext().getString(R.string.mycard_txt_ranking_collected1, String.valueOf(item.iCollectedAlbumCount));
            String cardsStr = holder.itemView.getContext().getString(R.string.mycard_txt_ranking_collected2, String.valueOf(item.iUnUseCardCount));
            holder.numText.setText(String.format("%s %s", albumsStr, cardsStr));

            // An avatar tap reports only the user name; a tap elsewhere on the row reports the
            // user name and the nickname.
            holder.avatarView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        clickListener.onAvatarClick(item.pcUserName);
                    }
                }
            });
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        clickListener.onClick(item.pcUserName,item.pcNickName);
                    }
                }
            });
        }

    }

    final class RankViewHolder extends RecyclerView.ViewHolder {
        TextView rankingText;
        OfficeTextView nameText;
        AvatarImageView avatarView;
        TextView numText;

        public RankViewHolder(View itemView) {
            super(itemView);
            rankingText = (TextView) itemView.findViewById(R.id.tv_ranking_no);
            nameText = (OfficeTextView) itemView.findViewById(R.id.tv_name);
            avatarView = (AvatarImageView) itemView.findViewById(R.id.iv_avatar);
            numText = (TextView) itemView.findViewById(R.id.tv_num);
        }
    }

    /**
     * The row callback receives the user name and the nickname, and the avatar callback receives
     * the user name only.
     */
    public interface RankClickListener {

        void onClick(String mReportUserName,String pcNickName);
        void onAvatarClick(String mReportUserName);
    }
}
