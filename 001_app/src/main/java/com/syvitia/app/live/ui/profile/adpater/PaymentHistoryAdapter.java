/*
 * Lists NewRechargeModel recharge records grouped by day, with a date header on the first row and
 * wherever the day changes from the previous row, and a divider line otherwise. Each row shows the
 * coins added, then splits on isactivity: activity records show a fixed activity-present label and
 * hide the payment method, while others show currency plus amount and the visible payment method.
 * Grouping compares only neighbouring items, so it expects them ordered by time.
 */
package com.syvitia.app.live.ui.profile.adpater;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.ui.widget.recyclerview.BaseListAdapter;
import com.syvitia.app.framework.util.DateFormats;
import com.syvitia.livecore.model.NewRechargeModel;
import com.syvitia.livecore.util.DateUtilsFacade;
import com.syvitia.livecore.util.LiveStringUtils;
import com.syvitia.util2.LogUtils;

public final class PaymentHistoryAdapter extends BaseListAdapter<NewRechargeModel, RecyclerView.ViewHolder>{
    public PaymentHistoryAdapter(Context context) {
        super(context);
    }
    /**
     * Static, so one value is shared by all instances; an isactivity equal to this value selects
     * the activity branch in onBindViewHolder.
     */
    private static int activityFlag=1;
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new PaymentViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_payment_history_item, viewGroup, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PaymentViewHolder paymentViewHolder=(PaymentViewHolder)holder;
        NewRechargeModel paymentLog = items.get(position);
        // Logs the raw seconds value of every row bound.
        LogUtils.debugLink("LivePaymentHistoryAdapter time "+paymentLog.stime);
        if(position>0){
            NewRechargeModel logs = items.get(position - 1);
            // Seconds are scaled to milliseconds in long arithmetic before the day comparison;
            // formatSecondsPattern below takes the raw seconds.
            if(DateUtilsFacade.isSameDay(paymentLog.stime * 1000L, logs.stime * 1000L)){
                paymentViewHolder.dateLayout.setVisibility(View.GONE);
                paymentViewHolder.dividerLine.setVisibility(View.VISIBLE);
            }else{
                paymentViewHolder.dateLayout.setVisibility(View.VISIBLE);
                paymentViewHolder.dividerLine.setVisibility(View.GONE);
                paymentViewHolder.dateText.setText(DateFormats.formatSecondsPattern(paymentLog.stime,"EEE,MM-dd,yyyy"));
            }
        }else{
            paymentViewHolder.dateLayout.setVisibility(View.VISIBLE);
            paymentViewHolder.dividerLine.setVisibility(View.GONE);
            paymentViewHolder.dateText.setText(DateFormats.formatSecondsPattern(paymentLog.stime, "EEE,MM-dd,yyyy"));
        }
        paymentViewHolder.paymentNumText.setText("+\u200e"+LiveStringUtils.getNumberFormat(paymentLog.coin_num));
        // Both branches set the method text and its visibility, so a recycled holder never keeps
        // the other branch's state.
        if(activityFlag==paymentLog.isactivity){
            paymentViewHolder.coinMoneyText.setText(mContext.getResources().getString(R.string.live_activity_txt_activitypresent));
            paymentViewHolder.paymentMethodText.setText(paymentLog.pm_type);
            paymentViewHolder.paymentMethodText.setVisibility(View.GONE);
        }else{
            // The leading space separates amount from currency; an amount of 0 drops it, so
            // currency "USD" with amount 0 shows just "USD", and any other amount shows "USD", a
            // space and the formatted amount.
            String strAmount=" "+LiveStringUtils.getNumberFormat(paymentLog.amount);
            if(paymentLog.amount==0){
                strAmount="";
            }
            paymentViewHolder.coinMoneyText.setText(paymentLog.currency+strAmount);
            paymentViewHolder.paymentMethodText.setText(paymentLog.pm_type);
            paymentViewHolder.paymentMethodText.setVisibility(View.VISIBLE);
        }

    }
    /**
     * Holder for one history row; each view is looked up once when the layout is inflated.
     */
    public final class PaymentViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout dateLayout;
        public TextView dateText;
        public TextView coinMoneyText;
        public TextView paymentNumText;
        public TextView paymentMethodText;

        public View dividerLine;

        public PaymentViewHolder(View itemView) {
            super(itemView);
            dateLayout=(LinearLayout)itemView.findViewById(R.id.ll_date);
            dateText=(TextView)itemView.findViewById(R.id.date);
            coinMoneyText=(TextView)itemView.findViewById(R.id.coin_money);

            paymentNumText=(TextView)itemView.findViewById(R.id.payment_num);
            paymentMethodText=(TextView)itemView.findViewById(R.id.payment_method);

            dividerLine=(View)itemView.findViewById(R.id.v_line);
        }
    }
}
