/*
 * Continues the photo picker's confirm step once the image scan finishes: hides the loading view
 * and finishes with the selection unless sensitive content was found.
 */
package app.chat.photo;

import com.syvitia.android.fenbevo.ui.photo.SelectPhotoActivity;

import app.classifier.ImageClassifierHelper;

public class SelectConfirmListener implements ImageClassifierHelper.ScanCallback {
    public final SelectPhotoActivity photoActivity;
    public final boolean isFullImage;
    public final boolean isSendNow;

    public SelectConfirmListener(SelectPhotoActivity activity, boolean isFullImage, boolean isSendNow) {
        this.photoActivity = activity;
        this.isFullImage = isFullImage;
        this.isSendNow = isSendNow;
    }

    @Override
    public void onScanComplete() {
        photoActivity.showLoading(false);
        // With sensitive content the activity stays open and no result is set.
        if (SelectPhotoActivity.hasSensitiveContent(photoActivity)) {
            return;
        }

        //设置结果
        SelectPhotoActivity.finishWithResult(photoActivity, true, isFullImage, isSendNow);
    }
}
