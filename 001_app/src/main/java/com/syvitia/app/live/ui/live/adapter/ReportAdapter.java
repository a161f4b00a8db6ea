/*
 * Shows a single-choice list of report reasons, where each item is a string resource id that
 * onBindViewHolder passes to setText. A row tap stores its index in selectedPosition and redraws
 * the whole list so only that row shows its check mark. The tap is then passed on to the inherited
 * item click listener.
 */
package com.syvitia.app.live.ui.live.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.ui.widget.recyclerview.BaseListAdapter;

/**
 * 直播间举报列表
 */
public final class ReportAdapter extends BaseListAdapter<Integer, RecyclerView.ViewHolder> {

    /**
     * -1 matches no row, so nothing is checked until the first tap.
     */
    public int selectedPosition=-1;

    public final class ReportHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        int position;
        TextView titleView;
        ImageView checkView;
        View dividerView;
        public ReportHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.tv_title);
            checkView = (ImageView) itemView.findViewById(R.id.iv_checked);
            dividerView = itemView.findViewById(R.id.divider);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (itemClickListener != null) {
                // The selection only changes when an item click listener is set. Redrawing every
                // row clears the check on the previously chosen one.
                selectedPosition=position;
                notifyDataSetChanged();
                itemClickListener.onItemClick(v, position);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.layout_live_report_item, parent, false);
        return new ReportHolder(itemView);
    }

    public ReportAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ReportHolder reportHolder = (ReportHolder) holder;
        Integer integer = items.get(position);
        // The Integer unboxes to an int, so it is read as a string resource id rather than shown
        // as a number.
        reportHolder.titleView.setText(integer);
        reportHolder.position = position;
        if (position==selectedPosition){
            reportHolder.checkView.setVisibility(View.VISIBLE);
        }else{
            reportHolder.checkView.setVisibility(View.GONE);
        }
        // The first row hides its divider, so lines appear only between rows.
        if (position==0){
            reportHolder.dividerView.setVisibility(View.GONE);
        }else{
            reportHolder.dividerView.setVisibility(View.VISIBLE);
        }
    }
}
