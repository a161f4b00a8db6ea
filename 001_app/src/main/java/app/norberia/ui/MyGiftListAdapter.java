/*
 * Lists the user's owned gifts, each row showing icon, name and localized receive time, and reuses
 * rows passed in as convertView. A top spacer is shown on the first row and a bottom spacer on the
 * last.
 */
package app.norberia.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.MyMeltaVikGift;
import com.pelvobex.appres.view.CommonFeed2_7;

import album.media.TimeFormatUtil;
import app.view.adapter.BaseListAdapter;

public class MyGiftListAdapter extends BaseListAdapter<MyMeltaVikGift> {

    public MyGiftListAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated only when none is recycled, so the views below must be reset on
        // every call.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.norberia_my_gift_list_item, parent, false);
        }

        View v_top = (View) convertView.findViewById(R.id.v_top);
        CommonFeed2_7 common_feed2_7 = (CommonFeed2_7) convertView.findViewById(R.id.common_feed2_7);
        View v_bottom = (View) convertView.findViewById(R.id.v_bottom);

        MyMeltaVikGift gift = getItem(position);

        common_feed2_7.setContent(gift.getPcIcon(), gift.getPcMeldeLorName(),
                mContext.getString(R.string.store_txt_buytime, TimeFormatUtil.formatDateTime(gift.getIReceiveTime())));

        // The first branch wins, so with a single item, position 0 shows the top spacer and hides
        // the bottom one.
        if (position == 0)  {
            v_top.setVisibility(View.VISIBLE);
            v_bottom.setVisibility(View.GONE);
        } else if (position == getCount() - 1) {
            v_top.setVisibility(View.GONE);
            v_bottom.setVisibility(View.VISIBLE);
        } else {
            v_top.setVisibility(View.GONE);
            v_bottom.setVisibility(View.GONE);
        }

        return convertView;
    }
}
