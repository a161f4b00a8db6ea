/*
 * When a photo is removed through the selected-photo adapter, refreshes the activity's attachment
 * views and reloads the album fragment's image list so both show the removal.
 */
package com.syvitia.android.fenbevo.ui.moment;

import com.syvitia.android.fenbevo.moment.adapter.SelectedPhotoAdapter;

class MomentAddActivity$20 implements SelectedPhotoAdapter.OnPhotoDeleteListener {
    final MomentAddActivity activity;

    MomentAddActivity$20(MomentAddActivity a) {
        this.activity = a;
    }

    @Override
    public void onPhotoRemoved(int num) {
        this.activity.updateAttachmentViews();
        this.activity.mAlbumFragment.refreshImageList();
    }
}
