/*
 * Lists the user's activities in a ListView from MyActivitiesInfo entries, with paging through
 * updateData. getView fills the title, start time, a status message and the action area. It tags
 * the detail area and both buttons with the row position and registers the adapter itself as their
 * click listener. onClick turns the clicked view's id and tag back into an ActivityActionListener
 * call with the entry at that position, so listener is needed before any of them is clicked.
 */
package com.syvitia.android.fenbevo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvitia.android.fenbevo.utils.TimeUtils;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.adpater.ViewHolders;
import com.syvitia.im.core.dao.model.MyActivitiesInfo;

import java.util.List;

public final class MyActivitiesAdapter extends BaseAdapter implements View.OnClickListener {
    /**
     * Starts as the caller's list, kept by reference, so appending pages adds into that same list
     * object.
     */
    private List<MyActivitiesInfo> list;
    private final Context          mContext;
    public ActivityActionListener  listener;

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    public MyActivitiesAdapter(Context mContext, List<MyActivitiesInfo> list) {
        this.mContext = mContext;
        this.list = list;
    }

    /**
     * isMore true appends a page, so 10 rows plus a page of 10 gives 20; false swaps in the new
     * list as it is.
     */
    public void updateData(List<MyActivitiesInfo> list, boolean isMore) {
        if (isMore) {
            this.list.addAll(list);
        } else {
            this.list = list;
        }
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // No holder is cached; ViewHolders.findView resolves each child view on every bind.
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(mContext);
            convertView = inflater.inflate(R.layout.item_my_activities_list, parent, false);
        }
        View llDetail = ViewHolders.findView(convertView, R.id.ll_activities_detail);
        TextView tvTitle = (TextView) ViewHolders.findView(convertView, R.id.tv_topic_title_detail);
        TextView tvBeginTime = (TextView) ViewHolders.findView(convertView, R.id.tv_begin_time);
        TextView tvIntroduce = (TextView) ViewHolders.findView(convertView, R.id.tv_introduce);
        TextView btnViewPosts = (TextView) ViewHolders.findView(convertView, R.id.btn_viewposts);
        TextView btnPublishPosts = (TextView) ViewHolders.findView(convertView, R.id.btn_publishposts);
        ImageView ivDivider = (ImageView) ViewHolders.findView(convertView, R.id.divider);
        View activityActionLayout = ViewHolders.findView(convertView, R.id.activity_action_layout);
        View activityActionLine = ViewHolders.findView(convertView, R.id.activity_action_line);
        final MyActivitiesInfo info = list.get(position);
        if (info != null) {
            tvTitle.setText(info.getTTopic());
            tvBeginTime.setText(mContext.getString(R.string.group_function_txt_activitytime1) + TimeUtils.formatFullDateTime(info.getIBeginTime(), mContext));
            boolean isValid = true;
            // Activity status 5 takes precedence over user status and hides the actions. User
            // status 1 keeps the actions but marks the row invalid. User status 2 hides the
            // actions yet stays valid, and any other status shows the actions with empty text.
            if (info.getIActivityStatus() == 5) {
                tvIntroduce.setText(R.string.group_activity_msg_activitycacel);
                activityActionLayout.setVisibility(View.GONE);
                activityActionLine.setVisibility(View.GONE);
                isValid = false;
            } else if (info.getIUserStatus() == 1) {
                tvIntroduce.setText(R.string.group_activity_msg_share);
                activityActionLayout.setVisibility(View.VISIBLE);
                activityActionLine.setVisibility(View.VISIBLE);
                isValid = false;
            } else if (info.getIUserStatus() == 2) {
                tvIntroduce.setText(R.string.group_activity_msg_joinontime);
                activityActionLine.setVisibility(View.GONE);
                activityActionLayout.setVisibility(View.GONE);
            } else {
                tvIntroduce.setText("");
                activityActionLine.setVisibility(View.VISIBLE);
                activityActionLayout.setVisibility(View.VISIBLE);
            }
            // isValid chooses the divider icon and the start-time colour, so cancelled and
            // status-1 rows look inactive.
            if (isValid) {
                ivDivider.setImageResource(R.drawable.ic_my_activity_valid);
                tvBeginTime.setTextColor(tvBeginTime.getResources().getColor(R.color.activities_avlid_color));
            } else {
                ivDivider.setImageResource(R.drawable.ic_my_activity_invalid);
                tvBeginTime.setTextColor(tvIntroduce.getResources().getColor(R.color.tip_text_A_color));
            }
            // Each tag holds the row position, which onClick reads to find the entry.
            btnViewPosts.setTag(position);
            btnViewPosts.setOnClickListener(this);
            btnPublishPosts.setTag(position);
            btnPublishPosts.setOnClickListener(this);
            llDetail.setTag(position);
            llDetail.setOnClickListener(this);
        }
        return convertView;
    }

    @Override
    public void onClick(View v) {
        // Clicks on views without an Integer tag are ignored.
        if (v.getTag() instanceof Integer) {
            int position = (Integer) v.getTag();
            final MyActivitiesInfo info = list.get(position);
            // The view id tells which of the three listener methods to call; other ids do nothing.
            switch (v.getId()) {
                case R.id.ll_activities_detail:
                    listener.onDetailClick(info, position);
                    break;
                case R.id.btn_viewposts:
                    listener.onViewPostsClick(info, position);
                    break;
                case R.id.btn_publishposts:
                    listener.onPublishPostsClick(info, position);
                    break;
                default:
                    break;
            }
        }
    }

    public interface ActivityActionListener {
        void onViewPostsClick(MyActivitiesInfo info, int position);

        void onPublishPostsClick(MyActivitiesInfo info, int position);

        void onDetailClick(MyActivitiesInfo info, int position);

    }
}
