/*
 * Decides whether a chat message should raise a notice, posts notices through a main-thread
 * Handler that keeps them at least 100 ms apart, and plays the matching beep, ringtone or
 * vibration. postNotificationWithDelay queues a message timed from lastNotifyTime. The handler
 * then cancels the other of ids 2 and 3 and sets the LED. It may drop an id 0 notice while a chat
 * screen is in front, wakes a locked screen, and posts. lastNotifyTime is shared by the queueing
 * path, the handler and a clock-change receiver registered in the constructor. shouldNotify may
 * also write the message's undisturbType, which playSound reads afterwards.
 */
package com.syvitia.android.fenbevo.notification;

import android.app.AppOpsManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.media.AudioManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.PowerManager;
import android.os.Vibrator;
import android.support.v4.app.NotificationManagerCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import app.notify2.NotificationHelper;

import com.syvitia.android.fenbevo.utils.ChatTextUtils;
import com.syvitia.android.fenbevo.utils.GameRoomHelper;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.util.NotifyTipManager;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.dao.model.ChatMsg;
import com.syvitia.im.core.module.chat.ChatNotifyManager;
import com.syvitia.im.core.module.chat.helper.ChatSettings;
import com.syvitia.im.core.module.system.MingleConfig;
import com.syvitia.im.core.util.ChatIdUtil;
import com.syvitia.util2.DeviceUtil;
import com.syvitia.util2.LogUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class BaseNotification {
    /**
     * Ids that replace one another when posted through the handler: posting 2 cancels 3, posting 3
     * cancels 2, and posting 0 cancels both.
     */
    private static final int[] NOTIFY_IDS = {2, 3};

    /**
     * Context used for every system service lookup and for registering timeChangeReceiver.
     */
    protected Context mContext;

    // 通知の送信間隔(ms)
    public final int NOTIFY_DELAY_MS = 100;

    /**
     * Message codes for notifyHandler; a WHAT_NOTIFY message is dropped when no account is signed
     * in, and otherwise runs the same posting steps as WHAT_SOUND.
     */
    public final int WHAT_NOTIFY = 1;
    public final int WHAT_SOUND = 2;
    private final int WHAT_CANCEL_ALL = 3;

    /**
     * Runs on the main looper, so queued posts are handled one at a time in due-time order,
     * whichever thread queued them.
     */
    private final Handler notifyHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public final void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // No break follows: with an account present, control falls into the WHAT_SOUND
                // steps below.
                case WHAT_NOTIFY:
                    if (CoreModuleHolder.getInstance().getAccountModule().getCurrentAccount() == null) {
                        return;
                    }
                case WHAT_SOUND:
                    // Messages without a Notification in obj are ignored; arg1 carries the notice
                    // id.
                    if (msg.obj == null || !(msg.obj instanceof Notification))
                        return;
                    int notifyId = msg.arg1;
                    cancelOtherNotifications(notifyId);
                    Notification notification = (Notification) msg.obj;
                    if (notification != null) {
                        // Green LED blinking 800 ms on and 1600 ms off; FLAG_SHOW_LIGHTS is what
                        // makes the system use these values.
                        notification.ledARGB = 0xff76ee00;
                        notification.ledOnMS = 800;
                        notification.ledOffMS = 1600;
                        notification.flags |= Notification.FLAG_SHOW_LIGHTS;
                    }
                    // Only id 0 is suppressed this way. Clearing the queue and lastNotifyTime
                    // means the next post is scheduled from now plus 100 ms instead of waiting
                    // behind the dropped ones.
                    if (notifyId == 0 && isActivityNotifyEnabled()) {
                        // 画面が前面にある場合は、待機中の通知を破棄する
                        LogUtils.debugLink("checkAtChatActivity removeMessages1");
                        notifyHandler.removeMessages(WHAT_NOTIFY);
                        lastNotifyTime = 0;
                        LogUtils.debugLink("checkAtChatActivity removeMessages2");
                        return;
                    }
                    // On a restricted keyguard, a bright wake lock with ACQUIRE_CAUSES_WAKEUP is
                    // taken and released at once, which turns the screen on for the notice; any
                    // failure is only logged.
                    if (DeviceUtil.isKeyguardRestricted(mContext)) {
                        try {
                            PowerManager.WakeLock wakeLock = ((PowerManager) mContext.getSystemService(Context.POWER_SERVICE))
                                    .newWakeLock(PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "bright");
                            wakeLock.acquire();
                            wakeLock.release();
                        } catch (Exception e) {
                            LogUtils.errorLink("wakeScreen", e.getMessage());
                        }
                    }
                    // Posting errors are caught and logged so one bad notice does not throw out of
                    // the main-thread handler.
                    if (getNotificationManager() != null) {
                        try {
                            postNotification(notifyId, notification);
                        } catch (Throwable e) {
                            LogUtils.errorLink(e.getMessage());
                        }
                    }
                    break;
                case WHAT_CANCEL_ALL:
                    cancelNotification(20);
                    return;
                default:
                    return;
            }
        }
    };

    private NotificationManager notificationManager;

    /**
     * Registers a receiver on the given context for time, date and time zone changes. Each change
     * resets lastNotifyTime to 0, so a clock set backwards cannot leave the next post waiting
     * behind a due time that now lies in the future.
     */
    public BaseNotification(Context context) {
        this.mContext = context;
        timeChangeReceiver = new BroadcastReceiver() {
            public final void onReceive(Context context, Intent intent) {
                lastNotifyTime = 0;
            }
        };
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
        intentFilter.addAction(Intent.ACTION_TIME_CHANGED);
        intentFilter.addAction(Intent.ACTION_DATE_CHANGED);
        mContext.registerReceiver(timeChangeReceiver, intentFilter);
    }

    /**
     * Lazily fetches the system NotificationManager once, under a lock on this instance, and
     * reuses it for every later call.
     */
    protected final NotificationManager getNotificationManager() {
        if (notificationManager == null)
            synchronized (this) {
                if (notificationManager == null)
                    notificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
            }
        return notificationManager;
    }

    /**
     * True only when NotifyManager is enabled, a chat or main screen is on top and the keyguard is
     * not restricting; the handler uses it to drop notices with id 0.
     */
    protected final boolean isActivityNotifyEnabled() {
        LogUtils.debugLink("isNotifyForActivity isTop " + NotifyManager.getInstance(mContext).enabled);
        return NotifyManager.getInstance(mContext).enabled
                && ChatTextUtils.isChatOrMainOnTop(mContext)
                && !DeviceUtil.isKeyguardRestricted(mContext);
    }

    protected String getNotifyTag(int notifyId) {
        return null;
    }

    /** The name of a channel's notifications in the system settings (Android 8 and later). */
    protected String getChannelTitle(int channelId) {
        return mContext.getString(R.string.tab_recent_chat);
    }

    /**
     * Builds the channel id from the number, e.g. 2 gives "notify_channel_2", so createChannel and
     * setChannelId agree.
     */
    protected final String getChannelId(int channelId) {
        return "notify_channel_" + channelId;
    }

    /**
     * Only runs on API 26 and later; channels get default importance, and the helper is called
     * again on every showNotification.
     */
    protected final void createChannel(int channelId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationHelper.createChannel(mContext, getChannelId(channelId), getChannelTitle(channelId),
                    NotificationManager.IMPORTANCE_DEFAULT);
        }
    }

    /** Posts at once under notifyId, in the channel of the same number. */
    protected final void showNotification(int notifyId, Notification notification) {
        showNotification(notifyId, notification, notifyId);
    }

    /**
     * Posts right away on the calling thread, skipping the handler's spacing, LED settings,
     * account check and cancelling of the other ids.
     */
    protected final void showNotification(int notifyId, Notification notification, int channelId) {
        createChannel(channelId);
        NotificationHelper.setChannelId(notification, getChannelId(channelId));
        postNotification(notifyId, notification);
    }

    /** True when the user has turned off the app's notifications in the system settings. */
    protected final boolean isNotifyBlocked() {
        return !isNotificationEnabled(mContext);
    }

    /** Sounds for a notice that was just posted. */
    protected final void onNotified(ChatMsg chatMsg) {
        playMessageSound(chatMsg);
    }

    /**
     * Posts under notifyId with no tag, so it replaces any earlier untagged notice with the same
     * id.
     */
    protected final void postNotification(int notifyId, Notification notification) {
        NotificationManager manager = getNotificationManager();
        getNotifyTag(notifyId);
        manager.notify(notifyId, notification);
    }

    /**
     * One pool per instance for the beep; up to 10 streams can play at once on the ring stream.
     */
    private SoundPool soundPool = new SoundPool(10, AudioManager.STREAM_RING, 5);

    /**
     * Synchronized together with playSound, so sounds for concurrent messages are decided one at a
     * time.
     */
    public final synchronized void playMessageSound(ChatMsg chatMsg) {
        playSound(chatMsg, R.raw.beep);
    }

    private static final String KEY_CHAT_RING = "key_chat_ring";

    private long lastSoundTime = 0;//@note 最後の音を鳴らす処理の最後のmsg送信時間
    /**
     * Everything is gated by account switch bit 0; switch bit 1 enables sound and
     * needVibrateNotify enables vibration. In normal ringer mode it sounds and then falls through
     * to vibrate; in vibrate mode it only vibrates; other modes do nothing.
     */
    private synchronized void playSound(ChatMsg chatMsg, final int soundResId) {
        String toUsername = chatMsg == null ? null : chatMsg.getChatFriend();
        if (CoreModuleHolder.getInstance().getAccountModule().hasSwitchBit0()) {
            boolean sysSound = CoreModuleHolder.getInstance().getAccountModule().hasSwitchBit1();
            boolean vibrate = CoreModuleHolder.getInstance().getAccountModule().needVibrateNotify();
            // Game rooms and chat rooms whose undisturbType is known get neither sound nor
            // vibration; shouldNotify may have set that value for this message.
            if ((ChatIdUtil.isGameRoomId(toUsername) || ChatIdUtil.isChatRoomId(toUsername))
                    && chatMsg != null && !ChatIdUtil.isUnknownState(chatMsg.mMessageBean.undisturbType)) {
                sysSound = vibrate = false;
            }
            // Each skipped call still moves lastSoundTime, so a steady stream stays quiet: calls
            // at 0, 600 and 1200 ms sound only at 0, because 1200 - 600 = 600 is under 1000.
            if (System.currentTimeMillis() - lastSoundTime < 1000) {
                //@note 1000ms内でそのままリターン
                lastSoundTime = System.currentTimeMillis();
                return;
            }
            lastSoundTime = System.currentTimeMillis();

            AudioManager audioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);

            switch (audioManager.getRingerMode()) {
                case AudioManager.RINGER_MODE_NORMAL:
                    if (sysSound) {
                        TelephonyManager tm = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
                        // Stays silent during a ringing or active call; the switch and ringer mode
                        // are read again just before playing.
                        if (tm.getCallState() == TelephonyManager.CALL_STATE_IDLE) {
                            sysSound = CoreModuleHolder.getInstance().getAccountModule().hasSwitchBit1();
                            //@note 通常モードでなくなっていれば鳴らさない
                            boolean isSilentModeOpen = sysSound && audioManager.getRingerMode() != AudioManager.RINGER_MODE_NORMAL;
                            sysSound = isSilentModeOpen ? false : sysSound;

                            if (sysSound) {
                                //@note 判断、ringtone URIが設定されない場合、Sound poolでサウンドを設定
                                if (!TextUtils.isEmpty(MingleConfig.getInstance().getString(KEY_CHAT_RING, ""))) {
                                    Ringtone ringtone = RingtoneManager.getRingtone(mContext, Uri.parse(MingleConfig.getInstance().getString(KEY_CHAT_RING, "")));
                                    if (ringtone != null) {
                                        ringtone.play();
                                    }
                                } else {
                                    try {
                                        soundPool.load(mContext, R.raw.beep, 1);
                                        soundPool.setOnLoadCompleteListener(new SoundLoadListener(this, 1.0f));
                                    } catch (Resources.NotFoundException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }
                    }
                // Also reached by fall-through from normal mode, so in that mode vibration
                // accompanies the sound.
                case AudioManager.RINGER_MODE_VIBRATE:
                    if (vibrate) {
                        vibrate(2);
                    }
                    break;
            }
        }
    }

    /**
     * Builds an off/on pattern of a 300 ms pause and a 400 ms buzz per cycle, e.g. cycle 2 gives
     * {300, 400, 300, 400}. The array has four slots, so cycle must be at most 2. A repeat index
     * of -1 plays the pattern once.
     */
    private void vibrate(int cycle) {
        Vibrator vibrator = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);
        long[] patternArray = new long[4];
        for (int i = 0; i < cycle; ++i) {
            patternArray[i * 2] = 300;
            patternArray[i * 2 + 1] = 400;
        }
        vibrator.vibrate(patternArray, -1);
    }

    /**
     * Cancels each id in NOTIFY_IDS that differs from notifyId; does nothing if no manager is
     * available.
     */
    public final void cancelOtherNotifications(int notifyId) {
        NotificationManager manager = getNotificationManager();
        if (manager != null)
            for (int otherId : NOTIFY_IDS) {
                if (otherId != notifyId) {
                    manager.cancel(otherId);
                }
            }
    }

    public final void cancelNotification(int notifyId) {
        NotificationManager manager = getNotificationManager();
        if (manager != null)
            manager.cancel(notifyId);
    }

    /**
     * Cancels the untagged notices 0 and 53.
     */
    public final void cancelChatNotifications(String session, Context context) {
        NotificationManager manager = getNotificationManager();
        if (manager != null) {
            manager.cancel(null, 0);
            manager.cancel(null, 53);
        }
    }

    /**
     * Same two cancels as cancelChatNotifications.
     */
    public final void cancelSessionNotifications(String session) {
        NotificationManager manager = getNotificationManager();
        if (manager != null) {
            manager.cancel(null, 0);
            manager.cancel(null, 53);
        }
    }

    public final void cancelAlertNotification() {
        NotificationManager manager = getNotificationManager();
        if (manager != null)
            manager.cancel(null, 3);
    }

    public final void cancelRequestNotification() {
        NotificationManager manager = getNotificationManager();
        if (manager != null)
            manager.cancel(null, 2);
    }

    /**
     * Returns false when system notifications are off, switch bit 0 is clear, isInChatPage is
     * true, a game is in the foreground, or ChatSettings marks the session as a contact or public
     * user. Non-room messages that pass these checks return true. chatMsg must not be null.
     */
    public final boolean shouldNotify(ChatMsg chatMsg) {
        if (!isNotificationEnabled(mContext)) {
            return false;
        }
        if (CoreModuleHolder.getInstance().getAccountModule().hasSwitchBit0() && !isInChatPage()) {
            if (NotifyTipManager.isGameInForeground(mContext)) {
                return false;
            }
            String session = chatMsg.getChatFriend();
            // An admin channel's mute setting is kept under its room's user name.
            if (ChatIdUtil.isAdminChannelId(session)) {
                session = ChatIdUtil.getRoomUserName(session);
            }
            boolean noNotifyUser = ChatSettings.isContactOrPubUser(session);
            if (noNotifyUser) {
                return false;
            }
            if (ChatIdUtil.isRoomId(chatMsg.getChatFriend())) {
                Boolean notify = null;
                // Type 86 notifies only when the signed-in user name appears in atUserName; with
                // no signed-in name it never notifies.
                if (chatMsg.getMsgType() == 86) {
                    String myself = CoreModuleHolder.getInstance().getAccountModule().getUserName();
                    if (TextUtils.isEmpty(myself)) {
                        notify = false;
                    } else {
                        boolean atMe = false;
                        if (chatMsg.mMessageBean.atUserName != null) {
                            String[] atUserName = chatMsg.mMessageBean.atUserName;
                            for (String atUsernameIndex : atUserName) {
                                if (myself.equals(atUsernameIndex)) {
                                    atMe = true;
                                }
                            }
                        }
                        notify = atMe;
                    }
                }
                // For other types, a type 1 text in a game room that GameRoomHelper treats as
                // another member's coordinate always notifies, as does any group id. Otherwise the
                // self member state is stored in undisturbType, where playSound reads it later,
                // and state 2 suppresses the notice.
                if (notify == null) {
                    if (ChatIdUtil.isGameRoomId(chatMsg.getChatFriend()) && chatMsg.getMsgType() == 1
                            && GameRoomHelper.isCoordinateFromOtherMember(ChatIdUtil.parseRoomId(chatMsg.getChatFriend()), chatMsg.getContent(), chatMsg.getGroupMemberName())) {
                        return true;
                    }
                    session = chatMsg.getChatFriend();
                    if (ChatIdUtil.isAdminChannelId(session)) {
                        session = ChatIdUtil.getRoomUserName(session);
                    }
                    if (ChatIdUtil.isGroupId(session)) {
                        return true;
                    }
                    chatMsg.mMessageBean.undisturbType = ChatIdUtil.getSelfMemberState(session);
                    return chatMsg.mMessageBean.undisturbType != 2;
                } else {
                    return notify;
                }
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Calls getChatModule and ignores the result, then returns whether ChatNotifyManager is in its
     * no-disturb time; shouldNotify treats true as a reason not to notify.
     */
    public static boolean isInChatPage() {
        CoreModuleHolder.getInstance().getChatModule();
        return ChatNotifyManager.isNoDisturbTime();
    }

    /**
     * 通知を送る
     */
    public final void postNotificationNow(int whatId, Notification notification, int notifyId) {
        // Still goes through the spaced queue with delay true; whatId is not passed on.
        postNotificationWithDelay(1, notification, notifyId, true);
    }

    /**
     * Time the latest queued post is due to fire; 0 or a past value means the queue is idle. It is
     * reset by the handler and the clock-change receiver.
     */
    private long lastNotifyTime;

    /**
     * 通知を送る
     *
     * @param delay trueなら前回の通知から間隔をあけて送る
     */
    public final void postNotificationWithDelay(int whatId, Notification notification, int notifyId, boolean delay) {
        Message msg = new Message();
        // whatId is ignored and every message is WHAT_NOTIFY, so it is dropped when no account is
        // signed in.
        msg.what = this.WHAT_NOTIFY;
        msg.obj = notification;
        msg.arg1 = notifyId;
        if (delay) {
            // 前回の送信予定時刻を過ぎていれば、現在時刻+100ms;
            // まだなら、前回の送信予定時刻+100ms;
            long delayMs = NOTIFY_DELAY_MS;
            long nextNotifyTime;
            // Example: posts at 1000, 1020 and 1030 with lastNotifyTime 0 get delays 100, 180 and
            // 270, firing at 1100, 1200 and 1300, so queued notices stay 100 ms apart.
            if (System.currentTimeMillis() >= lastNotifyTime) {
                nextNotifyTime = System.currentTimeMillis() + NOTIFY_DELAY_MS;
            } else {
                nextNotifyTime = lastNotifyTime + NOTIFY_DELAY_MS;
                delayMs = NOTIFY_DELAY_MS + Math.abs(lastNotifyTime - System.currentTimeMillis());
            }
            lastNotifyTime = nextNotifyTime;
            LogUtils.debugLink("Notify delay time " + delayMs);
            notifyHandler.sendMessageDelayed(msg, delayMs);
        } else
            notifyHandler.sendMessage(msg);
    }

    /**
     * Cancels ids 0, 53, 4, 2 and 5 one by one.
     */
    public final void cancelAllNotifications() {
        cancelNotification(0);
        cancelNotification(53);
        cancelNotification(4);
        cancelNotification(2);
        cancelNotification(5);
    }

    /**
     * API 24 and later ask NotificationManagerCompat. API 20 to 23 read the OP_POST_NOTIFICATION
     * app-op through reflection and require MODE_ALLOWED. Older versions, or any reflection
     * failure, count as enabled.
     */
    private static boolean isNotificationEnabled(Context ctx) {
        boolean notificationStatus;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            notificationStatus = NotificationManagerCompat.from(ctx).areNotificationsEnabled();
        } else {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
                AppOpsManager manager = (AppOpsManager) ctx.getSystemService(Context.APP_OPS_SERVICE);
                ApplicationInfo applicationInfo = ctx.getApplicationInfo();
                String pkg = ctx.getApplicationContext().getPackageName();
                int uid = applicationInfo.uid;
                try {
                    Class<?> appOpsClazz = Class.forName(AppOpsManager.class.getName());
                    Method checkOpNoThrowMethod = appOpsClazz.getMethod("checkOpNoThrow",
                            int.class, int.class, String.class);
                    Field opPostNotificationValue = appOpsClazz.getDeclaredField("OP_POST_NOTIFICATION");
                    // OP_POST_NOTIFICATION is static, so the object passed to get is ignored.
                    int value = (Integer) opPostNotificationValue.get(Integer.class);
                    int returnCode = (Integer) checkOpNoThrowMethod.invoke(manager, value, uid, pkg);
                    return returnCode == AppOpsManager.MODE_ALLOWED;
                } catch (Exception e) {
                    // リフレクションに失敗した場合は有効とみなす
                }
            }
            notificationStatus = true;
        }
        return notificationStatus;
    }

    /**
     * Set in the constructor and already registered on mContext when the constructor returns.
     */
    public BroadcastReceiver timeChangeReceiver;
}
