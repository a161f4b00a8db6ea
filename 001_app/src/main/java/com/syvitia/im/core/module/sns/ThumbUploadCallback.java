/*
 * Feeds thumbnail upload outcomes for a video moment back to SnsModule.onMediaUploadResult, always
 * with media type value 4 and null for the two middle arguments. Both success paths pass code 0
 * and a URL, taken directly or from MediaInfo.pcThumbImgUrl. Errors pass the upload error code and
 * a null URL.
 */
package com.syvitia.im.core.module.sns;

import android.util.Log;

import com.syvitia.android.im.core.model.MediaInfo;
import com.syvitia.im.core.module.upload.UploadCallback;
import com.syvitia.im.core.util.MomentUtils;

final class ThumbUploadCallback implements UploadCallback {
    final SnsModule snsModule;
    ThumbUploadCallback(final SnsModule snsModule) {
        this.snsModule = snsModule;
    }

    @Override
    public final void onUploadSuccess(final String momentId, final String url) {
        MomentUtils.logDebug("SnsModule", "uploadVideo_Thumb_Success_momentId:" + momentId + ",url:" + url);
        Log.i("N2A_SNSUpload", "N2A_SNSUploadVideo_thumbEnd_Success -- momentId:" + momentId);
        this.snsModule.onMediaUploadResult(0, momentId, null, null, url, 4);
    }

    @Override
    public final void onUploadProgress(final int id, final long bytesCurrent, final long bytesTotal) {
    }

    @Override
    public final void onMediaUploaded(final String momentId, final MediaInfo mediaInfo) {
        // Same result as onUploadSuccess, with the URL read from mediaInfo.
        MomentUtils.logDebug("SnsModule", "uploadVideo_Thumb_Success_Cache_momentId:" + momentId + ",url:" + mediaInfo.pcThumbImgUrl);
        Log.i("N2A_SNSUpload", "N2A_SNSUploadVideo_thumbEnd_Success -- momentId:" + momentId);
        this.snsModule.onMediaUploadResult(0, momentId, null, null, mediaInfo.pcThumbImgUrl, 4);
    }

    @Override
    public final void onUploadError(final String momentId, final int errorCode, final String errorMsg) {
        MomentUtils.logDebug("SnsModule", "uploadVideo_Thumb_Fail_momentId:" + momentId + ",code:" + errorCode);
        Log.i("N2A_SNSUpload", "N2A_SNSUploadVideo_thumbEnd_Faild -- momentId:" + momentId + ",code:" + errorCode);
        this.snsModule.onMediaUploadResult(errorCode, momentId, null, null, null, 4);
    }
}
