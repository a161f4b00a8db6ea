/*
 * Sends the special-info requests: listing specials, posting or liking comments, and the support,
 * reply and report operations. Each request goes through ApiManager.sendRequest with an
 * IdentityCallback around the caller's ResultCallback. Only sendComment subclasses that callback,
 * so that a comment of type 1 also starts a dispatch to the module's listeners. The comment
 * helpers pass fixed type codes to sendComment, and the operation helpers pass OP_TYPE constants
 * to sendInformationOp.
 */
package com.syvitia.im.core.module.specialinfo;

import android.text.TextUtils;

import com.syvitia.android.im.core.constant.NetCmd;
import com.syvitia.android.im.core.request.GetSpecialInfoListReq;
import com.syvitia.android.im.core.request.InformationOpReq;
import com.syvitia.android.im.core.request.SpecialInfoCommentReq;
import com.syvitia.android.im.core.response.GetSpecialInfoListResp;
import com.syvitia.android.im.core.response.InformationOpResp;
import com.syvitia.android.im.core.response.SpecialInfoCommentResp;
import com.syvitia.im.core.ExtendedModuleAccessor;
import com.syvitia.im.core.api.ApiManager;
import com.syvitia.im.core.api.a.IdentityCallback;
import com.syvitia.im.core.callback.CallbackMarker;
import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.module.ListenerModule;
import com.syvitia.im.core.async.AsyncCallbackTask;

public class SpecialInfoModule extends ListenerModule<CallbackMarker> {
    /**
     * Operation codes sent in InformationOpReq.iOpType; supportInfo, replyComment and reportInfo
     * use 6, 7 and 9.
     */
    public static int OP_TYPE_LIKE_INFO = 1;
    public static int OP_TYPE_UNLIKE_INFO = 2;
    public static int OP_TYPE_SHARE_INFO = 3;
    public static int OP_TYPE_SUPPORT = 6;
    public static int OP_TYPE_REPLY = 7;
    public static int OP_TYPE_DELETE = 8;
    public static int OP_TYPE_REPORT = 9;
    public static int STATUS_NORMAL = 1;
    public static int QUERY_TYPE_LATEST = 1;
    public static int QUERY_TYPE_HOT = 2;
    /** Query types of getSpecialInfoList: the news tab's specials, one special by id, a page of specials. */
    public static int COMMENT_TYPE_FIRST = 1;
    public static int COMMENT_TYPE_SECOND = 2;
    public static int COMMENT_TYPE_THIRD = 3;
    /** Parts of a special's profile asked for together in iOpType (ValueUtils.setFlag). */
    public static int QUERY_TYPE_FIRST = 1;
    public static int QUERY_TYPE_SECOND = 2;

    @Override
    public final void attach(ExtendedModuleAccessor moduleAccessor) {
        super.attach(moduleAccessor);
    }

    /**
     * Requests one page of ten entries starting at offset iSkip, so the third page uses iSkip 20;
     * a null or empty llInfoId is sent as the string "0".
     */
    public static void getSpecialInfoList(int iQueryType, long iSkip, String llInfoId, ResultCallback<GetSpecialInfoListResp> callback) {
        GetSpecialInfoListReq req = new GetSpecialInfoListReq();
        req.iQueryType = iQueryType;
        req.iSkip = iSkip;
        req.iTake = 10;
        if (!TextUtils.isEmpty(llInfoId)) {
            req.llInfoId = llInfoId;
        } else {
            req.llInfoId = "0";
        }
        ApiManager.getInstance().sendRequest(NetCmd.MM_GetSpecialInfoList, req, new IdentityCallback<>(callback));
    }

    public final void sendComment(String llInfoId, long iCommentId, long iCommentType, String pcCommnectContent, String pcWithUserName, ResultCallback<SpecialInfoCommentResp> callback) {
        // Copied into a final local so the anonymous callback below can read it.
        final long commentType = iCommentType;
        SpecialInfoCommentReq req = new SpecialInfoCommentReq();
        req.llInfoId = llInfoId;
        req.iCommentId = iCommentId;
        req.iCommentType = iCommentType;
        req.pcCommnectContent = pcCommnectContent;
        req.pcWithUserName = pcWithUserName;
        req.pcClientId = null;
        ApiManager.getInstance().sendRequest(NetCmd.MM_SpecialInfoComment, req, new IdentityCallback<SpecialInfoCommentResp>(callback) {
            @Override
            public final void onResponse(int ret, String errMsg, int requestId, SpecialInfoCommentResp resp) {
                // Comment type 1 additionally notifies the module's listeners
                if (commentType == 1) {
                    // The dispatched task's notifyListener does nothing with the listener, so the
                    // dispatch carries no data. It is started before super.onResponse passes the
                    // response on to the caller's callback.
                    dispatchToListeners(new AsyncCallbackTask() {
                        @Override
                        public final void notifyListener(CallbackMarker callbackMarker) throws Exception {
                        }
                    });
                }
                super.onResponse(ret, errMsg, requestId, resp);
            }
        });
    }

    public final void addComment(String llInfoId, long iCommentId, String pcCommnectContent, String pcWithUserName, ResultCallback<SpecialInfoCommentResp> callback) {
        // Replies pass comment type 2, so they skip the listener dispatch that type 1 triggers.
        sendComment(llInfoId, iCommentId, 2, pcCommnectContent, pcWithUserName, callback);
    }

    public final void likeComment(String llInfoId, long iCommentId, ResultCallback<SpecialInfoCommentResp> callback) {
        // Likes reuse the comment request with type 4 and no content or target user name.
        sendComment(llInfoId, iCommentId, 4, null, null, callback);
    }

    /**
     * Shared builder for the operation requests: pcClientId is always sent as null, and among the
     * helpers below only replyComment passes a non-zero iReplyCommentId.
     */
    private static void sendInformationOp(String llInfoId, long iCommentId, long iOpType, long iReplyCommentId, ResultCallback<InformationOpResp> callback) {
        InformationOpReq req = new InformationOpReq();
        req.llInfoId = llInfoId;
        req.iCommentId = iCommentId;
        req.iOpType = iOpType;
        req.iReplyCommentId = iReplyCommentId;
        req.pcClientId = null;
        ApiManager.getInstance().sendRequest(NetCmd.MM_InformationOp, req, new IdentityCallback<>(callback));
    }

    public static void supportInfo(String llInfoId, long iCommentId, ResultCallback<InformationOpResp> callback) {
        sendInformationOp(llInfoId, iCommentId, (long) OP_TYPE_SUPPORT, 0, callback);
    }

    public static void replyComment(String llInfoId, long iCommentId, long iReplyCommentId, ResultCallback<InformationOpResp> callback) {
        sendInformationOp(llInfoId, iCommentId, (long) OP_TYPE_REPLY, iReplyCommentId, callback);
    }

    /**
     * Reports carry no reply target, so iReplyCommentId is 0.
     */
    public static void reportInfo(String llInfoId, long iCommentId, ResultCallback<InformationOpResp> callback) {
        sendInformationOp(llInfoId, iCommentId, (long) OP_TYPE_REPORT, 0, callback);
    }
}
