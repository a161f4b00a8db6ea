/*
 * Creates silent notification channels and assigns a channel id to a built Notification, both only
 * on API 26 and later. createChannel keeps an existing channel when it already matches the wanted
 * name and importance and has no sound. Otherwise it deletes the channel and rebuilds it.
 * setChannelId writes the private mChannelId field by reflection, caching the Field in a shared
 * static so the lookup happens once.
 */
package app.notify2;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import app.res.strings.StringIds;

import java.lang.reflect.Field;

public class NotificationHelper {
   public static Field channelIdField;

   public static void createChannel(Context context, String channelId, CharSequence name, int importance) {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
         if (TextUtils.isEmpty(channelId)) {
            return;
         }

         if (TextUtils.isEmpty(name)) {
            name = context.getString(StringIds.igg_app_name_link);
         }

         // An empty name has already been replaced with the app-name string here, so the equals
         // check below never runs on an empty name.
         NotificationManager manager = (NotificationManager)context.getSystemService("notification");
         NotificationChannel channel = manager.getNotificationChannel(channelId);
         // A channel's importance and sound cannot be changed once it exists, so a mismatch or any
         // sound forces a delete and re-create rather than an update.
         if (channel == null || channel.getImportance() != importance || !name.equals(channel.getName()) || channel.getSound() != null) {
            if (channel != null) {
               manager.deleteNotificationChannel(channelId);
            }

            channel = new NotificationChannel(channelId, name, importance);
            channel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
            // Lights, badge and DND bypass are set only for importance above 2, so low and minimal
            // channels stay plain.
            if (importance > 2) {
               channel.enableLights(true);
               channel.setLightColor(-65536);
               channel.setShowBadge(true);
               channel.setBypassDnd(true);
            }

            // Clearing the sound keeps every channel built here silent, which also matches the
            // getSound() check above on later calls.
            channel.setSound((Uri)null, (AudioAttributes)null);
            manager.createNotificationChannel(channel);
         }
      }

   }

   public static void setChannelId(Notification note, String id) {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
         // A failed lookup leaves the field null, so the lookup is retried on each later call.
         if (channelIdField == null) {
            try {
               channelIdField = Notification.class.getDeclaredField("mChannelId");
               channelIdField.setAccessible(true);
            } catch (Exception e) {
               e.printStackTrace();
            }
         }

         // If reflection failed, the notification keeps whatever channel id it already had; errors
         // are only printed.
         if (channelIdField != null) {
            try {
               channelIdField.set(note, id);
            } catch (IllegalAccessException e) {
               e.printStackTrace();
            }
         }
      }

   }
}
