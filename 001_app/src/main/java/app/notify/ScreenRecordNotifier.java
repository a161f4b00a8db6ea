/*
 * Drives two screen-recording notifications: an ongoing control panel under id 50, with record,
 * screenshot, files and close buttons, and a tap-to-stop recording notice under id 54. Each panel
 * button sends an in-package broadcast with an int ButtonId extra from 1 to 4. handleAction and
 * notifyRecording take such ids and cancel or repost the notifications, or stop the recording and
 * screenshot services. createNotification builds the panel's Builder and reads the shared
 * "screen_record_start" config flag to choose the record button's state. Every notification here
 * goes to the one "notify_record" channel at low importance.
 */
package app.notify;

import android.support.v4.app.NotificationCompat;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.text.TextUtils;
import android.widget.RemoteViews;

import app.game.storage.MingleConfig;
import app.screenrecord.ui.DeviceRomUtil;
import app.skin.SkinUtils;
import com.syvitia.util2.LogUtils;

import com.syvitia.android.fenbevo.ui.screenrecord.ScreenRecordService;
import com.syvitia.android.fenbevo.ui.screenrecord.ScreenShotService;
import com.syvitia.android.pelvobex.R;

public class ScreenRecordNotifier extends NotificationHelper {

    /**
     * Same bit value as Notification.FLAG_ONGOING_EVENT. Callers OR it into
     * notification.flags, so the flags the builder had set are kept.
     */
    public final int FLAG_ONGOING_EVENT = 2;
    public final String tempTitle = "TEMP_TITLE";

    public ScreenRecordNotifier(Context context) {
        super(context);
    }

    /**
     * Returns an unbuilt panel Builder, and the caller builds it and ORs in FLAG_ONGOING_EVENT, as
     * handleAction does. txt_title is shown only while recording is running.
     */
    public NotificationCompat.Builder createNotification(int buttonId, String txt_title) {

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this.mContext, this.getChannelId(50));
        RemoteViews contentView = new RemoteViews(this.mContext.getPackageName(), R.layout.view_notify_screen_shot);
        boolean isRecRunning = MingleConfig.getInstance().getBoolean("screen_record_start", false);

        // White text in dark mode, otherwise the notify_word_txt color, applied to all four button
        // labels.
        int color = SkinUtils.isDarkMode(mContext) ? mContext.getResources().getColor(R.color.white) : mContext.getResources().getColor(R.color.notify_word_txt);
        contentView.setTextColor(R.id.txt_notify_record, color);
        contentView.setTextColor(R.id.txt_notify_shot, color);
        contentView.setTextColor(R.id.txt_notify_setting, color);
        contentView.setTextColor(R.id.txt_notify_close, color);
        contentView.setTextViewText(R.id.txt_notify_shot, mContext.getString(R.string.gametool_btn_screenshots));
        contentView.setTextViewText(R.id.txt_notify_setting, mContext.getString(R.string.screenrec_txt_files1));
        contentView.setTextViewText(R.id.txt_notify_close, mContext.getString(R.string.common_txt_close));

        // While recording runs and a title is given, the record button shows the stop icon and the
        // title. When recording is not running, or buttonId is 3, it shows the start icon and
        // text. Running with an empty title and any buttonId but 3 matches neither branch, so the
        // layout's default icon and text stay. Example: running, empty title, buttonId 3 gives the
        // start state, which is how notifyRecording resets the panel.
        if(isRecRunning && !TextUtils.isEmpty(txt_title)){
            contentView.setImageViewResource(R.id.img_notify_record, R.drawable.ic_screenrecord_notice_stop);
            contentView.setTextViewText(R.id.txt_notify_record, txt_title);
        }else if(!isRecRunning || 3 == buttonId){
            contentView.setImageViewResource(R.id.img_notify_record, R.drawable.ic_screenrecord_video);
            contentView.setTextViewText(R.id.txt_notify_record, mContext.getString(R.string.gametool_btn_startrec));
        }

        // All four buttons reuse one Intent, and only its ButtonId extra changes before each
        // getBroadcast call.
        Intent intent = new Intent("com.syvitia.android.fenbevo.notify.record");
        intent.setPackage(mContext.getPackageName());

        intent.putExtra("ButtonId", 2);
        // Each request code equals its ButtonId, so the four PendingIntents stay distinct although
        // they share action and package. With one shared request code, FLAG_UPDATE_CURRENT would
        // leave every button sending the last ButtonId, 4.
        contentView.setOnClickPendingIntent(R.id.lay_notify_shot, PendingIntent.getBroadcast(mContext, 2, intent, PendingIntent.FLAG_UPDATE_CURRENT));

        intent.putExtra("ButtonId", 1);
        contentView.setOnClickPendingIntent(R.id.lay_notify_record, PendingIntent.getBroadcast(mContext, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT));

        intent.putExtra("ButtonId", 3);
        contentView.setOnClickPendingIntent(R.id.lay_notify_setting, PendingIntent.getBroadcast(mContext, 3, intent, PendingIntent.FLAG_UPDATE_CURRENT));

        intent.putExtra("ButtonId", 4);
        contentView.setOnClickPendingIntent(R.id.lay_notify_close, PendingIntent.getBroadcast(mContext, 4, intent, PendingIntent.FLAG_UPDATE_CURRENT));

