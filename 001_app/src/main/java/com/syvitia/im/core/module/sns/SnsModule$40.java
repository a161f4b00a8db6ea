/*
 * Handles the result of uploading a moment's video. doInBackground finds the video and its moment
 * and copies each non-empty returned URL into the video. It sends the moment once the video
 * reports its update finished. On failure it stores a status on both the video and the moment.
 * onResultLoaded passes the stored moment to upload listeners only when the failure path returned
 * true.
 */
package com.syvitia.im.core.module.sns;

import android.text.TextUtils;

import com.syvitia.im.core.dao.model.Moment;
import com.syvitia.im.core.dao.model.MomentVideo;
import com.syvitia.im.core.module.ListenerModule;
import com.syvitia.im.core.module.sns.model.SNSUploadBean;
import com.syvitia.im.core.thread.CollectionTask;
import com.syvitia.im.core.util.MomentUtils;
import com.syvitia.util2.LogUtils;

import java.util.Collection;

final class SnsModule$40 extends CollectionTask {
    private Moment moment;
    final SnsModule module;

    SnsModule$40(SnsModule snsModule, ListenerModule listenerModule, SNSUploadBean bean) {
        super(listenerModule, bean);
        this.module = snsModule;
    }

    @Override
    protected final void onResultLoaded(Object result, Collection callbacks) {
        if (((Boolean) result).booleanValue() && callbacks != null) {
            this.module.dispatchUploadResult(callbacks, false, ((SNSUploadBean) this.param).iRet, this.moment);
        }
    }

    @Override
    protected final Object doInBackground(Object data) {
        SNSUploadBean sNSUploadBean = (SNSUploadBean) data;
        MomentVideo momentVideo = this.module.momentDb.getMomentVideo(sNSUploadBean.clientMediaID);
        if (momentVideo == null) {
            return false;
        }
        this.moment = this.module.momentDb.getMoment(momentVideo.getMomentid(), true);
        if (this.moment == null) {
            return false;
        }
        // A moment at status 16 has its data deleted and the task stops with false.
        if (this.moment.getStatus().intValue() == 16) {
            this.module.momentDb.deleteMomentData(this.moment);
            return false;
        } else if (sNSUploadBean.iRet == 0) {
            // Each URL is copied only when present, so earlier values survive a partial response.
            // isUpdateFinish then decides whether the moment can be sent yet.
            if (!TextUtils.isEmpty(sNSUploadBean.strUrl)) {
                momentVideo.setTranscodeUrl(sNSUploadBean.strUrl);
            }
            if (!TextUtils.isEmpty(sNSUploadBean.strOrgUrl)) {
                momentVideo.setUrl(sNSUploadBean.strOrgUrl);
            }
            if (!TextUtils.isEmpty(sNSUploadBean.strThumbUrl)) {
                momentVideo.setThumburl(sNSUploadBean.strThumbUrl);
            }
            // URLs are stored before the finish check, so a result that leaves the video
            // unfinished is still kept.
            this.module.momentDb.updateMomentVideoUrls(momentVideo.getMomentid(), momentVideo.getTranscodeUrl(), momentVideo.getUrl(), momentVideo.getThumburl());
            if (!momentVideo.isUpdateFinish()) {
                return false;
            }
            momentVideo.setStatus(12);
            this.module.momentDb.updateMomentVideoStatus(momentVideo.getMomentid(), momentVideo.getStatus());
            this.moment.momentVideo = momentVideo;
            LogUtils.error("SnsModule", "Upload video to snsPost");
            this.module.sendMoment(this.moment);
            // The task returns false after sending, so listeners get no upload result for this
            // moment.
            return false;
        } else {
            int status = MomentUtils.mapUploadStatus(sNSUploadBean.iRet);
            // The same aging rule applies: a read count of 6 or more, or a timestamp over 480
            // seconds old, replaces the mapped status with 13.
            if (((long) 6) <= Long.valueOf(this.moment.getReadCount().intValue()).longValue() || Long.valueOf(this.moment.getTimestamp().longValue() + 480) < Long.valueOf(System.currentTimeMillis() / 1000)) {
                status = 13;
            }
            momentVideo.setStatus(status);
            this.module.momentDb.updateMomentVideo(momentVideo);
            this.moment.setStatus(status);
            // If the status update by moment id fails, the whole moment row is written instead.
            if (!this.module.momentDb.updateMomentStatus(momentVideo.getMomentid(), status)) {
                LogUtils.error("SnsModule", "N2A_SNS_Upload_dbMng.updateMomentByMomentID_error:" + momentVideo.getMomentid());
                this.module.momentDb.updateMoment(this.moment);
            }
            return true;
        }
    }
}
