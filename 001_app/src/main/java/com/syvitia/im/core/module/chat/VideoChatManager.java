/*
 * Wraps the voice and video call protocol. Each request method fills a request struct and passes
 * it to ApiManager with a callback. It returns the int from sendRequest, or -1 when a required
 * argument is empty. Incoming room events come through the notify and on methods. Each posts an
 * AsyncCallbackTask that casts every listener to VoipRoomCallbackAdapter and calls one hook. Call
 * records build up in chatMsgList, and one pending invite is set by addInviteMsg and amended by
 * updateCancelMsg. issueVoipMessages pairs invites with cancels by room key, saves a tip message
 * per record, notifies the chat modules and resets both, so the pending invite must be set before
 * it runs.
 */
package com.syvitia.im.core.module.chat;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.syvitia.util2.AppConfig;
import com.syvitia.util2.DeviceUtil;
import com.syvitia.util2.LogUtils;
import com.syvitia.android.im.core.constant.NetCmd;
import com.syvitia.android.im.core.model.KeyVal;
import com.syvitia.android.im.core.model.SKBuiltinString_t;
import com.syvitia.android.im.core.model.SimpleVoipRoomInfo;
import com.syvitia.android.im.core.model.SyncKey;
import com.syvitia.android.im.core.model.VoipRoomInfo;
import com.syvitia.android.im.core.model.VoipStatusItem;
import com.syvitia.android.im.core.request.CloseWarVoipChannelReq;
import com.syvitia.android.im.core.request.ModVoipRoomReq;
import com.syvitia.android.im.core.request.NewCreateWarVoipChannelReq;
import com.syvitia.android.im.core.request.QueryUserGroupsVoipReq;
import com.syvitia.android.im.core.request.Request;
import com.syvitia.android.im.core.request.VoipAnswerReq;
import com.syvitia.android.im.core.request.VoipCancelInviteReq;
import com.syvitia.android.im.core.request.VoipInviteReq;
import com.syvitia.android.im.core.request.VoipReportReq;
import com.syvitia.android.im.core.request.VoipShutDownReq;
import com.syvitia.android.im.core.request.VoipSyncReq;
import com.syvitia.android.im.core.request.WarVoipChannelOpReq;
import com.syvitia.android.im.core.response.CloseWarVoipChannelResp;
import com.syvitia.android.im.core.response.ModVoipRoomResp;
import com.syvitia.android.im.core.response.NewCreateWarVoipChannelResp;
import com.syvitia.android.im.core.response.QueryUserGroupsVoipResp;
import com.syvitia.android.im.core.response.VoipAnswerResp;
import com.syvitia.android.im.core.response.VoipCancelInviteResp;
import com.syvitia.android.im.core.response.VoipInviteResp;
import com.syvitia.android.im.core.response.VoipNewChannelResp;
import com.syvitia.android.im.core.response.VoipReportResp;
import com.syvitia.android.im.core.response.VoipShutDownResp;
import com.syvitia.android.im.core.response.VoipSyncResp;
import com.syvitia.android.im.core.response.WarVoipChannelOpResp;
import com.syvitia.android.im.jni.JavaCallC;
import com.syvitia.android.im.msg.DataPacket;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.api.ApiManager;
import com.syvitia.im.core.api.ResponseCallback;
import com.syvitia.im.core.api.a.IdentityCallback;
import com.syvitia.im.core.api.a.TransferCallback;
import com.syvitia.im.core.callback.CallbackMarker;
import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.callback.chat.VoipRoomCallbackAdapter;
import com.syvitia.im.core.async.AsyncCallbackTask;
import com.syvitia.im.core.util.ChatIdUtil;
import com.syvitia.im.core.dao.model.ChatMsg;
import com.syvitia.im.core.dao.model.GameRoomInfo;
import com.syvitia.im.core.dao.model.UnionInfo;
import com.syvitia.im.core.module.ListenerModule;
import com.syvitia.im.core.module.chat.model.VideoChatMsg;
import com.syvitia.im.core.module.chat.systemmsg.SystemMsgParser;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频支持模块
 */
public class VideoChatManager extends ListenerModule<VoipRoomCallbackAdapter> {

    /**
     * Public list filled from outside this file; issueVoipMessages reads it, removes cancel
     * records from it, appends to it, and empties it at the end.
     */
    public ArrayList<ChatMsg> chatMsgList = new ArrayList<ChatMsg>();
    /**
     * The single invite being tracked: each addInviteMsg replaces it, updateCancelMsg amends it at
     * most once, and issueVoipMessages sets it back to null.
     */
    private VideoChatMsg pendingVideoChatMsg;

    /**
     * 创建语音会话
     *
     * @param callback 回调函数
     * @see ResultCallback
     */
    public static int createVoipChannel(ResultCallback<VoipNewChannelResp> callback) {
        // The new-channel command sends an empty base Request with no fields set.
        Request request = new Request();
        return ApiManager.getInstance().sendRequest(NetCmd.MM_VoipNewChannel, request, new IdentityCallback<>(callback).callbackWhenRet(0));
    }

