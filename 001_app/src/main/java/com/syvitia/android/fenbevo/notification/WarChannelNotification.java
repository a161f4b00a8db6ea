/*
 * Posts one ongoing notice per war-channel room, keyed by the room ID parsed from chat_name. Its
 * buttons broadcast com.syvitia.android.fenbevo.notify.warchannel with the chat name and a
 * per-button flag code. The flag argument chooses between the add layout, which is built but not
 * posted, and the connected layout with quit and mute buttons, which is posted. Tapping the notice
 * opens the voice screen when the presenter's current room is this one, and the chat screen
 * otherwise. While the app is not in the foreground, a ticker-only notice may also flash under a
 * fixed ID, and cancelNotifications clears all of the app's notices.
 */
package com.syvitia.android.fenbevo.notification;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import com.syvitia.android.fenbevo.ui.chat.ChatActivity;
import com.syvitia.android.fenbevo.ui.chat.model.ParamBean;
import com.syvitia.android.fenbevo.ui.chat.warchannel.WarVoiceLauncher;
import com.syvitia.android.fenbevo.ui.chat.warchannel.presenter2.WarChannelPresenter;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.dao.model.GameRoomInfo;
import com.syvitia.im.core.dao.model.UnionInfo;
import com.syvitia.im.core.util.ChatIdUtil;

import java.util.List;

public final class WarChannelNotification extends BaseNotification {

    public WarChannelNotification(Context context) {
        super(context);
    }

