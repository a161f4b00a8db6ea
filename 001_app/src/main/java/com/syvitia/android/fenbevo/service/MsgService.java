/*
 * A long-running Android service that starts the IM core and turns the core's pushed events into
 * notifications, call screens, alarms and live-stream overlays. In onCreate it adds one callback
 * object to each core module and records every module/listener pair, so onDestroy can remove
 * exactly those pairs; it also registers a broadcast receiver and subscribes itself to EventBus
 * for badge and live-stream events. onStartCommand handles the connect and reauth actions sent
 * through the static start helpers and returns START_STICKY. The voice, union and game-room
 * callbacks coordinate through the shared VoipCallPresenter and WarChannelPresenter singletons,
 * reading their started and isCreated flags before they launch or tear down a call.
 */
package com.syvitia.android.fenbevo.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.syvitia.agent.IggAgent;
import com.syvitia.android.fenbevo.analytics.AnalyticsInit;
import com.syvitia.android.fenbevo.notification.NotifyManager;
import com.syvitia.android.fenbevo.receiver.PhoneStateReceiver;
import com.syvitia.android.fenbevo.ui.alarm.AlarmDialogActivity;
import com.syvitia.android.fenbevo.ui.chat.gcm.InstanceIdHelper;
import com.syvitia.android.fenbevo.ui.chat.getui.GetuiHelper;
import com.syvitia.android.fenbevo.ui.chat.voice.VoiceLauncher2;
import com.syvitia.android.fenbevo.ui.chat.voice.call2.VoipCallPresenter;
import com.syvitia.android.fenbevo.ui.chat.warchannel.presenter2.WarChannelPresenter;
import com.syvitia.android.fenbevo.ui.widget.assist.FloatWindowManager;
import com.syvitia.android.fenbevo.utils.BadgeUtils;
import com.syvitia.android.fenbevo.utils.ChatTextUtils;
import com.syvitia.android.fenbevo.utils.FeedbackSubmitter;
import com.syvitia.android.im.core.model.SimpleVoipRoomInfo;
import com.syvitia.android.im.core.model.VoipRoomInfo;
import com.syvitia.android.im.core.model.VoipStatusItem;
import com.syvitia.app.framework.service.ServiceStarter;
import com.syvitia.app.framework.util.NotifyTipManager;
import com.syvitia.app.live.login.LiveLoginHelper;
import com.syvitia.app.live.ui.golive.MessageFloatWindow;
import com.syvitia.app.live.ui.live.FloatWindowVoiceManager;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.callback.CallbackMarker;
import com.syvitia.im.core.callback.chat.ChatCallbackAdapter;
import com.syvitia.im.core.callback.chat.VoipRoomCallbackAdapter;
import com.syvitia.im.core.callback.collection.CollectionItemCallback;
import com.syvitia.im.core.callback.gameroom.GameRoomCallbackAdapter;
import com.syvitia.im.core.callback.notify.NotifyCallbackAdapter;
import com.syvitia.im.core.callback.union.UnionCallbackAdapter;
import com.syvitia.im.core.dao.model.ChatMsg;
import com.syvitia.im.core.dao.model.GameRoomInfo;
import com.syvitia.im.core.dao.model.GameRoomMemberInfo;
import com.syvitia.im.core.dao.model.UnionInfo;
import com.syvitia.im.core.dao.model.UnionMemberInfo;
import com.syvitia.im.core.event.LiveReport;
import com.syvitia.im.core.eventbus.model.LiveFlowEvent;
import com.syvitia.im.core.eventbus.model.RedCnt;
import com.syvitia.im.core.module.ListenerModule;
import com.syvitia.im.core.module.chat.ChatOnlineInfoModel;
import com.syvitia.im.core.module.gameroom.GameRoomModule;
import com.syvitia.im.core.module.live.callback.LiveCallbackAdapter;
import com.syvitia.im.core.module.system.MingleConfig;
import com.syvitia.im.core.module.union.UnionModule;
import com.syvitia.im.core.util.ChatIdUtil;
import com.syvitia.util2.DeviceUtil;
import com.syvitia.util2.LogUtils;
import com.syvitia.util2.ScreenUtil;

import app.call.ChatVoicePresenter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * - 接受IM统一服务器推送的消息
 */
public class MsgService extends Service {

    private boolean pending = false;
    public static int maxPending=3;
    private int counter = 0;
    
