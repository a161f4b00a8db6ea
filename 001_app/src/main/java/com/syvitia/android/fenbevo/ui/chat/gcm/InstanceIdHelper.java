/*
 * Manages GCM push registration through Google Play services. A process-wide singleton keeps the
 * application context, a lazily created GoogleCloudMessaging instance and a tokenRegistered flag,
 * which its background tasks write. registerGcmOnLogin starts bindGcm only when MingleConfig holds
 * no registration id; bindGcm fetches an InstanceID token off the calling thread and hands it to
 * the native layer once. unregisterGcm deletes the instance ID in the background while the calling
 * thread clears the stored keys and then either sends the stored id to the native layer or goes
 * straight to logoutAfterUnbind, which cancels pending web proxy tasks.
 */
package com.syvitia.android.fenbevo.ui.chat.gcm;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;

import bolts.Task;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.google.android.gms.iid.InstanceID;
import com.syvitia.android.im.jni.JavaCallC;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.module.system.MingleConfig;
import com.syvitia.im.core.module.system.WebProxyManager;
import com.syvitia.util2.AppUtil;
import com.syvitia.util2.LogUtils;

import java.io.IOException;
import java.util.concurrent.Callable;

/**
 * GCM init
 *
 */
public class InstanceIdHelper {

    /**
     * Created lazily by getInstance and kept for the life of the process.
     */
    private static InstanceIdHelper sInstance;

    private GoogleCloudMessaging gcmInstance;
    /**
     * Set once from the first caller's context via AppUtil; contexts passed to later getInstance
     * calls are ignored.
     */
    public  Context mContext;
    /**
     * Set after the native push succeeds and cleared by any exception in a bind task; while it is
     * true, bindGcm still fetches a token but does not push it again.
     */
    public boolean tokenRegistered = false;

    private InstanceIdHelper(Context context) {
        mContext = AppUtil.getAppContext(context);
    }

    public static InstanceIdHelper getInstance(Context context) {
        // Double-checked creation: the lock is taken only while no instance exists, and the second
        // check stops two threads from both constructing one.
        if (sInstance == null) {
            synchronized (InstanceIdHelper.class){
                if (sInstance == null) {
                    sInstance = new InstanceIdHelper(context);
                }
            }
        }
        return sInstance;
    }

    /**
     * Register Gcm On Login
     */
    public final void registerGcmOnLogin() {
        LogUtils.debug("InstanceIdHelper", "loginRegisterGcm");

        // Without Play services, neither the stored keys nor the registration are touched.
        if (!isPlayServicesAvailable(mContext)) {
            return;
        }

        MingleConfig settings = MingleConfig.getInstance();
        // A missing key reads as an empty string, which counts as not registered and leads to a
        // bind.
        String gcmId = settings.getString("gcm_registration_id", "");

        LogUtils.debug("InstanceIdHelper", "loginRegisterGcm gcmID = " + gcmId);
        // only register when no Gcm id is stored yet
        if (TextUtils.isEmpty(gcmId)) {
            LogUtils.debug("InstanceIdHelper", "loginRegisterGcm-start");
            settings.remove2("gcm_need_notify");
            settings.apply();
            bindGcm();
        }
    }

    /**
     * Start Gcm register
     */
    final void bindGcm() {
        // Runs on a bolts background thread and returns at once, so callers never see the outcome;
        // failures only reach the log.
        Task.callInBackground(new Callable<Void>() {
            @Override
            public final Void call() throws Exception {
                try {
                    if (gcmInstance == null) {
                        gcmInstance = GoogleCloudMessaging.getInstance(mContext);
                    }
                    InstanceID instanceID = InstanceID.getInstance(mContext);
                    //send GCM
                    String token = instanceID.getToken(mContext.getString(R.string.gcm_defaultSenderId), GoogleCloudMessaging.INSTANCE_ID_SCOPE, null);
                    LogUtils.debug("InstanceIdHelper", "bindGCM - token = " + token);
                    // An empty token, or one already pushed, skips the native call; the flag is
                    // set only if PushSetting returns without throwing.
                    if (!TextUtils.isEmpty(token) && !tokenRegistered) {
                        LogUtils.debug("InstanceIdHelper", "PushSetting - start");
                        JavaCallC.PushSetting(2, token, "default", 0, "");
                        tokenRegistered = true;
                    }
                } catch (Exception e) {
                    // Any failure, including one from the native call, clears the flag so that the
                    // next bindGcm tries again.
                    tokenRegistered = false;
                    LogUtils.error("InstanceIdHelper", "gcm register " + e.getMessage());
                }

                return null;
            }
        });
    }

    /**
     * Unregister Gcm
     */
    public final void unregisterGcm() {
        LogUtils.debug("InstanceIdHelper", "logoutDeleteGcm");
        LogUtils.debug("InstanceIdHelper", "deleteInstanceId");
        // The deletion is queued in the background, and the rest of the method carries on at once
        // without waiting for it.
        Task.callInBackground(new Callable<Void>() {
            @Override
            public final Void call() throws Exception {
                try {
                    LogUtils.debug("InstanceIdHelper", "deleteInstanceId In Background");
                    InstanceID instanceID = InstanceID.getInstance(mContext);
                    // If this ever ran on the main thread, the thrown IOException is caught just
                    // below and deletion is skipped without a log line.
                    if (Looper.getMainLooper() == Looper.myLooper()) {
                        throw new IOException("MAIN_THREAD");
                    }
                    // Deletes the id and its tokens for every sender and scope.
                    instanceID.deleteInstanceID();
                    LogUtils.debug("InstanceIdHelper", "deleteInstanceId In Background end");
                } catch (Exception e) {
                }

                return null;
            }
        });

        // The stored id is read before the keys are removed, because the native unbind below needs
        // it.
        MingleConfig settings = MingleConfig.getInstance();
        String gcmID = settings.getString("gcm_registration_id", "");
        settings.remove2("gcm_registration_id");
        settings.remove2("gcm_need_notify");
        settings.apply();

        // With a stored id, the native call gets that id and only a nonzero return cancels tasks
        // here; with no id, tasks are cancelled at once.
        if (!TextUtils.isEmpty(gcmID)) {
            int requestCode = JavaCallC.PushSetting(3, gcmID, "default", 0, "");
            if (requestCode != 0) {
                logoutAfterUnbind(mContext);
            }
        } else {
            logoutAfterUnbind(mContext);
        }
    }

    /**
     * unbind completed. cancel all background task
     */
    public static void logoutAfterUnbind(Context context) {
        LogUtils.debug("InstanceIdHelper", "logoutAfterUnbindGcmId");
        // Static so it can be called without the helper; the cancellation itself runs on a
        // background thread.
        Task.callInBackground(new Callable<Void>() {
            @Override
            public final Void call() throws Exception {
                WebProxyManager.cancelAllTasks();
                return null;
            }
        });
    }

    /**
     * Only a SUCCESS status counts as available; any other status, or an exception from the check,
     * returns false.
     */
    public static boolean isPlayServicesAvailable(Context context) {
        boolean available = false;
        try {
            switch (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context)) {
                case ConnectionResult.SUCCESS:
                    available = true;
            }
        } catch (Exception e) {

        }

        return available;
    }

}
