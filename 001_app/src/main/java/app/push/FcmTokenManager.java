package app.push;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import bolts.Task;

import com.google.firebase.iid.FirebaseInstanceId;
import com.syvitia.android.im.jni.JavaCallCHelper;

import d.i.b.c.e.c_2;
import com.syvitia.util2.AppUtil;
import app.util.Logger;
import app.game.storage.WebProxyManager;
import app.game.storage.MingleConfig;
import app.game.storage.PrefsConfig;

import java.io.IOException;

/**
 * FCM token lifecycle manager.
 *
 * Handles registration and unregistration of the device FCM token with the
 * push backend: fetches, refreshes, and registers tokens on login; deletes and
 * unregisters them on logout. Also gates FCM usage on device/Android version
 * and stores the resulting registration ID in prefs.
 */
public class FcmTokenManager {
    /**
     * The context passed to the first getInstance call is the one this instance keeps; later
     * callers' contexts are ignored.
     */
    public Context mContext;

    public static FcmTokenManager mInstance;
    public boolean tokenRegistered = false;

    public FcmTokenManager(Context context) {
        mContext = AppUtil.getAppContext(context);
    }

    public static FcmTokenManager getInstance(Context context) {
        if (mInstance == null) {
            synchronized (FcmTokenManager.class) {
                if (mInstance == null) {
                    mInstance = new FcmTokenManager(context);
                }
            }
        }
        return mInstance;
    }

    /**
     * Called with a new or refreshed FCM token.
     * Clears the stored registration state and sends the token to the push backend.
     *
     * @param fcmID The new FCM registration token.
     */
    public void onTokenRefresh(String fcmID) {
        Logger.logDebug("InstanceIdHelper", "onTokenRefresh token " + (TextUtils.isEmpty(fcmID) ? "<empty>" : "<redacted>"));
        // Check if Google Play Services is available
        if (isPlayServicesAvailable(mContext)) {
            PrefsConfig pref = MingleConfig.getInstance();
            pref.remove("gcm_registration_id");
            pref.remove("gcm_need_notify");
            pref.applyChanges();

            // Only register if an FCM id is provided
            if (!TextUtils.isEmpty(fcmID) && !tokenRegistered) {
                Logger.logDebug("InstanceIdHelper", "PushSetting - start");
                int result = JavaCallCHelper.PushSetting(2, fcmID, "default", 0, "", 1);
                if (result == 0) {
                    tokenRegistered = true;
                }
            }
        }
    }

    /**
     * Register for FCM after logging in.
     * If already registered, will do nothing.
     */
    public void loginRegisterFcm() {
        Logger.logDebug("InstanceIdHelper", "loginRegisterFcm");
        // On unsupported devices any existing registration is torn down instead of registering.
        if (!isFcmSupported()) {
            logoutDeleteFcm();
            return;
        }
        // Check if Google Play Services is available
        if (isPlayServicesAvailable(mContext)) {
            PrefsConfig pref = MingleConfig.getInstance();
            String id = pref.getString("gcm_registration_id", "");
            Logger.logDebug("InstanceIdHelper", "loginRegisterFcm fcmID = " + (TextUtils.isEmpty(id) ? "<empty>" : "<redacted>"));
            // A token is fetched only when no registration id is stored, so logging in again with
            // a stored id does nothing.
            if (TextUtils.isEmpty(id)) {
                Logger.logDebug("InstanceIdHelper", "loginRegisterFcm-start");
                pref.remove("gcm_need_notify");
                pref.applyChanges();
                initFcm();
            }
        }
    }

