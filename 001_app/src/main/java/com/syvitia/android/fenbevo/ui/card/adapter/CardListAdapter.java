/*
 * Renders a mixed card screen in one RecyclerView, where each CardInfoModel carries its own
 * itemViewType. Type 1 and type 2 are section titles, type 3 is an album row, type 4 is a 10dp
 * spacer, and any other type is a single card cell. getItemViewType reads the model,
 * onCreateViewHolder builds the matching view, and onBindViewHolder fills it from the same model.
 * Card cells are sized with the spanCount and cardMargin given to the constructor. The album rows
 * show status, count, title and thumbnails, without rewards or a collect button.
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
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.adpater.ItemViewHolder;
import com.syvitia.app.live.ui.main.adapter.LiveHolderAdapter;
import com.syvitia.im.core.module.card.model.CardInfoModel;
import com.syvitia.util2.ScreenUtil;

/**
 * 卡牌列表
 */
public final class CardListAdapter extends LiveHolderAdapter<CardInfoModel, RecyclerView.ViewHolder> {
    /**
     * Shared by all album rows and shown as "count/total" only when a row's iCollectStatus is 2;
     * the owner must set them before binding.
     */
    public long iAlbumCount;
    public long iAllAlbumCount;
    /**
     * Both are passed to every card cell's CardView.layoutCards; the constructor always replaces
     * the default of 4.
     */
    private int spanCount = 4;
    private int cardMargin;

