/*
 * Backs an expandable list of video categories in which each child row holds two videos side by
 * side. mList holds one list per group, and the group header takes its title from the first
 * video's typeName. getChildView reads the pair for a row straight from the group list, not
 * through getChild. bindVideo fills one half with a thumbnail from the shared VideoThumbLoader,
 * the duration, name and play count, and sends taps to the OnVideoClickListener with that half's
 * VideoBean.
 */
package com.syvitia.android.fenbevo.ui.video.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvitia.android.fenbevo.ui.video.VideoBean;
import com.syvitia.android.fenbevo.ui.video.VideoThumbLoader;
import com.syvitia.android.pelvobex.R;
import com.syvitia.util2.LogUtils;
import com.syvitia.util2.ScreenUtil;
import com.syvitia.widget.PressedImageButton;

import java.util.ArrayList;

public final class VideoCatalogAdapter extends BaseExpandableListAdapter {
    private LayoutInflater inflater;
    private VideoThumbLoader thumbLoader;
    private int width;
    private int height;
    private int childHeight;
    /**
     * Each inner list is one group, in display order; a change shows only after
     * notifyDataSetChanged.
     */
    public ArrayList<ArrayList<VideoBean>> mList = new ArrayList<>();
    private Context mContext;
    private OnVideoClickListener listener;

    public static interface OnVideoClickListener {
        void onVideoClick(VideoBean videoBean);
    }

    public VideoCatalogAdapter(Context context, OnVideoClickListener videoClickListener) {
        mContext = context;
        inflater = LayoutInflater.from(mContext);
        thumbLoader = VideoThumbLoader.getInstance();
        // Thumbnail size is half the screen less 8 dp, at an 18:10 ratio; a 1080 px screen with 8
        // dp at 24 px gives width 528 and height 5280 / 18 = 293.
        width = (ScreenUtil.getScreenWidth() - ScreenUtil.dpToPx(8)) /2;
        height = width * 10 / 18;
        // Row height adds 64 dp to the thumbnail; at 3x density that is 192 + 293 = 485 px.
        childHeight = ScreenUtil.dpToPx(64) + height;
        listener = videoClickListener;
    }

    @Override
    public final int getGroupCount() {
        return mList.size();
    }

    @Override
    public final int getChildrenCount(int groupPosition) {
        // Two videos per row, rounded up: 5 videos give 3 rows, and the last row is half filled.
        return (mList.get(groupPosition).size() + 1) / 2;
    }

    @Override
    public final Object getGroup(int groupPosition) {
        return null;
    }

    @Override
    public final Object getChild(int groupPosition, int childPosition) {
        ArrayList<VideoBean> group = mList.get(groupPosition);
        // Returns a copy of the one or two videos on that row; the last row of an odd-sized group
        // holds one.
        return new ArrayList<>(group.subList(childPosition * 2, Math.min(childPosition * 2 + 2, group.size())));
    }

    @Override
    public final long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public final long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public final boolean hasStableIds() {
        return false;
    }

    @Override
    public final View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder groupViewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_select_game_video_catalog, parent,false);
            groupViewHolder = new GroupViewHolder();
            groupViewHolder.titleView = (TextView) convertView.findViewById(R.id.catalog_title);
            groupViewHolder.moreButton = (PressedImageButton) convertView.findViewById(R.id.catalog_more);
            convertView.setTag(groupViewHolder);

        } else {
            groupViewHolder = (GroupViewHolder) convertView.getTag();
        }
        // An empty group keeps whatever title a recycled header already had and only logs an
        // error.
        if (mList.get(groupPosition).size() > 0) {
            groupViewHolder.titleView.setText(mList.get(groupPosition).get(0).typeName);
        } else {
            LogUtils.error("GameVideoAdapter", "No item error");
        }

        groupViewHolder.moreButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        return convertView;
    }

    @Override
    public final View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder childViewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_select_game_video_lst, parent, false);
            childViewHolder = new ChildViewHolder();
            childViewHolder.itemContainer = convertView.findViewById(R.id.item_video_lst);
            childViewHolder.leftView = convertView.findViewById(R.id.video_left);
            childViewHolder.rightView = convertView.findViewById(R.id.video_right);
            // Row height is set once, when the row is inflated; recycled rows keep it.
            LayoutParams layoutParams = childViewHolder.itemContainer.getLayoutParams();
            layoutParams.height = childHeight;
            childViewHolder.itemContainer.setLayoutParams(layoutParams);
            convertView.setTag(childViewHolder);
        } else {
            childViewHolder = (ChildViewHolder) convertView.getTag();
        }

        ArrayList<VideoBean> childItem = mList.get(groupPosition);
        VideoBean videoLeft = childItem.get(childPosition * 2);
        // The last row of an odd-sized group has no right video.
        VideoBean videoRight = (childPosition * 2 + 1) < childItem.size() ? childItem.get(childPosition * 2 + 1) : null;
        if (videoRight == null) {
            // INVISIBLE keeps the right half's space in the layout, unlike GONE.
            childViewHolder.rightView.setVisibility(View.INVISIBLE);
        } else {
            childViewHolder.rightView.setVisibility(View.VISIBLE);
            bindVideo(childViewHolder.rightView, videoRight);
        }
        bindVideo(childViewHolder.leftView, videoLeft);
        return convertView;
    }

    @Override
    public final boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children are not selectable; taps are handled by the listener that bindVideo sets on
        // each half.
        return false;
    }

    public final class GroupViewHolder {
        public TextView titleView;
        public PressedImageButton moreButton;
    }

    public final class ChildViewHolder {
        public View itemContainer;
        public View leftView;
        public View rightView;
    }

    private void bindVideo(View container, VideoBean videoBean) {
        ImageView imageView = (ImageView) container.findViewById(R.id.video_iv_item);
        TextView tvDuration = (TextView) container.findViewById(R.id.video_tv_duration);
        TextView tvTitle = (TextView) container.findViewById(R.id.tv_video_title);
        TextView tvPlayTimes = (TextView) container.findViewById(R.id.tv_play_times);

        // Sizes the thumbnail to the same pixel size passed to the loader, so the generated JPEG
        // fits the cell.
        LayoutParams layoutParams = imageView.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;

        thumbLoader.display(imageView, videoBean.getPath(), width, height);
        tvDuration.setText(videoBean.getDuration());
        tvTitle.setText(videoBean.getName());
        tvPlayTimes.setText(String.valueOf(videoBean.playTimes));
        // The bean rides on the view tag, so the click listener reports whichever video the
        // recycled half shows at that moment.
        container.setTag(videoBean);
        container.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onVideoClick((VideoBean)v.getTag());
            }
        });
    }
}
