/*
 * Does the work of a messaging Service on its behalf; the hosting Service forwards onCreate,
 * onDestroy and start commands here. onCreate attaches listener objects to CoreProvider modules
 * and calls zd on e_2.getDefault(); onDestroy detaches the same listeners, shuts down the
 * scheduler and calls Ad. handleIntent dispatches on the intent action to connect the socket,
 * re-authenticate, start or cancel an hourly background check, or put the service in the
 * foreground with a notification. Static helpers at the end forward to the instance's service,
 * context, chat notification and alarm methods.
 */
package app.message.service;

import android.support.v4.app.NotificationCompat;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import com.syvitia.android.fenbevo.ui.alarm.AlarmDialogActivity;
import com.syvitia.android.fenbevo.ui.main.MainActivity;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.ChatMsg;
import com.syvitia.im.core.eventbus.model.LiveFlowEvent;
import com.syvitia.im.core.eventbus.model.RedCnt;

import album.media.BadgeCounter;
import album.media.ChatTextHelper;
import album.media.TimerUtils;
import app.analytics.event.LiveEvent;
import app.callback.union.UnionAdapter;
import app.game.storage.MingleConfig;
import app.listener.Listener;
import app.listener.chat.ChatListenerBase;
import app.listener.chat.ChatListenerImpl;
import app.listener.collection.MomentListener;
import app.listener.gameroom.GameRoomListener;
import app.listener.urlconfig.UrlConfigListenerImpl;
import app.notify.NotifyCenter;
import app.notify.ScreenRecordNotifier;
import app.presenter.CallbackPresenter;
import app.resources.strings.CoreProvider;
import app.ui.listener.NoOpListener;
import app.util.DeviceUtils;
import com.syvitia.util2.LogUtils;
import app.util.TimeUtils;

import java.util.ArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.ThreadMode;

public class MsgService2 {
    /**
     * When true, handleIntent returns before acting on any action and startConnect2 skips the
     * socket connect.
     */
    boolean       connectStarted = false;
    Service       service;
    /**
     * A single thread runs the background check; after onDestroy calls shutdownNow, new scheduling
     * on it is rejected.
     */
    final ScheduledExecutorService scheduler  = Executors.newSingleThreadScheduledExecutor();
    final Runnable                 backgroundCheck =  this::checkBackgroundTime;
    /**
     * Null or cancelled means no check is scheduled; handleIntent uses this to avoid stacking
     * periodic tasks.
     */
    ScheduledFuture<?> backgroundTask;

    /**
     * Each listener is built with this instance; registerCallbacks attaches messageCallback to
     * five modules and each other listener to one.
     */
    NoOpListener    connectionCallback      = new AlarmToggleListener(this);
    UnionAdapter    accountCallback         = new NightAlarmListener(this);
    GameRoomListener friendCallback         = new GameRoomInviteListener(this);
    ChatListenerImpl messageCallback        = new ChatEventListener(this);
    UrlConfigListenerImpl groupCallback     = new SessionEventListener(this);
    MomentListener  liveCallback            = new MomentAndMsgListener(this);
    ChatListenerBase redDotCallback         = new VoipEventListener(this);

    /**
     * Each entry is a two-element list, presenter then listener, so unregisterCallbacks can detach
     * exactly the pair that was attached; null until registerCallbacks runs.
     */
    private ArrayList<ArrayList<Object>> mCallbacks;

    public MsgService2(Service service) {
        this.service = service;
    }

    /**
     * Returns the application context of the given context, or the context stored in CoreProvider
     * when given null.
     */
    Context getAppContext(Context context) {
        if (context != null) {
            context = context.getApplicationContext();
        } else {
            context = CoreProvider.getInstance().getContext();
        }
        return context;
    }

    /**
     * Null is ignored and leaves CoreProvider's context unchanged; otherwise the application
     * context is stored there, where getAppContext(null) later finds it.
     */
    public void attachBaseContext(Context base) {
        if (base == null) {
            return;
        }

        base = getAppContext(base);
        CoreProvider.getInstance().setContext(base);
    }

