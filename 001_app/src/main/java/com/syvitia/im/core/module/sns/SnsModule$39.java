/*
 * Handles the result of uploading the picture attached to a pending comment. doInBackground finds
 * the oldest type-2 comment with the upload's client id whose status isn't 16. On failure it
 * stores a status on that comment. On success it writes the new URLs into the comment's picture
 * JSON, saves the comment and sends it.
 */
package com.syvitia.im.core.module.sns;

import android.text.TextUtils;

import com.syvitia.im.core.dao.MomentCommentDao;
import com.syvitia.im.core.dao.model.Moment;
import com.syvitia.im.core.dao.model.MomentComment;
import com.syvitia.im.core.module.ListenerModule;
import com.syvitia.im.core.module.sns.model.CommentPicBean;
import com.syvitia.im.core.module.sns.model.SNSUploadBean;
import com.syvitia.im.core.thread.CollectionTask;
import com.syvitia.im.core.util.MomentUtils;
import com.syvitia.util2.LogUtils;

import java.util.ArrayList;
import java.util.List;

final class SnsModule$39 extends CollectionTask {
    private Moment moment;
    private MomentComment momentComment = null;
    final SnsModule module;

    SnsModule$39(SnsModule snsModule, ListenerModule listenerModule, SNSUploadBean bean) {
        super(listenerModule, bean);
        this.module = snsModule;
    }

    @Override
    protected final Object doInBackground(Object data) {
        SNSUploadBean sNSUploadBean = (SNSUploadBean) data;
        MomentDbManager dbManager = this.module.momentDb;
        String clientId = sNSUploadBean.clientMediaID;
        if (!TextUtils.isEmpty(clientId)) {
            List<MomentComment> list = new ArrayList<>();
            // Ordering by timestamp ascending makes the oldest match win when several comments
            // share the client id.
            List<MomentComment> comments = dbManager.getMomentCommentDao().queryBuilder().where(MomentCommentDao.Properties.ClientId.eq(clientId), MomentCommentDao.Properties.Type.eq(2), MomentCommentDao.Properties.Status.notEq(16)).orderAsc(MomentCommentDao.Properties.Timestamp).build().list();
            momentComment = comments.size() > 0 ? (MomentComment) comments.get(0) : null;
        } else {
            momentComment = null;
        }
        this.momentComment = momentComment;
        // An empty client id or no matching comment ends the task with false.
        if (this.momentComment == null) {
            return false;
        }
        // The moment may be null here. It is only used to age a failure status.
        this.moment = this.module.momentDb.getMoment(this.momentComment.getMomentId(), true);
        if (sNSUploadBean.iRet != 0 || TextUtils.isEmpty(sNSUploadBean.strUrl) || TextUtils.isEmpty(sNSUploadBean.strThumbUrl)) {
            MomentUtils.reportUploadError(sNSUploadBean.clientMediaID, sNSUploadBean.iRet, null);
            int status = MomentUtils.mapUploadStatus(sNSUploadBean.iRet);
            // The same aging rule as for moment uploads applies: a read count of 6 or more, or a
            // moment timestamp older than 480 seconds, forces status 13. With no moment, the
            // mapped status is kept.
            if (this.moment != null && (((long) 6) <= Long.valueOf(this.moment.getReadCount().intValue()).longValue() || Long.valueOf(this.moment.getTimestamp().longValue() + 480) < Long.valueOf(System.currentTimeMillis() / 1000))) {
                status = 13;
            }
            this.momentComment.setStatus(status);
            this.module.momentDb.saveCommentByClientId(this.momentComment);
            return false;
        }
        MomentUtils.reportUploadError(sNSUploadBean.clientMediaID, sNSUploadBean.iRet, sNSUploadBean.strUrl);
        this.momentComment.setStatus(12);
        // The picture JSON is rewritten with the thumb, big and original URLs. If it is empty or
        // parseCommentPic returns null, only the status changes.
        if (!TextUtils.isEmpty(this.momentComment.getPcImg())) {
            CommentPicBean jsonToCommentPic = SnsModule.parseCommentPic(this.momentComment.getPcImg());
            if (jsonToCommentPic != null) {
                jsonToCommentPic.thumburl = sNSUploadBean.strThumbUrl;
                jsonToCommentPic.url = sNSUploadBean.strUrl;
                jsonToCommentPic.originalurl = sNSUploadBean.strOrgUrl;
                this.momentComment.setPcImg(SnsModule.commentPicToJson(jsonToCommentPic));
            }
        }
        this.module.momentDb.saveCommentByClientId(this.momentComment);
        LogUtils.error("SnsModule", "Upload media to snsCommentUploadResultByImage");
        // The comment is saved before sending, so the stored row already carries status 12 and any
        // new URLs.
        this.module.sendComment(this.momentComment, false);
        return true;
    }
}
