/*
 * Reports an action on an sns item through IGGAgent. report filters and normalizes its arguments,
 * then fills a new event. buildPayload writes the fields as semicolon-closed key=value pairs with
 * a fresh time, the upload result is only logged, and shouldUpload always says yes.
 */
package app.analytics.event;

import app.analytics2.IGGAgent;
import android.content.Context;
import android.text.TextUtils;

import com.syvitia.util2.LogUtils;

public class SnsUserEvent extends BaseReportEvent {
    public final String type = "snsUserEvent";
    public String action;
    /**
     * Defaults to "0", and report also puts "0" in place of a null or empty roomId.
     */
    public String roomId = "0";
    public String snsId;
    public long length;
    public String modelId;
    public String time;
    public String anchorId; // 主播id
    public Integer gameId; // 游戏id

    public static void report(String action, String roomId, String snsId, long length, Integer gameId, String anchorId, String modelId) {
        // Drops every event with a null modelId, and click events whose modelId is "29999"; other
        // actions with that modelId still go.
        if (modelId == null || (modelId.equals("29999") && "click".equals(action))) {
            return;
        }
        // gameId is unboxed here, so it must not be null; a negative value is sent as 0, e.g. -1
        // becomes gameId=0.
        if (gameId < 0) {
            gameId = 0;
        }
        if (TextUtils.isEmpty(roomId)) {
            roomId = "0";
        }
        SnsUserEvent snsUserEvent = new SnsUserEvent();
        snsUserEvent.action = action;
        snsUserEvent.snsId = snsId;
        snsUserEvent.length = length;
        snsUserEvent.modelId = modelId;
        snsUserEvent.gameId = gameId;
        snsUserEvent.anchorId = anchorId;
        snsUserEvent.roomId = roomId;
        LogUtils.debug("TagSnsUserEvent", "snsUserEvent_action:" + action + ",roomId:" + roomId + ",snsId:" + snsId + ",length:" + length
                + ",gameId:" + gameId + ",anchorId:" + anchorId + ",modelId:" + modelId);
        IGGAgent.getInstance().onEvent(snsUserEvent);
    }

    @Override
    public boolean shouldUpload(Context context) {
        return true;
    }

    @Override
    public String buildPayload(Context context) {
        time = String.valueOf(System.currentTimeMillis());
        // time is not the last key, and anchorId or snsId left null prints as the text null.
        return "type=" + type + ";" +
                "action=" + action + ";" +
                "roomId=" + roomId + ";" +
                "snsId=" + snsId + ";" +
                "length=" + length + ";" +
                "modelId=" + modelId + ";" +
                "time=" + time + ";" +
                "gameId=" + gameId + ";" +
                "anchorId=" + anchorId + ";";
    }

    @Override
    public void onUploadFailed(Context context, String error) {
        LogUtils.debug("TagSnsUserEvent", "TagSnsUserEvent fail : " + error);
    }

    @Override
    public void onUploadSuccess(Context context) {
        LogUtils.debug("TagSnsUserEvent", "TagSnsUserEvent success ...");
    }
}
