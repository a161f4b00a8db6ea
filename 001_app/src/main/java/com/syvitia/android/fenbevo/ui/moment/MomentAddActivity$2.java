/*
 * Saves a captured image to the gallery, registers it with the MediaPicker singleton and returns a
 * selected MediaItem for it. doInBackground does the file work and its result reaches
 * onPostResult. onPostResult adds the item to the album fragment's photo list, keeps that list to
 * at most 8 items, resets the waiting state and refreshes the attachment views. The task parameter
 * must be the image path as a String.
 */
package com.syvitia.android.fenbevo.ui.moment;

import android.text.TextUtils;

import com.syvitia.android.fenbevo.ui.photo.SelectAblumFragment;
import com.syvitia.app.common.image.FileStorage;
import com.syvitia.app.framework.lm.ui.media.MediaItem;
import com.syvitia.app.framework.lm.ui.media.MediaPicker;
import com.syvitia.im.core.thread.ResultTask;
import com.syvitia.util2.FileUtils;

class MomentAddActivity$2 extends ResultTask {
    final MomentAddActivity activity;

    MomentAddActivity$2(MomentAddActivity a, String name) {
        super(name);
        this.activity = a;
    }

    @Override
    protected Object doInBackground(Object param) {
        String imagePath = (String) param;
        // The image is saved at the screen's size. An empty result means saving failed, and the
        // task then returns null.
        String path = FileStorage.saveImageToGallery(this.activity, imagePath, this.activity.mScreenWidth, this.activity.mScreenHeight);
        MediaItem mediaItem = null;
        if (!TextUtils.isEmpty(path)) {
            MediaPicker picker = MediaPicker.getInstance();
            // If the path is unchanged, the file is registered under album PelvoBex (slash
            // removed). Otherwise the source file is deleted and the copy is registered under
            // Camera.
            if (path.equals(imagePath)) {
                picker.addImageWithQuality(this.activity, imagePath, "/PelvoBex".replace("/", ""), true, picker.getQualityType());
            } else {
                FileUtils.deleteFileOrDirByPath(imagePath);
                picker.addImageWithQuality(this.activity, path, "Camera", true, picker.getQualityType());
            }
            // The item is built as already selected and uploaded, with a time-based display name.
            // Its album is Camera whichever branch ran above.
            mediaItem = new MediaItem();
            mediaItem.path = path;
            mediaItem.album = "Camera";
            mediaItem.useFilename = false;
            mediaItem.isSelected = true;
            mediaItem.uploaded = true;
            mediaItem.type = 2;
            mediaItem.displayName = String.valueOf(System.currentTimeMillis());
        }
        return mediaItem;
    }

    @Override
    protected void onPostResult(Object result) {
        MediaItem mediaItem = (MediaItem) result;
        // Nothing is updated once the activity is destroyed.
        if (!this.activity.destroyed) {
            if (mediaItem != null) {
                SelectAblumFragment fragment = this.activity.mAlbumFragment;
                fragment.photoAdapter.addItem(mediaItem);
                // After the add, a list longer than 8 drops its last item; for example, 9 items →
                // index 8 is removed.
                if (fragment.photoAdapter.getItemCount() > 8) {
                    fragment.photoAdapter.removeAt(fragment.photoAdapter.getItemCount() - 1);
                }
                this.activity.mPhotoAdapter.notifyDataSetChanged();
            }
            // The send button and waiting dialog are reset even when saving failed and the item is
            // null.
            this.activity.setTitleRightEnable(true);
            this.activity.showWaitingDialog(false);
            // An album open in mode 1, the expanded state, is closed.
            if (!(this.activity.mAlbumFragment == null || this.activity.mAlbumFragment.selectMode != 1 || this.activity.mAlbumFragment == null)) {
                this.activity.mAlbumFragment.closeAlbum(true);
            }
            this.activity.updateAttachmentViews();
        }
    }
}
