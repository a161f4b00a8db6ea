/*
 * Reports an article interaction by the signed-in user as a "key=value;" payload. The payload
 * carries the account uin, the author and article ids, the action, the device IP and viewTime.
 * action starts as the "viewTime" constant; because the field is public and not final, a caller
 * can set it to one of the other action constants before reporting. shouldUpload always returns
 * true and both upload callbacks do nothing.
 */
package app.analytics.event;

import android.content.Context;

import app.resources.strings.CoreProvider;
import app.util.DeviceUtils;

public class GameArticleEvent extends BaseReportEvent {
    public final String type = "GameArticleEvent";
    public String authorId;
    public String articleId;
    public final String ACTION_VIEW = "view";
    public final String actionLike = "like";
    public final String actionComment = "comment";
    public final String actionViewTime = "viewTime";
    public final String os = "android";
    public String action = actionViewTime;
    // 浏览事件发生时长
    public long viewTime;

    public GameArticleEvent(String authorId, String articleId, long viewTime) {
        this.authorId = authorId;
        this.articleId = articleId;
        this.viewTime = viewTime;
    }

    @Override
    public String buildPayload(Context context) {
        // The uin is read when the payload is built, not at construction, so it reflects the
        // account signed in at serialization time.
        long userId = CoreProvider.getInstance().getAccountModule().getUin();
        StringBuilder sb = new StringBuilder();
        sb.append("type=").append(type).append(";");
        sb.append("userId=").append(userId).append(";");
        sb.append("authorId=").append(authorId).append(";");
        sb.append("articleId=").append(articleId).append(";");
        sb.append("action=").append(action).append(";");
        sb.append("os=").append(os).append(";");

        // The IP is looked up from the current network state each time the payload is built.
        sb.append("ip=").append(DeviceUtils.getNetworkState(context).ipAddress).append(";");
        sb.append("viewTime=").append(viewTime).append(";");

        return sb.toString();
    }

    @Override
    public boolean shouldUpload(Context context) {
        return true;
    }

    @Override
    public void onUploadSuccess(Context context) {

    }

    @Override
    public void onUploadFailed(Context context, String errorCode) {

    }
}