    /**
     * Deletes the FCM instance id and unregisters it from the push backend.
     */
    public void logoutDeleteFcm() {
        Logger.logDebug("InstanceIdHelper", "logoutDeleteFcm");
        Task.callInBackground(() -> {
            try {
                PrefsConfig pref = MingleConfig.getInstance();
                // The id is read before it is removed so it can still be unregistered below.
                String strRegistrationId = pref.getString("gcm_registration_id", "");
                pref.remove("gcm_registration_id");
                pref.remove("gcm_need_notify");
                pref.applyChanges();

                // If this throws, the prefs above are already cleared and neither unregistration
                // nor cleanup runs.
                FirebaseInstanceId.getInstance().deleteInstanceId();
                if (!TextUtils.isEmpty(strRegistrationId)) {
                    int result = JavaCallCHelper.PushSetting(3, strRegistrationId, "default", 0, "", 1);
                    // On success, cleanup is left to onFcmSettingBack type 3. On failure, or with
                    // no stored id, it runs here directly.
                    if (result != 0) {
                        logoutAfterUnbind(mContext);
                    }
                } else {
                    logoutAfterUnbind(mContext);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        });
    }

    /**
     * Runs the post-unbind logout cleanup in the background.
     *
     * @param context Context of the application.
     */
    public static void logoutAfterUnbind(Context context) {
        Logger.logDebug("InstanceIdHelper", "logoutAfterUnbindFcmId");
        Task.callInBackground(() -> {
            WebProxyManager.clearAll();
            return null;
        });
    }

    /**
     * Requests the FCM token and passes it to {@link #onTokenRefresh(String)}.
     */
    public final void initFcm() {
        try {
            Logger.logDebug("InstanceIdHelper", "init FCM");
            // The token is handled only in the success listener. Exceptions thrown while starting
            // the request just reset tokenRegistered.
            FirebaseInstanceId.getInstance().getInstanceId()
                    .addOnSuccessListener(instanceIdResult -> {
                        Logger.logDebug("InstanceIdHelper", "init2 FCM");
                        if (instanceIdResult != null) {
                            String newToken = instanceIdResult.getToken();
                            Logger.logDebug("InstanceIdHelper", "init3 FCM");

                            // A null or empty token is dropped without registering.
                            if (newToken != null && !TextUtils.isEmpty(newToken)) {
                                Logger.logDebug("InstanceIdHelper", "init4 FCM");
                                onTokenRefresh(newToken);
                            }
                        }
                    });
        } catch (Exception e) {
            tokenRegistered = false;
        }

    }

    /**
     * Callback with the result of a PushSetting call.
     *
     * @param result        Result of the Push Setting call, 0 on success.
     * @param token         Not used.
     * @param tokenType     Either 2 (registration) or 3 (unregistration).
     * @param fcmID         FCM ID.
     */
    public void onFcmSettingBack(int result, String token, int tokenType, String fcmID) {
        Logger.logDebug("InstanceIdHelper", "fcmSettingBack");
        // Reset for every result and type, which allows the next onTokenRefresh to register again.
        tokenRegistered = false;
        PrefsConfig pref = MingleConfig.getInstance();
        switch (tokenType) {
            case 2:
                if (0 == result) {
                    pref.putString("gcm_registration_id", fcmID);
                    pref.putBoolean("gcm_need_notify", true);
                } else {
                    // A failed registration leaves no stored id, because onTokenRefresh already
                    // removed it.
                    pref.remove("gcm_need_notify");
                }
                pref.applyChanges();
                break;
            case 3:
                if (0 == result) {
                    pref.remove("gcm_registration_id");
                    pref.applyChanges();
                }
                // Cleanup runs whether or not unregistration succeeded; the id is removed only on
                // success.
                logoutAfterUnbind(mContext);
                break;
        }
    }

    /**
     * Determine whether the current device supports FCM.
     * Devices on Android 5.0 or later are supported; older ones unless listed below.
     *
     * @return true if FCM is supported, false otherwise.
     */
    public final boolean isFcmSupported() {
        // API 21 and up is always supported. Below that, any device matching a listed pair is not.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return true;
        }
        return !isDeviceMatch("dream2qltechn", "Galaxy S8+")
                && !isDeviceMatch("TR10CS1_19", "TR10CS1_19")
                && !isDeviceMatch("Icona One 7", "vespa")
                && !isDeviceMatch("Galaxy S8+ (dream2qltechn)", "Galaxy S8+ (dream2qltechn)");
    }

    /**
     * Checks if the current device's brand or model equals either given string.
     */
    public final boolean isDeviceMatch(String brandStr, String modelStr) {
        String brand = Build.BRAND;
        String model = Build.MODEL;
        Logger.logDebug("InstanceIdHelper", "BRAND = " + brand + " model = " + model);

        // Brand and model are each compared against both strings, so argument order does not
        // matter. An empty brand or model never matches.
        return (!TextUtils.isEmpty(model) && model.equals(modelStr))
                || (!TextUtils.isEmpty(brand) && brand.equals(brandStr))
                || (!TextUtils.isEmpty(model) && model.equals(brandStr))
                || (!TextUtils.isEmpty(brand) && brand.equals(modelStr));
    }

    /**
     * Determine whether Google Play Services can be used.
     *
     * @param context Context of the activity.
     * @return true if Google Play Services is available, false otherwise.
     */
    public static boolean isPlayServicesAvailable(Context context) {
        boolean result;
        try {
            int resultCode = c_2.getInstance().Gc(context);
            // Only a result code of 0 counts as available. Any exception also gives false.
            if (resultCode == 0) {
                result = true;
            } else {
                result = false;
            }
        } catch (Exception e) {
            result = false;
        }
        return result;
    }
}
