/*
 * RecyclerView adapter that renders a list of MeltaVikGiftInfo gifts. Each row inflates one item
 * layout, keeps its text views in a GiftViewHolder and fills them from the gift at bind time. Each
 * holder gets the adapter's item click listener when it is created, and reports clicks with the
 * position saved by its latest bind. A row shows the gift name with an optional badge, a one-line
 * introduction, one status view, the remaining time with its unit, and the received and remaining
 * counts.
 */
package app.norberia.ui;

import android.content.Context;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.MeltaVikGiftInfo;

import com.syvitia.app.framework.lm.ui.widget.recyclerview.BaseListAdapter;
import app.util.DisplayUtils;
import app.util.TimeUtils;

public class GiftInGameAdapter extends BaseListAdapter<MeltaVikGiftInfo, RecyclerView.ViewHolder> {

    public GiftInGameAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false applies the row layout's params and
        // leaves attaching the view to the RecyclerView.
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_gift_in_game_profile, parent, false);
        GiftViewHolder vh = new GiftViewHolder(v);
        // The listener is read once, when the holder is created, so existing holders keep whatever
        // listener was set at that moment.
        vh.setListener(itemClickListener);
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MeltaVikGiftInfo gift = items.get(position);
        // The cast always succeeds because onCreateViewHolder creates only GiftViewHolder
        // instances, whatever the view type.
        GiftViewHolder h = (GiftViewHolder)holder;
        h.bindGift(gift, position);
    }

    /**
     * Holds one row's views, found once in the constructor so binding needs no lookups, and passes
     * row clicks on with the stored position.
     */
    public class GiftViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        public TextView giftNameView;
        public TextView giftInfoView;
        public TextView scorePriceView;
        public TextView isFreeView;
        public TextView isOverView;
        public TextView noLeftView;
        public TextView timeLeftCountView;
        public TextView timeLeftUnitView;
        public TextView receivedCountView;
        public TextView leftCountView;

        public BaseListAdapter.ItemClickListener mListener;
        /**
         * Set by each bindGift call and handed to the listener on click.
         */
        public int position;

        public GiftViewHolder(View itemView){
            super(itemView);
            giftNameView = (TextView)itemView.findViewById(R.id.txt_gift_name);
            giftInfoView = (TextView)itemView.findViewById(R.id.txt_gift_info);
            scorePriceView = (TextView)itemView.findViewById(R.id.txt_score_price);

            isFreeView = (TextView)itemView.findViewById(R.id.txt_isfree);
            isOverView = (TextView)itemView.findViewById(R.id.txt_isover);
            noLeftView = (TextView)itemView.findViewById(R.id.txt_noleft);

            timeLeftCountView = (TextView)itemView.findViewById(R.id.tv_time_left_count);
            timeLeftUnitView = (TextView)itemView.findViewById(R.id.tv_time_left_unit);

            receivedCountView = (TextView)itemView.findViewById(R.id.tv_received_count);
            leftCountView = (TextView)itemView.findViewById(R.id.tv_left_count);
        }

        public void bindGift(final MeltaVikGiftInfo gift, final int position){
            this.position = position;
            giftNameView.setText(gift.getPcMeldeLorName());
            // A receive flag of 1 puts the bind-only icon at the end of the name with 8 dp of
            // padding. Any other value clears the drawables and the padding, because a recycled
            // row keeps whatever a previous gift set.
            if (gift.getIReceiveFlag() == 1) {
                // From API 17 the relative variant is used, so the end drawable follows layout
                // direction: right in left-to-right, left in right-to-left. Older versions have
                // only left and right.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    giftNameView.setCompoundDrawablesRelativeWithIntrinsicBounds(0,0,R.drawable.gift_bind_user_only_icon,0);
                } else {
                    giftNameView.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.gift_bind_user_only_icon,0);
                }
                giftNameView.setCompoundDrawablePadding(DisplayUtils.dpToPx(8f));
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    giftNameView.setCompoundDrawablesRelativeWithIntrinsicBounds(0,0,0,0);
                } else {
                    giftNameView.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
                }
                giftNameView.setCompoundDrawablePadding(0);
            }

            // Both CRLF and LF breaks become spaces so the introduction reads as one line; for
            // example "Day 1\r\nDay 2" shows "Day 1 Day 2". Null or empty text clears the view so
            // a recycled row shows no old text.
            if (!TextUtils.isEmpty(gift.getPcIntroduce())) {
                giftInfoView.setText(gift.getPcIntroduce().replaceAll("\r\n|\n", " "));
            }else {
                giftInfoView.setText("");
            }

            // All four status views are hidden first and exactly one is shown below, so a recycled
            // row never keeps the status of its previous gift.
            noLeftView.setVisibility(View.GONE);
            isOverView.setVisibility(View.GONE);
            isFreeView.setVisibility(View.GONE);
            scorePriceView.setVisibility(View.GONE);

            // The received check comes first, so a gift the user already has shows the received
            // text whatever its stock or price.
            if (gift.getIUserReceiveStatus() == 1) { // Received
                isOverView.setVisibility(View.VISIBLE);
                isOverView.setText(R.string.store_btn_havegot);
            } else if (gift.getILeftMeldeLorNum() > 0) {
                if (gift.getIPointsSpent() > 0) {
                    if (gift.getIDiscountPoints() > 0) { // If the gift is on a special sale.
                        scorePriceView.setText(String.valueOf(gift.getIDiscountPoints())); // Display the price after the discount.
                    } else {
                        scorePriceView.setText(String.valueOf(gift.getIPointsSpent())); // Display the original price (points).
                    }
                    scorePriceView.setVisibility(View.VISIBLE);
                } else { // points = 0 Free gift
                    isFreeView.setVisibility(View.VISIBLE);
                }
            } else {
                noLeftView.setVisibility(View.VISIBLE);
            }

            updateTimeLeft(gift);

            receivedCountView.setText(mContext.getString(R.string.store_txt_getit, String.valueOf(gift.getIReceivedMeldeLorNum())));
            leftCountView.setText(mContext.getString(R.string.store_txt_remain, String.valueOf(gift.getILeftMeldeLorNum())));
        }

        public void setListener(BaseListAdapter.ItemClickListener listener) {
            this.mListener = listener;
            this.itemView.setOnClickListener(this);
        }

        /**
         * Status 4 shows the ended text with an empty count. Any other status counts the seconds
         * from TimeUtils.currentSeconds up to the unshelve time.
         */
        public final void updateTimeLeft(MeltaVikGiftInfo gift) {
            if (gift.getIMeldeLorStatus() == 4) { // Gift has ended
                timeLeftCountView.setText("");
                timeLeftUnitView.setText(R.string.store_txt_hasended);
            } else {
                long left = gift.getIUnShelveTime() - TimeUtils.currentSeconds(); // Remaining seconds
                // A time already passed is clamped to 0, which falls into the minutes branch and
                // shows 0 minutes.
                if(left < 0) { left = 0; }
                // The whole hours choose the unit: 24 or more shows days, 0 shows minutes,
                // anything else shows hours, and every value is rounded down. For example, 90000 s
                // is 25 h and shows 1 day, 7200 s shows 2 hours, and 3599 s is 0 h and shows 59
                // minutes.
                int hours = (int) (left / 3600); // Hour
                if (hours >= 24) { // Left time more than 1 day
                    timeLeftCountView.setText(String.valueOf(hours / 24));
                    timeLeftUnitView.setText(R.string.store_txt_dayleft);
                } else if (hours == 0) { // Left time in minute
                    timeLeftCountView.setText(String.valueOf(left / 60));
                    timeLeftUnitView.setText(R.string.store_txt_minleft);
                } else { // Left time in hour
                    timeLeftCountView.setText(String.valueOf(hours));
                    timeLeftUnitView.setText(R.string.store_txt_hourleft);
                }
            }
        }

        @Override
        public void onClick(View v) {
            // A click does nothing until a non-null listener has been set.
            if (mListener != null) {
                mListener.onItemClick(v, position);
            }
        }
    }
}
