/*
 * Binds member statistics, whose text fields are read through pcBuff, to rows of the rank-item
 * layout: avatar, display name, join count and a position-based rank. Rows are inflated once and
 * their child views are cached in a ViewHolder tag for reuse.
 */
package com.syvitia.android.fenbevo.ui.activities;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.view.adapter.BaseListAdapter;
import com.syvitia.android.fenbevo.ui.widget.AvatarImageView;
import com.syvitia.android.fenbevo.ui.widget.OfficeTextView;
import com.syvitia.android.im.core.model.AcMemberStatInfo;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.ImCore;
import com.syvitia.im.core.module.contact.ContactModule;

public final class MemberStatAdapter extends BaseListAdapter<AcMemberStatInfo> {

    public MemberStatAdapter(final Context context) {
        super(context);
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.data_activity_rank_item,parent,false);
            holder = new ViewHolder();
            holder.headView = (AvatarImageView) convertView.findViewById(R.id.img_data_head);
            holder.nameView = (OfficeTextView) convertView.findViewById(R.id.txt_data_name);
            holder.numView = (TextView) convertView.findViewById(R.id.txt_data_num);
            holder.rankView = (TextView) convertView.findViewById(R.id.txt_data_rank);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }

        AcMemberStatInfo item = getItem(position);

        // tSmallHeadImg, tUserName and tNickName are each dereferenced for pcBuff, so each must be
        // non-null or binding throws NullPointerException.
        holder.headView.showCachedAvatar(3,item.tSmallHeadImg.pcBuff,"");


        ImCore.getInstance().getContactModule();
        String remark = ContactModule.getRemark(item.tUserName.pcBuff);
        // Name priority: contact remark, then nickname, then user name; the user name is always
        // the second argument.
        if (!TextUtils.isEmpty(remark)){
            holder.nameView.setNameByLabel(remark,item.tUserName.pcBuff);
        }else if (!TextUtils.isEmpty(item.tNickName.pcBuff)){
            holder.nameView.setNameByLabel(item.tNickName.pcBuff,item.tUserName.pcBuff);
        }else {
            holder.nameView.setNameByLabel(item.tUserName.pcBuff,item.tUserName.pcBuff);
        }

        // 次
        holder.numView.setText(mContext.getString(R.string.group_activity_txt_time,item.iJoinCount));
        // Rank comes from position alone, with no sorting here: position 0 shows "1." and position
        // 9 shows "10.".
        holder.rankView.setText(String.valueOf(position+1)+".");
        return convertView;
    }
    /**
     * Caches the row's child views; it is stored as the row's tag and read back when convertView
     * is recycled.
     */
    public final class ViewHolder{
        public AvatarImageView headView;
        public OfficeTextView nameView;
        public TextView numView;
        public TextView rankView;
    }
}
