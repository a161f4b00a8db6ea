/*
 * Opens the photo panel through showPhotoPanel, but only while the bottom camera image is shown on
 * screen.
 */
package com.syvitia.android.fenbevo.ui.moment;

class MomentAddActivity$1 implements Runnable {
    final MomentAddActivity this$0;

    MomentAddActivity$1(MomentAddActivity momentAddActivity) {
        this.this$0 = momentAddActivity;
    }

    @Override
    public void run() {

        if (this.this$0.mBottomCameraImg.isShown()) {
            this.this$0.showPhotoPanel();
        }

    }
}
