/*
 * Applies the outcome of sending a comment or like to the local moment database in the background,
 * then reports it to MomentCallback listeners. doInBackground runs first with the SNSComment. On
 * success it marks the matching comment row confirmed with status 12, or inserts a new like row,
 * and rebuilds the moment from the returned SnsObject. On failure it rolls back a like and sets
 * the comment status to 13. onResultLoaded passes the reloaded moment to listeners only when the
 * background step returned true.
 */
package com.syvitia.im.core.module.sns;

import android.text.TextUtils;

import com.syvitia.agent.IggAgent;
import com.syvitia.android.im.core.model.SnsObject;
import com.syvitia.im.core.callback.moment.MomentCallback;
import com.syvitia.im.core.dao.model.Moment;
import com.syvitia.im.core.dao.model.MomentComment;
import com.syvitia.im.core.module.ListenerModule;
import com.syvitia.im.core.module.sns.model.SNSComment;
import com.syvitia.im.core.thread.CollectionTask;
import com.syvitia.im.core.util.ValueUtils;
import com.syvitia.util2.LogUtils;

import java.util.Collection;
import java.util.Iterator;

final class CommentSendResultTask extends CollectionTask {
    final SnsModule module;
    final MomentComment momentComment;

    final SnsObject snsObject;
    /**
     * Set only when doInBackground runs to its end, which is also the only path that returns true.
     */
    private Moment fetchedMoment;

    CommentSendResultTask(SnsModule module, ListenerModule listenerModule, SNSComment comment, MomentComment momentComment, SnsObject snsObject) {
        super(listenerModule, comment);

        this.module = module;
        this.momentComment = momentComment;

        this.snsObject = snsObject;
    }

    @Override
    public final void onResultLoaded(Object result, Collection listeners) {
        // A false result means the background step stopped early, so no listener is called.
        if ((Boolean) result && listeners != null) {
            for (Iterator iter = listeners.iterator(); iter.hasNext(); ) {
                MomentCallback callback = (MomentCallback) iter.next();

                // param is the SNSComment handed to the superclass constructor; code 0 reports the
                // result for its iType, and any other code reports a failure.
                if (((SNSComment) param).iRet == 0) {
                    callback.onMomentResult(((SNSComment) param).iType, fetchedMoment);
                } else {
                    callback.onCommentFailed(((SNSComment) param).iRet, ((SNSComment) param).iType,
                            fetchedMoment);
                }
            }
        }
    }

