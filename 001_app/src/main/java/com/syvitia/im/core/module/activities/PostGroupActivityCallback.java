/*
 * Completes publishing a group activity. The constructor keeps the values the user entered, and on
 * success they are cached as a new ActivitiesDetail under the id in the response, with status 0
 * and a member count of 1, before the caller's callback runs. The caller receives that new id, or
 * null on failure.
 */
package com.syvitia.im.core.module.activities;

import com.syvitia.android.im.core.response.PostGroupActivityResponse;
import com.syvitia.im.core.api.a.TransferCallback;
import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.dao.model.ActivitiesDetail;

/**
 * 发布群活动
 */
public final class PostGroupActivityCallback extends TransferCallback<PostGroupActivityResponse, String> {

    private final ActivityModule module;

    /**
     * These fields hold the entered values because the response supplies only the new activity id.
     */
    private final long chatRoomId;
    private final long startTime;
    private final String introduce;
    private final String topic;
    private final long reminderTime;
    private final boolean hasAddition;
    private final String txtExtContent;

    public PostGroupActivityCallback(final ActivityModule module, final ResultCallback callback
            , final long chatRoomId, final long startTime
            , final String introduce, final String topic, final long reminderTime
            , final boolean hasAddition, final String txtExtContent) {
        super(callback);
        this.module = module;
        this.chatRoomId = chatRoomId;
        this.startTime = startTime;
        this.introduce = introduce;
        this.topic = topic;
        this.reminderTime = reminderTime;
        this.hasAddition = hasAddition;
        this.txtExtContent = txtExtContent;
    }

    @Override
    public void onResponse(final int errCode, final String errMsg, final int responseCmdId, final PostGroupActivityResponse data) {
        if (errCode == 0 && data != null) {
            final ActivitiesDetail detail = new ActivitiesDetail();
            detail.setLlActivityId(data.llActivityId);
            detail.setIActivityStatus(0l);
            detail.setIChatRoomId(chatRoomId);
            detail.setIBeginTime(startTime);
            detail.setTIntroduce(introduce);
            detail.setTTopic(topic);
            detail.setIRemindTime(reminderTime);
            detail.setMemberCount(1l);
            detail.setHasAddition(hasAddition);
            detail.setAdditionText(txtExtContent);
            // Insert-or-replace means a cached row with the same key is overwritten rather than
            // duplicated.
            module.core.getSystemModule().sysModule.getDaoSet().activitiesDetailDao.insertOrReplaceInTx(detail);
        }
        // Called after the row is written, so the caller can read the new activity from the cache;
        // it runs on failure too.
        super.onResponse(errCode, errMsg, responseCmdId, data);
    }

    @Override
    protected String transfer(final int errCode, final String errMsg, final int responseCmdId, final PostGroupActivityResponse data) {
        return errCode == 0 && data != null ? data.llActivityId : null;
    }
}
