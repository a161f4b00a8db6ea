package com.syvitia.im.core.module.game;

import com.syvitia.android.im.core.model.SnsObjectOp;
import com.syvitia.android.im.core.request.InformationTimeLineReq;
import com.syvitia.android.im.core.request.SnsObjectOpRequest;
import com.syvitia.android.im.core.constant.NetCmd;
import com.syvitia.android.im.core.request.GetGameEvaluationReq;
import com.syvitia.android.im.core.request.GetGameProfileReq;
import com.syvitia.android.im.core.request.OpGameEvaluationReq;
import com.syvitia.android.im.core.response.GetGameEvaluationResp;
import com.syvitia.android.im.core.response.GetGameProfileResp;
import com.syvitia.android.im.core.response.InformationTimeLineResp;
import com.syvitia.android.im.core.response.OpGameEvaluationResp;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.api.ApiManager;
import com.syvitia.im.core.api.a.IdentityCallback;
import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.dao.model.AccountInfo;
import com.syvitia.im.core.dao.model.Moment;
import com.syvitia.im.core.dao.model.MomentComment;
import com.syvitia.im.core.module.ListenerModule;
import com.syvitia.im.core.module.sns.SnsModule;
import com.syvitia.im.core.util.MomentUtils;

/**
 * Static request helpers, and the flag that AccountManager2 sets when the user's games change.
 */
public class GameModule extends ListenerModule {

    /** Set when a request changed the user's game list and the stored list no longer matches the server's. */
    public volatile boolean gamesChanged;

    /**
     * 获取游戏信息
     */
    public static void getGameProfile(long iGameBeloneId, ResultCallback<GetGameProfileResp> callback) {
        GetGameProfileReq req = new GetGameProfileReq();
        req.iGameBeloneId = iGameBeloneId;
        ApiManager.getInstance().sendRequest(NetCmd.MM_GetGameProfile, req, new IdentityCallback<>(callback));
    }

    public static void getGameEvaluation(long iGameBeloneId, long iSkip, long iTake, ResultCallback<GetGameEvaluationResp> callback) {
        GetGameEvaluationReq req = new GetGameEvaluationReq();
        req.iGameBeloneId = iGameBeloneId;
        req.iSkip = iSkip;
        req.iTake = iTake;
        ApiManager.getInstance().sendRequest(NetCmd.MM_GetGameEvaluation, req, new IdentityCallback<>(callback));
    }

    /**
     * @param iOpType           评论操作
     * @param iGameBeloneId     游戏ID
     * @param llEvaluationId    评论ID
     * @param pcCommentContent  评论内容
     */
    public static void opGameEvaluation(long iOpType, long iGameBeloneId, String llEvaluationId, String pcCommentContent, ResultCallback<OpGameEvaluationResp> callback) {
        OpGameEvaluationReq req = new OpGameEvaluationReq();
        req.iOpType = iOpType;
        req.iGameBeloneId = iGameBeloneId;
        req.llEvaluationId = llEvaluationId;
        req.pcCommentContent = pcCommentContent;
        ApiManager.getInstance().sendRequest(NetCmd.MM_OpGameEvaluation, req, new IdentityCallback<>(callback));
    }

    /**
     * Forwards to the information module's timeline request. Only the game id and pcTimeLine vary;
     * 3, the three zeros and null are passed as they stand on every call.
     */
    public static void getInformationTimeLine(long iGameBeloneId, String pcTimeLine, ResultCallback<InformationTimeLineResp> callback) {
        InformationTimeLineReq req = new InformationTimeLineReq();
        req.iTimeLineType = 3;
        req.iGameId = iGameBeloneId;
        req.pcLang = pcTimeLine;
        ApiManager.getInstance().sendRequest(NetCmd.MM_InformationTimeLine, req, new IdentityCallback<>(callback));
    }

    /**
     * Likes or unlikes a moment for the current account. A like goes out as a type-1 comment (the
     * stored moment is replaced by the server's copy on success); an unlike lowers the stored
     * count, clears the like flag and sends object operation 5. The callback gets the
     * server's code. Returns the request's sequence, or -1 when nothing was sent.
     */
    public final int setLiked(String momentId, boolean liked, ResultCallback callback) {
        AccountInfo user = CoreModuleHolder.getInstance().getAccountInfo();
        if (user == null || !MomentUtils.isLogined()) {
            return -1;
        }
        SnsModule sns = CoreModuleHolder.getInstance().getSnsModule();
        if (liked) {
            MomentComment like = new MomentComment();
            like.setMomentId(momentId);
            like.setCommentId(0L);
            like.setType(1);
            like.setUserName(user.getUserName());
            like.setNickName(user.getNickName());
            like.setReplyId(0L);
            like.setReplyUserName("");
            like.setReplyNickName("");
            like.setContent("");
            like.setTimestamp(System.currentTimeMillis() / 1000L);
            like.setClientId(MomentUtils.appendTimestamp(momentId));
            like.setIAwardCount(0);
            like.setIAwardLike(0);
            return sns.sendCommentWithCallback(like, callback);
        }
        Moment moment = sns.momentDb.getMoment(momentId, true);
        if (moment != null && moment.getLikeFlag() != null && moment.getLikeFlag().intValue() == 1) {
            moment.setLikeCount(Math.max(0, moment.getLikeCount().intValue() - 1));
            moment.setLikeFlag(0);
            sns.momentDb.updateMomentLike(momentId, moment.getLikeCount(), moment.getLikeFlag());
        }
        SnsObjectOp op = new SnsObjectOp();
        op.llId = momentId;
        op.iOpType = 5;
        SnsObjectOpRequest request = new SnsObjectOpRequest();
        request.ptOpList = new SnsObjectOp[]{op};
        request.iOpCount = 1;
        return ApiManager.getInstance().sendRequest(NetCmd.MM_MMSnsObjectOp, request, new IdentityCallback<>(callback));
    }
}
