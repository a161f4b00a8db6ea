/*
 * Reports a user entering a game tool page identified by a numeric id. reportEnter queues the
 * event with IGGAgent. The payload carries only type, id, action and the timestamp taken at build
 * time. shouldUpload always returns true and the callbacks only log.
 */
package app.analytics.event;

import app.analytics2.IGGAgent;
import android.content.Context;

import app.resources.strings.CoreProvider;
import app.util.DeviceUtils;
import com.syvitia.util2.LogUtils;
import app.util.TimeUtils;

/**
 * Game游戏工具事件
 *
 */
public class GameToolEvent extends BaseReportEvent {
    public static final String TAG = GameToolEvent.class.getSimpleName();
    public final String type = "GameToolEvent";
    public long id;
    public String action;

    public final String eventKey = "iv8IcGBw";

    public GameToolEvent() {
    }

    public static void reportEnter(long id) {
        GameToolEvent logEvent = new GameToolEvent();
        logEvent.id = id;
        // "enter" is the only action this class sets.
        logEvent.action = "enter";
        IGGAgent.getInstance().onEvent(logEvent);
    }

    @Override
    public String buildPayload(Context context) {
        String deviceId = DeviceUtils.getDeviceId(context);
        long userId = CoreProvider.getInstance().getAccountModule().getUin();
        StringBuilder sb = new StringBuilder();
        sb.append("type=").append(type).append(";");
        // For example, reportEnter(7) produces
        // "type=GameToolEvent;id=7;action=enter;time=<millis>;".
        sb.append("id=").append(id).append(";");
        sb.append("action=").append(action).append(";");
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
