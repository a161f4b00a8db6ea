/*
 * Runs when ImageClassifierHelper finishes scanning the picked file. If isScanned reports the
 * path, it shows a coded toast and a text toast and leaves the activity open. Otherwise it returns
 * RESULT_OK with the file path, type 6, and the client key and length carried over from the
 * incoming intent, then finishes.
 */
package app.video.events;

import android.app.Activity;
import android.content.Intent;

import com.syvitia.android.fenbevo.ui.video.SelectVideoActivity;
import com.syvitia.android.fenbevo.ui.video.VideoPreviewActivity;
import com.syvitia.android.pelvobex.R;

import app.classifier.ImageClassifierHelper;
import app.parse.util.ToastUtil;

public class VideoPickResultCallback implements ImageClassifierHelper.ScanCallback {
    public final SelectVideoActivity activity;
    public final ImageClassifierHelper pornChecker;
    public final String filePath;
    public final Intent data;

    public VideoPickResultCallback(SelectVideoActivity activity, ImageClassifierHelper pornChecker,
                                   String filePath, Intent data) {
        this.activity = activity;
        this.pornChecker = pornChecker;
        this.filePath = filePath;
        this.data = data;
    }

    @Override
    public void onScanComplete() {
        // 鉴黄
        if (pornChecker.isScanned(filePath)) {
            SelectVideoActivity.showToast("03054001");
            ToastUtil.showShort(activity.getString(R.string.common_toast_donotsendporn, activity.getString(R.string.my_collection_txt_video)));
            return;
        }

        Intent intent = new Intent();
        // Missing extras carry over as null for the client key and 0 for the length.
        intent.putExtra(VideoPreviewActivity.CLIENT_KEY, data.getStringExtra(VideoPreviewActivity.CLIENT_KEY));
        intent.putExtra(VideoPreviewActivity.PATH_KEY, filePath);
        intent.putExtra(VideoPreviewActivity.LENGTH_KEY, data.getIntExtra(VideoPreviewActivity.LENGTH_KEY, 0));
        intent.putExtra(VideoPreviewActivity.TYPE_KEY, 6);
        // The result is set before finish so that the calling activity receives it.
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
