/*
 * Settles a locally queued moment once the server answers its post. processPost finds the local
 * copy by client id and copies tag data from the sent object. It then treats the reply as success,
 * marks a failure status, or handles a moment whose status is 16. The moment and final code are
 * kept in fields. onResultLoaded hands them to dispatchUploadResult only when processPost returned
 * true.
 */
package com.syvitia.im.core.module.sns;

import android.text.TextUtils;

import com.syvitia.android.im.core.model.SnsObject;
import com.syvitia.im.core.dao.model.Moment;
import com.syvitia.im.core.module.ListenerModule;
import com.syvitia.im.core.module.sns.model.N2ASNSPost;
import com.syvitia.im.core.thread.CollectionTask;
import com.syvitia.im.core.util.MomentUtils;
import com.syvitia.im.core.util.ValueUtils;
import com.syvitia.util2.LogUtils;

import java.util.Collection;

final class SnsPostTask extends CollectionTask {
    final SnsModule snsModule;

    /**
     * The object as sent. Its tag count and arrays fill the moment's tag fields, and a positive
     * count on a 206 reply requests timeline type 1.
     */
    final SnsObject snsObject;
    SnsPostTask(final SnsModule snsModule, final ListenerModule listenerModule, final N2ASNSPost n2ASNSPost, final SnsObject snsObject) {
        super(listenerModule, n2ASNSPost);
        this.snsModule = snsModule;
        this.snsObject = snsObject;
    }

    @Override
    public final void onResultLoaded(final Object result, final Collection collection) {
        // Success is reported as iRet == 0, a value processPost also sets for codes 206 and 207.
        if ((boolean) result && collection != null) {
            this.snsModule.dispatchUploadResult(collection, this.iRet == 0, this.iRet, this.moment);
        }
    }

    @Override
    public final Object doInBackground(final Object data) {
        return this.processPost((N2ASNSPost) data);
    }

    private Moment moment;
    private int iRet;