    /**
     * 邀请好友参加语音通话
     * @param roomId 语音房间ID
     * @param roomKey 语音房间的key
     * @param inviteType 邀请类型
     * @param userNames 邀请的好友
     * @param callback 回调函数
     * @see ResultCallback
     */
    public final int inviteUsers(long roomId, final String roomKey, int inviteType, List<String> userNames, ResultCallback<VoipInviteResp> callback) {
        // An empty list returns -1 and nothing is sent; a null list would throw here.
        if (userNames.size() == 0) {
            return -1;
        }
        VoipInviteReq request = new VoipInviteReq();
        // Names are wrapped one per SKBuiltinString_t in list order, and iInviteUserCount below is
        // set from the same size so count and array length agree.
        request.ptToUserNameList = new SKBuiltinString_t[userNames.size()];
        for (int i = 0; i < userNames.size(); i++) {
            request.ptToUserNameList[i] = new SKBuiltinString_t();
            request.ptToUserNameList[i].pcBuff = userNames.get(i);
        }
        // The network type is read from the device when the call is made, not passed in by the
        // caller.
        request.iNetType = DeviceUtil.getNetworkType2(getAppContext());
        request.iRoomId = roomId;
        request.pcRoomKey = roomKey;
        request.iInviteType = inviteType;
        request.iInviteUserCount = userNames.size();
        // Listeners are queued before the caller's callback is invoked. Only the four listed error
        // codes reach onCallError; any other failure goes to the callback alone.
        TransferCallback<VoipInviteResp, VoipInviteResp> identityCallback = new IdentityCallback<VoipInviteResp>(callback) {
            @Override
            public void onResponse(final int errCode, String requestCmd, int requestSeq, VoipInviteResp data) {
                if (errCode != 0) {
                    if (-311 == errCode || -305 == errCode || -11 == errCode || -309 == errCode) {
                        dispatchToListeners(new AsyncCallbackTask() {
                            @Override
                            public void notifyListener(CallbackMarker marker) throws Exception {
                                ((VoipRoomCallbackAdapter) marker).onCallError(errCode);
                            }
                        });
                    }
                }
                // Always forwards to the parent, so the caller's callback also gets the four
                // listener error codes, not only other failures.
                super.onResponse(errCode, requestCmd, requestSeq, data);
            }
        }.callbackWhenRet(0);
        return ApiManager.getInstance().sendRequest(NetCmd.MM_VoipInvite, request, identityCallback);
    }

    /**
     * 取消邀请视频通话
     * @param roomId 房间ID
     * @param roomKey 房间KEY
     * @param username 取消邀请的用户（可传空）
     * @param inviteType 邀请类型
     * @param callback 回调函数
     * @see ResultCallback
     */
    public static int cancelInvite(long roomId, String roomKey, String username, int inviteType, ResultCallback<VoipCancelInviteResp> callback) {
        // A null or empty room key returns -1 before any request is built.
        if (TextUtils.isEmpty(roomKey)) {
            return -1;
        }
        VoipCancelInviteReq request = new VoipCancelInviteReq();
        request.iRoomId = roomId;
        request.pcRoomKey = roomKey;
        // A null or empty user name is sent as an empty string, so pcToUserName is never null on
        // the wire.
        if (!TextUtils.isEmpty(username)) {
            request.pcToUserName = username;
        } else {
            request.pcToUserName = "";
        }
        request.iInviteType = inviteType;
        return ApiManager.getInstance().sendRequest(NetCmd.MM_VoipCancelInvite, request, new IdentityCallback<>(callback).callbackWhenRet(0));
    }

    /**
     * 应答
     * @param roomId 视频频道ID
     * @param answerType 应答类型
     * @param roomKey 房间KEY
     * @param callback 回调函数
     * @see ResultCallback
     */
    public final int answerInvite(long roomId, int answerType, String roomKey, ResultCallback<VoipAnswerResp> callback) {
        VoipAnswerReq request = new VoipAnswerReq();
        request.iRoomId = roomId;
        request.iAnswerType = answerType;
        request.pcRoomKey = roomKey;
        request.iNetType = DeviceUtil.getNetworkType2(getAppContext());
        // Unlike invite, cancel and sync, this callback is not chained with callbackWhenRet(0).
        return ApiManager.getInstance().sendRequest(NetCmd.MM_VoipAnswer, request, new IdentityCallback<>(callback));
    }

    /**
     * 关闭视频通话房间
     * @param roomId 视频频道ID
     * @param roomKey 关闭的频道Key
     * @param callback 回调函数
     * @see ResultCallback
     */
    public static int shutDownRoom(long roomId, String roomKey, ResultCallback<VoipShutDownResp> callback) {
        VoipShutDownReq request = new VoipShutDownReq();
        request.iRoomId = roomId;
        request.pcRoomKey = roomKey;
        return ApiManager.getInstance().sendRequest(NetCmd.MM_VoipShutDown, request, new IdentityCallback<>(callback));
    }

    /**
     * 同步视频通话状态
     * @param roomId 视频房间ID
     * @param roomKey 视频房间KEY
     * @param level 同步层次
     * @param callback 回调函数
     * @see ResultCallback
     */
    public static int syncVoipRoom(long roomId, String roomKey, int level, ResultCallback<VoipSyncResp> callback) {
        // Public entry that wraps the caller's callback; issueVoipMessages calls sendVoipSync
        // directly with its own ResponseCallback.
        return sendVoipSync(roomId, roomKey, level, new IdentityCallback<>(callback).callbackWhenRet(0));
    }

