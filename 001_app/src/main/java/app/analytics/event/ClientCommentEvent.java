/*
 * Records comment and like actions on moments as clientComment events. reportClientComment filters
 * the call, fills an event and works out the user's identity code. For create actions it also
 * checks, and then records, in the local moment-action table whether this moment and comment type
 * were seen before, and finally passes the event to IGGAgent. buildPayload serialises every field
 * when the upload runs. scheduleOldActionCleanup starts DeleteOldActionsTask in the background
 * once the stored cleanup time is more than three days old, which keeps that table bounded.
 */
package app.analytics.event;

import app.analytics2.IGGAgent;
import android.content.Context;
import android.text.TextUtils;

import com.syvitia.im.core.dao.MomentActionDao;
import com.syvitia.im.core.dao.model.AccountInfo;
import com.syvitia.im.core.dao.model.GameDetailInfoTable;
import com.syvitia.im.core.dao.model.MomentAction;

import java.util.List;

import app.contact.helper.ContactHelper;
import app.game.storage.MingleConfig;
import app.resources.strings.CoreHolder;
import app.resources.strings.CoreProvider;
import app.task.TaskRunner;
import bolts.Task;
import com.syvitia.util2.LogUtils;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

public class ClientCommentEvent extends BaseReportEvent {
		
    public final String type = "clientComment";
    public String activityId;
    public String action;
    public String roomId = "0";          //聊天房间id
    public String commentId = "0";      //评论id
    public String content;              //评论内容
    public String reply = "0";     //有无回复
    public String snsId;               //moment_id
    public String modelId;             //模块的id
    public String commentType;		     //评论的类型
    public String time;
    public Integer gameId;             //游戏ID
    public String anchorId;			 //关联id
    public String tag; //tagId用,号隔开
    public long isFollowed; //是否已 关注
    /**
     * Default identity code; reportClientComment overwrites it with 2, 3 or 4 for the account
     * types it checks.
     */
    public String identity = "1";
    /**
     * Returns early when reporting is disabled for the account, when modelId is empty, or when it
     * equals 29999. Negative game ids are clamped to 0. The database query and any insert run on
     * the calling thread.
     */
    public static void reportClientComment(String action, String commentType, String roomId, String snsId, Integer gameId, String anchorId, String modelId, String tagId, String activityId, long isFollowed) {
        if(CoreProvider.getInstance().getAccountModule().isReportDisabled()){
            return;
        }
        if (TextUtils.isEmpty(modelId)) {
            return;
        }
        if (modelId.equals("29999")) {
            return;
        }
        if (gameId < 0) {
            gameId = 0;
        }
		ClientCommentEvent event = new ClientCommentEvent();
		event.action = action;
		event.commentType = commentType;
		event.snsId = snsId;
		event.modelId = modelId;
		event.gameId = gameId;
		event.anchorId = anchorId;
		if (!TextUtils.isEmpty(roomId)) {
		    event.roomId = roomId;
        } else {
		    event.roomId = "0";
        }
		event.isFollowed = isFollowed;
		if (!TextUtils.isEmpty(tagId)) {
			// Tag ids arrive joined by a special separator character, which is swapped for commas;
			// a null or empty tag list becomes an empty string rather than null.
			event.tag = tagId.replaceAll("\u2465", ",");
		} else {
			event.tag = "";
		}
		if (!TextUtils.isEmpty(activityId)) {
			event.activityId = activityId;
		} else {
			event.activityId = "";
		}

		//计算当前用户身份
		AccountInfo accountInfo = CoreProvider.getInstance().getAccountInfo();
		// Identity checks run in order: a notice account gives 4, a service account gives 2,
		// otherwise a community admin of this game gives 3. With no account info the default 1
		// stays.
		if (accountInfo != null) {
            if (ContactHelper.isAtNotice(accountInfo.getUserName())) {
                event.identity = "4";
            } else if (ContactHelper.isServiceName(accountInfo.getUserName())) {
                event.identity = "2";
            } else {
                //是否是管理员
                GameDetailInfoTable gdi = CoreProvider.getInstance().getCommunityCore().findGameDetail(gameId);
                if (gdi != null && gdi.getIIsCommunityAdmin() == 1) {
                    event.identity = "3";
                }
            }
        }
		//处理是否重复点赞
        event.isRepeat = 1;
		if (!TextUtils.isEmpty(snsId) && "create".equals(action)) {
            WhereCondition whereCondition1 = MomentActionDao.Properties.MomentId.eq(snsId);
            WhereCondition whereCondition2 = MomentActionDao.Properties.Action.eq(commentType);
            AbstractDao actionDao = CoreHolder.getOrCreate().getDbManager().getChatSessionDao().getMomentActionDao();
            QueryBuilder qb = actionDao.queryBuilder();
            qb.where(whereCondition1, whereCondition2);
            List<MomentAction> actions = qb.build().list();
            if (actions == null || actions.isEmpty()) { //根据momentid、操作类型，未创建过，则不是重复数据，默认值为1（是重复数据）
                event.isRepeat = 0;
                MomentAction ma = new MomentAction();
                ma.setMomentId(snsId);
                ma.setAction(commentType);
                ma.setCreateTime(System.currentTimeMillis());
                // Storing the row makes a second create for the same moment and type report
                // isrepeat=1; for example, the first like on a moment yields 0 and the next yields
                // 1.
                actionDao.insert(ma);
            }
        }
		LogUtils.debug("clientComment", "clientComment_action:" + action + ",commentType:"+commentType +",roomId:" +roomId + ",snsId:" + snsId + ",gameId:" + gameId + ",anchorId:" + anchorId + ",modelId:" + modelId + ",tagId:" + tagId + ",activityId:" + activityId + ",isrepeat:" + event.isRepeat);
		IGGAgent.getInstance().onEvent(event);
    }

