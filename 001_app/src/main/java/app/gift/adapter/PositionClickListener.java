/*
 * Click handler for one CommodityAdapter row. It remembers the row position from bind time and, on
 * click, passes it to the adapter's current OnCommodityClickListener, reached through the holder.
 * Nothing happens when no listener is set.
 */
package app.gift.adapter;

import android.view.View;

public class PositionClickListener implements View.OnClickListener {

    public final CommodityAdapter.CommodityViewHolder commodityHolder;
    public final int position;

    public PositionClickListener(CommodityAdapter.CommodityViewHolder commodityHolder, int position) {
        this.commodityHolder = commodityHolder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        CommodityAdapter.OnCommodityClickListener mListener = commodityHolder.adapter.mListener;
        if (null != mListener) {
            mListener.onCommodityClick(position);
        }
    }
}
