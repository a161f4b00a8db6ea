/*
 * Shows card albums as rows of a RecyclerView, where null entries in the item list become thin
 * spacer rows and every other entry becomes an album row. onCreateViewHolder picks the holder from
 * getItemViewType. onBindViewHolder then fills an album row's status label, progress count, title,
 * up to three card thumbnails, reward text and collect button from its CardAlbumInfo. The shared
 * counters iAlbumCount and iAllAlbumCount and the optional clickListener are public fields, set by
 * the owner before binding. Item and collect clicks are passed back through AlbumClickListener.
 */
package com.syvitia.android.fenbevo.ui.card.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvitia.android.fenbevo.ui.card.view.CardView;
import com.syvitia.android.im.core.model.CardAlbumInfo;
import com.syvitia.android.im.core.model.CardInfo;
import com.syvitia.android.im.core.model.ExReward;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.adpater.ItemViewHolder;
import com.syvitia.app.live.ui.main.adapter.LiveHolderAdapter;
import com.syvitia.util2.ScreenUtil;

/**
 * 卡牌系列列表
 */
public final class CardAlbumAdapter extends LiveHolderAdapter<CardAlbumInfo, RecyclerView.ViewHolder> {
    /**
     * Returned for null items; such rows become spacers, and showState also uses this type to find
     * where a group of albums begins.
     */
    private final int VIEW_TYPE_LINE = 0;
    private final int VIEW_TYPE_CONTENT = 1;
    /**
     * One pair of counters shared by every row and shown only on rows whose iCollectStatus is 2;
     * the owner must set them before binding, because rows read them at bind time.
     */
    public long iAlbumCount;
    public long iAllAlbumCount;
    /**
     * May be null; each click handler checks it before calling, so taps are ignored until it is
     * set.
     */
    public AlbumClickListener clickListener;

