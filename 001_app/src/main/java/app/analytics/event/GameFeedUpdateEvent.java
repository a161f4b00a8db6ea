/*
 * report(num) is the entry point: it creates an event carrying num and hands it to IGGAgent, which
 * then works with the payload and the upload callbacks. shouldUpload always returns true, and
 * success and failure are only logged.
 */
package app.analytics.event;

import app.analytics2.IGGAgent;
import android.content.Context;

import com.syvitia.util2.LogUtils;

public class GameFeedUpdateEvent extends BaseReportEvent {
    public final String type = "GameFeedUpdateEvent";
    public final String action = "feed";
    public String time;
    // 点击时动态数目
    public String num;

    public GameFeedUpdateEvent(){};

    public static void report(String num) {
        GameFeedUpdateEvent logEvent = new GameFeedUpdateEvent();
        logEvent.num = num;
        IGGAgent.getInstance().onEvent(logEvent);
    }

    @Override
    public String buildPayload(Context context) {
        // time is overwritten with the current milliseconds on every buildPayload call. Any value
        // set beforehand is discarded, and each serialization gets a fresh stamp.
        time  = String.valueOf(System.currentTimeMillis());
        StringBuilder sb = new StringBuilder();
        sb.append("type=").append(type).append(";");
        sb.append("action=").append(action).append(";");
        sb.append("num=").append(num).append(";");
        sb.append("time=").append(time).append(";");
        return sb.toString();
    }

    @Override
    public boolean shouldUpload(Context context) {
        return true;
    }

    @Override
    public void onUploadSuccess(Context context) {
        LogUtils.debug("TagGameFeedUpdateEvent", "TagGameFeedUpdateEvent success ...");
    }

    @Override
    public void onUploadFailed(Context context, String errorCode) {
        LogUtils.debug("TagGameFeedUpdateEvent", "TagGameFeedUpdateEvent fail : " + errorCode);
    }
}
