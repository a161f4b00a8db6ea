/*
 * Bridges the app to a native IM library through one shared instance. Each request method sets
 * native login info, fills a request bean and hands it to send. send registers the callback under
 * a random UUID key, adds device and version data, serializes the bean with Gson and submits it to
 * the native layer on a background thread. Replies come back through imCallBack with that key, get
 * parsed into the callback's type and are delivered off the UI thread. Pushed messages go through
 * imBroadcast and handleBroadMsg, are parsed by MsgType using mMessageJsons, and reach the single
 * broadcast listener on the UI thread; connection codes reach the ImConnectCallBack set by
 * connectIm.
 */
package com.syvitia.livecore.im;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import bolts.Continuation;
import bolts.Task;

import com.google.gson.Gson;
import com.syvitia.android.liveim.jni.JavaCallC;
import com.syvitia.android.liveim.msg.DataPacket;
import com.syvitia.im.core.api.ResponseCallback;
import com.syvitia.livecore.LiveCore;
import com.syvitia.livecore.im.bean.base.BaseRequest;
import com.syvitia.livecore.im.bean.base.JniBaseRequest;
import com.syvitia.livecore.im.bean.base.JniRequest;
import com.syvitia.livecore.im.bean.base.JniResponse;
import com.syvitia.livecore.im.bean.base.MsgResponse;
import com.syvitia.livecore.im.bean.model.KickOutUserInfo;
import com.syvitia.livecore.im.bean.model.LiveStatus;
import com.syvitia.livecore.im.bean.request.BatchSettingRequest;
import com.syvitia.livecore.im.bean.request.ChangeLiveStatusRequest;
import com.syvitia.livecore.im.bean.request.DisableSendMsgRequest;
import com.syvitia.livecore.im.bean.request.GetRecentChatMsgReq;
import com.syvitia.livecore.im.bean.request.GoToRoomRequest;
import com.syvitia.livecore.im.bean.request.KickOutUserRequest;
import com.syvitia.livecore.im.bean.request.MemberRequest;
import com.syvitia.livecore.im.bean.request.SendCharmRequest;
import com.syvitia.livecore.im.bean.request.SendGiftRequest;
import com.syvitia.livecore.im.bean.request.SendMsgRequest;
import com.syvitia.livecore.im.bean.respones.BatchMemberInOutInfo;
import com.syvitia.livecore.im.bean.respones.BatchSettingResponse;
import com.syvitia.livecore.im.bean.respones.ChangeLiveStatusResponse;
import com.syvitia.livecore.im.bean.respones.CharmBroadResponse;
import com.syvitia.livecore.im.bean.respones.DisableSendMsgResponse;
import com.syvitia.livecore.im.bean.respones.FightGuardBroadResponse;
import com.syvitia.livecore.im.bean.respones.FlyMsgResponse;
import com.syvitia.livecore.im.bean.respones.GetRecentChatMsgResp;
import com.syvitia.livecore.im.bean.respones.MeldeLorResponse;
import com.syvitia.livecore.im.bean.respones.GiftBroadResponse;
import com.syvitia.livecore.im.bean.respones.GoToRoomRespones;
import com.syvitia.livecore.im.bean.respones.KickOutUserResponse;
import com.syvitia.livecore.im.bean.respones.ManagerResponse;
import com.syvitia.livecore.im.bean.respones.Member;
import com.syvitia.livecore.im.bean.respones.MemberRespones;
import com.syvitia.livecore.im.bean.respones.SendCharmResponse;
import com.syvitia.livecore.im.bean.respones.SendGiftResponse;
import com.syvitia.livecore.im.bean.respones.SendMsgResponse;
import com.syvitia.livecore.im.bean.respones.StartBroadcastResponse;
import com.syvitia.livecore.im.bean.respones.UpGradeResponse;
import com.syvitia.livecore.im.bean.respones.WarmMsgResponse;
import com.syvitia.livecore.model.ChatMsgBean;
import com.syvitia.util2.AppConfig;
import com.syvitia.util2.AppUtil;
import com.syvitia.util2.DeviceUtil;
import com.syvitia.util2.LogUtils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ImUtils {
    private final String TAG = ImUtils.class.getSimpleName();
    /**
     * volatile so that the double-checked locking in getInstance never hands another thread a
     * reference to a half-built instance.
     */
    private static volatile ImUtils instance;
    /**
     * The Android release string with "android" in front; getBaseRequest turns it into raw bytes
     * for every outgoing packet's buffer list.
     */
    private static final String DEVICE_TYPE = "android" + Build.VERSION.RELEASE;
    /**
     * Pending reply callbacks keyed by the UUID string that send passes to the native layer. It is
     * concurrent because send adds entries from the callers' threads while imCallBack removes them
     * from the native reply path.
     */
    private Map<String, ResponseCallback<?>> mPackCallbackMap = new ConcurrentHashMap<String, ResponseCallback<?>>();
    /**
     * Only one broadcast listener is held, so a second addBroadCastCall replaces the first, and
     * only the current one receives pushed messages.
     */
    private ImBroadCastListener mBroadCallback = null;
    /**
     * Set by connectIm and cleared by finishIM; disposeConnectBack reads it on the UI thread and
     * skips it when null.
     */
    private ImConnectCallBack mImConnectCallBack;
    /**
     * Maps a broadcast MsgType to the bean class its MsgContent is parsed into. Types absent here,
     * such as 1, 20001 or 20008, reach onReceiveMessage with a null object and use only
     * MsgResponse fields.
     */
    private SparseArray<Class<?>> mMessageJsons = new SparseArray<>();

    /**
     * Private, so getInstance is the only way to get an instance, and the type table is filled
     * exactly once.
     */
    private ImUtils() {
        // 广播消息类型与对应的解析类
        mMessageJsons.put(20000, StartBroadcastResponse.class);
        mMessageJsons.put(20015, GiftBroadResponse.class);
        mMessageJsons.put(3, FlyMsgResponse.class);
        mMessageJsons.put(4, CharmBroadResponse.class);
        // 20002 and 20003 share Member, and 21001, 21003 and 21004 share MeldeLorResponse. Only
        // MsgType tells them apart in onReceiveMessage.
        mMessageJsons.put(20002, Member.class);
        mMessageJsons.put(20003, Member.class);
        mMessageJsons.put(21002, FightGuardBroadResponse.class);
        mMessageJsons.put(20005, DisableSendMsgResponse.class);
        mMessageJsons.put(20006, KickOutUserInfo.class);
        mMessageJsons.put(20017, UpGradeResponse.class);
        mMessageJsons.put(20019, ManagerResponse.class);
        mMessageJsons.put(20030, WarmMsgResponse.class);
        mMessageJsons.put(21001, MeldeLorResponse.class);
        mMessageJsons.put(21003, MeldeLorResponse.class);
        mMessageJsons.put(21004, MeldeLorResponse.class);
        // The same LiveStatus bean that changeLiveStatus sends also parses the 10003 room status
        // push.
        mMessageJsons.put(10003, LiveStatus.class);
        mMessageJsons.put(10008, BatchMemberInOutInfo.class);
    }

    /**
     * 获取单例
     */
    public static ImUtils getInstance() {
        // The outer check skips locking once the instance exists. The inner check stops two
        // threads that both saw null from building two instances.
        if (null == instance) {
            synchronized (ImUtils.class) {
                if (null == instance) {
                    instance = new ImUtils();
                }
            }
        }
        return instance;
    }

    /**
     * 注册广播接收监听
     */
    public void addBroadCastCall(ImBroadCastListener broadCallback) {
        // Replaces any listener registered before; passing null stops broadcast delivery the same
        // way clearBroadCastListener does.
        mBroadCallback = broadCallback;
    }

    /**
     * 移除广播接收监听
     */
    public void removeBroadCastListener(ImBroadCastListener broadCallback) {
        // This clears the registered listener only when it is the one passed in.
        if (mBroadCallback == broadCallback) {
            mBroadCallback = null;
        }
    }

    /**
     * 清除
     */
    public void clearBroadCastListener() {
        // Clears unconditionally, unlike removeBroadCastListener, which only clears a matching
        // listener.
        mBroadCallback = null;
    }

    /**
     * 进入直播房
     *
     * @param studioId      直播房ID(主播的ID)
     * @param videoId       视频ID
     * @param userName      用户名
     * @param countryCode   国家码
     * @param access_token
     * @param uin
     * @param responseCallback
     * @return
     */
    public int goRoom(int studioId, int videoId, String userName, String countryCode, String access_token, long uin, ResponseCallback<GoToRoomRespones> responseCallback) {
        // Every request method follows this pattern: push uin and token to native with
        // SetLoginInfo, build the bean, then go through sendRequest. The int returned is always 0
        // from send, not a native result.
        JavaCallC.SetLoginInfo(uin,access_token);
        GoToRoomRequest goToRoomRequest = new GoToRoomRequest();
        goToRoomRequest.Uin = uin;
        goToRoomRequest.StudioId = studioId;
        // Text fields are wrapped with StringBuff.newString rather than set as plain strings;
        // imBroadcast reads incoming text back out of the matching Buff member.
        goToRoomRequest.Language = StringBuff.newString(countryCode);
        goToRoomRequest.NickName = StringBuff.newString(userName);
        goToRoomRequest.Token = StringBuff.newString(access_token);
        goToRoomRequest.VideoId = videoId;
        return sendRequest(NetCmd.MM_GoRoom, uin, goToRoomRequest, responseCallback);
    }

    /**
     * 获取房间成员信息
     *
     * @param studioId         直播房ID(主播的ID)
     * @param specifyUin
     * @param access_token
     * @param uin
     * @param responseCallback
     * @return
     */
    public int getRoomMember(int studioId, long specifyUin, String access_token, long uin, ResponseCallback<MemberRespones> responseCallback) {
        JavaCallC.SetLoginInfo(uin, access_token);
        MemberRequest goToRoomRequest = new MemberRequest();
        goToRoomRequest.StudioId = studioId;
        goToRoomRequest.SpecifyUin = specifyUin;
        // FetchType is set to 0 here, while getRoomTop leaves it at the bean's default and uses a
        // different command.
        goToRoomRequest.FetchType = 0;
        return sendRequest(NetCmd.MM_GetRoomMember, uin, goToRoomRequest, responseCallback);
    }

    /**
     * 获取房间管理员信息
     *
     * @param studioId         直播房ID(主播的ID)
     * @param access_token
     * @param uin
     * @param responseCallback
     * @return
     */
    public int getRoomTop(int studioId, String access_token, long uin, ResponseCallback<MemberRespones> responseCallback) {
        JavaCallC.SetLoginInfo(uin, access_token);
        MemberRequest goToRoomRequest = new MemberRequest();
        goToRoomRequest.StudioId = studioId;
        // Only StudioId is filled, so SpecifyUin and FetchType keep their field defaults.
        return sendRequest(NetCmd.MM_GetRoomTop, uin, goToRoomRequest, responseCallback);
    }

    /**
     * 送礼物
     *
     * @param studioId         直播房ID(主播的ID)
     * @param access_token
     * @param uin
     * @param giftId           礼物ID
     * @param giftCount        礼物数量
     * @param responseCallback
     * @return
     */
    public int sendGift(int studioId, String access_token, long uin, int giftId, int giftCount, ResponseCallback<SendGiftResponse> responseCallback) {
        JavaCallC.SetLoginInfo(uin, access_token);
        SendGiftRequest sendGiftRequest = new SendGiftRequest();
        sendGiftRequest.StudioId = studioId;
        sendGiftRequest.GiftId = giftId;
        sendGiftRequest.GiftCount = giftCount;
        return sendRequest(NetCmd.MM_SendGift, uin, sendGiftRequest, responseCallback);
    }

    /**
     * 送魅力值
     *
     * @param studioId         直播房ID(主播的ID)
     * @param access_token
     * @param uin
     * @param checkOnly
     * @param charmCount
     * @param responseCallback
     * @return
     */
    public int sendCharm(int studioId, String access_token, long uin, int checkOnly, int charmCount, ResponseCallback<SendCharmResponse> responseCallback) {
        JavaCallC.SetLoginInfo(uin, access_token);
        SendCharmRequest sendCharmRequest = new SendCharmRequest();
        sendCharmRequest.StudioId = studioId;
        sendCharmRequest.CheckOnly = checkOnly;
        sendCharmRequest.CharmCount = charmCount;
        return sendRequest(NetCmd.MM_SendCharm, uin, sendCharmRequest, responseCallback);
    }

    /**
     * 禁止该观众说话/则允许该观众说话
     *
     * @param studioId         直播房ID(主播的ID)
     * @param access_token
     * @param uin
     * @param GagUin           禁言的用户ID
     * @param OpType           操作方式
     * @param responseCallback
     * @return
     */
    public int disableSendMsg(int studioId, String access_token, long uin, int GagUin, int OpType, ResponseCallback<DisableSendMsgResponse> responseCallback) {
        JavaCallC.SetLoginInfo(uin, access_token);
        DisableSendMsgRequest disableSendMsgRequest = new DisableSendMsgRequest();
        disableSendMsgRequest.StudioId = studioId;
        disableSendMsgRequest.GagUin = GagUin;
        disableSendMsgRequest.OpType = OpType;
        return sendRequest(NetCmd.MM_GagUser, uin, disableSendMsgRequest, responseCallback);
    }

    /**
     * 主播T观众
     *
     * @param studioId         直播房ID(主播的ID)
     * @param access_token
     * @param uin
     * @param OutUin           被踢的用户的ID
     * @param responseCallback
     * @return
     */
    public int kickOutUser(int studioId, String access_token, long uin, int OutUin, ResponseCallback<KickOutUserResponse> responseCallback) {
        JavaCallC.SetLoginInfo(uin, access_token);
        KickOutUserRequest kickOutUserRequest = new KickOutUserRequest();
        kickOutUserRequest.StudioId = studioId;
        kickOutUserRequest.OutUin = OutUin;
        return sendRequest(NetCmd.MM_KickOutUser, uin, kickOutUserRequest, responseCallback);
    }


    /**
     * 发送消息
     *
     * @param studioId         直播房ID
     * @param access_token
     * @param uin
     * @param list             需要发送的弹幕列表
     * @param responseCallback
     * @return
     */
    public int sendMsg(int studioId, String access_token, long uin, List<ChatMsgBean> list, ResponseCallback<SendMsgResponse> responseCallback) {
        JavaCallC.SetLoginInfo(uin, access_token);
        SendMsgRequest sendMsgRequest = new SendMsgRequest();

        // list must be non-null. An empty list still sends a request, with Count 0 and no entries.
        for (ChatMsgBean msgBean : list) {
            SendMsgRequest.MsgRequest msgRequest = new SendMsgRequest.MsgRequest();
            msgRequest.ClientMsgId = StringBuff.newString(msgBean.getClientMsgID());
            msgRequest.CreateTime = msgBean.getTimeStamp();
            msgRequest.EmojiFlag = msgBean.getEmojiFlag();
            msgRequest.MsgType = msgBean.getMsgType();
            msgRequest.StudioId = msgBean.getRoomId();
            // ToUin is fixed at 0 for every message in the batch, whatever the bean holds.
            msgRequest.ToUin = 0;
            msgRequest.MsgContent = StringBuff.newString(msgBean.getContent());
            sendMsgRequest.List.add(msgRequest);
        }
        // Count is set after the loop so it always equals the number of entries; two ChatMsgBeans
        // give Count 2.
        sendMsgRequest.Count = sendMsgRequest.List.size();
        return sendRequest(NetCmd.MM_SendMsg, uin, sendMsgRequest, responseCallback);
    }

    /**
     * 直播设置
     *
     * @param studioId         直播房ID
     * @param access_token
     * @param uin
     * @param hideLocation     是否隐藏位置信息
     * @param responseCallback
     * @return
     */
    public int sendBatchSetting(int studioId, String access_token, long uin, int hideLocation, ResponseCallback<BatchSettingResponse> responseCallback) {
        JavaCallC.SetLoginInfo(uin, access_token);
        BatchSettingRequest msgRequest = new BatchSettingRequest();
        BatchSettingRequest.SettingPair settingPair = new BatchSettingRequest.SettingPair();
        // One setting pair is sent, with key 3 and hideLocation as its value, so Count below is
        // always 1.
        settingPair.Key = 3;
        settingPair.Value = hideLocation;
        msgRequest.SettingList.add(settingPair);
        msgRequest.StudioId = studioId;
        msgRequest.Count = msgRequest.SettingList.size();
        return sendRequest(NetCmd.MMFunc_BatchSetting, uin, msgRequest, responseCallback);
    }

    /**
     * 开启/关闭 秀
     *
     * @param studioId         直播房ID
     * @param liveStatus       直播状态
     * @param access_token
     * @param uin
     * @param responseCallback
     * @return
     */
    public int changeLiveStatus(int studioId, int liveStatus, String access_token, long uin, ResponseCallback<ChangeLiveStatusResponse> responseCallback) {
        JavaCallC.SetLoginInfo(uin, access_token);
        ChangeLiveStatusRequest changeLiveStatusRequest = new ChangeLiveStatusRequest();
        // The nested LiveStatus must be created before its fields are set, because the request
        // bean is filled field by field here.
        changeLiveStatusRequest.LiveStatus = new LiveStatus();
        changeLiveStatusRequest.LiveStatus.StudioId = studioId;
        changeLiveStatusRequest.LiveStatus.LiveStatus = liveStatus;
        return sendRequest(NetCmd.MMFunc_ChangeLiveStatus, uin, changeLiveStatusRequest, responseCallback);
    }

    /**
     * [协议号:MM_GetRecentChatMsg]观众获取最近的聊天消息
     *
     * @param studioId         直播房间号码
     * @param access_token
     * @param uin
     * @param eventId          观众最新数据Id
     * @param responseCallback
     * @return
     */
    public int getRecentLiveMsg(int studioId, int eventId, String access_token, long uin, ResponseCallback<GetRecentChatMsgResp> responseCallback) {
        JavaCallC.SetLoginInfo(uin, access_token);
        GetRecentChatMsgReq request = new GetRecentChatMsgReq();
        request.StudioId = studioId;
        request.EventId = eventId;
        return sendRequest(NetCmd.MM_GetRecentChatMsg, uin, request, responseCallback);
    }

    /**
     * 请求回调
     *
     * @param nCode         请求回调码
     * @param strMsg        服务端返回错误消息
     * @param strBussTimeOut
     * @param respData
     */
    public void imCallBack(int nCode, String strMsg, String strBussTimeOut, final DataPacket respData) {
        // The key is the only link to a pending callback, so a reply with an empty or null key is
        // dropped without notifying anyone.
        if (TextUtils.isEmpty(strBussTimeOut)) {
            return;
        }

        // remove rather than get, so each callback fires at most once. A duplicate reply for the
        // same key finds nothing and is only logged.
        final ResponseCallback callback = mPackCallbackMap.remove(strBussTimeOut);
        try {
            if (callback == null) {
                LogUtils.errorLink(TAG + " N2A_SendDataPacket " + strBussTimeOut);
                return;
            }
            // The target type comes from JsonDefaultResponseCallback's explicit Class, or else
            // from the callback's generic argument. In debug builds an unresolved type throws. The
            // catch below then reports a failure to the callback. Release builds
            // fall back to JniResponse.
            Type type = null;
            if (callback instanceof JsonDefaultResponseCallback) {
                type = ((JsonDefaultResponseCallback) callback).getType();
            } else {
                type = getInterfaceType(callback);
                if (AppConfig.debug && type == null) {
                    throw new Exception("Please use JsonDefaultResponseCallback()");
                }
            }

            Gson gson = new Gson();
            final int finalRet;
            String finalStrMsg;
            JniResponse jniResponse = null;
            if (type != null) {
                // The body is parsed even when nCode is nonzero. Gson returns null for a null
                // string. A malformed body throws into the catch below, which reports a failure to
                // the callback.
                jniResponse = gson.fromJson(respData.strJson, type);
            } else {
                // Reached in release builds when no type could be resolved; the callback then gets
                // a plain JniResponse.
                jniResponse = gson.fromJson(respData.strJson, JniResponse.class);
            }
            // nCode 0 means the native call succeeded, and the result code then comes from the
            // parsed response. For example, a body with response.Ret 5 gives finalRet 5. A body
            // with no response object gives nCode, that is 0. A non-null ErrMsg replaces strMsg.
            if (nCode == 0) {
                int Ret = (jniResponse != null && jniResponse.response != null) ? jniResponse.response.Ret : nCode;
                if (jniResponse != null && jniResponse.response != null && jniResponse.response.ErrMsg != null) {
                    finalStrMsg = jniResponse.response.ErrMsg.toString();
                } else {
                    finalStrMsg = strMsg;
                }
                finalRet = Ret;
            } else {
                // Any nonzero native code is reported as -65535 with the native message, yet the
                // parsed body, if any, is still passed along.
                finalRet = -65535;
                finalStrMsg = strMsg;
            }
            final JniResponse finalJniResponse = jniResponse;
            // The callback runs on a background thread, not the UI thread, so callers must switch
            // threads before touching views.
            Task.callInBackground(new Callable<Void>() {
                @Override
                public Void call() throws Exception {
                    callback.onResponse(finalRet, finalStrMsg, (int) respData.iResponseCmdID, finalJniResponse);
                    return null;
                }
            });
        } catch (Throwable e) {
            e.printStackTrace();
            if (callback != null) {
                // respData may be null here, since a null packet fails on strJson inside the try;
                // the command id then falls back to 0.
                final int cmdId = respData != null ? (int) respData.iResponseCmdID : 0;
                final String errMsg = strMsg;
                Task.callInBackground(new Callable<Void>() {
                    @Override
                    public Void call() throws Exception {
                        // The failure path always reports -65535 with no response object.
                        callback.onResponse(-65535, errMsg, cmdId, null);
                        return null;
                    }
                });
            }
        }
    }

    /**
     * 主动推送
     *
     * @param respData
     */
    public void imBroadcast(DataPacket respData) {
        String strJson = respData.strJson;
        final MsgResponse respObj = new MsgResponse();
        try {
            // Fields are read one by one. A missing or mistyped field throws and leaves the later
            // fields at their defaults. The partly filled respObj is still dispatched below.
            JSONObject jsonObject = new JSONObject(strJson);
            // MsgId is read as a string and parsed again, so this works whether the field holds a
            // JSON object or its text; its Buff member holds the id.
            JSONObject msgObj = new JSONObject(jsonObject.getString("MsgId"));
            respObj.MsgId = msgObj.getString("Buff");
            respObj.CreateTime = jsonObject.getInt("CreateTime");
            respObj.EmojiFlag = jsonObject.getInt("EmojiFlag");
            respObj.FromUin = jsonObject.getInt("FromUin");
            respObj.MsgContent = jsonObject.getJSONObject("MsgContent").getString("Buff");
            respObj.StudioId = jsonObject.getInt("StudioId");
            respObj.MsgType = jsonObject.getInt("MsgType");
            respObj.Private = jsonObject.getInt("Private");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // mBroadCallback is read on the UI thread at dispatch time, so a listener removed before
        // then receives nothing.
        Task.call(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                if (mBroadCallback != null) {
                    handleBroadMsg(mBroadCallback, respObj);
                }
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);
    }

    /**
     * jni连接状态回调
     */
    public void imSocketError(int nCode, String strMsg) {
        Log.i(TAG, "code=" + nCode + " strMsg=" + strMsg);
        disposeConnectBack(nCode, strMsg);
    }

    /**
     * 协议响应码及处理
     */
    private void disposeConnectBack(final int nCode, final String strMsg) {
        // Connection codes are handled on the UI thread. 101 calls onConnectSuccess, 102
        // onConnectFail and 103 disconnect. 201 is ignored without logging, and every other code
        // is only logged.
        Task.call(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                switch (nCode) {
                    case 101:
                        if (mImConnectCallBack != null) {
                            mImConnectCallBack.onConnectSuccess();
                        }
                        break;
                    case 201:
                        break;
                    default:
                        LogUtils.error(TAG, "disposeConnectBack_nCode:" + nCode + ",strMsg:" + strMsg);
                        if (nCode == 102) {
                            if (mImConnectCallBack != null) {
                                mImConnectCallBack.onConnectFail(nCode, strMsg);
                            }
                        } else if (nCode == 103) {
                            if (mImConnectCallBack != null) {
                                mImConnectCallBack.disconnect(nCode, strMsg);
                            }
                        }
                        break;
                }
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);
    }

    /**
     * 处理消息发送队列
     */
    private <T> int sendRequest(final NetCmd pbCmd, long uin, JniRequest request, ResponseCallback<T> responseCallback) {
        return send(pbCmd, uin, request, responseCallback);
    }

    /**
     * 发送（底层）
     */
    private <T> int send(final NetCmd cmd, long uin, final JniRequest request, ResponseCallback<T> responseCallback) {
        // Each request gets a fresh UUID string. The native layer hands it back as strBussTimeOut
        // to imCallBack, which uses it to find the callback.
        final String strBussTimeOut = getStamp().toString();
        // With a null callback nothing is registered, so the reply is only logged in imCallBack.
        if (responseCallback != null) {
            mPackCallbackMap.put(strBussTimeOut, responseCallback);
        }

        final DataPacket dataPacket = new DataPacket();
        dataPacket.iMMFuncID = cmd.iMMFuncID;
        dataPacket.iRequestCmdID = cmd.iRequestCmdID;
        dataPacket.strRequestStructName = cmd.strRequestStructName;
        dataPacket.iResponseCmdID = cmd.iResponseCmdID;
        dataPacket.strResponseStructName = cmd.strResponseStructName;
        // initBaseRequest must run before toJson because it fills request.baseRequest and appends
        // the device buffers. If it fails, strJson stays unset and the packet is still sent.
        if (initBaseRequest(LiveCore.getInstance().getAppContext(), uin, dataPacket, request)) {
            try {
                Gson gson = new Gson();
                dataPacket.strJson = gson.toJson(request);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Sending is asynchronous and the native return code is only logged, so the caller always
        // gets 0 below whether or not the send worked.
        Task.callInBackground(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                int ret = JavaCallC.SendDataPacket(strBussTimeOut, dataPacket);
                Log.i("room", "send=" + ret);
                return null;
            }
        });
        return 0;
    }

    private static boolean initBaseRequest(Context context, long uin, DataPacket dataPacket, JniRequest request) {
        // DeviceID and DeviceType carry positions in the packet's buffer list, not the values
        // themselves. On a fresh packet count is 0, so DeviceID is 0 and DeviceType is 1. These
        // match the two buffers appended below in that order.
        int count = dataPacket.bufferList.size();
        BaseRequest baseRequest = getBaseRequest(context, uin);
        request.baseRequest = new JniBaseRequest();
        try {
            request.baseRequest.Uin = baseRequest.iUin;
            request.baseRequest.DeviceID = 0 + count;
            request.baseRequest.ClientVersion = baseRequest.iClientVersion;
            request.baseRequest.DeviceType = 0 + 1 + count;
            request.baseRequest.Scene = baseRequest.iScene;
            // Seq is always 0; nothing here numbers requests.
            request.baseRequest.Seq = 0;
            // The order of these two calls must match the indexes set above; swapping them would
            // point DeviceID at the device type bytes.
            dataPacket.addBufferToList(baseRequest.cDeviceID);
            dataPacket.addBufferToList(baseRequest.sDeviceType);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    private static BaseRequest getBaseRequest(Context context, long uin) {
        BaseRequest baseRequest = new BaseRequest();
        // Scene is always 0 and Uin is the caller's uin; device id and version are read from the
        // context on each request.
        baseRequest.iScene = 0;
        baseRequest.iUin = uin;
        baseRequest.sDeviceType = DEVICE_TYPE.getBytes();
        baseRequest.iClientVersion = getVersionCode(context);
        baseRequest.cDeviceID = DeviceUtil.getDeviceIdBytes(context);
        return baseRequest;
    }

    /**
     * 获取版本号（应用版本号加上100000000）
     */
    private static int getVersionCode(Context activity) {
        // An app version code of 25 becomes 100000025.
        return AppUtil.getVersionCode(activity) + 100000000;
    }

    private static UUID getStamp() {
        // A random UUID per request keeps keys in mPackCallbackMap distinct between concurrent
        // requests.
        return UUID.randomUUID();
    }

    /**
     * 获取回调泛型参数的类型
     */
    private static Type getInterfaceType(Object object) {
        try {

            // Takes the first generic interface, or the generic superclass if the class has none,
            // and returns its first type argument. An anonymous new X<SendGiftResponse>() {...}
            // yields SendGiftResponse. A type with no type arguments yields null.
            Class clazz = object.getClass();
            Type[] genericInterfaces;
            Type type = null;
            genericInterfaces = clazz.getGenericInterfaces();
            if (null == genericInterfaces || genericInterfaces.length == 0) {
                type = clazz.getGenericSuperclass();
            } else {
                type = genericInterfaces[0];
            }
            if (type instanceof ParameterizedType) {
                ParameterizedType parameterizedType = (ParameterizedType) type;
                Type[] actualTypeArguments = parameterizedType.getActualTypeArguments();
                return actualTypeArguments[0];
            } else {
                return null;
            }
        } catch (Exception e) {
            // Any reflection error also yields null, which imCallBack treats as an unresolved
            // type.
            return null;
        }
    }

    /**
     * 连接im
     */
    public void connectIm(ImConnectCallBack imConnectCallBack, String ip, int port) {
        // Stored before connecting, so connection codes that arrive during the connect reach this
        // callback.
        mImConnectCallBack = imConnectCallBack;
        // The first call connects directly to ip and port. Every later call asks the native layer
        // to reconnect on its own, since this code never sets the flag back to true.
        if (ImConfig.isFristConnectIm) {

            ImConfig.isFristConnectIm = false;
            // A missing native library shows up as UnsatisfiedLinkError, which is logged here
            // instead of crashing.
            try {
                JavaCallC.connect(ip, port);
            } catch (UnsatisfiedLinkError e) {
                e.printStackTrace();
            }
        } else {
            try {
                //再次进入房间通知底层重新连接
                JavaCallC.AutoConnectSrv();
            } catch (UnsatisfiedLinkError e) {
                e.printStackTrace();
            }
        }
        //设置ip port
        String h = ip;
        // The same host is paired with four ports. SetSrvInfo takes parallel arrays, so TcpHost[i]
        // goes with TcpPort[i], and it runs after the connect call above.
        String[] TcpHost = {h, h, h, h};
        int[] TcpPort = {88, 843, 1443, 8080};
        try {
            JavaCallC.SetSrvInfo(TcpHost, TcpPort);
        } catch (UnsatisfiedLinkError e) {
            e.printStackTrace();
            AppExit();
        }
    }

    public boolean isConnect() {
        boolean isConnect = false;
        try {
            // Returns false when the native call is unavailable, so callers cannot tell that apart
            // from a real disconnect.
            isConnect = JavaCallC.IsConnect();
        } catch (UnsatisfiedLinkError e) {
            e.printStackTrace();
            AppExit();
        }
        return isConnect;
    }

    public void disConnect(boolean isLogin) {
        try {
            JavaCallC.logout(isLogin);
        } catch (UnsatisfiedLinkError e) {
            e.printStackTrace();
            AppExit();
        }
    }

    private void AppExit() {
    }

    public void finishIM(ImBroadCastListener broadCallback) {
        mImConnectCallBack = null;
        // Only the connect callback is cleared; the broadcast listener stays registered. It gets
        // onFinishIM only when it differs from the one passed in, and broadCallback must be
        // non-null whenever a listener is registered, since equals is called on it.
        if (mBroadCallback != null && !broadCallback.equals(mBroadCallback)) {
            mBroadCallback.onFinishIM();
        }
    }

    /**
     * 处理回调信息
     *
     * @param broadCastCall 回调
     */
    private void handleBroadMsg(final ImBroadCastListener broadCastCall, final MsgResponse msgResponse) {
        final String broadContent = msgResponse.MsgContent;
        if (AppConfig.debug) {
            LogUtils.debug("ImUtil", "msgType:" + msgResponse.MsgType + ",broadContent=" + broadContent);
        }
        // Empty content or a type missing from mMessageJsons skips parsing, and the message is
        // dispatched on the UI thread with a null object.
        if (!TextUtils.isEmpty(broadContent)) {
            final Class<?> msgClass = mMessageJsons.get(msgResponse.MsgType);
            if (msgClass != null) {
                // Parsing runs on a background thread and delivery on the UI thread. If parsing
                // throws, the task is faulted and getResult gives null, so the listener receives a
                // null object instead of an exception.
                Task.callInBackground(new Callable<Object>() {
                    @Override
                    public Object call() throws Exception {
                        long timeStart = System.currentTimeMillis();
                        Gson gson = new Gson();
                        final Object parsed = gson.fromJson(broadContent, msgClass);
                        if (AppConfig.debug) {
                            long timeEnd = System.currentTimeMillis() - timeStart;
                            // Only in debug builds, and only parses taking more than 3 ms are
                            // logged.
                            if (timeEnd > 3) {
                                LogUtils.info(TAG, "handleBroadMsg: json: " + msgResponse.MsgType + " = " + (timeEnd));
                            }
                        }
                        return parsed;
                    }
                }).continueWith(new Continuation<Object, Void>() {
                    @Override
                    public Void then(Task<Object> task) throws Exception {
                        onReceiveMessage(broadCastCall, msgResponse, task.getResult());
                        return null;
                    }
                }, Task.UI_THREAD_EXECUTOR, null);
                return;
            }
        }
        Task.call(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                onReceiveMessage(broadCastCall, msgResponse, null);
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);
    }

    private void onReceiveMessage(ImBroadCastListener broadCastCall, MsgResponse msgResponse, Object msgObj) {
        final int msgType = msgResponse.MsgType;
        // 20000 and 20001 are always delivered. Every other type is skipped while the listener
        // reports isHistory.
        if (msgType == 20000) {
            broadCastCall.startBroadcast((StartBroadcastResponse) msgObj);
        } else if (msgType == 20001) {
            broadCastCall.endBroadcast();
        } else {
            if (broadCastCall.isHistory()) {
                return;
            }
            // Each cast expects the class mapped for that type in mMessageJsons; a null object
            // passes through the cast unchanged. Types with no case here are dropped silently.
            switch (msgType) {
                case 3://飞行消息
                    broadCastCall.receiveFlyMsg((FlyMsgResponse) msgObj);
                    break;
                case 1:
                    // Type 1 has no bean class, so the text comes straight from MsgContent with no
                    // JSON parsing.
                    broadCastCall.receiveTextMsg(msgResponse.FromUin, msgResponse.MsgContent);
                    break;
                case 4://魅力消息
                    broadCastCall.receiveCharmMsg((CharmBroadResponse) msgObj);
                    break;
                case 20002: // 有人进房间
                    broadCastCall.receiveMemberEnter((Member) msgObj, msgResponse.FromUin);
                    break;
                case 20003: // 有人退出房间
                    broadCastCall.receiveMemberOut((Member) msgObj, msgResponse.FromUin);
                    break;
                case 20005://禁止发言
                    broadCastCall.receiveDisSendMsg((DisableSendMsgResponse) msgObj);
                    break;
                case 20006://踢人
                    broadCastCall.receiveKickUser((KickOutUserInfo) msgObj);
                    break;
                case 20015://礼物
                    broadCastCall.receiveGiftMsg((GiftBroadResponse) msgObj);
                    break;
                case 20030://提示
                    broadCastCall.receiveWarmMsg((WarmMsgResponse) msgObj);
                    break;
                case 21001://宝箱
                    broadCastCall.receiveMeldeLor((MeldeLorResponse) msgObj);
                    break;
                case 21004://宝箱人数
                    broadCastCall.receiveMeldeLorGetUser((MeldeLorResponse) msgObj);
                    break;
                case 21003://宝箱结束
                    broadCastCall.receiveMeldeLorOver((MeldeLorResponse) msgObj);
                    break;
                case 20017://升级
                    broadCastCall.receiveUpGrade((UpGradeResponse) msgObj);
                    break;
                case 20019: // 管理员增减
                    broadCastCall.receiveManager((ManagerResponse) msgObj);
                    break;
                case 21002: // 守护战斗结果通知
                    broadCastCall.receiveGuardFight((FightGuardBroadResponse) msgObj);
                    break;
                case 20008: // 他处登陆直播时关闭手机直播
                    broadCastCall.onDeviceLiveByWeb();
                    break;
                case 20014: // 直播被后台禁用通知
                    broadCastCall.onDisableLive();
                    break;
                case 10003: // 通知房间状态变化（开启/关闭）
                    broadCastCall.onLiveStatusChange((LiveStatus) msgObj);
                    break;
                case 10001: // room has robot join notify
                    broadCastCall.onRobotAdd();
                    break;
                case 10002: // room has robot quit notify
                    broadCastCall.onRobotDel();
                    break;
                case 10004:
                case 10005: // share / follow notify
                    // Both types share one handler, and msgType is passed on so the listener can
                    // tell share from follow.
                    broadCastCall.receiveShareFollowMsg(msgType, msgResponse.FromUin);
                    break;
                case 10006: // room announcement update
                    broadCastCall.receiveNewNotice(msgResponse.StudioId, msgResponse.MsgContent);
                    break;
                case 10007: // open substreams
                    broadCastCall.receiveRestoreSubstreams();
                    break;
                case 10008:
                    broadCastCall.receiveBatchMemberInOut((BatchMemberInOutInfo) msgObj);
                    break;
            }
        }
    }
}