    public CardAlbumAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The spacer is a bare View that is 10dp high, held by the generic ItemViewHolder, so it
        // never matches the AlbumViewHolder check in onBindViewHolder and is not bound.
        RecyclerView.ViewHolder vh;
        if (viewType == VIEW_TYPE_CONTENT) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_card_album_list, parent, false);
            vh = new AlbumViewHolder(itemView);
        } else {
            View itemView = new View(parent.getContext());
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ScreenUtil.dpToPx(10.0f));
            itemView.setLayoutParams(params);
            vh = new ItemViewHolder(itemView);
        }
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder baseVH, int position) {
        super.onBindViewHolder(baseVH, position);
        if (baseVH instanceof AlbumViewHolder) {
            AlbumViewHolder holder = (AlbumViewHolder) baseVH;
            // Safe to dereference here, because only non-null items get the content view type and
            // therefore an AlbumViewHolder.
            final CardAlbumInfo info = getItems().get(position);
            holder.showState(position);
            // Status 1, 2 and 4 each select their own label string; any other status gives 0, and
            // the text is then cleared so a recycled row does not keep an earlier label.
            int stateRes = info.iCollectStatus == 1 ? R.string.mycard_txt_album_3 : info.iCollectStatus == 2 ? R.string.mycard_txt_album_1 : info.iCollectStatus == 4 ? R.string.mycard_txt_album_2 : 0;
            if (stateRes != 0) {
                holder.stateText.setText(stateRes);
            } else {
                holder.stateText.setText("");
            }
            if (info.iCollectStatus == 2) {
                holder.countText.setVisibility(View.VISIBLE);
                // The mask drops the alpha byte so the hex string is an RGB font colour; for
                // example, colour 0xFFE0A020 with counts 3 and 10 gives <font
                // color="#e0a020">3</font>/10.
                String countStr = "<font color=\"#" + Integer.toHexString(holder.itemView.getContext().getResources().getColor(R.color.color_card_count) & 0x00ffffff) + "\">" + iAlbumCount + "</font>/" + iAllAlbumCount;
                holder.countText.setText(Html.fromHtml(countStr));
            } else {
                holder.countText.setVisibility(View.GONE);
                holder.countText.setText("");
            }
            // A non-zero album number is put before the name, so number 5 and name "Spring" give
            // "5 Spring"; a number of 0 shows the name alone.
            if (info.iAlbumNo != 0) {
                holder.titleText.setText(String.format("%s %s", String.valueOf(info.iAlbumNo), info.pcAlbumName));
            } else {
                holder.titleText.setText(info.pcAlbumName);
            }
            // Slots beyond iCardCount are made INVISIBLE rather than GONE so the remaining slots
            // keep their place, and only visible slots are bound; ptCardList must hold at least
            // min(iCardCount, 3) entries.
            holder.firstCard.setVisibility(info.iCardCount > 0 ? View.VISIBLE : View.INVISIBLE);
            holder.secondCard.setVisibility(info.iCardCount > 1 ? View.VISIBLE : View.INVISIBLE);
            holder.thirdCard.setVisibility(info.iCardCount > 2 ? View.VISIBLE : View.INVISIBLE);
            if (info.iCardCount > 0) {
                holder.bindCard(info, holder.firstCard, 0);
            }
            if (info.iCardCount > 1) {
                holder.bindCard(info, holder.secondCard, 1);
            }
            if (info.iCardCount > 2) {
                holder.bindCard(info, holder.thirdCard, 2);
            }
            Context context = holder.itemView.getContext();
            // The reward line starts with the award label and then adds points and each extra
            // reward, each followed by a space; for example, 50 points plus a type 2 reward with
            // pcParam1 "100" gives label, "50 <points> ", "100 <coins> ".
            StringBuilder awardBuilder = new StringBuilder(context.getString(R.string.mycard_txt_award));
            if (info.iPointsReward > 0) {
                awardBuilder.append(String.format("%s %s", String.valueOf(info.iPointsReward), context.getString(R.string.me_mypoints_txt_points)) + " ");
            }
            // Reads exactly iExRewardCount entries, so ptExRewardList must be at least that long.
            for (int i = 0; i < info.iExRewardCount; i++) {
                ExReward item = info.ptExRewardList[i];
                // Type 2 rewards show pcParam1 as an amount with the coins label; other types
                // contribute only their name, and they are skipped when the name is empty.
                if (item.iRewardType == 2) {
                    awardBuilder.append(String.format("%s %s", item.pcParam1, context.getString(R.string.live_scene_button_coins)) + " ");
                } else {
                    if (!TextUtils.isEmpty(item.pcName)) {
                        awardBuilder.append(item.pcName + " ");
                    }
                }
            }
            // The line is hidden only when there are no points and no extra rewards at all.
            if (info.iPointsReward == 0 && info.iExRewardCount == 0) {
                holder.rewardText.setVisibility(View.GONE);
            } else {
                holder.rewardText.setVisibility(View.VISIBLE);
                holder.rewardText.setText(awardBuilder.toString());
            }
            // Status 1 enables the button and routes it to onCollectClick; status 4 shows the same
            // text but is disabled; status 2 is disabled, transparent and shows the collected
            // text. Only the status 1 branch attaches a listener.
            if (info.iCollectStatus == 1) {
                holder.collectButton.setBackgroundResource(R.drawable.btn_card_get);
                holder.collectButton.setEnabled(true);
                holder.collectButton.setText(R.string.mycard_btn_collect);
                holder.collectButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (clickListener != null) {
                            clickListener.onCollectClick(info);
                        }
                    }
                });
            } else if (info.iCollectStatus == 4) {
                holder.collectButton.setBackgroundResource(R.drawable.btn_card_get);
                holder.collectButton.setEnabled(false);
                holder.collectButton.setText(R.string.mycard_btn_collect);
            } else if (info.iCollectStatus == 2) {
                holder.collectButton.setEnabled(false);
                holder.collectButton.setBackgroundColor(holder.itemView.getResources().getColor(R.color.transparent));
                holder.collectButton.setText(R.string.mycard_btn_collected);
            }
            // A tap on the whole row reports the album whatever its status.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        clickListener.onItemClick(info);
                    }
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry is the only thing that produces a spacer row.
        return getItems().get(position) == null ? VIEW_TYPE_LINE : VIEW_TYPE_CONTENT;
    }

    /**
     * Looks up the album row's views once, when the holder is created, so binding only sets their
     * content.
     */
    final class AlbumViewHolder extends RecyclerView.ViewHolder {
        LinearLayout stateLayout;
        TextView stateText;
        TextView countText;
        TextView titleText;
        TextView rewardText;
        CardView firstCard;
        CardView secondCard;
        CardView thirdCard;
        TextView collectButton;

        public AlbumViewHolder(View itemView) {
            super(itemView);
            stateLayout = (LinearLayout) itemView.findViewById(R.id.liner_state);
            stateText = (TextView) itemView.findViewById(R.id.tv_state);
            countText = (TextView) itemView.findViewById(R.id.tv_count);
            titleText = (TextView) itemView.findViewById(R.id.tv_cardlist_title);
            rewardText = (TextView) itemView.findViewById(R.id.tv_rewardinfo);
            firstCard = (CardView) itemView.findViewById(R.id.card_1);
            secondCard = (CardView) itemView.findViewById(R.id.card_2);
            thirdCard = (CardView) itemView.findViewById(R.id.card_3);
            collectButton = (TextView) itemView.findViewById(R.id.btn_view);
        }

        /**
         * The status header is shown on the first row and on any row that directly follows a
         * spacer; for items [A, B, null, C], A and C show it and B hides it.
         */
        private void showState(int position) {
            if (position != 0 && CardAlbumAdapter.this.getItemViewType(position - 1) != VIEW_TYPE_LINE) {
                stateLayout.setVisibility(View.GONE);
            } else {
                stateLayout.setVisibility(View.VISIBLE);
            }

        }

        /**
         * While iFlag is 1 and the album's status is not 2, the card is drawn as an unknown card
         * by rarity. Otherwise its small image is shown, highlighted when the album's status is 2
         * or the card has unused copies, and owned/needed counts are shown unless the status is 2.
         */
        private void bindCard(CardAlbumInfo info, CardView view, int index) {
            CardInfo cardInfo = info.ptCardList[index];
            if (info.iFlag == 1 && info.iCollectStatus != 2) {
                view.setCardState(true);
                view.setUnKnowCard(cardInfo.iRareLevel);
            } else {
                view.setCardImage(cardInfo.pcSmallImg);
                view.setCardState(info.iCollectStatus == 2 || cardInfo.iUnUseCount > 0);
                if (info.iCollectStatus != 2) {
                    view.setOwnedInfo(cardInfo.iUnUseCount, cardInfo.iNeedCount);
                } else {
                    view.hideNumText2();
                }
            }
        }
    }

    /**
     * Callbacks for row taps and collect taps, each given the bound album.
     */
    public interface AlbumClickListener {

        void onItemClick(CardAlbumInfo info);

        void onCollectClick(CardAlbumInfo info);
    }
}
