/*
 * Shows purchasable IGGGameItem packages in one row layout: point count, a recharge icon chosen by
 * row position, optional bonus points, a memo line and a price built from the purchase's currency
 * and formatted price. Icons are resolved by resource name at bind time through
 * PurchaseViewHolder.getIconResId. Only taps on the price text are forwarded to the inherited
 * itemClickListener, with the row position.
 */
package com.syvitia.app.live.ui.profile.adpater;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.ui.widget.recyclerview.BaseListAdapter;
import com.syvitia.sdk.payment.bean.IGGGameItem;

public final class GameItemAdapter extends BaseListAdapter<IGGGameItem, RecyclerView.ViewHolder> {
    public GameItemAdapter(Context context) {
        super(context);
    }
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v  = LayoutInflater.from(mContext).inflate(R.layout.layout_live_purchase_list_item, viewGroup, false);
        return new PurchaseViewHolder(v);
    }
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        PurchaseViewHolder itemViewHolder = (PurchaseViewHolder) holder;
        IGGGameItem item = getItems().get(position);
        itemViewHolder.coinsText.setText(String.valueOf(item.getPoint()));
        // The icon depends on the row position, not the item, so reordering items changes which
        // icon each package gets.
        itemViewHolder.iconImage.setImageResource(PurchaseViewHolder.getIconResId(itemViewHolder.itemView.getContext(),position));

        // getFreePoint is boxed, so it is checked for null before unboxing; zero or negative hides
        // the view. The text is "+" plus a Unicode left-to-right mark plus the count, so 50 shows
        // as "+50" with the sign kept before the number.
        if (item.getFreePoint() != null && item.getFreePoint() > 0) {
            itemViewHolder.freeCoinCountText.setVisibility(View.VISIBLE);
            itemViewHolder.freeCoinCountText.setText("+\u200e"+item.getFreePoint());
        } else {
            itemViewHolder.freeCoinCountText.setVisibility(View.GONE);
        }

        // An empty or null memo writes an empty string, so a recycled row never keeps the previous
        // item's memo.
        if (!TextUtils.isEmpty(item.getPurchase().getMemo())) {
            itemViewHolder.freeCoinsDescText.setText(item.getPurchase().getMemo());
        } else {
            itemViewHolder.freeCoinsDescText.setText("");
        }

        String currencyDisplay = "";
        String priceFormat = "";
        // Any exception while reading the price or currency leaves both empty, so the price text
        // becomes a single space; otherwise currency "US$" and price "0.99" give "US$ 0.99".
        try {
            priceFormat = item.getPurchase().getFormattedPrice();
            currencyDisplay = item.getPurchase().getCurrencyDisplay();
        } catch (Exception e) {
            priceFormat = "";
            currencyDisplay = "";
            e.printStackTrace();
        }

        itemViewHolder.priceText.setText(currencyDisplay + " " + priceFormat);
        itemViewHolder.priceText.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                itemClickListener.onItemClick(v, position);
            }
        });
    }
    public static final class PurchaseViewHolder extends RecyclerView.ViewHolder {
        TextView coinsText;
        TextView freeCoinsDescText;
        TextView freeCoinCountText;
        TextView priceText;
        ImageView iconImage;
        private View itemLayout;
        
        public PurchaseViewHolder(View itemView) {
            super(itemView);
            coinsText = (TextView) itemView.findViewById(R.id.tv_coins);
            freeCoinsDescText = (TextView) itemView.findViewById(R.id.tv_freecoins_desc);
            freeCoinCountText = (TextView) itemView.findViewById(R.id.tv_freecoin_count);
            priceText = (TextView) itemView.findViewById(R.id.tv_price);
            iconImage = (ImageView) itemView.findViewById(R.id.iv_icons);
            itemLayout=itemView.findViewById(R.id.ll_item);
        }

        // Positions past 5 reuse the last recharge icon.
        public static int getIconResId(Context context, int position) {
            int index = position > 5 ? 5 : position;
            // Builds names ic_recharge_0 to ic_recharge_5 and resolves them in the app package at
            // runtime; getIdentifier returns 0 when no drawable has that name.
            return context.getResources().getIdentifier("ic_recharge_" + index, "drawable" , context.getPackageName());
        }
    }
    
}
