/*
 * Holds the account session of the signed-in user, backed by the "igg_login_session" preference
 * store. load() rebuilds a session from that store, logs it with secrets masked, and installs it
 * as the shared currentSession. getInstance() calls load() only while currentSession is null.
 * setAccessKey() writes through to the store at once, while load() is the only place the other
 * fields are filled. updateDeviceId() writes to device storage, not to the session store.
 */
package com.syvitia.sdk.account;

import android.util.Log;

import com.syvitia.sdk.IGGDeviceStorage;
import com.syvitia.sdk.IGGSDK;
import com.syvitia.sdk.IGGSDKConstant;
import com.syvitia.util.DeviceUtil;
import com.syvitia.util.PrefsStore;

public final class LoginSession {
    public IGGSDKConstant.IGGLoginType loginType;
    private String IGGId;
    public String accessKey;
    private boolean hasBind;
    private String thirdPlatformAccessKey;
    private String thirdPlatformId;
    private String timeToVerify;
    private PrefsStore storage = new PrefsStore(IGGSDK.getInstance().application, "igg_login_session");

    /**
     * Synchronized and written straight to storage, so a key set here survives a restart and is
     * returned by the next load().
     */
    public final synchronized void setAccessKey(String accessKey) {
        this.accessKey = accessKey;
        this.storage.putValue("accesskey", this.accessKey);
    }

    public static LoginSession load() {
        IGGSDKConstant.IGGLoginType loginType;
        PrefsStore storage = new PrefsStore(IGGSDK.getInstance().application, "igg_login_session");

        try {
            // A stored name that matches no IGGLoginType constant falls back to NONE instead of
            // failing the whole load.
            loginType = IGGSDKConstant.IGGLoginType.valueOf(storage.getValue("loginType"));
        } catch (IllegalArgumentException enumException) {
            loginType = IGGSDKConstant.IGGLoginType.NONE;
        }

        LoginSession session = new LoginSession();

        session.loginType = loginType;
        session.IGGId = storage.getValue("IGGId");
        session.accessKey = storage.getValue("accesskey");
        session.hasBind = storage.prefs.getBoolean("hasBind", false);
        session.thirdPlatformAccessKey = storage.getValue("thirdPlatformAccessKey");
        session.thirdPlatformId = storage.getValue("thirdPlatformId");

        // The stored verify time is converted from UTC to local time only when a value is present;
        // otherwise the field stays an empty string.
        if (!storage.getValue("timetoverify").equals(""))
            session.timeToVerify = DeviceUtil.convertUtcToLocal(storage.getValue("timetoverify"));
        else
            session.timeToVerify = "";
        Log.d("IGGLoginSession", "if loginType equal FACEBOOK, hasBind is invalid");
        Log.d("IGGLoginSession",
                "loginType: " + loginType.name() + "|IGGId: " + session.IGGId + "|accesskey: " + maskSecret(session.accessKey)
                        + "|hasBind: " + session.hasBind + "|timeToVerify(local):" + session.timeToVerify
                        + "|thirdPlatformAccessKey:" + maskSecret(session.thirdPlatformAccessKey)
                        + "|thirdPlatformId:" + session.thirdPlatformId);

        // Each load() replaces the shared session, so a session from an earlier load is no longer
        // what getInstance() returns.
        LoginSession.currentSession = session;
        return session;
    }

    // Hides secret values in the debug log, keeping only whether they are set
    private static String maskSecret(String value) {
        // Example: null stays null, "" stays "", and "abc" is logged as "***".
        if (value == null || value.length() == 0) {
            return value;
        }
        return "***";
    }

    public static LoginSession currentSession = null;

    /** The current session, loaded from storage the first time. */
    public static synchronized LoginSession getInstance() {
        if (currentSession == null) {
            load();
        }
        return currentSession;
    }

    /** Replaces the device id stored for this device (an empty id makes the next start build a new one). */
    public final void updateDeviceId(String deviceUid) {
        new IGGDeviceStorage(IGGSDK.getInstance().application).setDeviceUid(deviceUid);
    }
}