    /**
     * Records the pair before attaching; mCallbacks must already exist, which registerCallbacks
     * ensures by creating it first.
     */
    private void addCallback(CallbackPresenter repo, Listener l) {
        ArrayList<Object> arr = new ArrayList<>(2);
        arr.add(repo);
        arr.add(l);
        mCallbacks.add(arr);
        repo.attach(l);
    }

    /**
     * Reads the 'live_back' timestamp with now as the default, so a missing value compares now
     * with itself. The 'back' event is reported only when hoursBetween yields 12 or more: a result
     * of 12 reports, 11 does not.
     */
    private void checkBackgroundTime(){
        long now = System.currentTimeMillis();
        long back = MingleConfig.getInstance().getLong("live_back", now);
        long h = TimeUtils.hoursBetween(now, back);
        if (h >= 12) {
            LiveEvent.report("back");
        }
    }

    private void registerCallbacks() {
        // A fresh list is created before any addCallback call, which needs it to be non-null.
        mCallbacks = new ArrayList<>();

        addCallback(CoreProvider.getInstance().getMessageModule(), messageCallback);
        addCallback(CoreProvider.getInstance().getChatRoomModule(), messageCallback);
        addCallback(CoreProvider.getInstance().getSessionModule(), messageCallback);
        addCallback(CoreProvider.getInstance().getContactModule(), messageCallback);
        addCallback(CoreProvider.getInstance().getGroupChatModule(), messageCallback);
        addCallback(CoreProvider.getInstance().getLiveModule(), liveCallback);
        addCallback(CoreProvider.getInstance().getAuthModule(), groupCallback);
        addCallback(CoreProvider.getInstance().getRedDotModule(), redDotCallback);
        addCallback(CoreProvider.getInstance().getAccountModule(), accountCallback);
        addCallback(CoreProvider.getInstance().getFriendModule(), friendCallback);
        addCallback(CoreProvider.getInstance().getConnectionStateModule(), connectionCallback);
    }

    /**
     * Only starts the socket connection; connectStarted is read here but not changed.
     */
    private void startConnect2() {

        if (!connectStarted) {
            LogUtils.debug("MsgService", "MsgService , startConnect()");
            CoreProvider.getInstance().getSocketClient().startConnect();
        }
    }

    /**
     * Defaults to true when the 'screen_record_open' key is absent.
     */
    private boolean isScreenRecordOn() {
        return MingleConfig.getInstance().getBoolean("screen_record_open", true);
    }

