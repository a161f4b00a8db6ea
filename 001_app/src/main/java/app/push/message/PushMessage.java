/*
 * Models a push message read from a bundle and turns it into an in-app broadcast and a status-bar
 * notification. fromBundle maps the keys msg, m_crm, m_qid and m_display onto the four fields.
 * show always broadcasts the data through toBundle first; canShowNotification then decides whether
 * postNotification runs. postNotification finds the launch activity, builds a pending intent that
 * carries the message id and app state code, reports that state through MessageReceiver, and picks
 * one of three notification builders by SDK level. Every path posts with notification id 0, so a
 * newer message replaces the shown one.
 */
package app.push.message;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Push message read from a bundle; broadcasts it and posts a notification for it.
 */
public class PushMessage {

    /**
     * Body text of the notification; an empty or null value stops the notification but not the
     * broadcast.
     */
    public String msg;
    /**
     * When non-empty, canShowNotification returns false, so the message is only broadcast.
     */
    public String crmInfo;
    /**
     * Put into the notification intent's extras and sent to the server as qid.
     */
    public String messageId;
    /**
     * Only carried through: toBundle writes it back under m_display.
     */
    public String display;

    public PushMessage(String msg, String crmInfo, String messageId, String display) {
        this.msg = msg;
        this.crmInfo = crmInfo;
        this.messageId = messageId;
        this.display = display;
    }

    public static PushMessage fromBundle(Bundle bundle) {

        // A null bundle gives a null message; missing keys just leave the matching fields null.
        if (bundle != null) {
            String msg = bundle.getString("msg");
            String crmInfo = bundle.getString("m_crm");
            String messageId = bundle.getString("m_qid");
            String display = bundle.getString("m_display");

            Log.d("IGGPushMessage", "msg:" + msg + ",crm:" + crmInfo + ",qid:" + messageId + ",display:" + display);

            return new PushMessage(msg, crmInfo, messageId, display);

        } else {
            return null;
        }
    }

    public String getMsg() {
        return msg;
    }

    /*
        A notification is shown only when:
        - CRM info is empty.
        - Message is not empty.
        - The flag is false.
     */
    public final boolean canShowNotification(boolean appBroughtToForeground) {
        // Example: crmInfo null, msg "hi", flag false gives true; any non-empty crmInfo or a true
        // flag gives false.
        if (!TextUtils.isEmpty(crmInfo) || TextUtils.isEmpty(msg) || appBroughtToForeground) {
            Log.w("IGGPushMessage", "!TextUtils.isEmpty(crmInfo) || TextUtils.isEmpty(msg) || isCustom");
            return false;
        }
        return true;
    }

    /**
     * Broadcasts the message and posts a notification when allowed.
     *
     * @param context                context used for the broadcast and the notification
     * @param appBroughtToForeground when true, no notification is posted
     * @param appIcon                drawable id of the notification icon
     * @param pushUiTitle            title of the notification
     */
    public void show(Context context, boolean appBroughtToForeground, int appIcon, String pushUiTitle) {
        // The broadcast happens whether or not a notification is then allowed.
        broadcastMessage(context);
        showNotificationIfAllowed(context, appBroughtToForeground, appIcon, pushUiTitle);
    }

    public final void showNotificationIfAllowed(Context context, boolean isAppInForeground, int appIcon, String pushUiTitle) {
        // isAppInForeground is passed on as the appBroughtToForeground flag.
        if (canShowNotification(isAppInForeground)) {
            postNotification(context, appIcon, pushUiTitle);
        }
    }

    /**
     * Used by postNotification for SDK levels above KITKAT up to N_MR1. It only builds the
     * notification: the caller adds the flags and posts it.
     */
    @TargetApi(16)
    public final Notification buildNotification(
        Context context,
        int drawableId,
        String pushUiTitle,
        PendingIntent pendingIntent
    ) {
        // The same drawable serves as the small status-bar icon and, decoded to a bitmap, as the
        // large icon.
        final Bitmap icon = BitmapFactory.decodeResource(context.getResources(), drawableId);

        return new Notification.Builder(context)
                .setWhen(System.currentTimeMillis())
                .setContentTitle(pushUiTitle)
                .setContentText(msg)
                .setSmallIcon(drawableId)//status bar
                .setLargeIcon(icon)//push list
                .setContentIntent(pendingIntent)
                .build();
    }

    /**
     * Used above N_MR1. Unlike the other builders, it creates channel "1" and posts the
     * notification itself with id 0, so the caller returns right after.
     */
    @TargetApi(Build.VERSION_CODES.O)
    public final void buildChannelNotification(
            Context context,
            int drawableId,
            String pushUiTitle,
            PendingIntent pendingIntent
    ) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        String id = "1";
        String name = "Channel1";
        NotificationChannel channel = new NotificationChannel(id, name, NotificationManager.IMPORTANCE_DEFAULT);
        channel.enableLights(true);
        channel.setLightColor(Color.GREEN);
        channel.setShowBadge(true);
        manager.createNotificationChannel(channel);

        Notification.Builder builder = new Notification.Builder(context, id);
        final Bitmap icon = BitmapFactory.decodeResource(context.getResources(), drawableId);

