/*
 * Decides whether a chat message should raise a notification, queues notifications onto a
 * main-looper handler with staggered delays, and plays sound or vibration feedback.
 * sendNotifyMessage wraps a Notification, a handling code and an id into a Message for
 * NotifyHandler, which later calls back into cancelOtherNotifications, setLedLight and
 * showNotification. nextNotifyTime is shared between computeNotifyDelay, NotifyHandler and
 * TimeChangeReceiver and spaces queued notifications 100 ms apart. The channel id, channel name
 * and importance methods are hooks for subclasses. playNotifySound throttles itself with
 * lastSoundTime and respects the ringer mode.
 */
package app.notify;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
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
import android.os.Vibrator;
import android.support.v4.app.NotificationManagerCompat;
import android.text.TextUtils;

import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.util.NotifyTipManager;
import com.syvitia.im.core.dao.model.ChatMsg;
import com.syvitia.im.core.module.chat.ChatNotifyManager;

import album.media.ChatTextHelper;
import album.media.GameRoomHelper;
import app.resources.strings.CoreProvider;
import app.chat.msgxml.ChatSettings;
import app.game.storage.MingleConfig;
import app.chat.room.ChatRoomUtils;
import app.util.DeviceUtils;
import com.syvitia.util2.LogUtils;
import app.util.TimeUtils;

import java.util.Calendar;

public class NotificationHelper {

    public final int chatNotifyId = 100;
    public final int callNotifyId = 1;
    public final int voipNotifyId = 2;
    public final int systemNotifyId = 3;

    /**
     * Ids 2 and 3 exclude each other: when a notification is handled, every id in this list other
     * than its own is cancelled.
     */
    public static final int[] ringIds = {2, 3};
    public Context mContext;
    public NotificationManager mManager;
    /**
     * Up to 10 simultaneous streams on stream type 2, which is AudioManager.STREAM_RING.
     */
    public final SoundPool soundPool;
    /**
     * Epoch milliseconds at which the last queued notification is due to fire; 0 means nothing is
     * queued, so the next delay is the minimum 100 ms.
     */
    public long nextNotifyTime;
    /**
     * Time of the most recent sound request, including dropped ones, used by the one-second
     * throttle in playNotifySound.
     */
    public long lastSoundTime;
    public final Handler handler;
    public BroadcastReceiver timeReceiver;

    public NotificationHelper(Context context) {
        // Bound to the main looper, so queued notifications are handled on the main thread
        // whichever thread sends them.
        this.handler = new NotifyHandler(this, Looper.getMainLooper());
        this.lastSoundTime = 0L;
        this.soundPool = new SoundPool(10, 2, 5);
        this.mContext = context;
        // Every instance, subclasses included, registers its own receiver against mContext as soon
        // as it is constructed.
        registerTimeReceiver();
    }

    /**
     * Static setter used by NotifyHandler and TimeChangeReceiver; it returns the value it stores.
     */
    public static long setNextNotifyTime(NotificationHelper helper, long time) {
        helper.nextNotifyTime = time;
        return time;
    }

    public void cancelMainNotifications(String tag) {
        NotificationManager manager = this.getNotificationManager();
        if (manager != null) {
            manager.cancel(null, 0);
            manager.cancel(null, 53);
        }
    }

    /**
     * Cancels each id in ringIds that differs from the argument. For example, ringId 2 cancels
     * only 3, while an id outside the list such as 70 cancels both 2 and 3.
     */
    public void cancelOtherNotifications(int ringId) {
        NotificationManager manager = getNotificationManager();
        if (manager != null) {
            int i;
            for (i = 0; i < ringIds.length; i++) {
                int tempId = ringIds[i];
                if (tempId != ringId) {
                    manager.cancel(tempId);
                }
            }
        }
    }

    /**
     * Looks up the system NotificationManager on first use and reuses it afterwards.
     */
    public NotificationManager getNotificationManager() {
        if (mManager == null) {
            synchronized (this) {
                if (mManager == null) {
                    mManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
                }
            }
        }
        return mManager;
    }

    public void cancelChatNotifications() {
        cancelNotify(0);
        cancelNotify(53);
        cancelNotify(4);
        cancelNotify(2);
        cancelNotify(5);
    }

    public void cancelCallNotification() {
        NotificationManager manager = this.getNotificationManager();
        if (manager != null) {
            manager.cancel(null, 2);
        }
    }

    /**
     * The same ids as cancelChatNotifications, plus 3 and 50.
     */
    public void cancelAllNotifications() {
        cancelNotify(0);
        cancelNotify(53);
        cancelNotify(4);
        cancelNotify(2);
        cancelNotify(5);
        cancelNotify(3);
        cancelNotify(50);
    }

