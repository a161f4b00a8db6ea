/*
 * Binds purchasable items to rows showing an icon, a name, a point price and an optional tip area.
 * Each bind fixes padding by position, picks discounted points over the list price when they are
 * positive, and shows a VIP icon and a discount percentage only when they apply. The tip area is
 * hidden when both of those are hidden. The view holder keeps the bound position so its click and
 * long-click handlers can report it to itemClickListener.
 */
package app.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvitia.android.im.core.model.CommodityItem;
import com.syvitia.android.pelvobex.R;
import com.syvitia.imageshow.GlideImageView;
import com.pelvobex.appres.view.widget.AvatarImageView;

import android.support.v4.view.ViewCompat;
import com.syvitia.app.framework.lm.ui.widget.recyclerview.BaseListAdapter;
import app.util.DisplayUtils;

@SuppressLint("DefaultLocale")
public class CommodityAdapter extends BaseListAdapter<CommodityItem, CommodityAdapter.CommodityViewHolder> {
    public Context mContext;
    public int padding;

    public CommodityAdapter(Context context) {
        super(context);
        mContext = context;
        // Read once here as a pixel offset and reused as the top and bottom padding of every row.
        padding = mContext.getResources().getDimensionPixelOffset(R.dimen.common_top_bottom_margin);
    }

    @Override
    public void onBindViewHolder(CommodityViewHolder holder, int position) {
        // Every row except the last gets 18dp of end padding; the last row has none at its end.
        if (position == getItemCount() - 1) {
            ViewCompat.setPaddingRelative(holder.itemLayout, 0, padding, 0, padding);
        } else {
            ViewCompat.setPaddingRelative(holder.itemLayout, 0, padding, DisplayUtils.dpToPx(18.0F), padding);
        }
        CommodityItem commodity = items.get(position);
        if (!TextUtils.isEmpty(commodity.pcBriefImg)) {
            // A missing brief image is passed as null so a recycled avatar does not keep the
            // previous row's picture.
            holder.avatar.setAvatarGame(commodity.pcBriefImg);
        } else {
            holder.avatar.setAvatarGame(null);
        }
        holder.tv_name.setText(commodity.pcName);

        // Zero or negative discount points fall back to iPointPrice, e.g. iDiscountPoints 0 and
        // iPointPrice 500 shows "500".
        if (commodity.iDiscountPoints > 0) {
            holder.pointsView.setText(String.valueOf(commodity.iDiscountPoints));
        } else {
            holder.pointsView.setText(String.valueOf(commodity.iPointPrice));
        }
        // Saved for the click handlers, which report this value rather than looking the position
        // up again.
        holder.position = position;

        if (commodity.iFaceType == 1) {
            holder.vipIcon.setVisibility(View.VISIBLE);
        } else {
            holder.vipIcon.setVisibility(View.GONE);
        }
        // Only discounts strictly between 0 and 1 show a label, e.g. 0.85 gives round(0.15 * -100)
        // = -15 and reads "-15%"; 0 and 1 are excluded.
        if (commodity.fDiscount > 0 && commodity.fDiscount < 1) {
            // shown as a negative percentage, e.g. a 0.7 discount reads "-30%"
            String discountStr = Math.round((1.0F - commodity.fDiscount) * -100.0F) + "%";
            holder.percentView.setText(discountStr);
            holder.percentView.setVisibility(View.VISIBLE);
        } else {
            holder.percentView.setText("");
            holder.percentView.setVisibility(View.GONE);
        }
        // Reads back the visibilities just set, so the tip area disappears only when neither a VIP
        // icon nor a discount is shown.
        if (holder.percentView.getVisibility() == View.GONE && holder.vipIcon.getVisibility() == View.GONE) {
            holder.tipLayout.setVisibility(View.GONE);
        } else {
            holder.tipLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public CommodityViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_gift_high_games_list_top, parent, false);
        return new CommodityViewHolder(view);
    }

    /**
     * Registers itself as the click and long-click listener on the whole row view when created.
     */
    protected class CommodityViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        public int position;
        public LinearLayout itemLayout;
        public AvatarImageView avatar;
        public TextView pointsView, tv_name, percentView;
        public LinearLayout tipLayout;
        public GlideImageView vipIcon;

        public CommodityViewHolder(View view) {
            super(view);
            itemLayout = (LinearLayout) view.findViewById(R.id.high_game_list_item);
            avatar = (AvatarImageView) view.findViewById(R.id.iv_head);
            pointsView = (TextView) view.findViewById(R.id.tv_num);
            tv_name = (TextView) view.findViewById(R.id.tv_name);
            tipLayout = (LinearLayout) view.findViewById(R.id.ll_gift_tip);
            vipIcon = (GlideImageView) view.findViewById(R.id.img_high_gift_vip);
            percentView = (TextView) view.findViewById(R.id.txt_high_gift_percent);
            view.setOnClickListener(this);
            view.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(view, position);
            }
        }

        @Override
        public boolean onLongClick(View view) {
            if (itemClickListener != null) {
                // Returns the listener's answer so it decides whether the long press is consumed;
                // with no listener the event is not consumed.
                return itemClickListener.onItemLongClick(position);
            }
            return false;
        }
    }
}
