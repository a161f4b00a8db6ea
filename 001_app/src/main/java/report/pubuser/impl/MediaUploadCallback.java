/*
 * Upload listener made per publishMessage call that gathers remote media URLs into the presenter's
 * shared path-to-URL map. Each completion stores its URL under the local path, through either
 * onUploadComplete or onMediaComplete. The report is submitted only once each of the first
 * expectedCount picked items has a URL. An upload error reports failure to the presenter's result
 * listener. Content, type and remark pass through to the submit unchanged.
 */
package report.pubuser.impl;

import app.media.picker.MediaPicker;
import app.presenter.upload.UploadListener;
import com.syvitia.android.im.core.model.MediaInfo;

import java.util.LinkedHashMap;

/**
 * Upload listener: after all media uploads complete, submit the report.
 */
public class MediaUploadCallback implements UploadListener {

    private final PubUserReportPresenter presenter;
    private final int expectedCount;
    private final String content;
    private final int type;
    private final String remark;

    public MediaUploadCallback(PubUserReportPresenter presenter, int expectedCount, String content, int type, String remark) {
        this.presenter = presenter;
        this.expectedCount = expectedCount;
        this.content = content;
        this.type = type;
        this.remark = remark;
    }

    /** Whether each of the expectedCount picked items has a URL; entries of other paths do not count. */
    private boolean allUploaded(LinkedHashMap urls) {
        for (int i = 0; i < expectedCount; i++) {
            if (urls.get(MediaPicker.getInstance().getItem(i).path) == null) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onUploadProgress(String localPath, long uploaded, long total) {
    }

    @Override
    public void onUploadComplete(String localPath, String remoteUrl) {
        // The map is created lazily on the first completion and stays on the presenter, so later
        // publish calls can skip paths that are already uploaded.
        if (PubUserReportPresenter.getUploadedUrls(presenter) == null) {
            PubUserReportPresenter.setUploadedUrls(presenter, new LinkedHashMap<String, String>());
        }
        PubUserReportPresenter.getUploadedUrls(presenter).put(localPath, remoteUrl);
        LinkedHashMap urls = PubUserReportPresenter.getUploadedUrls(presenter);
        // The submit waits until every picked item has a URL, whatever else the map still holds.
        if (urls == null || !allUploaded(urls)) {
            return;
        }
        // publishMessage registers one callback per missing item, and each one checks the map; the
        // completion that fills the last missing path triggers the submit.
        PubUserReportPresenter.submitReport(presenter, content, type, remark);
    }

    @Override
    public void onUploadError(String localPath, int retCode, String message) {
        // A failure is reported for each error callback; stored URLs stay in the map.
        PubUserReportPresenter.getResultListener(presenter).onFailure();
    }

    @Override
    public void onMediaComplete(String localPath, MediaInfo mediaInfo) {
        if (PubUserReportPresenter.getUploadedUrls(presenter) == null) {
            PubUserReportPresenter.setUploadedUrls(presenter, new LinkedHashMap<String, String>());
        }
        // Media completions store the pcMediaUrl from the media info in place of a plain remote
        // URL.
        PubUserReportPresenter.getUploadedUrls(presenter).put(localPath, mediaInfo.pcMediaUrl);
        LinkedHashMap urls = PubUserReportPresenter.getUploadedUrls(presenter);
        if (urls == null || !allUploaded(urls)) {
            return;
        }
        PubUserReportPresenter.submitReport(presenter, content, type, remark);
    }
}
