/*
 * Handles the upload of a moment's video file. On success the uploaded URL is stored on the moment
 * as the third argument of updateMomentVideoUrls, and then used to start a transcode job. Errors
 * go to onMediaUploadResult with media type 4 and no URLs. Progress is ignored.
 */
package com.syvitia.im.core.module.sns;

import android.util.Log;

import com.syvitia.android.im.core.model.MediaInfo;
import com.syvitia.im.core.module.upload.UploadCallback;
import com.syvitia.im.core.util.MomentUtils;

final class VideoUploadCallback implements UploadCallback {
    final SnsModule snsModule;
    VideoUploadCallback(final SnsModule snsModule) {
        this.snsModule = snsModule;
    }

    @Override
    public final void onUploadSuccess(final String momentId, final String url) {
        Log.i("N2A_SNSUpload", "N2A_SNSUploadVideoEnd_Success -- momentId:" + momentId);
        this.snsModule.momentDb.updateMomentVideoUrls(momentId, null, url, null);
        this.snsModule.createTranscodeJob(momentId, url);
    }

    @Override
    public final void onUploadProgress(final int id, final long bytesCurrent, final long bytesTotal) {
    }

    @Override
    public final void onMediaUploaded(final String momentId, final MediaInfo mediaInfo) {
        Log.i("N2A_SNSUpload", "N2A_SNSUploadVideoEnd_Success -- momentId:" + momentId);
        // Same handling as onUploadSuccess, with the URL taken from mediaInfo.pcMediaUrl.
        this.snsModule.momentDb.updateMomentVideoUrls(momentId, null, mediaInfo.pcMediaUrl, null);
        this.snsModule.createTranscodeJob(momentId, mediaInfo.pcMediaUrl);
    }

    @Override
    public final void onUploadError(final String momentId, final int errorCode, final String errorMsg) {
        MomentUtils.logDebug("SnsModule", "uploadVideo_Thumb_Fail_momentId:" + momentId + ",code:" + errorCode);
        this.snsModule.onMediaUploadResult(errorCode, momentId, null, null, null, 4);
    }
}
