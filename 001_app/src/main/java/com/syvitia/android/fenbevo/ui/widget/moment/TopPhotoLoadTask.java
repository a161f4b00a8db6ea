/*
 * Loads the recent photos for a TopPhotoLayout and then builds the strip of thumbnails.
 * doInBackground takes the newest photos from AlbumManager, puts up to five into the static
 * MediaPicker.allItems in reverse order, saves all their paths and returns whether there is
 * anything to show. onPostResult expects that Boolean: it rebuilds the layout's views from the
 * shared list, or hides the strip through hideAndRecord. Both methods write into the layout's
 * package fields, such as loading, needRefresh, lastUpdateTime and isShow.
 */
package com.syvitia.android.fenbevo.ui.widget.moment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.android.igg.rtl.RtlHelper;
import com.syvitia.android.fenbevo.ui.moment.MomentAddActivity;
import com.syvitia.android.fenbevo.utils.AlbumManager;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.ui.media.MediaItem;
import com.syvitia.app.framework.lm.ui.media.MediaPicker;
import com.syvitia.app.framework.util.image.ImageOptions;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.thread.ResultTask;
import com.syvitia.util2.FileUtils;
import com.syvitia.util2.LogUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public final class TopPhotoLoadTask extends ResultTask {

    final TopPhotoLayout layout;
    final Context        context;

    public TopPhotoLoadTask(TopPhotoLayout layout, Context context) {
        this.layout = layout;
        this.context = context;
    }

    @Override
    protected final void onPostResult(Object result) {

        boolean hasPhoto = (Boolean) result;
        // Stamped on every result, even when the strip ends up hidden.
        layout.lastUpdateTime = System.currentTimeMillis();

        if (hasPhoto) {
            // The shared list may have been cleared after the background step, for example by
            // clearCache, so an empty list hides the strip despite a true result.
            if (MediaPicker.allItems == null || MediaPicker.allItems.size() == 0) {
                layout.hide();
                return;
            }

            layout.removeAllViews();
            // Inflated with the layout as root, so the returned view is the layout and the lookups
            // find the children just added.
            View view = LayoutInflater.from(layout.mContext)
                    .inflate(R.layout.layout_newphoto, layout);

            layout.imgsLayout = (LinearLayout) view.findViewById(R.id.newphoto_imgs_layout);
            layout.closeImg = (ImageView) view.findViewById(R.id.newphoto_close_img);
            layout.closeImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    layout.lastUpdateTime = 0;
                    // Closing counts toward the per-user counter, unlike the other hides, which
                    // pass false.
                    layout.hideAndRecord(true);
                }
            });

            for (int i = 0; i < MediaPicker.allItems.size(); i++) {
                if (MediaPicker.allItems.size() == 0) {
                    layout.hide();
                    return;
                }
                MediaItem item = MediaPicker.allItems.get(i);
                // Items whose file is gone are skipped without a placeholder, so the strip can
                // hold fewer than five images.
                if (FileUtils.existsByPath(item.path)) {
                    ImageView imageView = new ImageView(layout.mContext);
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    ViewGroup.MarginLayoutParams margin =
                            new ViewGroup.MarginLayoutParams(layout.photoSize, layout.photoSize);
                    imageView.setMinimumWidth(layout.photoSize);
                    imageView.setMinimumHeight(layout.photoSize);
                    if (i > 0) {
                        RtlHelper.setLeftMargin(margin, layout.photoMargin);
                    }
                    layout.imgsLayout.addView(imageView, margin);

                    String url = "file://" + item.path;
                    // The path is kept on the view so the click handler opens exactly this image.
                    imageView.setTag(item.path);
                    ImageLoader.getInstance().displayImage(url, imageView, ImageOptions.getDisplayOptions());
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String[] array = new String[] { v.getTag().toString() };
                            MomentAddActivity.startWithImages(layout.fragment,
                                    1, false, array);
                            // Opening an image also clears the shared list via clearCache and
                            // resets the close counter.
                            layout.hideAndRecord(false);
                        }
                    });
                }
            }

            layout.setVisibility(View.VISIBLE);
            layout.isShow = true;
        } else {
            layout.hideAndRecord(false);
        }
    }

    @Override
    protected final Object doInBackground(Object param) {

        // The flag is raised only for this method; since it has no try/finally, an exception here
        // would leave it true.
        layout.loading = true;

        boolean hasPhoto = false;

        AlbumManager instance = AlbumManager.getInstance();
        List<MediaItem> newAllList =
                instance.listRecentImages(context);

        if (newAllList != null && newAllList.size() > 0) {
            LogUtils.debug(TopPhotoLayout.TAG, "doInBackground_newAllList:" + newAllList.size());
            // A new list is filled and then replaces the shared one. Holders of the old list keep
            // the old items.
            ArrayList<MediaItem> newItems = new ArrayList<MediaItem>();
            int tempSize = newAllList.size();
            List<MediaItem> tempItems = new ArrayList<MediaItem>();
            // Keep at most five recent photos
            for (int i = 0; i < tempSize && i < 5; i++) {
                tempItems.add(newAllList.get(i));
            }

            for (int i = tempItems.size() - 1; i >= 0; i--) {
                MediaItem ml = tempItems.get(i);
                newItems.add(ml);
            }
            // The list is replaced, not changed in place, so code still holding the old list keeps
            // its own items.
            MediaPicker.allItems = newItems;
            List<String> temp = new ArrayList<String>();
            // All paths from the recent list are saved, not just the five shown.
            for (int i = 0; i < newAllList.size(); i++) {
                temp.add(newAllList.get(i).path);
            }
            CoreModuleHolder.getInstance().getSnsModule().saveTopPhotos(temp);
            // Clearing the source list leaves the new shared list intact, because that list holds
            // its own references to the items.
            newAllList.clear();

            layout.needRefresh = true;
            hasPhoto = true;
        } else {
            // With no recent photos the result depends on whatever an earlier load left in the
            // shared list.
            hasPhoto = MediaPicker.allItems != null && MediaPicker.allItems.size() > 0;
        }

        layout.loading = false;
        return hasPhoto;
    }
}
