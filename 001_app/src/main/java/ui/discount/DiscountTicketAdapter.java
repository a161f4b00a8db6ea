/*
 * Binds a list of discount tickets to rows that show each ticket's validity period and discount
 * value. onCreateViewHolder inflates the ticket layout into a DiscountViewHolder. onBindViewHolder
 * then lets that holder read its item from the adapter's list by position.
 */
package ui.discount;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvitia.android.im.core.model.UserDiscountInfo;
import com.syvitia.android.pelvobex.R;

import com.syvitia.app.framework.lm.ui.widget.recyclerview.BaseListAdapter;
import app.ui.util.DateFormatUtils;

public class DiscountTicketAdapter extends BaseListAdapter<UserDiscountInfo, RecyclerView.ViewHolder> {

    public DiscountTicketAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder builds only DiscountViewHolder instances.
        DiscountViewHolder itemViewHolder = (DiscountViewHolder) holder;
        itemViewHolder.bind(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_discount_ticket, parent, false);
        return new DiscountViewHolder(view);
    }

    class DiscountViewHolder extends RecyclerView.ViewHolder {

        public TextView limitText;
        public TextView discountText;
        public int position;

        public DiscountViewHolder(View itemView) {
            super(itemView);
            limitText = (TextView) itemView.findViewById(R.id.tv_limit);
            discountText = (TextView) itemView.findViewById(R.id.tv_discount);
        }

        public void bind(int position) {
            this.position = position;
            UserDiscountInfo info = getItems().get(position);
            // Both bounds are formatted with the same pattern and joined by a hyphen, which gives
            // two timestamps of the form yyyy-MM-dd HH:mm.
            String limitString = String.format("%s-%s", DateFormatUtils.formatSeconds(info.iBeginTime, "yyyy-MM-dd HH:mm"), DateFormatUtils.formatSeconds(info.iEndTime, "yyyy-MM-dd HH:mm"));
            limitText.setText(limitString);
            // For fDiscount 0.8, (1 - 0.8) * -100 gives about -19.999998, and Math.round turns it
            // into -20. For 0.75 the text is -25.
            discountText.setText(String.valueOf(Math.round((1.0F - info.fDiscount) * -100.0F)));
        }
    }
}
