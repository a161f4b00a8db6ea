/*
 * Receives the result of one picked image's upload, started by PubUserChatPresenter.sendImages.
 * Each success records the local path and its remote URL in the presenter's shared uploadedUrls
 * map, creating the map if needed. When every picked path has a URL, it asks the presenter to
 * report the images with the send arguments kept here. An upload error reports failure to the
 * presenter's action callback.
 */
package com.syvitia.android.fenbevo.ui.chat.publicuser.presenter.impl;

import com.syvitia.android.im.core.model.MediaInfo;
import com.syvitia.app.framework.lm.ui.media.MediaPicker;
import com.syvitia.im.core.module.upload.UploadCallback;

import java.util.LinkedHashMap;

/** 媒体上传回调 */
final class MediaUploadCallback implements UploadCallback {
    final PubUserChatPresenter presenter;
    final int totalCount;
    final String pcUserName;
    final int type;
    final String extra;

    MediaUploadCallback(PubUserChatPresenter presenter, int totalCount, String pcUserName, int type, String extra) {
        this.presenter = presenter;
        this.totalCount = totalCount;
        this.pcUserName = pcUserName;
        this.type = type;
        this.extra = extra;
    }

    /** Whether each of the totalCount picked images has a URL; entries of earlier sends do not count. */
    private boolean allUploaded() {
        for (int i = 0; i < totalCount; i++) {
            // Reads the picker live, so the selection must still hold the totalCount items it had
            // when the upload started.
            if (presenter.uploadedUrls.get(MediaPicker.getInstance().getItem(i).path) == null) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onUploadProgress(int progress, long current, long total) {

    }

    @Override
    public void onMediaUploaded(String path, MediaInfo mediaInfo) {
        if (presenter.uploadedUrls == null) {
            presenter.uploadedUrls = new LinkedHashMap<>();
        }
        presenter.uploadedUrls.put(path, mediaInfo.pcMediaUrl);

        // The report fires once every picked image has a URL, whatever earlier sends left in the map.
        if (presenter.uploadedUrls != null && allUploaded()) {
            // With three images uploaded, the first two calls each find a path still missing and
            // do nothing. The call that records the third URL sends the report.
            presenter.sendUploadedImages(pcUserName, type, extra);
        }
    }

    @Override
    public void onUploadSuccess(String pathURL, String imagePath) {
        if (presenter.uploadedUrls == null) {
            presenter.uploadedUrls = new LinkedHashMap<>();
        }
        presenter.uploadedUrls.put(pathURL, imagePath);

        if (presenter.uploadedUrls != null && allUploaded()) {
            presenter.sendUploadedImages(pcUserName, type, extra);
        }
    }

    @Override
    public void onUploadError(String pathURL, int errCode, String errMsg) {
        // 上传失败
        presenter.actionCallback.onSendFailure();
    }
}
