/*
 * Manages two screen-recording notices: a custom-layout control panel under ID 50, drawn by
 * showControlNotification, and a tap-to-stop recording notice under ID 54, drawn by
 * notifyRecording. Both send their button taps as broadcasts with action
 * com.syvitia.android.fenbevo.notify.record and an integer ButtonId extra, limited to this
 * package. notifyRecording also drives the panel: action 3 removes the recording notice and
 * redraws the panel in its start state, and action 1 removes both notices and stops the record and
 * shot services. The panel reads whether recording is running from the screen_record_start config
 * flag.
 */
package com.syvitia.android.fenbevo.notification;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.syvitia.android.fenbevo.ui.screenrecord.RomUtils;
import com.syvitia.android.fenbevo.ui.screenrecord.ScreenRecordService;
import com.syvitia.android.fenbevo.ui.screenrecord.ScreenShotService;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.module.system.MingleConfig;
import com.syvitia.util2.LogUtils;

public final class RecordNotification extends BaseNotification {

    /**
     * Same bit value as Notification.FLAG_ONGOING_EVENT. The panel (50) assigns it to flags, so it
     * replaces every flag the builder set; the notice (54) ORs it in.
     */
    private final int FLAG_ONGOING_EVENT = 2;

    private final String tempTitle = "TEMP_TITLE";

    public RecordNotification(Context context) {
        super(context);
    }

    /**
     * action 1 removes the panel and stops both services, action 4 only removes the panel, and any
     * other value draws or redraws it. text is the record-button label shown while recording.
     */
    public final void showControlNotification(int action, String text) {
        if (1 == action) {
            cancelNotification(50);
            // Each stop call has its own try block, so a failure stopping the record service still
            // lets the shot service stop. Exceptions from either call are dropped.
            try {
                ScreenRecordService.stopRecordService(mContext);
            } catch (Exception e) {

            }
            try {
                ScreenShotService.stopShotService(mContext);
            } catch (Exception e) {

            }
        } else if (4 == action) {
            cancelNotification(50);
        } else {
            NotificationCompat.Builder builder = new NotificationCompat.Builder(mContext);
            RemoteViews contentView = new RemoteViews(mContext.getPackageName(),
                    R.layout.view_notify_screen_shot);
            boolean isRecording = MingleConfig.getInstance().getBoolean("screen_record_start", false);
            contentView.setTextViewText(R.id.txt_notify_shot, mContext.getString(R.string.gametool_btn_screenshots));
            contentView.setTextViewText(R.id.txt_notify_setting, mContext.getString(R.string.screenrec_txt_files1));
            contentView.setTextViewText(R.id.txt_notify_close, mContext.getString(R.string.common_txt_close));

            // If recording is on, text is empty and action is not 3, neither branch runs, and the
            // record icon and label are not set here.
            if (isRecording && !TextUtils.isEmpty(text)) {
                contentView.setImageViewResource(R.id.img_notify_record, R.drawable.ic_screenrecord_notice_stop);
                contentView.setTextViewText(R.id.txt_notify_record, text);

            } else if (!isRecording || 3 == action) {
                contentView.setImageViewResource(R.id.img_notify_record, R.drawable.ic_screenrecord_video);
                contentView.setTextViewText(R.id.txt_notify_record, mContext.getString(R.string.gametool_btn_startrec));
            }

            // One intent is reused for all four buttons. Each getBroadcast uses the ButtonId as
            // its request code (shot 2, record 1, setting 3, close 4), so the four PendingIntents
            // stay distinct and each keeps the ButtonId set just before it.
            Intent buttonCloseIntent = new Intent("com.syvitia.android.fenbevo.notify.record");
            buttonCloseIntent.setPackage(mContext.getPackageName());
            buttonCloseIntent.putExtra("ButtonId", 2);
            contentView.setOnClickPendingIntent(R.id.lay_notify_shot, PendingIntent
                    .getBroadcast(mContext, 2, buttonCloseIntent,
                            PendingIntent.FLAG_UPDATE_CURRENT));

            buttonCloseIntent.putExtra("ButtonId", 1);
            contentView.setOnClickPendingIntent(R.id.lay_notify_record, PendingIntent
                    .getBroadcast(mContext, 1, buttonCloseIntent,
                            PendingIntent.FLAG_UPDATE_CURRENT));

            buttonCloseIntent.putExtra("ButtonId", 3);
            contentView.setOnClickPendingIntent(R.id.lay_notify_setting, PendingIntent.getBroadcast(mContext,
                    3, buttonCloseIntent, PendingIntent.FLAG_UPDATE_CURRENT));
            buttonCloseIntent.putExtra("ButtonId", 4);
            contentView.setOnClickPendingIntent(R.id.lay_notify_close, PendingIntent.getBroadcast(mContext,
                    4, buttonCloseIntent, PendingIntent.FLAG_UPDATE_CURRENT));

            // The panel's content intent wraps an empty Intent with request code 1; the actions
            // are carried by the per-button broadcasts above.
            PendingIntent pendingIntent = PendingIntent.getActivity(mContext, 1, new Intent(),
                    PendingIntent.FLAG_UPDATE_CURRENT);

            builder.setContent(contentView)
                    .setTicker(mContext.getString(R.string.screenrec_txt_toolbar_start))
                    .setWhen(System.currentTimeMillis())
                    .setPriority(Notification.PRIORITY_DEFAULT)
                    .setContentIntent(pendingIntent)
                    .setOngoing(true)
                    .setSmallIcon(R.drawable.ic_notice);
            Notification n = builder.build();
            n.flags = FLAG_ONGOING_EVENT;
            showNotification(50, n);
        }
    }