    /**
     * With screen recording on, it cancels notification 50 and uses the helper's prebuilt
     * notification; otherwise it builds its own ongoing high-priority notification that opens
     * MainActivity. Both paths create the helper's channel 50 with IMPORTANCE_NONE on Android O
     * and above, then call startForeground with id 100000.
     */
    private void startForegroundNotice() {
        boolean screenRecordOn = isScreenRecordOn();

        ScreenRecordNotifier helper = NotifyCenter.getSystemHelper(service.getApplicationContext());
        if (screenRecordOn) {
            helper.cancelNotify(50);
            NotificationCompat.Builder builder = helper.createNotification(0, "");
            builder.setCategory("service");
            // Notification channels exist only from API 26, so older devices skip channel
            // creation.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel channel = new NotificationChannel(helper.getChannelId(50), helper.getChannelName(50), NotificationManager.IMPORTANCE_NONE);
                channel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
                NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
                manager.createNotificationChannel(channel);
            }
            // Every startForeground call in this class uses id 100000, so a later call replaces
            // this notification instead of adding a second one.
            service.startForeground(100000, builder.build());

        } else {
            String channelId       = helper.getChannelId(50);
            String channelName     = helper.getChannelName(50);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_NONE);
                channel.setLightColor(Color.BLUE);
                channel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
                NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
                manager.createNotificationChannel(channel);
            }

            NotificationCompat.Builder builder = new NotificationCompat.Builder(service, channelId);
            builder.setOngoing(true);
            builder.setSmallIcon(R.drawable.ic_notice);
            builder.setContentTitle(service.getResources().getString(R.string.igg_app_name_link));
            builder.setPriority(Notification.PRIORITY_HIGH);
            builder.setCategory("service");

            Intent intent = new Intent(service, MainActivity.class);
            intent.putExtra("lev1", 2);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // A data URI made unique by the current time stops this intent from matching earlier
            // ones, so PendingIntent.getActivity creates a new PendingIntent rather than updating
            // an older one.
            intent.setData(Uri.parse("custom://" + System.currentTimeMillis()));

            PendingIntent pi = PendingIntent.getActivity(service, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            builder.setContentIntent(pi);

            Notification notice = builder.build();
            service.startForeground(100000, notice);
        }
    }

    /**
     * Does nothing before registerCallbacks has run; otherwise each listener is removed from the
     * presenter it was attached to.
     */
    private void unregisterCallbacks() {
        if (mCallbacks == null) {
            return;
        }

        int size = mCallbacks.size();
        for (int i = 0; i < size; i++) {
            ArrayList<Object> arr = mCallbacks.get(i);
            CallbackPresenter repo = (CallbackPresenter) arr.get(0);
            repo.removeCallback((Listener) arr.get(1));
        }
    }

    /**
     * Null messages are dropped. The notification is suppressed only when a chat or main screen is
     * on top and the screen is unlocked; with the screen locked it is posted even then.
     */
    void deliverChatMsg(ChatMsg chatMsg) {
        if (chatMsg == null) {
            return;
        }

        if (service != null) {
            if (ChatTextHelper.isChatOrMainTop(service)) {
                if (!DeviceUtils.isScreenLocked(service)) {
                    return;
                }
            }

            NotifyCenter.getChatHelper(service).notifyChatMsg(chatMsg, false);
        }
    }

    /**
     * Callbacks are attached before the zd call, whose exceptions are swallowed so a failure there
     * cannot stop creation.
     */
    public void onCreate() {
        registerCallbacks();
        try {
            k.c.a.e_2.getDefault().zd(this);
        } catch (Exception ignored) {
        }
    }

    /**
     * shutdownNow interrupts a check in progress and drops the pending periodic run; exceptions
     * from the Ad call are swallowed.
     */
    public void onDestroy() {
        LogUtils.debug("MsgService", "onDestroy");
        unregisterCallbacks();
        scheduler.shutdownNow();
        try {
            k.c.a.e_2.getDefault().Ad(this);
        } catch (Exception ignored) {
        }
    }

    /**
     * Always returns START_STICKY. It does nothing when there is no service, when connectStarted
     * is set, or when the intent is null or has an unknown action. needFG decides whether the
     * connect and reauth actions also call startForegroundNotice.
     */
    public int handleIntent(Intent intent, int flags, int startId, boolean needFG) {
        if (service == null) {
            return Service.START_STICKY;
        }

        if (connectStarted) {
            return Service.START_STICKY;
        }

        if (intent != null) {
            String act = intent.getAction();
            if ("intent_action_connect".equals(act)) {
                if (needFG) {
                    startForegroundNotice();
                }

                // Without network it calls setConnectState(4); with network and a socket that is
                // not connected it starts connecting and calls setConnectState(2); a socket that
                // is already connected is left alone.
                if (!DeviceUtils.isNetworkConnected(service)) {
                    setConnectState(4);
                } else {
                    if (!CoreProvider.getInstance().getSocketClient().isConnected()) {
                        LogUtils.debugLink("onStartCommand INTENT_CONNECT: server not connect, start connect");
                        startConnect2();
                        setConnectState(2);
                    } else {
                        LogUtils.debugLink("onStartCommand INTENT_CONNECT: server was connected");
                    }
                }
            }
            else if ("intent_action_reauth".equals(act)) {
                if (needFG) {
                    startForegroundNotice();
                }

                CoreProvider.getInstance().getAuthModule().reAuth();
            }
            // handle in background operation
            else if ("in.background".equals(act)) {
                // Runs backgroundCheck every 3600 seconds, first one hour after this intent;
                // skipped while a task is active, so repeated intents do not add more tasks.
                if (backgroundTask == null || backgroundTask.isCancelled()) {
                    backgroundTask = scheduler.scheduleAtFixedRate(backgroundCheck, 3600, 3600, TimeUnit.SECONDS);
                }

            }
            else if ("cancel.background".equals(act)) {
                // cancel(true) may interrupt a check in progress; clearing the field lets a later
                // 'in.background' intent schedule again.
                if (backgroundTask != null) {
                    backgroundTask.cancel(true);
                    backgroundTask = null;
                }
            }
            else if ("goto.foreground".equals(act)) {
                try {
                    Notification foreground = null;
                    // A caller-supplied notification under 'goto.foreground.notification' takes
                    // priority over the built one; any exception here is printed and swallowed.
                    Bundle bundle = intent.getExtras();
                    if (bundle != null) {
                        foreground = bundle.getParcelable("goto.foreground.notification");
                    }
                    if (foreground != null) {
                        service.startForeground(100000, foreground);
                    } else {
                        startForegroundNotice();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        return Service.START_STICKY;
    }

    @k.c.a.k_2(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RedCnt cnt) {
        if (service == null) {
            return;
        }

        switch (cnt.action) {
            case 2000001:
                MingleConfig configurator = MingleConfig.getInstance();
                if (configurator.getBoolean("is_active", false)) {
                    if (ChatTextHelper.isChatOrMainTop(service)) {
                        return;
                    }
                }
                BadgeCounter.updateBadge(service, (int) cnt.cnt);
                break;
            default:
                break;

        }
    }

    @k.c.a.k_2(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LiveFlowEvent event) {
        handleUnusedEvent(event.msgType, event.nickName, event.lv, event.text, event.type);
    }

    private void setConnectState(int state) {

    }

    private void handleUnusedEvent(int msgType, String nickName, int level, String text, int type) {
    }

    /**
     * When 'is_active' is true, liveType 0 opens the war alarm and any other value opens the chat
     * alarm. When it is false, a delayed share is scheduled and the war alarm opens whatever
     * liveType is. The war alarm ignores type; the chat alarm ignores extraText and extraData.
     */
    void showAlarm(int liveType, long time, String nickName, String level, String content, String extraText, String extraData, String type) {
        if(MingleConfig.getInstance().getBoolean("is_active", false)){
            if (liveType == 0) {
                AlarmDialogActivity.launchWarAlarm(service, time, nickName, level, content, extraText, extraData, false);
            } else {
                AlarmDialogActivity.launchChatAlarm(service, time, nickName, type, level, content);
            }
        }else{
            TimerUtils.scheduleDelayedShare(service, nickName, content);
            AlarmDialogActivity.launchWarAlarm(service, time, nickName, level, content, extraText, extraData, false);
        }
    }

    /**
     * These public static forwarders let callers outside the package reach the service and the
     * package-private getAppContext, deliverChatMsg and showAlarm.
     */
    public static Service getService(MsgService2 owner) {
        return owner.service;
    }

    public static Context getAppContext(MsgService2 owner, Context context) {
        return owner.getAppContext(context);
    }

    public static void deliverChatMsg(MsgService2 owner, ChatMsg chatMsg) {
        owner.deliverChatMsg(chatMsg);
    }

    public static void showAlarm(MsgService2 owner, int liveType, long time, String nickName, String level,
                                 String content, String extraText, String extraData, String type) {
        owner.showAlarm(liveType, time, nickName, level, content, extraText, extraData, type);
    }
}
