/*
 * Lists the user's activities, each row showing topic, start time and a status line, with a
 * divider icon and time color that mark the activity as valid or not. Child views are looked up
 * through ViewFinder on every bind. Three clickable areas carry the row position as their default
 * tag and share this adapter as click handler, which maps the clicked view id to the matching
 * ActivityActionListener callback. updateActivities either appends to or replaces the list, then
 * refreshes the view.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.MyActivitiesInfo;
import com.syvitia.imageshow.GlideImageView;

import album.media.TimeFormatUtil;
import app.imageshow.glide.ViewTags;
import app.view.adapter.ViewFinder;

import java.util.List;

/**
 * 我的活动
 */
public class MyActivitiesAdapter extends BaseAdapter implements View.OnClickListener {
    private final Context mContext;
    /**
     * Held by reference; with loadMore it is changed through addAll, so it must be modifiable.
     */
    private List<MyActivitiesInfo> list = null;
    /**
     * Must be set before any row is clicked, since onClick calls it without a null check.
     */
    private ActivityActionListener listener;

    public void setListener(ActivityActionListener listener) {
        this.listener = listener;
    }

    public MyActivitiesAdapter(Context context, List<MyActivitiesInfo> data) {
        mContext = context;
        list = data;
    }

    public int getCount() {
        return list.size();
    }

    public MyActivitiesInfo getItem(int position) {
        return list.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_my_activities_list, viewGroup, false);
        }
        View mActivitiesDetailView = ViewFinder.findView(view, R.id.ll_activities_detail);
        TextView mTextView = (TextView) ViewFinder.findView(view, R.id.tv_topic_title_detail);
        TextView mBeginTime = (TextView) ViewFinder.findView(view, R.id.tv_begin_time);
        TextView mInstroduce = (TextView) ViewFinder.findView(view, R.id.tv_introduce);
        TextView btn_viewposts = (TextView) ViewFinder.findView(view, R.id.btn_viewposts);
        TextView btn_publishposts = (TextView) ViewFinder.findView(view, R.id.btn_publishposts);
        GlideImageView divider = (GlideImageView) ViewFinder.findView(view, R.id.divider);
        View mActivityActionLayout = ViewFinder.findView(view, R.id.activity_action_layout);
        View mActivityActionLine = ViewFinder.findView(view, R.id.activity_action_line);
        // Stays false for cancelled activities and for user status 1, and picks the divider image
        // and the time color below.
        boolean isActivityValid = false;

        MyActivitiesInfo mActivitiesInfo = list.get(position);
        if (mActivitiesInfo != null) {
            mTextView.setText(mActivitiesInfo.getTTopic());
            mBeginTime.setText(mContext.getString(R.string.group_function_txt_activitytime1) + TimeFormatUtil.formatDateTimeLocale(mActivitiesInfo.getIBeginTime(), mContext));
            // Activity status 5 wins over the user status: the cancel text is shown, the action
            // area and line are hidden, and the row is drawn invalid.
            if (mActivitiesInfo.getIActivityStatus() == 5) {
                mInstroduce.setText(R.string.group_activity_msg_activitycacel);
                mActivityActionLayout.setVisibility(View.GONE);
                mActivityActionLine.setVisibility(View.GONE);
            } else {
                // User status 1 shows the share text and the actions but stays invalid; 2 hides
                // the actions and is valid; any other value clears the text, shows the actions and
                // is valid. Activity status 3 with user status 0 gives empty text, visible actions
                // and the valid icon.
                if (mActivitiesInfo.getIUserStatus() == 1) {
                    mInstroduce.setText(R.string.group_activity_msg_share);
                    mActivityActionLayout.setVisibility(View.VISIBLE);
                    mActivityActionLine.setVisibility(View.VISIBLE);
                } else if (mActivitiesInfo.getIUserStatus() == 2) {
                    //已经签到
                    mInstroduce.setText(R.string.group_activity_msg_joinontime);
                    isActivityValid = true;
                    mActivityActionLine.setVisibility(View.GONE);
                    mActivityActionLayout.setVisibility(View.GONE);
                } else {
                    mInstroduce.setText("");
                    isActivityValid = true;
                    mActivityActionLine.setVisibility(View.VISIBLE);
                    mActivityActionLayout.setVisibility(View.VISIBLE);
                }
            }
            if (isActivityValid) {
                divider.setImageResource(R.drawable.ic_my_activity_valid);
                mBeginTime.setTextColor(mBeginTime.getResources().getColor(R.color.activities_avlid_color));
            } else {
                //无效
                divider.setImageResource(R.drawable.ic_my_activity_invalid);
                mBeginTime.setTextColor(mInstroduce.getResources().getColor(R.color.tip_text_A_color));
            }

            // Tags hold the position, not the item, so onClick reads whatever entry sits at that
            // index when clicked.
            ViewTags.setDefaultTag(btn_viewposts, position);
            btn_viewposts.setOnClickListener(this);
            ViewTags.setDefaultTag(btn_publishposts, position);
            btn_publishposts.setOnClickListener(this);
            ViewTags.setDefaultTag(mActivitiesDetailView, position);
            mActivitiesDetailView.setOnClickListener(this);
        }
        return view;
    }

    /**
     * 查看相关贴子,查看打卡贴子，活动详情
     */
    @Override
    public void onClick(View v) {
        // Views without an Integer tag are ignored.
        if (ViewTags.getDefaultTag(v) instanceof Integer) {
            final int position = (int) ViewTags.getDefaultTag(v);
            final MyActivitiesInfo activityInfo = list.get(position);
            // Dispatch is by view id, so the three tagged views must keep these ids in the layout.
            int i = v.getId();
            if (i == R.id.btn_viewposts) {
                listener.onViewPostsClick(activityInfo, position);

            } else if (i == R.id.btn_publishposts) {
                listener.onPublishPostsClick(activityInfo, position);

            } else if (i == R.id.ll_activities_detail) {
                listener.onDetailClick(activityInfo, position);

            }
        }
    }

    /**
     * loadMore appends to the current list. Otherwise the given list replaces it.
     */
    public void updateActivities(List<MyActivitiesInfo> list, boolean loadMore) {
        // Appending changes the current list in place; replacing keeps the new list by reference.
        // In both cases notifyDataSetChanged redraws the rows.
        if (loadMore) {
            this.list.addAll(list);
        } else {
            this.list = list;
        }
        notifyDataSetChanged();
    }

    /**
     * Each callback gets the clicked activity and its position.
     */
    public interface ActivityActionListener {
        void onViewPostsClick(MyActivitiesInfo activityInfo, int position);

        void onPublishPostsClick(MyActivitiesInfo activityInfo, int position);

        void onDetailClick(MyActivitiesInfo activityInfo, int position);
    }

}