    public void cancelSystemNotification() {
        NotificationManager manager = this.getNotificationManager();
        if (manager != null) {
            int notificationId = 3;
            manager.cancel(null, notificationId);
        }
    }

    /**
     * True only when NotifyCenter marks the activity as on top, a chat or main screen is in front,
     * and the screen is unlocked. NotifyHandler uses this to drop chat notifications (id 0) that
     * the user can already see.
     */
    public boolean isNotifyForActivity() {
        LogUtils.debugLink("isNotifyForActivity isTop " + NotifyCenter.getInstance(mContext).isActivityTop);
        return NotifyCenter.getInstance(mContext).isActivityTop
                && ChatTextHelper.isChatOrMainTop(mContext)
                && !DeviceUtils.isScreenLocked(mContext);
    }

    /**
     * Each call pushes the schedule 100 ms further. Example: with nextNotifyTime 0 and now 1000,
     * the delay is 100 and the next time is 1100. A call at 1020 then gets 80 + 100 = 180, and the
     * next time becomes 1200.
     */
    public final long computeNotifyDelay() {
        long currentTime = System.currentTimeMillis();
        long delayed;
        long nextTime;
        if (currentTime >= this.nextNotifyTime) {
            // The clock is read again here, so nextTime can be a millisecond or so past
            // currentTime + 100.
            nextTime = System.currentTimeMillis() + 100L;
            delayed = 100L;
        } else {
            delayed = Math.abs(this.nextNotifyTime - System.currentTimeMillis()) + 100L;
            nextTime = this.nextNotifyTime + 100L;
        }
        this.nextNotifyTime = nextTime;
        LogUtils.debugLink("Notify delay time " + delayed);
        return delayed;
    }

    /**
     * A clock or timezone jump can leave nextNotifyTime far in the future and hold back every
     * queued notification; these broadcasts let TimeChangeReceiver reset it.
     */
    public final void registerTimeReceiver() {
        this.timeReceiver = new TimeChangeReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.intent.action.TIMEZONE_CHANGED");
        filter.addAction("android.intent.action.TIME_SET");
        filter.addAction("android.intent.action.DATE_CHANGED");
        mContext.registerReceiver(this.timeReceiver, filter);
    }

    /**
     * The receiver was registered on mContext, so this only takes effect when that same context is
     * passed. Any exception, such as a receiver that was never registered, is swallowed.
     */
    public void unregisterTimeReceiver(Context context) {
        if (this.timeReceiver != null) {
            try {
                context.unregisterReceiver(this.timeReceiver);
            } catch (Exception ignore) {
            }
        }
    }

    public boolean isNotifyDisabled() {
        return ChatNotifyManager.isNoDisturbTime();
    }

    public final void setLedLight(Notification notification) {
        if (notification == null) {
            return;
        }
        int ledColor = -8983040;
        notification.ledARGB = ledColor;
        notification.ledOnMS = 800;
        notification.ledOffMS = 1600;
        // Bit 1 is Notification.FLAG_SHOW_LIGHTS; the LED is lit for 800 ms and off for 1600 ms.
        notification.flags = notification.flags | 1;
    }

    public boolean shouldNotify(ChatMsg chatMsg) {
        String chatFriend = chatMsg.getChatFriend();
        // Big rooms are gated first: a muted room never notifies, and with notices disabled only
        // an offline @-mention (type 86) gets past this check.
        if (ChatRoomUtils.isBigRoom(chatFriend)) {
            if (com.syvitia.im.core.module.chat.helper.ChatSettings.isRoomMuted(chatFriend)) {
                return false;
            } else if (ChatSettings.isNoticeDisabled(chatFriend)) {
                //  如果有@自己的离线消息，则通知
                boolean isAtMention = chatMsg.getMsgType() == 86 && chatMsg.getOfflineBefore();
                if (!isAtMention) {
                    return false;
                }
            }
        }
        // The checks below run in order and each can veto: app notifications blocked by the
        // system, account notify setting off, no-disturb time, game in foreground, then the
        // per-chat filter.
        if (!NotificationManagerCompat.from(mContext).areNotificationsEnabled()) {
            return false;
        }
        if (!CoreProvider.getInstance().getAccountModule().isNotifyEnabled() || this.isNotifyDisabled()) {
            return false;
        }
        if (NotifyTipManager.isGameInForeground(mContext)) {
            return false;
        }
        // isChatFriendFiltered
        if (this.isFriendFiltered(chatMsg)) {
            return false;
        }
        // 普通消息
        if (!ChatRoomUtils.isRoomId(chatFriend)) {
            return true;
        }
        // 群聊消息
        Boolean mention = checkAtMention(chatMsg);
        // A non-null result means the message was type 86 and the mention check has decided the
        // outcome.
        if (mention != null) return mention;

        // not at mention
        if (ChatRoomUtils.isGameRoom(chatFriend)
                && chatMsg.getMsgType() == 1
                && GameRoomHelper.isSelfDisplayedInRoom(ChatRoomUtils.parseRoomId(chatFriend), chatMsg.getContent(), chatMsg.getGroupMemberName())) {
            return true;
        }

        // 其他群聊，根据群聊设置取值
        String userName = chatFriend;
        if (ChatRoomUtils.isAdminChannel(chatFriend)) {
            userName = ChatRoomUtils.getRoomUserName(chatFriend);
        }
        // Groups and big rooms notify here; for other rooms the decision comes from the room
        // permission.
        if (ChatRoomUtils.isGroup(userName) || ChatRoomUtils.isBigRoom(userName)) {
            return true;
        } else {
            // Storing the permission on the message bean lets playNotifySound read it later to
            // decide whether to silence sound and vibration.
            chatMsg.mMessageBean.undisturbType = ChatRoomUtils.getRoomPermission(userName);
            return ChatRoomUtils.isDeniedCode(chatMsg.mMessageBean.undisturbType);
        }
    }

