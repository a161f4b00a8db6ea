/*
 * Lists who received a points gift. Each ReceiveRecord row shows an avatar, a nickname, the
 * receive time in the date pattern and the reward amount, while a null record turns the row into
 * an empty-state panel with a link to the points screen. Callers steer the rows through the public
 * fields list, isManager, currentUserName and doubleRewardFlag, which getCount and getView read on
 * every call. Each row reuses a holder kept in the view's tag.
 */
package com.syvitia.android.fenbevo.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvitia.android.fenbevo.ui.setting.MyPointsActivity;
import com.syvitia.android.im.core.model.ReceiveRecord;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.ui.widget.AvatarImageView;
import com.syvitia.app.framework.util.DateFormats;

import java.util.List;

/**
 * 红包详情
 */
public final class PointsMeldeLorAdapter extends BaseAdapter {
    public List<ReceiveRecord> list = null;
    /**
     * Hides the cancel text in the empty-state panel, and together with a matching user name it
     * shows the best-luck label.
     */
    public boolean isManager = false;
    private final Context mContext ;
    /**
     * Compared with each record's user name; it must be set before any non-null record is bound,
     * because equals is called on it.
     */
    public String currentUserName;

    /**
     * Parsed as an integer on every bind; a value above zero switches rows to the halved amount
     * and the x2 icon.
     */
    public String doubleRewardFlag;// 是否是双倍奖励

    /**
     * 日期格式
     */
    private static String dateFormat = "yyyy-MM-dd HH:mm";

    public PointsMeldeLorAdapter(Context mContext, List<ReceiveRecord> list){
        this.mContext = mContext;
        this.list = list;
    }

    @Override
    public final int getCount() {
        return list.size();
    }

    @Override
    public final Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        PointsMeldeLorViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new PointsMeldeLorViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_points_gift_bag_list, parent, false);
            viewHolder.contentLayout = (RelativeLayout) convertView.findViewById(R.id.ll_main);
            viewHolder.userNameText = (TextView) convertView.findViewById(R.id.tv_user_name);
            viewHolder.eventDateText = (TextView) convertView.findViewById(R.id.tv_event_date);
            viewHolder.rankingText = (TextView) convertView.findViewById(R.id.tv_ranking);
            viewHolder.topPointsText = (TextView) convertView.findViewById(R.id.tv_top_points);
            viewHolder.avatarView = (AvatarImageView) convertView.findViewById(R.id.iv_avatar);
            viewHolder.cancelText = (TextView) convertView.findViewById(R.id.tv_cacellation);
            viewHolder.checkDetailText = (TextView) convertView.findViewById(R.id.tv_checkpointsdetail);
            viewHolder.nullDataLayout = (RelativeLayout) convertView.findViewById(R.id.ll_null_data);
            viewHolder.divider = convertView.findViewById(R.id.divider);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (PointsMeldeLorViewHolder) convertView.getTag();
        }

        if (position == 0){
            viewHolder.divider.setVisibility(View.GONE);
        } else {
            viewHolder.divider.setVisibility(View.VISIBLE);
        }

        ReceiveRecord record = list.get(position);
        if (null != record) {
            viewHolder.contentLayout.setVisibility(View.VISIBLE);
            viewHolder.nullDataLayout.setVisibility(View.GONE);
            // The group avatar image is used over the personal one whenever it is non-empty.
            if (!TextUtils.isEmpty(record.pcGroupSmallHeadImgUrl)) {
                viewHolder.avatarView.displayAvatar(record.pcUserName, 3, record.pcGroupSmallHeadImgUrl);
            } else {
                viewHolder.avatarView.displayAvatar(record.pcUserName, 3, record.pcSmallHeadImgUrl);
            }
            viewHolder.userNameText.setText(record.pcNickName);
            viewHolder.eventDateText.setText(DateFormats.formatSecondsPattern(record.iReceiveTime, dateFormat));

            // With the flag above zero, the stored reward code is halved by integer division
            // before display: 200 shows as +100 and 7 as +3, with the x2 icon at the start. Both
            // the flag and the code must parse as integers.
            if (!TextUtils.isEmpty(doubleRewardFlag) && Integer.parseInt(doubleRewardFlag) > 0) {// 如果双倍奖励flag > 0
                int rewardCode = Integer.parseInt(record.tGiftInfo.pcRewordCode);
                rewardCode = rewardCode / 2;
                viewHolder.rankingText.setText("+\u200e" +  String.valueOf(rewardCode));
                // 显示双倍奖励图标
                app.compat.RtlCompat.setDrawableResourcesWithIntrinsicBounds(viewHolder.rankingText, R.drawable.ic_gift_christmas_x2, 0,
                        0, 0);
            } else {
                viewHolder.rankingText.setText("+\u200e" + record.tGiftInfo.pcRewordCode);
                // Clears any icon a recycled row kept from a double-reward bind.
                viewHolder.rankingText.setCompoundDrawables(null, null, null, null);
            }

            // The best-luck label shows only when the record belongs to the current user and
            // isManager is true; INVISIBLE keeps its space.
            if (currentUserName.equals(record.pcUserName) && isManager) {
                viewHolder.topPointsText.setText(mContext.getResources().getString(R.string.group_pointsgiftbag_txt_bestluck));
                viewHolder.topPointsText.setVisibility(View.VISIBLE);
            } else {
                viewHolder.topPointsText.setText("");
                viewHolder.topPointsText.setVisibility(View.INVISIBLE);
            }
        } else {
            viewHolder.contentLayout.setVisibility(View.GONE);
            viewHolder.nullDataLayout.setVisibility(View.VISIBLE);
            if (isManager) {
                viewHolder.cancelText.setVisibility(View.GONE);
            } else {
                viewHolder.cancelText.setVisibility(View.VISIBLE);
            }
            // A new listener replaces the previous one on each empty-state bind and opens
            // MyPointsActivity with the adapter's context.
            viewHolder.checkDetailText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MyPointsActivity.start(mContext);
                }
            });
        }
        return convertView;
    }

    final class PointsMeldeLorViewHolder {
        RelativeLayout contentLayout;
        TextView userNameText;
        TextView eventDateText;
        TextView rankingText;
        TextView topPointsText;
        AvatarImageView avatarView;
        TextView cancelText;
        TextView checkDetailText;
        RelativeLayout nullDataLayout;
        View divider;
    }
}
