/*
 * Shows videos in an expandable list where each group is a category and each child row holds up to
 * two videos. setData fills mList, a list of groups that each hold their videos in order. A group
 * header takes its title from the group's first video, and row r pairs the videos at indexes 2r
 * and 2r+1. bindVideoItem fills one half of a row and tags that view with its VideoBean so
 * VideoClickListener can read it back, while CatalogMoreListener reports header taps; both go
 * through the public callback field. The thumbnail size is computed once, in the constructor, from
 * the screen width.
 */
package fenbevo.video.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.syvitia.android.fenbevo.ui.video.VideoBean;
import com.syvitia.android.pelvobex.R;
import com.syvitia.imageshow.GlideImageView;
import com.pelvobex.appres.view.widget.PressedImageButton;

import app.video.events.ThumbnailLoader;
import app.util.DisplayUtils;
import com.syvitia.util2.LogUtils;
import app.imageshow.glide.ViewTags;

import java.util.ArrayList;

public class GameVideoAdapter extends BaseExpandableListAdapter {
    private Context mContext;
    private LayoutInflater inflater;
    private int width;
    private int height;

    private int groupHeight;
    /**
     * Outer list is the groups, inner list the videos of one group; setData keeps this same
     * instance and only clears and refills it.
     */
    public ArrayList<ArrayList<VideoBean>> mList = new ArrayList<ArrayList<VideoBean>>();
    private ThumbnailLoader imageLoader;
    public VideoCallback callback;

    public GameVideoAdapter(Context context, VideoCallback callback) {
        this.mContext = context;
        inflater = LayoutInflater.from(mContext);
        imageLoader = ThumbnailLoader.getInstance();
        // Half the screen width minus 8dp, so two thumbnails fit side by side; with a 1080px
        // screen and dpToPx(8.0F) returning 24, width = (1080 - 24) / 2 = 528.
        width = (DisplayUtils.getScreenWidth() - DisplayUtils.dpToPx(8.0F)) / 2;

        // An 18:10 shape in integer arithmetic, so the fraction is dropped: 528 * 10 / 18 = 293.
        height = width * 10 / 18;
        // Row height is the thumbnail height plus 64dp for the text under it; getChildView applies
        // it only when a row view is first inflated, because the value never changes.
        groupHeight = DisplayUtils.dpToPx(64.0F) + height;
        this.callback = callback;
    }

    @Override
    public ArrayList<VideoBean> getChild(int grouPosition, int childpostion) {
        ArrayList<VideoBean> group = mList.get(grouPosition);
        // Returns a copy of the row's slice; for a group of 5 videos, row 2 gives subList(4,
        // min(6, 5)), which holds one item, so the last row may hold a single video.
        return new ArrayList<>(group.subList(childpostion * 2, Math.min(childpostion * 2 + 2, group.size())));
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
                             View convertView, ViewGroup parent) {
        ChildViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_select_game_video_lst, parent, false);
            holder = new ChildViewHolder();
            holder.videoItem = convertView.findViewById(R.id.item_video_lst);
            holder.leftView = convertView.findViewById(R.id.video_left);
            holder.rightView = convertView.findViewById(R.id.video_right);

            ViewGroup.LayoutParams layoutParams = holder.videoItem.getLayoutParams();

            layoutParams.height = groupHeight;
            holder.videoItem.setLayoutParams(layoutParams);

            ViewTags.setDefaultTag(convertView, holder);
        } else {
            holder = (ChildViewHolder) ViewTags.getDefaultTag(convertView);
        }

        // Each child row shows two videos side by side
        ArrayList<VideoBean> list = mList.get(groupPosition);
        VideoBean left = list.get(childPosition * 2);
        // With 5 videos, row 2 has left index 4 and right index 5, which is past the end, so right
        // is null.
        VideoBean right = childPosition * 2 + 1 < list.size() ? list.get(childPosition * 2 + 1) : null;

        if (right == null) {
            // INVISIBLE keeps the empty half's space so the lone left video stays at half width;
            // the else branch restores visibility because this view may be recycled from a full
            // row.
            holder.rightView.setVisibility(View.INVISIBLE);
        } else {

            holder.rightView.setVisibility(View.VISIBLE);
            bindVideoItem(holder.rightView, right);
        }
        bindVideoItem(holder.leftView, left);

        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Rounds up: 5 videos give (5 + 1) / 2 = 3 rows, 4 give 2 and an empty group gives 0.
        return (mList.get(groupPosition).size() + 1) / 2;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return null;
    }

    @Override
    public int getGroupCount() {
        return mList.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView,
                             ViewGroup parent) {
        GroupViewHolder groupHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_select_game_video_catalog, parent, false);
            groupHolder = new GroupViewHolder();
            groupHolder.tv_title = (TextView) convertView.findViewById(R.id.catalog_title);
            groupHolder.moreButton = (PressedImageButton) convertView.findViewById(R.id.catalog_more);
            ViewTags.setDefaultTag(convertView, groupHolder);

        } else {
            groupHolder = (GroupViewHolder) ViewTags.getDefaultTag(convertView);
        }
        // An empty group gets no new title, so a recycled header keeps whatever text it last
        // showed.
        if (mList.get(groupPosition).size() > 0) {
            groupHolder.tv_title.setText(mList.get(groupPosition).get(0).getTypeName());
        } else {
            LogUtils.error("GameVideoAdapter", "No item error");
        }

        // A new listener is set on every bind because a recycled header may have belonged to
        // another group position.
        groupHolder.moreButton.setOnClickListener(new CatalogMoreListener(GameVideoAdapter.this, groupPosition));

        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    public void setData(ArrayList<ArrayList<VideoBean>> newList) {
        // Clears and refills the existing list instead of replacing the field, so anything holding
        // the public mList reference sees the new data.
        mList.clear();
        mList.addAll(newList);
        notifyDataSetChanged();
    }

    public class ChildViewHolder {
        View videoItem;
        View leftView;
        View rightView;
    }

    public class GroupViewHolder {
        TextView tv_title;
        PressedImageButton moreButton;

    }


    /**
     * Fills one half of a row: sizes the thumbnail to the computed width and height, loads it at
     * that size, sets duration, name and play count, then tags the view with item so the click
     * listener can hand that exact VideoBean to onVideoClick.
     */
    public void bindVideoItem(View videoView, final VideoBean item) {

        GlideImageView iv_video_item = (GlideImageView) videoView.findViewById(R.id.video_iv_item);
        TextView tv_duration = (TextView) videoView.findViewById(R.id.video_tv_duration);
        TextView tv_video_title = (TextView) videoView.findViewById(R.id.tv_video_title);
        TextView tv_play_times = (TextView) videoView.findViewById(R.id.tv_play_times);

        ViewGroup.LayoutParams layoutParams = iv_video_item.getLayoutParams();

        layoutParams.width = width;
        layoutParams.height = height;
        imageLoader.loadThumbnail(iv_video_item, item.getPath(), width, height);

        tv_duration.setText(item.getDuration());
        tv_video_title.setText(item.getName());
        tv_play_times.setText(String.valueOf(item.getPlayTimes()));
        ViewTags.setDefaultTag(videoView, item);
        videoView.setOnClickListener(new VideoClickListener(GameVideoAdapter.this));

    }

    /**
     * Receives taps from the list: onVideoClick with the tapped video and onMoreClick with the
     * group position of the header.
     */
    public interface VideoCallback {
        public void onVideoClick(VideoBean item);

        public void onMoreClick(int position);

    }


}