    /**
     * Returns null for any message type other than 86, so shouldNotify falls through to its other
     * rules. For type 86, an offline message is always true. An online one is true only when the
     * local user name appears in atUserName, and false when that name is empty or the list is
     * null.
     */
    public final Boolean checkAtMention(ChatMsg chatMsg) {

        if (chatMsg.getMsgType() == 86) {
            String localUserName = CoreProvider.getInstance().getAccountModule().getUserName();
            // 离线消息，有@自己，则通知
            if (chatMsg.getOfflineBefore()) {
                return true;
            }
            // 在线消息，则通过@人的userName判断
            if (TextUtils.isEmpty(localUserName)) return false;
            boolean isAtMention = false;
            String[] atUserName = chatMsg.mMessageBean.atUserName;
            if (atUserName != null) {
                for (String atName : atUserName) {
                    if (localUserName.equals(atName)) {
                        isAtMention = true;
                        break;
                    }
                }
            }
            return isAtMention;
        }
        return null;
    }

    public final boolean isFriendFiltered(ChatMsg chatMsg) {
        String chatFriend = chatMsg.getChatFriend();
        // 取admin里的用户名
        if (ChatRoomUtils.isAdminChannel(chatFriend)) {
            chatFriend = ChatRoomUtils.getRoomUserName(chatFriend);
        }
        return ChatSettings.isNoticeDisabled(chatFriend);
    }

    public void cancelMainNotificationsWithContext(String tag, Context context) {
        NotificationManager manager = this.getNotificationManager();
        if (manager != null) {
            manager.cancel(null, 0);
            manager.cancel(null, 53);
        }
    }


    public synchronized void playMessageSound(ChatMsg chatMsg) {
        playNotifySound(chatMsg, R.raw.beep);
    }

    /**
     * Game and chat room messages whose stored undisturbType is not a denied result lose both
     * sound and vibration. Ringer modes 0, 1 and 2 are silent, vibrate and normal, so silent mode
     * plays nothing.
     */
    public synchronized void playNotifySound(ChatMsg chatMsg, int resId) {
        String toUserName = chatMsg == null ? null : chatMsg.getChatFriend();
        if (!CoreProvider.getInstance().getAccountModule().isNotifyEnabled()) {
            return;
        }
        boolean playSound = CoreProvider.getInstance().getAccountModule().isSoundEnabled();
        boolean playVibrate = CoreProvider.getInstance().getAccountModule().isVibrateEnabled();
        if ((ChatRoomUtils.isGameRoom(toUserName) || ChatRoomUtils.isChatRoom(toUserName))
                && chatMsg != null
                &&
                // 游戏则要根据每条消息来单独配置
                !ChatRoomUtils.isDeniedResult(chatMsg.mMessageBean.undisturbType)
        ) {
            playVibrate = false;
            playSound = false;
        }
        // A request within 1000 ms of the previous one is dropped but still moves lastSoundTime
        // forward, so messages arriving less than a second apart keep suppressing each other.
        if (System.currentTimeMillis() - this.lastSoundTime < (long) 1000) {
            this.lastSoundTime = System.currentTimeMillis();
            return;
        }
        this.lastSoundTime = System.currentTimeMillis();
        AudioManager audioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        switch (audioManager.getRingerMode()) {
            case 0:
                break;
            case 1:
                if (playVibrate) {
                    this.vibratePattern(2);
                }
                break;
            case 2:
                if (playSound) {
                    this.playSound(resId, 1.0f);
                }
                if (playVibrate) {
                    this.vibratePattern(2);
                }
                break;
        }
    }

