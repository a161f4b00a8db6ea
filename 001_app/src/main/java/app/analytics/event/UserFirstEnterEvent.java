/*
 * Reports an action with one or two messages. Both factories log the action and first message,
 * then hand a new event to IGGAgent. buildPayload returns null when action is null or empty, and
 * otherwise writes semicolon-closed key=value pairs with a fresh time. The upload result is only
 * logged.
 */
package app.analytics.event;

import app.analytics2.IGGAgent;
import android.content.Context;
import android.text.TextUtils;

import com.syvitia.util2.LogUtils;

public class UserFirstEnterEvent extends BaseReportEvent {
    /**
     * The payload carries this exact spelling as type.
     */
    public final String type = "UserFristEnterEvent";
    public String action;
    public String actionMsg;
    public String actionMsg1; // optional, only sent when not empty
    public String time;

    public static void reportWithTwoMessages(String action, String actionMessage, String actionMessage1) {
        LogUtils.errorLink("TagUserFristEnterEvent = " + action + " content = " + actionMessage);
        UserFirstEnterEvent event = new UserFirstEnterEvent();
        event.action = action;
        event.actionMsg = actionMessage;
        event.actionMsg1 = actionMessage1;
        IGGAgent.getInstance().onEvent(event);
    }

    /**
     * Leaves actionMsg1 null, so the payload has no actionMsg1 key.
     */
    public static void reportWithMessage(String action, String actionMsg) {
        LogUtils.errorLink("TagUserFristEnterEvent = " + action + " content = " + actionMsg);
        UserFirstEnterEvent event = new UserFirstEnterEvent();
        event.action = action;
        event.actionMsg = actionMsg;
        IGGAgent.getInstance().onEvent(event);
    }

    @Override
    public boolean shouldUpload(Context context) {
        return true;
    }

    @Override
    public String buildPayload(Context context) {
        if (!TextUtils.isEmpty(action)) {
            time = String.valueOf(System.currentTimeMillis());
            StringBuilder sb = new StringBuilder();
            sb.append("type=").append(type).append(";");
            sb.append("action=").append(action).append(";");
            // Always written, even when null, as actionMsg=null.
            sb.append("actionMsg=").append(actionMsg).append(";");
            if (!TextUtils.isEmpty(actionMsg1)) {
                sb.append("actionMsg1=").append(actionMsg1).append(";");
            }
            sb.append("time=").append(time).append(";");
            return sb.toString();
        }
        return null;
    }

    @Override
    public void onUploadFailed(Context context, String error) {
        LogUtils.error("UserFristEnterEvent", "fail : " + error);
    }

    @Override
    public void onUploadSuccess(Context context) {
        LogUtils.debug("UserFristEnterEvent", "TagUserFristEnterEvent success ...");
    }
}