    @Override
    protected final String getChannelTitle(int channelId) {
        // The channel ID is ignored; every channel gets the gametool_btn_startrec title.
        return mContext.getString(R.string.gametool_btn_startrec);
    }

    /**
     * action 1 clears both notices and stops both services. Action 2 removes the panel and then
     * posts the recording notice, 3 swaps the recording notice for the panel's start state, and 5
     * only removes the recording notice. Any other value posts or updates the recording notice and
     * leaves the panel as it is.
     */
    public final void notifyRecording(int action, String secondStr) {
        LogUtils.debug("NotificationRecord", "--notifyRecording action:" + action);
        if (1 == action) {
            cancelNotification(50);
            cancelNotification(54);
            try {
                ScreenRecordService.stopRecordService(mContext);
            } catch (Exception e) {

            }
            try {
                ScreenShotService.stopShotService(mContext);
            } catch (Exception e) {

            }

        } else {
            if (2 == action) {
                cancelNotification(50);
            } else if (3 == action) {
                cancelNotification(54);

                showControlNotification(3, "");
                return;
            } else if (5 == action) {
                cancelNotification(54);
                return;
            }

            // Below API 21 no recording notice is posted, though action 2 has already removed the
            // panel.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                NotificationCompat.Builder builder = new NotificationCompat.Builder(mContext);
                Intent buttonCloseIntent = new Intent("com.syvitia.android.fenbevo.notify.record");
                buttonCloseIntent.setPackage(mContext.getPackageName());
                buttonCloseIntent.putExtra("ButtonId", 1);
                // This intent has the same action, package, request code 1 and ButtonId 1 as the
                // panel's record button. Both therefore resolve to one PendingIntent, and a tap on
                // either sends the same broadcast.
                PendingIntent contentIntent = PendingIntent.getBroadcast(mContext,
                        1, buttonCloseIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT);

                // A different large icon is used when either RomUtils check matches the device.
                int resoureceId = RomUtils.isXiaomi() || RomUtils.isEmui() ?
                        R.drawable.ic_screenrecord_notice_stop1_mi : R.drawable.ic_screenrecord_notice_stop1;
                // secondStr is appended after a space. For example, "12" gives the
                // screenrec_txt_goingon text, a space, then 12.
                String goingonStr = mContext.getString(R.string.screenrec_txt_goingon);
                builder.setContentTitle(mContext.getString(R.string.screenrec_txt_taptostop))
                        .setContentText(goingonStr + " " + secondStr)
                        .setWhen(System.currentTimeMillis())
                        .setShowWhen(true)
                        .setLargeIcon(BitmapFactory.decodeResource(mContext.getResources(),
                                resoureceId))
                        .setSmallIcon(R.drawable.ic_screenrecord_small_stop)
                        .setContentIntent(contentIntent)
                        .setAutoCancel(true);

                Notification notification = builder.build();
                // Adds the ongoing bit and keeps the auto-cancel flag set above.
                notification.flags |= FLAG_ONGOING_EVENT;
                // Posting again under ID 54 updates the same notice, so repeated calls refresh the
                // shown text.
                showNotification(54, notification);
            }
        }
    }
}
