/*
 * Reports a string of content ids: report hands a new event to IGGAgent, and buildPayload writes
 * type, contentIds and a fresh time as semicolon-closed key=value pairs. The upload result is only
 * logged.
 */
package app.analytics.event;

import app.analytics2.IGGAgent;
import android.content.Context;

import com.syvitia.util2.LogUtils;

public class UserPushEvent extends BaseReportEvent {
    public final String type = "UserPushEvent";
    public String contentIds;
    public String time;

    public static void report(String contentIds) {
        UserPushEvent event = new UserPushEvent();
        event.contentIds = contentIds;
        IGGAgent.getInstance().onEvent(event);
    }

    @Override
    public boolean shouldUpload(Context context) {
        return true;
    }

    @Override
    public String buildPayload(Context context) {
        time = String.valueOf(System.currentTimeMillis());
        // contentIds goes in as given, and a null prints as the text null.
        return "type=" + type + ";" +
                "contentIds=" + contentIds + ";" +
                "time=" + time + ";";
    }

    @Override
    public void onUploadFailed(Context context, String error) {
        LogUtils.debug("TagUserPushEvent", "TagUserPushEvent fail : " + error);
    }

    @Override
    public void onUploadSuccess(Context context) {
        LogUtils.debug("TagUserPushEvent", "TagUserPushEvent success ...");
    }
}
