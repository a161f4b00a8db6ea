/*
 * Presenter behind the public-user report screen that routes calls to the core history and report
 * modules. Message reports and read times go to the history module. A user report first uploads
 * the media picked in the shared MediaPicker, collects the remote URLs in uploadedUrls, then
 * submits them with the report text. Static accessors let the callback classes read the listeners
 * and the map and trigger the final submit. Each constructor sets one listener, so the other stays
 * null.
 */
package report.pubuser.impl;

import app.lifecycle.delegate.ActivityDelegateImpl;
import app.media.picker.MediaItem;
import app.media.picker.MediaPicker;
import app.presenter.upload.UploadListener;
import app.presenter.upload.UploadManager;
import app.resources.strings.CoreProvider;
import report.pubuser.PubUserReport;

import java.io.File;
import java.util.LinkedHashMap;

/**
 * Presenter for public-user report operations.
 */
public class PubUserReportPresenter extends ActivityDelegateImpl implements PubUserReport {

    private PubUserReport.ReportListener msgListener;
    private PubUserReport.ReportResultListener resultListener;
    /**
     * Maps local media path to remote URL; it is null until the first upload completes and is kept
     * across publish calls.
     */
    private LinkedHashMap<String, String> uploadedUrls;

    /** Constructor for the result-callback variant. */
    public PubUserReportPresenter(ReportResultListener listener) {
        this.resultListener = listener;
    }

    /** Constructor for the history-listener variant. */
    public PubUserReportPresenter(ReportListener listener) {
        this.msgListener = listener;
    }

    // Accessors used by the callback classes.
    public static PubUserReport.ReportListener getMsgListener(PubUserReportPresenter presenter) {
        return presenter.msgListener;
    }

    public static PubUserReport.ReportResultListener getResultListener(PubUserReportPresenter presenter) {
        return presenter.resultListener;
    }

    public static LinkedHashMap getUploadedUrls(PubUserReportPresenter presenter) {
        return presenter.uploadedUrls;
    }

    /**
     * Returns the map it stored, so callers can chain on the new value.
     */
    public static LinkedHashMap setUploadedUrls(PubUserReportPresenter presenter, LinkedHashMap uploadedUrls) {
        presenter.uploadedUrls = uploadedUrls;
        return uploadedUrls;
    }

    public static void submitReport(PubUserReportPresenter presenter, String content, int objType, String objectId) {
        presenter.submitWithMedia(content, objType, objectId);
    }

    @Override
    public void reportPubUser(String userName, String msgId, int reportType) {
        CoreProvider.getInstance()
                .getPubUserHistoryModule()
                .reportMessage(userName, msgId, reportType, new MsgReportCallback(this, getRouter()));
    }

    @Override
    public void setLastReadTime(String userName, long lastReadTime) {
        CoreProvider.getInstance()
                .getPubUserHistoryModule()
                .updateLastReadTime(userName, lastReadTime);
    }

    @Override
    public boolean isUserReported(String userName) {
        return CoreProvider.getInstance().getPubUserReportModule().isReported(userName);
    }

    @Override
    public void clearRecent() {
        // After the base clearRecent, a forwarder is registered on the history module so history
        // events reach msgListener.
        super.clearRecent();
        registerListener(CoreProvider.getInstance().getPubUserHistoryModule(),
                new ReportListenerForwarder(this));
    }

    @Override
    public void publishMessage(String content, int objType, String objectId) {
        int mediaCount = MediaPicker.getInstance().getCount();

        if (mediaCount == 0) {
            // Nothing picked: the report fails.
            resultListener.onFailure();
            return;
        }

        // needsUpload records whether any upload was started; if one was, the upload callbacks do
        // the submit instead of this method.
        boolean needsUpload = false;
        for (int i = 0; i < mediaCount; i++) {
            MediaItem item = MediaPicker.getInstance().getItem(i);
            LinkedHashMap<String, String> uploaded = uploadedUrls;
            if (uploaded == null || uploaded.get(item.path) == null) {
                // Each missing item gets its own callback carrying the total count, and 3 goes to
                // the upload manager unchanged; e.g. three picked items with one already in the
                // map start two uploads.
                UploadManager.getInstance().upload(
                        item.path,
                        new File(item.path),
                        3,
                        createMediaCallback(content, objType, objectId, mediaCount));
                needsUpload = true;
            }
        }

        if (!needsUpload) {
            // All media already uploaded — proceed directly.
            submitWithMedia(content, objType, objectId);
        }
    }

    public final void submitWithMedia(String content, int objType, String objectId) {
        int mediaCount = MediaPicker.getInstance().getCount();
        // URLs are read by index, so the array follows the picker order; publishMessage and the
        // upload callback call this only after every picked item has an entry, which also means
        // the map is non-null.
        String[] urls = new String[mediaCount];
        for (int i = 0; i < mediaCount; i++) {
            MediaItem item = MediaPicker.getInstance().getItem(i);
            // The upload callback stored each URL under the item's path key.
            urls[i] = uploadedUrls.get(item.path);
        }
        CoreProvider.getInstance()
                .getPubUserReportModule()
                .reportUser(content, objType, objectId, urls,
                        new UserReportCallback(this, getRouter()));
    }

    /**
     * objectId fills the callback's remark slot and comes back unchanged as the objectId of
     * submitWithMedia.
     */
    public final UploadListener createMediaCallback(String content, int objType, String objectId, int totalMedia) {
        return new MediaUploadCallback(this, totalMedia, content, objType, objectId);
    }
}
