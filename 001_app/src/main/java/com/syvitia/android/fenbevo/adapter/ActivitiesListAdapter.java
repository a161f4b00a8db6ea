/*
 * Binds a list of activity entries to RecyclerView rows. onCreateViewHolder inflates a row and
 * wraps it in ActivitiesListHolder, which looks up its child views once. onBindViewHolder then
 * fills those views from the entry's ActivitiesDetail, using the activity-status and apply-flag
 * codes to pick each label's text, color and background. The public selectMode flag is read at
 * bind time and swaps the join area for a checkbox on status-1 entries. Clicks and long clicks on
 * the row's inner view go to the base adapter's itemClickListener, with the position stored during
 * the last bind.
 */
package com.syvitia.android.fenbevo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvitia.android.fenbevo.model.ActivitiesListBean;
import com.syvitia.android.fenbevo.utils.TimeUtils;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.ui.widget.recyclerview.BaseListAdapter;
import com.syvitia.im.core.dao.model.ActivitiesDetail;

public final class ActivitiesListAdapter extends BaseListAdapter<ActivitiesListBean, RecyclerView.ViewHolder> {

	/**
	 * Read only inside onBindViewHolder, so rows already on screen keep their old look until they
	 * are bound again.
	 */
	public boolean selectMode = false;
	public ActivitiesListAdapter(Context context) {
		super(context);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View v = LayoutInflater.from(mContext).inflate(R.layout.item_union_activity_list, parent, false);
		return new ActivitiesListHolder(v);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder0, int position) {
		ActivitiesListHolder h = (ActivitiesListHolder) holder0;
		// If detail is null, the row's fields are cleared and the position and divider are
		// updated.
		ActivitiesDetail detail = items.get(position).detail;

		if (detail != null) {
			h.topicView.setText(detail.getTTopic());
			h.joinCountView.setText(String.valueOf(detail.getMemberCount()));
			// The status is parsed from the toString of the stored value, so a value whose text is
			// not an integer makes Integer.valueOf throw NumberFormatException.
			int activityStatus = Integer.valueOf(detail.getIActivityStatus()
					.toString());
			// Status 3 shows the mark3 label and shows the unread dot if the entry is unread.
			// Status 1 shows the mark4 label and always hides the dot. Any other status hides the
			// label but still shows the dot when the entry is unread.
			switch (activityStatus) {
			case 3:
				h.activityStatusView.setVisibility(View.VISIBLE);
				h.activityStatusView
						.setText(R.string.group_function_txt_activitymark3);
				h.activityStatusView.setTextColor(mContext.getResources()
						.getColor(R.color.activities_list_text_E_color));
				h.activityStatusView
						.setBackgroundResource(R.drawable.bg_activities_style5);
				if (detail.isRead())
					h.newsView.setVisibility(View.GONE);
				else
					h.newsView.setVisibility(View.VISIBLE);
				break;
			case 1:
				h.activityStatusView.setVisibility(View.VISIBLE);
				h.activityStatusView
						.setText(R.string.group_function_txt_activitymark4);
				h.activityStatusView.setTextColor(mContext.getResources()
						.getColor(R.color.activities_list_text_D_color));
				h.activityStatusView
						.setBackgroundResource(R.drawable.bg_activities_style4);
				h.newsView.setVisibility(View.GONE);
				break;
			default:
				h.activityStatusView.setVisibility(View.GONE);
				if (detail.isRead())
					h.newsView.setVisibility(View.GONE);
				else
					h.newsView.setVisibility(View.VISIBLE);
				break;
			}

			// Flags 1, 2 and 3 each set a label, color and background. Any other flag leaves
			// joinStatusView as it was, so a recycled row keeps the text and style from its
			// previous bind.
			switch (Integer.valueOf(detail.getIMyApplyFlag().toString())) {
			case 1:
				h.joinStatusView
						.setText(R.string.group_function_txt_activitymark1);
				h.joinStatusView.setTextColor(mContext.getResources().getColor(
						R.color.activities_list_text_A_color));
				h.joinStatusView
						.setBackgroundResource(R.drawable.bg_activities_style1);
				break;
			case 2:
				h.joinStatusView
						.setText(R.string.group_function_txt_activitymark2);
				h.joinStatusView.setTextColor(mContext.getResources().getColor(
						R.color.activities_list_text_B_color));
				h.joinStatusView
						.setBackgroundResource(R.drawable.bg_activities_style2);
				break;
			case 3:
				h.joinStatusView
						.setText(R.string.group_function_txt_activitymark5);
				h.joinStatusView.setTextColor(mContext.getResources().getColor(
						R.color.activities_list_text_C_color));
				h.joinStatusView
						.setBackgroundResource(R.drawable.bg_activities_style3);
				break;
			default:
				break;
			}

			// The full badge needs a nonzero limit that the count has reached. For example, count
			// 5 with limit 5 shows it, count 4 with limit 5 hides it, and count 5 with limit 0
			// hides it.
			if (detail.getMemberCount() >= detail.getIMemberLimit()
					&& detail.getIMemberLimit() != 0) {
				h.fullView.setVisibility(View.VISIBLE);
				h.fullView.setText(R.string.group_activity_txt_userfull);
			} else
				h.fullView.setVisibility(View.GONE);

			h.timeView.setText(TimeUtils.formatWeekdayTimestamp(mContext,
					detail.getIBeginTime()));

			// The checkbox replaces the join area only when select mode is on and the status
			// parsed above is 1. Its checked state comes from the bean's bSelected, not from the
			// detail.
			if (selectMode && activityStatus == 1){
				h.joinLayout.setVisibility(View.GONE);
				h.selectedCheck.setVisibility(View.VISIBLE);
				boolean bSelected = items.get(position).bSelected;
				h.selectedCheck.setChecked(bSelected);
			}else{ 
				h.selectedCheck.setVisibility(View.GONE);
				h.joinLayout.setVisibility(View.VISIBLE);
			}
				
		} else {
			h.topicView.setText("");
			h.joinCountView.setText("");
			h.activityStatusView.setVisibility(View.GONE);
			h.newsView.setVisibility(View.GONE);
			h.joinStatusView.setText("");
			h.fullView.setVisibility(View.GONE);
			h.timeView.setText("");
		}
		// Stored for the click callbacks below; it stays at this bind's value until the row is
		// bound again.
		h.position = position;
		// Hides the divider on the last row only. For example, with 4 items, position 3 gives 3 +
		// 1 == 4.
		if (items.size() == position + 1) {
			h.dividerView.setVisibility(View.GONE);
		} else
			h.dividerView.setVisibility(View.VISIBLE);
	}

