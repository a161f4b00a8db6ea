/*
 * Reacts to a photo being deleted from the grid by refreshing the bottom buttons and reloading the
 * album fragment's photos.
 */
package com.syvitia.android.fenbevo.ui.moment;

import user.profile.adapters.PhotoGridAdapter;

final class MomentAddActivity$24 implements PhotoGridAdapter.OnDeleteListener {
    final MomentAddActivity activity;

    MomentAddActivity$24(MomentAddActivity momentAddActivity) {
        this.activity = momentAddActivity;
    }

    @Override
    public final void onDelete(int position) {
        this.activity.updateBottomButtons();
        this.activity.albumFragment.reloadPhotos();
    }
}
