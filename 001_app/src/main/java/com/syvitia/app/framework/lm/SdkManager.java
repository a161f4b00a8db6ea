/*
 * Holds two replaceable implementations in static fields and forwards every call to them, so
 * callers need no null checks of their own. Until provider or uiDelegate is assigned, the void
 * methods do nothing and the boolean ones return false. Calls made before assignment are simply
 * dropped, not queued.
 */
package com.syvitia.app.framework.lm;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.FragmentActivity;

import com.syvitia.app.framework.lm.service.AccountChecker;
import com.syvitia.app.framework.lm.service.ServiceFacade;

public final class SdkManager {
    /**
     * isFeatureEnabled asks provider's isValidName, and isFeatureAllowed asks its isValidPassword,
     * both with the same feature string.
     */
    public static AccountChecker provider = null;
    public static ServiceFacade uiDelegate = null;

    public static boolean isFeatureEnabled(String feature) {
        return null != provider && provider.isValidName(feature);
    }

    public static boolean isFeatureAllowed(String feature) {
        return null != provider && provider.isValidPassword(feature);
    }

    public static void onActivityStart(Activity a) {
        if (null != uiDelegate) {
            uiDelegate.onEnter(a);
        }
    }

    public static void onActivityStop(Activity a) {
        if (null != uiDelegate) {
            uiDelegate.onExit(a);
        }
    }

    public static void showDialog(Activity ctx, String title) {
        if (null != uiDelegate) {
            uiDelegate.openUrl(ctx, title);
        }
    }

    /**
     * All ten arguments pass unchanged, in the same order, to uiDelegate.sendMessage.
     */
    public static void showShareDialog(Activity ctx, int ext, int channelId, String iggId, String serverId, String channel, String subChannel, boolean isEnable, long freq, String appId) {
        if (null != uiDelegate) {
            uiDelegate.sendMessage(ctx, ext, channelId, iggId, serverId, channel, subChannel, isEnable, freq, appId);
        }
    }

    /**
     * Delegates to uiDelegate.notifyUser with the context and both ids.
     */
    public static void openUrl(Context ctx, String iggId, String serverId) {
        if (null != uiDelegate) {
            uiDelegate.notifyUser(ctx, iggId, serverId);
        }
    }

    public static void showFragmentTip(FragmentActivity ctx, String message) {
        if (null != uiDelegate) {
            uiDelegate.showDialog(ctx, message);
        }
    }

    /**
     * The message goes to uiDelegate.setAccount; this class shows nothing itself.
     */
    public static void showToast(Context ctx, String message) {
        if (null != uiDelegate) {
            uiDelegate.setAccount(ctx, message);
        }
    }

    public static void setDebugMode(boolean mode) {
        if (null != uiDelegate) {
            uiDelegate.setDebugMode(mode);
        }
    }

    public static boolean canShow(Activity ctx) {
        return null != uiDelegate && uiDelegate.canNavigate(ctx);
    }

    public static boolean isReady() {
        return null != uiDelegate && uiDelegate.isLoggedIn();
    }

    /**
     * Forwards only the context, to uiDelegate.startService.
     */
    public static void clearCache(Context context) {
        if (null != uiDelegate) {
            uiDelegate.startService(context);
        }
    }
}
