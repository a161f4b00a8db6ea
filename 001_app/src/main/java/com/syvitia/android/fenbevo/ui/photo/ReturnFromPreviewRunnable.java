/*
 * Unless the activity is destroyed, prunes the photo adapter with removeMissingFiles and then
 * calls refreshCompleteState.
 */
package com.syvitia.android.fenbevo.ui.photo;

final class ReturnFromPreviewRunnable implements Runnable {
    final SelectPhotoActivity activity;

    ReturnFromPreviewRunnable(SelectPhotoActivity selectPhotoActivity) {
        this.activity = selectPhotoActivity;
    }

    @Override
    public final void run() {
        if (!this.activity.destroyed) {
            this.activity.photoAdapter.removeMissingFiles();
            this.activity.refreshCompleteState();
        }
    }
}