    /**
     * Builds a SyncKey holding one KeyVal whose key is 1 and value is level. It serializes that
     * natively under the struct name "SyncKey" and places the bytes in tKeyBuf. For example, level
     * 0 produces the single pair {1: 0}.
     */
    private static int sendVoipSync(long roomId, String roomKey, int level, ResponseCallback<VoipSyncResp> callback) {
        VoipSyncReq request = new VoipSyncReq();

        SyncKey mSKBuiltinBuffer_t = new SyncKey();
        KeyVal ptKey = new KeyVal();
        ptKey.iKey = 1;
        ptKey.iVal = level;
        mSKBuiltinBuffer_t.iKeyCount = 1;
        mSKBuiltinBuffer_t.ptKey = new KeyVal[]{ptKey};

        // The DataPacket only carries the struct name and object here; only the serialized bytes
        // reach the request.
        DataPacket mackData = new DataPacket();
        mackData.objTemp = mSKBuiltinBuffer_t;
        mackData.strRequestStructName = "SyncKey";
        byte[] data = JavaCallC.ObjectToBuffer(mackData.strRequestStructName, mSKBuiltinBuffer_t);
        // The length field is set from the same byte array so length and buffer stay consistent.
        request.tKeyBuf.iLen = data.length;
        request.tKeyBuf.pcBuff = data;

        request.iRoomId = roomId;
        request.pcRoomKey = roomKey;
        // The selector is fixed at 1 for every sync sent from this file.
        request.iSelector = 0x1;
        // Logged at error level on every sync, whoever calls it.
        LogUtils.error("video", "voipSync ------");
        return ApiManager.getInstance().sendRequest(NetCmd.MM_VoipSync, request, callback);
    }

    /**
     * 修改语音频道状态
     * @param roomId 频道ID
     * @param roomKey 频道KEY
     * @param type 修改类型（请求固定为 2）
     * @param level 应答类型
     * @param callback 回调函数
     * @see ResultCallback
     */
    public final int modifyVoipRoom(long roomId, String roomKey, int type, int level, ResultCallback<ModVoipRoomResp> callback) {
        ModVoipRoomReq request = new ModVoipRoomReq();
        request.iRoomId = roomId;
        request.pcRoomKey = roomKey;
        // The room type sent is always 2, whatever the caller passes.
        request.iNewRoomType = 2; // 2:语音
        request.iNetType = DeviceUtil.getNetworkType2(getAppContext());

        // The level argument is what goes out as the answer type.
        request.iAnswerType = level;
        return ApiManager.getInstance().sendRequest(NetCmd.MM_ModVoipRoom, request, new IdentityCallback<>(callback));
    }

    /**
     * 上报房间信息 将房间视频信息上报服务器
     * @param roomId 房间ID
     * @param roomKey 房间KEY
     * @param reportType 上报类型
     * @param reportData 上报内容
     * @param callback 回调函数
     * @see ResultCallback
     */
    public static int reportVoip(long roomId, String roomKey, int reportType, String reportData, ResultCallback<VoipReportResp> callback) {
        VoipReportReq request = new VoipReportReq();
        request.iRoomId = roomId;
        request.pcRoomKey = roomKey;
        request.iReportType = reportType;
        // The report text goes into the buffer field of tReportData; the room id, key and type
        // travel alongside it.
        request.tReportData.pcBuff = reportData;
        return ApiManager.getInstance().sendRequest(NetCmd.MM_VoipReport, request, new IdentityCallback<>(callback).callbackWhenRet(0));
    }

    /**
     * 创建战队视频频道
     * @param netType 网络类型
     * @param roomId 群ROOMID
     * @param inviteType 频道类型（请求固定为 3，战队）
     * @param callback 回调函数
     * @see ResultCallback
     */
    public static int createWarVoipChannel(int netType, long roomId, int inviteType, ResultCallback<NewCreateWarVoipChannelResp> callback) {
        NewCreateWarVoipChannelReq request = new NewCreateWarVoipChannelReq();
        // Unlike invite and answer, the network type here comes from the caller rather than from
        // DeviceUtil.
        request.iNetType = netType;
        request.iRoomId = roomId;
        // The invite type on the wire is always 3.
        request.iInviteType = 3;
        return ApiManager.getInstance().sendRequest(NetCmd.MM_NewCreateWarVoipChannel, request, new IdentityCallback<>(callback));
    }

    /**
     * 开启频道
     * @param roomId 频道ID
     * @param roomKey 频道KEY
     * @param callback 回调函数
     * @see ResultCallback
     */
    public static int startWarVoipChannel(long roomId, String roomKey, ResultCallback<WarVoipChannelOpResp> callback) {
        // Every war-channel operation below rejects a null or empty room key with -1 before
        // building a request.
        if (TextUtils.isEmpty(roomKey)) {
            return -1;
        }
        WarVoipChannelOpReq request = new WarVoipChannelOpReq();
        request.iRoomId = roomId;
        request.pcRoomKey = roomKey;
        // Op code 1 starts the channel. The same request type is sent with 2 to stop, 3 or 4 to
        // set a role, 5 or 6 to set mute, and 7 to reset.
        request.iOpType = 1;
        return ApiManager.getInstance().sendRequest(NetCmd.MM_WarVoipChannelOp, request, new IdentityCallback<>(callback));
    }

