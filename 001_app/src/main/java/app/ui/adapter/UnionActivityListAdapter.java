/*
 * RecyclerView adapter for ActivitiesListBean rows showing an activity's topic, member count,
 * activity status label, join status label, a "full" marker and begin time. In select mode, rows
 * with activity status 1 swap the join layout for a checkbox reflecting the bean's bSelected flag.
 * Taps and long taps on the row layout go to the inherited onItemClickListener with the position
 * the holder stored at its last bind. The divider under the final row is hidden.
 */
package app.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvitia.android.fenbevo.model.ActivitiesListBean;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.ActivitiesDetail;
import com.syvitia.imageshow.GlideImageView;

import album.media.TimeFormatUtil;
import com.syvitia.app.framework.lm.ui.widget.recyclerview.BaseListAdapter;

public class UnionActivityListAdapter extends BaseListAdapter<ActivitiesListBean, RecyclerView.ViewHolder>  {

    /**
     * Read during each bind, so a change through setSelectMode shows only on rows bound
     * afterwards.
     */
    public boolean selectMode;

    public UnionActivityListAdapter(Context context) {
        super(context);

        selectMode = false;
    }

    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ActivityViewHolder viewHolder = (ActivityViewHolder) holder;
        // When detail is null, the row's fields are cleared and the position and divider are updated.
        ActivitiesDetail activitiesDetail = items.get(position).detail;
        if (activitiesDetail != null) {
            viewHolder.topicText.setText(activitiesDetail.getTTopic());
            viewHolder.joinCountText.setText(activitiesDetail.getMemberCount() + "");

            // Status is parsed from its string form, so text that is not an integer throws
            // NumberFormatException.
            int status = Integer.valueOf(activitiesDetail.getIActivityStatus().toString());
            // Status 1 shows mark4 and always hides the news image; status 3 shows mark3 and the
            // news image while unread; any other status hides the label and shows the news image
            // while unread.
            switch (status){
                case 1:
                    viewHolder.activityStatusText.setVisibility(View.VISIBLE);
                    viewHolder.activityStatusText.setText(R.string.group_function_txt_activitymark4);
                    viewHolder.activityStatusText.setTextColor(mContext.getResources().getColor(R.color.activities_list_text_D_color));
                    viewHolder.activityStatusText.setBackgroundResource(R.drawable.bg_activities_style4);
                    viewHolder.newsImage.setVisibility(View.GONE);
                    break;
                case 3:
                    viewHolder.activityStatusText.setVisibility(View.VISIBLE);
                    viewHolder.activityStatusText.setText(R.string.group_function_txt_activitymark3);
                    viewHolder.activityStatusText.setTextColor(mContext.getResources().getColor(R.color.activities_list_text_E_color));
                    viewHolder.activityStatusText.setBackgroundResource(R.drawable.bg_activities_style5);
                    if (activitiesDetail.isRead()) {
                        viewHolder.newsImage.setVisibility(View.GONE);
                    } else {
                        viewHolder.newsImage.setVisibility(View.VISIBLE);
                    }
                    break;
                default:
                    viewHolder.activityStatusText.setVisibility(View.GONE);
                    if (activitiesDetail.isRead()) {
                        viewHolder.newsImage.setVisibility(View.GONE);
                    } else {
                        viewHolder.newsImage.setVisibility(View.VISIBLE);
                    }
                    break;
            }

            // Values other than 1, 2 and 3 leave joinStatusText as it was last set on this holder.
            int joinStatus = Integer.valueOf(activitiesDetail.getIMyApplyFlag().toString());
            switch (joinStatus) {
                case 1:
                    viewHolder.joinStatusText.setText(R.string.group_function_txt_activitymark1);
                    viewHolder.joinStatusText.setTextColor(mContext.getResources().getColor(R.color.activities_list_text_A_color));
                    viewHolder.joinStatusText.setBackgroundResource(R.drawable.bg_activities_style1);
                    break;
                case 2:
                    viewHolder.joinStatusText.setText(R.string.group_function_txt_activitymark2);
                    viewHolder.joinStatusText.setTextColor(mContext.getResources().getColor(R.color.activities_list_text_B_color));
                    viewHolder.joinStatusText.setBackgroundResource(R.drawable.bg_activities_style2);
                    break;
                case 3:
                    viewHolder.joinStatusText.setText(R.string.group_function_txt_activitymark5);
                    viewHolder.joinStatusText.setTextColor(mContext.getResources().getColor(R.color.activities_list_text_C_color));
                    viewHolder.joinStatusText.setBackgroundResource(R.drawable.bg_activities_style3);
                    break;
            }

            //活动已报满
            if (activitiesDetail.getMemberCount() >= activitiesDetail.getIMemberLimit() && activitiesDetail.getIMemberLimit() != 0) {
                // A limit of 0 never marks the activity full; otherwise, for example, 30 members
                // with a limit of 30 shows the marker and 29 does not.
                viewHolder.fullText.setVisibility(View.VISIBLE);
                viewHolder.fullText.setText(R.string.group_activity_txt_userfull);
            } else {
                viewHolder.fullText.setVisibility(View.GONE);
            }
            //活动开始时间
            String beginTime = TimeFormatUtil.formatTimestampDate(mContext, activitiesDetail.getIBeginTime());
            viewHolder.timeText.setText(beginTime);

            // Only status 1 rows become selectable; all other rows, and all rows outside select
            // mode, keep the join layout and hide the checkbox.
            if (selectMode) {
                if (status == 1) {
                    viewHolder.joinLayout.setVisibility(View.GONE);
                    viewHolder.selectCheckBox.setVisibility(View.VISIBLE);
                    boolean bSelected = items.get(position).bSelected;
                    viewHolder.selectCheckBox.setChecked(bSelected);
                } else {
                    viewHolder.selectCheckBox.setVisibility(View.GONE);
                    viewHolder.joinLayout.setVisibility(View.VISIBLE);
                }
            } else {
                viewHolder.selectCheckBox.setVisibility(View.GONE);
                viewHolder.joinLayout.setVisibility(View.VISIBLE);
            }
        } else {
            viewHolder.topicText.setText("");
            viewHolder.joinCountText.setText("");
            viewHolder.activityStatusText.setVisibility(View.GONE);
            viewHolder.newsImage.setVisibility(View.GONE);
            viewHolder.joinStatusText.setText("");
            viewHolder.fullText.setVisibility(View.GONE);
            viewHolder.timeText.setText("");
        }

