/*
 * Turns each gift into one row of a list built from norberia_profile_item, reusing recycled rows.
 * Each row shows the gift's icon, its name, an optional receive-flag icon, a one-line intro and an
 * optional "new" marker. It also shows exactly one status label: ended, already received, a points
 * price, free, or none left. The two constructor flags decide the "new" marker once for the whole
 * list.
 */
package com.syvitia.android.fenbevo.ui.norberia;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.adpater.SimpleListAdapter;
import com.syvitia.app.framework.lm.adpater.ViewHolders;
import com.syvitia.app.framework.lm.ui.widget.AvatarImageView;
import com.syvitia.im.core.dao.model.MeltaVikGiftInfo;
import com.syvitia.util2.ScreenUtil;

public final class MeltaVikAdapter extends SimpleListAdapter<MeltaVikGiftInfo> {

    private Context mContext;
    /**
     * Together with newTimeThreshold, this gates the "new" marker for every row; both are fixed at
     * construction.
     */
    private boolean showNewFlag = false;
    /**
     * Compared with each gift's shelve time; a value of 0 turns the marker off even when
     * showNewFlag is true.
     */
    private long newTimeThreshold;

    public MeltaVikAdapter(Context context, boolean showNewFlag, long newTimeThres) {
        super(context);

        this.showNewFlag = showNewFlag;
        newTimeThreshold = newTimeThres;

        this.mContext = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        // A recycled row is reused as is, so every view below is set on each call; otherwise
        // values from an earlier row would remain.
        if (view == null) {
            view = inflater.inflate(R.layout.norberia_profile_item, parent, false);
        }

        AvatarImageView giftImage = ViewHolders.findView(view, R.id.img_gift_head);
        TextView giftName = ViewHolders.findView(view, R.id.txt_gift_name);
        TextView giftTime = ViewHolders.findView(view, R.id.txt_gift_info);
        TextView giftPrice = ViewHolders.findView(view, R.id.txt_score_price);
        TextView giftFree = ViewHolders.findView(view, R.id.txt_isfree);
        TextView giftOver = ViewHolders.findView(view, R.id.txt_isover);
        TextView giftNoLeft = ViewHolders.findView(view, R.id.txt_noleft);

        ImageView giftRedPoint = ViewHolders.findView(view, R.id.img_gift_head_new);

        MeltaVikGiftInfo info = getItem(position);

        String imgUrl = info.getPcIcon();
        // An empty or null URL passes null, so the loader is given only the default head drawable.
        if (!TextUtils.isEmpty(imgUrl)) {
            giftImage.loadAvatarWithType(imgUrl, R.drawable.game_default_head);
        } else {
            giftImage.loadAvatarWithType(null, R.drawable.game_default_head);
        }
        giftName.setText(info.getPcMeldeLorName());
        // When the receive flag is 1, an icon is placed at the end of the name with 8dp padding.
        // Otherwise the icon and padding are cleared, because a recycled row may still carry them.
        if (info.getIReceiveFlag() == 1) {
            // The relative variant, available from API 17, puts the icon on the end side so it
            // follows RTL layouts; older releases fall back to the right side.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                giftName.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.gift_bind_user_only_icon, 0);
            } else {
                giftName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.gift_bind_user_only_icon, 0);
            }
            giftName.setCompoundDrawablePadding(ScreenUtil.dpToPx(8.0F));
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                giftName.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
            } else {
                giftName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
            giftName.setCompoundDrawablePadding(0);
        }

        if (!TextUtils.isEmpty(info.getPcIntroduce())) {
            // CRLF and LF line breaks both become spaces, so "a\r\nb" shows as "a b" on a single
            // line.
            giftTime.setText(info.getPcIntroduce().replaceAll("\r\n|\n", " "));
        } else {
            giftTime.setText("");
        }

        giftRedPoint.setVisibility(View.GONE);
        // The marker appears only when the flag is on, the threshold is non-zero and the shelve
        // time is at or after it; with threshold 1000 and shelve time 1200 it is visible.
        if (showNewFlag && newTimeThreshold != 0
                && info.getIShelveTime() >= newTimeThreshold) {
            giftRedPoint.setVisibility(View.VISIBLE);
        } else {
            giftRedPoint.setVisibility(View.GONE);
        }

        // Status 4 shows the "has ended" text and hides the other three labels, whatever the stock
        // or receive state.
        if (info.getIMeldeLorStatus().longValue() == 4L) {
            giftPrice.setVisibility(View.GONE);
            giftFree.setVisibility(View.GONE);
            giftNoLeft.setVisibility(View.GONE);
            giftOver.setVisibility(View.VISIBLE);
            giftOver.setText(R.string.store_txt_hasended);
        } else {
            // All four labels are hidden first so that the branches below make exactly one of them
            // visible.
            giftNoLeft.setVisibility(View.GONE);
            giftOver.setVisibility(View.GONE);
            giftFree.setVisibility(View.GONE);
            giftPrice.setVisibility(View.GONE);

            // An earlier receipt takes priority over stock. Otherwise, with 5 left and 20 points
            // the price shows "20", with 5 left and 0 points "free" shows, and with 0 left "none
            // left" shows.
            if (info.getIUserReceiveStatus().longValue() == 1) {
                giftOver.setVisibility(View.VISIBLE);
                giftOver.setText(R.string.store_btn_havegot);
            } else {
                if (info.getILeftMeldeLorNum() > 0) {
                    if (info.getIPointsSpent() > 0) {
                        giftPrice.setText(String.valueOf(info.getIPointsSpent()));
                        giftPrice.setVisibility(View.VISIBLE);
                    } else {
                        giftFree.setVisibility(View.VISIBLE);
                    }
                } else {
                    giftNoLeft.setVisibility(View.VISIBLE);
                }
            }
        }
        return view;
    }

}