    /**
     * 重置语音频道
     * @param roomId 频道ID
     * @param roomKey 频道KEY
     * @param callback 回调函数
     * @see ResultCallback
     */
    public static int resetWarVoipChannel(long roomId, String roomKey, ResultCallback<WarVoipChannelOpResp> callback) {
        if (TextUtils.isEmpty(roomKey)) {
            return -1;
        }
        WarVoipChannelOpReq request = new WarVoipChannelOpReq();
        request.iRoomId = roomId;
        request.pcRoomKey = roomKey;
        request.iOpType = 7;
        return ApiManager.getInstance().sendRequest(NetCmd.MM_WarVoipChannelOp, request, new IdentityCallback<>(callback));
    }

    /**
     * 频道操作
     * @param opercode 操作类型
     * @param roomId 频道ID
     * @param roomKey 频道KEY
     * @param callback 回调函数
     * @see ResultCallback
     */
    public static int warVoipChannelOp(int opercode, long roomId, String roomKey, ResultCallback<WarVoipChannelOpResp> callback) {
        if (TextUtils.isEmpty(roomKey)) {
            return -1;
        }
        WarVoipChannelOpReq request = new WarVoipChannelOpReq();
        request.iRoomId = roomId;
        request.pcRoomKey = roomKey;
        // The op code is passed through with no range check; the fixed-code helpers in this file
        // send the same request with a preset iOpType.
        request.iOpType = opercode;
        return ApiManager.getInstance().sendRequest(NetCmd.MM_WarVoipChannelOp, request, new IdentityCallback<>(callback));
    }

    /**
     * 关闭频道
     * @param roomId 频道ID
     * @param roomKey 频道KEY
     * @param callback 回调函数
     * @see ResultCallback
     */
    public static int closeWarVoipChannel(long roomId, String roomKey, ResultCallback<CloseWarVoipChannelResp> callback) {
        if (TextUtils.isEmpty(roomKey)) {
            return -1;
        }
        CloseWarVoipChannelReq request = new CloseWarVoipChannelReq();
        request.iRoomId = roomId;
        request.pcRoomKey = roomKey;
        return ApiManager.getInstance().sendRequest(NetCmd.MM_CloseWarVoipChannel, request, new IdentityCallback<>(callback));
    }

    /**
     * 暂停频道
     * @param roomId 频道ID
     * @param roomKey 频道KEY
     * @param callback 回调函数
     * @see ResultCallback
     */
    public static int stopWarVoipChannel(long roomId, String roomKey, ResultCallback<WarVoipChannelOpResp> callback) {
        if (TextUtils.isEmpty(roomKey)) {
            return -1;
        }
        WarVoipChannelOpReq request = new WarVoipChannelOpReq();
        request.iRoomId = roomId;
        request.pcRoomKey = roomKey;
        request.iOpType = 2;
        return ApiManager.getInstance().sendRequest(NetCmd.MM_WarVoipChannelOp, request, new IdentityCallback<>(callback));
    }

    /**
     * 角色设置
     * @param roomId 频道ID
     * @param roomKey 频道KEY
     * @param userName 用户名
     * @param isSetVoice 是否设置为语音成员
     * @param callback 回调函数
     * @see ResultCallback
     */
    public static int setWarVoipMemberRole(long roomId, String roomKey, String userName, boolean isSetVoice, ResultCallback<WarVoipChannelOpResp> callback) {
        // Both the room key and the target user name must be non-empty, or -1 is returned.
        if (TextUtils.isEmpty(roomKey) || TextUtils.isEmpty(userName)) {
            return -1;
        }
        WarVoipChannelOpReq request = new WarVoipChannelOpReq();

        request.iRoomId = roomId;
        request.pcRoomKey = roomKey;
        request.pcUserName = userName;

        // true selects op 3 and false selects op 4; the user name says whose role changes.
        if (isSetVoice) {
            request.iOpType = 3;
        } else {
            request.iOpType = 4;
        }
        return ApiManager.getInstance().sendRequest(NetCmd.MM_WarVoipChannelOp, request, new IdentityCallback<>(callback));
    }

    /**
     * 设置静音
     * @param roomId 频道ID
     * @param roomKey 频道KEY
     * @param userName 用户名
     * @param isSilent 是否静音
     * @param callback 回调函数
     * @see ResultCallback
     */
    public static int setWarVoipMemberMode(long roomId, String roomKey, String userName, boolean isSilent, ResultCallback<WarVoipChannelOpResp> callback) {
        if (TextUtils.isEmpty(roomKey) || TextUtils.isEmpty(userName)) {
            return -1;
        }
        WarVoipChannelOpReq request = new WarVoipChannelOpReq();
        request.iRoomId = roomId;
        request.pcRoomKey = roomKey;
        request.pcUserName = userName;
        // true selects op 5 and false selects op 6, applied to the named user.
        if (isSilent) {
            request.iOpType = 5;
        } else {
            request.iOpType = 6;
        }
        return ApiManager.getInstance().sendRequest(NetCmd.MM_WarVoipChannelOp, request, new IdentityCallback<>(callback));
    }