    /**
     * cancel removes the room's notice and skips everything else. A non-empty tickerText feeds the
     * short-lived ticker notice. flag selects the layout, and isMuter and isMuted set the mute
     * button.
     */
    public final void notifyWarChannel(boolean cancel, String tickerText, String chat_name, boolean flag,
                                       boolean isMuter, boolean isSilent, boolean isMuted) {
        // The room ID, cast to int, serves both as the notification ID and as the request code of
        // the content PendingIntent.
        int notificationID = (int) ChatIdUtil.parseRoomId(chat_name);
        if (cancel) {
            cancelNotification(notificationID);
        } else {

            NotificationCompat.Builder builder = new NotificationCompat.Builder(this.mContext);
            RemoteViews remoteViews = new RemoteViews(this.mContext.getPackageName(), R.layout.view_warchannel_notify);
            // A different picture is set when the manufacturer string matches, ignoring case.
            if (Build.MANUFACTURER.equalsIgnoreCase("xiaomi")) {
                remoteViews.setImageViewResource(R.id.iv_notify_pic, R.drawable.ic_notify_warchannel_sepcial);
            }
            // Both flag branches below set iv_notify_muter visibility again, so this hide is not
            // what the notice finally shows.
            if (!isMuter) {
                remoteViews.setViewVisibility(R.id.iv_notify_muter, View.GONE);
            }
            // name stays null when chat_name is neither a chat-room ID nor a game-room ID, or when
            // the module has no entry for it; it is still passed as the format argument below.
            String name = null;
            if (ChatIdUtil.isChatRoomId(chat_name)) {
                UnionInfo unionInfo = CoreModuleHolder.getInstance().getUnionModule().getUnionInfoByUserName(chat_name);
                if (unionInfo != null) {
                    name = unionInfo.getPcChatRoomName();
                }
            } else if (ChatIdUtil.isGameRoomId(chat_name)) {
                GameRoomInfo gameRoomInfo = CoreModuleHolder.getInstance().getGameRoomModule().getGameRoomByName(chat_name);
                if (gameRoomInfo != null) {
                    name = gameRoomInfo.getTGroupName();
                }
            }

            if (flag) {
                remoteViews.setTextViewText(R.id.tv_content, mContext.getResources().getString(R.string.widget_warchannel_txt_channelnotice, name));
                remoteViews.setViewVisibility(R.id.iv_notify_add, View.VISIBLE);
                remoteViews.setViewVisibility(R.id.iv_notify_quit, View.GONE);
            } else {
                remoteViews.setTextViewText(R.id.tv_content, mContext.getResources().getString(R.string.widget_warchannel_txt_connecttips, name));
                remoteViews.setViewVisibility(R.id.iv_notify_add, View.GONE);
                remoteViews.setViewVisibility(R.id.iv_notify_quit, View.VISIBLE);
            }

            if(flag){
                remoteViews.setViewVisibility(R.id.iv_notify_muter, View.GONE);
            }else {
                remoteViews.setViewVisibility(R.id.iv_notify_muter, View.VISIBLE);

                // isMuted picks the icon: false shows the open icon and true shows the muted icon.
                if(!isMuted){
                    remoteViews.setImageViewResource(R.id.iv_notify_muter, R.drawable.btn_notify_warchannel_open);
                }else {
                    remoteViews.setImageViewResource(R.id.iv_notify_muter, R.drawable.btn_notify_warchannel_muter);
                }
            }

            // 加入频道
            Intent buttonCloseIntent = new Intent("com.syvitia.android.fenbevo.notify.warchannel");
            buttonCloseIntent.setPackage(mContext.getPackageName());
            // All four buttons share this intent and its ParamBean; only the flag extra changes
            // before each getBroadcast.
            ParamBean paramBean = new ParamBean();
            paramBean.chatFriendName = chat_name;
            buttonCloseIntent.putExtra("chat_msg_param", paramBean);
            // Request codes append a digit to the ID, e.g. 123 gives 1231–1234. An ID above
            // 214748364 yields a ten-digit string past Integer.MAX_VALUE; it is parsed as a long
            // and only its low 32 bits are kept.
            buttonCloseIntent.putExtra("flag", Integer.valueOf((int) Long.parseLong(notificationID + "1")));
            remoteViews.setOnClickPendingIntent(R.id.iv_notify_add, PendingIntent
                    .getBroadcast(mContext, (int) Long.parseLong(notificationID + "1"), buttonCloseIntent, PendingIntent.FLAG_UPDATE_CURRENT));
            // 关闭频道提示
            buttonCloseIntent.putExtra("flag", Integer.valueOf((int) Long.parseLong(notificationID + "2")));
            remoteViews.setOnClickPendingIntent(R.id.iv_notify_quit, PendingIntent
                    .getBroadcast(mContext, (int) Long.parseLong(notificationID + "2"), buttonCloseIntent, PendingIntent.FLAG_UPDATE_CURRENT));
            // 静音
            buttonCloseIntent.putExtra("flag", Integer.valueOf((int) Long.parseLong(notificationID + "3")));
            remoteViews.setOnClickPendingIntent(R.id.iv_notify_muter, PendingIntent
                    .getBroadcast(mContext, (int) Long.parseLong(notificationID + "3"), buttonCloseIntent, PendingIntent.FLAG_UPDATE_CURRENT));
            //取消静音
            buttonCloseIntent.putExtra("flag", Integer.valueOf((int) Long.parseLong(notificationID + "4")));
            // This targets the same view as the step above, so the mute button ends up with the
            // suffix-4 broadcast.
            remoteViews.setOnClickPendingIntent(R.id.iv_notify_muter, PendingIntent.getBroadcast(mContext, (int) Long.parseLong(notificationID + "4"), buttonCloseIntent, PendingIntent.FLAG_UPDATE_CURRENT));

            //使用中 is connected.
            Intent intent;
            // The presenter check compares the uncast room ID, unlike notificationID.
            if (WarChannelPresenter.getInstance().isCurrentRoom(ChatIdUtil.parseRoomId(chat_name))) {
                String warChannelId;
                if (ChatIdUtil.isGameRoomId(chat_name)) {
                    GameRoomInfo gameRoomInfo = CoreModuleHolder.getInstance().getGameRoomModule().getGameRoomByName(chat_name);
                    // A missing room entry gives an empty war-channel ID rather than null; the
                    // same holds for chat rooms and for other IDs.
                    warChannelId = gameRoomInfo != null ? gameRoomInfo.getLlWarChannelId() : "";
                } else if (ChatIdUtil.isChatRoomId(chat_name)) {
                    UnionInfo unionInfo = CoreModuleHolder.getInstance().getUnionModule().getUnionInfoByUserName(chat_name);
                    warChannelId = unionInfo != null ? unionInfo.getLlWarChannelId() : "";
                } else {
                    warChannelId = "";
                }
                intent = WarVoiceLauncher.buildIntent(mContext, warChannelId, chat_name);
            } else {
                intent = new Intent(mContext, ChatActivity.class);
                ParamBean params = new ParamBean();
                params.chatFriendName = chat_name;
                intent.putExtra("chat_msg_param", params);
                // The chat screen gets the ParamBean with the chat name, goto_tyoe 1000, and
                // NEW_TASK together with CLEAR_TOP.
                intent.putExtra("goto_tyoe", 1000);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            }

            // Request code notificationID keeps each room's content intent separate, so
            // FLAG_UPDATE_CURRENT updates only this room's.
            PendingIntent pendingIntent = PendingIntent.getActivity(this.mContext, notificationID, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            builder.setContent(remoteViews)
                    .setTicker(flag ? null : mContext.getResources().getString(R.string.widget_warchannel_txt_connecttips, name))
                    .setWhen(System.currentTimeMillis())
                    .setPriority(Notification.PRIORITY_MAX)
                    .setContentIntent(pendingIntent)
                    .setOngoing(true)
                    .setAutoCancel(true)
                    .setSmallIcon(R.drawable.ic_notice);
            Notification n = builder.build();
            // Assigning the flags removes the auto-cancel bit the builder set and leaves only the
            // ongoing bit.
            n.flags = Notification.FLAG_ONGOING_EVENT;
            // With flag true the built notice is never posted, so the add layout is not shown by
            // this method.
            if (!flag) {
                showNotification(notificationID, n);
            }
            // The ticker depends only on a non-empty tickerText and a non-foreground app process,
            // not on flag.
            if (!TextUtils.isEmpty(tickerText) && !isAppInForeground(mContext)) {
                // only about one second in five shows the ticker
                int index = (int) (System.currentTimeMillis() / 1000 % 5);
                // For example, 15,999 ms gives 15 s and index 0, so the ticker is shown; 12,345 ms
                // gives 12 s and index 2, so it is skipped.
                if (index == 0) {
                    NotificationCompat.Builder builderAd = new NotificationCompat.Builder(mContext);
                    // The ticker text is the igg_app_name_link string, a space, then tickerText.
                    builderAd.setTicker(mContext.getResources().getString(R.string.igg_app_name_link) + " " + tickerText)
                            .setOngoing(true)
                            .setAutoCancel(true)
                            .setSmallIcon(R.drawable.ic_notice);
                    Notification tickerNotification = builderAd.build();
                    tickerNotification.flags = Notification.FLAG_ONGOING_EVENT;

                    // The notice is posted and cancelled at once, so nothing stays under this ID
                    // after the ticker has been handed to the system.
                    showNotification(adNotificationId, tickerNotification);
                    cancelNotification(adNotificationId);

                }
            }
        }
    }

    /**
     * Fixed ID for the ticker-only notice, separate from the room-keyed IDs.
     */
    private final int adNotificationId = 777;

    public final void cancelNotifications() {
        // cancelAll removes every notification this app has posted, not only the ones posted by
        // this class.
        getNotificationManager().cancelAll();
    }

    /**
     * Returns true only when a running process whose name equals the package name has
     * IMPORTANCE_FOREGROUND. A null process list, or processes with other names, give false.
     */
    private static boolean isAppInForeground(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = context.getPackageName();
        List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo processInfo : processes) {
                if (processInfo.processName.equals(packageName) && processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    return true;
                }
            }
        }
        return false;
    }
}
