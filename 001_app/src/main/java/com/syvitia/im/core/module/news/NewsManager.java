package com.syvitia.im.core.module.news;

import com.syvitia.android.im.core.constant.NetCmd;
import com.syvitia.android.im.core.model.InformationComment;
import com.syvitia.android.im.core.model.InformationObject;
import com.syvitia.android.im.core.request.GetInfoSpecifyCommentReq;
import com.syvitia.android.im.core.request.GetInformationCommentsReq;
import com.syvitia.android.im.core.request.GetInformationReplyCommentsReq;
import com.syvitia.android.im.core.request.InformationCommentReq;
import com.syvitia.android.im.core.request.InformationDetailReq;
import com.syvitia.android.im.core.request.InformationOpReq;
import com.syvitia.android.im.core.request.InformationTimeLineReq;
import com.syvitia.android.im.core.response.GetInfoSpecifyCommentResp;
import com.syvitia.android.im.core.response.GetInformationCommentsResp;
import com.syvitia.android.im.core.response.GetInformationReplyCommentsResp;
import com.syvitia.android.im.core.response.InformationCommentResp;
import com.syvitia.android.im.core.response.InformationDetailResp;
import com.syvitia.android.im.core.response.InformationOpResp;
import com.syvitia.android.im.core.response.InformationTimeLineResp;
import com.syvitia.im.core.api.ApiManager;
import com.syvitia.im.core.api.a.IdentityCallback;
import com.syvitia.im.core.api.a.TransferCallback;
import com.syvitia.im.core.callback.CallbackMarker;
import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.module.ListenerModule;
import com.syvitia.im.core.module.news.model.MentionMsgBean;

import java.util.ArrayList;
import java.util.List;

import app.resources.strings.CoreProvider;
import news.information.InformationManager;

/**
 * The news (information) requests: detail, comments and the operations on an information item
 * or one of its comments. The op and comment type values are the ones SpecialInfoModule sends
 * for the same requests.
 */
public class NewsManager extends ListenerModule<CallbackMarker> {
    public static final int OP_TYPE_LIKE_INFO = 1;
    public static final int OP_TYPE_UNLIKE_INFO = 2;
    public static final int OP_TYPE_SUPPORT = 6;
    public static final int OP_TYPE_DELETE = 8;
    public static final int OP_TYPE_REPORT = 9;
    public static final int COMMENT_TYPE_NEW = 1;
    public static final int COMMENT_TYPE_REPLY = 2;
    /** Replies asked for per page. */
    public static final int PAGE_SIZE = 10;

    public final void getInfoDetail(String llInfoId, ResultCallback<InformationObject> callback) {
        InformationDetailReq req = new InformationDetailReq();
        req.llInfoId = llInfoId;
        // Opening the detail counts as one more view.
        req.iAddScanCount = 1;
        // The callers read the item itself from the answer.
        ApiManager.getInstance().sendRequest(NetCmd.MM_InformationDetail, req, new TransferCallback<InformationDetailResp, InformationObject>(callback) {
            @Override
            protected InformationObject transfer(int code, String msg, int responseCmdId, InformationDetailResp data) {
                return code == 0 && data != null ? data.tObject : null;
            }
        });
    }

    /** The one comment (or reply) iCommentId of the item, as the server now holds it. */
    public final void getSpecifyComment(String llInfoId, long iCommentId, ResultCallback<InformationComment> callback) {
        GetInfoSpecifyCommentReq req = new GetInfoSpecifyCommentReq();
        req.llInfoId = llInfoId;
        req.iCommentId = iCommentId;
        // The callers read the comment itself from the answer.
        ApiManager.getInstance().sendRequest(NetCmd.MM_GetInfoSpecifyComment, req, new TransferCallback<GetInfoSpecifyCommentResp, InformationComment>(callback) {
            @Override
            protected InformationComment transfer(int code, String msg, int responseCmdId, GetInfoSpecifyCommentResp data) {
                return code == 0 && data != null ? data.tComment : null;
            }
        });
    }

    public final void getInfoReplyComments(String llInfoId, long iCommentId, long iSkip, long iTake, ResultCallback<GetInformationReplyCommentsResp> callback) {
        GetInformationReplyCommentsReq req = new GetInformationReplyCommentsReq();
        req.llInfoId = llInfoId;
        req.iCommentId = iCommentId;
        req.iSkip = iSkip;
        // 0 asks for one page.
        req.iTake = iTake > 0 ? iTake : PAGE_SIZE;
        ApiManager.getInstance().sendRequest(NetCmd.MM_GetInformationReplyComments, req, new IdentityCallback<>(callback));
    }

    public static void sendComment(String llInfoId, long iCommentId, long iCommentType, String content, String withUserName, ResultCallback<InformationCommentResp> callback) {
        InformationCommentReq req = new InformationCommentReq();
        req.llInfoId = llInfoId;
        req.iCommentId = iCommentId;
        req.iCommentType = iCommentType;
        req.pcCommnectContent = content;
        req.pcWithUserName = withUserName;
        req.pcClientId = null;
        ApiManager.getInstance().sendRequest(NetCmd.MM_InformationComment, req, new IdentityCallback<>(callback));
    }

    /** A new comment on the item. */
    public final void postComment(String llInfoId, String content, ResultCallback<InformationCommentResp> callback) {
        sendComment(llInfoId, 0, COMMENT_TYPE_NEW, content, null, callback);
    }

    /** A reply to comment iCommentId, addressed to withUserName. */
    public final void addComment(String llInfoId, long iCommentId, String content, String withUserName, ResultCallback<InformationCommentResp> callback) {
        sendComment(llInfoId, iCommentId, COMMENT_TYPE_REPLY, content, withUserName, callback);
    }

