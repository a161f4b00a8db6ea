/*
 * Runs one broadcaster's live session as a process-wide singleton. `create` builds the instance or
 * reuses it and rebinds its view. From there a chain of callbacks runs `intoLiveRoom` → login →
 * optional schedule setup → `getSelfInfo` → `loadRoomInfo` → `getPushStreamRtmpsUrl` → IM connect
 * → `goRoom` → `queryAudience` → `onIntoRoomSuccess`, which leads to `startPushing`, `initLive`
 * and a delayed `PushRecordService` start. When `LiveEvent` 1000004 arrives, the begin report goes
 * out and a 60 s heartbeat is scheduled. While live, IM broadcasts become chat lines, online
 * counts and sounds, and the main-thread handler drives the live-time ticker, the countdown, a
 * delayed reconnect and a batched gift sound. `stopLive` undoes all of this and clears the
 * singleton, so a new session must go through `create` again.
 */
package com.syvitia.app.live.ui.golive.contract.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;

import com.syvitia.android.liveim.jni.JavaCallC;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.SdkManager;
import com.syvitia.app.framework.lm.presenter.PresenterDelegate;
import com.syvitia.app.framework.service.download.task.Mp3DownloadTask;
import com.syvitia.app.framework.service.download.utils.DownloadRequest;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.app.framework.util.image.ImageOptions;
import com.syvitia.app.framework.util.image.DownloadFlags;
import com.syvitia.android.fenbevo.utils.permission.PermissionManager;
import com.syvitia.app.live.broadcast.GoLiveSession;
import com.syvitia.app.live.broadcast.LiveLogManager;
import com.syvitia.app.live.login.LiveErrorHelper;
import com.syvitia.app.live.login.LiveLoginHelper;
import com.syvitia.app.live.ui.golive.contract.GoLiveChatPresenter;
import com.syvitia.app.live.ui.golive.push.PushRecordService;
import com.syvitia.app.live.ui.live.presenter.LiveChatMsgManager;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.eventbus.model.LiveEvent;
import com.syvitia.im.core.eventbus.model.LiveFlowEvent;
import com.syvitia.im.core.eventbus.model.LoginEvent;
import com.syvitia.im.core.module.sticker.StoragePaths;
import com.syvitia.im.core.module.system.model.LocationInfo;
import com.syvitia.im.core.util.ValueUtils;
import com.syvitia.livecore.LiveApiCallBack;
import com.syvitia.livecore.LiveCore;
import com.syvitia.livecore.im.ImBroadCastListener;
import com.syvitia.livecore.im.ImConnectCallBack;
import com.syvitia.livecore.im.bean.base.MsgResponse;
import com.syvitia.livecore.im.bean.model.KickOutUserInfo;
import com.syvitia.livecore.im.bean.model.LiveStatus;
import com.syvitia.livecore.im.bean.respones.BatchMemberInOutInfo;
import com.syvitia.livecore.im.bean.respones.CharmBroadResponse;
import com.syvitia.livecore.im.bean.respones.ClarityResponse;
import com.syvitia.livecore.im.bean.respones.DisableSendMsgResponse;
import com.syvitia.livecore.im.bean.respones.FightGuardBroadResponse;
import com.syvitia.livecore.im.bean.respones.FlyMsgResponse;
import com.syvitia.livecore.im.bean.respones.MeldeLorResponse;
import com.syvitia.livecore.im.bean.respones.GiftBroadResponse;
import com.syvitia.livecore.im.bean.respones.ManagerResponse;
import com.syvitia.livecore.im.bean.respones.Member;
import com.syvitia.livecore.im.bean.respones.SpeedResponse;
import com.syvitia.livecore.im.bean.respones.StartBroadcastResponse;
import com.syvitia.livecore.im.bean.respones.UpGradeResponse;
import com.syvitia.livecore.im.bean.respones.WarmMsgResponse;
import com.syvitia.livecore.model.ChatMsgBean;
import com.syvitia.livecore.model.Gifts;
import com.syvitia.livecore.model.LiveRoomModel;
import com.syvitia.livecore.model.PropsModel;
import com.syvitia.livecore.model.PropsSort;
import com.syvitia.livecore.model.PropsVoice;
import com.syvitia.livecore.model.RequestGoLiveRtmpModel;
import com.syvitia.livecore.model.RoomAudienceModel;
import com.syvitia.livecore.model.UserModel;
import com.syvitia.livecore.util.LiveAccessUtil;
import com.syvitia.livecore.util.SharedPreferencesUtils;
import com.syvitia.rtc.RtcEngineApi;
import com.syvitia.rtc.RtcEngineFactory;
import com.syvitia.util2.DeviceUtil;
import com.syvitia.util2.LogUtils;
import com.syvitia.util2.TimeUtil;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Callable;