    /**
     * 查询视频房间
     * @param callback 回调函数
     * @see ResultCallback
     */
    public static int queryUserGroupsVoip(ResultCallback<QueryUserGroupsVoipResp> callback) {
        // The query carries no parameters; the server works out the rooms from the session.
        QueryUserGroupsVoipReq request = new QueryUserGroupsVoipReq();
        return ApiManager.getInstance().sendRequest(NetCmd.MM_QueryUserGroupsVoip, request, new IdentityCallback<>(callback));
    }


    /**
     * mackData.objTemp must hold a VoipRoomInfo. The cast happens inside the task when each
     * listener is notified, so a wrong type fails there, not here.
     */
    public final void notifyRoomInfo(final DataPacket mackData) {
        dispatchToListeners(new AsyncCallbackTask() {
            @Override
            public void notifyListener(CallbackMarker marker) throws Exception {
                ((VoipRoomCallbackAdapter) marker).onRoomInfo((VoipRoomInfo) mackData.objTemp);
            }
        });
    }

    /**
     * objTemp must be a SimpleVoipRoomInfo, and it reaches listeners through
     * onSimpleRoomCancelled. issueVoipMessages uses this path for an invite cancelled while
     * offline.
     */
    public final void notifySimpleRoomInfo(final DataPacket mackData) {
        dispatchToListeners(new AsyncCallbackTask() {
            @Override
            public void notifyListener(CallbackMarker marker) throws Exception {
                ((VoipRoomCallbackAdapter) marker).onSimpleRoomCancelled((SimpleVoipRoomInfo) mackData.objTemp);
            }
        });
    }

    /**
     * Same payload type as notifySimpleRoomInfo, but it goes to onSimpleRoomSync.
     */
    public final void notifySimpleRoomUpdate(final DataPacket mackData) {
        dispatchToListeners(new AsyncCallbackTask() {
            @Override
            public void notifyListener(CallbackMarker marker) throws Exception {
                ((VoipRoomCallbackAdapter) marker).onSimpleRoomSync((SimpleVoipRoomInfo) mackData.objTemp);
            }
        });
    }

    /**
     * The string is passed to onRoomJson unchanged; issueVoipMessages builds it by
     * Gson-serializing a VoipRoomInfo.
     */
    public final void notifyRoomStatus(final String roomStatus) {
        dispatchToListeners(new AsyncCallbackTask() {
            @Override
            public void notifyListener(CallbackMarker marker) throws Exception {
                ((VoipRoomCallbackAdapter) marker).onRoomJson(roomStatus);
            }
        });
    }

    /**
     * Calls the same onUserAbort hook as notifyVoipStop, so listeners cannot tell the two apart.
     */
    public final void notifyVoipEnded() {
        dispatchToListeners(new AsyncCallbackTask() {
            @Override
            public void notifyListener(CallbackMarker marker) throws Exception {
                ((VoipRoomCallbackAdapter) marker).onUserAbort();
            }
        });
    }

    /**
     * The first argument to onCallInterrupt is always true; only the second carries the caller's
     * value.
     */
    public final void notifyVoipSetting(final boolean value) {
        dispatchToListeners(new AsyncCallbackTask() {
            @Override
            public void notifyListener(CallbackMarker marker) throws Exception {
                ((VoipRoomCallbackAdapter) marker).onCallInterrupt(true, value);
            }
        });
    }

    public final void notifyVoipStop() {
        dispatchToListeners(new AsyncCallbackTask() {
            @Override
            public void notifyListener(CallbackMarker marker) throws Exception {
                ((VoipRoomCallbackAdapter) marker).onUserAbort();
            }
        });
    }

    /**
     * Listeners hear onMsgSyncOn only when the chat maps to a game room or union whose war channel
     * id is non-empty and not "0"; other messages are dropped silently.
     */
    public final void onWarChannelMsg(ChatMsg msg) {
        final String chatFriend = msg.getChatFriend();
        String roomId = getWarChannelId(chatFriend);
        boolean hasChannelId = !TextUtils.isEmpty(roomId) && !roomId.equals("0");
        if (hasChannelId) {
            dispatchToListeners(new AsyncCallbackTask() {
                @Override
                public void notifyListener(CallbackMarker marker) throws Exception {
                    ((VoipRoomCallbackAdapter) marker).onMsgSyncOn(chatFriend);
                }
            });
        }
    }

    /**
     * Unlike onWarChannelMsg, no channel lookup is made, so every message fires onMsgSyncOff.
     */
    public final void onChatMsgRoom(ChatMsg msg) {
        final String chatFriend = msg.getChatFriend();
        dispatchToListeners(new AsyncCallbackTask() {
            @Override
            public void notifyListener(CallbackMarker marker) throws Exception {
                ((VoipRoomCallbackAdapter) marker).onMsgSyncOff(chatFriend);
            }
        });
    }

