/*
 * Shows, updates or removes the ongoing screen-recording notification under id 50. For iState 1 it
 * cancels that id and asks ScreenRecordService and ScreenShotService to stop. Otherwise it fills a
 * RemoteViews layout with shot, record and setting buttons whose icons and text depend on the
 * "screen_record_start" flag from ConfigManager, the time text and the device ROM. Each button
 * sends a broadcast with the action com.syvitia.android.fenbevo.notify.record and a ButtonId
 * extra, and the result is posted through a lazily fetched NotificationManager.
 */
package com.syvitia.android.fenbevo.notify;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.syvitia.android.fenbevo.ui.screenrecord.DeviceRomUtils;
import com.syvitia.android.fenbevo.ui.screenrecord.ScreenRecordService;
import com.syvitia.android.fenbevo.ui.screenrecord.ScreenShotService;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.module.system.ConfigManager;

public final class ScreenRecordNotification extends NotificationHelper {
    
    /**
     * 通知的NotificationManager
     */
    private NotificationManager notificationManager2;

    /**
     * Same value as Notification.FLAG_ONGOING_EVENT; it is assigned to notification.flags after
     * the build.
     */
    private final int FLAG_ONGOING_EVENT = 2;

    private final String tempTitle = "TEMP_TITLE";

    public ScreenRecordNotification(Context context) {
        super(context);
    }

    /**
     * @param iState  1表示取消通知并停止录屏，其他值表示显示通知
     * @param time  录屏中显示在录屏按钮上的文字
     */
    public void showNotification(int iState, String time) {

        if (1 == iState) {
            NotificationManager manager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
            manager.cancel(50);
            // Each stop call has its own catch, so a failure in the first still lets the second
            // run; any error is dropped without logging.
            try {
                ScreenRecordService.stop(mContext);
            } catch (Exception ex) {
            }
            try {
                ScreenShotService.stopRecording(mContext);
            } catch (Exception ex) {
            }

        } else {
            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(mContext);
            String title = mContext.getString(R.string.screenrec_txt_toolbar_start);
            boolean isRecordStart = ConfigManager.getInstance().getBoolean("screen_record_start", false);
            int stopImg = R.drawable.ic_screenrecord_notice_stop;
            int videoImg = R.drawable.ic_screenrecord_video;
            RemoteViews mRemoteViews = new RemoteViews(mContext.getPackageName(), R.layout.view_notify_screen_shot);
            // Xiaomi and EMUI devices get the _mi icon variants and white text on all three button
            // labels.
            if (DeviceRomUtils.isXiaomi() || DeviceRomUtils.isEmui()) {
                stopImg = R.drawable.ic_screenrecord_notice_stop_mi;
                videoImg = R.drawable.ic_screenrecord_video_mi;
                int color = mContext.getResources().getColor(R.color.white);
                mRemoteViews.setTextColor(R.id.txt_notify_record, color);
                mRemoteViews.setTextColor(R.id.txt_notify_shot, color);
                mRemoteViews.setTextColor(R.id.txt_notify_setting, color);
                mRemoteViews.setImageViewResource(R.id.img_notify_shot, R.drawable.ic_screenrecord_notice_picture_mi);
                mRemoteViews.setImageViewResource(R.id.img_notify_setting, R.drawable.ic_screenrecord_notice_set_up_mi);
            }
            // Recording with a non-empty time shows the stop icon and the time; not recording, or
            // iState 3, shows the start icon and label. Recording with an empty time and an iState
            // other than 3, e.g. iState 2 with time "", matches neither branch, and the record
            // cell keeps what the layout defines.
            if (isRecordStart && !TextUtils.isEmpty(time)) {
                mRemoteViews.setImageViewResource(R.id.img_notify_record, stopImg);
                mRemoteViews.setTextViewText(R.id.txt_notify_record, time);
            } else if (!isRecordStart || 3 == iState) {
                mRemoteViews.setImageViewResource(R.id.img_notify_record, videoImg);
                mRemoteViews.setTextViewText(R.id.txt_notify_record, mContext.getString(R.string.gametool_btn_startrec));
            }

            // One Intent is reused for all three buttons: shot sends ButtonId 2, record sends 1
            // and setting sends 3. Each getBroadcast uses a different request code (2, 1, 3), so
            // the system keeps three separate PendingIntents. With a shared code,
            // FLAG_UPDATE_CURRENT would rewrite the extras of the earlier ones and every button
            // would send ButtonId 3.
            Intent intent = new Intent();
            intent.setAction("com.syvitia.android.fenbevo.notify.record");
            intent.putExtra("ButtonId", 2);
            PendingIntent pendingIntentPhoto = PendingIntent.getBroadcast(mContext, 2, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            mRemoteViews.setOnClickPendingIntent(R.id.lay_notify_shot, pendingIntentPhoto);
            intent.putExtra("ButtonId", 1);
            PendingIntent pendingIntentStop = PendingIntent.getBroadcast(mContext, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            mRemoteViews.setOnClickPendingIntent(R.id.lay_notify_record, pendingIntentStop);
            intent.putExtra("ButtonId", 3);
            PendingIntent pendingIntentClear = PendingIntent.getBroadcast(mContext, 3, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            mRemoteViews.setOnClickPendingIntent(R.id.lay_notify_setting, pendingIntentClear);
            PendingIntent pendingIntentSetting = PendingIntent.getActivity(mContext, 1, new Intent(), PendingIntent.FLAG_UPDATE_CURRENT);
            mBuilder.dT.contentView = mRemoteViews;
            title = mContext.getString(R.string.screenrec_txt_toolbar_start);
            long wh = System.currentTimeMillis();
            mBuilder.c(title).dT.when = wh;
            mBuilder.dO = 0;
            mBuilder.dN = pendingIntentSetting;
            mBuilder.b(Notification.FLAG_ONGOING_EVENT, true);
            mBuilder.f(R.drawable.ic_notice);
            Notification notification = mBuilder.build();
            // Replaces every flag the builder set with the ongoing flag alone, so the user cannot
            // swipe the notification away.
            notification.flags = FLAG_ONGOING_EVENT;
            // Id 50 matches the cancel for iState 1, so repeated calls redraw a single
            // notification in place.
            getNotificationManager2().notify(50, notification);
        }
    }

    /**
     * Double-checked lazy fetch, locked on this instance, whose result is kept in
     * notificationManager2 for later posts.
     */
    private NotificationManager getNotificationManager2() {
        if (notificationManager2 == null) {
            synchronized (this) {
                if (notificationManager2 == null) {
                    notificationManager2 = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
                }
            }
        }
        return notificationManager2;
    }
}