        // Stored so onClick and onLongClick can report the row without asking the adapter.
        viewHolder.position = position;

        // With 4 items only position 3 hides its divider.
        if (items.size() == position + 1) {
            viewHolder.lineView.setVisibility(View.GONE);
        } else {
            viewHolder.lineView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public ActivityViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, as RecyclerView attaches the holder's
        // view itself.
        View convertView = LayoutInflater.from(mContext).inflate(R.layout.item_union_activity_list, parent, false);
        ActivityViewHolder viewHolder = new ActivityViewHolder(convertView);

        return viewHolder;
    }

    /**
     * Holds the row's views and forwards taps on the row layout using the position saved at bind
     * time.
     */
    public class ActivityViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener, View.OnLongClickListener{

        public View itemLayout;
        public TextView topicText;
        public TextView joinStatusText;
        public TextView activityStatusText;
        public TextView fullText;
        public TextView timeText;
        public GlideImageView newsImage;
        public TextView joinCountText;
        public CheckBox selectCheckBox;
        public LinearLayout joinLayout;
        public View lineView;
        public int position;

        public ActivityViewHolder(View v) {
            super(v);
            itemLayout = v.findViewById(R.id.rl_union_item);
            // Only the item layout is given click and long-click listeners.
            itemLayout.setOnClickListener(this);
            itemLayout.setOnLongClickListener(this);
            joinCountText = v.findViewById(R.id.tv_join_count);
            topicText = v.findViewById(R.id.tv_topic);
            joinStatusText = v.findViewById(R.id.tv_join_status);
            activityStatusText = v.findViewById(R.id.tv_activity_status);
            fullText = v.findViewById(R.id.tv_activity_isfull);
            timeText = v.findViewById(R.id.tv_time);
            newsImage = v.findViewById(R.id.iv_news);
            selectCheckBox = v.findViewById(R.id.iv_selected);
            joinLayout = v.findViewById(R.id.ll_join);
            lineView = v.findViewById(R.id.v_line);
        }

        @Override
        public void onClick(View v) {
            // onItemClickListener is inherited from the base adapter and may be unset, in which
            // case the tap is ignored.
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(v, position);
            }
        }

        @Override
        public boolean onLongClick(View v) {
            if (onItemClickListener != null) {
                // The listener's result tells the framework whether the long press was consumed;
                // with no listener false is returned so the press is not consumed.
                return onItemClickListener.onItemLongClick(position);
            }
            return false;
        }
    }
}