    @Override
    public final Object doInBackground(Object data) {
        SNSComment comment = (SNSComment) data;
        if (comment.iRet == 0) {
            // The row is looked up by client message id first, then by moment id and this
            // comment's user name, which finds an existing like entry.
            MomentComment dbComment = module.momentDb.getCommentByClientId(comment.strClientMsgId);
            if (dbComment == null) {
                dbComment = module.momentDb.getLikerComment(comment.strMomentId, this.momentComment.getUserName());
            }

            if (this.momentComment.getType().intValue() == 7) {
                // 赞
                if (dbComment != null) {
                    dbComment.setClientId("");
                    dbComment.setCommentId(comment.iCommentId);
                    dbComment.setStatus(12);
                    // When the sent like's award flag is not 1, the stored award count rises by
                    // one, e.g. 2 becomes 3. A type 1 row also becomes type 7 with flag 1.
                    if (momentComment.getIAwardLike().intValue() != 1) {
                        dbComment.setIAwardCount(dbComment.getIAwardCount().intValue() + 1);
                        if (dbComment.getType() == 1) {
                            dbComment.setIAwardLike(1);
                            dbComment.setType(7);
                        }
                    } else {
                        // With flag 1 the row only copies the flag; the count is left as it is.
                        dbComment.setIAwardLike(this.momentComment.getIAwardLike());
                    }
                    module.momentDb.updateComment(dbComment);
                } else {
                    // No stored row exists, so the outgoing comment itself is inserted with the
                    // server's ids. Its award count starts at 1 unless its flag is 1.
                    this.momentComment.setClientId(comment.strClientMsgId);
                    this.momentComment.setMomentId(comment.strMomentId);
                    this.momentComment.setStatus(12);
                    if (momentComment.getIAwardLike().intValue() != 1) {
                        this.momentComment.setIAwardCount(1);
                    } else {
                        this.momentComment.setIAwardLike(this.momentComment.getIAwardLike());
                    }
                    module.momentDb.insertComment(this.momentComment);
                }
            } else {
                // A missing row, or one with status 16, makes the task return false, so listeners
                // are not called.
                if (dbComment == null || dbComment.getStatus() == 16) {
                    LogUtils.error("SnsModule", "N2A_SNS_Comment MomentComment is null");
                    return false;
                }
                // A type 2 row carrying a picture logs an analytics event before it is confirmed.
                if (dbComment.getType() == 2 && !TextUtils.isEmpty(dbComment.getPcImg())) {
                    IggAgent.getInstance().onEvent("03010024");
                }
                // Clearing the client id and setting the server comment id with status 12 marks
                // the row as confirmed.
                dbComment.setClientId("");
                dbComment.setCommentId(comment.iCommentId);
                dbComment.setStatus(12);
                module.momentDb.updateComment(dbComment);
            }

            //添加对象到数据库中
            Moment snsObject = module.momentDb.buildMoment(comment.snsObject, 5);
            if (snsObject == null)
                return false;

            // A stored moment of type 2 keeps that type in the rebuilt copy.
            Moment curMoment = module.momentDb.getMoment(snsObject.getMomentId(), true);
            if (curMoment != null && curMoment.getIMomentType() == 2) {
                snsObject.setIMomentType(2);
            }
            // Award count and flag come from the SnsObject given to the constructor, parsed as
            // integers.
            snsObject.setIAwardCount(ValueUtils.parseInt(this.snsObject.iAwardCount));
            snsObject.setIAwardFlag(ValueUtils.parseInt(this.snsObject.iAwardFlag));
            module.momentDb.updateMoment(snsObject);

        } else {
            // Code 204 requests the moment's details again and returns false, so listeners are not
            // told now.
            if (204 == comment.iRet) {
                module.requestSnsObjectDetail(comment.strMomentId);
                return false;
            }
            LogUtils.error("SnsModule", "N2A_SNS_Comment_Failure_code:" + comment.iRet
                    + ",momentId:" + comment.strMomentId);
            Moment snsObject = module.momentDb.getMoment(comment.strMomentId, true);
            if (snsObject != null) {
                Moment curMoment = module.momentDb.getMoment(snsObject.getMomentId(), true);
                if (curMoment.getIMomentType() == 2) {
                    snsObject.setIMomentType(2);
                }

                // A failed like (iType 1, or a type 7 entry with flag 1) is undone locally: the
                // like count drops by one, e.g. 5 to 4, and the like flag is cleared.
                if (comment.iType == 1 || (this.momentComment.getType().intValue() == 7 && this.momentComment.getIAwardLike().intValue() == 1)) {
                    snsObject.setLikeCount(snsObject.getLikeCount() - 1);
                    snsObject.setLikeFlag(0);
                    module.momentDb.updateMomentLike(snsObject.getMomentId(),
                            snsObject.getLikeCount(), snsObject.getLikeFlag());

                    // A type 7 row is kept with its award flag reset to 0 and status 12; other
                    // entries are deleted by client id.
                    if (momentComment.getType().intValue() == 7) {
                        MomentComment dbComment = module.momentDb.getCommentByClientId(comment.strClientMsgId);
                        if (dbComment != null) {
                            dbComment.setIAwardLike(0);
                            dbComment.setStatus(12);
                            module.momentDb.updateComment(dbComment);
                        }
                    } else {
                        module.momentDb.deleteCommentByClientIds(comment.strClientMsgId, comment.strMomentId);
                    }
                }
            }
            // On every failure path past the 204 check, the comment row ends with status 13.
            module.momentDb.updateCommentStatus(comment.strClientMsgId, 13);
        }

        // The full moment is reloaded after all writes so listeners get its final stored state.
        fetchedMoment = module.momentDb.getMomentFull(((SNSComment) param).strMomentId);
        return true;
    }

}
