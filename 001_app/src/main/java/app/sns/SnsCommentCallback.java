/*
 * Handles the server reply to a posted comment. A null payload or code 344 or 345 reloads the
 * moment, deletes the local comment by client id for 344 and 345, and notifies listeners with the
 * moment. Otherwise code 0 posts a task-progress event, code -436 also reports the error message,
 * and the reply goes on to SnsManager.handleCommentResult.
 */
package app.sns;

import app.net.api.ResponseListener;

import com.syvitia.android.im.core.response.SnsCommentResponse;
import com.syvitia.im.core.dao.model.Moment;
import com.syvitia.im.core.dao.model.MomentComment;
import com.syvitia.im.core.eventbus.model.TaskEvent;

import org.greenrobot.eventbus.EventBus;

class SnsCommentCallback implements ResponseListener<SnsCommentResponse> {
    private final SnsManager snsManager;
    private final MomentComment comment;
    /**
     * Package-visible so MomentAddedNotifier can read it when notifying.
     */
    final int pageSource;
    private final String clientMsgId;
    private final String momentId;

    SnsCommentCallback(SnsManager snsManager, MomentComment comment, int pageSource, String clientMsgId, String momentId) {
        this.snsManager = snsManager;
        this.comment = comment;
        this.pageSource = pageSource;
        this.clientMsgId = clientMsgId;
        this.momentId = momentId;
    }

    @Override
    public void onResponse(int code, String errorMsg, int sendTime, SnsCommentResponse params) {
        if (params == null || code == 344 || code == 345) {
            Moment m = snsManager.getMomentStore().getMomentFull(comment.getMomentId());
            // If the moment is not stored locally, nothing is deleted or notified.
            if (m == null)
                return;

            if (code == 344 || code == 345) {
                snsManager.getMomentStore().deleteCommentByClientIds(clientMsgId, m.getMomentId());
            }

            snsManager.attach(new MomentAddedNotifier(this, code, m));
            return;
        }

        //更新本人完成的动态任务状态
        if (code == 0) {
            TaskEvent mTaskEventModel = new TaskEvent();
            mTaskEventModel.action = 1000;
            mTaskEventModel.showType = 2;
            mTaskEventModel.desc = params.pcUserDailyLikeProcess;
            mTaskEventModel.isFinish = params.iIsLikeTaskFinish == 1 ? true : false;
            EventBus.getDefault().post(mTaskEventModel);
        }

        if (code == -436) {
            // After the failure notifier is scheduled, -436 still falls through to
            // handleCommentResult below.
            snsManager.attach(new CommentFailureNotifier(this, code, params));
        }

        snsManager.handleCommentResult(code, clientMsgId, momentId, pageSource, params.tSnsObject, params.iCommentId, comment);
    }


}
