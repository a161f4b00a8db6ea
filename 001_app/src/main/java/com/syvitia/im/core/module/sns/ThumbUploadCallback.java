package com.syvitia.im.core.module.sns;

import android.util.Log;

import com.syvitia.android.im.core.model.MediaInfo;
import com.syvitia.im.core.module.upload.UploadCallback;
import com.syvitia.im.core.util.MomentUtils;

/**
 * Callbacks for a video thumbnail upload. Every outcome goes to onMediaUploadResult with type 4,
 * and the URL is the fifth argument on success.
 */
final class ThumbUploadCallback implements UploadCallback {
    final SnsModule snsModule;
    ThumbUploadCallback(final SnsModule snsModule) {
        this.snsModule = snsModule;
    }

    @Override
    public final void onUploadSuccess(final String s, final String s2) {
        MomentUtils.logDebug("SnsModule", "uploadVideo_Thumb_Success_momentId:" + s + ",url:" + s2);
        Log.i("N2A_SNSUpload", "N2A_SNSUploadVideo_thumbEnd_Success -- momentId:" + s);
        this.snsModule.onMediaUploadResult(0, s, null, null, s2, 4);
    }

    @Override
    public final void onUploadProgress(final int n, final long n2, final long n3) {
    }

    /**
     * Media already uploaded takes the same path as a fresh success, using the cached thumbnail
     * URL.
     */
    @Override
    public final void onMediaUploaded(final String s, final MediaInfo mediaInfo) {
        MomentUtils.logDebug("SnsModule", "uploadVideo_Thumb_Success_Cache_momentId:" + s + ",url:" + mediaInfo.pcThumbImgUrl);
        Log.i("N2A_SNSUpload", "N2A_SNSUploadVideo_thumbEnd_Success -- momentId:" + s);
        this.snsModule.onMediaUploadResult(0, s, null, null, mediaInfo.pcThumbImgUrl, 4);
    }

    @Override
    public final void onUploadError(final String s, final int n, final String s2) {
        MomentUtils.logDebug("SnsModule", "uploadVideo_Thumb_Fail_momentId:" + s + ",code:" + n);
        Log.i("N2A_SNSUpload", "N2A_SNSUploadVideo_thumbEnd_Faild -- momentId:" + s + ",code:" + n);
        // A non-zero code with no URL marks the thumbnail as failed.
        this.snsModule.onMediaUploadResult(n, s, null, null, null, 4);
    }
}
