/*
 * Handles the server's reply to a comment operation on a moment. A missing body or return code 344
 * or 345 is treated as a failure and reported to listeners through CommentResultTask. For 344 and
 * 345 the local comment is also deleted first. Any other reply goes to
 * SnsModule.handleCommentResponse with the new comment id and returned moment.
 */
package com.syvitia.im.core.module.sns;

import com.syvitia.android.im.core.response.SnsCommentResponse;
import com.syvitia.im.core.api.ResponseCallback;
import com.syvitia.im.core.dao.model.Moment;
import com.syvitia.im.core.dao.model.MomentComment;

/**
 * SNS评论操作
 */
final class CommentResponseCallback implements ResponseCallback {
    final SnsModule module;
    final MomentComment comment;
    final int opType;
    final String clientMsgId;
    final String momentId;

    CommentResponseCallback(SnsModule module, MomentComment comment, int opType, String clientMsgId, String momentId) {
        this.module = module;
        this.comment = comment;
        this.opType = opType;
        this.clientMsgId = clientMsgId;
        this.momentId = momentId;
    }

    @Override
    public final void onResponse(int iRet, String errorMsg, int errorType, Object response) {
        SnsCommentResponse resp = (SnsCommentResponse) response;
        if (resp == null || iRet == 344 || iRet == 345) {
            // The moment is looked up by the comment's moment id; if it is not stored locally, no
            // failure is reported at all.
            Moment snsObject = module.momentDb.getMomentFull(comment.getMomentId());
            if (snsObject != null) {
                // 返回 344、345 时删除本地的评论
                if (iRet == 344 || iRet == 345) {
                    module.momentDb.deleteCommentByClientIds(clientMsgId, snsObject.getMomentId());
                }
                module.dispatchToListeners(new CommentResultTask(this, iRet, snsObject));
            }

        } else {
            // The request's client message id, moment id and op type are passed along so the
            // module can match the reply to the pending comment.
            SnsModule.handleCommentResponse(module, iRet, clientMsgId, momentId, opType, resp.tSnsObject, resp.iCommentId, comment);
        }

    }

}
