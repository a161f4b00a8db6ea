/*
 * Binds a list of reward strings into RecyclerView rows that each hold one TextView. Row 0 and
 * empty values get the R.color.t1 text colour and no icon. Every other value gets the skinned
 * R.color.skinning_key_spann colour and the integral icon in the first drawable slot, set through
 * RtlCompat. Taps on a row's container go to the inherited onItemClickListener, with the position
 * the holder last bound.
 */
package app.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvitia.android.pelvobex.R;

import app.compat.RtlCompat;
import app.skin.core.SkinManager;
import com.syvitia.app.framework.lm.ui.widget.recyclerview.BaseListAdapter;

public class AskRewardAdapter extends BaseListAdapter<String, AskRewardAdapter.AskRewardViewHolder > {


    public AskRewardAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindItem(AskRewardViewHolder holder, int position) {
        // The value comes from the inherited items list, indexed by the adapter position being
        // bound.
        String value = items.get(position);
        // An empty value clears the text, colour, icon and position of the holder, then returns.
        if(TextUtils.isEmpty(value)){
            holder.tvReward.setText(value);
            holder.tvReward.setTextColor(SkinManager.getInstance().getColor(R.color.t1));
            RtlCompat.setDrawableResourcesWithIntrinsicBounds(holder.tvReward, 0, 0, 0, 0);
            // The position is stored even on this early return, so a recycled holder reports the
            // right index when clicked.
            holder.position = position;
            return;
        }

        holder.tvReward.setText(value);
        // Each branch sets both the colour and the drawable because holders are reused; a row last
        // bound with the icon would otherwise keep it. For items ["0", "10", "20"], "0" shows
        // without the icon, and "10" and "20" show with it.
        if(position != 0) {
            int color = SkinManager.getInstance().getColor(R.color.skinning_key_spann);
            holder.tvReward.setTextColor(color);
            RtlCompat.setDrawableResourcesWithIntrinsicBounds(holder.tvReward, R.drawable.ic_questions_integral, 0, 0, 0);
        }else {
            int color = SkinManager.getInstance().getColor(R.color.t1);
            holder.tvReward.setTextColor(color);
            RtlCompat.setDrawableResourcesWithIntrinsicBounds(holder.tvReward, 0, 0, 0, 0);
        }

        // onClick reads this field, so it must be updated on every bind.
        holder.position = position;
    }

    @Override
    public AskRewardViewHolder onCreateItemHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_ask_reward, parent, false);
        return new AskRewardViewHolder(view);
    }

    /**
     * The click listener is attached once, in the constructor, and reads the position field at
     * click time, so it stays correct after the holder is rebound to another row.
     */
    protected class AskRewardViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public LinearLayout llItem;
        public TextView tvReward;

        public int position;

        public AskRewardViewHolder(View itemView) {
            super(itemView);

            tvReward = (TextView) itemView.findViewById(R.id.tv_reward);
            llItem = (LinearLayout) itemView.findViewById(R.id.ll_item);

            llItem.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Clicks are dropped until a listener is set.
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(v, position);
            }
        }
    }
}
