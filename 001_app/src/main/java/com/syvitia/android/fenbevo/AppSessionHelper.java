/*
 * Sets up the analytics agent and tears down a signed-in session. initAgent may first repoint the
 * shared endpoint fields in AppChannelHelper from a stored status, outside release builds. It then
 * hands the upload URL, language, channel and device id to the Analytics singleton before calling
 * its init. logoutAll drops the Facebook login, opens the pre-login screen, calls
 * stopBackgroundServices, and clears the activity stack and skin. stopBackgroundServices
 * unregisters push, cancels chat notifications, and stops and then starts MsgService.
 */
package com.syvitia.android.fenbevo;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.facebook.login.LoginManager;
import com.syvitia.analytics.Analytics;
import com.syvitia.analytics.config.AgentConfig;
import com.syvitia.analytics.util.DeviceUtil;
import com.syvitia.android.fenbevo.notify.NotificationHelper;
import com.syvitia.android.fenbevo.notify.NotifierProvider;
import com.syvitia.android.fenbevo.service.MsgService;
import com.syvitia.android.fenbevo.ui.chat.actions.GcmManager;
import com.syvitia.android.fenbevo.ui.chat.actions.UnbindGcmTask;
import com.syvitia.android.fenbevo.ui.login.PreLoginActivity;
import com.syvitia.android.fenbevo.utils.ActivityStack;
import com.syvitia.android.fenbevo.utils.SkinUtils;
import com.syvitia.android.im.jni.JavaCallC;
import com.syvitia.app.common.AppChannelHelper;
import com.syvitia.im.core.module.system.ConfigManager;
import com.syvitia.util2.AppConfig;
import com.syvitia.util.ContextUtil;
import app.util.Logger;

public final class AppSessionHelper {

    public static void initAgent(Context mContext) {
        // Endpoint overrides apply only when AppConfig.isRelease is false; release builds keep
        // whatever AppChannelHelper already holds.
        if (!AppConfig.isRelease) {

            // The stored status defaults to 0, which matches no case. So with no saved value, or
            // any value other than 11, 22 or 33, nothing is overridden. Each matching case
            // replaces the same ten static fields, and they stay set for the rest of the process.
            int status= ConfigManager.getInstance().getInt("key_curr_ip_status",0);
            switch (status){
                case 11:
                    AppChannelHelper.serverAddress = "srv.service-one.example:80";
                    AppChannelHelper.submitTextUrl = "http://crec.service-one.example:86/submitText";
                    AppChannelHelper.uploadUrl = "http://file.service-one.example/app_api/app_upload.php";
                    AppChannelHelper.myIntegralUrl = "http://mapp.service-two.example/myintegral.html";
                    AppChannelHelper.redeemPointsUrl = "http://mapp.service-two.example/myintegral/redeempoints.html";
                    AppChannelHelper.inviteRecordsUrl = "http://mapp.service-two.example/invitation/inviterecords.html";
                    AppChannelHelper.exchangeRecordsUrl = "http://mapp.service-two.example/myintegral/exchangerecords.html";
                    AppChannelHelper.invitationUrl = "http://mapp.service-two.example/invitation.html";
                    AppChannelHelper.pointsDetailUrl = "http://mapp.service-two.example/myintegral/pointsdetail.html";
                    AppChannelHelper.gameGroupInfoUrl = "http://app.service-one.example/gamegroupinfo.php";
                    break;
                case 22:
                    AppChannelHelper.serverAddress = "10.0.2.190:80";
                    AppChannelHelper.submitTextUrl = "http://10.0.2.128:8022/submitText";
                    AppChannelHelper.uploadUrl = "http://10.0.2.81/test/app_upload.php";
                    AppChannelHelper.myIntegralUrl = "http://10.0.2.81:8882/myintegral.html";
                    AppChannelHelper.redeemPointsUrl = "http://10.0.2.81:8882/myintegral/redeempoints.html";
                    AppChannelHelper.inviteRecordsUrl = "http://10.0.2.81:8882/invitation/inviterecords.html";
                    AppChannelHelper.exchangeRecordsUrl = "http://10.0.2.81:8882/myintegral/exchangerecords.html";
                    AppChannelHelper.invitationUrl = "http://10.0.2.81:8882/invitation.html";
                    AppChannelHelper.pointsDetailUrl = "http://10.0.2.81:8882/myintegral/pointsdetail.html";
                    AppChannelHelper.gameGroupInfoUrl = "http://10.0.2.81:9902/gamegroupinfo.php";
                    break;
                case 33:
                    AppChannelHelper.serverAddress = "10.0.2.196:80";
                    AppChannelHelper.submitTextUrl = "http://10.0.2.128:8021/submitText";
                    AppChannelHelper.uploadUrl = "http://10.0.2.81/test/app_upload.php";
                    AppChannelHelper.myIntegralUrl = "http://10.0.2.81:8882/myintegral.html";
                    AppChannelHelper.redeemPointsUrl = "http://10.0.2.81:8882/myintegral/redeempoints.html";
                    AppChannelHelper.inviteRecordsUrl = "http://10.0.2.81:8882/invitation/inviterecords.html";
                    AppChannelHelper.exchangeRecordsUrl = "http://10.0.2.81:8882/myintegral/exchangerecords.html";
                    AppChannelHelper.invitationUrl = "http://10.0.2.81:8882/invitation.html";
                    AppChannelHelper.pointsDetailUrl = "http://10.0.2.81:8882/myintegral/pointsdetail.html";
                    AppChannelHelper.gameGroupInfoUrl = "http://10.0.2.81:9903/gamegroupinfo.php";
                    break;

            }

        }

        ConfigManager configManager = ConfigManager.getInstance();
        Analytics analytics = Analytics.getInstance();
        // This is read after the switch, so an override chosen above is what Analytics receives as
        // serverUrl.
        String submitTextUrl = AppChannelHelper.submitTextUrl;
        String languageCode = ConfigManager.getCurrentLanguageCode();
        // The channel is looked up with the ConfigManager's own context, while the other fields
        // use the context passed in.
        String channel = AppChannelHelper.getChannel(configManager.mContext);
        analytics.mContext = ContextUtil.getAppContext(mContext);
        analytics.deviceId = DeviceUtil.getDeviceId(mContext);
        analytics.serverUrl = submitTextUrl;
        analytics.languageCode = languageCode;
        analytics.channel = channel;
        // Every Analytics field is assigned before init is called, so init runs with the full
        // setup already in place.
        analytics.init(mContext);
        if (AgentConfig.debug) {
            Log.e("StatsTracker", "StatsTracker init success , please bind userIdentifier after login");
        }
    }