    /**
     * Each entry holds exactly two elements: the module at index 0 and its listener at index 1.
     * onDestroy casts them back in that order, so registerListener must keep it. The list is null
     * until onCreate runs.
     */
    private ArrayList<ArrayList<Object>> listenerPairs;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // attachBaseContext runs before onCreate, so the holder is initialized here before
        // onCreate asks it for modules.
        CoreModuleHolder.getInstance().init(getApplicationContext());
    }

    public static void stopService(Context context) {
        Intent intent = new Intent(context, MsgService.class);
        // Stopping the service runs onDestroy, which detaches every listener that onCreate added.
        context.stopService(intent);
    }

    public static void startService(Context context) {
        Intent intent = new Intent(context, MsgService.class);
        // The intent has no action, so onStartCommand does no connect or reauth work for it and
        // only returns START_STICKY.
        ServiceStarter.startService(context, intent);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null makes the service unbindable, so callers reach it only through start
        // intents.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.syvitia.android.fenbevo.in.background");
        // The receiver is registered at runtime and unregistered in onDestroy, so it hears the
        // background broadcast only while the service is alive.
        registerReceiver(backgroundReceiver, filter);

        // The list must exist before the calls below, because registerListener appends to it.
        listenerPairs = new ArrayList<>();
        // The same chatMsgListener instance goes to five chat modules, so its callbacks fire for
        // messages from any of them. Each addition gets its own pair, so each one is removed on
        // destroy.
        registerListener(CoreModuleHolder.getInstance().getChatModule(), chatMsgListener);
        registerListener(CoreModuleHolder.getInstance().getChatRoomModule(), chatMsgListener);
        registerListener(CoreModuleHolder.getInstance().getGroupChatModule(), chatMsgListener);
        registerListener(CoreModuleHolder.getInstance().getUnionChatModule(), chatMsgListener);
        registerListener(CoreModuleHolder.getInstance().getGameRoomChatModule(), chatMsgListener);
        registerListener(CoreModuleHolder.getInstance().getChatNotifyManager(), chatSyncListener);
        registerListener(CoreModuleHolder.getInstance().getAuthModule(), systemListener);
        registerListener(CoreModuleHolder.getInstance().getVideoChatManager(), voipListener);
        registerListener(CoreModuleHolder.getInstance().getUnionModule(), unionListener);
        registerListener(CoreModuleHolder.getInstance().getGameRoomModule(), gameRoomListener);
        registerListener(CoreModuleHolder.getInstance().getLiveModule(), liveListener);
        // A failed registration is ignored, and the service keeps running without its two
        // @Subscribe handlers.
        try {
            EventBus.getDefault().register(this);
        } catch (Exception e) {
        }
    }

    private void registerListener(ListenerModule module, CallbackMarker listener) {
        // The pair is stored before the listener is added, in the index order that onDestroy
        // relies on.
        ArrayList<Object> pair = new ArrayList<>(2);
        pair.add(module);
        pair.add(listener);
        listenerPairs.add(pair);
        module.addListener(listener);
    }

    private CollectionItemCallback chatSyncListener = new CollectionItemCallback() {
        @Override
        public void onItemEvent(int count, String roomId, String msgSource, int unreadMsgCount) {
            // Passes the count, room and source through to the push notifier; the last argument is
            // fixed at 1 rather than taken from unreadMsgCount.
            NotifyManager.getPushNotifier(getApplicationContext()).notifyMessage(count, roomId, msgSource, 1);
        }

        @Override
        public void onItemsChanged(ArrayList<String> chatRooms, ArrayList<ChatMsg> unreadMsgs) {
            Context context = getApplicationContext();
            // Shows one combined unread notice for all changed rooms and their unread messages.
            NotifyManager.getChatNotifier(context).showUnreadNotice(chatRooms, unreadMsgs);
        }
    };

    private NotifyCallbackAdapter systemListener = new NotifyCallbackAdapter() {

        @Override
        public void onLogin(int errcode) {
            // Only errcode 0 is treated as a successful login; any other code does nothing.
            if (errcode == 0) {
                // A failure in retention reporting is swallowed so that it cannot block push
                // registration.
                try {
                    AnalyticsInit.reportDay2Retention();
                } catch (Exception e) {
                }
                // GCM and Getui registration share one try, so an exception from the GCM step
                // skips Getui. The live login below sits outside the try and runs in either case.
                try {
                    // 注册GCM
                    InstanceIdHelper.getInstance(getApplicationContext()).registerGcmOnLogin();

                    // 注册 个推
                    GetuiHelper.getInstance(getApplicationContext()).initPush();
                } catch (Exception e) {
                    LogUtils.error("MsgService", e.getMessage());
                }

                // 直播登录
                LiveLoginHelper.loginToLive(MsgService.this, false, null);
            }
        }

        @Override
        public void onReconnected(int buddyCount) {
            // On reconnect, push registration is repeated, and the live login is then called with
            // true, whereas a fresh login passes false.
            super.onReconnected(buddyCount);

            try {
                // 注册GCM
                InstanceIdHelper.getInstance(getApplicationContext()).registerGcmOnLogin();

                // 注册 个推
                GetuiHelper.getInstance(getApplicationContext()).initPush();
            } catch (Exception e) {
                LogUtils.error("MsgService", e.getMessage());
            }

            // 直播重连
            LiveLoginHelper.loginToLive(MsgService.this, true, null);
        }

        @Override
        public void onGcmSetting(int errCode, String errMsg, int flag, String registrationId) {
            super.onGcmSetting(errCode, errMsg, flag, registrationId);

            InstanceIdHelper instanceIdHelper = InstanceIdHelper.getInstance(getApplicationContext());
            LogUtils.debug("InstanceIdHelper", "gcmSettingBack");
            // The tokenRegistered flag is cleared for every result, including flag values that the
            // switch does not handle.
            instanceIdHelper.tokenRegistered = false;
            final MingleConfig appConfig = MingleConfig.getInstance();
            // Worked cases: flag 2 with errCode 0 stores the registration id and sets
            // gcm_need_notify; flag 2 with any other code removes only gcm_need_notify and keeps a
            // stored id. Flag 3 with errCode 0 removes the stored id. Any other flag only resets
            // tokenRegistered.
            switch (flag) {
                case 2:
                    if (errCode == 0) {
                        appConfig.putString2("gcm_registration_id", registrationId);
                        appConfig.putBoolean2("gcm_need_notify", true);
                    } else {
                        appConfig.remove2("gcm_need_notify");
                    }
                    appConfig.apply();
                    break;
                case 3:
                    if (errCode == 0) {
                        appConfig.remove2("gcm_registration_id");
                        appConfig.apply();
                    }
                    // logoutAfterUnbind runs on every flag-3 result, whether or not the id was
                    // removed.
                    InstanceIdHelper.logoutAfterUnbind(instanceIdHelper.mContext);
                    break;
            }
        }
    };

    private final BroadcastReceiver backgroundReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // The filter registers only this action, and the check repeats it.
            if (intent.getAction().equals("com.syvitia.android.fenbevo.in.background")) {
                //后台超过12小时之后再次启动app，重新上报事件
                long last_background = MingleConfig.getInstance().getLong("live_back", System.currentTimeMillis());
                long current = System.currentTimeMillis();
                // Integer division truncates the result. For example, 13.5 hours is 48,600,000 ms,
                // and dividing by 3,600,000 gives 13, so the event is reported. A gap of 11h59m
                // gives 11, so it is not.
                long diff_hours = (current - last_background) / (3600 * 1000);
                if (diff_hours >= 12) {
                    LiveReport liveReport = new LiveReport();
                    liveReport.action = "back";
                    IggAgent.getInstance().onEvent(liveReport);
                }
            }
        }
    };

    /**
     * One instance serves all five chat modules registered in onCreate.
     */
    private ChatCallbackAdapter chatMsgListener = new ChatCallbackAdapter() {
        @Override
        public void onSecretMsg(ChatMsg chatMsg) {
            if (chatMsg == null) {
                return;
            }
            if (chatMsg.getSecret()) {

                // A notice is shown when neither the chat nor the main screen is on top, or
                // whenever DeviceUtil.is3GOrAbove returns true, whatever screen is showing.
                if (!ChatTextUtils.isChatOrMainOnTop(MsgService.this) || DeviceUtil.is3GOrAbove(MsgService.this)) {
                    NotifyManager.getChatNotifier(MsgService.this).showMessageNotice(chatMsg, false);
                }
            }
        }

        @Override
        public void onSavingVideo(int iMsgId, String strFromUserName, String strUrl, int iSaving, String strFilePath) {
            // Only URLs that are present as keys in ChatTextUtils.savingPaths are copied to the
            // gallery; other finished videos are ignored.
            if (null != ChatTextUtils.savingPaths.get(strUrl)) {
                // 后台下载完成后，自动将视频保存到本地相册
                ChatTextUtils.saveVideoToGallery(MsgService.this, strUrl, strFilePath);

            }
        }

        @Override
        public void onPostLog(String logPath, boolean bSilent) {
            super.onPostLog(logPath, bSilent);
            LogUtils.error("MsgService", "MsgService post log 2");
            // Sends the log as "bug" feedback and passes the silent flag through unchanged.
            FeedbackSubmitter.submitFeedback(MsgService.this, bSilent, 0L, "bug", logPath, null);
        }
    };

    /**
     * 语音好友状态监听
     */
    VoipRoomCallbackAdapter voipListener = new VoipRoomCallbackAdapter() {

        @Override
        public void onRoomInfo(final VoipRoomInfo voipRoomInfo) {
            if (voipRoomInfo != null) {
                // llCreateTime arrives as a string. A non-numeric value throws
                // NumberFormatException here, before any other handling.
                long time = Long.parseLong(voipRoomInfo.llCreateTime);
                boolean final_send = CoreModuleHolder.getInstance().getVideoChatManager().isInviteExpired(time);
                String myName = CoreModuleHolder.getInstance().getAccountModule().getUserName();
                // Everything below runs only when isInviteExpired returns true for the creation
                // time; otherwise the push is dropped.
                if (final_send) {
                    String friendUserName = "";
                    // For room id 0, the friend is the first member whose name differs from the
                    // current user. If no member qualifies, the name stays "".
                    if (voipRoomInfo.iRoomId == 0) {
                        //1v1
                        List<VoipStatusItem> memberList = Arrays.asList(voipRoomInfo.ptMemberStatus);
                        if (memberList != null && memberList.size() > 0) {
                            for (VoipStatusItem item : memberList) {
                                if (!item.pcUsername.equals(myName)) {
                                    friendUserName = item.pcUsername;
                                    break;
                                }
                            }
                        }
                    } else {
                        CoreModuleHolder.getInstance().getChatOnlineInfoModel();
                        // For any other room id, the friend name is derived from the room id
                        // itself rather than from the member list.
                        friendUserName = ChatOnlineInfoModel.toChatIdString(voipRoomInfo.iRoomId);
                    }
                    // The invite message is recorded before the launch decision, so it exists
                    // whether the screen opens, the invite is answered, or only the status is
                    // updated.
                    CoreModuleHolder.getInstance().getVideoChatManager().addInviteMsg(voipRoomInfo.iRoomId, voipRoomInfo.pcRoomKey, time, true, (int) voipRoomInfo.iInviteType, friendUserName, (int) voipRoomInfo.iGroupType);
                    // Below API 14, the invite is answered at once with code 4 and no screen is
                    // launched.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                        CoreModuleHolder.getInstance().getVideoChatManager().answerInvite(voipRoomInfo.iRoomId, 4, voipRoomInfo.pcRoomKey, null);
                    } else if (!VoipCallPresenter.getInstance().started) {
                        Context context = getApplicationContext();
                        if (!VoipCallPresenter.getInstance().started && !PhoneStateReceiver.callInProgress
                                && !WarChannelPresenter.getInstance().isCreated) {
                            VoiceLauncher2.launchVoipRoom(context, voipRoomInfo);
                        } else {
                            if (PhoneStateReceiver.callInProgress || WarChannelPresenter.getInstance().isCreated) {
                                CoreModuleHolder.getInstance().getVideoChatManager().answerInvite(voipRoomInfo.iRoomId, 3, voipRoomInfo.pcRoomKey, null);
                            }
                        }
                    } else {
                        // A call is already started, so the push updates its status instead of
                        // launching a new screen; selfInfo and friendInfo keep the values from the
                        // last member that matched each branch, and lCallerUid is the current
                        // user's iUId, the uid it joins the room's channel with.
                        String selfInfo = null;
                        String friendInfo = null;
                        long lCallerUid = 0;
                        List<VoipStatusItem> memberList = Arrays.asList(voipRoomInfo.ptMemberStatus);
                        if (memberList != null && memberList.size() > 0) {
                            for (VoipStatusItem item : memberList) {
                                if (item.pcUsername.equals(myName)) {
                                    selfInfo = item.pcUsername;
                                    lCallerUid = item.iUId;
                                } else {
                                    friendInfo = item.pcUsername;
                                }
                            }
                        }
                        // selfInfo or friendInfo stay null when no member matches that side, and
                        // lCallerUid then stays 0. The creation time is parsed again from the same
                        // string.
                        VoipCallPresenter.getInstance().onCallStatusPush(voipRoomInfo.iRoomId, selfInfo, friendInfo, (int) voipRoomInfo.iMemberCount, Long.parseLong(voipRoomInfo.llCreateTime), voipRoomInfo.pcRoomKey, voipRoomInfo.pcSdkKey, lCallerUid, (int) voipRoomInfo.iInviteType);
                    }
                }
            }
        }

        @Override
        public void onSimpleRoomCancelled(SimpleVoipRoomInfo simpleRoomInfo) {
            // The call screen's presenter acts only while its call is the one cancelled; the
            // cancel message is updated in every case.
            ChatVoicePresenter.getInstance().onCancelTimeout(simpleRoomInfo.iRoomId, simpleRoomInfo.pcRoomKey);
            CoreModuleHolder.getInstance().getVideoChatManager().updateCancelMsg(simpleRoomInfo.pcRoomKey, 1L, true, (int) simpleRoomInfo.iGroupType);
        }

        @Override
        public void onRoomJson(String player) {
            Gson gson = new Gson();
            if (!VoipCallPresenter.getInstance().started) {
                // The JSON is parsed into a room only when no call is started; while a call is
                // running, the push is ignored.
                VoipRoomInfo voipCallBeanPlayer = gson.fromJson(player, VoipRoomInfo.class);
                VoiceLauncher2.launchVoipRoom(getApplicationContext(), voipCallBeanPlayer);
            }

        }

        @Override
        public void onSimpleRoomSync(SimpleVoipRoomInfo simpleRoomInfo) {
            if (simpleRoomInfo != null) {
                // Room type 3 is routed to the war channel; every other type goes to the call
                // screen's presenter.
                if (simpleRoomInfo.iRoomType == 3) {
                    WarChannelPresenter.getInstance().syncVoipStatus(simpleRoomInfo.iRoomId, simpleRoomInfo.pcRoomKey, false);
                } else {
                    // The call screen's presenter resyncs only when the pushed room is its call
                    ChatVoicePresenter.getInstance().onVoipSync(simpleRoomInfo.iRoomId, simpleRoomInfo.pcRoomKey);
                }
            }
        }

        @Override
        public void onReconnect() {
            // Only one presenter is told about the reconnect, and a started call takes priority
            // over an existing war channel.
            if (VoipCallPresenter.getInstance().started) {
                VoipCallPresenter.getInstance().onNetworkRecovered();
            } else if (WarChannelPresenter.getInstance().isCreated) {
                WarChannelPresenter.getInstance().reconnectIfNeeded();
            }
        }

        @Override
        public void onCallError(int error_code) {
            VoipCallPresenter.getInstance().onCallError(error_code);
        }

        @Override
        public void onCallInterrupt(boolean isAVCall, boolean isNetwork) {
            // The isAVCall value is not passed on; the first argument is always true here. The
            // union alarms below pass false. The war channel is stopped as well.
            VoipCallPresenter.getInstance().onCallInterrupted(true, isNetwork);
            WarChannelPresenter.getInstance().stopChannel();
        }

        @Override
        public void onUserAbort() {
            // A user abort ends both the call and the war channel.
            VoipCallPresenter.getInstance().handleUserAbort();
            WarChannelPresenter.getInstance().stopChannel();
        }

        @Override
        public void onMsgSyncOn(String username) {
            // Sync-on and sync-off differ only in the first argument, false here and true in
            // onMsgSyncOff.
            NotifyManager.getSystemNotifier(getApplicationContext()).notifyWarChannel(false, null, username, true, false, false, false);
        }

        @Override
        public void onMsgSyncOff(String username) {
            NotifyManager.getSystemNotifier(getApplicationContext()).notifyWarChannel(true, null, username, true, false, false, false);
        }
    };

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RedCnt redCnt) {
        // Only action 2000001 refreshes the launcher badge; every other action is ignored.
        switch (redCnt.action) {
            case 2000001:
                BadgeUtils.updateBadge(this);
                break;
            default:
                break;
        }
    }

    /**
     * Two overlays created on first use, the primary one for msgType 0 message notices and the
     * secondary one for msgType 1 gift notices. They are kept across events and reset in
     * onDestroy.
     */
    MessageFloatWindow primaryLiveDialog;
    MessageFloatWindow secondaryLiveDialog;
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LiveFlowEvent liveFlowEvent) {
        int msgType = liveFlowEvent.msgType;
        String nickName = liveFlowEvent.nickName;
        int lv = liveFlowEvent.lv;
        String text = liveFlowEvent.text;
        int type = liveFlowEvent.type;
        // msgType 0 and 1 are gated by their own live-module setting; any other msgType hides both
        // windows.
        if (msgType == 0) {
            boolean val = CoreModuleHolder.getInstance().getLiveModule().isShowMsgNotice();
            if (val) {
                if (primaryLiveDialog == null) {
                    // The first event creates and shows the window at offsets 0 and 30dp. Closing
                    // it records an analytics event and turns the message setting off, so later
                    // events fail the check above.
                    primaryLiveDialog = new MessageFloatWindow(this, new MessageFloatWindow.CloseListener() {
                        @Override
                        public void onCloseClick() {
                            IggAgent.getInstance().onEvent("08010406");
                            CoreModuleHolder.getInstance().getLiveModule().setShowMsgNotice(false);
                            // The reference stays non-null after reset, so if the setting is
                            // enabled again the next event goes to showMessage on this window.
                            primaryLiveDialog.reset();
                        }
                    });
                    primaryLiveDialog.show(nickName, lv, text, type,0, ScreenUtil.dpToPx(30.0F));
                } else {
                    // Later events reuse the existing window and replace only its content.
                    primaryLiveDialog.showMessage(nickName, lv, text, type);
                }
            }
        } else if (msgType == 1) {
            boolean val = CoreModuleHolder.getInstance().getLiveModule().isShowGiftNotice();
            if (val) {
                if (secondaryLiveDialog == null) {
                    // The gift window mirrors the message window but uses the gift setting and its
                    // own close event.
                    secondaryLiveDialog = new MessageFloatWindow(this, new MessageFloatWindow.CloseListener() {
                        @Override
                        public void onCloseClick() {
                            IggAgent.getInstance().onEvent("08010405");
                            CoreModuleHolder.getInstance().getLiveModule().setShowGiftNotice(false);
                            secondaryLiveDialog.reset();
                        }
                    });
                    secondaryLiveDialog.show(nickName, lv, text, type,0, ScreenUtil.dpToPx(30.0F));
                } else {
                    secondaryLiveDialog.showMessage(nickName, lv, text, type);
                }
            }
        } else {
            // Windows are hidden but not discarded, so the next msgType 0 or 1 event goes to
            // showMessage on the existing instance.
            if (secondaryLiveDialog != null) {
                secondaryLiveDialog.hide();
            }
            if (primaryLiveDialog != null) {
                primaryLiveDialog.hide();
            }
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        // A sticky service can be restarted with a null intent; in that case there is no action to
        // handle.
        if (intent == null) {
            return START_STICKY;
        }

        String action = intent.getAction();

        if ("intent_action_connect".equals(action)) {
            // Connecting needs a network, and the module must not already be connected; with no
            // network nothing happens, and the service waits for another connect intent.
            if (DeviceUtil.isNetworkConnected(this)) {
                if (!CoreModuleHolder.getInstance().getSocketConnectModule().isConnected()) {
                    LogUtils.debugLink("onStartCommand INTENT_CONNECT: server not connect, start connect");
                    LogUtils.debug("MsgService", "MsgService , startConnect()");
                    CoreModuleHolder.getInstance().getSocketConnectModule().connectToServer();
                } else {
                    LogUtils.debugLink("onStartCommand INTENT_CONNECT: server was connected");
                }
            }
        } else if ("intent_action_reauth".equals(action)) {
            // Reauth runs unconditionally, with no network or connection check.
            CoreModuleHolder.getInstance().getAuthModule().reauth();
        }
        // Any other action does no work here.
        return START_STICKY;
    }

    /**
     * The app went to the background ("in.background") or came back ("cancel.background").
     */
    public static void enterBackground(Context context) {
        startWithAction(context, "in.background");
    }

    public static void cancelBackground(Context context) {
        startWithAction(context, "cancel.background");
    }

    private static void startWithAction(Context context, String action) {
        // A SecurityException from startService is swallowed, so callers get no sign that the
        // start failed.
        try {
            context.startService(new Intent(context, MsgService.class).setAction(action));
        } catch (SecurityException ex) {
        }
    }

    public static void startReauth(Context context) {
        // Same start pattern as startWithAction, with the reauth action that onStartCommand
        // handles.
        try {
            Intent intent = new Intent(context, MsgService.class);
            intent.setAction("intent_action_reauth");
            context.startService(intent);
        }catch (SecurityException ex){
        }
    }

    @Override
    public void onDestroy() {
        LogUtils.debug("MsgService", "onDestroy");
        super.onDestroy();
        // The null check covers a destroy that happens without onCreate having built the list.
        if (listenerPairs != null) {
            int len = listenerPairs.size();
            // The pairs are removed in registration order, each listener from the module it was
            // added to.
            for (int i = 0; i < len; i++) {
                ArrayList<Object> pair = listenerPairs.get(i);
                ((ListenerModule) pair.get(0)).removeListener((CallbackMarker) pair.get(1));
            }
        }
        if (secondaryLiveDialog != null) {
            secondaryLiveDialog.reset();
        }
        if (primaryLiveDialog != null) {
            primaryLiveDialog.reset();
        }
        // Both unregistrations share one try. If unregisterReceiver throws, for example because
        // the receiver is not registered, the EventBus unregister is skipped.
        try {
            unregisterReceiver(backgroundReceiver);
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
        }
    }

    LiveCallbackAdapter liveListener = new LiveCallbackAdapter() {
        @Override
        public void onSelectionChanged(boolean isInBackground) {
            // The voice overlay is set to status 2 only when the change moves to the background
            // while the window is showing.
            if (isInBackground && FloatWindowVoiceManager.isWindowShowing()) {
                FloatWindowVoiceManager.setViewStatus(2);
            }
        }
    };

    UnionCallbackAdapter unionListener = new UnionCallbackAdapter() {
        @Override
        public void onUnionChanged(int action, String chatRoomName, String actionTime, long time, String notifyTitle, String notifyContent, String timeFormat) {
            Context context = getApplicationContext();
            final String cUserName = CoreModuleHolder.getInstance().getAccountModule().getUserName();
            // Alarms are skipped while a game activity is on top or when no user name is known.
            if (!NotifyTipManager.isTopActivityGame(context) && !TextUtils.isEmpty(cUserName)) {
                UnionModule core = CoreModuleHolder.getInstance().getUnionModule();
                long roomId = ChatIdUtil.parseRoomId(chatRoomName);
                UnionMemberInfo unionMemberInfo = core.findUnionMember(roomId, cUserName);
                // A missing member, or any status with bit 0x4 set, counts as removed. For
                // example, status 5 (binary 101) is removed and status 3 (binary 011) is not.
                boolean isRemoved = unionMemberInfo == null ? true : (unionMemberInfo.getIStatus() & 0x4) != 0;
                if (!isRemoved) {
                    boolean acceptThisTime = true;
                    boolean isInNightAlarmEnabled = CoreModuleHolder.getInstance().getAccountModule().isInNightAlarmEnabled();
                    boolean isNoDisturb = NotifyManager.getChatNotifier(context).isNoDisturb();
                    // No-disturb suppresses the alarm unless the night alarm is enabled. Off means
                    // accept; on with night alarm enabled means accept; on with it disabled means
                    // reject.
                    if (isNoDisturb && !isInNightAlarmEnabled) {
                        acceptThisTime = false;
                    }
                    if (acceptThisTime) {
                        LogUtils.debugLink(" isNoDisturb = " + isNoDisturb + " isInNightAlarmEnabled = " + isInNightAlarmEnabled);
                        // The running call is interrupted and the war channel closed and reset
                        // before the lookup below, so this teardown happens even when no union
                        // info is found and no alarm opens.
                        VoipCallPresenter.getInstance().onCallInterrupted(false, true);
                        WarChannelPresenter.getInstance().closeWarChannel();
                        WarChannelPresenter.getInstance().resetChannel(true);
                        UnionInfo info = core.getUnionByUserName(chatRoomName);
                        if(info != null) {
                            AlarmDialogActivity.launchWarAlarm(MsgService.this, time, chatRoomName, info.getPcChatRoomName(), notifyTitle, notifyContent, timeFormat, false);
                        }
                    }
                }
            }
        }
        @Override
        public void onUnionLoaded() {
            // The same teardown runs here, then the speaker alarm opens. Unlike onUnionChanged,
            // only a null user name is checked, not an empty one.
            if (!NotifyTipManager.isTopActivityGame(getApplicationContext()) && CoreModuleHolder.getInstance().getAccountModule().getUserName() != null) {
                VoipCallPresenter.getInstance().onCallInterrupted(false, true);
                WarChannelPresenter.getInstance().closeWarChannel();
                WarChannelPresenter.getInstance().resetChannel(true);
                AlarmDialogActivity.openSpeakerAlarm(MsgService.this);
            }
        }

        @Override
        public void onMemberStatusChanged(ArrayList<Long> addedMemIds, List<Boolean> removeMemIds) {
            // Only matters while a war channel exists. At the first id equal to the channel's room
            // where the user is no longer in that union, the channel is reset and the loop stops.
            if (WarChannelPresenter.getInstance().isCreated) {
                for (Long roomId : addedMemIds) {
                    if (roomId.longValue() == WarChannelPresenter.getInstance().roomId) {
                        if (!CoreModuleHolder.getInstance().getUnionModule().isInUnion(WarChannelPresenter.getInstance().roomId, CoreModuleHolder.getInstance().getAccountModule().getUserName())) {
                            WarChannelPresenter.getInstance().resetChannel(true);
                            break;
                        }
                    }
                }
            }
            // The superclass call runs after the check, whatever the outcome.
            super.onMemberStatusChanged(addedMemIds, removeMemIds);
        }

        @Override
        public void onNoticeRemoved(String unionId, String noticeId) {
            // The war icon is cleared only on a visible small window of type 1.
            if (FloatWindowManager.isSmallWindowVisible() && FloatWindowManager.getSmallWindowType() == 1) {
                FloatWindowManager.setSmallWindowWarIcon(false);
            }
        }
    };

    GameRoomCallbackAdapter gameRoomListener = new GameRoomCallbackAdapter() {
        @Override
        public void onGameRoomChanged(int action, String chatRoomName, String actionTime, long time, String notifyTitle, String notifyContent, String timeFormat) {
            Context context = getApplicationContext();
            final String cUserName = CoreModuleHolder.getInstance().getAccountModule().getUserName();
            // Mirrors the union flow using the game-room module. The user check is for null only,
            // and the alarm title comes from the game room's group name.
            if (!NotifyTipManager.isTopActivityGame(context) && null != cUserName) {
                GameRoomModule core = CoreModuleHolder.getInstance().getGameRoomModule();
                long serviceId = ChatIdUtil.parseRoomId(chatRoomName);
                GameRoomMemberInfo unionMemberInfo = core.getMemberByUserName(serviceId, cUserName);
                // The same 0x4 status bit decides removal here as in the union flow.
                boolean isRemoved = unionMemberInfo == null ? true : (unionMemberInfo.getIStatus() & 0x4) != 0;
                if (!isRemoved) {
                    boolean acceptThisTime = true;
                    boolean isInNightAlarmEnabled = CoreModuleHolder.getInstance().getAccountModule().isInNightAlarmEnabled();
                    boolean isNoDisturb = NotifyManager.getChatNotifier(context).isNoDisturb();
                    if (isNoDisturb && !isInNightAlarmEnabled) {
                        acceptThisTime = false;
                    }
                    if (acceptThisTime) {
                        // As in the union flow, the call and war channel are torn down before the
                        // room lookup, whether or not an alarm is launched.
                        VoipCallPresenter.getInstance().onCallInterrupted(false, true);
                        WarChannelPresenter.getInstance().closeWarChannel();
                        WarChannelPresenter.getInstance().resetChannel(true);
                        GameRoomInfo info = core.getGameRoomByName(chatRoomName);
                        if(info != null) {
                            AlarmDialogActivity.launchWarAlarm(MsgService.this, time, chatRoomName, info.getTGroupName(), notifyTitle, notifyContent, timeFormat, false);
                        }
                    }
                }
            }
        }
    };
}
