/*
 * Binds AcMemberStatInfo items into the same ranked member row as the bean-based adapter, reading
 * each string field through its pcBuff. Each row shows the avatar, a display name, a join-count
 * line and a rank taken from list position plus one. The display name falls back from the viewer's
 * remark to the nickname to the user name.
 */
package app.activity.union.listener;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvitia.android.im.core.model.AcMemberStatInfo;
import com.syvitia.android.pelvobex.R;
import com.pelvobex.appres.view.widget.AvatarImageView;
import com.pelvobex.appres.view.widget.OfficeTextView;

import app.resources.strings.CoreProvider;
import app.view.adapter.BaseListAdapter;
import app.view.adapter.ViewFinder;

public class ActivityStatAdapter extends BaseListAdapter<AcMemberStatInfo> {

    public ActivityStatAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // Only a null convertView is inflated; recycled rows get every field set again below.
        if (view == null) {
            view = inflater.inflate(R.layout.item_data_activity_rank, parent, false);
        }
        AvatarImageView ivIcon = (AvatarImageView) ViewFinder.findView(view, R.id.img_data_head);
        OfficeTextView txtName = (OfficeTextView) ViewFinder.findView(view, R.id.txt_data_name);
        TextView txtNum = (TextView) ViewFinder.findView(view, R.id.txt_data_num);
        TextView txtRank = (TextView) ViewFinder.findView(view, R.id.txt_data_rank);

        AcMemberStatInfo data = getItem(position);
        ivIcon.ma(data.tUserName.pcBuff, data.tSmallHeadImg.pcBuff);
        // 显示自己备注名
        String remark = CoreProvider.getInstance().getContactCache().getRemarkName(data.tUserName.pcBuff);
        if (!TextUtils.isEmpty(remark)) {
            txtName.c(remark, data.tUserName.pcBuff);
        } else if (!TextUtils.isEmpty(data.tNickName.pcBuff)) {
            txtName.c(data.tNickName.pcBuff, data.tUserName.pcBuff);
        } else {
            txtName.c(data.tUserName.pcBuff, data.tUserName.pcBuff);
        }

        // Unlike the bean adapter, the join count goes into the format resource as a Long, not as
        // a String.
        txtNum.setText(mContext.getString(R.string.group_activity_txt_time,
                Long.valueOf(data.iJoinCount)));
        // Position 0 shows "1.", so the list order is the ranking.
        txtRank.setText(String.valueOf(position + 1) + ".");
        return view;
    }

}
