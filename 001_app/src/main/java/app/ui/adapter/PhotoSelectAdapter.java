/*
 * Runs a grid adapter for picking photos from an album. Each MediaItem becomes a cell with its
 * image, a selection icon and a gif badge. The item whose fileName is "Camera" becomes a camera
 * tile instead. Selection state lives both on each item's isSelected flag and in the MediaPicker
 * singleton. setPhotoList and syncSelection copy the picker's paths onto the items, while
 * toggleSelection changes both together and notifies the PhotoSelectListener. Several items may be
 * chosen when either the picker's canSelectMultiple or this adapter's multiSelect flag is true;
 * otherwise a tap selects a single photo at once.
 */
package app.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvitia.android.pelvobex.R;
import com.syvitia.imageshow.GlideImageView;
import com.syvitia.imageshow.ImageShow;

import android.support.v4.content.ContextCompat;
import album.media.BitmapCache;
import app.compat.RtlCompat;
import app.imageshow.glide.ListenerHolder;
import app.imageshow.glide.RequestOptionsFactory;
import app.imageshow.glide.ViewTags;
import app.media.AlbumResources;
import app.media.picker.MediaItem;
import app.media.picker.MediaPicker;
import app.parse.util.ToastUtil;
import app.resources.strings.CoreProvider;
import app.skin.callback.SkinViewFactory;
import app.skin.core.SkinManager;
import app.ui.helper.DrawableTinter;
import com.syvitia.android.fenbevo.ui.widget.recyclerview.BaseRecyclerAdapter;
import app.util.DisplayUtils;
import app.util.FileUtils;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

public class PhotoSelectAdapter extends BaseRecyclerAdapter<MediaItem, RecyclerView.ViewHolder> {

    public boolean multiSelect;//是否可以多选取片
    public PhotoSelectListener selectListener;
    public String albumName;
    /**
     * This is created lazily by getSelectedColorFilter and shared by every selected cell.
     */
    public PorterDuffColorFilter selectedColorFilter;
    public boolean isShowCamera;
    /**
     * When true, each newly selected path is also preloaded into BitmapCache.
     */
    public boolean mPreCacheToMemory = false;
    /**
     * This pixel height is forced on every cell in onBindViewHolder.
     */
    public int itemHeight;
    /**
     * Cells at positions divisible by this count get no start margin, so the first column sits
     * flush with the edge.
     */
    public int columnCount;
    /**
     * Together with sourceType, this decides whether the camera tile shows the funText label.
     */
    public boolean featureEnabled;
    /**
     * Only the value 22 passes the funText check.
     */
    public int sourceType;
    /**
     * These options are used for every cell load, including the thumbnail reload in
     * PhotoRequestListener.
     */
    public RequestOptions requestOptions;
    /**
     * This is 1dp converted to pixels and serves as both the start and top gap between cells.
     */
    public int itemSpacing;

    public PhotoSelectAdapter(Context context, int itemHeight, int columnCount) {
        super(context);
        requestOptions = RequestOptionsFactory.withNoCache(AlbumResources.getPlaceholder(context));
        this.itemHeight = itemHeight;
        this.columnCount = columnCount;

        // A failing config lookup is only printed, and featureEnabled keeps its default of false.
        try {
            featureEnabled = CoreProvider.getInstance().getConfigModule().isFunctionEnabled(51000102L);
        } catch (Exception e) {
            e.printStackTrace();
        }
        itemSpacing = DisplayUtils.dpToPx(1.0f);
    }

