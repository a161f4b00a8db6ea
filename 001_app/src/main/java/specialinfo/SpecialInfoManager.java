/*
 * Builds and sends the special info requests: list pages, profile fetches, info operations and
 * comments. Each public helper fills a request object with fixed type codes. It then hands the
 * request to ApiManager with a callback that feeds the caller's CacheHolder. Comment replies go
 * through SpecialInfoCommentCallback, which can queue a listener task through dispatchTask.
 * Profile replies go through SpecialInfoProfileCallback, and list and operation replies use the
 * plain identity callback.
 */
package specialinfo;

import android.text.TextUtils;

import com.syvitia.android.im.core.constant.NetCmd;
import com.syvitia.android.im.core.model.SpecialInfoObject;
import com.syvitia.android.im.core.request.GetSpecialInfoListReq;
import com.syvitia.android.im.core.request.GetSpecialInfoProfileReq;
import com.syvitia.android.im.core.request.InformationOpReq;
import com.syvitia.android.im.core.request.SpecialInfoCommentReq;
import com.syvitia.android.im.core.response.GetSpecialInfoListResp;
import com.syvitia.android.im.core.response.InformationOpResp;
import com.syvitia.android.im.core.response.SpecialInfoCommentResp;

import app.resources.strings.ExtendedCoreFacade;
import app.chat.room.ConvertUtil;
import app.db.convert.IdentityResultCallback;
import app.listener.CacheHolder;
import app.listener.misc.MiscListenerImpl;
import app.net.api.ApiManager;
import app.presenter.CallbackPresenter;
import app.task.listener.ListenerTask;

public class SpecialInfoManager extends CallbackPresenter<MiscListenerImpl> {
    /**
     * Operation codes used by the helpers below. OP_TYPE_ONE and OP_TYPE_TWO are combined into the
     * profile request flags, and six, seven and nine select info operations.
     */
    public static int OP_TYPE_ONE = 1;
    public static int OP_TYPE_TWO = 2;
    public static int OP_TYPE_THREE = 2;
    public static int OP_TYPE_FOUR = 3;
    public static int OP_TYPE_SIX = 6;
    public static int OP_TYPE_SEVEN = 7;
    public static int OP_TYPE_NINE = 9;

    /**
     * Static entry that callbacks in this package use to queue a listener task on the manager's
     * callback list.
     */
    public static void dispatchTask(SpecialInfoManager manager, ListenerTask task) {
        manager.addCallback(task);
    }

    /**
     * Asks for 10 items starting at offset skip. A null or empty id is sent as "0".
     */
    public void getSpecialInfoList(int queryType, long skip, String infoId, CacheHolder<GetSpecialInfoListResp> cacheHolder) {
        GetSpecialInfoListReq request = new GetSpecialInfoListReq();
        request.iQueryType = queryType;
        request.iSkip = skip;
        request.iTake = 10L;
        if (!TextUtils.isEmpty(infoId)) {
            request.llInfoId = infoId;
        } else {
            request.llInfoId = "0";
        }
        ApiManager.getInstance().sendRequest(NetCmd.MM_GetSpecialInfoList, request,
                new IdentityResultCallback<>(cacheHolder));
    }

    /**
     * Shared by the three sendInfoOp helpers; the client id is always sent as null.
     */
    public final void sendInformationOp(String infoId, long commentId, long opType, long replyCommentId, CacheHolder<InformationOpResp> cacheHolder) {
        InformationOpReq request = new InformationOpReq();
        request.llInfoId = infoId;
        request.iCommentId = commentId;
        request.iOpType = opType;
        request.iReplyCommentId = replyCommentId;
        request.pcClientId = null;
        ApiManager.getInstance().sendRequest(NetCmd.MM_InformationOp, request,  new IdentityResultCallback<>(cacheHolder));
    }

    /**
     * A plain comment is type 1 with comment id 0 and no user name. Only this type makes
     * SpecialInfoCommentCallback notify listeners.
     */
    public void sendComment(String infoId, String content, CacheHolder<SpecialInfoCommentResp> cacheHolder) {
        sendCommentRequest(infoId, 0L, 1L, content, null, cacheHolder);
    }

    /**
     * Type 4 carries only the target comment id, with no content or user name.
     */
    public void sendCommentOp(String infoId, long commentId, CacheHolder<SpecialInfoCommentResp> cacheHolder) {
        sendCommentRequest(infoId, commentId, 4L, null, null, cacheHolder);
    }

    /**
     * Type 2 sends content against an existing comment id, together with a user name.
     */
    public void sendCommentWithUser(String infoId, long commentId, String content, String withUserName, CacheHolder<SpecialInfoCommentResp> cacheHolder) {
        sendCommentRequest(infoId, commentId, 2L, content, withUserName, cacheHolder);
    }

    /**
     * All three comment helpers end here. The comment type is also given to the callback, which
     * uses it to decide whether to notify listeners.
     */
    public final void sendCommentRequest(String infoId, long commentId, long commentType, String content, String withUserName, CacheHolder<SpecialInfoCommentResp> cacheHolder) {
        SpecialInfoCommentReq request = new SpecialInfoCommentReq();
        request.llInfoId = infoId;
        request.iCommentId = commentId;
        request.iCommentType = commentType;
        request.pcCommnectContent = content;
        request.pcWithUserName = withUserName;
        request.pcClientId = null;
        ApiManager.getInstance().sendRequest(NetCmd.MM_SpecialInfoComment, request,
                new SpecialInfoCommentCallback(this, cacheHolder, commentType));
    }

    /**
     * Op type 7 is the only op helper that sends a reply comment id.
     */
    public void sendInfoOpReply(String infoId, long commentId, long replyCommentId, CacheHolder<InformationOpResp> cacheHolder) {
        sendInformationOp(infoId, commentId, OP_TYPE_SEVEN, replyCommentId, cacheHolder);
    }

    /**
     * Op type 6 here, and type 9 below, both send 0 as the reply comment id.
     */
    public void sendInfoOpByIdType(String infoId, long commentId, CacheHolder<InformationOpResp> cacheHolder) {
        sendInformationOp(infoId, commentId, OP_TYPE_SIX, 0L, cacheHolder);
    }

    public void sendInfoOpNoReply(String infoId, long commentId, CacheHolder<InformationOpResp> cacheHolder) {
        sendInformationOp(infoId, commentId, OP_TYPE_NINE, 0L, cacheHolder);
    }

    public void getSpecialInfoProfile(String infoId, CacheHolder<SpecialInfoObject> cacheHolder) {
        GetSpecialInfoProfileReq request = new GetSpecialInfoProfileReq();
        // The op type is a flag set that ConvertUtil.setFlag builds from OP_TYPE_ONE and
        // OP_TYPE_TWO.
        request.iOpType = ConvertUtil.setFlag(OP_TYPE_ONE, OP_TYPE_TWO, true);
        request.llInfoId = infoId;
        ApiManager.getInstance().sendRequest(NetCmd.MM_GetSpecialInfoProfile, request, new
                SpecialInfoProfileCallback(this, cacheHolder));
    }

    /**
     * Only delegates to the presenter's attach; nothing else is set up here.
     */
    @Override
    public void attach(ExtendedCoreFacade coreFacade) {
        super.attach(coreFacade);
    }
}
