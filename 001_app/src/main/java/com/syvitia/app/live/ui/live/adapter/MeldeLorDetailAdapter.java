/*
 * Lists the members of a group gift-bag payout in a ListView: avatar, nickname, coins received,
 * time, and a best-luck label for the top member. A null entry in the list draws an empty-state
 * layout instead of a member row. Rows reuse their views through a ViewHolder kept in the tag, so
 * every branch resets what it shows.
 */
package com.syvitia.app.live.ui.live.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.ui.widget.AvatarImageView;
import com.syvitia.app.framework.util.DateFormats;
import com.syvitia.livecore.model.MeldeLorMember;
import com.syvitia.livecore.util.SharedPreferencesUtils;

import java.text.SimpleDateFormat;
import java.util.List;

public final class MeldeLorDetailAdapter extends BaseAdapter {
    private final Context mContext;
    /**
     * Must be non-null, because getCount and getView read it directly.
     */
    public List<MeldeLorMember> list = null;
    private boolean flag = false;
    private String imgPrefix;
    /**
     * One formatter per adapter, reused for every row's time.
     */
    private SimpleDateFormat dateFormat = DateFormats.createFormat("MM-dd HH:mm:ss");
    
    public MeldeLorDetailAdapter(Context context, List<MeldeLorMember> list) {
        super();
        this.mContext = context;
        this.list = list;
        this.imgPrefix = SharedPreferencesUtils.getLiveImgPrefix(mContext);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (null == convertView) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_gift_bag_detail_list, parent, false);
            holder.contentLayout = (RelativeLayout) convertView.findViewById(R.id.ll_main);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_user_name);
            holder.timeView = (TextView) convertView.findViewById(R.id.tv_event_date);
            holder.rankView = (TextView) convertView.findViewById(R.id.tv_ranking);
            holder.topPointsView = (TextView) convertView.findViewById(R.id.tv_top_points);
            holder.avatarView = (AvatarImageView) convertView.findViewById(R.id.iv_avatar);
            holder.cancelView = (TextView) convertView.findViewById(R.id.tv_cacellation);
            holder.emptyLayout = (RelativeLayout) convertView.findViewById(R.id.ll_null_data);
            holder.dividerView = convertView.findViewById(R.id.divider);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The first row has no divider above it; every later row shows one.
        if (position == 0) {
            holder.dividerView.setVisibility(View.GONE);
        } else {
            holder.dividerView.setVisibility(View.VISIBLE);
        }
        
        MeldeLorMember mMember = list.get(position);
        
        // A null member swaps in the empty layout with its cancellation text; a real member
        // restores the content layout, which a recycled empty row would have hidden.
        if (null != mMember) {
            holder.contentLayout.setVisibility(View.VISIBLE);
            holder.emptyLayout.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(mMember.avtar)) {
                holder.avatarView.setAvatar(SharedPreferencesUtils.getImgFullUrl(imgPrefix, mMember.avtar));
            } else {
                // Clearing the avatar keeps a recycled row from showing the previous member's
                // picture.
                holder.avatarView.setAvatar(null);
            }
            if (!TextUtils.isEmpty(mMember.nickname)) {
                holder.nameView.setText(mMember.nickname);
            } else {
                holder.nameView.setText("");
            }
            // U+200E is the left-to-right mark, which keeps the plus sign before the number in
            // right-to-left layouts; 50 coins shows as +50.
            holder.rankView.setText("+\u200E" + mMember.coins);
            // stime is in seconds and is shown as month-day hours:minutes:seconds.
            holder.timeView.setText(DateFormats.formatSeconds(mMember.stime, dateFormat));
            if (mMember.isBest) {
                holder.topPointsView.setText(mContext.getString(R.string.group_pointsgiftbag_txt_bestluck));
                holder.topPointsView.setVisibility(View.VISIBLE);
            } else {
                holder.topPointsView.setText("");
                // INVISIBLE rather than GONE keeps the label's space, so the row's layout is the
                // same with or without the label.
                holder.topPointsView.setVisibility(View.INVISIBLE);
            }
        } else {
            holder.contentLayout.setVisibility(View.GONE);
            holder.emptyLayout.setVisibility(View.VISIBLE);
            holder.cancelView.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    /**
     * Views looked up once for each inflated row.
     */
    final class ViewHolder {
        RelativeLayout contentLayout;
        AvatarImageView avatarView;
        TextView nameView;
        TextView rankView;
        TextView topPointsView;
        TextView timeView;
        TextView cancelView;
        RelativeLayout emptyLayout;
        View dividerView;
    }
}
