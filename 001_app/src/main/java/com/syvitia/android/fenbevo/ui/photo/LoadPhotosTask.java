/*
 * Loads the photo albums on a background thread, picks the album to show, and then fills the
 * activity's grid on the main thread. loadAlbumsAndPhotos writes straight into the activity's
 * fields (photoList, albumList, albumPosition, currentAlbum), and onPostExecute reads them back to
 * set the quality label, title, adapter contents and scroll position. The returned Boolean is
 * never read, so early returns and caught errors still lead to the same UI update with whatever
 * fields were set.
 */
package com.syvitia.android.fenbevo.ui.photo;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.syvitia.android.fenbevo.model.SelectAlbumBean;
import com.syvitia.android.fenbevo.utils.PhotoAlbumHelper;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.thread.BackgroundTask;
import com.syvitia.util2.LogUtils;

import java.util.ArrayList;

final class LoadPhotosTask extends BackgroundTask {
    final SelectPhotoActivity activity;
    final Context context;

    LoadPhotosTask(SelectPhotoActivity selectPhotoActivity, Context context) {
        this.activity = selectPhotoActivity;
        this.context = context;
    }

    @Override
    protected final Object doInBackground(Object param) {
        return loadAlbumsAndPhotos(param);
    }

    @Override
    protected final void onPostExecute(Object result) {
        if (!this.activity.destroyed) {
            this.activity.backView.setVisibility(View.VISIBLE);
            this.activity.loadingView.setVisibility(View.GONE);
            // The quality type comes from the first cached photo when there is one, and otherwise
            // keeps the activity's current value; a value outside 0 to 2 leaves both the manager
            // and the label unchanged.
            if (this.activity.showQualityType) {
                if (this.activity.photoList != null && this.activity.photoList.size() > 0) {
                    this.activity.qualityType = this.activity.photoList.get(0).qualityType;
                }
                switch (this.activity.qualityType) {
                    case 0:
                        PhotoSelectManager.getInstance().setQualityType(this.activity.qualityType);
                        this.activity.qualityText.setText(R.string.chat_photo_btn_defaultimage);
                        break;
                    case 1:
                        PhotoSelectManager.getInstance().setQualityType(this.activity.qualityType);
                        this.activity.qualityText.setText(R.string.chat_photo_btn_fullimage);
                        break;
                    case 2:
                        PhotoSelectManager.getInstance().setQualityType(this.activity.qualityType);
                        this.activity.qualityText.setText(R.string.chat_photo_btn_comimage);
                        break;
                    default:
                        break;
                }
            }
            // currentAlbum is left as it was when loading stopped early (no albums, or the
            // activity destroyed), so it can be null here.
            if (this.activity.currentAlbum != null) {
                this.activity.titleText.setText(this.activity.currentAlbum.content);
                this.activity.photoAdapter.setPhotos(this.activity.currentAlbum.imageList, false, this.activity.currentAlbum.content);
            }
            // Position 0 is skipped because the grid already starts at the top, and a stale
            // position is ignored, e.g. photoPosition 40 with 30 photos.
            if (this.activity.photoAdapter.getCount() > 0 && this.activity.photoPosition > 0 && this.activity.photoPosition < this.activity.photoAdapter.getCount()) {
                this.activity.photoGrid.setSelection(this.activity.photoPosition);
            }
            // With nothing to show and openNew set, the album picker is opened.
            if (this.activity.photoAdapter.getCount() == 0 && this.activity.openNew) {
                SelectAlbumActivity.startPickerFull(this.activity, 3, this.activity.selectCache, this.activity.showCamera, this.activity.maxSelectNumber, null, 0, 0, false, this.activity.showQualityType);
            }
        }
    }

    private Boolean loadAlbumsAndPhotos(Object param) {
        try {
            // This is a new list, so later structural changes to the manager's cachedPhotos do not
            // alter photoList.
            this.activity.photoList = new ArrayList<>();
            this.activity.photoList.addAll(PhotoSelectManager.getInstance().cachedPhotos);
            this.activity.albumList = PhotoAlbumHelper.getInstance().loadAlbums(this.context, false);
            if (this.activity.albumList == null || this.activity.albumList.size() == 0) {
                return false;
            }
            // Clamps a stale index, e.g. albumPosition 5 with 3 albums becomes 0.
            if (this.activity.albumPosition >= this.activity.albumList.size()) {
                this.activity.albumPosition = 0;
            }
            // Checked before currentAlbum is set, so a closed activity is left untouched past this
            // point.
            if (this.activity.destroyed) {
                return false;
            }
            this.activity.currentAlbum = this.activity.albumList.get(this.activity.albumPosition);
            // The search runs only when a name was requested and the album at albumPosition does
            // not match it exactly.
            if (!TextUtils.isEmpty(this.activity.albumName)) {
                boolean isFind = this.activity.currentAlbum.content.equals(this.activity.albumName);
                if (!isFind) {
                    SelectAlbumBean foundAlbum = null;
                    int foundAlbumPosition = 0;
                    SelectAlbumBean dcimAlbum = null;
                    int dcimAlbumPosition = 0;
                    int count = this.activity.albumList.size();
                    for (int i = 0; i < count; i++) {
                        SelectAlbumBean albumBean = this.activity.albumList.get(i);
                        // an album without a name ends the search
                        if (TextUtils.isEmpty(albumBean.content)) {
                            break;
                        }
                        // "Camera" matches case-insensitively and the first hit wins. DCIM keeps
                        // overwriting, so the last DCIM seen before a Camera hit or the loop's end
                        // is used. Any other name must match exactly, including case.
                        if (this.activity.albumName.equals("Camera")) {
                            if (albumBean.content.equalsIgnoreCase("Camera")) {
                                foundAlbum = albumBean;
                                foundAlbumPosition = i;
                                break;
                            }
                            // DCIM is used when no camera album exists
                            if (albumBean.content.equalsIgnoreCase("DCIM")) {
                                dcimAlbum = albumBean;
                                dcimAlbumPosition = i;
                            }
                        } else if (albumBean.content.equals(this.activity.albumName)) {
                            foundAlbum = albumBean;
                            foundAlbumPosition = i;
                            break;
                        }
                    }
                    // If neither is found, the album at albumPosition stays selected.
                    if (foundAlbum != null) {
                        this.activity.currentAlbum = foundAlbum;
                        this.activity.albumPosition = foundAlbumPosition;
                    } else if (dcimAlbum != null) {
                        this.activity.currentAlbum = dcimAlbum;
                        this.activity.albumPosition = dcimAlbumPosition;
                    }
                }
            }
        } catch (Exception e) {
            LogUtils.error(SelectPhotoActivity.TAG, e.getMessage());
        } catch (OutOfMemoryError e) {
            LogUtils.error(SelectPhotoActivity.TAG, e.getMessage());
        }
        return true;
    }
}
