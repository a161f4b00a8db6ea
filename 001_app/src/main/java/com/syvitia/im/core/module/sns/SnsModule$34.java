/*
 * Applies the server's result for a moment operation to the local moment database on a background
 * thread, then tells moment callbacks about flag changes. doInBackground branches on the return
 * code and the operation type. On success it deletes the moment, a comment or the current user's
 * like, then recomputes the moment's extended flag and keeps that moment in lastMoment. On failure
 * it raises the comment or like count. onResultLoaded runs afterwards and reads lastMoment, so the
 * moment it reports is null when none was found.
 */
package com.syvitia.im.core.module.sns;

import android.text.TextUtils;

import com.syvitia.im.core.callback.CallbackMarker;
import com.syvitia.im.core.callback.moment.MomentCallback;
import com.syvitia.im.core.dao.MomentCommentDao;
import com.syvitia.im.core.dao.model.AccountInfo;
import com.syvitia.im.core.dao.model.Moment;
import com.syvitia.im.core.dao.model.MomentComment;
import com.syvitia.im.core.module.ListenerModule;
import com.syvitia.im.core.module.sns.model.SNSObjectOpt;
import com.syvitia.im.core.thread.CollectionTask;
import com.syvitia.im.core.util.ValueUtils;

import java.util.Collection;

final class SnsModule$34 extends CollectionTask {
    /**
     * Set by doInBackground to the moment whose flag was rewritten. onResultLoaded reads it later
     * and passes it on even when it is still null.
     */
    Moment lastMoment;
    final SnsModule module;
    final int opType;

    SnsModule$34(SnsModule snsModule, ListenerModule listenerModule, SNSObjectOpt opt, int opType) {
        super(listenerModule, opt);
        this.module = snsModule;
        this.opType = opType;
    }

    @Override
    public final void onResultLoaded(Object result, Collection callbacks) {
        Boolean bool = (Boolean) result;
        // Nothing is reported for type 1, for a false result or when there are no callbacks. Of
        // the remaining types, only 9 to 12 reach a callback.
        if (1 != ((SNSObjectOpt) this.param).iOpType && bool.booleanValue() && callbacks != null) {
            for (CallbackMarker callback : (Collection<CallbackMarker>) callbacks) {
                MomentCallback recive = (MomentCallback) callback;
                if (9 == ((SNSObjectOpt) this.param).iOpType || 10 == ((SNSObjectOpt) this.param).iOpType || 11 == ((SNSObjectOpt) this.param).iOpType || 12 == ((SNSObjectOpt) this.param).iOpType) {
                    recive.onMomentUpdated(this.lastMoment, ((SNSObjectOpt) this.param).iOpType, ((SNSObjectOpt) this.param).iRet);
                }
            }
        }
    }

    @Override
    public final Object doInBackground(Object data) {
        AccountInfo accountInfo;
        SNSObjectOpt param = (SNSObjectOpt) data;
        // A zero return code is the success path. Any other code goes to the failure branches
        // further down.
        if (param.iRet == 0) {
            if (1 == param.iOpType) {
                this.module.momentDb.deleteMomentAll(param.strId);
            } else if (4 == param.iOpType) {
                // Without a client id, the comment is matched by moment id plus the deleted
                // comment id, and its drafts are removed as well. With a client id, the single
                // client-id delete is used instead.
                if (TextUtils.isEmpty(param.pcClientId)) {
                    this.module.momentDb.getMomentCommentDao().queryBuilder().where(MomentCommentDao.Properties.MomentId.eq(param.strId), MomentCommentDao.Properties.CommentId.eq(param.nDelId)).buildDelete().executeDeleteWithoutDetachingEntities();
                    this.module.momentDb.deleteCommentDrafts(param.strId, param.nDelId);
                } else {
                    this.module.momentDb.deleteCommentByClientId(param.pcClientId);
                }
            } else if (5 == param.iOpType) {
                // Without a current account the like can't be matched to a user, so the task
                // returns false and nothing is reported.
                accountInfo = this.module.core.getAccountModule().getCurrentAccount();
                if (accountInfo == null) {
                    return false;
                }
                MomentComment commentLike = this.module.momentDb.getCommentByUser(param.strId, accountInfo.getUserName());
                if (commentLike != null) {
                    // A type-7 comment is kept but set to status 12 with its award-like cleared.
                    // Any other type is removed together with every comment this user left on the
                    // moment.
                    if (commentLike.getType().intValue() == 7) {
                        commentLike.setStatus(12);
                        commentLike.setIAwardLike(0);
                        this.module.momentDb.updateComment(commentLike);
                    } else {
                        this.module.momentDb.deleteCommentsByUser(commentLike.getMomentId(), accountInfo.getUserName());
                    }
                }
            }
            // This check stands apart from the chain above, so a successful type 6 result also
            // drops the comment with that client id.
            if (6 == param.iOpType && !TextUtils.isEmpty(param.pcClientId)) {
                this.module.momentDb.deleteCommentByClientId(param.pcClientId);
            }
            Moment moment = this.module.momentDb.getMoment(param.strId, true);
            if (moment != null) {
                // Bits 8 and 16 are set or cleared independently. Type 9 sets 8 and keeps 16, type
                // 10 clears 8 and keeps 16, type 11 sets 16 and keeps 8, and type 12 clears 16 and
                // keeps 8. Any other type resets the flag to 0. For example, a flag of 24 with
                // type 10 becomes 16, and a flag of 0 with type 11 becomes 16.
                long extFlag = 8;
                if (9 == param.iOpType) {
                    if (ValueUtils.hasFlag(moment.getIExtFlag(), 16)) {
                        extFlag = 24;
                    }
                } else if (10 == param.iOpType) {
                    if (ValueUtils.hasFlag(moment.getIExtFlag(), 16)) {
                        extFlag = 16;
                    } else {
                        extFlag = 0;
                    }
                } else if (11 == param.iOpType) {
                    if (!ValueUtils.hasFlag(moment.getIExtFlag().longValue(), 8)) {
                        extFlag = 16;
                    } else {
                        extFlag = 24;
                    }
                } else if (12 != param.iOpType || !ValueUtils.hasFlag(moment.getIExtFlag(), 8)) {
                    extFlag = 0;
                }
                moment.setIExtFlag(extFlag);
                this.lastMoment = moment;
                this.module.momentDb.updateMoment(moment);
            }
        } else if (this.opType == 9 || this.opType == 10 || this.opType == 11 || this.opType == 12) {
            return true;
        } else {
            // For other failed operations, type 4 adds one to the comment count. Type 5 adds one
            // to the like count and sets the like flag to 1. Other types change nothing.
            Moment moment2 = this.module.momentDb.getMoment(param.strId, true);
            if (moment2 != null) {
                if (4 == param.iOpType) {
                    moment2.setCommentCount(Integer.valueOf(moment2.getCommentCount().intValue() + 1));
                    this.module.momentDb.updateMoment(moment2);
                } else if (5 == param.iOpType) {
                    moment2.setLikeCount(Integer.valueOf(moment2.getLikeCount().intValue() + 1));
                    moment2.setLikeFlag(1);
                    this.module.momentDb.updateMoment(moment2);
                }
            }
        }
        return true;
    }
}