        PendingIntent pendingIntent = PendingIntent.getActivity(mContext, 1,
                new Intent(), PendingIntent.FLAG_UPDATE_CURRENT);

        builder.setContent(contentView);

        String tickerTxt = mContext.getString(R.string.screenrec_txt_toolbar_start);
        builder.setTicker(tickerTxt);

        builder.setWhen(System.currentTimeMillis());
        builder.setPriority(Notification.PRIORITY_MIN);
        builder.setContentIntent(pendingIntent);
        // Ongoing plus only-alert-once lets the panel be reposted on each state change without a
        // new sound or vibration each time.
        builder.setOngoing(true);
        builder.setOnlyAlertOnce(true);
        builder.setSmallIcon(R.drawable.ic_notice);

        return builder;
    }

    /**
     * Button 1 stops the recording and the screenshot service. Button 4 only closes the
     * panel. Any other id rebuilds and reposts the panel.
     */
    public void handleAction(int buttonId, String txt_title){

        if (1 == buttonId){
            //Stop recording
            cancelNotify(50);
            // Each service call is caught on its own, so a failure in stopRecording still lets
            // the screenshot service stop.
            try {
                ScreenRecordService.stopRecordService(mContext);
            }catch (Exception e){
            }
            try {
                ScreenShotService.stopShotService(mContext);
            }catch (Exception e){
            }
        }else if (4 == buttonId){
            cancelNotify(50);
        }else {
            // The ongoing bit is ORed in after build(), on top of the flags the builder set, and
            // the panel is reposted under the same id 50.
            Notification notification =  createNotification(buttonId, txt_title).build();
            notification.flags |= FLAG_ONGOING_EVENT;
            showNotification(50, notification);
        }
    }

    /**
     * Handles a ButtonId for both notifications. 1 stops everything. 2 drops the panel and posts
     * the recording notice. 3 drops the notice and resets the panel to its start state. 5 drops
     * the notice only. Any other id posts the recording notice and leaves the panel in place.
     */
    public void notifyRecording(int buttonId, String txt_title) {
        LogUtils.debug("NotificationRecord","--notifyRecording action:" + buttonId);
        if (1 == buttonId){
            //Stop recording
            cancelNotify(50);
            cancelNotify(54);
            try {
                ScreenRecordService.stopRecordService(mContext);
            }catch (Exception e){
            }
            try {
                ScreenShotService.stopShotService(mContext);
            }catch (Exception e){
            }
            // Returns early so the recording notice is not posted again right after being
            // cancelled.
            return;
        }

        if (2 == buttonId){
            cancelNotify(50);
        }else if (3 == buttonId){
            cancelNotify(54);
            // An empty title together with button 3 makes createNotification show the
            // start-recording state.
            this.handleAction(3, "");
            return;
        }else if (5 == buttonId){
            cancelNotify(54);
            return;
        }

        // Below Lollipop the recording notice is never posted, and only the cancel steps above
        // take effect.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this.mContext, this.getChannelId(54));
            Intent resultIntent = new Intent("com.syvitia.android.fenbevo.notify.record");
            resultIntent.setPackage(mContext.getPackageName());
            resultIntent.putExtra("ButtonId", 1);

            // Same action, package and request code 1 as the panel's record button, so both
            // resolve to one PendingIntent carrying ButtonId 1. Tapping the notice sends the same
            // stop broadcast.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(mContext, 1, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            int bigImgRid;
            // A separate large-icon drawable is used on the ROMs matched by these two
            // DeviceRomUtil checks.
            if(DeviceRomUtil.isXiaomiDevice() || DeviceRomUtil.isEmuiRom()){
                bigImgRid = R.drawable.ic_screenrecord_notice_stop1_mi;
            }else {
                bigImgRid = R.drawable.ic_screenrecord_notice_stop1;
            }

            String txt = this.mContext.getString(R.string.screenrec_txt_goingon);
            mBuilder.setContentTitle(this.mContext.getString(R.string.screenrec_txt_taptostop));
            // The goingon text, a space, then txt_title, so an empty title leaves a trailing
            // space.
            mBuilder.setContentText(txt + " " + txt_title);
            mBuilder.setWhen(System.currentTimeMillis());
            mBuilder.setShowWhen(true);
            mBuilder.setLargeIcon(BitmapFactory.decodeResource(this.mContext.getResources(), bigImgRid));
            mBuilder.setSmallIcon(R.drawable.ic_screenrecord_small_stop);
            mBuilder.setContentIntent(pendingIntent);
            // Auto-cancel applies on tap, while the ongoing bit added below keeps the notice from
            // being swiped away.
            mBuilder.setAutoCancel(true);
            Notification notification = mBuilder.build();
            notification.flags |= FLAG_ONGOING_EVENT;
            this.showNotification(54, notification);
        }
    }

    /**
     * Every type maps to one channel, so the ids 50 and 54 passed in do not change the channel.
     */
    @Override
    public String getChannelId(int type) {
        return "notify_record";
    }

    @Override
    public int getNotifyImportance(int type) {
        return NotificationManager.IMPORTANCE_LOW;
    }

    @Override
    public String getChannelName(int type) {
        return this.mContext.getString(R.string.gametool_btn_startrec);
    }
}
