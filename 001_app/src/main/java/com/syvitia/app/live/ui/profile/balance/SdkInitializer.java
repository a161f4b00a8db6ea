package com.syvitia.app.live.ui.profile.balance;

import android.app.Activity;
import android.app.Application;
import android.content.IntentFilter;
import android.util.Log;

import com.syvitia.app.framework.lm.SdkManager;
import com.syvitia.sdk.AppProfile;
import com.syvitia.sdk.EmulatorCheckListener;
import com.syvitia.sdk.EventDispatcher;
import com.syvitia.sdk.IGGDeviceStorage;
import com.syvitia.sdk.IGGSDK;
import com.syvitia.sdk.IGGSDKConstant;
import com.syvitia.sdk.IGGSDKMarker;
import com.syvitia.sdk.NamedEntry;
import com.syvitia.sdk.SdkDataSource;
import com.syvitia.sdk.account.LoginSession;
import com.syvitia.sdk.bean.BeanPlaceholder;
import com.syvitia.sdk.bean.StringHolder;
import com.syvitia.sdk.http.HttpRequester;
import com.syvitia.sdk.push.GetuiPushStorage;
import com.syvitia.sdk.push.IGGNotificationMessageCenter;
import com.syvitia.util.DeviceUtil;
import com.syvitia.util.EmulatorDetector;
import com.syvitia.util.EmulatorDetector$1;

import java.lang.ref.SoftReference;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

/**
 * Sets up the process-wide IGGSDK singleton and its related singletons.
 */
public final class SdkInitializer {

    private static String publicKey = "YOUR_GOOGLE_PLAY_LICENSE_KEY";
    /**
     * Set before any setup runs, so every later call returns true without repeating it.
     */
    private static boolean initialized = false;

