/*
 * Binds a RecyclerView of ConsumeModel spending records, one inflated row per record, and groups
 * the rows by calendar day. Each bind compares a record's timestamp with the record just above it
 * to choose between a date header and a thin divider line. It then fills in the coin icon, the
 * names and a negative coin amount. Records come from the inherited items list, so the grouping
 * follows whatever order that list holds.
 */
package com.syvitia.app.live.ui.profile.adpater;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.ui.widget.recyclerview.BaseListAdapter;
import com.syvitia.app.framework.util.DateFormats;
import com.syvitia.app.framework.util.image.ImageOptions;
import com.syvitia.livecore.model.ConsumeModel;
import com.syvitia.livecore.util.DateUtilsFacade;
import com.syvitia.livecore.util.LiveStringUtils;
import com.syvitia.livecore.util.SharedPreferencesUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

public class BalanceHistoryAdapter extends BaseListAdapter<ConsumeModel, RecyclerView.ViewHolder> {

    private static final String TAG = BalanceHistoryAdapter.class.getSimpleName();

    public BalanceHistoryAdapter(Context mContext){
        super(mContext);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_balance_history_item, parent, false);
        return new BalanceViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        BalanceViewHolder balanceViewHolder = (BalanceViewHolder)holder;

        ConsumeModel consumeModel = items.get(position);

        // getStime is in seconds, and this pattern gives a weekday, month-day and year label,
        // which is shown whenever the row starts a new day.
        String longBalanceDate = DateFormats.formatSecondsPattern(consumeModel.getStime(), "EEE,MM-dd,yyyy");
        //date show
        if (position > 0) {
            String curDate = longBalanceDate;
            ConsumeModel item = items.get(position -1);
            // Timestamps are seconds, so they are scaled by 1000 to milliseconds before the
            // same-day check. The long literal makes the product a long.
            long curD = consumeModel.getStime() * 1000l;
            long lastD = item.getStime() * 1000l;
            boolean isSameTime = DateUtilsFacade.isSameDay(curD, lastD);
            // Only the record just before is compared, so grouping works only when same-day
            // records are adjacent. For example, if records 0 and 1 share a day, row 1 hides its
            // date and shows the divider. Both visibilities are set in each branch because
            // recycled holders keep their previous state.
            if (isSameTime) {
                balanceViewHolder.dateLayout.setVisibility(View.GONE);
                balanceViewHolder.lineLayout.setVisibility(View.VISIBLE);
            } else {
                balanceViewHolder.dateLayout.setVisibility(View.VISIBLE);
                balanceViewHolder.lineLayout.setVisibility(View.GONE);
                balanceViewHolder.dateView.setText(curDate);
            }
        } else {
            // The first row has no predecessor, so it always shows the date header.
            balanceViewHolder.dateLayout.setVisibility(View.VISIBLE);
            balanceViewHolder.lineLayout.setVisibility(View.GONE);
            balanceViewHolder.dateView.setText(longBalanceDate);
        }

        // The icon URL is the image service base from shared preferences with the record's icon
        // path appended directly, adding no separator.
        String iconUrl = SharedPreferencesUtils.getImgServiceUrl(getContext());
        {
            iconUrl += consumeModel.getIconsrc();
        }
        ImageLoader.getInstance().displayImage(iconUrl, balanceViewHolder.coinImage, ImageOptions.getDefaultOptions());
        balanceViewHolder.userInfoLayout.setVisibility(View.VISIBLE);
        balanceViewHolder.coinNameView.setText(consumeModel.getRefname());
        balanceViewHolder.userNameView.setText(consumeModel.getNickname());
        // Every record is shown as a debit: the formatted coin price is prefixed with a minus
        // sign.
        String amount = "-" + LiveStringUtils.getNumberFormat(consumeModel.getCoinprice());
        balanceViewHolder.balanceView.setText(amount);
    }

    /**
     * Looks up the row's views once at creation; dateLayout and lineLayout act as alternatives
     * that onBindViewHolder toggles per row.
     */
    public final class BalanceViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout dateLayout;
        public TextView dateView;
        public ImageView coinImage;
        public TextView coinNameView;
        public TextView userNameView;
        public TextView balanceView;
        public LinearLayout userInfoLayout;
        public LinearLayout lineLayout;

        public BalanceViewHolder(View itemView) {
            super(itemView);
            dateLayout = (LinearLayout) itemView.findViewById(R.id.ll_date);
            dateView = (TextView)itemView.findViewById(R.id.date);
            coinImage = (ImageView)itemView.findViewById(R.id.coin_image);
            coinNameView = (TextView) itemView.findViewById(R.id.coin_name);
            userNameView = (TextView) itemView.findViewById(R.id.user_name);
            balanceView = (TextView)itemView.findViewById(R.id.balance_num);
            userInfoLayout = (LinearLayout) itemView.findViewById(R.id.horizontal_user_info_layout);
            lineLayout = (LinearLayout) itemView.findViewById(R.id.ll_line);
        }
    }
}
