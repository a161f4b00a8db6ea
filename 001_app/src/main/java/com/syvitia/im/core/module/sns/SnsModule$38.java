/*
 * Handles the result of uploading one media file of a moment being posted. handleMediaUpload finds
 * the media and its moment and records either a failure status or the new URLs. Once every media
 * of the moment is at status 12 with web URLs, it sends the moment. The moment is kept in a field
 * so onResultLoaded can pass it to upload listeners. That happens only when handleMediaUpload
 * returns true: after a failed upload, or after a media URL is rejected.
 */
package com.syvitia.im.core.module.sns;

import android.text.TextUtils;

import com.syvitia.im.core.dao.model.Moment;
import com.syvitia.im.core.dao.model.MomentMedia;
import com.syvitia.im.core.module.ListenerModule;
import com.syvitia.im.core.module.sns.model.SNSUploadBean;
import com.syvitia.im.core.thread.CollectionTask;
import com.syvitia.im.core.util.MomentUtils;
import com.syvitia.util2.LogUtils;

import java.util.Collection;
import java.util.List;

final class SnsModule$38 extends CollectionTask {
    /**
     * Set during handleMediaUpload and read by onResultLoaded once the task completes.
     */
    private Moment moment;
    final SnsModule module;

    SnsModule$38(SnsModule snsModule, ListenerModule listenerModule, SNSUploadBean bean) {
        super(listenerModule, bean);
        this.module = snsModule;
    }

    @Override
    public final void onResultLoaded(Object result, Collection callbacks) {
        if (((Boolean) result).booleanValue() && callbacks != null) {
            this.module.dispatchUploadResult(callbacks, false, ((SNSUploadBean) this.param).iRet, this.moment);
        }
    }

    @Override
    public final Object doInBackground(Object data) {
        return handleMediaUpload((SNSUploadBean) data);
    }

    private Boolean handleMediaUpload(SNSUploadBean sNSUploadBean) {
        MomentMedia mediaInfo = this.module.momentDb.getMomentMediaByMediaId(sNSUploadBean.clientMediaID);
        // An unknown client media id or a missing moment ends the task with false, so no listener
        // is told.
        if (mediaInfo == null) {
            return false;
        }
        this.moment = this.module.momentDb.getMoment(mediaInfo.getMomentId(), true);
        if (this.moment == null) {
            return false;
        }
        // A moment at status 16 has its data deleted instead of updated.
        if (this.moment.getStatus().intValue() == 16) {
            this.module.momentDb.deleteMomentData(this.moment);
            return false;
        } else if (this.module.checkMomentRepeatBySending(this.moment.getClientId())) {
            return false;
        } else {
            // Failure covers a nonzero code, and also a missing big or thumbnail URL even when the
            // code is 0.
            if (sNSUploadBean.iRet != 0 || TextUtils.isEmpty(sNSUploadBean.strUrl) || TextUtils.isEmpty(sNSUploadBean.strThumbUrl)) {
                MomentUtils.reportUploadError(sNSUploadBean.clientMediaID, sNSUploadBean.iRet, null);
                int status = MomentUtils.mapUploadStatus(sNSUploadBean.iRet);
                // The mapped status is replaced by 13 once the read count reaches 6, or once the
                // moment's timestamp is more than 480 seconds old. For example, a timestamp 500
                // seconds before now gives 13, while one 100 seconds old with read count 2 keeps
                // the mapped status.
                if (((long) 6) <= Long.valueOf(this.moment.getReadCount().intValue()).longValue() || Long.valueOf(this.moment.getTimestamp().longValue() + 480) < Long.valueOf(System.currentTimeMillis() / 1000)) {
                    status = 13;
                }
                mediaInfo.setStatus(status);
                this.module.momentDb.updateMomentMedia(mediaInfo);
                this.moment.setStatus(status);
                // If the status update by moment id fails, the whole moment row is written
                // instead.
                if (!this.module.momentDb.updateMomentStatus(mediaInfo.getMomentId(), status)) {
                    LogUtils.error("SnsModule", "N2A_SNS_Upload_dbMng.updateMomentByMomentID_error,clientMediaID:" + mediaInfo.getMomentId());
                    this.module.momentDb.updateMoment(this.moment);
                }
                return true;
            }
            MomentUtils.reportUploadError(sNSUploadBean.clientMediaID, sNSUploadBean.iRet, sNSUploadBean.strUrl);
            mediaInfo.setStatus(12);
            mediaInfo.setUrlOriginal(sNSUploadBean.strOrgUrl);
            mediaInfo.setUrlBig(sNSUploadBean.strUrl);
            mediaInfo.setUrlSmall(sNSUploadBean.strThumbUrl);
            // If the targeted URL update fails, the full media row is written as a fallback.
            if (!this.module.momentDb.updateMediaUrls(sNSUploadBean.clientMediaID, 12, sNSUploadBean.strOrgUrl, sNSUploadBean.strUrl, sNSUploadBean.strThumbUrl)) {
                this.module.momentDb.updateMomentMedia(mediaInfo);
                LogUtils.error("SnsModule", "upload Media DB ReUpdate,mediaId:" + sNSUploadBean.clientMediaID + ",bigUrl:" + sNSUploadBean.strUrl);
            } else {
                MomentUtils.logDebug("SnsModule", "upload Media DB Success,mediaId:" + sNSUploadBean.clientMediaID + ",bigUrl:" + sNSUploadBean.strUrl);
            }
            List<MomentMedia> medias = this.module.momentDb.getMomentMedias(mediaInfo.getMomentId());
            // The moment is posted only once every media is uploaded and none still points at a local file
            for (MomentMedia momentMedia : medias) {
                // This media's in-memory copy replaces the row just read, so its new status and
                // URLs are the ones checked.
                if (momentMedia.getMediaId().equals(mediaInfo.getMediaId())) {
                    momentMedia = mediaInfo;
                }
                // A media not yet at status 12 means others are still uploading. The task returns
                // false, so the moment waits and nothing is reported.
                if (momentMedia.getStatus().intValue() != 12) {
                    return false;
                }
                if (!((TextUtils.isEmpty(momentMedia.getUrlBig()) || momentMedia.getUrlBig().startsWith("http://") || momentMedia.getUrlBig().startsWith("https://"))
                        && (TextUtils.isEmpty(momentMedia.getUrlOriginal()) || momentMedia.getUrlOriginal().startsWith("http://") || momentMedia.getUrlOriginal().startsWith("https://")))) {
                    LogUtils.error("SnsModule", "upload media failure,mediaId:" + momentMedia.getMediaId() + ",bigUrl:" + momentMedia.getUrlBig());
                    this.module.momentDb.updateMediaStatus(momentMedia.getMediaId(), 13);
                    return true;
                }
            }
            // The full media list is attached before sending. Returning false afterwards means
            // listeners get no upload result for a moment that was sent.
            this.moment.medias = medias;
            LogUtils.error("SnsModule", "Upload media to snsPost");
            this.module.sendMoment(this.moment);
            return false;
        }
    }
}
