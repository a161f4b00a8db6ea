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

/**
 * Builds and sends special-info requests. Each reply reaches the caller's CacheHolder, and comment
 * replies may also notify MiscListenerImpl listeners.
 */
public class SpecialInfoManager extends CallbackPresenter<MiscListenerImpl> {
    /**
     * These are the operation values sent as iOpType. The sendInfoOp variants use SIX, SEVEN and
     * NINE.
     */
    public static int OP_TYPE_ONE = 1;
    public static int OP_TYPE_TWO = 2;
    public static int OP_TYPE_THREE = 2;
    public static int OP_TYPE_FOUR = 3;
    public static int OP_TYPE_SIX = 6;
    public static int OP_TYPE_SEVEN = 7;
    public static int OP_TYPE_NINE = 9;

    /**
     * Static entry used by the comment callback to queue a listener task on this presenter.
     */
    public static void dispatchTask(SpecialInfoManager paramMiscManager, ListenerTask paramListenerTask) {
        paramMiscManager.addCallback(paramListenerTask);
    }

    /**
     * Asks for 10 items starting at offset paramLong. A null or empty id is sent as "0".
     */
    public void getSpecialInfoList(int paramInt, long paramLong, String paramString, CacheHolder<GetSpecialInfoListResp> paramCacheHolder) {
        GetSpecialInfoListReq request = new GetSpecialInfoListReq();
        request.iQueryType = paramInt;
        request.iSkip = paramLong;
        request.iTake = 10L;
        if (!TextUtils.isEmpty(paramString)) {
            request.llInfoId = paramString;
        } else {
            request.llInfoId = "0";
        }
        ApiManager.getInstance().sendRequest(NetCmd.MM_GetSpecialInfoList, request,
                new IdentityResultCallback<>(paramCacheHolder));
    }

    /**
     * pcClientId is always sent as null.
     */
    public final void sendInformationOp(String paramString, long paramLong1, long paramLong2, long paramLong3, CacheHolder<InformationOpResp> paramCacheHolder) {
        InformationOpReq request = new InformationOpReq();
        request.llInfoId = paramString;
        request.iCommentId = paramLong1;
        request.iOpType = paramLong2;
        request.iReplyCommentId = paramLong3;
        request.pcClientId = null;
        ApiManager.getInstance().sendRequest(NetCmd.MM_InformationOp, request,  new IdentityResultCallback<>(paramCacheHolder));
    }

    /**
     * Comment type 1 sends content only, type 4 sends just a comment id, and type 2 adds a user
     * name. The type also reaches the callback, where only type 1 notifies listeners.
     */
    public void sendComment(String paramString1, String paramString2, CacheHolder<SpecialInfoCommentResp> paramCacheHolder) {
        sendCommentRequest(paramString1, 0L, 1L, paramString2, null, paramCacheHolder);
    }

    public void sendCommentOp(String paramString, long paramLong, CacheHolder<SpecialInfoCommentResp> paramCacheHolder) {
        sendCommentRequest(paramString, paramLong, 4L, null, null, paramCacheHolder);
    }

    public void sendCommentWithUser(String paramString1, long paramLong, String paramString2, String paramString3, CacheHolder<SpecialInfoCommentResp> paramCacheHolder) {
        sendCommentRequest(paramString1, paramLong, 2L, paramString2, paramString3, paramCacheHolder);
    }

    /**
     * iCommentType is also given to SpecialInfoCommentCallback, so changing a type value changes
     * which replies notify listeners.
     */
    public final void sendCommentRequest(String paramString1, long paramLong1, long paramLong2, String paramString2, String paramString3, CacheHolder<SpecialInfoCommentResp> paramCacheHolder) {
        SpecialInfoCommentReq request = new SpecialInfoCommentReq();
        request.llInfoId = paramString1;
        request.iCommentId = paramLong1;
        request.iCommentType = paramLong2;
        request.pcCommnectContent = paramString2;
        request.pcWithUserName = paramString3;
        request.pcClientId = null;
        ApiManager.getInstance().sendRequest(NetCmd.MM_SpecialInfoComment, request,
                new SpecialInfoCommentCallback(this, paramCacheHolder, paramLong2));
    }

    /**
     * The reply op uses OP_TYPE_SEVEN and carries a reply comment id. The other two variants send
     * 0 there.
     */
    public void sendInfoOpReply(String paramString, long paramLong1, long paramLong2, CacheHolder<InformationOpResp> paramCacheHolder) {
        sendInformationOp(paramString, paramLong1, OP_TYPE_SEVEN, paramLong2, paramCacheHolder);
    }

    public void sendInfoOpByIdType(String paramString, long paramLong, CacheHolder<InformationOpResp> paramCacheHolder) {
        sendInformationOp(paramString, paramLong, OP_TYPE_SIX, 0L, paramCacheHolder);
    }

    public void sendInfoOpNoReply(String paramString, long paramLong, CacheHolder<InformationOpResp> paramCacheHolder) {
        sendInformationOp(paramString, paramLong, OP_TYPE_NINE, 0L, paramCacheHolder);
    }

    public void getSpecialInfoProfile(String paramString, CacheHolder<SpecialInfoObject> paramCacheHolder) {
        GetSpecialInfoProfileReq request = new GetSpecialInfoProfileReq();
        // iOpType combines OP_TYPE_ONE and OP_TYPE_TWO through ConvertUtil.setFlag.
        request.iOpType = ConvertUtil.setFlag(OP_TYPE_ONE, OP_TYPE_TWO, true);
        request.llInfoId = paramString;
        ApiManager.getInstance().sendRequest(NetCmd.MM_GetSpecialInfoProfile, request, new
                SpecialInfoProfileCallback(this, paramCacheHolder));
    }

    @Override
    public void attach(ExtendedCoreFacade paramCoreFacade) {
        super.attach(paramCoreFacade);
    }
}