    public static void sendInformationOp(String llInfoId, long iCommentId, long iOpType, long iReplyCommentId, long iReportReason, ResultCallback<InformationOpResp> callback) {
        InformationOpReq req = new InformationOpReq();
        req.llInfoId = llInfoId;
        req.iCommentId = iCommentId;
        req.iOpType = iOpType;
        req.iReplyCommentId = iReplyCommentId;
        req.iReportReason = iReportReason;
        req.pcClientId = null;
        ApiManager.getInstance().sendRequest(NetCmd.MM_InformationOp, req, new IdentityCallback<>(callback));
    }

    public final void likeInfo(String llInfoId, long iCommentId, ResultCallback<InformationOpResp> callback) {
        sendInformationOp(llInfoId, iCommentId, OP_TYPE_LIKE_INFO, 0, 0, callback);
    }

    public final void unlikeInfo(String llInfoId, long iCommentId, ResultCallback<InformationOpResp> callback) {
        sendInformationOp(llInfoId, iCommentId, OP_TYPE_UNLIKE_INFO, 0, 0, callback);
    }

    public final void likeComment(String llInfoId, long iCommentId, long iReplyCommentId, ResultCallback<InformationOpResp> callback) {
        sendInformationOp(llInfoId, iCommentId, OP_TYPE_SUPPORT, iReplyCommentId, 0, callback);
    }

    public final void deleteComment(String llInfoId, long iCommentId, ResultCallback<InformationOpResp> callback) {
        sendInformationOp(llInfoId, iCommentId, OP_TYPE_DELETE, 0, 0, callback);
    }

    public final void reportInfo(String llInfoId, long iReportReason, long iCommentId, long iReplyCommentId, ResultCallback<InformationOpResp> callback) {
        sendInformationOp(llInfoId, iCommentId, OP_TYPE_REPORT, iReplyCommentId, iReportReason, callback);
    }

    /**
     * Asks again for the first page of the news timelines (types 0 and 5), which TimeLineHandler
     * stores for the news tab; LoginManager2 calls it after each login.
     */
    public final void refreshNews() {
        InformationManager information = CoreProvider.getInstance().getNewsModule();
        information.queryTimeline(0, 0, 0, 0, 0, null, information.getLanguage(), null);
        information.queryTimeline(5, 0, 0, 0, 0, null, information.getLanguage(), null);
    }

    /**
     * The language the news timelines are queried in (the information module's, as refreshNews
     * sends it); the news tab's check for new content asks in the same one.
     */
    public final String getLanguageCode() {
        return CoreProvider.getInstance().getNewsModule().getLanguage();
    }

    /** The news timeline (type 0) as it was last stored, for showing before the first page loads. */
    public final List<InformationObject> getCachedInfoObjectsType0() {
        return CoreProvider.getInstance().getNewsModule().loadSavedObjects(0);
    }

    /** The type 5 timeline as it was last stored (TimeLineHandler saves it with show type 1). */
    public final List<InformationObject> getCachedInfoObjectsType1() {
        return CoreProvider.getInstance().getNewsModule().loadSavedObjects(1);
    }

    /** Sets the language the news timelines are queried in (see getLanguageCode). */
    public final void setLanguageCode(String language) {
        CoreProvider.getInstance().getNewsModule().language = language;
    }

    /** A page of the item's comments, from iSkip on; an iTake of 0 asks for one page. */
    public final void getInfoComments(String llInfoId, long iSkip, long iTake, long iInfoType, ResultCallback<GetInformationCommentsResp> callback) {
        GetInformationCommentsReq req = new GetInformationCommentsReq();
        req.llInfoId = llInfoId;
        req.iSkip = iSkip;
        req.iTake = iTake > 0 ? iTake : PAGE_SIZE;
        req.iInfoType = iInfoType;
        ApiManager.getInstance().sendRequest(NetCmd.MM_GetInformationComments, req, new IdentityCallback<>(callback));
    }

    /** The item itself (its type, description, ...), from its detail, without counting a view. */
    public final void getInformationObject(String llInfoId, ResultCallback<InformationObject> callback) {
        InformationDetailReq req = new InformationDetailReq();
        req.llInfoId = llInfoId;
        req.iAddScanCount = 0;
        // The op type the information module's detail lookup sends as well.
        req.iOpType = 3;
        ApiManager.getInstance().sendRequest(NetCmd.MM_InformationDetail, req, new TransferCallback<InformationDetailResp, InformationObject>(callback) {
            @Override
            protected InformationObject transfer(int code, String msg, int responseCmdId, InformationDetailResp data) {
                return code == 0 && data != null ? data.tObject : null;
            }
        });
    }

    /**
     * A page of an information timeline, in the language of the news timelines: type 1 lists
     * category gameId, type 2 searches userName's text. An iTake of 0 asks for one page.
     */
    public final void loadTimeline(int timelineType, long gameId, long moduleId, long skip, long take, String userName, ResultCallback<InformationTimeLineResp> callback) {
        InformationTimeLineReq req = new InformationTimeLineReq();
        req.iTimeLineType = timelineType;
        req.iGameId = gameId;
        req.iModuleId = moduleId;
        req.iSkip = skip;
        req.iTake = take > 0 ? take : PAGE_SIZE;
        req.pcUserName = userName;
        req.pcLang = getLanguageCode();
        ApiManager.getInstance().sendRequest(NetCmd.MM_InformationTimeLine, req, new IdentityCallback<>(callback));
    }

    /** The last page of news mentions of each type (type 1 and the others), kept by MentionMsgCallback. */
    public List<MentionMsgBean> mentionsType0 = new ArrayList<>();
    public List<MentionMsgBean> mentionsType1 = new ArrayList<>();
}
