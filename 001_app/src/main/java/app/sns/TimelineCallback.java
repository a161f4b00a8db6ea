/*
 * Handles the reply to a timeline page request. The last id and page time given at construction
 * are passed, with the response, to the manager's timeline handler. TimelineRetryCall also reads
 * the last id.
 */
package app.sns;

import com.syvitia.android.im.core.response.SnsTimeLineResponse;

import app.chat.room.MomentUtils;
import app.net.api.ResponseListener;

public class TimelineCallback implements ResponseListener<SnsTimeLineResponse> {
    public final SnsManager manager;
    public final String lastId;
    public final long pageTime;

    public TimelineCallback(SnsManager manager, String lastId, long pageTime) {
        this.manager = manager;
        this.lastId = lastId;
        this.pageTime = pageTime;
    }

    @Override
    public void onResponse(int code, String errorMsg, int errorCode, SnsTimeLineResponse response) {
        // With no body, the code is logged and listeners are told of the failure; the manager's
        // page handler is not called.
        if (response == null) {
            MomentUtils.logDebug("SnsModule", "N2A_SNS_TimeLine_iRet:" + code);
            SnsManager.attachListener(this.manager, new TimelineRetryCall(this, code, errorMsg));
        } else {
            SnsManager.handleTimeLineOf(this.manager, code, errorMsg, this.lastId, response, this.pageTime);
        }
    }
}