    /**
     * Game-room ids are looked up in the game room module and chat-room ids in the union module.
     * The game-room check runs first. Any other id, or a missing record, returns null.
     */
    public static String getWarChannelId(String ticket) {
        String channelId = null;
        if (ChatIdUtil.isGameRoomId(ticket)) {
            GameRoomInfo gameRoomInfo = CoreModuleHolder.getInstance().getGameRoomModule().getGameRoomByName(ticket);
            if (gameRoomInfo != null) {
                channelId = gameRoomInfo.getLlWarChannelId();
            }
        } else if (ChatIdUtil.isChatRoomId(ticket)) {
            UnionInfo info = CoreModuleHolder.getInstance().getUnionModule().getUnionInfoByUserName(ticket);
            if (info != null) {
                channelId = info.getLlWarChannelId();
            }
        }
        return channelId;
    }

    /**
     * Records only the first cancel for the pending room key. For example, with cancels at 500
     * then 600 it keeps 500. It does nothing when no invite is pending or the key differs. A
     * cancel time of 0 leaves the field at 0, so a later call can still set it.
     */
    public final void updateCancelMsg(String roomKey, long invitetime, boolean isOnline, int type) {
        if (pendingVideoChatMsg != null && !TextUtils.isEmpty(pendingVideoChatMsg.roomKey) && pendingVideoChatMsg.roomKey.equals(roomKey)) {
            if (pendingVideoChatMsg.cancelinvitetime == 0) {
                LogUtils.debug("111111111", "addCancelMsg1:" + roomKey + " " + invitetime);
                pendingVideoChatMsg.cancelinvitetime = invitetime;
                pendingVideoChatMsg.isCancleOnline = isOnline;
                pendingVideoChatMsg.iGroupType = type;
            }
        }
    }

    /**
     * True when nothing is pending, when its key is empty, or when createtime is after a non-zero
     * invitetime. For example, with invitetime 1000, createtime 1200 gives true and 900 gives
     * false. With invitetime 0 and a key set, it is always false.
     */
    public final boolean isInviteExpired(long createtime) {
        return pendingVideoChatMsg == null || TextUtils.isEmpty(pendingVideoChatMsg.roomKey) || (pendingVideoChatMsg.invitetime != 0 && createtime > pendingVideoChatMsg.invitetime);
    }

    /**
     * Builds a new tip message with the room key as its client message id, so messages of the same
     * room share an id. Note that chatType lands in the bean's invitetype field while invitetype
     * becomes the message type. voiptype is always 1.
     */
    private static ChatMsg buildVoipMsg(long roomId, String roomKey, long createtime, int invitetype, String chatFriend, int chatType, int iGroupType) {
        ChatMsg chatMsg = new ChatMsg();
        chatMsg.mMessageBean.roomid = roomId;
        chatMsg.mMessageBean.key = roomKey;
        chatMsg.setTimeStamp(createtime);
        chatMsg.setClientMsgID(roomKey);
        chatMsg.setMsgType(invitetype);
        chatMsg.mMessageBean.invitetype = chatType;
        chatMsg.mMessageBean.voiptype = 1;
        chatMsg.mMessageBean.grouptype = iGroupType;
        chatMsg.setChatFriend(chatFriend);
        return chatMsg;
    }

    /**
     * Replaces any earlier pending invite outright and resets its cancel time to 0, so a cancel
     * recorded for the previous invite is lost.
     */
    public final void addInviteMsg(long roomId, String roomKey, long invitetime, boolean isOnline, int invitetype, String chatFriend, int type) {
        LogUtils.debug("111111111", "addInviteMsg:" + isOnline + " " + invitetime + " " + invitetype);
        pendingVideoChatMsg = new VideoChatMsg();
        pendingVideoChatMsg.roomId = roomId;
        pendingVideoChatMsg.invitetime = invitetime;
        pendingVideoChatMsg.roomKey = roomKey;
        pendingVideoChatMsg.isOnline = isOnline;
        pendingVideoChatMsg.cancelinvitetime = 0;
        pendingVideoChatMsg.msgType = invitetype;
        pendingVideoChatMsg.chatFriend = chatFriend;
        pendingVideoChatMsg.iGroupType = type;
        // Message type 89 gives chatType 1; every other type gives 2.
        if (invitetype == 89) {
            pendingVideoChatMsg.chatType = 1;
        } else {
            pendingVideoChatMsg.chatType = 2;
        }
    }

