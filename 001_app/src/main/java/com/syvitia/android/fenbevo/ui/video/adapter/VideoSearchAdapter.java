/*
 * Backs an expandable list of video search results split into two fixed groups, index 0 for names
 * and 1 for users, each stored as a list in groupedVideos. With no group selected, both groups
 * show at most five videos plus one footer row; once setSelectedGroup picks one, only that group
 * is shown, with all its videos and a footer. The footer shows a count, or a show-more link that
 * reports the group to the listener; rendering the footer of a selected group also calls
 * onGroupSelected, unless a show-more click has just set showMoreClicked.
 */
package com.syvitia.android.fenbevo.ui.video.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.syvitia.android.fenbevo.ui.video.EmptyVideoMarker;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.adpater.ViewHolders;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public final class VideoSearchAdapter extends BaseExpandableListAdapter {

    private Context                     mContext;
    private LayoutInflater              inflater;

    public List<EmptyVideoMarker>[]     groupedVideos; // group->index container
    private HashSet<String>[]           seenKeywords;
    /**
     * -1, or any negative value, means both groups are shown; 0 or 1 limits the list to that
     * group.
     */
    private int                         selectedGroup = -1;
    private OnGroupActionListener       listener;

    public String searchKeyword;
    public boolean searchActive;
    /**
     * Set by a show-more click and cleared by the next footer render, which then skips the
     * onGroupSelected call.
     */
    boolean showMoreClicked;

    public VideoSearchAdapter(Context context, OnGroupActionListener actionListener) {
        super();
        mContext = context;
        inflater = LayoutInflater.from(mContext);
        listener = actionListener;

        // initialize containers
        groupedVideos = new ArrayList[2];
        seenKeywords = new HashSet[2];
        for (int i = 0; i < 2; i++) {
            groupedVideos[i] = new ArrayList<>();
            seenKeywords[i] = new HashSet<>();
        }
    }

    /**
     * Values of 2 or more are ignored; a negative value returns to the two-group view.
     */
    public void setSelectedGroup(int groupIndex) {
        if (groupIndex < 2) {
            selectedGroup = groupIndex;
        }
    }

    @Override
    public int getGroupCount() {
        // In the selected mode the single group at position 0 stands for
        // groupedVideos[selectedGroup].
        return selectedGroup < 0 ? 2 : 1;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Example: a group of 8 videos gives 6 rows, five videos and the footer; a group of 3
        // gives 4 rows.
        if (selectedGroup < 0) { // expand all, max. 6 subitems per group
            if (groupedVideos[groupPosition].size() > 5) { // show more...
                return 6;
            }
            return 1 + groupedVideos[groupPosition].size();
        }

        return 1 + groupedVideos[selectedGroup].size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return null;
    }

    @Override
    public Object getChild(final int groupPosition, final int childPosition) {
        return getVideoAt(groupPosition, childPosition);
    }

    private EmptyVideoMarker getVideoAt(int groupPosition, int childPosition) {
        if (selectedGroup < 0) {
            // A null result marks the footer row, which sits at index size, capped at 5.
            if (childPosition == Math.min(groupedVideos[groupPosition].size(), 5)) {
                return null; // show more...
            }

            return groupedVideos[groupPosition].get(childPosition);
        } else { // selected group
            // When a group is selected there is no cap, so the footer index equals the list size,
            // e.g. 8 videos put it at index 8.
            if (childPosition == groupedVideos[selectedGroup].size()) {
                return null; // show more...
            }

            return groupedVideos[selectedGroup].get(childPosition);
        }
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are just positions, so they shift whenever the lists change; hasStableIds returning
        // false keeps the list from relying on them.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.search_local_group_item, parent, false);
            holder = new GroupHolder();
            holder.titleView = (TextView) convertView.findViewById(R.id.tv_group_title);
            holder.progressBar = (ProgressBar) convertView.findViewById(R.id.prg_title);
            convertView.setTag(holder);
        } else {
            holder = (GroupHolder) convertView.getTag();
        }

        if (selectedGroup < 0) {
            if (groupPosition == 0) { // name
                holder.titleView.setText(R.string.gamevideo_search_txt_name);
            } else if (groupPosition == 1) { // user
                holder.titleView.setText(R.string.gamevideo_search_txt_user);
            }
        } else {
            if (selectedGroup == 0) { // name
                holder.titleView.setText(R.string.gamevideo_search_txt_name);
            } else if (selectedGroup == 1) { // user
                holder.titleView.setText(R.string.gamevideo_search_txt_user);
            }
        }

        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.search_game_video_lst_item, parent, false);
        }

        ViewHolders.findView(convertView, R.id.iv_video_thumb);
        ViewHolders.findView(convertView, R.id.txt_name);
        ViewHolders.findView(convertView, R.id.video_tv_duration);
        ViewHolders.findView(convertView, R.id.tv_video_name);
        ViewHolders.findView(convertView, R.id.tv_play_times);
        ViewHolders.findView(convertView, R.id.tv_submit_time);
        ViewHolders.findView(convertView, R.id.txt_game_name);
        TextView tvShowMore = (TextView) ViewHolders.findView(convertView, R.id.tv_showmore);
        TextView tvShowItemCount = (TextView) ViewHolders.findView(convertView, R.id.tv_showdatacnt);
        View container = ViewHolders.findView(convertView, R.id.ll_container);
        // Both footer texts are hidden and the content container shown first, because a recycled
        // view may have been a footer before.
        tvShowMore.setVisibility(View.GONE);
        tvShowItemCount.setVisibility(View.GONE);

        container.setVisibility(View.VISIBLE);
        getVideoAt(groupPosition, childPosition);
        // The last child is always the footer, so its content container is hidden and one of the
        // footer texts is shown instead.
        if (childPosition == getChildrenCount(groupPosition) - 1) {
            container.setVisibility(View.GONE);
            // All mode with five or fewer videos shows the full count since nothing is hidden; a
            // selected group shows its full count; only a capped group in all mode gets the
            // show-more link.
            if (selectedGroup < 0 && groupedVideos[groupPosition].size() <= 5) {
                tvShowItemCount.setText(mContext.getString(R.string.contacs_btn_showmore2, String.valueOf(groupedVideos[groupPosition].size())));
                tvShowItemCount.setVisibility(View.VISIBLE);
            } else {
                if (selectedGroup >= 0) {
                    tvShowItemCount.setText(mContext.getString(R.string.contacs_btn_showmore2, String.valueOf(groupedVideos[selectedGroup].size())));
                    tvShowItemCount.setVisibility(View.VISIBLE);
                } else {
                    // The group position travels in the view's tag so the click handler knows
                    // which group to report; a missing tag falls back to group 0.
                    tvShowMore.setTag(groupPosition);
                    tvShowMore.setVisibility(View.VISIBLE);
                    tvShowMore.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Object o = v.getTag();
                            int gp = (o == null) ? 0 : (int)o;
                            // With no listener the click does nothing and the flag stays clear.
                            if (listener != null) {
                                showMoreClicked = true;
                                listener.onShowMore(gp);
                            }
                        }
                    });
                }
            }

            // Example: clicking show-more sets the flag, so the next footer render only clears it;
            // later footer renders of a selected group call onGroupSelected each time.
            if (showMoreClicked) {
                showMoreClicked = false;
            } else {
                if (selectedGroup >= 0 && listener != null) {
                    listener.onGroupSelected(selectedGroup);
                }
            }
        }

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // No row is selectable; the footer reacts only through its show-more click listener.
        return false;
    }

    public interface OnGroupActionListener {
        void onShowMore(int groupPosition);
        void onGroupSelected(int groupPosition);
    }

    private final static class GroupHolder {
        public TextView titleView;
        public ProgressBar progressBar;
    }
}
