/*
 * Backs the video picker grid, with items taken from a private list filled by setVideos. When
 * showCameraItem is on, position 0 is a camera cell and position p maps to list index p-1, so
 * every selection loop starts at 1. getView binds square cells with a thumbnail, the duration, a
 * size label and a selection mark. Taps on the mark go through ItemSelectClickListener to
 * toggleSelectionAt, which enforces maxSelectCount and notifies checkListener.
 */
package app.video.events;

import android.app.Activity;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvitia.android.fenbevo.ui.video.VideoBean;
import com.syvitia.android.pelvobex.R;
import com.syvitia.imageshow.GlideImageView;

import app.resources.strings.CoreProvider;
import app.skin.core.SkinManager;
import app.util.DisplayUtils;
import app.view.adapter.ViewFinder;
import album.media.EmailValidator;

import java.util.ArrayList;
import java.util.List;

public class VideoGridAdapter extends BaseAdapter {
    /**
     * Optional; when null, a toggle only refreshes the grid.
     */
    public OnItemCheckListener checkListener;
    /**
     * Changed by setShowCameraItem without a notifyDataSetChanged call.
     */
    public boolean showCameraItem;
    public LayoutInflater inflater;
    public List<VideoBean> list;
    public int width;
    public ThumbnailLoader imageLoader;
    /**
     * A value of 1 hides the selection mark and overlay. Otherwise, no more than this many items
     * can be checked through toggleSelectionAt.
     */
    public int maxSelectCount;

    public VideoGridAdapter(Activity context, ThumbnailLoader imageLoader, int selectCount) {
        this.inflater = LayoutInflater.from(context);
        this.list = new ArrayList();
        // Cell side in pixels: on a 1080-pixel-wide screen, (1080 - 20) / 4 = 265 with integer
        // division.
        this.width = (DisplayUtils.getScreenWidth() - 20) / 4;
        this.imageLoader = imageLoader;
        this.maxSelectCount = selectCount;
    }

    public int getSelectedCount() {
        int current = 0;

        for (int i = this.showCameraItem ? 1 : 0; i < this.getCount(); ++i) {
            if (this.getItem(i).isSelected()) {
                ++current;
            }
        }

        return current;
    }

    /**
     * The argument's elements are copied into the adapter's own list, so later changes to the
     * caller's list show only after another setVideos. A null argument empties the grid.
     */
    public void setVideos(List<VideoBean> videos) {
        this.list.clear();
        if (videos != null) {
            this.list.addAll(videos);
        }

        this.notifyDataSetChanged();
    }

    public int getCount() {
        return this.showCameraItem ? this.list.size() + 1 : this.list.size();
    }

    @Override
    public VideoBean getItem(int position) {
        // With the camera cell on, position 0 maps to index -1, so callers pass positions of 1 or
        // more.
        return this.list.get(this.showCameraItem ? position - 1 : position);
    }

