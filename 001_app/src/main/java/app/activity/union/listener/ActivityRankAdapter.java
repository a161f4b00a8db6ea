/*
 * Binds AcMemberStatInfoBean items into a ranked member list. Each row shows the member's avatar,
 * a display name, a join-count line and a rank that starts at 1. The display name prefers the
 * viewer's own remark for that user, then the nickname, then the raw user name.
 */
package app.activity.union.listener;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvitia.android.fenbevo.ui.chat.model.AcMemberStatInfoBean;
import com.syvitia.android.pelvobex.R;
import com.pelvobex.appres.view.widget.AvatarImageView;
import com.pelvobex.appres.view.widget.OfficeTextView;

import app.resources.strings.CoreProvider;
import app.view.adapter.BaseListAdapter;
import app.view.adapter.ViewFinder;

public class ActivityRankAdapter extends BaseListAdapter<AcMemberStatInfoBean> {

    public ActivityRankAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // A recycled row is reused and only a null convertView is inflated, so every field below
        // has to be set on each call or old values would show.
        if (view == null) {
            view = inflater.inflate(R.layout.item_data_activity_rank, parent, false);
        }
        AvatarImageView ivIcon = (AvatarImageView) ViewFinder.findView(view, R.id.img_data_head);
        OfficeTextView txtName = (OfficeTextView) ViewFinder.findView(view, R.id.txt_data_name);
        TextView txtNum = (TextView) ViewFinder.findView(view, R.id.txt_data_num);
        TextView txtRank = (TextView) ViewFinder.findView(view, R.id.txt_data_rank);

        AcMemberStatInfoBean data = getItem(position);
        ivIcon.ma(data.tUserName, data.tSmallHeadImg);
        // 显示自己备注名
        String remark = CoreProvider.getInstance().getContactCache().getRemarkName(data.tUserName);
        if (!TextUtils.isEmpty(remark)) {
            txtName.c(remark, data.tUserName);
        } else if (!TextUtils.isEmpty(data.tNickName)) {
            txtName.c(data.tNickName, data.tUserName);
        } else {
            txtName.c(data.tUserName, data.tUserName);
        }

        txtNum.setText(mContext.getString(R.string.group_activity_txt_time,
                String.valueOf(data.iJoinCount)));
        // Rank comes from list position, so items must already be in rank order; position 0 shows
        // "1." and position 4 shows "5.".
        txtRank.setText(String.valueOf(position + 1) + ".");
        return view;
    }

}