import bolts.Continuation;
import bolts.Task;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class GoLivePresenter extends PresenterDelegate implements GoLiveChatPresenter, ImBroadCastListener {
    /**
     * The one shared instance: `create` sets it and `resetInstance` clears it. `stopLive` and the
     * 80120 heartbeat branch only tear down while it is non-null, and both end by clearing it.
     */
    private static volatile GoLivePresenter instance = null;
    public String roomTitle;
    /**
     * Prop categories whose `PropsModel` progress is updated by `Mp3DownloadTask` download events;
     * while it is null those events are ignored.
     */
    private List<PropsSort> propsSorts;
    public String roomId;
    /**
     * True between `onPause` and `onResume`; only while it is true are incoming text and gift
     * messages also mirrored outside the screen, as a `LiveFlowEvent` or a toast depending on
     * `flowMode`.
     */
    private boolean paused;
    /**
     * App id copied from `mLiveRoomModel.agora` in `initLive` and passed to both `initEngine` and
     * `joinAsBroadcaster`.
     */
    private String sdkKey;
    /**
     * Engine created on every `initLive` call: type 1 when `sdkMode` is 1, otherwise type 3.
     * `releaseSdk` and `resetVoipState` call `leaveAndDestroy` on it but keep the reference.
     */
    public RtcEngineApi rtcEngine;
    /**
     * Set only after the login chain succeeds, then passed to the push URL request and to
     * `PushRecordService`; 0 makes `initLive` join with its push-stream flag set to true.
     */
    public int liveType;
    /**
     * Resolution, bitrate and fps used for joining and pushing; if it or its resolution is null,
     * `initLive` creates the engine but never joins.
     */
    public ClarityResponse clarityConfig;
    public String streamUrl;
    /**
     * The anchor's own audience record, looked up by the room's user id right after `goRoom`
     * succeeds.
     */
    RoomAudienceModel currentAudience;
    /**
     * Seconds left on the countdown driven by handler message 101; when it reaches 0 or less, the
     * live ends.
     */
    public int countdownSeconds;
    /**
     * Listener wrapper handed to the engine at init; while it is non-null, `initLive` treats the
     * engine as already set up and only schedules `sdkRefresh`. `resetVoipState` clears it.
     */
    private GoLiveSession sdkListener;
    /**
     * Time of the last network-error toast, in wall-clock milliseconds, used to allow at most one
     * toast every 15 s.
     */
    private long lastNetErrorTime;
    /**
     * Created by `startLiveReport` and cancelled and nulled by `endLive` or the kick-out heartbeat
     * branch, so at most one heartbeat schedule runs at a time.
     */
    private Timer heartbeatTimer;
    /**
     * Base for countdown message 101: each tick is sent at `startTime` + `elapsedSeconds` × 1000.
     * It must therefore be on the `SystemClock.uptimeMillis` scale that
     * `Handler.sendEmptyMessageAtTime` uses.
     */
    public long startTime;
    /**
     * IM credentials stored after `getImInfo`; `goRoom` is only called when the token, `imUin` and
     * `imNick` are all non-empty.
     */
    String imToken;
    /**
     * First set to the member's user id in `getSelfInfo`, then replaced by the IM `iuin`. It is
     * parsed as `long` and as `int` in several handlers, so it must hold a decimal number.
     */
    String imUin;
    String imNick;
    /**
     * Event id from the push URL response; the heartbeat is skipped while it is 0, and it is the
     * id sent in begin, end and heartbeat reports.
     */
    public int sessionId;
    /**
     * Push URLs, each passed through `JavaCallC.CheckUrl`; if a response carries no URLs, the
     * previous list is kept.
     */
    public ArrayList<String> rtmpUrls;
    /**
     * Audience count shown by the view, taken from server statistics on member events and stepped
     * by robot add and delete.
     */
    public int onlineCount;
    private int totalIncome;
    private int balance;
    List<PropsVoice> propsVoices;
    /**
     * Screen-capture intent cached from `view.createShareIntent` on the first `startPushing` and
     * reused when pushing restarts.
     */
    private Intent pushIntent;
    /**
     * Notice setting read from the live module: 0 mirrors paused-time messages as
     * `LiveFlowEvent`s, 1 as toasts, and other values mirror nothing. It is re-read on attach and
     * on event 1000030.
     */
    private int flowMode;
    /**
     * Highest-coin gift received in the current 5 s sound window. It is written on a background
     * task and read on the main thread, both inside `synchronized` on the presenter.
     */
    private Gifts topGift;
    private int agoraUid;
    public boolean floatWindow;
    public LiveRoomModel mLiveRoomModel;
    public int mStudioId;
    public UserModel mUserModel;
    /**
     * Uptime base of the live-time ticker, set by the first `sdkRefresh` to now plus 1000 ms.
     */
    private long ticketStart;
    /**
     * Countdown ticks handled so far; it only schedules the next message 101 on a fixed one-second
     * grid from `startTime`.
     */
    public int elapsedSeconds = 0;
    /**
     * Pending gift bags in arrival order.
     */
    public List<MeldeLorResponse> mMeldeLorList = new ArrayList<>();
    /**
     * Seconds value shown by the live-time ticker: message 100 formats it and then increments it,
     * and `stopTimeTicker` resets it to 0.
     */
    private int countdownTicks = 0;
    /**
     * Number of ticker messages handled; the next message 100 is sent at `ticketStart` + `ticks` ×
     * 1000, so late handling never shifts later ticks.
     */
    private int ticks = 0;
    /**
     * 0 means not chosen yet; `getPushMode` then picks 1 on Lollipop and later, and 2 before that.
     * `resolvePushMode` turns anything but 2 into 2 below Lollipop.
     */
    private int pushMode = 0;
    /**
     * 0 or 1, from the settings config and later from the push URL response. It selects the engine
     * type and decides which `liveListener` callbacks act.
     */
    public int sdkMode = 0;
    /**
     * 0 after `endLive`, 2 on event 1000007, 1 on event 1000011. `startPushing` does nothing while
     * it is 1, and the delayed reconnect only acts while it is 1.
     */
    public int liveStatus = 0;
    public boolean isFirst = true;
    public boolean countdownEnded = false;
    private int statCount = 0;
    public boolean firstFlag = true;
    /**
     * Makes `sdkRefresh` start the ticker and clear the chat only on its first call for this
     * instance.
     */
    private boolean sdkRefreshed = false;
    /**
     * Guards `startLiveReport` so the begin report and heartbeat timer start once. Ending the
     * live, error paths and IM disconnects clear it so the next connect event reports again.
     */
    public boolean reporting = false;
    /**
     * Channel id copied from the room's agora data in `initLive` and used for joining;
     * `resetVoipState` clears it.
     */
    private String roomKey = null;
    private boolean joinedChannel = false;
    private boolean voipActive = false;
    private boolean started = false;
    private boolean cameraSwitched = false;
    private boolean headsetPlugged = false;
    /**
     * Set to true by `sdkRefresh` in `sdkMode` 1, and set back to false by `getSelfInfo` and
     * `resetVoipState`.
     */
    public boolean muted = false;
    /**
     * Consecutive local frame reports with `txQuality` 4 or more; any lower report resets it to 0.
     */
    private int errorCount = 0;
    /**
     * Up to 10 simultaneous streams on the ring audio stream, used for gift and entry sounds.
     * `resetVoipState` releases it at the end of a session.
     */
    SoundPool soundPool = new SoundPool(10, AudioManager.STREAM_RING, 5);
    /**
     * Main-looper handler for message 100 (live-time ticker), 101 (countdown), 1003 (delayed
     * reconnect) and 1004 (gift sound at the end of a 5 s window).
     */
    public Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public final void handleMessage(Message msg) {
            switch (msg.what) {
                case 100:
                    // Ticker step: formats the current count, then schedules the next tick at an
                    // absolute time. For example, with `ticketStart` T, the third tick schedules
                    // the next one for T+3000 even if this one ran late.
                    final String time = TimeUtil.formatSeconds(GoLivePresenter.this.countdownTicks++);
                    GoLivePresenter.this.ticks++;
                    sendEmptyMessageAtTime(100, GoLivePresenter.this.ticketStart + GoLivePresenter.this.ticks * 1000);
                    // The same time string goes to the framework UI delegate, when one is set, and
                    // to the bound view.
                    if (SdkManager.uiDelegate != null) {
                        SdkManager.uiDelegate.updateLiveTime(time);
                    }
                    if (GoLivePresenter.this.view != null) {
                        GoLivePresenter.this.view.onTextReceived(time);
                    }
                    break;
                case 101:
                    // Formats before decrementing, so the view shows the value at the start of the
                    // tick. For example, at 1 it shows 1, the field becomes 0, and `ended` is
                    // true.
                    final String formatSeconds = TimeUtil.formatSeconds(GoLivePresenter.this.countdownSeconds--);
                    GoLivePresenter.this.elapsedSeconds++;
                    sendEmptyMessageAtTime(101, GoLivePresenter.this.startTime + GoLivePresenter.this.elapsedSeconds * 1000);
                    GoLivePresenter presenter = GoLivePresenter.this;
                    boolean ended = GoLivePresenter.this.countdownSeconds <= 0;
                    presenter.countdownEnded = ended;
                    // `stopCountdown` runs after the next message 101 was already queued above, so
                    // its `removeMessages` cancels that pending tick.
                    if (ended) {
                        GoLivePresenter.this.endLive();
                        GoLivePresenter.this.stopCountdown();
                    }
                    if (GoLivePresenter.this.view != null) {
                        GoLivePresenter.this.view.onContinueCountdown(GoLivePresenter.this.countdownEnded, formatSeconds);
                    }
                    return;
                case 1003:
                    LogUtils.debug("GoLiveProfilePresenter", "delayReconnect");
                    // Acts only while live status is 1: with a network it resumes pushing through
                    // `onIntoRoomSuccess`, and without one it shows the error and ends the live.
                    if (GoLivePresenter.this.liveStatus == 1) {
                        if (DeviceUtil.isNetworkConnected(GoLivePresenter.this.getAppContext())) {
                            GoLivePresenter.this.onIntoRoomSuccess();
                            return;
                        }
                        GoLivePresenter.this.showLiveError();
                        GoLivePresenter.this.endLive();
                        return;
                    }
                    break;
                case 1004:
                    // Locked on the presenter because the gift task writes `topGift` from a
                    // background thread.
                    synchronized (GoLivePresenter.this) {
                    if (GoLivePresenter.this.topGift != null) {
                        final int giftId = GoLivePresenter.this.topGift.id;
                        if (CoreModuleHolder.getInstance().getLiveModule().isShowGiftSoundNotice()) {
                            // The sound file is `<sound path>/<voice id>.mp3`, where the voice id
                            // comes from voice type 1 and the gift id; with no matching voice the
                            // id is 0.
                            final String path = StoragePaths.getSoundPath() + File.separator + GoLivePresenter.this.findVoiceId(1, giftId) + ".mp3";
                            try {
                                GoLivePresenter.this.soundPool.load(path, 0);
                                // Plays each sample once, at full volume and normal rate, as soon
                                // as it has loaded.
                                GoLivePresenter.this.soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
                                    @Override
                                    public final void onLoadComplete(final SoundPool soundPool, final int sampleId, final int status) {
                                        soundPool.play(sampleId, 1.0f, 1.0f, 0, 0, 1.0f);
                                    }
                                });
                            }
                            catch (Resources.NotFoundException ex) {
                                ex.printStackTrace();
                            }
                        }
                    }
                    // Cleared under the same lock, so the next matching gift opens a new 5 s
                    // window.
                    GoLivePresenter.this.topGift = null;
                    }
                    return;
            }
        }
    };
    /**
     * Runs on the `Timer` thread and does nothing until a session id has been received.
     */
    private TimerTask heartbeatTask = new TimerTask() {
        @Override
        public final void run() {
            if (GoLivePresenter.this.sessionId != 0) {
                LogUtils.debug("GoLiveProfilePresenter", "GoLiveProfilePresenter HeartBeat");
                LiveCore.getInstance().heartBeat(GoLivePresenter.this.sessionId, GoLivePresenter.this.mStudioId, GoLivePresenter.this.heartbeatCallBack);
            }
        }
    };
    /**
     * Any non-zero code shows an error toast. 80143 stops the live; 80120 hands over to
     * `onDeviceLiveByWeb` and then tears the session down like `stopLive` but without an end
     * report; 80164 posts `LiveEvent` 1000001.
     */
    private LiveApiCallBack<String> heartbeatCallBack = new LiveApiCallBack(getApiRecycler()) {
        @Override
        public final void onResult(final int iCode, final String strErrMsg, final Object data) {
            LogUtils.debug("GoLiveProfilePresenter", "GoLiveProfilePresenter heartBeatCallback:iCode:" + iCode);
            if (iCode != 0) {
                LiveErrorHelper.showErrorToast(iCode, strErrMsg);
                if (iCode == 80143) {
                    GoLivePresenter.this.stopLive();
                    GoLivePresenter.this.stopCountdown();
                    if (GoLivePresenter.this.view != null) {
                        GoLivePresenter.this.view.onStopLive();
                    }
                }
                else if (iCode == 80120) {
                    GoLivePresenter.this.onDeviceLiveByWeb();
                    LogUtils.error("GoLiveProfilePresenter", "kickOut");
                    // The teardown runs only while a singleton exists, and it ends by clearing it
                    // with `resetInstance`.
                    if (GoLivePresenter.instance != null) {
                        GoLivePresenter.this.unregisterEventBus();
                        GoLivePresenter.this.cancelDelayReconnect();
                        GoLivePresenter.this.liveStatus = 0;
                        GoLivePresenter.this.stopCountdown();
                        GoLivePresenter.this.stopTimeTicker();
                        LiveCore.getInstance().disConnect(true);
                        LiveCore.getInstance().finishIM(GoLivePresenter.this);
                        LiveCore.getInstance().removeBroadCastListener(GoLivePresenter.this);
                        if (GoLivePresenter.this.heartbeatTimer != null) {
                            GoLivePresenter.this.heartbeatTimer.cancel();
                            GoLivePresenter.this.heartbeatTimer = null;
                        }
                        GoLivePresenter.this.releaseSdk();
                        SharedPreferencesUtils.saveGoLiveHistoryTime(GoLivePresenter.this.getAppContext(), 0L);
                        if (GoLivePresenter.this.view != null) {
                            GoLivePresenter.this.view.onLiveStarted();
                        }
                        logSessionEnd();
                        resetInstance();
                        GoLivePresenter.this.resetVoipState();
                    }
                }
                else if (iCode == 80164) {
                    final LiveEvent liveEvent = new LiveEvent(1000001);
                    EventBus.getDefault().post(liveEvent);
                }
            }
        }
    };
    /**
     * Engine callbacks, passed to the engine inside the `GoLiveSession` that `initLive` builds.
     */
    LiveEventListener liveListener = new LiveEventListener() {
        @Override
        public final void onSdkError(final int err) {
            // In `sdkMode` 0, error 14 shows the network toast at most once every 15000 ms. Errors
            // at 0 s, 5 s and 16 s toast at 0 s and 16 s; the first error always toasts because
            // the last time starts at 0.
            if (GoLivePresenter.this.sdkMode == 0 && err == 14 && System.currentTimeMillis() - GoLivePresenter.this.lastNetErrorTime > 15000L) {
                GoLivePresenter.this.lastNetErrorTime = System.currentTimeMillis();
                ToastUtil.showResToast(R.string.chat_voicesim_txt_neterrortips);
            }
            // In `sdkMode` 0, error code 0 stops the whole live and refreshes the view.
            if (GoLivePresenter.this.sdkMode == 0 && err == 0) {
                GoLivePresenter.this.stopLive();
                if (GoLivePresenter.this.view != null) {
                    GoLivePresenter.this.view.onChatRefresh();
                }
            }
        }
        
        @Override
        public final void onUserOffline(final int uid, final int reason) {
            LogUtils.debug("GoLiveProfilePresenter", "GoLiveProfilePresenter eventUserOff:uid:" + uid + " reason:" + reason);
        }
        
        @Override
        public final void onNetworkRecovered() {
            // In `sdkMode` 1, this callback ends the live with the error display.
            if (GoLivePresenter.this.sdkMode == 1) {
                GoLivePresenter.this.showLiveError();
                GoLivePresenter.this.stopLive();
            }
        }
        
        @Override
        public final void onSdkRefresh() {
            // Waits 2 s, then runs `sdkRefresh` on the background executor rather than on the main
            // thread.
            Task.delay(2000L).continueWith(new Continuation<Void, Object>() {
                @Override
                public final Object then(final Task<Void> task) {
                    GoLivePresenter.this.sdkRefresh();
                    return null;
                }
            }, Task.BACKGROUND_EXECUTOR, null);
        }
        
        @Override
        public final void onFrameStat(final int uid, final int txQuality, final int rxQuality) {
            // Only reports for uid 0 are counted. Five consecutive reports at quality 4 or more,
            // for example 4, 5, 4, 6, 4, post `LiveEvent` 1000002 on the fifth and on every later
            // bad one, and that event stops the live.
            if (uid == 0) {
                if (txQuality >= 4) {
                    ++GoLivePresenter.this.errorCount;
                    if (GoLivePresenter.this.errorCount > 4) {
                        EventBus.getDefault().post(new LiveEvent(1000002));
                    }
                }
                else {
                    GoLivePresenter.this.errorCount = 0;
                }
            }
        }
    };
    /**
     * Cleared by `onDestroy` while the session may keep running, so every callback checks it for
     * null.
     */
    public GoLiveChatView view;
    LiveChatMsgManager mChatListUtils;
    
    /**
     * Used by `create`; the chat manager is built with `playback` true.
     */
    private GoLivePresenter(final GoLiveChatView goLiveChatPresenter) {
        this(goLiveChatPresenter, true);
    }
    
    private GoLivePresenter() {
        this(null, false);
    }
    
    /**
     * Hooks the instance into `LiveCore` broadcasts and `EventBus` as soon as it is built, and
     * routes flushed chat batches to the view when one is bound.
     */
    private GoLivePresenter(final GoLiveChatView view, final boolean playback) {
        this.view = view;
        LiveCore.getInstance().addBroadCastCall(this);
        LiveCore.getInstance().finishIM(this);
        EventBus.getDefault().register(this);
        this.mChatListUtils = new LiveChatMsgManager(getAppContext(), playback);
        this.mChatListUtils.listener = new LiveChatMsgManager.ChatListener() {
            @Override
            public final void onMessagesFlushed(final boolean hasHistory, final List<ChatMsgBean> chatMsgBeans) {
                if (GoLivePresenter.this.view != null) {
                    GoLivePresenter.this.view.onChatMsgs(chatMsgBeans);
                }
            }
            
            @Override
            public final void onUserClicked(final int uid) {
            }
        };
    }
    
    /**
     * Returns the existing instance if there is one, always swapping in the given view; only the
     * first call builds a new instance.
     */
    public static GoLivePresenter create(final GoLiveChatView view) {
        if (GoLivePresenter.instance == null) {
            GoLivePresenter.instance = new GoLivePresenter(view);
        }
        GoLivePresenter.instance.view = view;
        return GoLivePresenter.instance;
    }
    
    /**
     * Null outside a session and after `stopLive` or the kick-out teardown.
     */
    public static GoLivePresenter getInstance() {
        return GoLivePresenter.instance;
    }
    
    public static boolean isActive() {
        return GoLivePresenter.instance != null;
    }
    
    /**
     * Reads the notice setting when attached, so paused-time mirroring uses the current choice.
     */
    @Override
    public final void attach(final Activity activity, final Bundle bundle) {
        super.attach(activity, bundle);
        this.refreshFlowMode();
    }
    
    /**
     * Drops only the view; the live, timers and IM listener keep running without UI.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        LogUtils.debug("GoLiveProfilePresenter", "GoLiveProfilePresenter onDestroy");
        this.view = null;
    }
    
    /**
     * Back in the foreground, mirroring stops; in notice mode 0 it also posts `LiveFlowEvent` 2,
     * as `unregisterEventBus` does.
     */
    @Override
    public final void onResume() {
        super.onResume();
        this.paused = false;
        if (this.flowMode == 0) {
            EventBus.getDefault().post(new LiveFlowEvent(2));
        }
    }
    
    @Override
    public final void onPause() {
        super.onPause();
        this.paused = true;
    }
    
    /**
     * A kick-out login event stops the live on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEventMainThread(final LoginEvent loginEvent) {
        switch (loginEvent) {
            case KICK_OUT: {
                this.stopLive();
                break;
            }
            default: {
                break;
            }
        }
    }
    
    /**
     * Only `Mp3DownloadTask` events count. A prop matches when the image service URL plus its
     * `androidsrc` equals the request URL; for example, a prefix ending in "/" plus "a.mp3"
     * matches ".../a.mp3". Type 0 stores the file size, cut to `int`, as progress, and type 1 sets
     * progress to 100.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEventMainThread(final DownloadRequest downloadRequest) {
        if (Mp3DownloadTask.class.equals(downloadRequest.taskClass) && this.propsSorts != null) {
            final String imgServiceUrl = SharedPreferencesUtils.getImgServiceUrl(this.getAppContext());
            final String url = downloadRequest.url;
            final List<PropsSort> propsSorts = new ArrayList<PropsSort>();
            switch (downloadRequest.type) {
                case 0: {
                    for (final PropsSort propsSort : this.propsSorts) {
                        if (propsSort.props != null && propsSort.props.size() > 0) {
                            for (final PropsModel propsModel : propsSort.props) {
                                if (propsModel != null && !TextUtils.isEmpty((CharSequence)propsModel.androidsrc) && (imgServiceUrl + propsModel.androidsrc).equals(url)) {
                                    propsModel.progress = (int)downloadRequest.fileSize;
                                }
                            }
                        }
                        // Every category is copied into a new list whether or not it matched, so
                        // only the field's reference changes; the prop objects are updated in
                        // place.
                        propsSorts.add(propsSort);
                    }
                    this.propsSorts = propsSorts;
                    break;
                }
                case 1: {
                    for (final PropsSort propsSort2 : this.propsSorts) {
                        if (propsSort2.props != null && propsSort2.props.size() > 0) {
                            for (final PropsModel propsModel2 : propsSort2.props) {
                                if (propsModel2 != null && !TextUtils.isEmpty((CharSequence)propsModel2.androidsrc) && (imgServiceUrl + propsModel2.androidsrc).equals(url)) {
                                    propsModel2.progress = 100;
                                }
                            }
                        }
                        propsSorts.add(propsSort2);
                    }
                    this.propsSorts = propsSorts;
                    if (this.view != null && url != null) {
                    }
                    break;
                }
                default: {
                    break;
                }
            }
        }
    }
    
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEventMainThread(final LiveEvent liveEvent) {
        // Status changes from `EventBus`, handled on the main thread.
        switch (liveEvent.action) {
            case 1000001:
            case 1000006: {
                // Any error text is written to the live log before the view refreshes.
                if (!TextUtils.isEmpty((CharSequence)liveEvent.error)) {
                    final String error = liveEvent.error;
                    LiveLogManager.getInstance().log(error, false);
                }
                if (this.view != null) {
                    this.view.onChatRefresh();
                }
                break;
            }
            case 1000002: {
                // Stops the live; the low-network toast shows only when no view is bound.
                this.stopLive();
                if (this.view != null) {
                    this.view.onChatRefresh();
                    break;
                }
                ToastUtil.showDurationToast(R.string.network_low_close_tip, 1);
                break;
            }
            case 1000004: {
                // The push connected: the stream parameters are logged, then the begin report and
                // heartbeat start, only once per reporting cycle.
                LogUtils.debug("GoLiveProfilePresenter", "GoLiveProfilePresenter RTMP_CONNECT_SUCCESS:");
                this.logSessionStats(liveEvent.bit, liveEvent.fps, liveEvent.width, liveEvent.height, liveEvent.gop, liveEvent.currentLink, false);
                this.startLiveReport();
                break;
            }
            case 1000005: {
                // Clearing `reporting` before stopping lets a later connect event send a fresh
                // begin report.
                LogUtils.error("GoLiveProfilePresenter", "reconnect  FRAME_LOW_EXCEPTION");
                if (this.view != null) {
                    this.view.onStartLive();
                    this.view.onShareEnd();
                }
                this.reporting = false;
                this.stopLive();
                break;
            }
            case 1000007: {
                if (this.view != null) {
                    // Sets status 2 and tells the view; event 1000011 below sets status 1.
                    this.view.onLiveStatusChanged(2);
                }
                this.liveStatus = 2;
                break;
            }
            case 1000010: {
                this.showLiveError();
                this.stopLive();
                break;
            }
            case 1000011: {
                LogUtils.error("GoLiveProfilePresenter", "reconnect  FRAME_CONTINUE");
                if (this.view != null) {
                    this.view.onLiveStatusChanged(1);
                }
                this.liveStatus = 1;
                break;
            }
            case 1000030: {
                // Re-reads the notice setting after it changes.
                this.refreshFlowMode();
                break;
            }
            case 1000040: {
                final boolean isSend = liveEvent.isSend;
                // Duration is converted from milliseconds to whole seconds, so 125000 ms logs 125.
                final String statsLine = " drop frames:0,total frames:" + liveEvent.totalFrameCount + ",send frames:" + liveEvent.totalFrameCount + ",reconnected:" + liveEvent.reconnectCount + ",duration:" + liveEvent.durationTime / 1000L;
                LiveLogManager.getInstance().log(statsLine, isSend);
                // Every fifth stats event (5, 10, 15…) also sends the collected log.
                if (++this.statCount % 5 == 0) {
                    LiveLogManager.getInstance().sendLog(true);
                }
                break;
            }
            default: {
                break;
            }
        }
    }
    
    /**
     * Mirroring of paused-time messages depends on this value.
     */
    private void refreshFlowMode() {
        this.flowMode = CoreModuleHolder.getInstance().getLiveModule().getNoticeSetting();
    }
    
    /**
     * Logs in first. With `floatWindow` set, it refreshes the SDK mode from the settings config
     * and, only when both title and tag id are non-empty, sets the schedule before going on to
     * `getSelfInfo`; otherwise the chain stops there. Without `floatWindow`, it goes straight to
     * `getSelfInfo`.
     */
    public final void intoLiveRoom(final String tagId, final String title, final String description, final int type) {
        LogUtils.error("GoLiveProfilePresenter", "GoLiveProfilePresenter intoLiveRoom");
        LiveLoginHelper.loginWithCallback(this.getAppContext(), false, new LiveLoginHelper.LoginCallback() {
            @Override
            public final void onLoginSuccess() {
                LogUtils.error("GoLiveProfilePresenter", "GoLiveProfilePresenter goLiveSetting:tagid:" + tagId + " title:" + title + " isFloat:" + GoLivePresenter.this.floatWindow);
                if (GoLivePresenter.this.floatWindow) {
                    // Read once before the request and again after a successful reply, so the mode
                    // set there is the one used for the schedule.
                    GoLivePresenter.this.sdkMode = LiveCore.getInstance().getSettingConfig();
                    LiveCore.getInstance().settingConfig(new LiveApiCallBack(GoLivePresenter.this.getApiRecycler()) {
                        @Override
                        public final void onResult(final int code, final String msg, final Object data) {
                            final Map map = (Map)data;
                            LogUtils.error("GoLiveProfilePresenter", "GoLiveProfilePresenter getSettingConfig:code:" + code);
                            if (code == 0) {
                                if (map != null) {
                                    GoLivePresenter.this.sdkMode = LiveCore.getInstance().getSettingConfig();
                                    LogUtils.error("GoLiveProfilePresenter", "GoLiveProfilePresenter getSettingConfig:mSdkMode:" + GoLivePresenter.this.sdkMode);
                                    if (!TextUtils.isEmpty((CharSequence)title) && !TextUtils.isEmpty((CharSequence)tagId)) {
                                        LiveCore.getInstance().setSchedule(0L, title, description, tagId, GoLivePresenter.this.sdkMode, new LiveApiCallBack(GoLivePresenter.this.getApiRecycler()) {
                                            @Override
                                            public final void onResult(final int code, final String msg, final Object data) {
                                                LogUtils.error("GoLiveProfilePresenter", "GoLiveProfilePresenter goLiveSetting:Code:" + code);
                                                if (code == 0) {
                                                    // `liveType` is only set once the schedule call
                                                    // succeeds, so a failed attempt leaves the previous
                                                    // type in place.
                                                    GoLivePresenter.this.liveType = type;
                                                    GoLivePresenter.this.getSelfInfo();
                                                }
                                                else if (GoLivePresenter.this.view != null) {
                                                    if (!TextUtils.isEmpty((CharSequence)msg)) {
                                                        ToastUtil.showTextToast(msg);
                                                    }
                                                    // Each failure in the start chain shows the server
                                                    // text, if any, and calls `view.onShareStart`.
                                                    GoLivePresenter.this.view.onShareStart();
                                                }
                                            }
                                        });
                                    }
                                }
                            }
                            else {
                                LiveErrorHelper.showErrorToast(code, msg);
                            }
                        }
                    });
                    return;
                }
                GoLivePresenter.this.liveType = type;
                GoLivePresenter.this.getSelfInfo();
            }
            
            @Override
            public final void onLoginFailure() {
                if (GoLivePresenter.this.view != null) {
                    ToastUtil.showResToast(R.string.live_errorcode_509);
                    GoLivePresenter.this.view.onShareStart();
                }
            }
        }, this.getApiRecycler());
    }
    
    /**
     * Requests member information with id 0. On success it fills the balance, studio id and a
     * provisional `imUin`, then continues with `loadRoomInfo`; a success without data ends the
     * chain silently.
     */
    final void getSelfInfo() {
        LogUtils.error("GoLiveProfilePresenter", "GoLiveProfilePresenter getSelfInfo");
        LiveCore.getInstance().getMemberInformation(0, new LiveApiCallBack(this.getApiRecycler()) {
            @Override
            public final void onResult(final int code, final String msg, final Object data) {
                final UserModel userModel = (UserModel)data;
                LogUtils.error("GoLiveProfilePresenter", "GoLiveProfilePresenter getSelfInfo:Code:" + code);
                if (code == 0) {
                    if (userModel != null) {
                        GoLivePresenter.this.muted = false;
                        GoLivePresenter.this.mUserModel = userModel;
                        GoLivePresenter.this.balance = userModel.balance;
                        GoLivePresenter.this.mStudioId = GoLivePresenter.this.mUserModel.studioid;
                        GoLivePresenter.this.imUin = String.valueOf(GoLivePresenter.this.mUserModel.userid);
                        GoLivePresenter.this.loadRoomInfo();
                    }
                }
                else if (GoLivePresenter.this.view != null) {
                    if (!TextUtils.isEmpty((CharSequence)msg)) {
                        ToastUtil.showTextToast(msg);
                    }
                    GoLivePresenter.this.view.onShareStart();
                }
            }
        });
    }
    
    /**
     * Needs `isReadyToUse(true)`, otherwise only `onShareStart` is called. On success it primes
     * the live log with context, uid and event id, shares the room with the chat manager and
     * either restarts a room that is still online or requests push URLs directly.
     */
    public final void loadRoomInfo() {
        LogUtils.error("GoLiveProfilePresenter", "GoLiveProfilePresenter loadRoomInfo");
        if (this.isReadyToUse(true)) {
            LiveCore.getInstance().getLiveRoomInfo(this.mStudioId, new LiveApiCallBack(this.getApiRecycler()) {
                @Override
                public final void onResult(final int code, final String msg, final Object data) {
                    final LiveRoomModel liveRoomModel = (LiveRoomModel)data;
                    LogUtils.error("GoLiveProfilePresenter", "GoLiveProfilePresenter loadRoomInfo:Code:" + code);
                    if (code == 0) {
                        GoLivePresenter.this.mLiveRoomModel = liveRoomModel;
                        LogUtils.error("获取房间信息得到的im.token", (GoLivePresenter.this.mLiveRoomModel != null && GoLivePresenter.this.mLiveRoomModel.im != null && !TextUtils.isEmpty((CharSequence)GoLivePresenter.this.mLiveRoomModel.im.token)) ? "present" : "missing");
                        if (GoLivePresenter.this.mLiveRoomModel != null) {
                            LogUtils.error("GoLiveProfilePresenter", "loadRoomInfo: studioid:" + GoLivePresenter.this.mLiveRoomModel.studioid);
                            final LiveLogManager logManager = LiveLogManager.getInstance();
                            final Context context = GoLivePresenter.this.getAppContext();
                            final String uid = GoLivePresenter.this.imUin;
                            final int eventId = GoLivePresenter.this.mLiveRoomModel.eventid;
                            logManager.mContext = context;
                            logManager.uid = uid;
                            logManager.sessionId = eventId;
                            // Clears earlier log lines so the log for this session starts empty.
                            logManager.logLines.clear();
                            GoLivePresenter.this.mChatListUtils.liveRoomModel = GoLivePresenter.this.mLiveRoomModel;
                            GoLivePresenter.this.totalIncome = liveRoomModel.totalincome;
                            if (GoLivePresenter.this.view != null) {
                                GoLivePresenter.this.view.onRoomUpdated(GoLivePresenter.this.mLiveRoomModel);
                            }
                            // A room that is still online first gets push URLs to learn its event
                            // id, reports that event as ended, and only then asks for URLs for a
                            // new session.
                            if (GoLivePresenter.this.mLiveRoomModel.isOnline()) {
                                final GoLivePresenter presenter = GoLivePresenter.this;
                                final int restartType = GoLivePresenter.this.liveType;
                                LogUtils.error("GoLiveProfilePresenter", "GoLiveProfilePresenter restartLive");
                                LiveCore.getInstance().getPushStreamRtmpsUrl(restartType, new LiveApiCallBack(presenter.getApiRecycler()) {
                                    @Override
                                    public final void onResult(final int code, final String msg, final Object data) {
                                        final RequestGoLiveRtmpModel requestGoLiveRtmpModel = (RequestGoLiveRtmpModel)data;
                                        LogUtils.error("GoLiveProfilePresenter", "GoLiveProfilePresenter restartLive:Code:" + code);
                                        if (code == 0) {
                                            presenter.sessionId = requestGoLiveRtmpModel.getEventid();
                                            if (requestGoLiveRtmpModel.getAgora() != null && presenter.mLiveRoomModel != null) {
                                                presenter.mLiveRoomModel.agora.appid = requestGoLiveRtmpModel.getAgora().appid;
                                                presenter.mLiveRoomModel.agora.channelid = requestGoLiveRtmpModel.getAgora().channelid;
                                                presenter.mLiveRoomModel.agora.uid = requestGoLiveRtmpModel.getAgora().uid;
                                            }
                                            final int currentType = presenter.liveType;
                                            // The end report is sent for the old event id; only on
                                            // success does `getPushStreamRtmpsUrl` start the new
                                            // one.
                                            LiveCore.getInstance().reportLiveEnd(presenter.sessionId, new LiveApiCallBack(presenter.getApiRecycler()) {
                                                @Override
                                                public final void onResult(final int code, final String msg, final Object data) {
                                                    if (code == 0) {
                                                        presenter.getPushStreamRtmpsUrl(currentType);
                                                    }
                                                    else if (!TextUtils.isEmpty((CharSequence)msg)) {
                                                        ToastUtil.showTextToast(msg);
                                                    }
                                                }
                                            });
                                        }
                                        else {
                                            if (presenter.view != null) {
                                                if (!TextUtils.isEmpty((CharSequence)msg)) {
                                                    ToastUtil.showTextToast(msg);
                                                }
                                                presenter.view.onShareStart();
                                            }
                                        }
                                    }
                                });
                                return;
                            }
                            GoLivePresenter.this.getPushStreamRtmpsUrl(GoLivePresenter.this.liveType);
                        }
                    }
                    else if (GoLivePresenter.this.view != null) {
                        if (!TextUtils.isEmpty((CharSequence)msg)) {
                            ToastUtil.showTextToast(msg);
                        }
                        GoLivePresenter.this.view.onShareStart();
                    }
                }
            });
            return;
        }
        if (this.view != null) {
            this.view.onShareStart();
        }
    }
    
    /**
     * Stores the new session id, the server's SDK mode and the agora ids, then connects IM,
     * fetches the IM credentials and joins the room. After a successful join it runs the speed
     * test and the anchor lookup, which leads to `onIntoRoomSuccess`.
     */
    public final void getPushStreamRtmpsUrl(final int liveType) {
        LogUtils.error("GoLiveProfilePresenter", "GoLiveProfilePresenter getPushStreamRtmpsUrl:");
        LiveCore.getInstance().getPushStreamRtmpsUrl(liveType, new LiveApiCallBack(this.getApiRecycler()) {
            @Override
            public final void onResult(final int code, final String msg, final Object data) {
                final RequestGoLiveRtmpModel requestGoLiveRtmpModel = (RequestGoLiveRtmpModel)data;
                LogUtils.error("GoLiveProfilePresenter", "GoLiveProfilePresenter getPushStreamRtmpsUrl:Code:" + code);
                if (code == 0) {
                    GoLivePresenter.this.sessionId = requestGoLiveRtmpModel.getEventid();
                    // The server's SDK type replaces any mode read from settings earlier in the
                    // chain.
                    GoLivePresenter.this.sdkMode = requestGoLiveRtmpModel.getSdk_type();
                    if (requestGoLiveRtmpModel.getAgora() != null && GoLivePresenter.this.mLiveRoomModel != null) {
                        GoLivePresenter.this.mLiveRoomModel.agora.appid = requestGoLiveRtmpModel.getAgora().appid;
                        GoLivePresenter.this.mLiveRoomModel.agora.channelid = requestGoLiveRtmpModel.getAgora().channelid;
                        GoLivePresenter.this.mLiveRoomModel.agora.uid = requestGoLiveRtmpModel.getAgora().uid;
                    }
                    final List<String> rtmps = requestGoLiveRtmpModel.getRtmps();
                    // The URL list is only rebuilt when the response has URLs; an empty or missing
                    // list leaves `rtmpUrls` unchanged.
                    if (rtmps != null && rtmps.size() > 0) {
                        GoLivePresenter.this.rtmpUrls = new ArrayList<String>();
                        for (final String s2 : rtmps) {
                            GoLivePresenter.this.rtmpUrls.add(JavaCallC.CheckUrl(s2));
                            LogUtils.error("GoLiveProfilePresenter", "Url:" + JavaCallC.CheckUrl(s2));
                        }
                    }
                    final GoLivePresenter presenter = GoLivePresenter.this;
                    LogUtils.error("GoLiveProfilePresenter", "GoLiveProfilePresenter connectIm");
                    LiveCore.getInstance().autoConnectIm(new ImConnectCallBack() {
                        @Override
                        public final void onConnectSuccess() {
                            LiveCore.getInstance().getImInfo(new LiveApiCallBack(presenter.getApiRecycler()) {
                                @Override
                                public final void onResult(final int code, final String msg, final Object data) {
                                    final LiveRoomModel.Im im = (LiveRoomModel.Im)data;
                                    LogUtils.error("GoLiveProfilePresenter", "GoLiveProfilePresenter connectIm:Code:" + code);
                                    if (code == 0) {
                                        presenter.imToken = im.token;
                                        presenter.imUin = im.iuin;
                                        presenter.imNick = im.nick;
                                        if (presenter.mLiveRoomModel != null) {
                                            presenter.mLiveRoomModel.im = im;
                                        }
                                        LogUtils.error("GoLiveProfilePresenter", "GoLiveProfilePresenter intoRoom");
                                        // `goRoom` needs a non-zero studio id and non-empty nick,
                                        // uin and token; if any is missing the chain stops without
                                        // notice. `imUin` must parse as a `long` here.
                                        if (presenter.mStudioId != 0 && !TextUtils.isEmpty((CharSequence)presenter.imNick) && !TextUtils.isEmpty((CharSequence)presenter.imUin) && !TextUtils.isEmpty((CharSequence)presenter.imToken)) {
                                            LiveCore.getInstance().goRoom(presenter.mStudioId, 0, presenter.imNick, "", presenter.imToken, Long.parseLong(presenter.imUin), new ResultCallback(presenter.getApiRecycler()) {
                                                @Override
                                                public final void onResult(final int code, final Object data) {
                                                    LogUtils.error("GoLiveProfilePresenter", "GoLiveProfilePresenter intoRoomResult code : " + code);
                                                    if (code == 0) {
                                                        // After the join: run the speed test (whose results
                                                        // are only logged), load the anchor's own audience
                                                        // record, start temporary member management and
                                                        // begin pushing.
                                                        presenter.startSpeedTest();
                                                        LogUtils.error("GoLiveProfilePresenter", "GoLiveProfilePresenter getRoomMember");
                                                        presenter.queryAudience(presenter.mLiveRoomModel.userid, new AudienceCallback() {
                                                            @Override
                                                            public final void onAudienceLoaded(final RoomAudienceModel currentAudience) {
                                                                presenter.currentAudience = currentAudience;
                                                                LiveCore.getInstance().startTempMemberManage(ValueUtils.parseLong(presenter.imUin), presenter.mLiveRoomModel.userid);
                                                                presenter.onIntoRoomSuccess();
                                                            }
                                                        });
                                                    }
                                                    else if (presenter.view != null) {
                                                        LiveErrorHelper.showErrorToast(code, null);
                                                        presenter.view.onShareStart();
                                                    }
                                                }
                                            });
                                        }
                                    }
                                    else {
                                        LiveErrorHelper.showErrorToast(code, msg);
                                        if (presenter.view != null) {
                                            presenter.view.onShareStart();
                                        }
                                    }
                                }
                            });
                        }
                        
                        @Override
                        public final void onConnectFail(final int code, final String msg) {
                            // A connect failure or disconnect updates the view and clears
                            // `reporting`, so the next successful connect sends the begin report
                            // again.
                            LogUtils.error("GoLiveProfilePresenter", "GoLiveProfilePresenter connectIm:onConnectFail:" + msg);
                            if (presenter.view != null) {
                                presenter.view.onStartLive();
                            }
                            presenter.reporting = false;
                        }
                        
                        @Override
                        public final void disconnect(final int code, final String msg) {
                            LogUtils.error("GoLiveProfilePresenter", "GoLiveProfilePresenter connectIm:disconnect:" + msg);
                            if (presenter.view != null) {
                                presenter.view.onStartLive();
                            }
                            presenter.reporting = false;
                        }
                    });
                }
                else if (GoLivePresenter.this.view != null) {
                    if (!TextUtils.isEmpty((CharSequence)msg)) {
                        ToastUtil.showTextToast(msg);
                    }
                    GoLivePresenter.this.view.onShareStart();
                }
            }
        });
    }
    
    /**
     * Mode 1 starts screen pushing as a reconnect; mode 2 only records the mode, which tells the
     * view only if the mode changed.
     */
    public final void onIntoRoomSuccess() {
        LogUtils.error("GoLiveProfilePresenter", "onIntoRoomSuccess");
        final int pushMode = this.getPushMode();
        if (pushMode == 1) {
            this.startPushing(true);
        }
        else if (pushMode == 2) {
            this.setPushMode(2, false);
        }
    }
    
    /**
     * Returns true if the engine joined, or if an engine listener already existed, in which case
     * `sdkRefresh` is scheduled for 1 s later. Returns false with no room model, no engine, or no
     * clarity resolution. A new engine object is created on every call.
     */
    public final boolean initLive() {
        boolean initialized = false;
        if (this.mLiveRoomModel != null) {
            if (this.sdkMode == 1) {
                this.rtcEngine = RtcEngineFactory.createEngine(1);
            }
            else {
                this.rtcEngine = RtcEngineFactory.createEngine(3);
            }
            if (this.rtcEngine != null) {
                if (this.mLiveRoomModel.agora != null) {
                    this.roomKey = this.mLiveRoomModel.agora.channelid;
                    this.sdkKey = this.mLiveRoomModel.agora.appid;
                    this.agoraUid = this.mLiveRoomModel.agora.uid;
                    LogUtils.debug("GoLiveProfilePresenter", "GoLiveProfilePresenter onIniLive:mRoomKey:" + this.roomKey + " mSdkKey:" + this.sdkKey);
                }
                if (this.sdkListener == null) {
                    // The listener is made only once per session, so only the first call
                    // initialises and joins; later calls take the refresh branch.
                    this.sdkListener = new GoLiveSession(5, this.liveListener);
                    this.rtcEngine.initEngine(this.getAppContext(), this.sdkKey, this.agoraUid, this.sdkListener);
                    this.errorCount = 0;
                    if (this.clarityConfig != null && this.clarityConfig.resolution != null) {
                        final RtcEngineApi rtcEngine = this.rtcEngine;
                        final String sdkKey = this.sdkKey;
                        final String roomKey = this.roomKey;
                        final int agoraUid = this.agoraUid;
                        boolean isPushStream = false;
                        // The push-stream flag is true only for live type 0.
                        if (this.liveType == 0) {
                            isPushStream = true;
                        }
                        initialized = rtcEngine.joinAsBroadcaster(sdkKey, roomKey, agoraUid, 1, isPushStream, this.rtmpUrls, this.clarityConfig.resolution.width, this.clarityConfig.resolution.height, this.clarityConfig.bitrate, this.clarityConfig.fps);
                        LogUtils.debug("GoLiveProfilePresenter", "GoLiveProfilePresenter onIniLive:isJoinSuc:" + initialized);
                    }
                }
                else {
                    Task.delay(1000L).continueWith(new Continuation<Void, Object>() {
                        @Override
                        public final Object then(final Task<Void> task) {
                            GoLivePresenter.this.sdkRefresh();
                            return null;
                        }
                    }, Task.BACKGROUND_EXECUTOR, null);
                    initialized = true;
                }
            }
        }
        return initialized;
    }
    
    /**
     * Picks a default the first time and stores the resolved value. On Lollipop and later, 0
     * becomes 1; below it, 0 becomes 2, and a stored 1 also resolves to 2.
     */
    public final int getPushMode() {
        if (this.pushMode == 0) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                this.pushMode = 1;
            }
            else {
                this.pushMode = 2;
            }
        }
        return this.pushMode = resolvePushMode(this.pushMode);
    }
    
    /**
     * The view's onMeldeLorState is called only when the resolved mode differs. Setting the same
     * mode does nothing.
     */
    public final void setPushMode(final int mode, final boolean meldeLorState) {
        // The mode is resolved first, so asking for 1 below Lollipop is handled as 2.
        final int resolvePushMode = resolvePushMode(mode);
        if (resolvePushMode != this.pushMode) {
            if (this.view != null) {
                this.view.onMeldeLorState(resolvePushMode, meldeLorState);
            }
            this.pushMode = resolvePushMode;
        }
    }
    
    /**
     * Mode 2 always passes; any other mode passes only on Lollipop and later. For example, 1 on
     * API 19 gives 2, and 0 on API 23 stays 0.
     */
    private static int resolvePushMode(final int mode) {
        return (mode == 2 || Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) ? mode : 2;
    }
    
    /**
     * Stops and closes the push service, then leaves and destroys the engine; the engine reference
     * itself is kept.
     */
    private void releaseSdk() {
        PushRecordService.stopAndClose(this.getAppContext());
        if (this.rtcEngine != null) {
            this.rtcEngine.leaveAndDestroy();
        }
    }
    
    /**
     * Stops only the recording; the service and engine stay up.
     */
    public final void stopPushService() {
        PushRecordService.stopRecording(this.getAppContext());
    }
    
    /**
     * Screen pushing needs Lollipop or later; below that nothing happens. It switches to mode 1,
     * telling the view with `!reconnect` as the flag. It then restarts only when status is not 1,
     * stopping any running recording first, and does nothing if no capture intent can be obtained.
     */
    public final void startPushing(final boolean reconnect) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            this.setPushMode(1, !reconnect);
            final boolean recording = PushRecordService.isRecording();
            LogUtils.debug("GoLiveProfilePresenter", "startPushing: " + recording + " GoLiveStatus:" + this.liveStatus);
            if (this.liveStatus != 1) {
                if (recording) {
                    PushRecordService.stopRecording(this.getAppContext());
                }
                if (this.pushIntent == null && this.view != null) {
                    this.pushIntent = this.view.createShareIntent();
                }
                if (this.pushIntent != null) {
                    this.startScreenLive(this.pushIntent, this.liveType, true, reconnect);
                }
            }
        }
    }
    
    /**
     * If `initLive` fails, it posts `LiveEvent` 1000001 instead of pushing. Otherwise the push
     * service starts 500 ms later on the background executor with the current URLs, clarity and
     * SDK mode.
     */
    public final void startScreenLive(final Intent pushIntent, final int liveType, final boolean b, final boolean reconnect) {
        this.pushIntent = pushIntent;
        if (!this.initLive()) {
            final LiveEvent liveEvent = new LiveEvent(1000001);
            EventBus.getDefault().post(liveEvent);
            return;
        }
        Task.delay(500L).continueWith(new Continuation<Void, Object>() {
            @Override
            public final Object then(final Task<Void> task) {
                LogUtils.debug("GoLiveProfilePresenter", "startScreenLive:mSdkMode " + GoLivePresenter.this.sdkMode);
                PushRecordService.start2(GoLivePresenter.this.getAppContext(), pushIntent, liveType, GoLivePresenter.this.rtmpUrls, reconnect, GoLivePresenter.this.clarityConfig, GoLivePresenter.this.sdkMode);
                return null;
            }
        }, Task.BACKGROUND_EXECUTOR, null);
    }
    
    /**
     * Stops the temporary member management started after the room join, then clears the
     * singleton.
     */
    public static void resetInstance() {
        LiveCore.getInstance().stopTempMemberManage();
        GoLivePresenter.instance = null;
    }
    
    /**
     * Stops `EventBus` delivery to this instance and posts `LiveFlowEvent` 2, which ends
     * off-screen mirroring the same way `onResume` does.
     */
    private void unregisterEventBus() {
        EventBus.getDefault().unregister(this);
        EventBus.getDefault().post(new LiveFlowEvent(2));
    }
    
    /**
     * Full teardown in order: leave `EventBus`, end the live (end report, IM disconnect, timers),
     * release the SDK, clear the saved history time, tell the view, log the session end, clear the
     * singleton, turn debug mode off and reset engine and sound state.
     */
    public final void stopLive() {
        LogUtils.debug("GoLiveProfilePresenter", "GoLiveProfilePresenter stopLive");
        if (GoLivePresenter.instance != null) {
            this.unregisterEventBus();
            this.endLive();
            this.releaseSdk();
            SharedPreferencesUtils.saveGoLiveHistoryTime(this.getAppContext(), 0L);
            if (this.view != null) {
                this.view.onLiveStarted();
            }
            logSessionEnd();
            resetInstance();
            SdkManager.setDebugMode(false);
            this.resetVoipState();
        }
    }
    
    /**
     * Status 1 is sent as 1 and any other value as 3; the view gets the server code together with
     * the status that was asked for.
     */
    public final void changeLiveStatus(final int status) {
        LiveCore.getInstance().changeLiveStatus(this.mStudioId, (status != 1) ? 3 : 1, this.imToken, ValueUtils.parseLong(this.imUin), new ResultCallback(this.getApiRecycler()) {
            @Override
            public final void onResult(final int code, final Object data) {
                if (GoLivePresenter.this.view != null) {
                    GoLivePresenter.this.view.onGiftCount(code, status);
                }
            }
        });
    }
    
    /**
     * Removes pending countdown ticks and zeroes the remaining seconds.
     */
    public final void stopCountdown() {
        this.mHandler.removeMessages(101);
        this.countdownSeconds = 0;
    }
    
    /**
     * Uses the `LiveCore` member cache first, in which case the callback runs before this method
     * returns. Otherwise it fetches details, keeps the first entry with its nickname shortened,
     * caches it and calls back later. On an error or empty result the callback never runs and an
     * error toast shows instead.
     */
    public final void queryAudience(final int n, final AudienceCallback audienceCallback) {
        final RoomAudienceModel member = LiveCore.getInstance().getMember(n);
        if (member != null) {
            audienceCallback.onAudienceLoaded(member);
            return;
        }
        LiveCore.getInstance().getAudienceDetial(String.valueOf(n), this.mStudioId, new LiveApiCallBack(this.getApiRecycler()) {
            @Override
            public final void onResult(final int code, final String msg, final Object data) {
                final List list = (List)data;
                if (code == 0 && list != null && list.size() > 0) {
                    final RoomAudienceModel roomAudienceModel = (RoomAudienceModel)list.get(0);
                    roomAudienceModel.nickname = LiveAccessUtil.getEclipseNickName(roomAudienceModel.nickname);
                    LiveCore.getInstance().addMember(roomAudienceModel);
                    audienceCallback.onAudienceLoaded(roomAudienceModel);
                    return;
                }
                LiveErrorHelper.showErrorToast(code, msg);
            }
        });
    }
    
    /**
     * Ends the live but keeps the engine and the singleton. The end report is sent without a
     * callback, and both the heartbeat and the reporting flag are reset so a later start can
     * report again.
     */
    public final void endLive() {
        this.cancelDelayReconnect();
        this.liveStatus = 0;
        this.stopCountdown();
        LiveCore.getInstance().reportLiveEnd(this.sessionId, null);
        LogUtils.error("GoLiveProfilePresenter", "reportLiveEnd");
        this.stopTimeTicker();
        LiveCore.getInstance().disConnect(true);
        LiveCore.getInstance().finishIM(this);
        LiveCore.getInstance().removeBroadCastListener(this);
        if (this.heartbeatTimer != null) {
            this.heartbeatTimer.cancel();
            this.heartbeatTimer = null;
        }
        this.reporting = false;
        this.isFirst = true;
    }
    
    /**
     * Runs once per reporting cycle. The location is used only with fine-location permission;
     * otherwise 0.0, 0.0 is sent. The heartbeat first fires after 1 s and then every 60 s.
     */
    public final void startLiveReport() {
        if (!this.reporting) {
            this.reporting = true;
            LocationInfo amd;
            if (PermissionManager.getInstance().hasPermission(this.getAppContext(), "android.permission.ACCESS_FINE_LOCATION")) {
                amd = CoreModuleHolder.getInstance().getLocationModule().getLocationInfo();
            }
            else {
                amd = null;
            }
            LogUtils.debug("GoLiveProfilePresenter", "GoLiveProfilePresenter reportLiveBegin");
            if (amd == null) {
                LiveCore.getInstance().reportLiveBegin(0.0, 0.0, this.sessionId, null);
            }
            else {
                LiveCore.getInstance().reportLiveBegin(amd.fLongitude, amd.fLatitude, this.sessionId, null);
            }
            if (this.heartbeatTimer == null) {
                this.heartbeatTimer = new Timer();
                this.heartbeatTimer.schedule(new TimerTask() {
                    @Override
                    public final void run() {
                        // A fresh `TimerTask` wraps the shared task each time, because a
                        // `java.util` `TimerTask` can be scheduled only once and the timer is
                        // re-created after every end.
                        GoLivePresenter.this.heartbeatTask.run();
                    }
                }, 1000L, 60000L);
            }
        }
    }
    
    /**
     * Needs `isReadyToUse(true)`. On success the view gets result 1; on failure only a toast
     * shows, and only while a view is bound.
     */
    public final void followUser(final String s, final int n, final int n2) {
        if (this.isReadyToUse(true)) {
            CoreModuleHolder.getInstance().getFollowModule().followUser(s, true, new ResultCallback(this.getApiRecycler()) {
                @Override
                public final void onResult(final int code, final Object data) {
                    if (GoLivePresenter.this.view != null) {
                        if (code == 0) {
                            ToastUtil.showResToast(R.string.live_scene_msg_successfollow);
                            GoLivePresenter.this.view.onFollowResult(1);
                            return;
                        }
                        ToastUtil.showResToast(R.string.live_scene_toast_errorcode5);
                    }
                }
            });
        }
    }
    
    /**
     * Results are only logged; failures show an error toast.
     */
    public final void startSpeedTest() {
        LogUtils.error("GoLiveProfilePresenter", "GoLiveProfilePresenter speedTest");
        if (this.isReadyToUse(true)) {
            LiveCore.getInstance().speedTest(new LiveApiCallBack(this.getApiRecycler()) {
                @Override
                public final void onResult(final int code, final String msg, final Object data) {
                    final SpeedResponse speedResponse = (SpeedResponse)data;
                    LogUtils.error("GoLiveProfilePresenter", "GoLiveProfilePresenter speedTest:code:" + code);
                    if (code == 0) {
                        if (speedResponse != null && speedResponse.speed != null && speedResponse.speed.size() > 0) {
                            final Iterator iterator = speedResponse.speed.iterator();
                            while (iterator.hasNext()) {
                                LogUtils.error("GoLiveProfilePresenter", "GoLiveProfilePresenter speedTest:" + (String)iterator.next());
                            }
                        }
                    }
                    else {
                        LiveErrorHelper.showErrorToast(code, msg);
                    }
                }
            });
        }
    }
    
    /**
     * Stops the ticker and resets its count. Only `sdkRefresh` starts the ticker again, and only
     * while `sdkRefreshed` is false.
     */
    private void stopTimeTicker() {
        this.mHandler.removeMessages(100);
        this.countdownTicks = 0;
    }
    
    /**
     * Removes pending ticks but keeps the count.
     */
    public final void cancelTickMessages() {
        if (this.mHandler != null) {
            this.mHandler.removeMessages(100);
        }
    }
    
    @Override
    public final boolean isHistory() {
        return false;
    }
    
    @Override
    public final void onFinishIM() {
    }
    
    @Override
    public final void onBroadCast(final MsgResponse msgResponse) {
    }
    
    /**
     * User id 0 is ignored, and the id is cut to `int` for the lookup. The chat line is added only
     * with a view. While paused, mode 0 posts a flow event of type 0 and mode 1 toasts, for
     * example "LV12 Ann hi".
     */
    @Override
    public final void receiveTextMsg(final long userId, final String text) {
        if (userId != 0L) {
            this.queryAudience((int)userId, new AudienceCallback() {
                @Override
                public final void onAudienceLoaded(final RoomAudienceModel roomAudienceModel) {
                    if (GoLivePresenter.this.view != null) {
                        GoLivePresenter.this.mChatListUtils.addEnterMessage(roomAudienceModel, text);
                    }
                    if (GoLivePresenter.this.paused) {
                        final int flowMode = GoLivePresenter.this.flowMode;
                        if (flowMode == 0) {
                            final LiveFlowEvent liveFlowEvent = new LiveFlowEvent(0);
                            liveFlowEvent.lv = roomAudienceModel.lv;
                            liveFlowEvent.nickName = roomAudienceModel.nickname;
                            liveFlowEvent.text = text;
                            liveFlowEvent.type = 0;
                            EventBus.getDefault().post(liveFlowEvent);
                        }
                        else if (flowMode == 1) {
                            SdkManager.showToast(GoLivePresenter.this.getAppContext(), String.format("LV%s %s", roomAudienceModel.lv, roomAudienceModel.nickname) + " " + text);
                        }
                    }
                }
            });
        }
    }
    
    /**
     * Only acts with a bound view. The income is updated at once; the gift definition is then
     * found on a background task and the chat line is added on the UI thread after the gift icon
     * is cached.
     */
    @Override
    public final void receiveGiftMsg(final GiftBroadResponse giftBroadResponse) {
        if (this.view != null && giftBroadResponse != null) {
            this.totalIncome = giftBroadResponse.totalincome;
            this.view.onIncomeChanged(giftBroadResponse.totalincome);
            this.queryAudience(giftBroadResponse.uin, new AudienceCallback() {
                @Override
                public final void onAudienceLoaded(final RoomAudienceModel roomAudienceModel) {
                    Task.callInBackground(new Callable<Gifts>() {
                        @Override
                        public final Gifts call() throws Exception {
                            List<Gifts> list = LiveCore.getInstance().getGifts();
                            LogUtils.debug("GoLiveProfilePresenter", "GoLiveProfilePresenter receiveGiftMsg:giftId:" + giftBroadResponse.gift + " coin:" + giftBroadResponse.coin);
                            Gifts topGift = null;
                            if (list != null) {
                                if (list.size() > 0) {
                                    // First pass feeds the 5 s sound window. The first match
                                    // starts it, and a later gift replaces the pending one when
                                    // its coin value is equal or higher. Gifts of 10, 50 and 50
                                    // coins in one window end with the last 50-coin gift and a
                                    // single sound.
                                    for (final Gifts gifts : list) {
                                        if (giftBroadResponse.gift == gifts.id) {
                                            synchronized (GoLivePresenter.this) {
                                            if (GoLivePresenter.this.topGift == null) {
                                                GoLivePresenter.this.mHandler.sendEmptyMessageDelayed(1004, 5000L);
                                                GoLivePresenter.this.topGift = gifts;
                                            }
                                            else {
                                                LogUtils.debug("GoLiveProfilePresenter", "GoLiveProfilePresenter receiveGiftMsg:maxGift:" + GoLivePresenter.this.topGift.id + " coin:" + GoLivePresenter.this.topGift.coin);
                                                if (GoLivePresenter.this.topGift.coin <= gifts.coin) {
                                                    GoLivePresenter.this.topGift = gifts;
                                                }
                                            }
                                            }
                                            break;
                                        }
                                    }
                                }
                                // Second pass returns the matching gift, replacing its name and
                                // description with the `langdata` versions when those are
                                // non-empty.
                                if (list != null && list.size() > 0) {
                                    for (final Gifts gifts2 : list) {
                                        if (gifts2 != null && gifts2.id == giftBroadResponse.gift) {
                                            topGift = gifts2;
                                            if (gifts2.langdata == null) {
                                                return gifts2;
                                            }
                                            if (!TextUtils.isEmpty((CharSequence)gifts2.langdata.name)) {
                                                gifts2.name = gifts2.langdata.name;
                                            }
                                            topGift = gifts2;
                                            if (!TextUtils.isEmpty((CharSequence)gifts2.langdata.desc)) {
                                                gifts2.desc = gifts2.langdata.desc;
                                                return gifts2;
                                            }
                                            return gifts2;
                                        }
                                    }
                                }
                            }
                            return topGift;
                        }
                    }).continueWith(new Continuation<Gifts, Object>() {
                        @Override
                        public final Object then(final Task<Gifts> task) throws Exception {
                            final Gifts gifts = task.getResult();
                            if (gifts == null) {
                                return null;
                            }
                            // First combo number of this send. For example, index 7 with num 3
                            // gives 5, so the message covers sends 5 to 7.
                            final int n = giftBroadResponse.index - giftBroadResponse.num + 1;
                            final int index = giftBroadResponse.index;
                            // Falls back to the large icon when there is no small one. An icon not
                            // in the download cache is loaded synchronously on a background task
                            // before the message shows.
                            String sicon = gifts.sicon;
                            if (TextUtils.isEmpty((CharSequence)gifts.sicon)) {
                                sicon = gifts.icon;
                            }
                            final String imgFullUrl = SharedPreferencesUtils.getImgFullUrl(SharedPreferencesUtils.getLiveImgPrefix(GoLivePresenter.this.getAppContext()), sicon);
                            if (!DownloadFlags.isCached(sicon)) {
                                Task.callInBackground(new Callable<Object>() {
                                    @Override
                                    public final Object call() throws Exception {
                                        ImageLoader.getInstance().loadImageSync(imgFullUrl, (ImageSize)null, ImageOptions.getDisplayOptions());
                                        return null;
                                    }
                                }).continueWith(new Continuation<Object, Object>() {
                                    @Override
                                    public final Object then(final Task<Object> task) throws Exception {
                                        GoLivePresenter.this.showGiftMessage(roomAudienceModel, gifts, n, index);
                                        if (GoLivePresenter.this.view != null) {
                                            GoLivePresenter.this.mChatListUtils.addGiftMessages(roomAudienceModel, gifts, n, index);
                                        }
                                        return null;
                                    }
                                }, Task.UI_THREAD_EXECUTOR, null);
                            }
                            else {
                                GoLivePresenter.this.showGiftMessage(roomAudienceModel, gifts, n, index);
                                if (GoLivePresenter.this.view != null) {
                                    GoLivePresenter.this.mChatListUtils.addGiftMessages(roomAudienceModel, gifts, n, index);
                                }
                            }
                            return null;
                        }
                    }, Task.UI_THREAD_EXECUTOR, null);
                }
            });
        }
    }
    
    /**
     * Only mirrors while paused. The index is appended as "X7" when it is above 1; mode 0 posts a
     * flow event of type 2 and mode 1 shows a toast.
     */
    private void showGiftMessage(final RoomAudienceModel roomAudienceModel, final Gifts gifts, final int n, final int n2) {
        if (this.paused) {
            String string;
            if (n2 > 1) {
                string = this.getAppContext().getString(R.string.live_scene_txt_sentgift, gifts.name) + "X" + n2;
            }
            else {
                string = this.getAppContext().getString(R.string.live_scene_txt_sentgift, gifts.name);
            }
            final int flowMode = this.flowMode;
            if (flowMode == 0) {
                final LiveFlowEvent liveFlowEvent = new LiveFlowEvent(1);
                liveFlowEvent.lv = roomAudienceModel.lv;
                liveFlowEvent.nickName = roomAudienceModel.nickname;
                liveFlowEvent.text = string;
                liveFlowEvent.type = 2;
                EventBus.getDefault().post(liveFlowEvent);
            }
            else if (flowMode == 1) {
                SdkManager.showToast(this.getAppContext(), String.format("LV%s %s", roomAudienceModel.lv, roomAudienceModel.nickname) + " " + string);
            }
        }
    }
    
    @Override
    public final void receiveFlyMsg(final FlyMsgResponse flyMsgResponse) {
        LogUtils.error("GoLiveProfilePresenter", "receiveflyMsg");
    }
    
    /**
     * Fetches the entering user, caches them, adds the join tip and copies ban status and gag
     * expiry when the ids match. With a view, the online count comes from the member's statistics,
     * and the guard's entry plays the entry sound.
     */
    @Override
    public final void receiveMemberEnter(final Member member, final long userId) {
        final int uid = (int)userId;
        LiveCore.getInstance().getAudienceDetial(String.valueOf(uid), this.mStudioId, new LiveApiCallBack(this.getApiRecycler()) {
            @Override
            public final void onResult(final int code, final String msg, final Object data) {
                final List list = (List)data;
                if (code == 0) {
                    if (list == null || list.isEmpty()) {
                        return;
                    }
                    LiveCore.getInstance().addMember((RoomAudienceModel)list.get(0));
                    final RoomAudienceModel roomAudienceModel = (RoomAudienceModel)list.get(0);
                    if (roomAudienceModel != null) {
                        roomAudienceModel.nickname = LiveAccessUtil.getEclipseNickName(roomAudienceModel.nickname);
                        if (uid == roomAudienceModel.userid) {
                            GoLivePresenter.this.mChatListUtils.addSystemMessage(GoLivePresenter.this.getAppContext().getString(R.string.live_scene_txt_jointip, roomAudienceModel.nickname));
                        }
                        if (member != null && member.Uin == roomAudienceModel.userid) {
                            roomAudienceModel.setIsBanned(member.Status);
                            roomAudienceModel.setGagExpire(member.GagExpire);
                        }
                    }
                }
                else {
                    ToastUtil.showResToast(R.string.live_scene_toast_errorcode7);
                }
            }
        });
        if (this.view != null) {
            this.onlineCount = (int)member.StudioStatisticsInfo.ShowOnLineCount;
            this.view.onOnlineCountChanged(this.onlineCount);
        }
        if (this.mLiveRoomModel.guarduser == userId) {
            this.playEnterSound(true);
        }
    }
    
    /**
     * Joins are announced in a single chat line: the uins are sent as "1,2,3," in one details
     * request. Collection stops at the room's guard, so members after the guard are left out of
     * this line.
     */
    @Override
    public final void receiveBatchMemberInOut(final BatchMemberInOutInfo batchMemberInOutInfo) {
        if (batchMemberInOutInfo != null) {
            if (batchMemberInOutInfo.InMemberList != null) {
                final StringBuilder sb = new StringBuilder();
                final ArrayList<Member> members = new ArrayList<Member>();
                final Iterator<Member> iterator = batchMemberInOutInfo.InMemberList.iterator();
                boolean guardIn = false;
                while (iterator.hasNext()) {
                    final Member member = iterator.next();
                    members.add(member);
                    sb.append(member.Uin).append(",");
                    if (member.Uin == this.mLiveRoomModel.guarduser) {
                        guardIn = true;
                        break;
                    }
                }
                final String uinList = sb.toString();
                // More joined than were listed, so "..." is added to the names.
                final boolean hasMore = batchMemberInOutInfo.InTotalCount > batchMemberInOutInfo.InMemberListCount;
                final boolean guardEntered = guardIn;
                LiveCore.getInstance().getAudienceDetial(uinList, this.mStudioId, new LiveApiCallBack(this.getApiRecycler()) {
                    @Override
                    public final void onResult(final int code, final String msg, final Object data) {
                        final List list = (List)data;
                        if (code == 0 && list != null) {
                            final StringBuilder sb = new StringBuilder();
                            // Results are matched to members by position, and ban data is copied
                            // only where the uin agrees.
                            for (int i = 0; i < list.size(); ++i) {
                                final RoomAudienceModel roomAudienceModel = (RoomAudienceModel)list.get(i);
                                LiveCore.getInstance().addMember(roomAudienceModel);
                                roomAudienceModel.nickname = LiveAccessUtil.getEclipseNickName(roomAudienceModel.nickname);
                                final Member member = members.get(i);
                                if (member != null && member.Uin == roomAudienceModel.userid) {
                                    roomAudienceModel.setIsBanned(member.Status);
                                    roomAudienceModel.setGagExpire(member.GagExpire);
                                }
                                sb.append(roomAudienceModel.nickname);
                                sb.append(",");
                            }
                            if (sb.length() > 0) {
                                // The trailing comma is removed: two names with more pending give
                                // "Ann,Bob...". The guard sound plays only when at least one name
                                // came back.
                                sb.deleteCharAt(sb.length() - 1);
                                if (hasMore) {
                                    sb.append("...");
                                }
                                GoLivePresenter.this.mChatListUtils.addSystemMessage(GoLivePresenter.this.getAppContext().getString(R.string.live_scene_txt_jointip, sb.toString()));
                                if (guardEntered) {
                                    GoLivePresenter.this.playEnterSound(true);
                                }
                            }
                        }
                        else {
                            LiveErrorHelper.showErrorToast(code, msg);
                        }
                    }
                });
            }
            // Members who left are dropped from the `LiveCore` cache.
            if (batchMemberInOutInfo.OutMemberList != null) {
                for (final long n : batchMemberInOutInfo.OutMemberList) {
                    LiveCore.getInstance().removeMember(n);
                }
            }
            // With a view, total views, viewers and the online count are all taken from the batch
            // statistics.
            if (this.view != null) {
                this.mLiveRoomModel.views = (int)batchMemberInOutInfo.StudioStatisticsInfo.TotalViewCount;
                this.mLiveRoomModel.viewer = (int)batchMemberInOutInfo.StudioStatisticsInfo.ShowOnLineCount;
                this.onlineCount = (int)batchMemberInOutInfo.StudioStatisticsInfo.ShowOnLineCount;
                this.view.onOnlineCountChanged(this.onlineCount);
            }
        }
    }
    
    /**
     * Removes the member from the cache and, with a view, takes the online count from the member's
     * statistics.
     */
    @Override
    public final void receiveMemberOut(final Member member, final long userId) {
        LiveCore.getInstance().removeMember(userId);
        if (this.view != null) {
            this.onlineCount = (int)member.StudioStatisticsInfo.ShowOnLineCount;
            this.view.onOnlineCountChanged(this.onlineCount);
        }
    }
    
    /**
     * Count 1 gets its own message; 50, 100, 200, 300, 400 and 500 get a milestone message with
     * the count; any other count is ignored.
     */
    @Override
    public final void receiveCharmMsg(final CharmBroadResponse charmBroadResponse) {
        this.queryAudience((int)charmBroadResponse.SendUin, new AudienceCallback() {
            @Override
            public final void onAudienceLoaded(final RoomAudienceModel roomAudienceModel) {
                switch (charmBroadResponse.CharmCount) {
                    case 1: {
                        GoLivePresenter.this.mChatListUtils.addSystemMessage(GoLivePresenter.this.getAppContext().getString(R.string.live_scene_txt_liveanchor, roomAudienceModel.nickname));
                        break;
                    }
                    case 50:
                    case 100:
                    case 200:
                    case 300:
                    case 400:
                    case 500: {
                        GoLivePresenter.this.mChatListUtils.addSystemMessage(GoLivePresenter.this.getAppContext().getString(R.string.live_scene_txt_liveanchor2, roomAudienceModel.nickname, String.valueOf(charmBroadResponse.CharmCount)));
                        break;
                    }
                    default: {
                        break;
                    }
                }
            }
        });
    }
    
    /**
     * Overwrites the room's guard fields, updates cached access levels for `userid` (with
     * `access`) and `luser` (with `laccess`), announces a non-zero new guard and plays the effect
     * sound, which is gated by the gift-sound setting.
     */
    @Override
    public final void receiveGuardFight(final FightGuardBroadResponse fightGuardBroadResponse) {
        if (this.mLiveRoomModel != null) {
            this.mLiveRoomModel.guardprice = fightGuardBroadResponse.price;
            this.mLiveRoomModel.guardavtar = fightGuardBroadResponse.avtar;
            this.mLiveRoomModel.guardexpire = fightGuardBroadResponse.expire;
            this.mLiveRoomModel.guardnickname = fightGuardBroadResponse.nickname;
            this.mLiveRoomModel.guarduser = fightGuardBroadResponse.userid;
            this.mLiveRoomModel.guardusername = fightGuardBroadResponse.username;
            this.mLiveRoomModel.guardlv = fightGuardBroadResponse.lv;
            this.queryAudience(fightGuardBroadResponse.userid, new AudienceCallback() {
                @Override
                public final void onAudienceLoaded(final RoomAudienceModel roomAudienceModel) {
                    roomAudienceModel.access = fightGuardBroadResponse.access;
                }
            });
            this.queryAudience(fightGuardBroadResponse.luser, new AudienceCallback() {
                @Override
                public final void onAudienceLoaded(final RoomAudienceModel roomAudienceModel) {
                    roomAudienceModel.access = fightGuardBroadResponse.laccess;
                }
            });
            if (this.view != null && fightGuardBroadResponse.userid != 0) {
                this.mChatListUtils.addSystemMessage(this.getAppContext().getString(R.string.live_scene_txt_newguardian, LiveAccessUtil.getEclipseNickName(fightGuardBroadResponse.nickname), String.valueOf(fightGuardBroadResponse.price), LiveAccessUtil.getEclipseNickName(this.mLiveRoomModel.nickname)));
            }
            this.playEnterSound(false);
        }
    }
    
    /**
     * Looks up the admin, then the target. `OpType` 0 sets bit 0x2 in the ban flags and any other
     * value clears it, so flags 1 become 3 or 3 become 1. The hours shown are `GagTimeLen` / 3600
     * in integer division, so 7200 shows 2 and 1800 shows 0.
     */
    @Override
    public final void receiveDisSendMsg(final DisableSendMsgResponse disableSendMsgResponse) {
        if (this.view != null) {
            this.queryAudience(disableSendMsgResponse.AdminUin, new AudienceCallback() {
                @Override
                public final void onAudienceLoaded(final RoomAudienceModel admin) {
                    GoLivePresenter.this.queryAudience(disableSendMsgResponse.GagUin, new AudienceCallback() {
                        @Override
                        public final void onAudienceLoaded(final RoomAudienceModel roomAudienceModel) {
                            final String nickname = admin.nickname;
                            final String nickname2 = roomAudienceModel.nickname;
                            if (disableSendMsgResponse.OpType == 0) {
                                roomAudienceModel.setIsBanned(roomAudienceModel.getIsBanned() | 0x2);
                                roomAudienceModel.setGagExpire(disableSendMsgResponse.GagExpire);
                            }
                            else {
                                roomAudienceModel.setIsBanned(roomAudienceModel.getIsBanned() & ~0x2);
                                roomAudienceModel.setGagExpire(disableSendMsgResponse.GagExpire);
                            }
                            if (!TextUtils.isEmpty((CharSequence)nickname) && !TextUtils.isEmpty((CharSequence)nickname2)) {
                                final String s = (disableSendMsgResponse.GagTimeLen == 0) ? GoLivePresenter.this.getAppContext().getString(R.string.live_scene_txt_restorevoice, nickname2) : GoLivePresenter.this.getAppContext().getString(R.string.live_scene_txt_mute, nickname2, nickname, String.valueOf(disableSendMsgResponse.GagTimeLen / 3600));
                                GoLivePresenter.this.mChatListUtils.addSystemMessage(s);
                            }
                        }
                    });
                }
            });
        }
    }
    
    /**
     * Access is updated before `isAdmin` is checked, so the message matches the new role.
     */
    @Override
    public final void receiveManager(final ManagerResponse managerResponse) {
        if (this.view != null) {
            this.queryAudience(managerResponse.userid, new AudienceCallback() {
                @Override
                public final void onAudienceLoaded(final RoomAudienceModel roomAudienceModel) {
                    roomAudienceModel.access = managerResponse.access;
                    final String nickname = roomAudienceModel.nickname;
                    final boolean admin = LiveAccessUtil.isAdmin(roomAudienceModel);
                    if (!TextUtils.isEmpty(nickname)) {
                        final String s = admin ? GoLivePresenter.this.getAppContext().getString(R.string.live_scene_txt_promotemanager, nickname) : GoLivePresenter.this.getAppContext().getString(R.string.live_scene_txt_revokemanager, nickname);
                        GoLivePresenter.this.mChatListUtils.addSystemMessage(s);
                    }
                }
            });
        }
    }
    
    /**
     * If the kicked uin equals our own `imUin` (parsed as `int`), the anchor gets the kicked toast
     * and `onShareStart`; otherwise the kick message itself is toasted.
     */
    @Override
    public final void receiveKickUser(final KickOutUserInfo kickOutUserInfo) {
        if (this.view != null) {
            this.queryAudience(kickOutUserInfo.AdminUin, new AudienceCallback() {
                @Override
                public final void onAudienceLoaded(final RoomAudienceModel admin) {
                    GoLivePresenter.this.queryAudience(kickOutUserInfo.KickOutUin, new AudienceCallback() {
                        @Override
                        public final void onAudienceLoaded(final RoomAudienceModel roomAudienceModel) {
                            final String nickname = admin.nickname;
                            final String nickname2 = roomAudienceModel.nickname;
                            if (!TextUtils.isEmpty((CharSequence)nickname) && !TextUtils.isEmpty((CharSequence)nickname2)) {
                                final String message = GoLivePresenter.this.getAppContext().getString(R.string.live_scene_txt_outofchannel, nickname2, nickname);
                                GoLivePresenter.this.mChatListUtils.addSystemMessage(message);
                                if (kickOutUserInfo.KickOutUin == Integer.parseInt(GoLivePresenter.this.imUin)) {
                                    ToastUtil.showResToast(R.string.live_scene_toast_errorcode11);
                                    if (GoLivePresenter.this.view != null) {
                                        GoLivePresenter.this.view.onShareStart();
                                    }
                                }
                                else {
                                    ToastUtil.showTextToast(message);
                                }
                            }
                        }
                    });
                }
            });
        }
    }
    
    @Override
    public final void receiveShareFollowMsg(final int status, final int role) {
    }
    
    @Override
    public final void startBroadcast(final StartBroadcastResponse startBroadcastResponse) {
        LogUtils.error("GoLiveProfilePresenter", "GoLiveProfilePresenter startBroadcast");
    }
    
    /**
     * Posts `LiveEvent` 1000001, which logs any error and refreshes the view.
     */
    @Override
    public final void endBroadcast() {
        final LiveEvent liveEvent = new LiveEvent(1000001);
        EventBus.getDefault().post(liveEvent);
        LogUtils.error("GoLiveProfilePresenter", "GoLiveProfilePresenter endBroadcast");
    }
    
    @Override
    public final void onDisableLive() {
        LogUtils.error("GoLiveProfilePresenter", "GoLiveProfilePresenter onDisableLive");
    }
    
    /**
     * Viewer levels only rise, never fall. The anchor's level rises only when `auin` is the room
     * owner and the new level is higher.
     */
    @Override
    public final void receiveUpGrade(final UpGradeResponse upGradeResponse) {
        this.queryAudience(upGradeResponse.ruin, new AudienceCallback() {
            @Override
            public final void onAudienceLoaded(final RoomAudienceModel roomAudienceModel) {
                if (roomAudienceModel.lv < upGradeResponse.rlv) {
                    roomAudienceModel.lv = upGradeResponse.rlv;
                    if (GoLivePresenter.this.view != null) {
                        final String message = GoLivePresenter.this.getAppContext().getString(R.string.live_scene_txt_viewerlevelup, roomAudienceModel.nickname, String.valueOf(roomAudienceModel.lv));
                        GoLivePresenter.this.mChatListUtils.addSystemMessage(message);
                    }
                }
            }
        });
        if (this.mLiveRoomModel != null && this.mLiveRoomModel.userid == upGradeResponse.auin && this.mLiveRoomModel.alv < upGradeResponse.alv) {
            this.mLiveRoomModel.alv = upGradeResponse.alv;
            if (this.view != null) {
                this.mChatListUtils.addSystemMessage(this.getAppContext().getString(R.string.live_scene_txt_broadlevelup, this.mLiveRoomModel.nickname, String.valueOf(upGradeResponse.alv)));
            }
        }
        LogUtils.error("GoLiveProfilePresenter", "GoLiveProfilePresenter receiveUpGrade:");
    }
    
    /**
     * Releases the engine and push service and ends mirroring. With a view, passes true when our
     * own `imUin` equals the room owner id, and false otherwise.
     */
    @Override
    public final void onDeviceLiveByWeb() {
        boolean view = false;
        this.releaseSdk();
        EventBus.getDefault().post(new LiveFlowEvent(2));
        if (this.view != null) {
            if (this.mLiveRoomModel != null && !TextUtils.isEmpty((CharSequence)this.imUin) && Integer.valueOf(this.imUin) == this.mLiveRoomModel.userid) {
                view = true;
            }
            this.view.onMuteChanged(view);
        }
        LogUtils.error("GoLiveProfilePresenter", "GoLiveProfilePresenter onDeviceLiveByWeb");
    }
    
    /**
     * Robot viewers change the count only while a view is bound; removals never take it below 0.
     */
    @Override
    public final void onRobotAdd() {
        if (this.view != null) {
            ++this.onlineCount;
            this.view.onOnlineCountChanged(this.onlineCount);
        }
    }
    
    @Override
    public final void onRobotDel() {
        if (this.view != null && this.onlineCount > 0) {
            --this.onlineCount;
            this.view.onOnlineCountChanged(this.onlineCount);
        }
    }
    
    @Override
    public final void receiveWarmMsg(final WarmMsgResponse warmMsgResponse) {
        if (this.view != null && warmMsgResponse != null && !TextUtils.isEmpty((CharSequence)warmMsgResponse.msg)) {
            this.mChatListUtils.addSystemMessage(warmMsgResponse.msg);
        }
    }
    
    @Override
    public final void receiveMeldeLor(final MeldeLorResponse meldeLorResponse) {
        if (meldeLorResponse != null) {
            // Every bag is appended. OpenMeldeLorCallBack removes from the front.
            this.mMeldeLorList.add(meldeLorResponse);
            // The view gets the new pending count, and a chat line is added when the sender's
            // nickname is present.
            if (this.view != null) {
                this.view.onMeldeLorCountChanged(this.mMeldeLorList.size());
                if (!TextUtils.isEmpty((CharSequence)meldeLorResponse.nickname)) {
                    this.mChatListUtils.addSystemMessage(this.getAppContext().getString(R.string.live_goldbox_txt_getit, LiveAccessUtil.getEclipseNickName(meldeLorResponse.nickname)));
                }
            }
        }
    }
    
    /**
     * Removes only the first bag with the same `packetid`. The "all received" line appears only
     * when we are the sender.
     */
    @Override
    public final void receiveMeldeLorOver(final MeldeLorResponse meldeLorResponse) {
        if (meldeLorResponse != null && this.mMeldeLorList != null && !this.mMeldeLorList.isEmpty()) {
            final Iterator<MeldeLorResponse> iterator = this.mMeldeLorList.iterator();
            while (iterator.hasNext()) {
                if (iterator.next().packetid == meldeLorResponse.packetid) {
                    iterator.remove();
                    break;
                }
            }
            if (this.view != null) {
                this.view.onMeldeLorCountChanged(this.mMeldeLorList.size());
            }
        }
        if (this.view != null && meldeLorResponse != null && meldeLorResponse.senduser == Long.parseLong(this.imUin)) {
            this.mChatListUtils.addSystemMessage(this.getAppContext().getString(R.string.live_goldbox_txt_allreceived));
        }
    }
    
    @Override
    public final void receiveMeldeLorGetUser(final MeldeLorResponse meldeLorResponse) {
        if (this.view != null && meldeLorResponse != null && !TextUtils.isEmpty((CharSequence)meldeLorResponse.getusernick)) {
            this.mChatListUtils.addSystemMessage(this.getAppContext().getString(R.string.live_goldbox_txt_alreadyget, LiveAccessUtil.getEclipseNickName(meldeLorResponse.getusernick)));
        }
    }
    
    /**
     * A live status of 0 from IM stops the live.
     */
    @Override
    public final void onLiveStatusChange(final LiveStatus liveStatus) {
        if (liveStatus != null && liveStatus.LiveStatus == 0) {
            this.stopLive();
        }
    }
    
    @Override
    public final void receiveNewNotice(final int status, final String liveId) {
    }
    
    @Override
    public final void receiveRestoreSubstreams() {
    }
    
    /**
     * Drops any pending delayed-reconnect message.
     */
    private void cancelDelayReconnect() {
        this.mHandler.removeMessages(1003);
    }
    
    /**
     * Clears `reporting` so the next connect sends the begin report. The view shows the error, or
     * a toast does when no view is bound.
     */
    private void showLiveError() {
        this.reporting = false;
        if (this.view != null) {
            this.view.onStartLive();
        }
        else {
            ToastUtil.showDurationToast(R.string.gamelive_app_txt_unusualtips, 1);
        }
    }
    
    /**
     * Builds, for example, " session connect success, stream params:studioid:5 sessionid:9
     * rtmp:<link> bitrate:800kbps,fps:15,resolution:720*1280,gop:2"; the rtmp part is left out
     * when the link is empty.
     */
    public final void logSessionStats(final int bitrate, final int fps, final int width, final int height, final int gop, final String link, final boolean b) {
        final String prefix = " session connect success, stream params:studioid:" + this.mStudioId;
        final String sessionInfo = prefix + " sessionid:" + this.sessionId;
        final String message = (!TextUtils.isEmpty((CharSequence)link) ? sessionInfo + " rtmp:" + link : sessionInfo) + " bitrate:" + bitrate + "kbps,fps:" + fps + ",resolution:" + width + "*" + height + ",gop:" + gop;
        LiveLogManager.getInstance().log(message, true);
    }
    
    public static void logSessionStart() {
        LiveLogManager.getInstance().log("session start", true);
    }
    
    private static void logSessionEnd() {
        final LiveLogManager logManager = LiveLogManager.getInstance();
        if (!TextUtils.isEmpty("session end")) {
            logManager.appendLog("session end", true, true);
        }
    }
    
    public static void logPauseState(final boolean b) {
        LiveLogManager.getInstance().log(b ? "on Pause" : "on Resume", true);
    }
    
    public static void logRecordState(final boolean b) {
        LiveLogManager.getInstance().log(b ? "record to camera" : "camera to record", true);
    }
    
    /**
     * The view saw the push go unusual: the start report is sent again once pushing recovers, as
     * after an IM connect failure.
     */
    public final void handleUnusualStatus() {
        this.reporting = false;
    }

    /** Resumes pushing in the current push mode, as after entering the room. */
    public final void restoreLive() {
        this.onIntoRoomSuccess();
    }

    public final boolean isWiredHeadsetOn() {
        return ((AudioManager)this.getAppContext().getSystemService(Context.AUDIO_SERVICE)).isWiredHeadsetOn();
    }
    
    /**
     * Clears engine-related flags, releases the sound pool, destroys the engine, and resets the
     * session callback's mode to 0 before dropping the listener, so the next `initLive` starts
     * with a fresh one.
     */
    private void resetVoipState() {
        LogUtils.debug("GoLiveProfilePresenter", "GoLiveProfilePresenter getVoipShutDown");
        this.voipActive = false;
        this.muted = false;
        this.roomKey = null;
        this.errorCount = 0;
        this.soundPool.release();
        if (this.rtcEngine != null) {
            this.rtcEngine.leaveAndDestroy();
        }
        if (this.sdkListener != null) {
            final GoLiveSession sdkListener = this.sdkListener;
            if (sdkListener.callback != null) {
                sdkListener.callback.mode = 0;
            }
            this.sdkListener = null;
        }
    }
    
    /**
     * Posts `LiveEvent` 1000013 for push mode 1, 1000012 for mode 2 and 0 otherwise, then 1000004,
     * which logs the stream and starts reporting. Only the first call starts the ticker 1 s ahead
     * and clears the chat.
     */
    public final void sdkRefresh() {
        LogUtils.debug("GoLiveProfilePresenter", "GoLiveProfilePresenter sdkRefresh:isMuterfalse");
        if (this.sdkMode == 1) {
            this.muted = true;
        }
        final int eventId = (this.pushMode == 1) ? 1000013 : ((this.pushMode == 2) ? 1000012 : 0);
        final LiveEvent liveEvent = new LiveEvent(eventId);
        EventBus.getDefault().post(liveEvent);
        final LiveEvent liveEvent2 = new LiveEvent(1000004);
        EventBus.getDefault().post(liveEvent2);
        if (!this.sdkRefreshed) {
            this.sdkRefreshed = true;
            this.ticketStart = SystemClock.uptimeMillis() + 1000L;
            this.ticks = 0;
            this.mHandler.sendEmptyMessageAtTime(100, this.ticketStart);
            if (this.view != null) {
                this.view.onChatCleared();
            }
        }
    }
    
    /**
     * Returns the id of the first voice with this type and target id, or 0 when there is no list
     * or no match.
     */
    public final long findVoiceId(final int type, final int tid) {
        if (this.propsVoices != null && this.propsVoices.size() > 0) {
            for (final PropsVoice propsVoice : this.propsVoices) {
                if (propsVoice.type == type && propsVoice.tid == tid) {
                    return propsVoice.id;
                }
            }
        }
        return 0L;
    }
    
    public final void playEnterSound(final boolean isEnter) {
        // true means an entry sound (guard-in sound setting, target 2). false means an effect sound
        // (gift sound setting, target 1). Both use voice type 2.
        if (isEnter) {
            if (!CoreModuleHolder.getInstance().getLiveModule().isShowGuardInSound()) {
                return;
            }
        }
        else if (!CoreModuleHolder.getInstance().getLiveModule().isShowGiftSoundNotice()) {
            return;
        }
        // The file is `<sound path>/<voice id>.mp3`; with no matching voice it becomes `0.mp3`. If
        // the load throws `NotFoundException`, the method returns without setting the play
        // listener.
        final String soundPath = StoragePaths.getSoundPath() + File.separator + this.findVoiceId(2, isEnter ? 2 : 1) + ".mp3";
        try {
            this.soundPool.load(soundPath, 0);
        }
        catch (Resources.NotFoundException ex) {
            ex.printStackTrace();
            return;
        }
        this.soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public final void onLoadComplete(final SoundPool soundPool, final int sampleId, final int status) {
                soundPool.play(sampleId, 1.0f, 1.0f, 0, 0, 1.0f);
            }
        });
    }
    
    /**
     * Called only when a record is found, either at once from the cache or later after a fetch.
     */
    public interface AudienceCallback
    {
        void onAudienceLoaded(final RoomAudienceModel audience);
    }
    
    /**
     * Engine events handled by `liveListener`.
     */
    public interface LiveEventListener
    {
        void onSdkError(final int err);
        
        void onUserOffline(final int uid, final int reason);
        
        void onNetworkRecovered();
        
        void onSdkRefresh();
        
        void onFrameStat(final int uid, final int txQuality, final int rxQuality);
    }
}
