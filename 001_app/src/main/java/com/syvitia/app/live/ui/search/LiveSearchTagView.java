/*
 * Shows two groups of search tags, hot and recent, as tappable text views in flow containers, and
 * reports taps to one listener. showHotTags and showRecentTags rebuild a group from a list through
 * addTag, which creates each view and appends it and its text to matching lists, so a view's index
 * also finds its text. Each group remembers the index of its highlighted tag. A tap moves that
 * highlight, and show() returns the highlighted tag to the normal background. When the recent
 * group has entries it ends with a clear-all tag, which calls onClearClick instead of onTagClick.
 */
package com.syvitia.app.live.ui.search;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.igg.widget.FlowLayout;
import com.syvitia.android.pelvobex.R;
import com.syvitia.livecore.db.dao.model.LiveSearchMode;
import com.syvitia.util2.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 标签布局
 * 
 */
public class LiveSearchTagView extends FrameLayout {

	/**
	 * Receives both tag taps and clear-all taps; while it is null, a tap only moves the highlight.
	 */
	private OnTagClickListener 			clickListener;

	private static final int				TAG_TYPE_HOT	= 0;	// 热门搜索
	private static final int				TAG_TYPE_RECENT	= 1;	// 最近搜索

	private LinearLayout 					hotSearchLayout;
	private LinearLayout 					recentSearchLayout;

	private FlowLayout 					hotTagContainer;
	private FlowLayout 					recentTagContainer;

	private android.view.ViewGroup.MarginLayoutParams		tagLayoutParams;

	/**
	 * Index i in a text list and index i in its view list describe the same tag, because addTag
	 * appends to both together and the show methods clear both together.
	 */
	private ArrayList<String>				hotTags			= new ArrayList<>();	// 热门搜索标签列表
	private ArrayList<TextView> 			hotTagViews		= new ArrayList<>();// 热门搜索标签列表
	private ArrayList<String>				recentTags		= new ArrayList<>();	// 最近搜索标签列表
	private ArrayList<TextView> 			recentTagViews	= new ArrayList<>();// 历史搜索标签列表

	/**
	 * Index into the group's view list of the highlighted tag. It starts at 0, so before any tap
	 * the first tag counts as selected and the first tap resets that tag's background.
	 */
	private int								selectedHotIndex;
	private int								selectedRecentIndex;

	public LiveSearchTagView(Context context) {
		super(context);
		initViews();
	}

	public LiveSearchTagView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	private void initViews() {
		LayoutInflater.from(getContext()).inflate(R.layout.layout_live_search_tag, this);

		hotSearchLayout = (LinearLayout) findViewById(R.id.ll_hot_search_tag);
		recentSearchLayout = (LinearLayout) findViewById(R.id.ll_recent_search_tag);

		hotTagContainer = (FlowLayout) findViewById(R.id.tag_hot_container);
		recentTagContainer = (FlowLayout) findViewById(R.id.tag_recent_container);

		// WRAP_CONTENT for both sides, and the height is then fixed at 22dp. Every tag view
		// shares this one params object, so changing it changes all tags.
		tagLayoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		tagLayoutParams.height = ScreenUtil.dpToPx(22.0F);
	}

