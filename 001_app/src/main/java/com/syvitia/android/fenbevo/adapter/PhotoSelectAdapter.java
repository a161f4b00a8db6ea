/*
 * Drives a grid of local photos for picking, keeping each MediaItem's isSelected flag in step with
 * the shared MediaPicker singleton, which holds the chosen paths and the limit. An item whose
 * displayName is "Camera" acts as a capture tile with its own look; tapping it checks the limit,
 * storage space and permissions before capture starts. When MediaPicker.allowsMultiple() or
 * singleMode is true, each cell's icon toggles selection and tapping the cell reports the item.
 * Otherwise a tap selects at once. Callers fill the list with setItems, re-sync with
 * removeMissingFiles or refreshSelectionState, and get callbacks through OnPhotoSelectListener.
 */
package com.syvitia.android.fenbevo.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvitia.android.fenbevo.utils.BitmapCache;
import com.syvitia.android.fenbevo.utils.BitmapLoadTask;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.common.image.ImgToolKit;
import com.syvitia.app.framework.lm.ui.media.MediaItem;
import com.syvitia.app.framework.lm.ui.media.MediaPicker;
import com.syvitia.app.framework.lm.ui.media.CameraCaptureCallback;
import com.syvitia.app.framework.lm.ui.widget.recyclerview.BaseListAdapter;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.app.framework.util.image.ImageOptions;
import com.syvitia.android.fenbevo.utils.permission.PermissionManager;
import com.syvitia.app.live.ui.live.FloatWindowVoiceManager;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.thread.ThreadManager;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;
import com.syvitia.util2.DeviceUtil;
import com.syvitia.util2.FileUtils;
import com.syvitia.util2.ScreenUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;
import java.util.List;

public final class PhotoSelectAdapter extends BaseListAdapter<MediaItem, RecyclerView.ViewHolder> {
    /**
     * Compared only with 22, which, together with featureEnabled, shows funLabel on the camera
     * tile.
     */
    public int displayMode;
    public OnPhotoSelectListener photoListener;
    /**
     * Treated the same as MediaPicker.allowsMultiple() wherever selection mode is decided: it
     * shows the select icons and routes icon taps to toggling.
     */
    public boolean singleMode;
    /**
     * When true, each successful selection submits a BitmapLoadTask for that path to
     * ThreadManager.
     */
    public boolean saveOnSelect = false;
    DisplayImageOptions displayOptions = ImageOptions.getDefaultOptions();
    private boolean featureEnabled;
    private String sourceTag;
    private int itemHeight;
    private int columnCount;
    private int itemSpacing;
    private PorterDuffColorFilter selectedColorFilter;
    public PhotoSelectAdapter(Activity activity, int itemHeight, int columnCount) {
        super(activity);
        this.itemHeight = itemHeight;
        this.columnCount = columnCount;
        // Read once here, so a later change in CoreModuleHolder's state does not reach an adapter
        // that already exists.
        this.featureEnabled = CoreModuleHolder.getInstance().getDravavikManager().hasActiveDravavik(51000102L);
        // One dp in pixels, used as both the start and the top gap between grid cells.
        this.itemSpacing = ScreenUtil.dpToPx(1.0F);
    }

    /**
     * When true, cameraClickListener treats the "Camera" item as the capture tile and subtracts
     * one from the positions of other items. For example, a tap at adapter position 3 reports
     * onItemClick(2).
     */
    boolean showCamera;

