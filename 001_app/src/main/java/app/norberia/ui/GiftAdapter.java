/*
 * RecyclerView adapter that shows MeltaVikGiftInfo items in inflated norberia_profile_item rows.
 * onCreateViewHolder wires each new holder to the adapter's item click listener. onBindViewHolder
 * stores the row position in the holder and hands the item, the highlight flag and the user id to
 * GiftViewHolder.bind, which fills a CommonFeed2_8Child view. A tap travels from the row view
 * through the holder back to that listener, carrying the stored position.
 */
package app.norberia.ui;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syvitia.app.framework.lm.ui.widget.recyclerview.BaseListAdapter;

import com.syvitia.android.fenbevo.ui.commonchildview.CommonFeed2_8Child;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.MeltaVikGiftInfo;

public class GiftAdapter extends BaseListAdapter<MeltaVikGiftInfo, RecyclerView.ViewHolder> {

    /**
     * Set from the constructor and passed to every bind.
     */
    public boolean mHighlight = false;
    public long mUserId = 0;

    public GiftAdapter(Context context,boolean bHighLight, long userId ) {
        super(context);
        mHighlight = bHighLight;
        mUserId = userId;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder2, int i) {
        MeltaVikGiftInfo info = items.get(i);
        GiftViewHolder holder = (GiftViewHolder) viewHolder2;
        // Holders are reused across rows, so the position is refreshed on each bind. The click
        // then reports the row currently shown.
        holder.position = i;
        holder.bind(info, mHighlight, mUserId);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.norberia_profile_item, viewGroup, false);
        GiftViewHolder viewHolder = new GiftViewHolder(view);
        // The listener is copied into the holder when the holder is created. A listener set on the
        // adapter later does not reach holders that already exist.
        viewHolder.setClickListener(itemClickListener);
        return viewHolder;
    }



    /**
     * Row holder that keeps the bound position and forwards taps on the whole row to an
     * ItemClickListener.
     */
    public static class GiftViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        /**
         * Index of the last bound item, used as the click position.
         */
        public int position;
        public CommonFeed2_8Child feedView;

        public BaseListAdapter.ItemClickListener mListener;

        public GiftViewHolder(View itemView) {
            super(itemView);
            // The row layout must contain a CommonFeed2_8Child with id common_feed2_8 for bind to
            // work.
            feedView  = (CommonFeed2_8Child) itemView.findViewById(R.id.common_feed2_8);

        }

        public void bind(MeltaVikGiftInfo giftInfo, boolean bHighLight, long userId) {

            String pcIntroduce = giftInfo.getPcIntroduce();
            String pcItem = "";

            String intro = "";
            // Each CRLF or LF becomes one space, because the alternation tries \r\n first. For
            // example a\r\nb\nc becomes a b c.
            if (!TextUtils.isEmpty(pcIntroduce))
            {
                pcItem = pcIntroduce.replaceAll("\r\n|\n", " ");
                intro = pcItem;
            }
            else
            {
                // An empty or null intro is passed through unchanged.
                intro = pcIntroduce;
            }
            feedView.setContent(
                    giftInfo.getPcIcon(),
                    giftInfo.getPcMeldeLorName(),
                    intro
            );
            // The five status and point values are handed on as they are, and the feed view
            // decides how to show them.
            feedView.setGiftStatus(
                    giftInfo.getIMeldeLorStatus(),
                    giftInfo.getIUserReceiveStatus(),
                    giftInfo.getILeftMeldeLorNum(),
                    giftInfo.getIPointsSpent(),
                    giftInfo.getIDiscountPoints()
            );
        }

        public void setClickListener(BaseListAdapter.ItemClickListener listener) {
            this.mListener = listener;
            // The holder itself becomes the row's click listener.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // With no listener set, taps are ignored.
            if (mListener != null) {
                mListener.onItemClick(view, position);
            }
        }
    }
}
