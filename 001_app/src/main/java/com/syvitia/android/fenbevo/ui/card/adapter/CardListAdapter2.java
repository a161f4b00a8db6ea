/*
 * Turns a list of CardInfoModel items into RecyclerView rows of three kinds, chosen by each item's
 * itemViewType. Types 1 and 2 are header rows inflated from layouts; every other value becomes a
 * CardView laid out with the adapter's spanCount and cardMargin. getItemViewType returns the
 * model's own itemViewType, so onCreateViewHolder and onBindViewHolder always agree on the row
 * kind. Card rows show owned state, counts, image and a synthesis marker, and pass clicks with the
 * bound model to the public clickListener.
 */
package com.syvitia.android.fenbevo.ui.card.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvitia.android.fenbevo.ui.card.view.CardView;
import com.syvitia.android.fenbevo.ui.card.view.CardView$1;
import com.syvitia.android.im.core.model.CardInfo;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.adpater.ItemViewHolder;
import com.syvitia.app.live.ui.main.adapter.LiveHolderAdapter;
import com.syvitia.im.core.module.card.model.CardInfoModel;
import com.syvitia.util2.ScreenUtil;

/**
 * 卡片列表
 */
public final class CardListAdapter2 extends LiveHolderAdapter<CardInfoModel, RecyclerView.ViewHolder> {
    private int cardMargin;
    /**
     * The default of 4 is always replaced by the constructor argument, which is handed to every
     * new CardView through layoutCards.
     */
    private int spanCount = 4;
    /**
     * Read when a click happens, not at bind time, so it can be set or swapped after rows are
     * bound; while null, card clicks do nothing.
     */
    public  OnCardClickListener clickListener;
    /**
     * When true, counts are shown on every card, whatever each model's isMyCard says.
     */
    public boolean isOwnerView;

    public CardListAdapter2(Context context, int spanCount, int cardMargin) {
        super(context);
        this.spanCount = spanCount;
        this.cardMargin = cardMargin;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // viewType comes straight from the model's itemViewType, so any value other than 1 or 2,
        // including 0, yields a card cell.
        if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_card_head_level_1, parent, false);
            holder = new ItemViewHolder(view);
        } else if (viewType == 2) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_card_head_level_2, parent, false);
            holder = new ItemViewHolder(view);
        } else {
            CardView cardView = new CardView(parent.getContext());
            cardView.layoutCards(spanCount, cardMargin, true);
            holder = new CardViewHolder(cardView);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        final CardInfoModel model = getItems().get(position);
        if (model.itemViewType == 1) {
            TextView cardTypeText = holder.itemView.findViewById(R.id.tv_title);
            cardTypeText.setText(model.strTitle);

        } else if (model.itemViewType == 2) {
            TextView descText = holder.itemView.findViewById(R.id.tv_title);
            View marginView = holder.itemView.findViewById(R.id.view_margin);
            ViewGroup.LayoutParams lp = marginView.getLayoutParams();
            // This cast holds only while view_margin sits inside a LinearLayout in
            // item_card_head_level_2; any other parent would throw ClassCastException here.
            LinearLayout.LayoutParams marginLp = ((LinearLayout.LayoutParams) lp);
            // Both branches set the margin and the visibility because holders are recycled. A row
            // with a title gets 0 bottom margin and visible text; a later empty row on the same
            // holder gets 8dp and hidden text.
            if (!TextUtils.isEmpty(model.strTitle)) {
                marginLp.bottomMargin = 0;
                descText.setText(model.strTitle);
                descText.setVisibility(View.VISIBLE);
            } else {
                descText.setVisibility(View.GONE);
                marginLp.bottomMargin = ScreenUtil.dpToPx(8.0F);
            }

        } else if (holder instanceof CardViewHolder) {
            CardViewHolder cardHolder = (CardViewHolder) holder;
            CardView cardView = (CardView) cardHolder.itemView;
            CardInfo cardInfo = model.cardInfo;
            // A count of 0 gives the unowned state; any other value gives the owned state.
            if (cardInfo.iUnUseCount == 0) {
                cardView.setCardState(false);
            } else {
                cardView.setCardState(true);
            }
            if (model.isMyCard || isOwnerView) {
                cardView.setNumInfo(cardInfo.iRareLevel, cardInfo.iUnUseCount, cardInfo.iCardType);
            } else {
                cardView.hideNumText();
            }

            // Type 0 uses the small card image; every other type uses the chip image.
            cardView.setCardImage(cardInfo.iCardType == 0 ? cardInfo.pcSmallImg : cardInfo.pcChipImg);

            // 碎片数量足够时显示合成提示
            if (cardInfo != null && cardInfo.iCardType == 1 && cardInfo.iNeedCount <= cardInfo.iUnUseCount) {
                cardView.synthesisIcon.setVisibility(View.VISIBLE);
                cardView.synthesisIcon.post(new CardView$1(cardView));
            } else {
                cardView.synthesisIcon.setVisibility(View.GONE);
                if (cardView.revealAnimator != null) {
                    cardView.revealAnimator.removeAllListeners();
                    cardView.revealAnimator.cancel();
                    cardView.revealAnimator.end();
                }
            }
            // A new listener is set on each bind and captures this position's final model, so a
            // recycled view reports the item it currently shows.
            cardView.setOnCardClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (clickListener != null) {
                        clickListener.onClick(view, model);
                    }
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        return getItems().get(position).itemViewType;
    }

    /**
     * Used only as a marker, so onBindViewHolder can tell card holders from the ItemViewHolder
     * headers.
     */
    final class CardViewHolder extends RecyclerView.ViewHolder {
        public CardViewHolder(View itemView) {
            super(itemView);
        }
    }

    public interface OnCardClickListener {
        void onClick(View view, CardInfoModel model);
    }

}