    /**
     * Builds count pairs of 300 ms wait and 400 ms buzz. For count 2 the pattern is [300, 400,
     * 300, 400]; -1 means it does not repeat.
     */
    public final void vibratePattern(int count) {
        if (count <= 0) {
            return;
        }
        Vibrator vibrator = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);
        long[] pattern = new long[count * 2];
        int i = 0;
        while (i < count) {
            pattern[2 * i] = 300L;
            pattern[2 * i + 1] = 400L;
            i++;
        }
        vibrator.vibrate(pattern, -1);
    }

    public final void playSound(int rawId, float volume) {
        playSoundResource(rawId, volume, mContext);
    }

    public static void applyLedLight(NotificationHelper helper, Notification notification) {
        helper.setLedLight(notification);
    }

    public static Handler getHandler(NotificationHelper helper) {
        return helper.handler;
    }


    public void cancelNotify(int notifyId) {
        NotificationManager manager = this.getNotificationManager();
        if (manager != null) {
            manager.cancel(notifyId);
        }
    }


    /**
     * Nothing plays during a call, when sound is off in the account settings, or when the ringer
     * is not in normal mode. A custom ringtone stored under key_chat_ring takes precedence over
     * the raw resource whenever it parses to a playable Ringtone.
     */
    public final void playSoundResource(int rawId, float volume, Context context) {
        boolean isInCall = DeviceUtils.isInCall(context);
        if (isInCall) {
            return;
        }
        boolean playVoice = CoreProvider.getInstance().getAccountModule().isSoundEnabled();
        if (playVoice) {
            AudioManager audioManager = (AudioManager) mContext.getSystemService("audio");
            int ringerMode = audioManager.getRingerMode();
            if (ringerMode != 2) {
                playVoice = false;
            }
        }
        if (!playVoice) {
            return;
        }
        String mingleRingUri = MingleConfig.getInstance().getString("key_chat_ring", "");
        if (!TextUtils.isEmpty(mingleRingUri)) {
            Uri ringUri = Uri.parse(MingleConfig.getInstance().getString("key_chat_ring", ""));
            Ringtone ringtone = RingtoneManager.getRingtone(context, ringUri);
            if (ringtone != null) {
                ringtone.play();
                return;
            }
        }
        try {
            // SoundPool loads asynchronously, so playback happens in SoundLoadListener once
            // loading completes rather than right here.
            soundPool.load(context, rawId, 1);
            SoundLoadListener listener = new SoundLoadListener(this, volume);
            soundPool.setOnLoadCompleteListener(listener);
            return;
        } catch (Resources.NotFoundException ex) {
            ex.printStackTrace();
            return;
        }
    }

    public void sendNotifyDelayed(int what, Notification notification, int notifyId) {
        sendNotifyMessage(what, notification, notifyId, true);
    }

    /**
     * what selects how NotifyHandler treats the message (1 needs a signed-in account, 2 always
     * proceeds, 3 cancels id 20), arg1 carries the notification id, and delayed sends go through
     * computeNotifyDelay to stagger them.
     */
    public void sendNotifyMessage(int what, Notification notification, int notifyId, boolean delayed) {
        Message message = new Message();
        message.what = what;
        message.obj = notification;
        message.arg1 = notifyId;
        if (delayed) {
            handler.sendMessageDelayed(message, computeNotifyDelay());
        } else {
            handler.sendMessage(message);
        }
    }

    public String getChannelId(int id) {
        // The base helper has no channel; subclasses override this hook and getChannelName.
        return null;
    }

    public int getNotifyImportance(int id) {
        // 3 is NotificationManager.IMPORTANCE_DEFAULT.
        return 3;
    }

    public String getChannelName(int id) {
        return null;
    }

    /**
     * Creates the channel and assigns it to the notification before posting. The manager is not
     * null-checked here; NotifyHandler checks it before calling.
     */
    public void showNotification(int id, Notification notification) {
        NotificationManager manager = getNotificationManager();
        String name = getChannelId(id);
        String channelName = getChannelName(id);
        int importance = getNotifyImportance(id);
        app.notify2.NotificationHelper.createChannel(mContext, name, channelName, importance);
        app.notify2.NotificationHelper.setChannelId(notification, name);
        int realId = adjustNotifyId(id);
        manager.notify(realId, notification);
    }

    /**
     * On API 24 and above, ids 3 and 59 are replaced with millisecond-of-second plus current epoch
     * seconds, so a new one does not replace the previous. Example: 1000 s and 250 ms give 1250.
     */
    public final int adjustNotifyId(int _notifyId) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) return _notifyId;
        if (_notifyId == 3 || _notifyId == 59) {
            _notifyId = Calendar.getInstance().get(Calendar.MILLISECOND) + (int) TimeUtils.currentSeconds();
            LogUtils.debugLink("getNewNotifyId " + _notifyId);
        }
        return _notifyId;
    }
}
