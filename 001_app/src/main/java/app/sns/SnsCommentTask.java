/*
 * Applies the server's outcome for a comment or like to the local moment store in the background,
 * then notifies listeners. On success it finds the pending comment by client id, or by user on
 * that moment, sets the server comment id and status 12, and merges and saves the moment rebuilt
 * from the returned SnsObject. On failure, code 204 refetches the moment; other codes roll back a
 * like or delete the comment and set status 13 on the pending comment. The reloaded moment is kept
 * in a field for notifyListeners.
 */
package app.sns;

import app.analytics2.IGGAgent;
import android.text.TextUtils;

import app.listener.Listener;
import app.listener.sns.SnsListener;
import app.presenter.CallbackPresenter;
import app.task.async.ListenerDispatchTask;
import com.syvitia.util2.LogUtils;

import com.syvitia.im.core.dao.model.Moment;
import com.syvitia.im.core.dao.model.MomentComment;
import com.syvitia.im.core.module.sns.model.SNSComment;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class SnsCommentTask extends ListenerDispatchTask<SNSComment, Boolean> {
    private final SnsManager snsManager;
    /**
     * Set only when doInBackground reaches its end; read by notifyListeners.
     */
    private Moment updatedMoment;

    public SnsCommentTask(SnsManager snsManager, CallbackPresenter presenter, SNSComment snsComment) {
        super(presenter, snsComment);
        this.snsManager = snsManager;
    }

    @Override
    public Boolean doInBackground(SNSComment param) {
        boolean result = false;
        MomentComment comment = param.comment;
        MomentComment momentComment = null;
        if (param.iRet == 0) {
            //返回成功
            String clientId = param.strClientMsgId;
            String userName = comment.getUserName();
            //查找当前送出的评论
            momentComment = snsManager.getMomentStore().getCommentByClientId(clientId);
            if (momentComment == null) {
                // Fallback by moment id and user name when no row matches the client id.
                momentComment = snsManager.getMomentStore().getCommentByUser(param.strMomentId, userName);
            }
            //评论类型
            if (comment.getType().intValue() == 7) {
                //赞
                if (momentComment != null) {
                    momentComment.setClientId("");
                    momentComment.setCommentId(param.iCommentId);
                    momentComment.setStatus(12);
                    // For a like without awardLike 1, the stored count rises by one and a type 1
                    // row becomes type 7 with awardLike 1; with awardLike 1 only the flag is
                    // copied.
                    if (comment.getIAwardLike().intValue() != 1) {
                        momentComment.setIAwardCount(momentComment.getIAwardCount() + 1);
                        if (momentComment.getType().intValue() == 1) {
                            momentComment.setIAwardLike(1);
                            momentComment.setType(7);
                        }
                    } else {
                        momentComment.setIAwardLike(comment.getIAwardLike());
                    }
                    snsManager.getMomentStore().updateComment(momentComment);
                } else {
                    // 数据库中原来没这条评论，需要新加
                    comment.setClientId(param.strClientMsgId);
                    comment.setMomentId(param.strMomentId);
                    comment.setStatus(12);
                    if (comment.getIAwardLike().intValue() != 1) {
                        // A newly inserted like starts with a count of 1.
                        comment.setIAwardCount(1);
                    } else {
                        comment.setIAwardLike(comment.getIAwardLike());
                    }
                    snsManager.getMomentStore().insertComment(comment);
                }
            } else {
                // 其他评论
                if (momentComment == null || momentComment.getStatus().intValue() == 16) {
                    LogUtils.error("SnsModule", "N2A_SNS_Comment MomentComment is null");
                    return result;
                } else {
                    if (momentComment.getType().intValue() == 2 && !TextUtils.isEmpty(momentComment.getPcImg())) {
                        // Analytics event for a type 2 comment that carries an image.
                        IGGAgent.getInstance().onEvent("03010024");
                    }
                    //评论成功
                    momentComment.setClientId("");
                    momentComment.setCommentId(param.iCommentId);
                    momentComment.setStatus(12);
                    snsManager.getMomentStore().updateComment(momentComment);
                }
            }
            //更新moment
            Moment moment = snsManager.getMomentStore().buildMoment(param.snsObject, 5);
            // If no moment can be built from the returned SnsObject the task returns false,
            // although the comment row was already updated.
            if (moment == null) {
                return result;
            }
            // The rebuilt moment is merged with the stored copy before the single-item save.
            Moment oldMoment = snsManager.getMomentStore().getMoment(moment.getMomentId(), false);
            snsManager.getMomentStore().mergeMoment(moment, oldMoment);
            List<Moment> list = new ArrayList<>();
            list.add(moment);
            snsManager.getMomentStore().saveMoments(list);
        } else {
            //返回失败
            if (204 == param.iRet) {
                //重新拉取当前moment
                snsManager.fetchMomentDetail(param.strMomentId);
                // Code 204 only starts a refetch and returns false, so no comment status changes
                // and listeners are not notified.
                return result;
            }

            LogUtils.error("SnsModule", "N2A_SNS_Comment_Failure_code:" + param.iRet + ",momentId:" + param.strMomentId);

            Moment moment = snsManager.getMomentStore().getMoment(param.strMomentId);
            if (moment != null) {
                if (snsManager.getMomentStore().getMoment(moment.getMomentId()).getIMomentType().intValue() == 2) {
                    moment.setIMomentType(2);
                }

                // Rollback runs when the request iType is 1 or the comment is a like with
                // awardLike 1: e.g. 5 likes becomes 4 and the like flag becomes 0.
                if (param.iType == 1 || (comment.getType().intValue() == 7 && comment.getIAwardLike().intValue() == 1)) {
                    //取消赞(评论失败),更新moment
                    moment.setLikeCount(moment.getLikeCount() - 1);
                    moment.setLikeFlag(0);
                    snsManager.getMomentStore().updateMomentLike(moment.getMomentId(), moment.getLikeCount(), moment.getLikeFlag());

                    // A like keeps its row with awardLike 0 and status 12; any other comment row
                    // is deleted.
                    if (comment.getType().intValue() == 7) {
                        // 取消赞
                        MomentComment existingComment = snsManager.getMomentStore().getCommentByClientId(param.strClientMsgId);
                        if (existingComment != null) {
                            existingComment.setIAwardLike(0);
                            existingComment.setStatus(12);
                            snsManager.getMomentStore().updateComment(existingComment);
                        }
                    } else {
                        // 删除评论
                        snsManager.getMomentStore().deleteCommentByClientIds(param.strClientMsgId, param.strMomentId);
                    }
                }

            }

            // 更新本地消息发送状态
            snsManager.getMomentStore().updateCommentStatus(param.strClientMsgId, 13);
        }
        // Successful updates and non-204 failures both end here, reloading the moment with its
        // media for the listeners.
        updatedMoment = snsManager.getMomentStore().getMomentWithMedias(param.strMomentId);
        return true;
    }

    @Override
    public void notifyListeners(Boolean result, Collection<Listener> listeners) {
        // One timestamp shared by every listener in this dispatch.
        long timestamp = System.currentTimeMillis();
        if (result && listeners != null) {
            // Unchecked cast: each listener is expected to be an SnsListener.
            for (SnsListener l : (Collection<SnsListener>)(Collection<?>)listeners) {
                // Success sends the updated moment with the request type; failure sends the error
                // code through onSnsMomentLoaded.
                if (param.iRet == 0) {
                    // 更新某条朋友圈动态————评论需要刷新的动态信息
                    l.onSnsMomentUpdated(param.iType, updatedMoment, timestamp);
                } else {
                    l.onSnsMomentLoaded(param.iRet, param.iType, updatedMoment);
                }
            }
        }
    }
}
