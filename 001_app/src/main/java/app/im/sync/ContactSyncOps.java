/*
 * Builds change requests for contacts, group topic and info, user info and public-user contacts,
 * and sends each to the server as a new-sync-data request. Each public method fills a request
 * model and serializes it with JavaCallCHelper.ObjectToBuffer under its model name. buildCmdList
 * wraps the bytes in a one-item CmdList with a fixed command id. sendNewSyncData then sends that
 * list with a ResponseListener adapter built from the caller's callback. Nothing is sent, and so
 * no callback fires, while the login module reports the user as logged out.
 */
package app.im.sync;

import com.syvitia.android.im.core.constant.NetCmd;
import com.syvitia.android.im.core.model.CmdItem;
import com.syvitia.android.im.core.model.CmdList;
import com.syvitia.android.im.core.model.DelContact;
import com.syvitia.android.im.core.model.ModChatRoomInfo;
import com.syvitia.android.im.core.model.ModContactRemark;
import com.syvitia.android.im.core.model.ModGroupTopic;
import com.syvitia.android.im.core.model.ModPubUserContact;
import com.syvitia.android.im.core.model.ModUserInfo;
import com.syvitia.android.im.core.model.NewModContact;
import com.syvitia.android.im.core.model.SyncKey;
import com.syvitia.android.im.core.request.NewSyncDataRequest;
import com.syvitia.android.im.jni.JavaCallCHelper;

import app.net.api.ApiManager;
import app.net.api.ResponseListener;
import app.resources.strings.CoreHolder;
import com.syvitia.util2.LogUtils;

public class ContactSyncOps {

    public interface ResultCallback {
        void onResult(int result);
    }

    public interface UserInfoCallback {
        void onResult(int result, ModUserInfo modUserInfo);
    }

    /**
     * 修改备注（联系人）
     */
    public static void modifyContactRemark(String pcUsername, String pcRemark, ResultCallback callback) {
        ModContactRemark request = new ModContactRemark();
        request.tRemark.pcBuff = pcRemark;
        request.tUserName.pcBuff = pcUsername;

        // Command id 19 is the same id that SyncFactory's registry maps to EmptySyncHandler for
        // incoming sync items.
        sendNewSyncData(buildCmdList(19, 
            JavaCallCHelper.ObjectToBuffer("ModContactRemark", request)), wrapCallback(callback));
    }

    /**
     * 修改联系人信息
     */
    public static void modifyContact(String pcUsername, long iBitMask, long iBitVal, ResultCallback callback) {
        NewModContact request = new NewModContact();
        request.tUserName.pcBuff = pcUsername;
        request.iBitMask = iBitMask;
        request.iBitVal = iBitVal;

        // Command id 16 matches the registry entry for ContactListSyncHandler; the mask and value
        // are copied unchanged into the request.
        sendNewSyncData(buildCmdList(16, 
            JavaCallCHelper.ObjectToBuffer("NewModContact", request)), wrapCallback(callback));
    }

    /**
     * 修改群公告
     */
    public static void modifyGroupTopic(long iChatRoomId, String pcTopic, ResultCallback callback) {
        ModGroupTopic request = new ModGroupTopic();
        request.iChatRoomId = iChatRoomId;
        request.tChatRoomTopic.pcBuff = pcTopic;

        // Sent with command id 12; the chat room id and topic are the only fields set.
        sendNewSyncData(buildCmdList(12, 
            JavaCallCHelper.ObjectToBuffer("ModGroupTopic", request)), wrapCallback(callback));
    }

    /**
     * 修改群信息
     */
    public static void modifyChatRoomInfo(ModChatRoomInfo chatRoomInfo, ResultCallback callback) {
        // The caller's ModChatRoomInfo is serialized as given, with no fields filled here, and
        // sent as command id 13.
        sendNewSyncData(buildCmdList(13, 
            JavaCallCHelper.ObjectToBuffer("ModChatRoomInfo", chatRoomInfo)), wrapCallback(callback));
    }

