/*
 * Lists SettlmentModel entries as a title, a full timestamp and a signed coin amount, with a
 * divider under every row except the last.
 */
package com.syvitia.app.live.ui.profile.adpater;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.ui.widget.recyclerview.BaseListAdapter;
import com.syvitia.app.framework.util.DateFormats;
import com.syvitia.livecore.model.SettlmentModel;

public final class SettlementHistoryAdapter extends BaseListAdapter<SettlmentModel, RecyclerView.ViewHolder> {
    public SettlementHistoryAdapter(Context context) {
        super(context);
    }
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new SettlementViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_settlment_history_item, viewGroup, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SettlementViewHolder settlementHolder=(SettlementViewHolder)holder;
        SettlmentModel model = items.get(position);
        settlementHolder.titleText.setText(model.getTitle());
        // stime is passed in seconds and shown as year-month-day with 24-hour time.
        settlementHolder.timeText.setText(DateFormats.formatSecondsPattern(model.getStime(), "yyyy-MM-dd HH:mm:ss"));
        // Only positive amounts get "+" and a left-to-right mark; zero and negatives use the plain
        // value, so 30 shows "+30", -30 shows "-30" and 0 shows "0".
        if(model.getCoins()>0){
            settlementHolder.numText.setText("+\u200e"+model.getCoins());
        }else{
            settlementHolder.numText.setText(String.valueOf(model.getCoins()));
        }
        // Reset to visible first because a recycled holder last bound to the final row would
        // otherwise keep its divider hidden.
        settlementHolder.dividerLine.setVisibility(View.VISIBLE);
        int itemCount = items.size();
        if(position==itemCount-1){
            settlementHolder.dividerLine.setVisibility(View.GONE);
        }
    }
    public final class SettlementViewHolder extends RecyclerView.ViewHolder {
        public TextView titleText;
        public TextView timeText;
        public TextView numText;
        public View dividerLine;
        public SettlementViewHolder(View itemView) {
            super(itemView);
            titleText=(TextView)itemView.findViewById(R.id.item_name);
            timeText=(TextView)itemView.findViewById(R.id.item_time);
            numText=(TextView)itemView.findViewById(R.id.settlment_num);
            dividerLine=itemView.findViewById(R.id.v_line);
        }
    }
}
