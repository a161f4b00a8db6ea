/*
 * List adapter for the gift profile list. Each row reuses or inflates a layout that holds a
 * CommonFeed2_8Child view, then binds the gift's icon, name, one-line introduction and state
 * values to that view.
 */
package app.norberia.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.syvitia.android.fenbevo.ui.commonchildview.CommonFeed2_8Child;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.MeltaVikGiftInfo;

import app.view.adapter.BaseListAdapter;

public class GiftProfileListAdapter extends BaseListAdapter<MeltaVikGiftInfo> {
    public long profileId;
        public Context mContext;
        public boolean isCompact = false; //紧凑型

        public GiftProfileListAdapter(Context context, boolean isCompact, long profileId) {
            super(context);
            this.isCompact = isCompact;
            this.profileId = profileId;
            this.mContext = context;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled convertView is reused without inflating again. The child view is still
            // found by id on each call, and both bind calls run for every row.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.norberia_profile_item, parent, false);
            }
            CommonFeed2_8Child commonFeed2Child = (CommonFeed2_8Child) convertView.findViewById(R.id.common_feed2_8);

            MeltaVikGiftInfo item = (MeltaVikGiftInfo)getItem(position);
            String txtContent = item.getPcIntroduce();
            // Both CRLF and LF breaks become spaces; for example "a\nb" becomes "a b". Null or
            // empty text is passed on unchanged.
            if (!TextUtils.isEmpty(txtContent)){
                txtContent = txtContent.replaceAll("\r\n|\n", " ");
            }
            commonFeed2Child.bindContent(item.getPcIcon(), item.getPcMeldeLorName(),txtContent);
            // The state values are passed as raw numbers, and the child view decides how to show
            // them.
            commonFeed2Child.bindGiftState(item.getIMeldeLorStatus(), item.getIUserReceiveStatus(), item.getILeftMeldeLorNum(), item.getIPointsSpent(), item.getIDiscountPoints());
            return convertView;
        }
    }
