/*
 * Finishes the preview screen once the image scan completes, hiding the loading view and returning
 * RESULT_OK with result_is_complete set, unless a banned image was found.
 */
package app.chat.photo;

import android.app.Activity;
import android.content.Intent;

import com.syvitia.android.fenbevo.ui.photo.SelectPreviewActivity;

import app.classifier.ImageClassifierHelper;

public class SelectPreviewConfirmListener implements ImageClassifierHelper.ScanCallback {
    public final SelectPreviewActivity previewActivity;

    public SelectPreviewConfirmListener(SelectPreviewActivity previewActivity) {
        this.previewActivity = previewActivity;
    }

    @Override
    public void onScanComplete() {
        previewActivity.showLoading(false);
        // With a banned image the screen stays open and no result is set.
        if (SelectPreviewActivity.hasBannedImage(previewActivity)) {
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("result_is_complete", true);
        previewActivity.setResult(Activity.RESULT_OK, intent);
        previewActivity.finish();
    }
}
