/*
 * Reports one step of sign-up. report(action, pageNum, errorMsg) fills a new event and queues it
 * with IGGAgent. The payload adds the fixed event name "signstep", the page number, the action,
 * the error message, the MingleConfig channel under the key "down", and the timestamp taken at
 * build time. shouldUpload always returns true and the callbacks only log.
 */
package app.analytics.event;

import app.analytics2.IGGAgent;
import android.content.Context;

import app.game.storage.MingleConfig;
import com.syvitia.util2.LogUtils;
import app.util.TimeUtils;

/**
 * 注册步骤事件
 *
 */
public class NewSignStepEvent extends BaseReportEvent {
    public static final String TAG = NewSignStepEvent.class.getSimpleName();
    public final String type = "NewSignStepEvent";
    public final String eventName = "signstep";
    public String action;
    public int pageNum;
    public String errorMsg;

    public NewSignStepEvent() {
    }

    public static void report(String action,int pageNum,String errorMsg) {
        NewSignStepEvent logEvent = new NewSignStepEvent();
        logEvent.action = action;
        logEvent.pageNum  = pageNum;
        logEvent.errorMsg = errorMsg;
        IGGAgent.getInstance().onEvent(logEvent);
    }

    @Override
    public String buildPayload(Context context) {
        StringBuilder sb = new StringBuilder();
        sb.append("type=").append(type).append(";");
        sb.append("eventName=").append(eventName).append(";");
        sb.append("pageNum=").append(pageNum).append(";");
        sb.append("action=").append(action).append(";");
        // errorMsg is written as given, so a step without an error appends "errorMsg=null;".
        sb.append("errorMsg=").append(errorMsg).append(";");
        // The channel is read when the payload is built, so it reflects the configuration at that
        // moment, not at report time.
        sb.append("down=").append(MingleConfig.getInstance().getChannel()).append(";");
        sb.append("time=").append(TimeUtils.currentMillis()).append(";");
        return sb.toString();
    }

    @Override
    public boolean shouldUpload(Context context) {
        return true;
    }

    @Override
    public void onUploadSuccess(Context context) {
        LogUtils.debug(TAG, "TagClientComment success ...");
    }

    @Override
    public void onUploadFailed(Context context, String errorCode) {
        LogUtils.debug(TAG, "TagClientComment fail : " + errorCode);
    }
}
