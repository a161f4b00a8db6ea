/*
 * Reports clicks in a game's group list. reportChat and reportMain differ only in the action they
 * set ("chat" or "main"), and both pass the new event straight to IGGAgent. The payload carries
 * gameId, groupId, gType and a timestamp taken when the payload is built, not when the click is
 * reported. shouldUpload always returns true; success and failure are only logged under the class
 * tag.
 */
package app.analytics.event;

import app.analytics2.IGGAgent;
import android.content.Context;

import com.syvitia.util2.LogUtils;
import app.util.TimeUtils;

/**
 * Game群列表点击事件
 *
 */
public class GameGroupPageEvent extends BaseReportEvent {
    public static final String TAG = GameGroupPageEvent.class.getSimpleName();
    public final String type = "GameGroupPageEvent";
    public long gameId;
    public String action;
    public long groupId;
    public String gType;

    public GameGroupPageEvent() {

    }

    public static void reportChat(long gameId,long groupId,String gType) {
        GameGroupPageEvent logEvent = new GameGroupPageEvent();
        logEvent.gameId = gameId;
        logEvent.action = "chat";
        logEvent.groupId= groupId;
        // gType is copied as given, so a null gType appears in the payload as the text "null".
        logEvent.gType = gType;
        IGGAgent.getInstance().onEvent(logEvent);
    }

    public static void reportMain(long gameId,long groupId,String gType) {
        GameGroupPageEvent logEvent = new GameGroupPageEvent();
        logEvent.gameId = gameId;
        logEvent.action = "main";
        logEvent.groupId= groupId;
        logEvent.gType = gType;
        IGGAgent.getInstance().onEvent(logEvent);
    }

    @Override
    public String buildPayload(Context context) {
        StringBuilder sb = new StringBuilder();
        sb.append("type=").append(type).append(";");
        sb.append("gameId=").append(gameId).append(";");
        sb.append("action=").append(action).append(";");
        sb.append("groupId=").append(groupId).append(";");
        sb.append("gType=").append(gType).append(";");
        sb.append("time=").append(TimeUtils.currentMillis()).append(";");
        return sb.toString();
    }

    @Override
    public boolean shouldUpload(Context context) {
        return true;
    }

    @Override
    public void onUploadSuccess(Context context) {
        // The log text says TagClientComment, but the tag argument is this class's simple name, so
        // filter logs by GameGroupPageEvent.
        LogUtils.debug(TAG, "TagClientComment success ...");
    }

    @Override
    public void onUploadFailed(Context context, String errorCode) {
        LogUtils.debug(TAG, "TagClientComment fail : " + errorCode);
    }
}
