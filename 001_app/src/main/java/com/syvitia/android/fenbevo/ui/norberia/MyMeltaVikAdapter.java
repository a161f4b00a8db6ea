/*
 * Lists the gifts the user has received, using the same row layout as the store list. Each row
 * shows the icon, the name and a "bought at" line built from the receive time. All four status
 * labels are hidden because they do not apply to gifts already received.
 */
package com.syvitia.android.fenbevo.ui.norberia;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvitia.android.fenbevo.utils.TimeUtils;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.adpater.SimpleListAdapter;
import com.syvitia.app.framework.lm.adpater.ViewHolders;
import com.syvitia.app.framework.lm.ui.widget.AvatarImageView;
import com.syvitia.im.core.dao.model.MyMeltaVikGift;

public final class MyMeltaVikAdapter extends SimpleListAdapter<MyMeltaVikGift> {
    public MyMeltaVikAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        // Recycled rows are reused, so each view is reset below rather than only when the row is
        // inflated.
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

        MyMeltaVikGift info = getItem(position);

        String imgUrl = info.getPcIcon();
        if (!TextUtils.isEmpty(imgUrl)) {
            giftImage.loadAvatarWithType(imgUrl, R.drawable.game_default_head);
        } else {
            giftImage.loadAvatarWithType(null, R.drawable.game_default_head);
        }
        giftName.setText(info.getPcMeldeLorName());
        // The receive time is formatted by TimeUtils.formatDateTime and placed into the buytime
        // string.
        giftTime.setText(mContext.getString(R.string.store_txt_buytime, TimeUtils.formatDateTime(info.getIReceiveTime())));

        // These labels are always hidden here, which also clears any left visible in a recycled
        // row.
        giftNoLeft.setVisibility(View.GONE);
        giftPrice.setVisibility(View.GONE);
        giftFree.setVisibility(View.GONE);
        giftOver.setVisibility(View.GONE);
        return view;
    }
}
