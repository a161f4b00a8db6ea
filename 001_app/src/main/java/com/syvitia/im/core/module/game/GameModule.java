package com.syvitia.im.core.module.game;

import com.syvitia.android.im.core.request.InformationTimeLineReq;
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
import com.syvitia.im.core.module.ListenerModule;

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
        req.iTake = 0;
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

}
