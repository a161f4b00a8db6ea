/*
 * Renders each member statistics entry as one row of an activity ranking list, showing avatar,
 * display name, join count and a rank number. The rank comes from the row's list position alone,
 * so the adapter's data must already be sorted in ranking order: the item at position 0 shows
 * "1.", position 4 shows "5.".
 */
package com.syvitia.android.fenbevo.ui.activities;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvitia.android.im.core.model.AcMemberStatInfo;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.adpater.SimpleListAdapter;
import com.syvitia.app.framework.lm.adpater.ViewHolders;
import com.syvitia.app.framework.lm.ui.widget.AvatarImageView;
import com.syvitia.app.framework.lm.ui.widget.OfficeTextView;
import com.syvitia.im.core.CoreModuleHolder;

/**
 * 活动排行
 */
public final class DataRankAdapter extends SimpleListAdapter<AcMemberStatInfo> {

    public DataRankAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused when the list passes one in. Otherwise a new row is inflated
        // with attachToRoot false, because the ListView attaches the returned view itself.
        View view = convertView;
        if (view == null) {
            view = inflater.inflate(R.layout.item_data_activity_rank, parent, false);
        }

        // The views are looked up again for new and recycled rows alike. All four are then
        // overwritten below, so a recycled row keeps no data from the item it showed before.
        AvatarImageView imgDataHead = (AvatarImageView) ViewHolders.findView(view, R.id.img_data_head);
        OfficeTextView txtDataNickName = (OfficeTextView) ViewHolders.findView(view, R.id.txt_data_name);
        TextView txtDataNum = (TextView) ViewHolders.findView(view, R.id.txt_data_num);
        TextView txtDataRank = (TextView) ViewHolders.findView(view, R.id.txt_data_rank);

        AcMemberStatInfo statInfo = getItem(position);

        String thumbUrl = statInfo.tSmallHeadImg.pcBuff;
        String name = "";
        imgDataHead.setAvatar(thumbUrl);

        // Prefer the remark name, then the nickname, then the user name
        String remarkName = CoreModuleHolder.getInstance().getContactModule().getRemarkName(statInfo.tUserName.pcBuff);
        // Each branch passes the user name as the identity, so only the visible text changes. An
        // empty remark name with an empty nickname ends on the raw user name.
        if (!TextUtils.isEmpty(remarkName)) {
            name = remarkName;
            txtDataNickName.setTextWithIdentity(name, statInfo.tUserName.pcBuff);
        } else {
            if (!TextUtils.isEmpty(statInfo.tNickName.pcBuff)) {
                name = statInfo.tNickName.pcBuff;
                txtDataNickName.setTextWithIdentity(name, statInfo.tUserName.pcBuff);
            } else {
                name = statInfo.tUserName.pcBuff;
                txtDataNickName.setTextWithIdentity(name, statInfo.tUserName.pcBuff);
            }
        }

        // iJoinCount fills the placeholder of a localized string resource, so a count of 3 shows
        // as that resource's wording for three times.
        txtDataNum.setText(mContext.getString(R.string.group_activity_txt_time, statInfo.iJoinCount));//次

        //排名
        txtDataRank.setText(String.valueOf(position + 1) + ".");


        return view;
    }



}
