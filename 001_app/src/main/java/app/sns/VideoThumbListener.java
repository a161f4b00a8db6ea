/*
 * Receives the outcomes of uploading a moment's video thumbnail and reports each one to
 * SnsManager.onSnsUpload. The fifth argument holds the thumbnail URL and the last argument is
 * always 4. A completed upload and a completed media both report code 0 with a URL, while an error
 * reports its code with no URL. Progress callbacks do nothing.
 */
package app.sns;

import android.util.Log;

import com.syvitia.android.im.core.model.MediaInfo;

import app.chat.room.MomentUtils;
import app.presenter.upload.UploadListener;

public class VideoThumbListener implements UploadListener {
    public final SnsManager snsManager;

    public VideoThumbListener(SnsManager snsManager) {
        this.snsManager = snsManager;
    }

    @Override
    public void onUploadProgress(String momentId, long progress, long total) {

    }

    @Override
    public void onUploadComplete(String momentId, String url) {
        MomentUtils.logDebug("SnsModule", "uploadVideo_Thumb_Success_momentId:" + momentId + ",url:" + url);
        Log.i("N2A_SNSUpload", "N2A_SNSUploadVideo_thumbEnd_Success -- momentId:" + momentId);
        snsManager.onSnsUpload(0, momentId, null, null, url, 4);
    }

    @Override
    public void onUploadError(String momentId, int code, String message) {
        MomentUtils.logDebug("SnsModule", "uploadVideo_Thumb_Fail_momentId:" + momentId + ",code:" + code);
        Log.i("N2A_SNSUpload", "N2A_SNSUploadVideo_thumbEnd_Faild -- momentId:" + momentId + ",code:" + code);
        // The error message is not forwarded; only the code reaches onSnsUpload.
        snsManager.onSnsUpload(code, momentId, null, null, null, 4);
    }

    @Override
    public void onMediaComplete(String momentId, MediaInfo mediaInfo) {
        MomentUtils.logDebug("SnsModule", "uploadVideo_Thumb_Success_Cache_momentId:" + momentId + ",url:" + mediaInfo.pcThumbImgUrl);
        Log.i("N2A_SNSUpload", "N2A_SNSUploadVideo_thumbEnd_Success -- momentId:" + momentId);
        // Reported like a completed upload, but the URL comes from the MediaInfo thumbnail field,
        // so mediaInfo must be non-null.
        snsManager.onSnsUpload(0, momentId, null, null, mediaInfo.pcThumbImgUrl, 4);
    }
}