    /**
     * Sets up the IGG SDK once. Returns true if it was already set up before; otherwise
     * the callback is invoked when the device registration is ready.
     */
    public static boolean initialize(Activity activity, IGGSDK.InitCallback callback){
        if (initialized) {
            return true;
        }

        initialized = true;

        IGGSDK.getInstance().dataSource = new SdkInitializer.AppInfoProvider();
        IGGSDK sdk = IGGSDK.getInstance();
        final SoftReference<Activity> activityRef = new SoftReference<>(activity);
        sdk.sdkMarker = new IGGSDKMarker() {
            private final SoftReference<Activity> activityReference = activityRef;
        };
        IGGSDK.getInstance().family = IGGSDKConstant.IGGFamily.IGG;

        sdk = IGGSDK.getInstance();
        String gameId;
        if (SdkManager.uiDelegate == null) {
            gameId = null;
        } else {
            gameId = SdkManager.uiDelegate.getIggId(activity);
        }
        sdk.clientKey = gameId;
        if (sdk.application != null) {
            new GetuiPushStorage(sdk.application).setGameId(sdk.clientKey);
        }
        // Listed game ids use the LEGACY device-id strategy. The match is a substring test on the
        // comma-joined list.
        if ("1051029902,1051019902,1051039902,1051049902,1051059902,1051069902,1051079902,1051089902,1051099902,1051109902,1051119902,1051129902,1051139902,1051149902,1051159902,1051169902,1051179902,1051189902,1051199902,1051209902,1051219902,1051019905,1051029905,1051039905,1051049905,1051059905,1051069905,1051079905,1051089905,1051099905,1051109905,1051119905,1051129905,1051139905,1051149905,1051159905,1051169905,1051179905,1051189905,1051089911"
                .contains(gameId != null ? gameId : "\u0000")) {
            Log.i("IGGSDK", "IGGSDKConstant.LO_GAME_IDS.contains(" + gameId + ")");
            sdk.deviceIdStrategy = IGGSDKConstant.DeviceIdStrategy.LEGACY;
        }
        sdk.setParam("gameId", gameId);

        sdk = IGGSDK.getInstance();
        // Device identity is cleared here and rebuilt during registration below.
        sdk.appKey = null;
        sdk.deviceId = null;
        IGGSDK.getInstance().deviceId = null;
        IGGSDK.getInstance().channelPublicKey = publicKey;
        IGGSDK.getInstance().secondaryIdc = IGGSDKConstant.IGGIDC.SND;
        IGGSDK.getInstance().idc = IGGSDKConstant.IGGIDC.SND;
        IGGSDK.getInstance().deviceIdFromEmulator = false;
        IGGSDK.getInstance().externalStorageEnabled = true;

        sdk = IGGSDK.getInstance();
        Application application = activity.getApplication();
        sdk.application = application;
        if (sdk.clientKey != null) {
            new GetuiPushStorage(application).setGameId(sdk.clientKey);
        }
        sdk.packageName = application.getPackageName();

        sdk = IGGSDK.getInstance();
        if (AppProfile.instance == null) {
            AppProfile.instance = new AppProfile();
        }
        AppProfile profile = AppProfile.instance;
        // created_at is written only once. Its presence means this is not the first start-up. On
        // the first start a timestamp is stored and FIRST_START_UP is dispatched with the profile.
        if (profile.storage.prefs.contains("created_at")) {
            profile.firstStartUp = false;
        } else {
            // Locale.US keeps the stored digits and format independent of the device locale.
            String createdAt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
            profile.storage.putValue("created_at", createdAt);
            profile.firstStartUp = true;
            if (EventDispatcher.instance == null) {
                EventDispatcher.instance = new EventDispatcher();
            }
            EventDispatcher.instance.dispatch(new NamedEntry("FIRST_START_UP", profile));
        }
        Log.i("IGGAppProfile", "Finish initializing");

        if (IGGNotificationMessageCenter.instance == null) {
            IGGNotificationMessageCenter.instance = new IGGNotificationMessageCenter();
        }
        IGGNotificationMessageCenter messageCenter = IGGNotificationMessageCenter.instance;
        Application sdkApplication = sdk.application;
        // businessListeners is replaced by an empty map on every setup.
        messageCenter.businessListeners = new HashMap<>();
        messageCenter.context = sdkApplication;
        // The flag prevents registering the same receiver twice.
        if (!messageCenter.registered) {
            Log.i("IGGNotificationCenter", "registerReceiver");
            IntentFilter filter = new IntentFilter();
            filter.addAction("action.IGGNotification_message_rceiver");
            messageCenter.context.registerReceiver(messageCenter.receiver, filter);
            messageCenter.registered = true;
        }

        HttpRequester.setAppVersionName(DeviceUtil.getAppVersionName(sdk.application));
        HttpRequester.setGameId(sdk.clientKey);

        LoginSession session = LoginSession.getInstance();
        // one-time reset of the stored device id
        if (IGGSDK.getInstance().application.getSharedPreferences("update_device_id.tmp", 0).getBoolean("20180511", true)) {
            IGGSDK.getInstance().application.getSharedPreferences("update_device_id.tmp", 0).edit().putBoolean("20180511", false)
                    .commit();
            session.updateDeviceId("");
        }

        IGGDeviceStorage deviceStorage = new IGGDeviceStorage(sdk.application);
        Log.i("IGGLoginSession", "In isValid");
        // A valid session needs a login type other than NONE and a non-empty session key.
        // accessKey must not be null.
        boolean sessionValid = session.loginType != IGGSDKConstant.IGGLoginType.NONE && !session.accessKey.equals("");
        if (sessionValid) {
            Log.i("IGGLoginSession", "Session is valid");
        } else {
            Log.w("IGGLoginSession", "Session is invalid");
        }
        Log.i("IGGLoginSession", "Out isValid");

        // With no valid session, emulator checks run on a new thread. The callback is handed to
        // the init task rather than called here.
        if (!sessionValid) {
            EmulatorDetector detector = EmulatorDetector.getInstance(IGGSDK.getInstance().application);
            detector.emulatorPackages.add("com.bluestacks");
            detector.packageCheckEnabled = true;
            EmulatorCheckListener initTask = new EmulatorCheckListener(sdk, deviceStorage, callback);
            new Thread(new EmulatorDetector$1(detector, initTask)).start();
        } else {
            // With a valid session, the device is registered synchronously and the callback runs
            // before this method returns.
            String deviceUid = deviceStorage.getCurrentDeviceUid();
            IGGSDK.DeviceId deviceId = IGGSDK.DeviceIdFactory.createDeviceId(sdk.application, deviceUid);
            deviceStorage.setDeviceUid(deviceId.toJson());
            sdk.deviceId = deviceId;
            callback.finish();
            // Must come after deviceId is assigned, or the log line would dereference null.
            Log.e("IGGSDK", "IGGSDK.sharedInstance().deviceId:" + IGGSDK.getInstance().deviceId.toJson());
            Log.i("IGGSDK", "auto login currentDeviceUID:" + deviceStorage.getCurrentDeviceUid());
        }

        return false;
    }

    public static final class AppInfoProvider implements SdkDataSource {

        @Override
        public final StringHolder getSecondaryInfo() {
            StringHolder secondaryInfo = new StringHolder();
            // Secondary info always carries the IGG_SOURCE_IGG value.
            secondaryInfo.value = IGG_SOURCE_IGG;
            return secondaryInfo;
        }

        @Override
        public final BeanPlaceholder getPrimaryInfo() {
            return new BeanPlaceholder();
        }
    }

    private static final String IGG_SOURCE_IGG =
            "1";
}
