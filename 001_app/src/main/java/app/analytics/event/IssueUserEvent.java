/*
 * Reports a user action on an item as an IssueUserEvent carrying an id, a length value, a module
 * id and a game id. reportIssueUser maps the game id, fills a new event and hands it to IGGAgent.
 * buildPayload stamps the time and serialises the fields. Uploads are always allowed and results
 * are only logged.
 */
package app.analytics.event;

import app.analytics2.IGGAgent;
import android.content.Context;

import com.syvitia.util2.LogUtils;

public class IssueUserEvent extends BaseReportEvent {

    public final String type = "IssueUserEvent";
    public String action;
    public String id;
    public long length;
    public String modelId;
    public String time;
    public Long gameId;      //游戏ID
    public String anchorId;

    public static void reportIssueUser(String action, String id, long length, Long gameId, String anchorId, String modelId) {
        IssueUserEvent event = new IssueUserEvent();
        event.action = action;
        event.id = id;
        event.length = length;
        event.modelId = modelId;
        // Order matters: 0 first becomes 1000000000, then any negative value becomes 0. So an
        // input of 0 reports 1000000000, while -5 reports 0. gameId is unboxed, so it must not be
        // null.
        if (gameId == 0) {
            gameId = 1000000000L;
        }
        if (gameId < 0) {
            gameId = 0l;
        }
        event.gameId = gameId;
        event.anchorId = anchorId;
        IGGAgent.getInstance().onEvent(event);
    }

    @Override
    public String buildPayload(Context context) {
        time = String.valueOf(System.currentTimeMillis());
        // Fields follow a fixed key=value; order, with the build time placed between modelId and
        // gameId.
        StringBuilder sb = new StringBuilder();
        sb.append("type=");
        sb.append(type);
        sb.append(";");
        sb.append("action=");
        sb.append(action);
        sb.append(";");
        sb.append("id=");
        sb.append(id);
        sb.append(";");
        sb.append("length=");
        sb.append(length);
        sb.append(";");
        sb.append("modelId=");
        sb.append(modelId);
        sb.append(";");
        sb.append("time=");
        sb.append(time);
        sb.append(";");
        sb.append("gameId=");
        sb.append(gameId);
        sb.append(";");
        sb.append("anchorId=");
        sb.append(anchorId);
        sb.append(";");
        return sb.toString();
    }

    @Override
    public void onUploadFailed(Context context, String failReason) {
        LogUtils.debug("TagAskEvent", "TagAskEvent fail : " + failReason);
    }

    @Override
    public void onUploadSuccess(Context context) {
        LogUtils.debug("TagAskEvent", "TagAskEvent success ...");
    }

    @Override
    public boolean shouldUpload(Context context) {
        return true;
    }
}