        builder
                .setSmallIcon(drawableId)//status bar
                .setLargeIcon(icon)//push list
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .setContentTitle(pushUiTitle)
                .setContentText(msg)
                .setNumber(3);


        manager.notify(0, builder.build());
    }

    /**
     * Used at KITKAT and below. setLatestEventInfo is called through reflection, so the code
     * doesn't need that method at compile time.
     */
    @SuppressWarnings("deprecation")
    public final Notification buildLegacyNotification(
        Context context,
        int drawableId,
        String pushUiTitle,
        PendingIntent pendingIntent
    ) {
        Notification noti = new Notification();
        noti.icon = drawableId;
        try {
            // Any reflection failure is only logged; the notification then comes back with just
            // its icon set.
            Method methodSetLatestEventInfo = noti.getClass().getMethod(
                    "setLatestEventInfo",
                    Context.class,
                    CharSequence.class,
                    CharSequence.class,
                    PendingIntent.class
            );
            methodSetLatestEventInfo.invoke(noti, context, pushUiTitle, msg, pendingIntent);
        } catch (NoSuchMethodException e) {
            Log.w("IGGPushMessage", "Method not found", e);
        } catch (IllegalAccessException e) {
            Log.w("IGGPushMessage", "Method not found", e);
        } catch (IllegalArgumentException e) {
            Log.w("IGGPushMessage", "Method not found", e);
        } catch (InvocationTargetException e) {
            Log.w("IGGPushMessage", "Method not found", e);
        }
        return noti;
    }

    /*
        Builds an intent for the launch activity carrying the message id and state,
        reports the state and posts the notification.
     */
    public final void postNotification(Context context, int drawableId, String pushUiTitle) {

        // When the launch activity class can't be loaded, nothing is reported or posted.
        Class<?> cls = getLaunchActivity(context);
        if (cls == null){
            return;
        }


        Intent templateAppIntent = new Intent(context, cls);


        PendingIntent pendingIntent;

        /*
            Populate the intent with EXTRAS
         */
        Bundle extras = new Bundle();
        // The message id and state are read back under these keys by MessageReceiver.handleIntent.
        extras.putString("messageId", messageId);
        // The state is worked out when the notification is posted, not when it is tapped.
        extras.putString("messageState", MessageReceiver.getAppStateCode(context));
        templateAppIntent.putExtras(extras);


        // With CLEAR_TOP and SINGLE_TOP, an existing launch activity instance is brought to the
        // top and reused instead of a new one being stacked.
        templateAppIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one pending intent and replaces its
        // extras, so only the latest message id is kept.
        pendingIntent = PendingIntent.getActivity(
                context,
                0,
                templateAppIntent,
                PendingIntent.FLAG_UPDATE_CURRENT
        );
        // The state is reported right away, using the same extras the tap will deliver.
        MessageReceiver.handleIntent(templateAppIntent);



        Notification noti;
        // Example: SDK 26 takes the channel path, SDK 21 takes buildNotification, and SDK 19
        // (KITKAT itself) takes the legacy builder, because the checks are strict.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
            buildChannelNotification(context, drawableId, pushUiTitle, pendingIntent);
            return;

        } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            noti = buildNotification(context, drawableId, pushUiTitle, pendingIntent);

        } else {
            noti = buildLegacyNotification(context, drawableId, pushUiTitle, pendingIntent);
        }

        // These flags apply only to the two non-channel paths.
        noti.flags |= Notification.FLAG_AUTO_CANCEL;
        noti.defaults = Notification.DEFAULT_LIGHTS;


        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        mNotificationManager.notify(0, noti);
    }

    public String getMessageId() {
        return messageId;
    }

    /**
     * Uses the same keys fromBundle reads, so fromBundle of this bundle restores the four fields;
     * m_state is added on top.
     */
    public final Bundle toBundle(Context context) {
        Bundle bundle = new Bundle();
        bundle.putString("msg", msg);
        bundle.putString("m_qid", messageId);
        bundle.putString("m_display", display);
        bundle.putString("m_crm", crmInfo);
        bundle.putString("m_state", MessageReceiver.getAppStateCode(context));

        return bundle;
    }

    // get the launch activity at runtime
    public Class<?> getLaunchActivity(Context context) {
        Class<?> cls = null;
        String pkgName       = context.getApplicationContext().getPackageName();
        Intent defaultIntent = context.getPackageManager().getLaunchIntentForPackage(pkgName);
        String className     = defaultIntent.getComponent().getClassName();
        try {
            // Only a failure to load the class is caught here; it gives null, which
            // postNotification treats as "do nothing".
            cls = Class.forName(className);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cls;
    }

    /*
        Broadcasts the message data to the app.
     */
    public void broadcastMessage(Context context) {
        Intent intent = new Intent();
        intent.setAction("action.IGGNotification_message_rceiver");
        // Setting the package limits delivery to receivers in this app's own package.
        intent.setPackage(context.getPackageName());
        Bundle bundle = toBundle(context);
        intent.putExtras(bundle);
        context.sendBroadcast(intent);
    }

}