	public final class ActivitiesListHolder extends RecyclerView.ViewHolder implements
			View.OnClickListener, View.OnLongClickListener {
		int position; // 数据中的位置
		View unionItemView;
		TextView joinCountView;
		TextView topicView;
		TextView joinStatusView;
		TextView activityStatusView;
		TextView fullView;
		TextView timeView;
		ImageView newsView;
		CheckBox selectedCheck;
		LinearLayout joinLayout;
		View dividerView;

		public ActivitiesListHolder(View itemView) {
			super(itemView);
			unionItemView = itemView.findViewById(R.id.rl_union_item);
			// Only this inner view is given the click and long-click listeners, not the whole item view.
			unionItemView.setOnClickListener(this);
			unionItemView.setOnLongClickListener(this);
			joinCountView = (TextView) itemView.findViewById(R.id.tv_join_count);
			topicView = (TextView) itemView.findViewById(R.id.tv_topic);
			joinStatusView = (TextView) itemView
					.findViewById(R.id.tv_join_status);
			activityStatusView = (TextView) itemView
					.findViewById(R.id.tv_activity_status);
			fullView = (TextView) itemView
					.findViewById(R.id.tv_activity_isfull);
			timeView = (TextView) itemView.findViewById(R.id.tv_time);
			newsView = (ImageView) itemView.findViewById(R.id.iv_news);
			selectedCheck = (CheckBox)itemView.findViewById(R.id.iv_selected);
			joinLayout = (LinearLayout)itemView.findViewById(R.id.ll_join);
			dividerView = itemView.findViewById(R.id.v_line);
		}

		@Override
		public void onClick(View v) {
			// Reports the clicked inner view together with the position saved at bind time.
			if (ActivitiesListAdapter.this.itemClickListener != null) {
				ActivitiesListAdapter.this.itemClickListener
						.onItemClick(v, position);
			}
		}

		@Override
		public boolean onLongClick(View v) {
			if (ActivitiesListAdapter.this.itemClickListener != null) {
				// The listener's return value tells the view system whether the long click was
				// consumed; with no listener the event is left unconsumed.
				return ActivitiesListAdapter.this.itemClickListener
						.onItemLongClick(position);
			}
			return false;
		}
	}
}
