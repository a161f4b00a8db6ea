/*
 * Routes activity, context and string-check calls to two optional handlers set through setChecker
 * and setListener. Each forwarding method first checks its target for null, so calls made before
 * registration, or after setting null, do nothing. In that case the boolean queries answer false
 * and getLabel answers an empty string. Both fields are shared static state, so a later set
 * replaces the earlier target for all callers.
 */
package app.res.strings;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.syvitia.im.core.dao.model.ChatRoomInfo;

import app.share.actions.ChatRoomActions;
import app.share.actions.StringChecker;

public class ModuleFacade {
   /**
    * Target for checkKey and isKeyEnabled; null until setChecker is called.
    */
   public static StringChecker checker;
   /**
    * Target for every activity, context and room call below; null until setListener is called.
    */
   public static ChatRoomActions listener;

   /**
    * Answers checker.isBlank for the key, or false when no checker is registered, so an absent
    * checker never reports a key as blank.
    */
   public static boolean checkKey(String key) {
      return checker == null ? false : checker.isBlank(key);
   }

   public static boolean isAvailable() {
      return listener == null ? false : listener.isAvailable();
   }

   public static void setChecker(StringChecker newChecker) {
      checker = newChecker;
   }

   public static void onActivityCreate(Activity activity) {
      if (listener != null) {
         listener.showInvite(activity);
      }
   }

   public static void handleActivityString(Activity activity, String value) {
      if (listener != null) {
         listener.sendMessage(activity, value);
      }
   }

   public static void onActivityResume(Activity activity) {
      if (listener != null) {
         listener.closeRoom(activity);
      }
   }

   public static void onActivityPause(Activity activity) {
      if (listener != null) {
         listener.onRoomDestroyed(activity);
      }

   }

   public static void onActivityStop(Activity activity) {
      if (listener != null) {
         listener.onRoomEntered(activity);
      }
   }

   public static void onActivityDestroy(Activity activity) {
      if (listener != null) {
         listener.onRoomLeft(activity);
      }

   }

   public static void onContextAttach(Context context) {
      if (listener != null) {
         listener.refreshRoom(context);
      }

   }

   public static void onContextDetach(Context context) {
      if (listener != null) {
         listener.muteRoom(context);
      }
   }

   public static void onContextStart(Context context) {
      if (listener != null) {
         listener.unmuteRoom(context);
      }
   }

   public static boolean canHandleContext(Context context) {
      return listener == null ? false : listener.isRoomOpen(context);
   }

   public static void onContextStop(Context context) {
      if (listener != null) {
         listener.pinRoom(context);
      }
   }

   public static void onContextUpdate(Context context) {
      if (listener != null) {
         listener.unpinRoom(context);
      }

   }

   /**
    * Same pattern as checkKey but asks isValid; with no checker every key counts as disabled.
    */
   public static boolean isKeyEnabled(String key) {
      return checker == null ? false : checker.isValid(key);
   }

   /**
    * Forwards to clearRooms; the listener itself stays registered afterwards, and only
    * setListener(null) removes it.
    */
   public static void reset() {
      if (listener != null) {
         listener.clearRooms();
      }

   }

   /**
    * Replaces any earlier listener without notifying it; passing null turns all forwarding methods
    * into no-ops.
    */
   public static void setListener(ChatRoomActions newListener) {
      listener = newListener;
   }

   public static void onContextCreate(Context context) {
      if (listener != null) {
         listener.openFromContext(context);
      }

   }

   public static void onActivityEvent(Activity activity, String action) {
      if (listener != null) {
         listener.joinNamed(activity, action);
      }
   }

   /**
    * Falls back to an empty string when no listener is registered, so callers get a non-null label
    * unless the listener itself returns null.
    */
   public static String getLabel(Context context, int id) {
      return listener == null ? "" : listener.getLabel(context, id);
   }

   public static void onContextInit(Context context) {
      if (listener != null) {
         listener.showProfile(context);
      }
   }

   public static void onActivityInit(Activity activity) {
      if (listener != null) {
         listener.openFromActivity(activity);
      }
   }

   public static void notifyContextEvent(Context context, String first, String second) {
      if (listener != null) {
         listener.shareText(context, first, second);
      }
   }

   public static void onRoomEvent(Activity activity, String action, ChatRoomInfo info) {
      if (listener != null) {
         listener.openRoom(activity, action, info);
      }
   }

   public static void onActivityAction(Activity activity, String action) {
      if (listener != null) {
         listener.openNamed(activity, action);
      }

   }

   /**
    * Unlike the other forwarders, this also drops the call when the intent is null, so the
    * listener never receives a null intent here.
    */
   public static void onContextIntent(Context context, Intent intent) {
      if (listener != null && intent != null) {
         listener.openWithIntent(context, intent);
      }

   }
}
