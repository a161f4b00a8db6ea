/*
 * Reports comment actions on issues as clientIssueComment events. reportCommentIssue clamps a
 * negative game id to 0, copies its arguments into a new event and hands it to IGGAgent.
 * buildPayload serialises the fields when the upload runs. Uploads are always allowed, and both
 * outcomes are only logged.
 */
package app.analytics.event;

import app.analytics2.IGGAgent;
import android.content.Context;

import com.syvitia.util2.LogUtils;

public class ClientCommentIssueEvent extends BaseReportEvent {
		
    public final String type = "clientIssueComment";
    public String action;
    /**
     * reportCommentIssue does not set commentId, content or reply, so its reports carry
     * commentId=0, content=null and reply=0.
     */
    public String commentId = "0";      //评论id
    public String content;              //评论内容
    public String reply = "0";     //有无回复
    public String issueId;            //文章的id
    public String modelId;             //模块的id
    public String commentType;		     //评论的类型
    public String time;
    public Integer gameId;             //游戏ID
    public String anchorId;			 //关联id

    public static void reportCommentIssue(String action, String commentType, String issueId, Integer gameId, String anchorId, String modelId) {
        // gameId is unboxed here, so callers must pass a non-null value.
        if(gameId < 0) {
            gameId = 0;
        }
		ClientCommentIssueEvent event = new ClientCommentIssueEvent();
		event.action = action;
		event.commentType = commentType;
		event.issueId = issueId;
		event.modelId = modelId;
		event.gameId = gameId;
		event.anchorId = anchorId;
		IGGAgent.getInstance().onEvent(event);
    }

    @Override
    public String buildPayload(Context context) {
		// The time is taken at build time and stored on the event, then appended after commentType
		// in the fixed key=value; sequence.
		time = String.valueOf(System.currentTimeMillis());
		StringBuilder sb = new StringBuilder();
		sb.append("type=");
		sb.append(type);
		sb.append(";");
		sb.append("action=");
		sb.append(action);
		sb.append(";");
		sb.append("commentId=");
		sb.append(commentId);
		sb.append(";");
		sb.append("content=");
		sb.append(content);
		sb.append(";");
		sb.append("reply=");
		sb.append(reply);
		sb.append(";");
		sb.append("issueId=");
		sb.append(issueId);
		sb.append(";");
		sb.append("modelId=");
		sb.append(modelId);
		sb.append(";");
		sb.append("commentType=");
		sb.append(commentType);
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
       LogUtils.debug("clientComment", "TagAskComment fail : "+ failReason);
    }

    @Override
    public void onUploadSuccess(Context context) {
       LogUtils.debug("clientComment", "TagAskComment success ...");
    }

    @Override
    public boolean shouldUpload(Context context) {
        return true;
    }
}