	/**
	 * Returns false and adds nothing when the text is null or empty, so skipped entries never
	 * break the pairing of text and view lists. isClearAll selects the clear-all background and
	 * text color and makes a tap report onClearClick.
	 */
	private boolean addTag(final String tag, final int type, final boolean isClearAll) {

		if (TextUtils.isEmpty(tag)) {
			return false;
		}

		final TextView tagView = new TextView(getContext());
		tagView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
		tagView.setGravity(Gravity.CENTER_VERTICAL);
		tagView.setText(tag);
		tagView.setLayoutParams(tagLayoutParams);

		setTagBackground(tagView, isClearAll);
		if (!isClearAll) {
			tagView.setTextColor(getResources().getColor(R.color.skin_color_live_tag_text));
		}else{
			tagView.setTextColor(getResources().getColor(R.color.content_text_clickable_color));
		}
		if (type == TAG_TYPE_HOT) {
			hotTags.add(tag);
			hotTagViews.add(tagView);
		} else {
			recentTags.add(tag);
			recentTagViews.add(tagView);
		}

		tagView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				ArrayList<TextView> tagViews;
				ArrayList<String> tags;
				int selectedIndex;
				if (type == TAG_TYPE_HOT) {
					tagViews = hotTagViews;
					tags = hotTags;
					selectedIndex = selectedHotIndex;
				} else {
					tagViews = recentTagViews;
					tags = recentTags;
					selectedIndex = selectedRecentIndex;
				}
				// The index is looked up at tap time. A view dropped by a later rebuild is no
				// longer in the list, so indexOf gives -1 and the tap is ignored.
				int index = tagViews.indexOf(tagView);
				if (index != -1) {
					// Restores the old highlight. In the recent group the last view is the
					// clear-all tag, so that tag gets its own style back. Example: tags "a" and
					// "b" plus clear-all give size 3, and selectedIndex 2 equals 3 - 1, so the
					// clear-all background is used.
					setTagBackground(tagViews.get(selectedIndex), type == TAG_TYPE_RECENT && selectedIndex == tagViews.size() - 1);
					tagView.setBackgroundResource(R.drawable.ic_game_tag_bg_selected);
					if (clickListener != null) {
						if(!isClearAll)
							clickListener.onTagClick(tags.get(index));
						else
							clickListener.onClearClick();
					}
					if (type == TAG_TYPE_HOT) {
						selectedHotIndex = index;
					} else {
						selectedRecentIndex = index;
					}
				}
			}
		});

		// postInvalidate asks the container to redraw after the new child is added.
		if (type == TAG_TYPE_HOT) {
			hotTagContainer.addView(tagView);
			hotTagContainer.postInvalidate();
		} else {
			recentTagContainer.addView(tagView);
			recentTagContainer.postInvalidate();
		}

		return true;
	}

	private static void setTagBackground(TextView tv, boolean clearAll) {
		if(!clearAll)
			tv.setBackgroundResource(R.drawable.live_search_tag_bg_normal);
		else
			tv.setBackgroundResource(R.drawable.live_search_clear_tag_bg_normal);
	}

	/**
	 * For each group whose stored index falls inside its view list, sets that tag back to the
	 * normal background and resets the index to 0. Then unhides the whole view if it was GONE.
	 * Every public show and hide method calls this first.
	 */
	public final void show() {
		if (hotTagViews.size() > selectedHotIndex) {
			setTagBackground(hotTagViews.get(selectedHotIndex), false);
			selectedHotIndex = 0;
		}

		if (recentTagViews.size() > selectedRecentIndex) {
			setTagBackground(recentTagViews.get(selectedRecentIndex), false);
			selectedRecentIndex = 0;
		}
		if (getVisibility() == View.GONE) {
			setVisibility(View.VISIBLE);
		}
	}

	public final void hideHotTags() {
		show();
		hotSearchLayout.setVisibility(View.GONE);
	}

	public final void hideRecentTags() {
		show();
		recentSearchLayout.setVisibility(View.GONE);
	}

	/**
	 * Empties the hot group and rebuilds it in list order. Entries with empty content are skipped
	 * by addTag.
	 */
	public final void showHotTags(List<LiveSearchMode> tagList) {
		show();
		hotSearchLayout.setVisibility(View.VISIBLE);
		hotTagContainer.removeAllViews();
		hotTags.clear();
		hotTagViews.clear();
		for (LiveSearchMode mode : tagList) {
			addTag(mode.getContent(), TAG_TYPE_HOT, false);
		}
	}

	/**
	 * A null or empty list hides the recent group. Otherwise the group is rebuilt and the
	 * clear-all tag is appended last, which the click handler relies on when it treats the last
	 * index as clear-all.
	 */
	public final void showRecentTags(List<LiveSearchMode> tagList) {

		if (tagList == null || tagList.size() == 0) {
			hideRecentTags();
		} else {
			show();
			recentSearchLayout.setVisibility(View.VISIBLE);
			recentTagContainer.removeAllViews();
			recentTags.clear();
			recentTagViews.clear();
			for (LiveSearchMode mode : tagList) {
				addTag(mode.getContent(), TAG_TYPE_RECENT, false);
			}
			// The clear-all tag is added with isClearAll true, so tapping it calls onClearClick
			// rather than passing its label on.
			addTag(getContext().getString(R.string.live_search_txt_clearall), TAG_TYPE_RECENT, true);
		}
	}

	interface OnTagClickListener {
		void onTagClick(String tag);
		void onClearClick();
	}

	public void setOnViewClickListener(OnTagClickListener view) {
		this.clickListener = view;
	}
}
