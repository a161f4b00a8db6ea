/*
 * Caches the full detail of one group activity from its response and marks that activity read,
 * then passes the response on to the caller's callback.
 */
package com.syvitia.im.core.module.activities;

import com.syvitia.android.im.core.response.GetActivityInfoResponse;
import com.syvitia.im.core.api.a.IdentityCallback;
import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.dao.model.ActivitiesDetail;

/**
 * 查询群活动详情
 */
public final class GetActivityInfoCallback extends IdentityCallback<GetActivityInfoResponse> {

    private final ActivityModule module;
    private final String activityId;

    public GetActivityInfoCallback(final ActivityModule module, final ResultCallback callback, final String activityId) {
        super(callback);
        this.module = module;
        this.activityId = activityId;
    }

    @Override
    public void onResponse(final int errCode, final String errMsg, final int responseCmdId, final GetActivityInfoResponse data) {
        // Builds a fresh row from the response and writes it with insert-or-replace instead of
        // editing the cached one. tIntroduce, tTopic and tExtContent must be non-null.
        if (errCode == 0 && data != null) {
            if (data != null) {
                final ActivitiesDetail detail = new ActivitiesDetail();
                detail.setLlActivityId(data.llActivityId);
                detail.setIActivityStatus(data.iActivityStatus);
                detail.setIBeginTime(data.iBeginTime);
                detail.setIChatRoomId(data.iChatRoomId);
                detail.setIGroupId(data.iGroupId);
                detail.setMemberCount(data.iMemberCount);
                detail.setTIntroduce(data.tIntroduce.pcBuff);
                detail.setIRemindTime(data.iRemindTime);
                detail.setTTopic(data.tTopic.pcBuff);
                detail.setIMemberLimit(data.iApplyLimitCount);
                // Only an extension flag of exactly 1 counts as having an addition.
                detail.setHasAddition(data.iExtFlag == 1);
                detail.setAdditionText(data.tExtContent.pcBuff);
                module.core.getSystemModule().sysModule.getDaoSet().activitiesDetailDao.insertOrReplaceInTx(detail);
            }
            // Marks the id given to the constructor, not the id in the response, and only on
            // success.
            module.markActivityRead(activityId);
        }
        // Runs on failure as well; on success it runs after the cache write and the read mark.
        super.onResponse(errCode, errMsg, responseCmdId, data);
    }

}