    /**
     * 修改用户信息
     */
    public static void modifyUserInfo(ModUserInfo userInfo, UserInfoCallback callback) {

        // Only this method uses wrapUserInfoCallback, so its callback also receives a ModUserInfo
        // besides the result; command id 1.
        sendNewSyncData(buildCmdList(1, 
            JavaCallCHelper.ObjectToBuffer("ModUserInfo", userInfo)), wrapUserInfoCallback(callback));
    }

    /**
     * 修改公共用户联系人
     */
    public static void modifyPubUserContact(String pcUsername, long iBitMask, long iBitVal, ResultCallback callback) {
        ModPubUserContact request = new ModPubUserContact();
        // Unlike the other requests, the user name is assigned to pcUserName directly rather than
        // to a buffer wrapper's pcBuff.
        request.pcUserName = pcUsername;
        request.iBitMask = iBitMask;
        request.iBitVal = iBitVal;

        sendNewSyncData(buildCmdList(50, JavaCallCHelper.ObjectToBuffer("ModPubUserContact", request)), wrapCallback(callback));
    }

    /**
     * 删除联系人
     */
    public static void deleteContact(String pcUsername, ResultCallback callback) {
        DelContact request = new DelContact();
        request.tUserName.pcBuff = pcUsername;

        // Command id 3, which the registry also maps to DelContactSyncHandler.
        sendNewSyncData(buildCmdList(3, JavaCallCHelper.ObjectToBuffer("DelContact", request)), wrapCallback(callback));
    }

    /**
     * Adapts a ResultCallback to the network listener type; each call creates a new adapter
     * object.
     */
    public static ResponseListener wrapCallback(final ResultCallback callback) {
        return new SyncOperateCallback(callback);
    }

    public static ResponseListener wrapUserInfoCallback(final UserInfoCallback callback) {
        return new SyncOperateUserCallback(callback);
    }

    /**
     * Wraps one serialized command into a CmdList whose iCount is 1. buff must be non-null because
     * its length is read for iLen. Example: a 24-byte buffer with cmdId 3 gives one CmdItem with
     * iCmdId 3 and iLen 24.
     */
    public static CmdList buildCmdList(int cmdId, byte[] buff) {
        CmdList cmdList = new CmdList();
        CmdItem[] ptList = new CmdItem[1];
        ptList[0] = new CmdItem();
        ptList[0].iCmdId = cmdId;
        ptList[0].tCmdBuf.iLen = buff.length;
        ptList[0].tCmdBuf.pcBuff = buff;
        
        cmdList.ptList = ptList;
        cmdList.iCount = ptList.length;
        return cmdList;
    }

    public static final void sendNewSyncData(CmdList tOplog, ResponseListener listener) {

        // When logged out the method returns without sending, so the listener is never called.
        if (CoreHolder.getOrCreate().getLoginModule().isLogined()) {
            ApiManager apiManager = ApiManager.getInstance();
            // A freshly constructed SyncKey is serialized as the key buffer, not keys loaded
            // through SyncKeyUtil.
            SyncKey syncKey = new SyncKey();
       
            NewSyncDataRequest newSyncDataRequest = new NewSyncDataRequest(); 
            newSyncDataRequest.iScene = 0;
            newSyncDataRequest.iSelector = 4;
            newSyncDataRequest.tOplog = tOplog;
            byte[] syncKeyBuff = JavaCallCHelper.ObjectToBuffer("SyncKey", syncKey);
            newSyncDataRequest.tKeyBuf.iLen = syncKeyBuff.length;
            newSyncDataRequest.tKeyBuf.pcBuff = syncKeyBuff;
            
            LogUtils.debugLink("RequestNewSyncDataOperate newSyncData");

            // The request carries scene 0 and selector 4 together with the one-command oplog.
            apiManager.sendRequest(NetCmd.MM_NewSyncData, newSyncDataRequest, listener);

        }

    }
}