    private Boolean processPost(final N2ASNSPost n2ASNSPost) {
        this.iRet = n2ASNSPost.iRet;
        this.moment = this.snsModule.momentDb.getMomentByClientId(n2ASNSPost.strClientId);
        if (this.moment == null) {
            LogUtils.error("SnsModule", "snsPost moment is null");
            return false;
        }
        this.moment.medias = this.snsModule.momentDb.getMomentMedias(this.moment.getMomentId());
        // Tags are joined into two strings with the same separator and no trailing one; for
        // example, a count of 2 with ids 7 and 9 gives 7, separator, 9. Any exception, such as
        // arrays shorter than the count, is logged, and the post carries on with whatever was
        // already set.
        final long iTagCount = this.snsObject.iTagCount;
        if (iTagCount > 0L) {
            try {
                this.moment.setITagCount(ValueUtils.parseInt(iTagCount));
                final StringBuilder tagIds = new StringBuilder();
                final StringBuilder tagJsons = new StringBuilder();
                for (int i = 0; i < iTagCount; ++i) {
                    if (i == iTagCount - 1L) {
                        tagIds.append(this.snsObject.pllTagId[i]);
                        tagJsons.append(this.snsObject.ptTagJson[i].pcBuff);
                    } else {
                        tagIds.append(this.snsObject.pllTagId[i]).append("\u2465");
                        tagJsons.append(this.snsObject.ptTagJson[i].pcBuff).append("\u2465");
                    }
                }
                this.moment.setPllTagId(tagIds.toString());
                this.moment.setPcTagJson(tagJsons.toString());
            } catch (Exception ex) {
                LogUtils.error("SnsModule", "snsPost moment gametag err:" + ex);
            }
        }
        final boolean logined = MomentUtils.isLogined();
        // The moment leaves the pending set before any branch, so it is removed even when
        // processPost returns false below.
        this.snsModule.removeFromPending(this.moment.getMomentId());
        // When logged in and the server sent an id, a status 16 row takes that id and the current
        // time in seconds, and requestSnsObjectOpt is sent for it. In every case nothing is
        // reported.
        if (this.moment.getStatus() == 16) {
            LogUtils.error("SnsModule", "snsPost moment is deleted");
            if (logined && !TextUtils.isEmpty(n2ASNSPost.snsObject.llId)) {
                this.moment.setStatus(16);
                this.moment.setMomentId(n2ASNSPost.snsObject.llId);
                this.moment.setTimestamp(System.currentTimeMillis() / 1000L);
                this.snsModule.momentDb.updateMoment(this.moment);
                this.snsModule.requestSnsObjectOpt(n2ASNSPost.snsObject.llId, 1, 0L, "", 0L);
                this.snsModule.resendMoments();
            }
            return false;
        }
        LogUtils.error("SnsModule", "N2A_SNS_POST.iRet:" + n2ASNSPost.iRet);
        // Codes 0 and 207 take the success branch. Code 206 reloads the timeline and is reported
        // as success, and any other code is a failure.
        if (n2ASNSPost.iRet != 0 && 207 != n2ASNSPost.iRet) {
            if (206 == n2ASNSPost.iRet) {
                LogUtils.error("SnsModule", "snsPost already exist clientId:" + n2ASNSPost.strClientId);
                this.iRet = 0;
                this.snsModule.momentDb.deleteMomentByClientId(n2ASNSPost.strClientId);
                if (snsObject.iTagCount > 0L) {
                    this.snsModule.requestTimeLine("0", 1L);
                } else {
                    this.snsModule.requestTimeLine("0", 0L);
                }
                // Setting this makes TimelineTask treat the reload as a refresh, and TimelineTask
                // clears it when done.
                this.snsModule.isRefreshing = true;
            } else {
                LogUtils.error("SnsModule", "N2A_SNS_POST_Failure_code:" + n2ASNSPost.iRet);
                int status = MomentUtils.mapUploadStatus(n2ASNSPost.iRet);
                // The mapped status becomes 13 once the read count reaches 6 or the timestamp is
                // over 480 seconds old. For example, a timestamp of 1000 at time 1481 gives 1480 <
                // 1481, so the status is 13.
                if (6 <= this.moment.getReadCount() || this.moment.getTimestamp() + 480L < System.currentTimeMillis() / 1000L) {
                    status = 13;
                }
                this.moment.setStatus(status);
                this.snsModule.momentDb.updateMoment(this.moment);
                if (15 == status) {
                    this.snsModule.momentDb.addFirstMoment(this.moment);
                }
            }
        } else {
            this.iRet = 0;
            // When checkMomentRepeatBySendOK returns true, nothing is reported from here.
            if (this.snsModule.checkMomentRepeatBySendOK(n2ASNSPost.strClientId, n2ASNSPost.snsObject.llId)) {
                return false;
            }
            LogUtils.error("SnsModule", "N2A_SNS_POST.llId:" + n2ASNSPost.snsObject.llId + ",llReferId:" + n2ASNSPost.snsObject.llReferId);
            final MomentDataManager momentDb = this.snsModule.momentDb;
            final Moment sentMoment = this.moment;
            if (sentMoment != null) {
                // Every local trace of the sent moment is removed before the server object is
                // saved, so the reloaded row is the server's. The client id is set back on it
                // afterwards.
                momentDb.deleteMomentByClientId(sentMoment.getClientId());
                momentDb.deleteMomentById(sentMoment.getMomentId());
                momentDb.deleteMomentMedias(sentMoment.getMomentId());
                momentDb.deleteCommentsByMoment(sentMoment.getMomentId());
            }
            this.snsModule.momentDb.saveSnsObject(n2ASNSPost.snsObject, 5);
            this.moment = this.snsModule.momentDb.getMomentDetail(n2ASNSPost.snsObject.llId);
            if (this.moment != null) {
                this.moment.setClientId(n2ASNSPost.strClientId);
            }
        }
        // resendMoments runs after each handled reply, and returning true lets onResultLoaded
        // report it.
        this.snsModule.resendMoments();
        return true;
    }
}