    public final void setItems(List<MediaItem> items, boolean showCamera, String sourceTag) {
        this.showCamera = showCamera;
        this.sourceTag = sourceTag;
        this.items.clear();
        if (items != null) {
            int size = items.size();
            for (int i = 0; i < size; ++i) {
                MediaItem item = items.get(i);
                // Changes the caller's MediaItem objects in place, with a null album, before they
                // are added. The caller's list and this adapter then share the same items.
                item.isSelected = MediaPicker.getInstance().containsPath(item.path, null);
            }
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    /**
     * Skips the camera tile and drops any item whose path is empty or whose file is gone, removing
     * it from MediaPicker as well. Survivors have their selection re-synced. Missing items are
     * collected first and removed after the loop so indexing stays valid.
     */
    public final void removeMissingFiles() {
        int size = items.size();
        List<MediaItem> noExistItems = new ArrayList<>();
        for (int i = 0; i < size; ++i) {
            MediaItem item = items.get(i);
            if (!"Camera".equals(item.displayName)) {
                if (TextUtils.isEmpty(item.path) || !FileUtils.existsByPath(item.path)) {
                    noExistItems.add(item);
                } else {
                    item.isSelected = MediaPicker.getInstance().containsPath(item.path, null);
                }
            }
        }
        if (noExistItems.size() > 0) {
            for (int i = 0; i < noExistItems.size(); ++i) {
                MediaPicker.getInstance().removeByPath(noExistItems.get(i).path);
            }
            items.removeAll(noExistItems);
        }
        notifyDataSetChanged();
    }

    /**
     * Returns true as soon as any item is flagged. An empty list gives false.
     */
    public final boolean hasSelection() {
        int count = getItemCount();
        boolean selected = false;
        for (int i = 0; i < count; ++i) {
            if (getItem(i).isSelected) {
                selected = true;
                break;
            }
        }
        return selected;
    }

    /**
     * Unlike setItems this passes the item's album to containsPath. It does not notify, so the
     * caller must redraw the grid afterwards.
     */
    public final void refreshSelectionState() {
        int size = getItemCount();
        for (int i = 0; i < size; ++i) {
            MediaItem item = getItem(i);
            item.isSelected = MediaPicker.getInstance().containsPath(item.path, item.album);
        }
    }

    public final void addPhoto(MediaItem photo) {
        if (photo != null) {
            boolean hasCam = false;
            int oldSize = getItemCount();
            for (int i = 0; i < oldSize; ++i) {
                if ("Camera".equals(getItem(i).displayName)) {
                    hasCam = true;
                    break;
                }
            }
            // A new photo goes just after the camera tile when one exists, otherwise at the front.
            if (hasCam) {
                items.add(1, photo);
            } else {
                items.add(0, photo);
            }
            // Once the list held more than 8 items, its length stays the same. For example, 9
            // items become 10 and are trimmed back to 9, while 8 items grow to 9 untrimmed.
            if (oldSize > 8) {
                items.remove(items.size() - 1);
            }
            notifyDataSetChanged();
        }
    }

    public final MediaItem getItem(int index) {
        return items.get(index);
    }

    public final void removeAt(int index) {
        items.remove(index);
        notifyDataSetChanged();
    }

    /**
     * The tint filter is built lazily, then shared by every cell. A null filter clears the tint so
     * recycled cells lose it.
     */
    private void setSelectedTint(ImageView imageView, boolean selected) {
        if (selected) {
            if (selectedColorFilter == null) {
                selectedColorFilter = new PorterDuffColorFilter(ContextCompat.getColor(mContext, R.color.selected_photo_bg), PorterDuff.Mode.SRC_ATOP);
            }
            imageView.setColorFilter(selectedColorFilter);
        } else {
            imageView.setColorFilter(null);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_selphoto, parent, false);
        // onBindViewHolder overwrites this tag with the holder returned here, and click listeners
        // read that one.
        convertView.setTag(new PhotoViewHolder(convertView));
        return new PhotoViewHolder(convertView);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PhotoViewHolder h = (PhotoViewHolder) holder;
        // The height is written into the existing layout params on every bind, since recycled
        // cells may come from elsewhere.
        h.itemView.getLayoutParams().height = itemHeight;
        h.itemView.setMinimumHeight(itemHeight);
        GridLayoutManager.LayoutParams lp = (GridLayoutManager.LayoutParams) h.itemView.getLayoutParams();
        // Cells in the first column get no start gap. With 4 columns, positions 0, 4 and 8 get 0,
        // and all others get itemSpacing.
        app.compat.RtlCompat.setMarginStart(lp, (position % columnCount) == 0 ? 0 : itemSpacing);
        lp.topMargin = itemSpacing;
        MediaItem item = getItem(position);
        // A cell shows as selected only in selection mode, and never for the camera tile.
        boolean selected = item.isSelected && (MediaPicker.getInstance().allowsMultiple() || singleMode) && !"Camera".equals(item.displayName);
        h.position = position;
        // imageLoadListener reads this tag to find which item a finished load belongs to.
        h.photoImage.setTag(position);
        // Both click listeners read the holder back from the clicked view's tag.
        h.itemView.setTag(h);
        h.selectIcon.setTag(h);
        h.selectIcon.setImageResource(selected ? R.drawable.ic_selected : R.drawable.ic_selected_white_no);
        if ("Camera".equals(item.displayName)) {
            h.itemView.setBackgroundResource(R.color.general_color_2);
            setSelectedTint(h.photoImage, false);
            h.photoImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            ImageLoader.getInstance().displayImage(item.path, h.photoImage, displayOptions);
            h.selectIcon.setVisibility(View.GONE);
            if (featureEnabled && displayMode == 22) {
                h.funLabel.setVisibility(View.VISIBLE);
            } else {
                h.funLabel.setVisibility(View.GONE);
            }
        } else {
            setSelectedTint(h.photoImage, selected);
            h.funLabel.setVisibility(View.GONE);
            h.itemView.setBackgroundResource(R.color.transparent);
            h.selectIcon.setVisibility(MediaPicker.getInstance().allowsMultiple() || singleMode ? View.VISIBLE : View.GONE);
            // Edited items load the file path stored in title; the rest load path.
            String imageUrl = item.edited ? "file://" + item.title : "file://" + item.path;
            h.photoImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ImageLoader.getInstance().displayImage(imageUrl, h.photoImage, displayOptions, imageLoadListener);
        }
        // In selection mode the icon toggles and the cell goes to cameraClickListener. Otherwise
        // the cell alone acts, choosing its listener by whether it is the camera tile.
        if (MediaPicker.getInstance().allowsMultiple() || singleMode) {
            h.selectIcon.setOnClickListener(photoClickListener);
            h.itemView.setOnClickListener(cameraClickListener);
        } else {
            if ("Camera".equals(item.displayName)) {
                h.itemView.setOnClickListener(cameraClickListener);
            } else {
                h.itemView.setOnClickListener(photoClickListener);
            }
        }
    }

    /**
     * If an unedited item loads with an extreme aspect ratio and has a non-empty title that
     * differs from path, it is marked edited. The cached bitmap is evicted and the title file is
     * loaded instead. The reload passes no listener, and edited now skips this check, so it
     * happens once per item.
     */
    private SimpleImageLoadingListener imageLoadListener = new SimpleImageLoadingListener() {
        @Override
        public final void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            if (mContext != null && view != null) {
                int pos = (int) view.getTag();
                MediaItem item = getItem(pos);
                if (item != null && !TextUtils.isEmpty(item.path)) {
                    if (!item.edited && ImgToolKit.isExtremeRatio(loadedImage.getWidth(), loadedImage.getHeight())) {
                        if (!TextUtils.isEmpty(item.title)
                                && !item.path.equals(item.title)) {
                            item.edited = true;
                            MemoryCacheUtils.removeFromCache(imageUri, ImageLoader.getInstance().getMemoryCache());
                            ImageLoader.getInstance().displayImage("file://" + item.title, (ImageView) view, displayOptions);
                        }
                    }
                }
            }
        }
    };
    /**
     * Toggles or picks the item behind the tapped view. The camera tile is ignored here.
     */
    private View.OnClickListener photoClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            PhotoViewHolder holder = (PhotoViewHolder) view.getTag();
            MediaItem item = getItem(holder.position);
            if (item != null && !"Camera".equals(item.displayName)) {
                MediaPicker picker = MediaPicker.getInstance();
                if (picker.allowsMultiple() || singleMode) {
                    if (item.isSelected) { // deselect
                        item.isSelected = false;
                        holder.selectIcon.setImageResource(R.drawable.ic_selected_white_no);
                        holder.selectIcon.setVisibility(View.VISIBLE);
                        setSelectedTint(holder.photoImage, false);
                        picker.removeByPath(item.path);
                    } else { // select
                        // The toast text starts as the multi-select limit message and switches to
                        // the screenshot message when maxCount is 3. Nothing changes before the
                        // return.
                        if (!picker.canAddMore()) {
                            String msg = mContext.getString(R.string.dynamic_photo_select_max, String.valueOf(picker.maxCount));
                            if (!picker.allowsMultiple() && !singleMode) {
                                msg = mContext.getString(R.string.dynamic_photo_single_max, String.valueOf(picker.maxCount));
                            }
                            if (picker.maxCount == 3) {
                                msg = mContext.getString(R.string.more_feedback_txt_screenshot_max, String.valueOf(picker.maxCount));
                            }
                            ToastUtil.show(msg);
                            return;
                        }
                        // If MediaPicker refuses the path, the handler returns with the item
                        // unchanged and no listener call.
                        if (picker.addImage(mContext, item.path, sourceTag)) {
                            if (saveOnSelect) {
                                BitmapCache cache = BitmapCache.getInstance();
                                ThreadManager.submit(new BitmapLoadTask(cache, item.path, mContext, false));
                            }
                            item.isSelected = true;
                            holder.selectIcon.setImageResource(R.drawable.ic_selected);
                            holder.selectIcon.setVisibility(View.VISIBLE);
                            setSelectedTint(holder.photoImage, true);
                            if (!picker.allowsMultiple() && !singleMode) {
                                item.thumbView = holder.selectIcon;
                            }
                        } else {
                            return;
                        }
                    }
                } else { // single select
                    // Without selection mode each tap hides the icon, tints the cell and adds the
                    // path, with no deselect step.
                    holder.selectIcon.setVisibility(View.GONE);
                    setSelectedTint(holder.photoImage, true);
                    picker.addImage(mContext, item.path, sourceTag);
                }
                // Reached after a toggle or a single pick. It is not reached when the limit or
                // addImage stops the tap.
                if (photoListener != null) {
                    photoListener.onSelectionChanged(holder.position);
                }
            }
        }
    };
    /**
     * Opens capture for the camera tile or reports the tapped item. Without selection mode it is
     * attached only to the camera tile.
     */
    private View.OnClickListener cameraClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            PhotoViewHolder holder = (PhotoViewHolder) view.getTag();
            int position = holder.position;
            MediaItem item = getItem(position);
            if (item != null) {
                if (showCamera) {
                    // The floating voice window is removed before either capture or opening an
                    // item.
                    if (FloatWindowVoiceManager.isWindowShowing()) {
                        FloatWindowVoiceManager.removeWindow(mContext);
                    }
                    if ("Camera".equals(item.displayName)) {
                        MediaPicker picker = MediaPicker.getInstance();
                        // Uses the same limit check and message choice as photoClickListener.
                        if (!picker.canAddMore()) {
                            String msg = mContext.getString(R.string.dynamic_photo_select_max, String.valueOf(picker.maxCount));
                            if (!picker.allowsMultiple() && !singleMode) {
                                msg = mContext.getString(R.string.dynamic_photo_single_max, String.valueOf(picker.maxCount));
                            }
                            if (picker.maxCount == 3) {
                                msg = mContext.getString(R.string.more_feedback_txt_screenshot_max, String.valueOf(picker.maxCount));
                            }
                            ToastUtil.show(msg);
                            return;
                        }
                        // The constructor accepts only an Activity, which the permission request
                        // needs.
                        Activity activity = (Activity) mContext;
                        // The permission request runs only when DeviceUtil.isSdCardSpaceEnough(500L)
                        // passes; otherwise the no-space toast is shown.
                        if (DeviceUtil.isSdCardSpaceEnough(500L)) {
                            // the camera needs storage and camera permissions
                            PermissionManager.getInstance().requestPermissions(activity,
                                    new String[]{"android.permission.WRITE_EXTERNAL_STORAGE",
                                            "android.permission.CAMERA"}, new CameraCaptureCallback(picker, activity, 100));
                            return;
                        }
                        // Reached only when the space check fails, so no permission request is
                        // made.
                        ToastUtil.showRes(R.string.msg_sdcard_no_space, 1);
                        return;
                    }
                    --position;
                }
                if (photoListener != null) {
                    photoListener.onItemClick(position);
                }
            }
        }
    };

    /**
     * position is rewritten on every bind, and both click listeners use it to look up the item.
     */
    public final class PhotoViewHolder extends RecyclerView.ViewHolder {
        int position;
        ImageView photoImage;
        ImageView selectIcon;
        TextView funLabel;

        public PhotoViewHolder(View view) {
            super(view);
            this.photoImage = (ImageView) view.findViewById(R.id.dynamic_sel_photo_item_img);
            this.selectIcon = (ImageView) view.findViewById(R.id.dynamic_sel_photo_item_sel_img);
            this.funLabel = (TextView) view.findViewById(R.id.tv_fun);
        }
    }

    /**
     * onSelectionChanged gets the adapter position of a toggled or picked item. onItemClick gets a
     * position that leaves out the camera tile when showCamera is set.
     */
    public interface OnPhotoSelectListener {
        public void onSelectionChanged(int position);

        public void onItemClick(int position);
    }
}