    public CardListAdapter(Context context, int spanCount, int cardMargin) {
        super(context);
        this.spanCount = spanCount;
        this.cardMargin = cardMargin;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh;
        // The numbers match model.itemViewType values as returned by getItemViewType, and any
        // value not listed, such as 0, falls through to a card cell.
        if (viewType == 1) {  // 标题1
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_card_album_head_level_1, parent, false);
            vh = new ItemViewHolder(itemView);
        } else if (viewType == 2) {  // 标题2
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_card_album_head_level_2, parent, false);
            vh = new ItemViewHolder(itemView);
        } else if (viewType == 3) {  // 系列
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_card_album_list2, parent, false);
            vh = new AlbumViewHolder(itemView);
        } else if (viewType == 4) {  // 间隔
            View itemView = new View(parent.getContext());
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ScreenUtil.dpToPx(10.0f));
            itemView.setLayoutParams(params);
            vh = new ItemViewHolder(itemView);
        } else {  // 内容
            // Card cells are built in code rather than inflated, and they are laid out for the
            // grid columns at creation.
            CardView itemView = new CardView(parent.getContext());
            itemView.layoutCards(spanCount, cardMargin, true);
            vh = new CardViewHolder(itemView);
        }
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder baseVH, int position) {
        super.onBindViewHolder(baseVH, position);
        // Every item is dereferenced here and in getItemViewType, so the list must not contain
        // null entries.
        final CardInfoModel model = getItems().get(position);
        if (model.itemViewType == 1) {  // 标题1
            TextView tv_title = (TextView) baseVH.itemView.findViewById(R.id.tv_title);
            tv_title.setText(model.strTitle);
        } else if (model.itemViewType == 2) {  // 标题2
            TextView tv_title = (TextView) baseVH.itemView.findViewById(R.id.tv_title);
            View viewMargin = baseVH.itemView.findViewById(R.id.view_margin);
            // The margin is changed on the existing params object; it is reset to 0 when a title
            // is present because a recycled header may still carry the 8dp margin.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) viewMargin.getLayoutParams();
            if (!TextUtils.isEmpty(model.strTitle)) {
                params.bottomMargin = 0;
                tv_title.setText(model.strTitle);
                tv_title.setVisibility(View.VISIBLE);
            } else {
                tv_title.setVisibility(View.GONE);
                params.bottomMargin = ScreenUtil.dpToPx(8f);
            }
        } else if (model.itemViewType == 0) {  // 卡牌
            CardView cardView = (CardView) ((CardViewHolder) baseVH).itemView;
            CardInfo cardInfo = model.cardInfo;
            // A card is highlighted only when it has unused copies; a count of 0 shows it in the
            // other state.
            if (cardInfo.iUnUseCount == 0) {
                cardView.setCardState(false);
            } else {
                cardView.setCardState(true);
            }
            // Rarity, count and type numbers are shown only on the user's own cards; otherwise
            // that text is hidden.
            if (model.isMyCard) {
                cardView.setNumInfo(cardInfo.iRareLevel, cardInfo.iUnUseCount, cardInfo.iCardType);
            } else {
                cardView.hideNumText();
            }
            // Type 0 uses the small card image, and every other type uses the chip image.
            if (cardInfo.iCardType == 0) {
                cardView.setCardImage(cardInfo.pcSmallImg);
            } else {
                cardView.setCardImage(cardInfo.pcChipImg);
            }
        } else if (model.itemViewType == 3) {  // 系列
            AlbumViewHolder holder = (AlbumViewHolder) baseVH;
            final CardAlbumInfo info = getItems().get(position).cardAlbumInfo;
            // When the album is null nothing is rebound, so the row keeps whatever a recycled
            // holder last showed.
            if (info != null) {
                holder.showState(position);
                // Same mapping as the album list: status 1, 2 and 4 each pick a label, and any
                // other status clears it.
                int stateRes = info.iCollectStatus == 1 ? R.string.mycard_txt_album_3 : info.iCollectStatus == 2 ? R.string.mycard_txt_album_1 : info.iCollectStatus == 4 ? R.string.mycard_txt_album_2 : 0;
                if (stateRes != 0) {
                    holder.stateText.setText(stateRes);
                } else {
                    holder.stateText.setText("");
                }
                if (info.iCollectStatus == 2) {
                    holder.countText.setVisibility(View.VISIBLE);
                    // The alpha byte is masked off so the colour becomes six hex digits, for
                    // example 0xFFE0A020 → "e0a020", giving <font color="#e0a020">3</font>/10 for
                    // counts 3 and 10.
                    String countStr = "<font color=\"#" + Integer.toHexString(holder.itemView.getContext().getResources().getColor(R.color.color_card_count) & 0x00ffffff) + "\">" + iAlbumCount + "</font>/" + iAllAlbumCount;
                    holder.countText.setText(Html.fromHtml(countStr));
                } else {
                    holder.countText.setVisibility(View.GONE);
                    holder.countText.setText("");
                }
                if (info.iAlbumNo != 0) {
                    holder.titleText.setText(String.format("%s %s", String.valueOf(info.iAlbumNo), info.pcAlbumName));
                } else {
                    holder.titleText.setText(info.pcAlbumName);
                }
                // Slots past iCardCount are hidden but keep their space; bindCardImage makes a
                // slot visible again, because a recycled holder may have hidden it.
                if (info.iCardCount > 0) {
                    holder.bindCardImage(info, holder.firstCard, 0);
                } else {
                    holder.firstCard.setVisibility(View.INVISIBLE);
                }
                if (info.iCardCount > 1) {
                    holder.bindCardImage(info, holder.secondCard, 1);
                } else {
                    holder.secondCard.setVisibility(View.INVISIBLE);
                }
                if (info.iCardCount > 2) {
                    holder.bindCardImage(info, holder.thirdCard, 2);
                } else {
                    holder.thirdCard.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        return getItems().get(position).itemViewType;
    }

    final class AlbumViewHolder extends RecyclerView.ViewHolder {
        LinearLayout stateLayout;
        TextView stateText;
        TextView countText;
        TextView titleText;
        CardView firstCard;
        CardView secondCard;
        CardView thirdCard;

        public AlbumViewHolder(View itemView) {
            super(itemView);
            stateLayout = (LinearLayout) itemView.findViewById(R.id.liner_state);
            stateText = (TextView) itemView.findViewById(R.id.tv_state);
            countText = (TextView) itemView.findViewById(R.id.tv_count);
            titleText = (TextView) itemView.findViewById(R.id.tv_cardlist_title);
            firstCard = (CardView) itemView.findViewById(R.id.card_1);
            secondCard = (CardView) itemView.findViewById(R.id.card_2);
            thirdCard = (CardView) itemView.findViewById(R.id.card_3);

            // Thumbnails use a fixed three-column layout with the card_left_margin dimension and
            // false as the third argument, unlike grid cells, which use the constructor's values
            // and true.
            int leftRight = itemView.getResources().getDimensionPixelOffset(R.dimen.card_left_margin);
            firstCard.layoutCards(3, leftRight, false);
            secondCard.layoutCards(3, leftRight, false);
            thirdCard.layoutCards(3, leftRight, false);
        }

        private void showState(int position) {
            // The header shows on the first row or right after a type 4 spacer; for types [3, 3,
            // 4, 3], rows 0 and 3 show it.
            if (position != 0 && CardListAdapter.this.getItemViewType(position - 1) != 4) {
                stateLayout.setVisibility(View.GONE);
            } else {
                stateLayout.setVisibility(View.VISIBLE);
            }

        }

        /**
         * Reads ptCardList[index], so the list must hold at least min(iCardCount, 3) cards.
         */
        private void bindCardImage(CardAlbumInfo info, CardView view, int index) {
            CardInfo cardInfo = info.ptCardList[index];
            view.setVisibility(View.VISIBLE);
            view.setCardImage(cardInfo.pcSmallImg);
        }
    }

    /**
     * Plain holder whose itemView is the CardView itself, so binding casts itemView directly.
     */
    final class CardViewHolder extends RecyclerView.ViewHolder {

        public CardViewHolder(View itemView) {
            super(itemView);
        }
    }
}
