/*
 * Runs after an image classifier scan of a video and decides whether it may be sent. If isScanned
 * reports the file, it tracks the filter event and shows a refusal toast, leaving the screen open.
 * Otherwise it builds a result Intent and finishes.
 */
package ui.photo.select;

import android.app.Activity;
import android.content.Intent;

import com.syvitia.android.fenbevo.ui.photo.fragment.SelectVideoFragment;
import com.syvitia.android.fenbevo.ui.video.VideoPreviewActivity;
import com.syvitia.android.pelvobex.R;

import app.classifier.ImageClassifierHelper;
import app.parse.util.ToastUtil;

public class VideoSendCheckCallback implements ImageClassifierHelper.ScanCallback {
    public final SelectVideoFragment fragment;
    public final ImageClassifierHelper permissionHelper;
    public final String filePath;
    public final Intent data;

    public VideoSendCheckCallback(SelectVideoFragment fragment, ImageClassifierHelper permissionHelper, String filePath, Intent data) {
        this.fragment = fragment;
        this.permissionHelper = permissionHelper;
        this.filePath = filePath;
        this.data = data;
    }

    @Override
    public void onScanComplete() {
        if (permissionHelper.isScanned(filePath)) {
            SelectVideoFragment.trackEvent("03054001");// （黄图过滤）

            // The message is formatted with the localized word for video inserted.
            String msg = fragment.getString(R.string.common_toast_donotsendporn, fragment.getString(R.string.my_collection_txt_video));
            ToastUtil.showShort(msg);
        } else {
            // The result copies the client key and length from the incoming data Intent, with
            // length defaulting to 0, adds the file path and type 6, and is set as RESULT_OK on
            // the parent activity before the host activity finishes.
            Intent intent = new Intent();
            intent.putExtra(VideoPreviewActivity.CLIENT_KEY, data.getStringExtra(VideoPreviewActivity.CLIENT_KEY));
            intent.putExtra(VideoPreviewActivity.PATH_KEY, filePath);
            intent.putExtra(VideoPreviewActivity.LENGTH_KEY, data.getIntExtra(VideoPreviewActivity.LENGTH_KEY, 0));
            intent.putExtra(VideoPreviewActivity.TYPE_KEY, 6);
            SelectVideoFragment.getParentActivity(fragment).setResult(Activity.RESULT_OK, intent);
            SelectVideoFragment.getHostActivity(fragment).finish();
        }
    }
}
