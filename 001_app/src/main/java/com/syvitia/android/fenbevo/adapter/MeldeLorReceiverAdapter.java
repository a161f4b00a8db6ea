/*
 * Binds ReceiveRecord entries to rows that show the receiver's rank, name, avatar, receive time
 * and a gift code. The code is shown in full when the record's public-left time is zero or when
 * the adapter was built with showCode true. Otherwise the code is masked and a countdown to when
 * it becomes public is shown.
 */
package com.syvitia.android.fenbevo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvitia.android.fenbevo.utils.ChatTextUtils;
import com.syvitia.android.im.core.model.ReceiveRecord;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.adpater.SimpleListAdapter;
import com.syvitia.app.framework.lm.adpater.ViewHolders;
import com.syvitia.app.framework.lm.ui.widget.AvatarImageView;
import com.syvitia.im.core.module.contact.lookup.ContactLookup;

import java.util.Locale;

public final class MeldeLorReceiverAdapter extends SimpleListAdapter<ReceiveRecord> {

    private boolean showCode; //是否直接显示兑换码

    public MeldeLorReceiverAdapter(Context context, boolean showCode) {
        super(context);
        this.showCode = showCode;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated without a parent, so the layout_ attributes on the root of the row layout
            // are not applied from a parent.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_meldelor_receiver_item, null);
        }
        TextView positionTxt = (TextView) ViewHolders.findView(convertView, R.id.tv_position);
        TextView nameTxt = (TextView) ViewHolders.findView(convertView, R.id.tv_receiver_txt);
        TextView timeTxt = (TextView) ViewHolders.findView(convertView, R.id.tv_receiver_time);
        TextView codeTxt = (TextView) ViewHolders.findView(convertView, R.id.tv_code);
        TextView openTimeTxt = (TextView) ViewHolders.findView(convertView, R.id.tv_open_time);
        AvatarImageView avatarView = (AvatarImageView) ViewHolders.findView(convertView, R.id.avatar_giftbagr);

        ReceiveRecord item = getItem(position);
        //领取时间
        timeTxt.setText(ChatTextUtils.formatTimestampShort(item.iReceiveTime, mContext, R.string.date_yesterday));
        //领取排名
        positionTxt.setText(String.valueOf(position + 1) + ".");
        //领取人名字
        nameTxt.setText(ContactLookup.resolveDisplayName(item.pcUserName, item.pcNickName));
        //设置头像
        avatarView.displayAvatar(item.pcUserName, 3, item.pcSmallHeadImgUrl);

        // Both branches set the code text, its color and the open-time view's visibility, so a
        // recycled row never keeps the state from its previous item.
        if (item.iPublicLeftTime == 0 || showCode) {
            codeTxt.setText(item.tGiftInfo.pcRewordCode);
            codeTxt.setTextColor(mContext.getResources().getColor(R.color.union_meldelor_bg));
            openTimeTxt.setVisibility(View.GONE);
        } else {
            // A fixed string of asterisks replaces the real code, and the open-time view is shown
            // only in this branch.
            String codeEncrypt = "********";
            codeTxt.setText(codeEncrypt);
            codeTxt.setTextColor(mContext.getResources().getColor(R.color.tip_text_A_color));
            openTimeTxt.setVisibility(View.VISIBLE);
            //显示剩余公开时间
            String time = String.format(Locale.ENGLISH, "%02d:%02d",
                    item.iPublicLeftTime / 3600, item.iPublicLeftTime % 3600 / 60);
            // The left time is split as seconds into hours and minutes, and leftover seconds are
            // dropped. For example, 5400 gives "01:30" and 59 gives "00:00".
            openTimeTxt.setText(mContext.getString(R.string.group_txt_timeleft, time));
        }
        return convertView;
    }
}
