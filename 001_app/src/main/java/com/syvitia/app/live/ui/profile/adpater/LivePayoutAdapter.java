/*
 * Lists withdrawal records below one header row. The header at position 0 shows streaming duration
 * as hours and minutes plus a level text from a FundAccountModel, which the owner supplies through
 * setFundAccount. Content rows from position 1 on show an amount with a date and a colored status.
 * Because of the header, adapter position p maps to items index p - 1, and the count is one more
 * than the number of items.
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
import com.syvitia.livecore.model.FundAccountModel;
import com.syvitia.livecore.model.WithDrawalInfoModel;
import com.syvitia.livecore.util.LiveStringUtils;

public final class LivePayoutAdapter extends BaseListAdapter<WithDrawalInfoModel, RecyclerView.ViewHolder> {

    /**
     * Null until setFundAccount is called. While it is null, the header shows zero duration and no
     * level text.
     */
    FundAccountModel fundAccount;

    public LivePayoutAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // View types are enum ordinals. Any type other than the content ordinal, which in practice
        // is the header, gets the header layout.
        if (viewType == LivePayoutAdapter.ITEM_TYPE.ITEM_TYPE_CONTENT.ordinal()) {
            final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_live_payout_list_item, parent, false);
            return new ItemViewHolder(view);
        } else {
            final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_payout_list_head, parent, false);
            return new HeaderViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (position > 0) {
            ItemViewHolder mHolder = (ItemViewHolder) holder;
            // Shifted by one for the header, so position 1 binds the first item.
            final WithDrawalInfoModel value = items.get(position - 1);

            // The last row hides its divider. With 3 items, positions 1 to 3 are content, and only
            // position 3 hides the line.
            if (position == items.size()){
                mHolder.lineView.setVisibility(View.GONE);
            }else{
                mHolder.lineView.setVisibility(View.VISIBLE);
            }
            // addtime is treated as seconds and formatted as short month, day and year, then
            // appended after the dollar amount.
            String date = DateFormats.formatSecondsPattern(value.getAddtime(), "MMM dd yyyy");
            mHolder.moneyView.setText(String.format("$%1s , %2s", LiveStringUtils.getNumberFormat(value.getMoney()), date));
            // Status 0 means pending, 1 complete and 2 failed, and each has its own string and
            // color resource.
            if(value.getStatus() == 0){
                mHolder.statusView.setText(R.string.live_withdraw_txt_pending);
                mHolder.statusView.setTextColor(getContext().getResources().getColor(R.color.color_live_withdrawals_status_loading));
            }else if(value.getStatus() == 1){
                mHolder.statusView.setText(R.string.live_withdraw_txt_complete);
                mHolder.statusView.setTextColor(getContext().getResources().getColor(R.color.color_live_withdrawals_status_complete));
            }else if(value.getStatus() == 2){
                mHolder.statusView.setText(R.string.live_withdraw_txt_pendingfail);
                mHolder.statusView.setTextColor(getContext().getResources().getColor(R.color.color_live_withdrawals_status_fail));
            }
        } else {
            HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;

            headerViewHolder.itemView.setVisibility(View.VISIBLE);
            // A missing fund account counts as zero seconds, so the header reads 0 hours and 0
            // minutes.
            int duration;
            if(fundAccount != null){
                duration = fundAccount.duration;
            }else{
                duration = 0;
            }
            // The duration in seconds is split into whole hours and leftover minutes before being
            // put into the string resources. For example, 3725 seconds gives 1 hour and 2 minutes.
            String hours = getContext().getResources().getString(R.string.common_txt_hours,
                    HeaderViewHolder.formatHours(duration));
            String minutes = getContext().getResources().getString(R.string.common_txt_minutes,
                    HeaderViewHolder.formatMinutes(duration));
            headerViewHolder.durationView.setText(String.format("%1$s %2$s", hours, minutes));
            String starlv = null;
            if(fundAccount != null){
                starlv = fundAccount.starlv;
            }
            // Level text from the fund account; it is null when no account has been set.
            headerViewHolder.incomeView.setText(starlv);
        }
    }

    public enum ITEM_TYPE {
        ITEM_TYPE_HEADER,
        ITEM_TYPE_CONTENT,
        ITEM_TYPE_BOTTOM
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return ITEM_TYPE.ITEM_TYPE_HEADER.ordinal();
        } else {
            return ITEM_TYPE.ITEM_TYPE_CONTENT.ordinal();
        }
    }

    public final class ItemViewHolder extends RecyclerView.ViewHolder {
        public TextView moneyView;
        public TextView statusView;
        public View lineView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            moneyView = (TextView)itemView.findViewById(R.id.tv_money);
            statusView = (TextView)itemView.findViewById(R.id.tv_status);
            lineView = itemView.findViewById(R.id.v_line);
        }
    }

    public final class HeaderViewHolder extends RecyclerView.ViewHolder {

        TextView durationView;
        TextView incomeView;
        private LinearLayout earningsTimeLayout;
        private LinearLayout earningsLevelLayout;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            earningsTimeLayout = (LinearLayout) itemView.findViewById(R.id.ll_earnings_time);
            earningsLevelLayout = (LinearLayout) itemView.findViewById(R.id.ll_earnings_level);
            durationView = (TextView) itemView.findViewById(R.id.duration_num);
            incomeView = (TextView) itemView.findViewById(R.id.income_txt);
        }

        /**
         * Drops the whole hours with modulo 3600, then truncates to whole minutes. For 3725, 125
         * seconds remain, which gives 2 minutes.
         */
        static String formatMinutes(int seconds) {
            seconds %= 3600;
            int minutes = seconds / 60;
            return String.valueOf(minutes);
        }

        /**
         * Integer division truncates, so 7199 seconds still gives 1 hour.
         */
        static String formatHours(int seconds) {
            seconds /= 3600;
            return String.valueOf(seconds);
        }
    }

    public void setFundAccount(FundAccountModel fundAccount) {
        this.fundAccount = fundAccount;
        // Rebinds the whole list because the header content depends on fundAccount.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // The header row at position 0 is always counted.
        return items.size() + 1;
    }
}
