/*
 * Callback for creating a group activity. On success it builds an ActivitiesDetail from the
 * server's new activity ID plus the values the caller submitted, saves it locally, then passes the
 * response on. Storage happens before super.onResponse runs. transform reduces the response to
 * that activity ID.
 */
package app.activity;

import app.db.convert.AbstractResultCallback;
import app.listener.CacheHolder;

import com.syvitia.android.im.core.response.PostGroupActivityResponse;
import com.syvitia.im.core.dao.model.ActivitiesDetail;

public class GroupActivityCreator extends AbstractResultCallback<PostGroupActivityResponse, String> {

    public final ActivityRepository repository;
    public final long chatRoomId;
    public final long beginTime;
    public final String introduce;
    public final String topic;
    public final long remindTime;
    public final boolean hasAddition;
    public final String additionText;

    public GroupActivityCreator(ActivityRepository repository, CacheHolder cacheHolder,
                                long chatRoomId, long beginTime, String introduce, String topic, long remindTime,
                                boolean hasAddition, String additionText) {
        super(cacheHolder);
        this.repository = repository;
        this.chatRoomId = chatRoomId;
        this.beginTime = beginTime;
        this.introduce = introduce;
        this.topic = topic;
        this.remindTime = remindTime;
        this.hasAddition = hasAddition;
        this.additionText = additionText;
    }

    @Override
    public void onResponse(int errType, String errMsg, int errCode, PostGroupActivityResponse response) {
        if (errType == 0 && response != null) {
            ActivitiesDetail detail = new ActivitiesDetail();
            detail.setLlActivityId(response.llActivityId);
            // A newly created activity starts with status 0 and a member count of 1.
            detail.setIActivityStatus(0L);
            // The remaining fields echo what was sent in the request, so the local copy holds the
            // submitted values and takes only the ID from the server.
            detail.setIChatRoomId(this.chatRoomId);
            detail.setIBeginTime(this.beginTime);
            detail.setTIntroduce(this.introduce);
            detail.setTTopic(this.topic);
            detail.setIRemindTime(this.remindTime);
            detail.setMemberCount(1L);
            detail.setHasAddition(this.hasAddition);
            detail.setAdditionText(this.additionText);
            repository.saveDetail(detail);
        }
        // Forwarded for every outcome, success or failure.
        super.onResponse(errType, errMsg, errCode, response);
    }

    @Override
    public String transform(int errType, String errMsg, int errCode, PostGroupActivityResponse baseResponse) {
        // Yields the activity ID string on success and null on any error or missing response.
        if (errType == 0 && baseResponse != null) {
            return baseResponse.llActivityId;
        }
        return null;
    }
}