    public long getItemId(int position) {
        return 0L;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view may come from either kind of cell, so both branches reset the
        // background, scale type and the visibility of tv_fun and ll_bottom.
        if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.item_video_grid, parent, false);
        }

        GlideImageView video_iv_item = (GlideImageView) ViewFinder.findView(convertView, R.id.video_iv_item);
        TextView tvDuration = (TextView) ViewFinder.findView(convertView, R.id.video_tv_duration);
        TextView tvSize = (TextView) ViewFinder.findView(convertView, R.id.txt_video_size);
        GlideImageView ivselimg = (GlideImageView) ViewFinder.findView(convertView, R.id.sel_img);
        View bg_view = ViewFinder.findView(convertView, R.id.bg_view);
        TextView tv_fun = (TextView) ViewFinder.findView(convertView, R.id.tv_fun);
        ViewGroup.LayoutParams layoutParams = video_iv_item.getLayoutParams();
        layoutParams.height = layoutParams.width = this.width;
        if (this.showCameraItem && position == 0) {
            video_iv_item.setBackgroundResource(R.drawable.bg_max_camera);
            video_iv_item.setImageResource(R.drawable.ic_file_record);
            video_iv_item.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

            // The flag is cleared by RecordPermissionCallback.onAllGranted.
            if (CoreProvider.getInstance().getFlagManager().isFlagSet(51000202L) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                tv_fun.setVisibility(View.VISIBLE);
            } else {
                tv_fun.setVisibility(View.GONE);
            }

            ViewFinder.findView(convertView, R.id.ll_bottom).setVisibility(View.GONE);
        } else {
            video_iv_item.setBackgroundDrawable(null);
            video_iv_item.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ViewFinder.findView(convertView, R.id.ll_bottom).setVisibility(View.VISIBLE);
            tv_fun.setVisibility(View.GONE);
            VideoBean vb = this.getItem(position);
            // The loader paints black first and works asynchronously, so the thumbnail appears
            // when its task completes.
            imageLoader.loadThumbnail(video_iv_item, vb.getPath(), width, width);

            tvDuration.setText(vb.getDuration());
            double size = vb.getSize() * 1.0;
            // Sizes over 500 KB (512000 bytes) are shown in MB through
            // EmailValidator.formatMegabytes, and smaller ones as truncated KB. For example,
            // 600000 bytes gives about 0.57 MB and 300000 bytes gives 292KB.
            if (size > 500.0 * 1024.0) {
                size = size / 1024.0 / 1024.0;
                tvSize.setText(EmailValidator.formatMegabytes(size) + "MB");
            } else {
                size = size / 1024.0;
                tvSize.setText((int) size + "KB");
            }

            if (this.maxSelectCount == 1) {
                bg_view.setVisibility(View.GONE);
                ivselimg.setVisibility(View.GONE);
            } else {
                ivselimg.setVisibility(View.VISIBLE);
                if (vb.isSelected()) {
                    bg_view.setVisibility(View.VISIBLE);
                    ivselimg.setImageDrawable(SkinManager.getInstance().getDrawableWithTint(R.drawable.svg_choice2, R.color.c4));
                } else {
                    bg_view.setVisibility(View.GONE);
                    ivselimg.setImageDrawable(SkinManager.getInstance().getDrawableWithTint(R.drawable.svg_choice, R.color.c8));
                }
            }

            // The tag holds the adapter position, counting the camera cell, which
            // toggleSelectionAt compares against the same positions.
            ivselimg.setMyTag(position);
            ivselimg.setOnClickListener(new ItemSelectClickListener(this));
        }

        return convertView;
    }

    public List<VideoBean> getSelectedVideos() {
        List<VideoBean> selectedList = new ArrayList();
        int count = this.getCount();

        for (int i = this.showCameraItem ? 1 : 0; i < count; ++i) {
            VideoBean video = this.getItem(i);
            if (video.isSelected()) {
                selectedList.add(video);
            }
        }

        return selectedList;
    }

    public void setShowCameraItem(boolean isShow) {
        this.showCameraItem = isShow;
    }

    /**
     * Deselecting always works, but selecting works only while fewer than maxSelectCount items are
     * checked. Example with a limit of 3 and three checked: tapping an unchecked cell does
     * nothing, and tapping a checked one unchecks it. Position 0 with the camera cell on, or a
     * position past the end, matches nothing.
     */
    public final void toggleSelectionAt(int selectIndex) {
        int count = this.getCount();

        for (int i = this.showCameraItem ? 1 : 0; i < count; ++i) {
            VideoBean video = this.getItem(i);
            if (selectIndex == i) {
                if (video.isSelected() || this.getSelectedCount() < this.maxSelectCount) {
                    video.setSelected(!video.isSelected());
                    if (this.checkListener != null) {
                        // The listener runs with the new state before the grid redraws.
                        this.checkListener.onItemChecked(selectIndex, video.isSelected());
                    }

                    this.notifyDataSetChanged();
                }

                return;
            }
        }

    }

    public void removeVideos(List<VideoBean> removeList) {
        if (removeList != null && !removeList.isEmpty()) {
            // Entries are matched with equals, as List.removeAll does. A null or empty list leaves
            // the grid unrefreshed.
            this.list.removeAll(removeList);
            this.notifyDataSetChanged();
        }
    }

    public void setCheckListener(OnItemCheckListener listener) {
        this.checkListener = listener;
    }

    public static void toggleSelectionOf(VideoGridAdapter adapter, int selectIndex) {
        adapter.toggleSelectionAt(selectIndex);
    }

    public interface OnItemCheckListener {
        void onItemChecked(int position, boolean isChecked);
    }
}
