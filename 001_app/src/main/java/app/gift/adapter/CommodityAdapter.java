/*
 * Shows a list of CommodityItem rows, each with an avatar, a name, a point price and a tip area
 * holding a VIP badge and a discount label. onBindViewHolder passes each position to
 * CommodityViewHolder.bindItem, which fills the row and attaches a PositionClickListener. When the
 * row is clicked, that listener reports the position to the adapter's OnCommodityClickListener.
 * The listener is looked up at click time, so setCommodityClickListener may be called before or
 * after rows are bound.
 */
package app.gift.adapter;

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

import com.syvitia.app.framework.lm.ui.widget.recyclerview.BaseListAdapter;

public class CommodityAdapter extends BaseListAdapter<CommodityItem, RecyclerView.ViewHolder> {

    /**
     * Null means row clicks do nothing. PositionClickListener reads this field on each click
     * rather than copying it at bind time.
     */
    public OnCommodityClickListener mListener;

    public Context mContext;

    public CommodityAdapter(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Any other holder type is left unbound.
        if (holder instanceof CommodityViewHolder) {
            ((CommodityViewHolder) holder).bindItem(position, items.get(position));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself, but the parent is still
        // passed so the layout's root params resolve.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_gift_high_games_list_all, parent, false);
        return new CommodityViewHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    public void setCommodityClickListener(OnCommodityClickListener listener) {
        this.mListener = listener;
    }

    public interface OnCommodityClickListener {
        void onCommodityClick(int position);
    }

    public class CommodityViewHolder extends RecyclerView.ViewHolder {
        // Outer adapter, read by PositionClickListener
        public final CommodityAdapter adapter = CommodityAdapter.this;
        public AvatarImageView avatar;
        public TextView tv_name;
        public TextView pointsTxt;
        public GlideImageView vipImg;
        public TextView discountTxt;
        public LinearLayout tipLayout;
        public LinearLayout layout;

        public CommodityViewHolder(View view) {
            super(view);
            avatar = view.findViewById(R.id.iv_head);
            pointsTxt = view.findViewById(R.id.tv_num);
            tv_name = view.findViewById(R.id.tv_name);
            tipLayout = itemView.findViewById(R.id.ll_gift_tip);
            vipImg = view.findViewById(R.id.img_high_gift_vip);
            discountTxt = view.findViewById(R.id.txt_high_gift_percent);
            layout = view.findViewById(R.id.high_game_list_item);
        }

        public void bindItem(int position, CommodityItem commodityItem) {
            CommodityItem info = items.get(position);

            String localImg = info.pcBriefImg;
            // Each bind creates a new listener that captures the current position, so a recycled
            // holder reports the position it was last bound to.
            layout.setOnClickListener(new PositionClickListener(this, position));

            // Only iFaceType 1 shows the VIP badge; every other value hides it.
            if (info.iFaceType == 1) {
                vipImg.setVisibility(View.VISIBLE);
            } else {
                vipImg.setVisibility(View.GONE);
            }
            float discount = info.fDiscount;
            // Only a discount strictly between 0 and 1 shows the label. For fDiscount 0.8, (1 -
            // 0.8) * -100 rounds to -20 and the text is "-20%". A value of 0, 1 or anything
            // outside the range clears and hides the label.
            if (discount > 0 && discount < 1) {
                String renew = Math.round((1f - info.fDiscount) * -100) + "%";
                discountTxt.setText(renew);
                discountTxt.setVisibility(View.VISIBLE);
            } else {
                discountTxt.setText("");
                discountTxt.setVisibility(View.GONE);
            }
            // An empty or null image path is passed on as null rather than as the empty string.
            if (!TextUtils.isEmpty(localImg)) {
                avatar.setAvatarGame(localImg);
            } else {
                avatar.setAvatarGame(null);
            }
            tv_name.setText(info.pcName);
            long numDiscount = info.iDiscountPoints;
            // Discounted points are shown when positive. With iDiscountPoints 0 and iPointPrice
            // 500, the row shows "500".
            if (numDiscount > 0) {
                pointsTxt.setText(String.valueOf(numDiscount));
            } else {
                pointsTxt.setText(String.valueOf(info.iPointPrice));
            }
            // This step must run after the badge and discount visibilities are set above, because
            // it reads them. The tip area hides only when both are gone.
            if (vipImg.getVisibility() == View.GONE && discountTxt.getVisibility() == View.GONE) {
                tipLayout.setVisibility(View.GONE);
            } else {
                tipLayout.setVisibility(View.VISIBLE);
            }
        }
    }
}
