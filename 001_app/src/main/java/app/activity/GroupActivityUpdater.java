/*
 * Callback for editing a group activity. When the update succeeds and updateType is 1, it loads
 * the stored ActivitiesDetail, overwrites its editable fields with the submitted values and saves
 * it, then passes the response to the parent. transform returns the response on success and null
 * otherwise.
 */
package app.activity;

import app.db.convert.IdentityResultCallback;
import app.listener.CacheHolder;

import com.syvitia.android.im.core.response.UpdateGroupActivityResponse;
import com.syvitia.im.core.dao.model.ActivitiesDetail;

/**
 * 修改社群活动
 */
public class GroupActivityUpdater extends IdentityResultCallback<UpdateGroupActivityResponse> {

    public final ActivityRepository repository;
    /**
     * Only the value 1 changes the local record; any other type leaves storage untouched.
     */
    public final long updateType;
    public final String activityId;
    public final long chatRoomId;
    public final long beginTime;
    public final String introduce;
    public final String topic;
    public final long remindTime;
    public final boolean hasAddition;
    public final String additionText;

    public GroupActivityUpdater(ActivityRepository repository, CacheHolder cacheHolder,
                                long updateType, String activityId, long chatRoomId, long beginTime,
                                String introduce, String topic, long remindTime, boolean hasAddition, String additionText) {
        super(cacheHolder);
        this.repository = repository;
        this.updateType = updateType;
        this.activityId = activityId;
        this.chatRoomId = chatRoomId;
        this.beginTime = beginTime;
        this.introduce = introduce;
        this.topic = topic;
        this.remindTime = remindTime;
        this.hasAddition = hasAddition;
        this.additionText = additionText;
    }

    @Override
    public void onResponse(int errType, String errMsg, int errCode, UpdateGroupActivityResponse response) {
        if (errType == 0 && response != null && updateType == 1L) {
            // findDetail's result is used without a null check, so a record for this activity must
            // already be stored.
            ActivitiesDetail detail = repository.findDetail(this.activityId);
            // Status and member count are kept as stored; only the IDs and the edited fields are
            // written.
            detail.setLlActivityId(this.activityId);
            detail.setIChatRoomId(this.chatRoomId);
            detail.setIBeginTime(this.beginTime);
            detail.setTIntroduce(this.introduce);
            detail.setTTopic(this.topic);
            detail.setIRemindTime(this.remindTime);
            detail.setHasAddition(this.hasAddition);
            detail.setAdditionText(this.additionText);
            repository.saveDetail(detail);
        }
        // Forwarded on every outcome, whether or not the local record changed.
        super.onResponse(errType, errMsg, errCode, response);
    }

    @Override
    public UpdateGroupActivityResponse transform(int errType, String errMsg, int errCode, UpdateGroupActivityResponse baseResponse) {
        if (errType == 0 && baseResponse != null) {
            return baseResponse;
        }
        return null;
    }
}
