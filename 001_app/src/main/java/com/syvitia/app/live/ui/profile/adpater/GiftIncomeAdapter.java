/*
 * Lists GiftIncome records grouped by day: a row shows a date header when it is the first row or
 * its day differs from the row before, and a divider line otherwise. Each row then loads the gift
 * icon through Universal Image Loader from the image service URL plus the item's icon path, and
 * shows gift name, sender nickname and earning. Grouping compares only neighbouring items, so
 * headers come out right only when items are already ordered by time; otherwise one day can get
 * several headers.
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
import com.syvitia.livecore.model.GiftIncome;
import com.syvitia.livecore.util.DateUtilsFacade;
import com.syvitia.livecore.util.LiveStringUtils;
import com.syvitia.livecore.util.SharedPreferencesUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

public final class GiftIncomeAdapter extends BaseListAdapter<GiftIncome, RecyclerView.ViewHolder> {
    public GiftIncomeAdapter(Context context) {
        super(context);
    }
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new GiftIncomeViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_live_profit_credit_item, viewGroup, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        GiftIncomeViewHolder giftIncomeViewHolder=((GiftIncomeViewHolder)holder);
        GiftIncome giftIncome = items.get(position);
        // Header and divider are both set in every branch because holders are recycled between
        // rows with and without headers.
        if(position>0){
            GiftIncome logs = items.get(position - 1);
            // stime is in seconds and is scaled to milliseconds for isSameDay; the long literal
            // makes the product long, so a seconds value around 1.7 billion does not overflow int
            // arithmetic.
            if(DateUtilsFacade.isSameDay(giftIncome.getStime()*1000L,logs.getStime()*1000L)){
                giftIncomeViewHolder.dateLayout.setVisibility(View.GONE);
                giftIncomeViewHolder.dividerLine.setVisibility(View.VISIBLE);
            }else{
                giftIncomeViewHolder.dateLayout.setVisibility(View.VISIBLE);
                giftIncomeViewHolder.dividerLine.setVisibility(View.GONE);
                // formatSecondsPattern takes stime still in seconds; the pattern gives abbreviated
                // weekday, then month-day, then four-digit year, separated by commas.
                giftIncomeViewHolder.dateText.setText(DateFormats.formatSecondsPattern(giftIncome.getStime(),"EEE,MM-dd,yyyy"));
            }
        }else{
            giftIncomeViewHolder.dateLayout.setVisibility(View.VISIBLE);
            giftIncomeViewHolder.dividerLine.setVisibility(View.GONE);
            giftIncomeViewHolder.dateText.setText(DateFormats.formatSecondsPattern(giftIncome.getStime(),"EEE,MM-dd,yyyy"));
        }
        // Plain concatenation: no separator is added between the service URL and the icon path.
        String imgUrl = SharedPreferencesUtils.getImgServiceUrl(getContext()) + giftIncome.getIconsrc();
        ImageLoader.getInstance().displayImage(imgUrl, giftIncomeViewHolder.coinImage, ImageOptions.getDisplayOptions());
        giftIncomeViewHolder.coinNameText.setText(giftIncome.getRefname());
        giftIncomeViewHolder.userNameText.setText(giftIncome.getNickname());
        // "+" and a left-to-right mark go before the formatted earning so the sign stays in front
        // of the number in right-to-left layouts.
        giftIncomeViewHolder.balanceNumText.setText("+\u200e"+LiveStringUtils.getNumberFormat(giftIncome.getEarning()));
    }
    public final class GiftIncomeViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout dateLayout;
        public TextView dateText;
        
        public ImageView coinImage;
        public TextView coinNameText;
        public TextView userNameText;
        public TextView balanceNumText;
        
        public LinearLayout horizontalUserInfoLayout;
        public View dividerLine;
        public GiftIncomeViewHolder(View itemView) {
            super(itemView);
            dateLayout=(LinearLayout)itemView.findViewById(R.id.ll_date);
            dateText=(TextView)itemView.findViewById(R.id.date);

            coinImage=(ImageView)itemView.findViewById(R.id.coin_image);
            coinNameText=(TextView)itemView.findViewById(R.id.coin_name);
            userNameText=(TextView)itemView.findViewById(R.id.user_name);
            balanceNumText=(TextView)itemView.findViewById(R.id.balance_num);

            horizontalUserInfoLayout=(LinearLayout)itemView.findViewById(R.id.horizontal_user_info_layout);
            dividerLine=itemView.findViewById(R.id.ll_line);
        }
    }
}