    /**
     * 259200000 ms is 72 hours, so a task starts only when more than three days have passed since
     * the stored time, or when the time is 0 because no cleanup has been stored.
     * DeleteOldActionsTask writes the time only after deleting rows, so while the table is small
     * each call starts a new task.
     */
    public static void scheduleOldActionCleanup() {
        try {
            MingleConfig settings = MingleConfig.getInstance();
            long lastDel = settings.getLong("last_del_tag_client_comment_moment_action_time", 0);
            long now = System.currentTimeMillis();
            if ((now - lastDel) > 259200000L) {
                Task.callInBackground(new DeleteOldActionsTask(settings)); //开启清除任务
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.errorLink(e.getMessage());
        }
    }

    /**
     * 1 means repeated; reportClientComment sets it before the event is queued.
     */
    public int isRepeat = 1;

    @Override
    public String buildPayload(Context context) {
		// The time is stamped when the payload is built, not when the event was created.
		time = String.valueOf(System.currentTimeMillis());
		// Each field is written as key=value; in a fixed order, and null fields appear as the text
		// null.
		StringBuilder sb = new StringBuilder();
		sb.append("type=");
		sb.append(type);
		sb.append(";");
		sb.append("action=");
		sb.append(action);
		sb.append(";");
		sb.append("roomId=");
		sb.append(roomId);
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
		sb.append("snsId=");
		sb.append(snsId);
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
		sb.append("tag=");
		sb.append(tag);
		sb.append(";");
		sb.append("activityId=");
		sb.append(activityId);
		sb.append(";");
		sb.append("identity=");
		sb.append(identity);
		sb.append(";");
		sb.append("isrepeat=");
		sb.append(isRepeat);
        sb.append(";");
        sb.append("isFollowed=");
        sb.append(isFollowed);
        sb.append(";");

        String body = sb.toString();
        LogUtils.debug("clientComment", "body " + body);
        return body;
    }

    @Override
    public void onUploadFailed(Context context, String failReason) {
       LogUtils.debug("clientComment", "TagClientComment fail : "+ failReason);
    }

    @Override
    public void onUploadSuccess(Context context) {
       LogUtils.debug("clientComment", "TagClientComment success ...");
    }

    @Override
    public boolean shouldUpload(Context context) {
        return true;
    }
}
