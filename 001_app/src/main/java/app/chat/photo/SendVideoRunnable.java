/*
 * Acts on a video's scan result: hides the loading view, then either reports an event and shows a
 * warning toast for a flagged video, or finishes the picker with the video path, index and size.
 */
package app.chat.photo;

import com.syvitia.android.fenbevo.ui.photo.SelectPhotoActivity;
import com.syvitia.android.pelvobex.R;

import app.classifier.ImageClassifierHelper;
import app.parse.util.ToastUtil;

public class SendVideoRunnable implements Runnable {
    public final SelectPhotoActivity photoActivity;
    public final ImageClassifierHelper pornChecker;
    public final String videoPath;
    public final int index;
    public final long fileSize;

    public SendVideoRunnable(SelectPhotoActivity photoActivity, ImageClassifierHelper pornChecker,
                             String videoPath, int index, long fileSize) {
        this.photoActivity = photoActivity;
        this.pornChecker = pornChecker;
        this.videoPath = videoPath;
        this.index = index;
        this.fileSize = fileSize;
    }

    @Override
    public void run() {
        photoActivity.showLoading(false);
        // A flagged video is not returned; the picker stays open after the toast.
        if (pornChecker.isScanned(videoPath)) {
            // 视频不合格
            SelectPhotoActivity.reportEvent("03054001");
            ToastUtil.showShort(photoActivity.getString(R.string.common_toast_donotsendporn, photoActivity.getString(R.string.my_collection_txt_video)));
        } else {
            SelectPhotoActivity.finishWithFile(photoActivity, videoPath, index, fileSize);
        }
    }
}