    public static void logoutAll(Context context) {
        // Disconnect "Log into Facebook" user
        try {
            // Any exception from these two calls is swallowed so that the rest of logout still
            // runs.
            LoginManager.ga();
            LoginManager.gb();
        } catch (Exception e) {
        }

        // The pre-login screen is started before the stack is cleared, so finishAllExcept can keep
        // it as the activity that remains.
        PreLoginActivity.start(context);
        stopBackgroundServices(context);
        ActivityStack.onLogout();
        ActivityStack.finishAllExcept(PreLoginActivity.class);
        SkinUtils.resetSkin(context);
    }

    public static void stopBackgroundServices(Context context) {
        // Each of the four steps below has its own try block, so a failure in one does not skip
        // the later ones. Only the push step logs its failure.
        Context applicationContext = ContextUtil.getAppContext(context);
        try {
            GcmManager gcmManager = GcmManager.getInstance(applicationContext);
            // This block runs only when a push token was received. Clearing the flag below makes a
            // second call skip it.
            if (gcmManager.tokenReceived) {
                Logger.debugWithTag("GcmUtil", "unBindingGcm");
                Logger.debugWithTag("GcmUtil", "unbindGcm");
                bolts.g.a(new UnbindGcmTask(gcmManager));
                gcmManager.tokenReceived = false;
                ConfigManager configManager = ConfigManager.getInstance();
                // The token is read before its key is removed, because it is still needed
                // afterwards for the native push call.
                String token = configManager.getString("gcm_registration_id", "");
                configManager.removeKey("gcm_registration_id");
                configManager.removeKey("gcm_need_notify");
                configManager.applyEditor();
                // With an empty token, logoutAfterUnbindGcm is called at once. With a token, it is
                // called only when JavaCallC.PushSetting returns non-zero.
                if (!TextUtils.isEmpty(token)) {
                    if (JavaCallC.PushSetting(3, token, "default", 0, "") != 0) {
                        GcmManager.logoutAfterUnbindGcm(gcmManager.mContext);
                    }
                } else {
                    GcmManager.logoutAfterUnbindGcm(gcmManager.mContext);
                }
            }
        } catch (Exception ex) {
            Logger.info("jdoe stop GcmMng fail" + ex.getMessage());
        }

        try {
            // Six notification ids are cancelled on the chat notifier in turn. An exception ends
            // the sequence early, and nothing is logged.
            NotificationHelper chatNotifier = NotifierProvider.getInstance(applicationContext).chatNotifier;
            chatNotifier.cancelNotification(0);
            chatNotifier.cancelNotification(0x4);
            chatNotifier.cancelNotification(0x2);
            chatNotifier.cancelNotification(0x5);
            chatNotifier.cancelNotification(0x3);
            chatNotifier.cancelNotification(50);
        } catch (Exception ex) {
        }

        try {
            // Stop comes before start, so MsgService is restarted within this call rather than
            // left stopped.
            MsgService.stop(applicationContext);
        } catch (Exception e) {
        }

        try {
            MsgService.start(applicationContext);
        } catch (Exception e) {
        }
    }
}
