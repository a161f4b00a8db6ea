/*
 * RecyclerView adapter for a grid of videos to choose from, with square cells sized to a quarter
 * of the screen width. When SelectPhotoBuilder's cached isShowRecord flag is set, position 0 is an
 * extra record cell showing a tinted video icon, and each later position maps to list index
 * position - 1. getItemCount and getItem both read that flag, so it must not change between a
 * count and the binds that follow. Clicks go through a per-cell PositionClickListener to the
 * listener set with setOnItemSelectListener.
 */
package ui.photo.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvitia.android.fenbevo.ui.photo.model.SelectPhotoBuilder;
import com.syvitia.android.fenbevo.ui.video.VideoBean;
import com.syvitia.android.pelvobex.R;
import com.syvitia.imageshow.GlideImageView;
import com.syvitia.imageshow.ImageShow;

import app.ui.helper.DrawableTinter;
import app.util.DisplayUtils;
import app.video.events.ThumbnailLoader;

import java.util.ArrayList;
import java.util.List;

public class VideoListAdapter extends RecyclerView.Adapter<VideoListAdapter.VideoViewHolder> {

    public LayoutInflater layoutInflater;
    public Context mContext;
    public List<VideoBean> list;
    public int width;
    public ThumbnailLoader thumbnailLoader;
    public Bitmap placeholderBitmap;

    public OnVideoClickListener onItemSelectListener;

    public VideoListAdapter(Context context, ThumbnailLoader thumbnailLoader) {
        layoutInflater = LayoutInflater.from(context);
        this.mContext = context;
        list = new ArrayList<>();
        int ss = DisplayUtils.getScreenWidth();
        // Cell side in pixels: on a 1080-pixel screen, (1080 - 20) / 4 = 265, with integer
        // division dropping any remainder.
        width = (ss - 20) / 4;
        this.thumbnailLoader = thumbnailLoader;

        // The placeholder is built once: the video icon tinted with color c15 and drawn into a
        // 24dp square bitmap, then reused for the record cell.
        final int iconSize = DisplayUtils.dpToPx(24.0F);
        final Drawable iconR = DrawableTinter.tintDrawableWithColor(mContext.getResources().getDrawable(R.drawable.svg_chat_video), mContext.getResources().getColor(R.color.c15), null);
        placeholderBitmap = ImageShow.drawToBitmap(iconR, iconSize, iconSize);
    }

    /**
     * Static accessor that PositionClickListener uses to read the listener at click time.
     */
    public static OnVideoClickListener getOnItemSelectListener(VideoListAdapter adapter) {
        return adapter.onItemSelectListener;
    }

    /**
     * Copies the entries into the adapter's own list rather than keeping the caller's list; null
     * simply empties it.
     */
    public void setVideoList(List<VideoBean> list) {
        this.list.clear();
        if (list != null) {
            this.list.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * Turns an adapter position into a list index. With the record cell shown, position 0 would
     * give index -1, so it must not be called for that cell.
     */
    public VideoBean getItem(int position) {
        final int index;
        if (SelectPhotoBuilder.getCacheInstance().isShowRecord) {
            index = position - 1;
        } else {
            index = position;
        }

        return list.get(index);
    }

    @Override
    public int getItemCount() {
        if (SelectPhotoBuilder.getCacheInstance().isShowRecord) {
            return list.size() + 1;
        } else {
            return list.size();
        }
    }

    @Override
    public void onBindViewHolder(final VideoViewHolder holder, int position) {

        // Every cell, the record cell included, is sized to width × width.
        final ViewGroup.LayoutParams thumbLayoutParams = holder.videoImage.getLayoutParams();
        thumbLayoutParams.width = width;
        thumbLayoutParams.height = width;


        // Record cell: selected-album background, the centred placeholder icon and no duration
        // bar.
        if (SelectPhotoBuilder.getCacheInstance().isShowRecord && position == 0) {
            holder.videoImage.setBackgroundResource(R.color.select_album_bg);
            holder.videoImage.setImageBitmap(placeholderBitmap);
            holder.videoImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

            holder.bottomLayout.setVisibility(View.GONE);
        } else {
            // 设置图片
            holder.videoImage.setBackgroundDrawable(null);
            // Holders are reused, so the background, scale type and bar visibility set for the
            // record cell are reset here for video cells.
            holder.videoImage.setScaleType(ImageView.ScaleType.CENTER_CROP);

            holder.bottomLayout.setVisibility(View.VISIBLE);

            VideoBean videoBean = getItem(position);
            if (videoBean != null) {
                // Loads the video's path through ImageShow with black as the placeholder resource.
                ImageShow.getInstance().displayImageWithResource(mContext, videoBean.getPath(), holder.videoImage, R.color.black);
                // 设置时长
                holder.durationText.setText(videoBean.getDuration());
            }

            // 设置选中时效果
            holder.backgroundView.setVisibility(View.GONE);
            holder.selectImage.setVisibility(View.GONE);
        }

        // A new listener on each bind captures the position as bound, including the record cell at
        // 0.
        holder.itemView.setOnClickListener(new PositionClickListener(this, position));
    }

    @Override
    public VideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select_video_fragment, parent, false);
        VideoViewHolder holder = new VideoViewHolder(v);

        return holder;
    }

    /**
     * Holds the cell's views, looked up once when the holder is created.
     */
    class VideoViewHolder extends RecyclerView.ViewHolder {
        public GlideImageView videoImage;
        public TextView durationText;
        public GlideImageView selectImage;
        public View backgroundView;
        public RelativeLayout bottomLayout;

        public VideoViewHolder(View itemView) {
            super(itemView);
            videoImage = (GlideImageView) itemView.findViewById(R.id.video_iv_item);
            bottomLayout = (RelativeLayout) itemView.findViewById(R.id.ll_bottom);
            durationText = (TextView) itemView.findViewById(R.id.video_tv_duration);
            selectImage = (GlideImageView) itemView.findViewById(R.id.sel_img);
            backgroundView = itemView.findViewById(R.id.bg_view);
        }
    }

    /**
     * Receives the adapter position of a clicked cell, which is the record cell at 0 when that
     * cell is shown.
     */
    public interface OnVideoClickListener {
        void onVideoClick(int position);
    }

    public void setOnItemSelectListener(OnVideoClickListener onItemSelectListener) {
        this.onItemSelectListener = onItemSelectListener;
    }
}
