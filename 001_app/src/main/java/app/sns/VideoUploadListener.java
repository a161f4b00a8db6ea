/*
 * Receives the outcomes of uploading a moment's video file. On completion it stores the URL in the
 * position VideoUploadTask uses for the original URL, reports UP_LOAD_COMPLETE with code 0, and
 * starts a transcoding job for that URL. On error it reports UP_LOAD_COMPLETE with the error code
 * and message, then calls onSnsUpload with the code and a last argument of 4, as the thumbnail
 * listener does. Progress callbacks do nothing.
 */
package app.sns;

import android.util.Log;

import com.syvitia.android.im.core.model.MediaInfo;
import com.syvitia.im.core.listener.sns.UpVideoStatus;

import app.presenter.upload.UploadListener;
import com.syvitia.util2.LogUtils;

public class VideoUploadListener implements UploadListener {
    public final SnsManager snsManager;

    public VideoUploadListener(SnsManager snsManager) {
        this.snsManager = snsManager;
    }

    @Override
    public void onUploadProgress(String momentId, long progress, long total) {

    }

    @Override
    public void onUploadComplete(String momentId, String url) {
        Log.i("N2A_SNSUpload", "N2A_SNSUploadVideoEnd_Success -- momentId:" + momentId);
        // The URL is stored before the status report here, while the media path reports first and
        // then stores.
        SnsManager.getMomentStore(snsManager).updateMomentVideoUrls(momentId, null, url, null);

        SnsManager.notifyVideoStatusOf(snsManager, UpVideoStatus.UP_LOAD_COMPLETE, 0, momentId, null);

        SnsManager.createTranscoderJobOf(snsManager, momentId, url);
    }

    @Override
    public void onMediaComplete(String momentId, MediaInfo mediaInfo) {
        Log.i("N2A_SNSUpload", "N2A_SNSUploadVideoEnd_Success -- momentId:" + momentId);
        SnsManager.notifyVideoStatusOf(snsManager, UpVideoStatus.UP_LOAD_COMPLETE, 0, momentId, null);
        SnsManager.getMomentStore(snsManager).updateMomentVideoUrls(momentId, null, mediaInfo.pcMediaUrl, null);
        // The URL comes from MediaInfo's media field, so mediaInfo must be non-null.
        SnsManager.createTranscoderJobOf(snsManager, momentId, mediaInfo.pcMediaUrl);
    }

    @Override
    public void onUploadError(String momentId, int code, String message) {
        SnsManager.notifyVideoStatusOf(snsManager, UpVideoStatus.UP_LOAD_COMPLETE, code, momentId, message);
        // The same code reaches both the status notification and onSnsUpload.
        LogUtils.error("SnsModule", "uploadVideo_Thumb_Fail_momentId:" + momentId + ",code:" + code);
        snsManager.onSnsUpload(code, momentId, null, null, null, 4);
    }
}
