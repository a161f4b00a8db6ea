/*
 * Handles the server reply to a like operation on a moment. The first per-object result code
 * replaces the request code and is sent with the moment id, op type, timestamp and client message
 * id to SnsManager; a resulting code of 0 posts a daily-task progress event on the EventBus.
 */
package app.sns;

import app.net.api.ResponseListener;

import com.syvitia.android.im.core.response.SnsObjectOpResponse;
import com.syvitia.im.core.eventbus.model.TaskEvent;

import org.greenrobot.eventbus.EventBus;

class LikeOpCallback implements ResponseListener<SnsObjectOpResponse> {
    private final SnsManager snsManager;
    private final String momentId;
    private final int opType;
    private final long timestamp;
    private final String clientMsgId;


    public LikeOpCallback(SnsManager snsManager, String momentId, int opType, long timestamp, String clientMsgId) {
        this.snsManager = snsManager;
        this.momentId = momentId;
        this.opType = opType;
        this.timestamp = timestamp;
        this.clientMsgId = clientMsgId;
    }

    @Override
    public void onResponse(int code, String errorMsg, int sendTime, SnsObjectOpResponse params) {
        if (params != null) {
            if (params.piOpRetList != null && params.piOpRetList.length > 0) {
                // With a null or empty piOpRetList, handleObjectOptResponse is not called and the
                // original request code alone decides whether the event is posted.
                code = params.piOpRetList[0];

                snsManager.handleObjectOptResponse(code, momentId, opType, timestamp, clientMsgId);
            }

            if (code == 0) {
                // 更新本人完成的动态任务状态
                TaskEvent mTaskEventModel = new TaskEvent();
                mTaskEventModel.action = 1000;
                mTaskEventModel.showType = 2;
                mTaskEventModel.desc = params.pcUserDailyLikeProcess;
                EventBus.getDefault().post(mTaskEventModel);
            }
        }
    }

}
