package com.syvitia.android.fenbevo.notification;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.syvitia.android.fenbevo.ui.main.MainActivity;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.ChatMsg;
import com.syvitia.im.core.module.chat.ChatNotifyManager;

import java.util.List;

/**
 * Chat message notifications: one notice under id 0 that opens the chat (or the main screen when
 * several chats are waiting), spaced and sounded through BaseNotification.
 */
public final class ChatNotifier extends BaseNotification {
    private static final int CHANNEL_CHAT = 2;

    public ChatNotifier(Context context) {
        super(context);
    }

    /** True during the do-not-disturb hours of the chat settings. */
    public final boolean isNoDisturb() {
        return ChatNotifyManager.isNoDisturbTime();
    }

    /** One message: the sender as title, its text as content; delay spaces it after the last one. */
    public final void showMessageNotice(ChatMsg chatMsg, boolean delay) {
        if (chatMsg == null || !shouldNotify(chatMsg)) {
            return;
        }
        String title = TextUtils.isEmpty(chatMsg.getNickName()) ? chatMsg.getChatFriend() : chatMsg.getNickName();
        postChatNotice(title, chatMsg.getContent(), chatMsg.getChatFriend(), delay);
        playMessageSound(chatMsg);
    }

    /**
     * The messages that arrived while the app was away: the last one is shown, with the count of
     * messages; a single chat opens that chat.
     */
    public final void showUnreadNotice(List<String> chatRooms, List<ChatMsg> unreadMsgs) {
        if (unreadMsgs == null || unreadMsgs.isEmpty()) {
            return;
        }
        ChatMsg last = unreadMsgs.get(unreadMsgs.size() - 1);
        if (!shouldNotify(last)) {
            return;
        }
        String chat = chatRooms != null && chatRooms.size() == 1 ? chatRooms.get(0) : null;
        String title = mContext.getResources().getQuantityString(R.plurals.notify_chat_unread,
                unreadMsgs.size(), unreadMsgs.size());
        postChatNotice(title, last.getContent(), chat, true);
        playMessageSound(last);
    }

    /** A push told of new messages that are not fetched yet: a notice that opens the main screen. */
    public final void handlePushMessage() {
        postChatNotice(mContext.getString(R.string.app_name), mContext.getString(R.string.notify_chat_push), null, true);
    }

    /**
     * Run as the recent chats come on screen, after the notices are cleared: makes sure the chat
     * channel exists, so the system settings list it, and tells whether the app may post notices.
     */
    public final boolean checkNotifications() {
        createChannel(CHANNEL_CHAT);
        return !isNotifyBlocked();
    }

    /**
     * Run by the heartbeat every 30 s and after a friend's remark changes: makes sure the chat
     * channel is there again, as checkNotifications does, without asking whether notices may show.
     */
    public final void refresh() {
        createChannel(CHANNEL_CHAT);
    }

    private void postChatNotice(String title, String text, String chatUser, boolean delay) {
        Intent intent = new Intent(mContext, MainActivity.class);
        if (chatUser != null) {
            intent.putExtra("chat_to_username", chatUser);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setData(Uri.parse("custom://" + System.currentTimeMillis()));
        PendingIntent pendingIntent = PendingIntent.getActivity(mContext, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Notification notification = new NotificationCompat.Builder(mContext, getChannelId(CHANNEL_CHAT))
                .setSmallIcon(R.drawable.ic_notice)
                .setContentTitle(title)
                .setContentText(text)
                .setTicker(text)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent)
                .build();
        createChannel(CHANNEL_CHAT);
        postNotificationWithDelay(WHAT_NOTIFY, notification, 0, delay);
    }
}
