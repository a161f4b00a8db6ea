/*
 * Renders one row per member in a read-only activity ranking: an avatar, a display name, the join
 * count and a rank label. The rank comes from the row position, so the caller must hand over a
 * list that is already sorted; UnionActivityDataRankSimpleActivity sorts by join count before it
 * calls replaceAll2.
 */
package com.syvitia.android.fenbevo.ui.activities;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvitia.android.fenbevo.ui.chat.model.AcMemberStatInfoBean;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.adpater.SimpleListAdapter;
import com.syvitia.app.framework.lm.adpater.ViewHolders;
import com.syvitia.app.framework.lm.ui.widget.AvatarImageView;
import com.syvitia.app.framework.lm.ui.widget.OfficeTextView;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.module.contact.ContactModule;

/**
 * 活动天数排行
 */
public final class DataRankSimpleAdapter extends SimpleListAdapter<AcMemberStatInfoBean> {

    public DataRankSimpleAdapter(final Context context) {
        super(context);
    }

    @Override
    public final View getView(final int position, View convertView, final ViewGroup parent) {
        // A recycled row is reused as it is, and every child view is rebound below, so nothing
        // from the previous member stays on screen.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_data_activity_rank, parent, false);
        }

        AvatarImageView head = (AvatarImageView) ViewHolders.findView(convertView, R.id.img_data_head);
        OfficeTextView name = (OfficeTextView) ViewHolders.findView(convertView, R.id.txt_data_name);
        TextView num = (TextView) ViewHolders.findView(convertView, R.id.txt_data_num);
        TextView rank = (TextView) ViewHolders.findView(convertView, R.id.txt_data_rank);

        AcMemberStatInfoBean statInfoBean = getItem(position);
        head.setAvatar(statInfoBean.tSmallHeadImg);
        
        CoreModuleHolder.getInstance().getContactModule();
        // The name is the local contact remark, then the nickname, then the raw user name, and the
        // user name is always passed as the identity argument. Example: with no remark and an
        // empty nickname, the row shows the user name itself.
        String remark = ContactModule.getRemark(statInfoBean.tUserName);
        if (!TextUtils.isEmpty(remark)) {
            name.setTextWithIdentity(remark, statInfoBean.tUserName);
        }else if (!TextUtils.isEmpty(statInfoBean.tNickName)) {
            name.setTextWithIdentity(statInfoBean.tNickName, statInfoBean.tUserName);
        } else {
            name.setTextWithIdentity(statInfoBean.tUserName, statInfoBean.tUserName);
        }


        num.setText(mContext.getString(R.string.group_activity_txt_time, String.valueOf(statInfoBean.iJoinCount)));

        // Position 0 becomes "1." and position 4 becomes "5.".
        rank.setText(String.valueOf(position + 1) + ".");

        return convertView;
    }
}