    //Item选项
    public View.OnClickListener itemClickListener2 = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The clicked view's tag is expected to be a PhotoViewHolder, and its position field,
            // refreshed on each bind, chooses the item.
            PhotoViewHolder holder = (PhotoViewHolder) view.getTag();
            int position = holder.position;
            MediaItem item = getItem(position);
            GlideImageView imageView = holder.imageView;
            GlideImageView selectIcon = holder.selectIcon;
            // Without a select listener, the click is ignored and no selection state changes.
            if (selectListener == null) {
                return;
            }
            toggleSelection(position, item, imageView, selectIcon);
        }
    };

    public void setMultiSelect(boolean multiSelect) {
        this.multiSelect = multiSelect;
    }

    /**
     * 同步选中状态
     */
    public void syncSelection() {
        // Items whose file is gone are collected first and removed after the loop, because
        // removing while indexing would skip entries.
        List<MediaItem> delList = new ArrayList<>();
        for (int i = 0, j = items.size(); i < j; i++) {
            MediaItem item = items.get(i);
            // Null entries and the camera tile are never checked or removed.
            if (item == null || "Camera".equals(item.fileName)) {
                continue;
            }

            if (TextUtils.isEmpty(item.path) || !FileUtils.fileExistsPath(item.path)) {
                delList.add(item);//通过路径，检测是否存在对应的图片文件，如果不存在设置为待删除状态。
                continue;
            }
            item.isSelected = MediaPicker.getInstance().containsPath(item.path);//同步状态
        }
        if (delList.size() > 0) {
            // Missing files are also dropped from the picker, so its selected paths match the
            // items that remain.
            for (int i = 0; i < delList.size(); i++) {
                MediaPicker.getInstance().removeByPath(delList.get(i).path);
            }
            items.removeAll(delList);
        }
        // This notifies even when nothing was removed, so the refreshed isSelected flags are
        // redrawn.
        notifyDataSetChanged();
    }

    public void setPreCacheToMemory(boolean preCacheToMemory) {
        mPreCacheToMemory = preCacheToMemory;
    }

    /**
     * SRC_ATOP with selected_photo_bg tints only the image's drawn pixels and leaves transparent
     * areas alone.
     */
    public final ColorFilter getSelectedColorFilter() {
        if (selectedColorFilter == null) {
            selectedColorFilter = new PorterDuffColorFilter(ContextCompat.getColor(mContext, R.color.selected_photo_bg), PorterDuff.Mode.SRC_ATOP);
        }
        return selectedColorFilter;
    }

    /**
     * Null entries are skipped, and an empty list returns false.
     */
    public boolean hasSelectedItem() {
        for (int i = 0, j = getItemCount(); i < j; i++) {
            MediaItem item = getItem(i);
            if (item != null && item.isSelected) {
                return true;
            }
        }
        return false;
    }

    public MediaItem getItem(int position) {
        return items.get(position);
    }

    // Gives classes outside the adapter access to its context
    public Context getAdapterContext() {
        return mContext;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_selphoto, viewGroup, false);
        ViewTags.setDefaultTag(view, new PhotoViewHolder(view));
        return new PhotoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder0, int position) {
        PhotoViewHolder holder = (PhotoViewHolder) holder0;
        // The height is written into the existing layout params so every cell is itemHeight tall
        // regardless of its image size.
        holder.itemView.getLayoutParams().height = itemHeight;
        holder.itemView.setMinimumHeight(itemHeight);
        // This cast requires the RecyclerView to use a GridLayoutManager; other layout params
        // would throw ClassCastException.
        GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
        // For example, with columnCount 4, positions 0, 4 and 8 get a start margin of 0 and all
        // others get itemSpacing. RtlCompat places the margin on the leading side.
        RtlCompat.setMarginStart(layoutParams, position % columnCount == 0 ? 0 : itemSpacing);
        layoutParams.topMargin = itemSpacing;
        MediaItem item = getItem(position);
        // A null item keeps the sizing above, but the rest of the cell stays as it was last bound.
        if (item == null) {
            return;
        }

        // These tags let the click handlers and PhotoRequestListener map views back to this
        // position and holder.
        holder.position = position;
        holder.imageView.setMyTag(position);
        ViewTags.setDefaultTag(holder.itemView, holder);
        holder.selectIcon.setMyTag(holder);

        // The check is drawn only when multiple selection is allowed. In single mode, even a
        // selected item shows the unchecked icon, and the camera tile never shows as checked.
        boolean isSelected = item.isSelected && (MediaPicker.getInstance().canSelectMultiple() || multiSelect) && !"Camera".equals(item.fileName);
        setSelectedIcon(holder.selectIcon, isSelected);

        // A fileType of 1 shows the gif badge, and any other value hides it, which also resets
        // recycled cells.
        if (item.fileType == 1) {
            holder.gifIcon.setVisibility(View.VISIBLE);
        } else {
            holder.gifIcon.setVisibility(View.GONE);
        }
        // The camera tile gets the album background, no tint, and a 32dp camera drawable tinted
        // with c15, centered inside the cell.
        if ("Camera".equals(item.fileName)) {
            holder.itemView.setBackgroundResource(R.color.select_album_bg);
            applySelectedTint((ImageView) holder.imageView, false);
            holder.imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            int px = DisplayUtils.dpToPx(32.0f);
            ImageShow.getInstance().displayDrawable(
                    mContext,
                    DrawableTinter.tintDrawableWithColor(
                            mContext.getResources().getDrawable(R.drawable.svg_album_photograph),
                            mContext.getResources().getColor(R.color.c15), null),
                    ImageShow.ImageScaleType.SCALETYPE_CENTERINSIDE, // 设置摄像头小图
                    holder.imageView,
                    px,
                    px);
            holder.selectIcon.setVisibility(View.GONE);
            if (featureEnabled && sourceType == 22) {
                holder.funText.setVisibility(View.VISIBLE);
            } else {
                holder.funText.setVisibility(View.GONE);
            }
        } else {
            // Regular photos are tinted when selected. They also reset the background and label,
            // in case this cell was recycled from the camera tile.
            applySelectedTint((ImageView) holder.imageView, isSelected);
            holder.funText.setVisibility(View.GONE);
            holder.itemView.setBackgroundResource(R.color.transparent);

            if (!MediaPicker.getInstance().canSelectMultiple() && !multiSelect) {
                holder.selectIcon.setVisibility(View.GONE);
            } else {
                holder.selectIcon.setVisibility(View.VISIBLE);
            }
            // Items marked compressed by PhotoRequestListener load their thumbnail file instead of
            // the full image.
            String uri = item.compressed ? "file://" + item.thumbnailPath : "file://" + item.path;
            holder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // A new listener is created on each bind, carrying this holder so the result can be
            // checked against the image view's current tag.
            ListenerHolder<Bitmap> listenerHolder = new PhotoRequestListener(this, holder);
            ImageShow.getInstance().displayImageWithListener(getContext(), uri, holder.imageView, requestOptions, listenerHolder.getListener());
        }

        // In multi mode, the select icon toggles selection and the whole cell goes to
        // cameraClickListener. In single mode, only the camera tile uses cameraClickListener and
        // any other cell selects on tap.
        if (MediaPicker.getInstance().canSelectMultiple() || multiSelect) {
            holder.selectIcon.setOnClickListener(itemClickListener2);
            holder.itemView.setOnClickListener(cameraClickListener);
        } else {
            if ("Camera".equals(item.fileName)) {
                holder.itemView.setOnClickListener(cameraClickListener);//拍摄
            } else {
                holder.itemView.setOnClickListener(itemClickListener2);
            }
        }
    }


    /**
     * This single PhotoPickClickListener instance is shared by every cell that onBindViewHolder
     * routes to it.
     */
    public View.OnClickListener cameraClickListener = new PhotoPickClickListener(this);

    /**
     * Replaces all items, first copying each non-null item's selected state from MediaPicker by
     * path. A null list leaves the adapter empty, and null entries inside a list are kept.
     */
    public void setPhotoList(List<MediaItem> list, boolean isShowCamera, String albumName) {
        this.isShowCamera = isShowCamera;
        this.albumName = albumName;
        items.clear();
        if (list != null) {
            for (int i = 0, j = list.size(); i < j; i++) {
                MediaItem item = list.get(i);
                if (item == null) {
                    continue;
                }
                item.isSelected = MediaPicker.getInstance().containsPath(item.path);
            }
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * Toggle the selection of an item in the list.
     *
     * @param position The position in the list.
     * @param item     The media item to toggle selection of.
     */
    public final void toggleSelection(int position, MediaItem item, GlideImageView imageView, GlideImageView selectIcon) {
        if (item == null) {
            return;
        }

        MediaPicker mediaPicker = MediaPicker.getInstance();
        // In single mode, a tap adds the path and notifies the listener immediately. It neither
        // flips isSelected nor checks the maximum.
        if (!mediaPicker.canSelectMultiple() && !multiSelect) {
            selectIcon.setVisibility(View.GONE);
            applySelectedTint((ImageView) imageView, true);
            mediaPicker.addPath(mContext, item.path, albumName);
            if (selectListener != null) {
                selectListener.onPhotoSelected(position);
            }
            return;
        }
        // Deselecting clears the flag, icon, tint and picker entry. The icon stays visible so it
        // can be tapped again.
        if (item.isSelected) {
            item.isSelected = false;
            setSelectedIcon(selectIcon, false);
            selectIcon.setVisibility(View.VISIBLE);
            applySelectedTint((ImageView) imageView, false);
            mediaPicker.removeByPath(item.path);
        } else {
            // At the limit, a toast names the maximum and nothing else changes. A maximum of
            // exactly 3 overrides the message chosen before it.
            if (!mediaPicker.canAddMore()) {//超过最大数量
                String message = mContext.getString(R.string.dynamic_photo_select_max, mediaPicker.getMaxCount() + "");
                if (!mediaPicker.canSelectMultiple() && !multiSelect) {
                    message =
                            mContext.getString(R.string.dynamic_photo_single_max, mediaPicker.getMaxCount()
                                    + "");
                }
                if (mediaPicker.getMaxCount() == 3) {
                    message =
                            mContext.getString(R.string.more_feedback_txt_screenshot_max, mediaPicker.getMaxCount()
                                    + "");
                }
                ToastUtil.showShort(message);
                return;
            }

            // If the picker refuses the path, the item stays unselected and the listener is not
            // told.
            if (!mediaPicker.addPath(mContext, item.path, albumName)) {
                return;
            }
            if (mPreCacheToMemory) {
                BitmapCache.getInstance().preloadImage(mContext, item.path, false);
            }
            item.isSelected = true;
            setSelectedIcon(selectIcon, true);
            selectIcon.setVisibility(View.VISIBLE);
            applySelectedTint((ImageView) imageView, true);
            if (!mediaPicker.canSelectMultiple() && !multiSelect) {
                item.imageView = selectIcon;
            }
        }
        // Both selecting and deselecting are reported through onPhotoSelected with the item's
        // position.
        if (selectListener != null) {
            selectListener.onPhotoSelected(position);
        }
    }


    /**
     * Passing null removes an earlier tint, which recycled cells need when they become unselected.
     */
    public final void applySelectedTint(ImageView imageView, boolean isSelected) {
        if (isSelected) {
            imageView.setColorFilter(getSelectedColorFilter());
        } else {
            imageView.setColorFilter(null);
        }
    }


    /**
     * Contexts implementing SkinViewFactory get skin-tinted vector icons, c4 when checked and c8
     * when unchecked. Other contexts get the plain album drawables.
     */
    public final void setSelectedIcon(GlideImageView glideImageView, boolean selected) {
        if (selected) {
            if (mContext instanceof SkinViewFactory) {
                glideImageView.setImageDrawable(SkinManager.getInstance().getDrawableWithTint(R.drawable.svg_choice2, R.color.c4));
            } else {
                glideImageView.setImageResource(R.drawable.ic_album_selected);
            }
        } else {
            if (mContext instanceof SkinViewFactory) {
                glideImageView.setImageDrawable(SkinManager.getInstance().getDrawableWithTint(R.drawable.svg_choice, R.color.c8));
            } else {
                glideImageView.setImageResource(R.drawable.ic_album_radio);
            }
        }
    }

    public void setSelectListener(PhotoSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    public interface PhotoSelectListener {
        void onTakePhoto();
        void onPhotoSelected(int position);//照片选中
        void onPhotoRemoved(int position);
    }

    /**
     * Caches a cell's views. Its position is rewritten on every bind and read by
     * itemClickListener2.
     */
    public class PhotoViewHolder extends RecyclerView.ViewHolder {
        public GlideImageView imageView;
        public GlideImageView selectIcon;
        public int position;
        public GlideImageView gifIcon;
        public TextView funText;

        public PhotoViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.dynamic_sel_photo_item_img);
            selectIcon = itemView.findViewById(R.id.dynamic_sel_photo_item_sel_img);
            gifIcon = itemView.findViewById(R.id.iv_gif);
            funText = itemView.findViewById(R.id.tv_fun);
        }
    }
}
