/*
 * Lists a user's score history. Each UserScoreItem row shows its description, its creation time
 * formatted with the date pattern, the signed score change in a positive or negative color and,
 * when one is known, the running total. The public list field is read directly on every call, and
 * each row reuses a holder kept in the view's tag.
 */
package com.syvitia.android.fenbevo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syvitia.android.im.core.model.UserScoreItem;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.util.DateFormats;

import java.util.List;

/**
 * 积分详情
 */
public final class PointsDetailAdapter extends BaseAdapter {
    private final Context mContext;
    /**
     * Public and held by reference, so changes made by callers appear after the adapter is
     * notified; it must be non-null before getCount runs.
     */
    public List<UserScoreItem> list = null;

    /**
     * 日期格式
     */
    private String dateFormat = "yyyy-MM-dd HH:mm:ss";

    public PointsDetailAdapter(Context mContext, List<UserScoreItem> list){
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
        // The position doubles as the item id, so ids shift whenever the list changes.
        return position;
    }

    public long selectedItemId = -1;

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        PointsDetailViewHolder viewHolder = null;
        // Views are looked up only when a new row is inflated; a recycled row's holder comes back
        // from its tag.
        if (convertView == null) {
            viewHolder = new PointsDetailViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_my_point_detail_list, parent, false);
            viewHolder.eventNameText = (TextView) convertView.findViewById(R.id.tv_event_name);
            viewHolder.eventDateText = (TextView) convertView.findViewById(R.id.tv_event_date);
            viewHolder.eventOptText = (TextView) convertView.findViewById(R.id.tv_event_opt);
            viewHolder.eventCountText = (TextView) convertView.findViewById(R.id.tv_event_count);
            viewHolder.divider = convertView.findViewById(R.id.divider);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (PointsDetailViewHolder) convertView.getTag();
        }

        if (position == 0){
            viewHolder.divider.setVisibility(View.GONE);
        } else {
            viewHolder.divider.setVisibility(View.VISIBLE);
        }

        UserScoreItem scoreItem = list.get(position);
        int scoreOperate = scoreItem.iScore;
        viewHolder.eventNameText.setText(scoreItem.pcScoreDesc);
        viewHolder.eventDateText.setText(DateFormats.formatSecondsPattern(scoreItem.iCreateTime, dateFormat));
        // Only scores above zero get a plus sign and the positive color: 5 shows as +5, while 0
        // shows as 0 and -3 as -3, both in the negative color. The left-to-right mark after the
        // plus keeps the sign before the number in right-to-left text.
        if (scoreOperate > 0){
            viewHolder.eventOptText.setText("+\u200e" + scoreOperate);
            viewHolder.eventOptText.setTextColor(mContext.getResources().getColor(R.color.points_positive_score_txt_color));
        } else {
            viewHolder.eventOptText.setText(String.valueOf(scoreOperate));
            viewHolder.eventOptText.setTextColor(mContext.getResources().getColor(R.color.points_negative_score_txt_color));
        }
        // A total of -1 stands for no total, and the count line is then hidden.
        if (scoreItem.iTotalScore != -1) {
            viewHolder.eventCountText.setText(mContext.getString(R.string.me_mypoints_txt_totalpoint, String.valueOf(scoreItem.iTotalScore)));
            viewHolder.eventCountText.setVisibility(View.VISIBLE);
        } else {
            viewHolder.eventCountText.setVisibility(View.GONE);
        }
        return convertView;
    }

    final class PointsDetailViewHolder {
        TextView eventNameText;
        TextView eventDateText;
        TextView eventOptText;
        TextView eventCountText;
        View divider;
    }
}
