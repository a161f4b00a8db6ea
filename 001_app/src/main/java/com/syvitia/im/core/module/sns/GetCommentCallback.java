/*
 * Turns the reply to a get-comments request into a GetCommentResult for the wrapped
 * ResultCallback, and stores the returned comments locally. With no response body, the request's
 * op type, moment id, skip and refresh flag are echoed back with isSuccess false. With a body,
 * codes 0 and 207 save the comments under the moment if it is stored locally. Code 207 also marks
 * that all comments have been received.
 */
package com.syvitia.im.core.module.sns;

import com.syvitia.android.im.core.model.SnsCommentInfo;
import com.syvitia.android.im.core.response.SnsGetCommentResponse;
import com.syvitia.im.core.api.a.TransferCallback;
import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.dao.MomentCommentDao;
import com.syvitia.im.core.dao.model.Moment;
import com.syvitia.im.core.dao.model.MomentComment;
import com.syvitia.im.core.module.sns.model.GetCommentResult;
import com.syvitia.util2.LogUtils;

import org.greenrobot.greendao.query.QueryBuilder;

public final class GetCommentCallback extends TransferCallback {
    final SnsModule module;
    final int opType;
    final String momentId;
    final long nextSkip;
    final boolean isRefresh;

    public GetCommentCallback(SnsModule module, ResultCallback callback, int opType, String momentId, long nextSkip, boolean isRefresh) {
        super(callback);

        this.module = module;
        this.opType = opType;
        this.momentId = momentId;
        this.nextSkip = nextSkip;
        this.isRefresh = isRefresh;
    }

    @Override
    protected final Object transfer(int iRet, String message, int errorType, Object response) {
        SnsGetCommentResponse resp = (SnsGetCommentResponse) response;
        if (resp == null) {
            GetCommentResult getCommentResult = new GetCommentResult();
            getCommentResult.isAllData = false;
            getCommentResult.isSuccess = false;
            getCommentResult.iOpType = opType;
            getCommentResult.momentId = momentId;
            getCommentResult.iNextSkip = nextSkip;
            getCommentResult.isRefresh = isRefresh;
            getCommentResult.iRet = iRet;
            return getCommentResult;

        } else {
            GetCommentResult getCommentResult = new GetCommentResult();
            getCommentResult.isRefresh = isRefresh;
            // Code 207 means there are no more pages; below it still counts as success.
            getCommentResult.isAllData = 207 == iRet;
            // isSuccess stays false unless the moment is found locally and its comments are saved.
            getCommentResult.isSuccess = false;
            getCommentResult.iOpType = resp.iType;
            // Op type, moment id and next skip come from the response rather than the request.
            getCommentResult.momentId = resp.llId;
            getCommentResult.iNextSkip = resp.iNextSkip;
            getCommentResult.resultCommentCount = resp.ptCommentList != null ? resp.ptCommentList.length : 0;
            getCommentResult.iRet = iRet;
            LogUtils.debug("SnsModule",
                    "N2A_SNS_GetComment_Ret:" + iRet + ",isAllData:" + getCommentResult.isAllData + ",NextSkip:"
                    + resp.iNextSkip);
            if (iRet == 0 || 207 == iRet) {
                Moment moment = module.momentDb.getMoment(resp.llId, true);
                if (moment != null) {
                    if (isRefresh) {
                        // 刷新时先删除该动态已保存的评论
                        QueryBuilder<MomentComment> queryBuilder = module.momentDb.getMomentCommentDao().queryBuilder();
                        // Only comments saved from this list (source 1) with status 11, 13, 15 or
                        // 16 are removed; rows with other statuses or sources are kept.
                        queryBuilder.where(MomentCommentDao.Properties.MomentId.eq(getCommentResult.momentId),
                                MomentCommentDao.Properties.SaveSource.eq(1),
                                MomentCommentDao.Properties.Status.in(11, 13, 15, 16));
                        // greenDAO's bulk delete here leaves entities already held in its session
                        // cache attached.
                        queryBuilder.buildDelete().executeDeleteWithoutDetachingEntities();
                    }
                    if (resp.ptCommentList != null) {
                        for (int i = 0; i < getCommentResult.resultCommentCount; i++) {
                            SnsCommentInfo commentInfo = resp.ptCommentList[i];
                            // Each comment is built with source 1, so a later refresh can find and
                            // delete it.
                            MomentComment momentComment = module.momentDb.buildCommentWithSource(moment.getMomentId(),
                                    moment.getUnionId(), commentInfo, 1);
                            module.momentDb.saveComment(momentComment);
                        }
                    }
                    getCommentResult.isSuccess = true;
                }
            }
            return getCommentResult;
        }
    }
}
