/*
 * Turns grid adapter events into activity actions: a selection change either closes the picker in
 * single-select mode or records the position and refreshes the selection state, and a tap opens
 * the preview.
 */
package com.syvitia.android.fenbevo.ui.photo;

import com.syvitia.android.fenbevo.adapter.SelectPhotoAdapter;

final class PhotoSelectListener implements SelectPhotoAdapter.OnPhotoSelectListener {
    final SelectPhotoActivity activity;

    PhotoSelectListener(SelectPhotoActivity selectPhotoActivity) {
        this.activity = selectPhotoActivity;
    }

    @Override
    public final void onSelectionChanged(int position) {
        this.activity.selectionChanged = true;
        // In single-select mode any change finishes at once, and the position and quality updates
        // below are skipped.
        if (PhotoSelectManager.getInstance().maxSelectNumber == 1) {
            this.activity.finishWithResult(true);
            return;
        }
        // LoadPhotosTask uses this to restore the grid's scroll position.
        this.activity.photoPosition = position;
        PhotoSelectManager.getInstance().setQualityType(this.activity.qualityType);
        this.activity.updateSelectState();
    }

    @Override
    public final void onItemClicked(int position) {
        // The preview opens only when photos and albums are loaded and the position is inside the
        // adapter.
        if (this.activity.photoAdapter.getCount() != 0 && this.activity.albumList != null && this.activity.albumList.size() != 0 && position >= 0 && position < this.activity.photoAdapter.getCount()) {
            SelectPreviewActivity.startPreview(this.activity, 1, this.activity.albumName, this.activity.albumPosition, position);
        }
    }
}
