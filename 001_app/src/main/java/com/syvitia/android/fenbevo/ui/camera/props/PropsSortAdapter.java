/*
 * Draws a row of prop category titles from BaseListAdapter's items list and highlights the
 * selected one in white, with the others in a translucent colour. The selection starts at 0 and
 * changes only when a different title is clicked; the click notifies itemClickListener and then
 * redraws every row.
 */
package com.syvitia.android.fenbevo.ui.camera.props;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.ui.widget.recyclerview.BaseListAdapter;
import com.syvitia.livecore.model.PropsSort;

public final class PropsSortAdapter extends BaseListAdapter<PropsSort, RecyclerView.ViewHolder> {

    /**
     * Public so a caller can preset the highlighted category; no bounds check is applied.
     */
    public int selectedPosition = 0;
    private Context mContext;

    public PropsSortAdapter(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.layout_effect_title_select_item, viewGroup, false);
        return new SortViewHolder(itemView);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SortViewHolder vh = (SortViewHolder) holder;
        PropsSort model = items.get(position);
        if (model != null && !TextUtils.isEmpty(model.cname)) {
            vh.titleView.setText(model.cname);
        } else {
            vh.titleView.setText("");
        }
        // The holder keeps its bound position for the click handler, and each rebind refreshes it.
        vh.position = position;
        if (selectedPosition == position) {
            vh.titleView.setTextColor(mContext.getResources().getColor(R.color.white));
        } else {
            vh.titleView.setTextColor(mContext.getResources().getColor(R.color.color_live_trans_write));
        }
    }

    public final class SortViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView titleView;
        int position;

        public SortViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.tv_title);
            titleView.setOnClickListener(this);
        }

        @Override
        public final void onClick(View view) {
            // Tapping the current title does nothing, and with no listener set the selection does
            // not move either.
            if (itemClickListener != null && selectedPosition != position) {
                selectedPosition = position;
                itemClickListener.onItemClick(view, position);
                notifyDataSetChanged();
            }
        }
    }
}
