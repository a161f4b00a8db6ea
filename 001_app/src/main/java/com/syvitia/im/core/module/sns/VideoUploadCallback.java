package com.syvitia.im.core.module.sns;

import android.util.Log;

import com.syvitia.android.im.core.model.MediaInfo;
import com.syvitia.im.core.module.upload.UploadCallback;
import com.syvitia.im.core.util.MomentUtils;

/**
 * Callbacks for the video file itself. Success stores the URL and starts transcoding; only errors
 * go to onMediaUploadResult, with the same type 4 the thumbnail uses.
 */
final class VideoUploadCallback implements UploadCallback {
    final SnsModule snsModule;
    VideoUploadCallback(final SnsModule snsModule) {
        this.snsModule = snsModule;
    }

    @Override
    public final void onUploadSuccess(final String s, final String s2) {
        Log.i("N2A_SNSUpload", "N2A_SNSUploadVideoEnd_Success -- momentId:" + s);
        this.snsModule.momentDb.updateMomentVideoUrls(s, null, s2, null);
        this.snsModule.createTranscodeJob(s, s2);
    }

    @Override
    public final void onUploadProgress(final int n, final long n2, final long n3) {
    }

    /**
     * Media already uploaded follows the fresh-success path, using the cached media URL.
     */
    @Override
    public final void onMediaUploaded(final String s, final MediaInfo mediaInfo) {
        Log.i("N2A_SNSUpload", "N2A_SNSUploadVideoEnd_Success -- momentId:" + s);
        this.snsModule.momentDb.updateMomentVideoUrls(s, null, mediaInfo.pcMediaUrl, null);
        this.snsModule.createTranscodeJob(s, mediaInfo.pcMediaUrl);
    }

    @Override
    public final void onUploadError(final String s, final int n, final String s2) {
        MomentUtils.logDebug("SnsModule", "uploadVideo_Thumb_Fail_momentId:" + s + ",code:" + n);
        this.snsModule.onMediaUploadResult(n, s, null, null, null, 4);
    }
}
