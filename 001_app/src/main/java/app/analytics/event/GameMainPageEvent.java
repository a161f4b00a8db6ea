/*
 * Reports an "enter" or "down" action on a game's main page. The two static helpers differ only in
 * the action string, and each queues a new event with IGGAgent. The payload puts action before
 * gameId and stamps the time when it is built. shouldUpload always returns true and the callbacks
 * only log.
 */
package app.analytics.event;

import app.analytics2.IGGAgent;
import android.content.Context;

import com.syvitia.util2.LogUtils;
import app.util.TimeUtils;

/**
 * Game主页点击事件
 *
 */
public class GameMainPageEvent extends BaseReportEvent {
    public static final String TAG = GameMainPageEvent.class.getSimpleName();
    public final String type = "GameMainPageEvent";
    public long gameId;
    public String action;

    public GameMainPageEvent() {
    }

    public static void reportEnter(long id) {
        GameMainPageEvent logEvent = new GameMainPageEvent();
        logEvent.gameId = id;
        logEvent.action = "enter";
        IGGAgent.getInstance().onEvent(logEvent);
    }

    /**
     * For example, reportDown(42) yields a payload that starts
     * "type=GameMainPageEvent;action=down;gameId=42;time=", followed by the millis at build time.
     */
    public static void reportDown(long id) {
        GameMainPageEvent logEvent = new GameMainPageEvent();
        logEvent.gameId = id;
        logEvent.action = "down";
        IGGAgent.getInstance().onEvent(logEvent);
    }

    @Override
    public String buildPayload(Context context) {
        StringBuilder sb = new StringBuilder();
        sb.append("type=").append(type).append(";");
        sb.append("action=").append(action).append(";");
        sb.append("gameId=").append(gameId).append(";");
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