    /**
     * 把语音消息提交：合并邀请与取消记录，生成通话提示消息并保存。
     *
     * voiptype: 1-邀请，2：取消
     */
    public final void issueVoipMessages() {
        List<ChatMsg> cancleMsgList = new ArrayList<>();
        // Pairing and cancel removal run only with at least two records; a single record goes
        // straight to the pending-invite stage.
        if (chatMsgList != null && chatMsgList.size() > 1) {
            if (AppConfig.debug) {
                for (ChatMsg item : chatMsgList) {
                    LogUtils.debug("1111111", "issueVoipMsg:" + item.mMessageBean.key + " " + item.mMessageBean.voiptype);
                }
            }
            // For each record from the last down to index 1, this scans the earlier ones. An
            // earlier invite (voiptype 1) with the same key and a different voiptype counts as
            // cancelled. For example, [A invite, B invite, A cancel] adds A invite once; a cancel
            // placed before its invite does not pair.
            for (int i = chatMsgList.size() - 1; i > 0; i--) {
                ChatMsg fromChatMsg = chatMsgList.get(i);
                LogUtils.debug("1111111", "issueVoipMsg:-" + fromChatMsg.mMessageBean.key + " " + fromChatMsg.mMessageBean.voiptype);
                for (int j = i - 1; j >= 0; j--) {
                    ChatMsg toChatMsg = chatMsgList.get(j);
                    if (!TextUtils.isEmpty(fromChatMsg.mMessageBean.key) && !TextUtils.isEmpty(toChatMsg.mMessageBean.key) &&
                            fromChatMsg.mMessageBean.key.equals(toChatMsg.mMessageBean.key) && fromChatMsg.mMessageBean.voiptype != toChatMsg.mMessageBean.voiptype) {
                        if (toChatMsg.mMessageBean.voiptype == 1) {
                            LogUtils.debug("1111111", "issueVoipMsg:join-" + toChatMsg.mMessageBean.key + " " + toChatMsg.mMessageBean.voiptype);
                            cancleMsgList.add(toChatMsg);
                        }
                    }
                }
            }

            // Removes every cancel record with a non-empty key, walking backwards so a removal
            // does not shift indices not yet visited. The example list becomes [A invite, B
            // invite].
            for (int j = chatMsgList.size() - 1; j >= 0; j--) {
                ChatMsg fromChatMsg = chatMsgList.get(j);
                String key = fromChatMsg.mMessageBean.key;
                LogUtils.debug("1111111", "issueVoipMsg:--" + key + " " + fromChatMsg.mMessageBean.voiptype);
                if (!TextUtils.isEmpty(key) && fromChatMsg.mMessageBean.voiptype == 2) {
                    LogUtils.debug("1111111", "issueVoipMsg:remove--" + key + " " + fromChatMsg.mMessageBean.voiptype);

                    chatMsgList.remove(fromChatMsg);
                }
            }

            // Marks each remaining record cancelled if its key matches any collected invite, and
            // clears the flag otherwise. In the example, A becomes true and B false; records with
            // an empty key are always false.
            if (chatMsgList != null && chatMsgList.size() > 0 && cancleMsgList.size() > 0) {
                for (int i = 0; i < chatMsgList.size(); i++) {
                    boolean canceled = false;
                    for (int j = 0; j < cancleMsgList.size(); j++) {
                        ChatMsg item = chatMsgList.get(i);
                        if (!TextUtils.isEmpty(item.mMessageBean.key) && item.mMessageBean.key.equals(cancleMsgList.get(j).mMessageBean.key)) {
                            canceled = true;
                            break;
                        }
                    }
                    chatMsgList.get(i).mMessageBean.isCancle = canceled;
                    LogUtils.debug("1111111", "issueVoipMsg:---" + chatMsgList.get(i).mMessageBean.key + " " + chatMsgList.get(i).mMessageBean.voiptype + canceled);
                }
            }
        }
        // The first record with the pending invite's key is dropped, because that invite is
        // handled by the two branches below. The break right after the removal stops the for-each
        // before its iterator can fail.
        if (chatMsgList != null && chatMsgList.size() > 0 && pendingVideoChatMsg != null && !TextUtils.isEmpty(pendingVideoChatMsg.roomKey)) {
            LogUtils.debug("1111111", "issueVoipMsg1:mVideoChatMsg.roomKey" + pendingVideoChatMsg.roomKey);
            for (ChatMsg item : chatMsgList) {
                if (pendingVideoChatMsg.roomKey.equals(item.mMessageBean.key)) {
                    chatMsgList.remove(item);
                    break;
                }
            }
        }
        LogUtils.debug("1111111", "issueVoipMsg2:" + chatMsgList.size());
        if (pendingVideoChatMsg != null && !TextUtils.isEmpty(pendingVideoChatMsg.roomKey)) {
            LogUtils.debug("1111111", "issueVoipMsg2:" + pendingVideoChatMsg.isOnline);
        }
        // Branch for an invite received while offline and never cancelled. It queries the room
        // with a level 0 sync, and only a zero error code leads to a room status broadcast; a
        // failure is ignored.
        if (pendingVideoChatMsg != null && !TextUtils.isEmpty(pendingVideoChatMsg.roomKey) && !pendingVideoChatMsg.isOnline && pendingVideoChatMsg.cancelinvitetime == 0) {
            LogUtils.debug("1111111", "issueVoipMsg2:" + pendingVideoChatMsg.cancelinvitetime);
            final Long roomId = pendingVideoChatMsg.roomId;
            final String roomKey = pendingVideoChatMsg.roomKey;
            LogUtils.debug("1111111", "voipLevelSync:");
            if (!TextUtils.isEmpty(roomKey)) {
                sendVoipSync(roomId, roomKey, 0, new ResponseCallback<VoipSyncResp>() {
                    @Override
                    public void onResponse(int errCode, String requestCmd, int requestSeq,
                            VoipSyncResp data) {
                        if (errCode == 0) {
                            Gson gsonoo = new Gson();
                            List<VoipStatusItem> statusItem = new ArrayList<VoipStatusItem>();
                            // Null command buffers are skipped, so iMemberCount counts decoded
                            // items and can be below tCmdList.iCount.
                            for (int i = 0; i < data.tCmdList.iCount; i++) {
                                if (data.tCmdList.ptList[i].tCmdBuf.pcBuff != null) {
                                    statusItem.add((VoipStatusItem) JavaCallC.BufferToObject("VoipStatusItem", data.tCmdList.ptList[i].tCmdBuf.pcBuff));
                                }
                            }
                            VoipStatusItem[] statusItems = statusItem.toArray(new VoipStatusItem[statusItem.size()]);
                            VoipRoomInfo info = new VoipRoomInfo();
                            info.iRoomId = data.iRoomId;
                            info.pcRoomKey = data.pcRoomKey;
                            info.iMemberCount = statusItems.length;
                            info.ptMemberStatus = statusItems;
                            // The room type is narrowed to int by the cast.
                            info.iInviteType = (int) data.iRoomType;
                            info.pcSdkKey = data.pcSdkKey;
                            info.pcCallerUserName = data.pcCallerUserName;
                            info.iGroupType = data.iGroupType;
                            String roomStatus = gsonoo.toJson(info);
                            notifyRoomStatus(roomStatus);
                        }
                    }
                });
            }
        } else if (pendingVideoChatMsg != null && !TextUtils.isEmpty(pendingVideoChatMsg.roomKey) && !pendingVideoChatMsg.isCancleOnline && pendingVideoChatMsg.cancelinvitetime > 0) {
            // Branch for an invite cancelled while the cancel was not online. It adds a cancelled
            // tip stamped with the cancel time, to be saved with the rest, and tells listeners
            // through onSimpleRoomCancelled. An online cancel takes neither branch.
            LogUtils.debug("1111111", "issueVoipMsg2:cancle:" + pendingVideoChatMsg.roomKey + " " + pendingVideoChatMsg.cancelinvitetime + " " + pendingVideoChatMsg.chatType);
            ChatMsg chatMsg = buildVoipMsg(pendingVideoChatMsg.roomId, pendingVideoChatMsg.roomKey, pendingVideoChatMsg.cancelinvitetime, pendingVideoChatMsg.msgType, pendingVideoChatMsg.chatFriend, pendingVideoChatMsg.chatType, pendingVideoChatMsg.iGroupType);
            chatMsg.setContent(SystemMsgParser.getChatStrings().getTipTextNoArgs(23));
            chatMsg.mMessageBean.isCancle = true;
            // Added after the merge step, so its isCancle flag is not overwritten before the save
            // loop.
            chatMsgList.add(chatMsg);

            DataPacket mackData = new DataPacket();
            SimpleVoipRoomInfo info = new SimpleVoipRoomInfo();
            info.iRoomType = pendingVideoChatMsg.msgType;    //视频，语音
            info.iRoomId = pendingVideoChatMsg.roomId;
            info.pcRoomKey = pendingVideoChatMsg.roomKey;
            info.iGroupType = pendingVideoChatMsg.iGroupType;
            mackData.objTemp = info;

            notifySimpleRoomInfo(mackData);
        }
        // Each record whose voiptype is not 2 is rebuilt and saved with a tip string id chosen by
        // three tests. Cancelled records give 23 for room id 0, 139 for type 89, and 137
        // otherwise. Others give 28, 138 or 136. For example, a cancelled record with room 5 and
        // type 89 gets 139.
        if (chatMsgList != null && chatMsgList.size() > 0) {
            ArrayList<ChatMsg> updatelist = new ArrayList<>();
            for (ChatMsg item : chatMsgList) {
                if (item.mMessageBean.voiptype != 2) {
                    // The saved message is a new object from buildVoipMsg, so voiptype is reset to
                    // 1 and the client id is the room key.
                    ChatMsg chatMsg = buildVoipMsg(item.mMessageBean.roomid, item.mMessageBean.key, item.getTimeStamp(), item.getMsgType(), item.getChatFriend(), item.mMessageBean.invitetype, item.mMessageBean.grouptype);
                    int stringId;
                    if (item.mMessageBean.isCancle) {
                        if (item.mMessageBean.roomid == 0) {
                            stringId = 23;
                        } else if (item.getMsgType() == 89) {
                            stringId = 139;
                        } else {
                            stringId = 137;
                        }
                    } else {
                        if (item.mMessageBean.roomid == 0) {
                            stringId = 28;
                        } else if (item.getMsgType() == 89) {
                            stringId = 138;
                        } else {
                            stringId = 136;
                        }
                    }
                    chatMsg.setContent(SystemMsgParser.getChatStrings().getTipTextNoArgs(stringId));
                    core.getChatMsgModule().saveMsg(chatMsg, true);
                    updatelist.add(chatMsg);
                }
            }
            // The recent list refresh and both notifications run once after all saves, with the
            // rebuilt messages rather than the originals.
            core.getRecentMsgModule().refresh();
            core.getChatNotifyManager().notifyChatMsgs(updatelist);
            core.getChatMessageManager().notifyMsgListChanged(updatelist);
        }

        // Both the list and the pending invite are reset even when nothing was saved, so each
        // batch starts empty.
        chatMsgList.clear();
        pendingVideoChatMsg = null;
    }
}
