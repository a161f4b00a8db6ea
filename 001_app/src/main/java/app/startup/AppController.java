/*
 * Static startup and teardown routines for the Android application. initApp drives the main
 * sequence: it builds a language-applied context, starts core services, skins and the message
 * service, configures the uploader and handles a version change. It then hands off later work: the
 * region database copy on a background thread, the WebView warm-up on the UI thread, and a sync
 * one second later. Endpoint URLs live in static AppConfig fields that applyServerConfig may
 * overwrite before the uploader reads them. Stored counters and flags go through the MingleConfig
 * preferences singleton, and logout and stopServices undo the signed-in state and restart the
 * message service.
 */
package app.startup;

import app.analytics2.IGGAgent;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import app.task.TaskRunner;
import bolts.Task;

import com.facebook.login.LoginManager;
import com.syvitia.android.fenbevo.receiver.IMNetConnectChange;
import com.syvitia.android.fenbevo.receiver.ScreenBroadcastReceiver;
import com.syvitia.android.fenbevo.service.MsgService;
import com.syvitia.android.fenbevo.ui.login.LoginActivity;
import com.syvitia.android.fenbevo.ui.main.MainActivity;
import com.syvitia.android.pelvobex.R;

import album.media.BadgeCounter;
import album.media.ExceptionHandlerInstaller;
import app.analytics.event.CrashReportEvent;
import app.bubble.mark.BubbleMarkProvider;
import app.chat.forward.AppServiceLauncher;
import app.chat.room.LogHelper;
import app.contact.helper.ContactHelper;
import app.error.ErrorMessages;
import app.game.storage.MingleConfig;
import app.game.storage.PrefsConfig;
import app.im.sync.SyncFactory;
import app.imageshow.ImageShowAdapter;
import app.net.error.ServerErrorReport;
import app.notify.NotifyCenter;
import app.parse.util.ChatStorageUtil;
import app.parse.util.ToastUtil;
import app.push.FcmTokenManager;
import app.resources.AppConfig;
import app.resources.strings.CoreProvider;
import app.skin.attr.BackgroundAttr;
import app.skin.attr.EndDrawableAttr;
import app.skin.attr.HintColorAttr;
import app.skin.attr.ImageTintAttr;
import app.skin.attr.LeftDrawableAttr;
import app.skin.attr.PressedTintAttr;
import app.skin.attr.ProgressDrawableAttr;
import app.skin.attr.RightDrawableAttr;
import app.skin.attr.StartDrawableAttr;
import app.skin.attr.TextLinkColorAttr;
import app.skin.attr.TintBackgroundAttr;
import app.skin.attr.TopDrawableAttr;
import app.skin.core.SkinManager;
import app.ui.callbacks.CallbackInitializer;
import app.ui.util.ActivityStack;
import app.ui.util.LanguageUtils;
import app.util.AppDebugFlags;
import com.syvitia.util2.AppUtil;
import app.util.DeviceUtils;
import com.syvitia.util2.LogUtils;
import newskin.attr.SkinAttrRegistry;
import newskin.attr.impl.ViewAttrFactory;
import newskin.manager.NewSkinManager;

import org.acra.ACRA;

public class AppController {
    /**
     * Set to true by handleVersionUpgrade when the stored version code differs from the installed
     * one; nothing in this class clears it, so it stays true for the rest of the process.
     */
    public static boolean versionChanged;

    public static void scheduleDelayedInit() {
        try {
            // The catch only covers exceptions thrown while scheduling; an exception inside the
            // continuation is captured by the returned Task, which is discarded, rather than
            // rethrown here.
            Task.delay(1000L).continueWith(task -> {
                // When scheduled from initApp, CoreProvider has already been initialised and
                // started by the time this runs about one second later.
                CoreProvider.getInstance().getSyncModule().syncAfterStartup();
                return null;
            });
        } catch (Exception ignored) {
        }
    }

    // Selects server endpoints for the environment stored under "key_curr_ip_status".
    public static void applyServerConfig() {
        // The default 0, like any value other than 11, 22 or 33, matches no branch, so AppConfig
        // keeps whatever values it already holds. Each matched branch assigns the same 28 fields,
        // so switching status replaces every endpoint rather than mixing two sets.
        int ipStatus = MingleConfig.getInstance().getInt("key_curr_ip_status", 0);
        if (ipStatus != 11) {
            if (ipStatus != 22) {
                if (ipStatus == 33) {
                    // Status 33 branch: mostly numeric-IP endpoints, one of them on a named log
                    // host.
                    AppConfig.serverHost = "10.0.2.196:80";
                    AppConfig.submitTextUrl = "http://10.0.2.128:8021/submitText";
                    AppConfig.appUploadUrl = "http://10.0.2.81/test/app_upload.php";
                    AppConfig.myIntegralUrl = "http://10.0.2.81:8882/myintegral.html";
                    AppConfig.redeemPointsUrl = "http://10.0.2.81:8882/myintegral/redeempoints.html";
                    AppConfig.inviteRecordsUrl = "http://10.0.2.81:8882/invitation/inviterecords.html";
                    AppConfig.exchangeRecordsUrl = "http://10.0.2.81:8882/myintegral/exchangerecords.html";
                    AppConfig.invitationUrl = "http://10.0.2.81:8882/invitation.html";
                    AppConfig.pointsDetailUrl = "http://10.0.2.81:8882/myintegral/pointsdetail.html";
                    AppConfig.shareGroupUrl = "http://10.0.2.27:8081/views/web-shareGroup.html";
                    AppConfig.qaRuleUrl = "http://10.0.2.81:9903/qa_rule.php";
                    AppConfig.anchorUrl = "http://10.0.2.81:9903/live/Anchor.php?ac=";
                    AppConfig.integralUserUrl = "http://10.0.2.81:9903/integral_user2.php?lang=";
                    AppConfig.baseUrl = "http://10.0.2.81:9903";
                    AppConfig.gameTalentUrl = "http://10.0.2.81:9903/gameTalent";
                    AppConfig.someWebAc3Url = "http://10.0.2.81:9903/live/Someweb.php?ac=3";
                    AppConfig.uploadLogUrl = "http://10.14.3.229:6131/uploadlog";
                    AppConfig.uploadUseActionUrl = "http://livelog.logsvc.example:6401/uploaduseaction";
                    AppConfig.h5ApplyUrl = "http://10.0.2.27:8080/h5/apply?v=1";
                    AppConfig.newsViewUrl = "http://10.0.2.27:8090/view?noComment=1&id=";
                    AppConfig.gameNewsUrl = "http://10.0.2.27:8091/";
                    AppConfig.newsBaseUrl = "http://10.0.2.27:8091/";
                    AppConfig.uploadPullUrl = "http://10.14.3.229:6131/uploadpull";
                    AppConfig.expectUrl = "http://10.0.2.81:8821/index.php/Admin/Api/expect.html";
                    AppConfig.assistantUrl = "http://10.0.2.27:8080/wg/assistant";
                    AppConfig.activityRulesUrl = "http://10.0.2.27:8091/views/activityRules.html";
                    AppConfig.feedbackUrl = "http://10.0.2.27:8600/feedback.html";
                    AppConfig.permissionUrl = "http://10.0.2.27:8600/permission.html";
                }
            } else {
                // Status 22 branch: a full set of numeric-IP endpoints parallel to status 33,
                // differing in hosts and ports for several fields.
                AppConfig.serverHost = "10.0.2.190:80";
                AppConfig.submitTextUrl = "http://10.0.2.128:8022/submitText";
                AppConfig.appUploadUrl = "http://10.0.2.81/test/app_upload.php";
                AppConfig.myIntegralUrl = "http://10.0.2.81:8882/myintegral.html";
                AppConfig.redeemPointsUrl = "http://10.0.2.81:8882/myintegral/redeempoints.html";
                AppConfig.inviteRecordsUrl = "http://10.0.2.81:8882/invitation/inviterecords.html";
                AppConfig.exchangeRecordsUrl = "http://10.0.2.81:8882/myintegral/exchangerecords.html";
                AppConfig.invitationUrl = "http://10.0.2.81:8882/invitation.html";
                AppConfig.pointsDetailUrl = "http://10.0.2.81:8882/myintegral/pointsdetail.html";
                AppConfig.shareGroupUrl = "http://10.0.2.27:8081/views/web-shareGroup.html";
                AppConfig.qaRuleUrl = "http://10.0.2.81:9902/qa_rule.php";
                AppConfig.anchorUrl = "http://10.0.2.81:9902/live/Anchor.php?ac=";
                AppConfig.integralUserUrl = "http://10.0.2.81:9903/integral_user2.php?lang=";
                AppConfig.baseUrl = "http://10.0.2.81:9902";
                AppConfig.gameTalentUrl = "http://10.0.2.81:9902/gameTalent";
                AppConfig.someWebAc3Url = "http://10.0.2.81:9902/live/Someweb.php?ac=3";
                AppConfig.uploadLogUrl = "http://10.14.3.229:6131/uploadlog";
                AppConfig.uploadUseActionUrl = "http://10.0.2.63:6401/uploaduseaction";
                AppConfig.h5ApplyUrl = "http://10.2.2.81:8080/h5/apply?v=1";
                AppConfig.newsViewUrl = "http://10.2.2.81:8090/view?noComment=1&id=";
                AppConfig.gameNewsUrl = "http://10.2.2.81:8091/";
                AppConfig.newsBaseUrl = "http://10.2.2.81:8091/";
                AppConfig.uploadPullUrl = "http://10.14.3.229:6131/uploadpull";
                AppConfig.expectUrl = "http://10.0.2.81:8822/index.php/Admin/Api/expect.html";
                AppConfig.assistantUrl = "http://10.2.2.81:8080/wg/assistant";
                AppConfig.activityRulesUrl = "http://10.2.2.81:8091/views/activityRules.html";
                AppConfig.feedbackUrl = "http://10.2.2.81:8600/feedback.html";
                AppConfig.permissionUrl = "http://10.0.2.27:8600/permission.html";
            }
        } else {
            // Status 11 branch: it uses named hosts throughout, and feedbackUrl here is the only
            // https URL in any branch.
            AppConfig.serverHost = "srv.chatapp.example:80";
            AppConfig.submitTextUrl = "http://crec.chatapp.example:86/submitText";
            AppConfig.appUploadUrl = "http://file.chatapp.example/app_api/app_upload.php";
            AppConfig.myIntegralUrl = "http://mapp.portal.example/myintegral.html";
            AppConfig.redeemPointsUrl = "http://mapp.portal.example/myintegral/redeempoints.html";
            AppConfig.inviteRecordsUrl = "http://mapp.portal.example/invitation/inviterecords.html";
            AppConfig.exchangeRecordsUrl = "http://mapp.portal.example/myintegral/exchangerecords.html";
            AppConfig.invitationUrl = "http://mapp.portal.example/invitation.html";
            AppConfig.pointsDetailUrl = "http://mapp.portal.example/myintegral/pointsdetail.html";
            AppConfig.shareGroupUrl = "http://appview.chatapp.example/views/web-shareGroup.html";
            AppConfig.qaRuleUrl = "http://app.chatapp.example/qa_rule.php";
            AppConfig.anchorUrl = "http://app.chatapp.example/live/Anchor.php?ac=";
            AppConfig.integralUserUrl = "http://app.chatapp.example/integral_user2.php?lang=";
            AppConfig.baseUrl = "http://app.chatapp.example";
            AppConfig.gameTalentUrl = "http://app.chatapp.example/gameTalent";
            AppConfig.someWebAc3Url = "http://app.chatapp.example/live/Someweb.php?ac=3";
            AppConfig.uploadLogUrl = "http://livelog.logsvc.example:6401/uploadlog";
            AppConfig.uploadUseActionUrl = "http://livelog.logsvc.example:6401/uploaduseaction";
            AppConfig.h5ApplyUrl = "http://appapi.chatapp.example/h5/apply?v=1";
            AppConfig.newsViewUrl = "http://api.news.chatapp.example/view?noComment=1&id=";
            AppConfig.gameNewsUrl = "http://api.news.chatapp.example/views/gamenews.html#/";
            AppConfig.newsBaseUrl = "http://news.chatapp.example/";
            AppConfig.uploadPullUrl = "http://livelog.logsvc.example:6401/uploadpull";
            AppConfig.expectUrl = "http://gdata.portal.example/index.php/Admin/Api/expect.html";
            AppConfig.assistantUrl = "http://appapi.chatapp.example/wg/assistant";
            AppConfig.activityRulesUrl = "http://news.chatapp.example/views/activityRules.html";
            AppConfig.feedbackUrl = "https://m.chatapp.example/feedback.html";
            AppConfig.permissionUrl = "http://m.chatapp.example/permission.html";
        }
    }

    public static void initRegionDb(Application app) {
        // Returns at once; the asset copy runs on a background thread and its Task is discarded,
        // so a failure in the copy does not reach the caller.
        Task.callInBackground(new RegionDbInitTask(app));
    }

    public static void initSdks(Application app) {
        try {
            // Catches Throwable, not just Exception, so a crash-reporter setup failure cannot
            // abort the rest of this method.
            ACRA.init(app);
        } catch (Throwable e) {
            e.printStackTrace();
        }

        // ChatStorageUtil gets its context here, before its directory getters are called below to
        // build the log paths.
        ChatStorageUtil.setContext(app);
        ErrorMessages.setContext(app);
        ToastUtil.setContext(app);

        try {
            LogUtils.setContext(app);
            LogUtils.setLogPaths(ChatStorageUtil.getUILogDir(), ChatStorageUtil.getLogFilePath());
        } catch (Exception e) {
            // A failure in log setup is reported with code -1 and logged instead of thrown, so the
            // remaining initialisation still runs.
            ServerErrorReport.reportError(-1, e.getMessage(), "attachBaseContext");
            LogUtils.errorLink(LogHelper.getStackTraceString(e));
        }

        // CoreProvider is initialised here with the Application; initServices calls init again
        // with a language-applied context.
        CoreProvider.getInstance().init(app);
        ExceptionHandlerInstaller.installUncaughtHandler();
    }

    public static void attachContexts(Context ctx) {
        // Normalises to the application context, then passes it through
        // LanguageUtils.applyLanguage so error and toast strings resolve with that language.
        ctx = AppUtil.getAppContext(ctx);
        ctx = LanguageUtils.applyLanguage(ctx);
        ErrorMessages.setContext(ctx);
        ToastUtil.setContext(ctx);
    }

    public static void handleVersionUpgrade(Application app) {
        PrefsConfig config = MingleConfig.getInstance();
        // Both keys default to 0 when never stored, and this method treats a previous version of 0
        // as a first run.
        int previousVersion = config.getInt("app_last_login_version", 0);
        int currentVersion = AppUtil.getVersionCode(app);

        int authVersion = config.getInt("app_last_auth_version_", 0);
        // Seeded from the previous login version when no auth version is stored; later runs skip
        // this because the value is then non-zero, unless the seeded value was itself 0.
        if (authVersion == 0) {
            config.putInt2("app_last_auth_version_", previousVersion);
            config.commitChanges();
        }

        // Example: stored 110, installed 120 gives versionChanged true, onNewVersion(110), stores
        // 120 and sets app_is_update; stored 0 still runs onNewVersion(0) and stores 120 but
        // leaves app_is_update unset.
        if (previousVersion != currentVersion) {
            versionChanged = true;
            // Runs before the new code is stored; because onNewVersion catches its own errors, a
            // failed upgrade step does not prevent the store below.
            onNewVersion(previousVersion);
            config.putInt2("app_last_login_version", currentVersion);
            LogUtils.errorLink("AppController: upgrade from " + previousVersion + " to " + currentVersion);
            if (previousVersion != 0) {
                config.putBoolean2("app_is_update", true);
            }
            config.commitChanges();
        }
    }

    public static void initServices(Context ctx) {
        CoreProvider provider = CoreProvider.getInstance();
        // The provider is initialised before the resource ids and image adapter are handed over,
        // and start comes last, once the adapter is registered.
        provider.init(ctx);
        ContactHelper.setContactSource(R.string.gameim_txt_govername);
        SyncFactory.setErrorCode(R.string.general_abnormal_uninstall_txt);
        provider.registerAdapter(new ImageShowAdapter());
        provider.start();
    }

    public static void warmUpWebView(Application app) {
        // Submitted to the UI thread executor, where a WebView can be created; the call returns
        // without waiting for the task.
        Task.call(new WebViewWarmupTask(app), Task.UI_THREAD_EXECUTOR);
    }

    public static void initUploader(Context ctx) {
        // Debug builds may switch endpoints. This must precede IGGAgent.init, which takes
        // submitTextUrl as it is at that moment.
        if (!AppDebugFlags.release) {
            applyServerConfig();
        }
        MingleConfig config = MingleConfig.getInstance();
        IGGAgent.getInstance().init(ctx, AppConfig.submitTextUrl,
                MingleConfig.getLocalizedLanguage(), config.getChannel());
    }

    public static void initApp(Application app) {
        // Steps that take a Context below receive this language-applied one, while those taking
        // app get the plain Application.
        Context context = LanguageUtils.applyLanguage(app);
        ExceptionHandlerInstaller.init(app);
        // Must precede handleVersionUpgrade, whose onNewVersion call reads the settings and
        // upgrade modules from CoreProvider, and the user-name check further down.
        initServices(context);
        SkinManager.init(app);
        AppServiceLauncher.registerListeners(context);
        ChatStorageUtil.setContext(context);
        ErrorMessages.setContext(context);
        ToastUtil.setContext(context);
        CallbackInitializer.init();
        MsgService.startService(app);
        initUploader(app);
        registerActions(app);
        handleVersionUpgrade(app);

        try {
            // Registration failures are ignored so the remaining startup steps still run.
            new ScreenBroadcastReceiver().register(app);
        } catch (Exception ignored) {
        }

        CrashReportEvent.reportCrash(app);
        IGGAgent.getInstance().setServiceId("SERVICE_ID_PLACEHOLDER");
        IGGAgent.getInstance().setProductId("PRODUCT_ID_PLACEHOLDER");

        // A session is resumed only when a user name is stored; a null or empty name skips it.
        if (!TextUtils.isEmpty(CoreProvider.getInstance().getAccountModule().getUserName())) {
            CoreProvider.getInstance().getSessionModule().resumeSession();
        }

        initRegionDb(app);

        warmUpWebView(app);

        // IMNetConnectChange is registered only on API 24 (N) and later; older versions get no
        // registration here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            IMNetConnectChange.register(app);
        }

        // Scheduled last, after every step above, so the sync fires about one second after startup
        // work is set up.
        scheduleDelayedInit();
    }

    public static void registerActions(Context ctx) {
        // The skin manager is initialised before any attribute factory is registered with
        // SkinAttrRegistry.
        NewSkinManager.getInstance().init(ctx);
        SkinAttrRegistry.registerFactory(new RightDrawableAttr());
        SkinAttrRegistry.registerFactory(new LeftDrawableAttr());
        SkinAttrRegistry.registerFactory(new TopDrawableAttr());
        SkinAttrRegistry.registerFactory(new ViewAttrFactory());
        // Start and end drawable factories are registered only when DeviceUtils.isSdkAtLeast17()
        // is true; every other factory is registered unconditionally.
        if (DeviceUtils.isSdkAtLeast17()) {
            SkinAttrRegistry.registerFactory(new StartDrawableAttr());
            SkinAttrRegistry.registerFactory(new EndDrawableAttr());
        }
        SkinAttrRegistry.registerFactory(new PressedTintAttr());
        SkinAttrRegistry.registerFactory(new BubbleMarkProvider());
        SkinAttrRegistry.registerFactory(new TintBackgroundAttr());
        SkinAttrRegistry.registerFactory(new TextLinkColorAttr());
        SkinAttrRegistry.registerFactory(new ProgressDrawableAttr());
        SkinAttrRegistry.registerFactory(new HintColorAttr());
        SkinAttrRegistry.registerFactory(new ImageTintAttr());
        SkinAttrRegistry.registerFactory(new BackgroundAttr());
    }

    public static void openMainScreen(Context ctx) {
        // Finishes every tracked activity first, then refreshes the stored contexts before
        // MainActivity starts.
        ActivityStack.getInstance().finishAll();
        attachContexts(ctx);
        MainActivity.startWithAnimation(ctx);
    }

    public static void onNewVersion(int version) {
        // Catches Throwable so an upgrade-step failure is only logged; handleVersionUpgrade then
        // still records the new version, which keeps this from running again on the next launch.
        try {
            CoreProvider provider = CoreProvider.getInstance();
            provider.getSettingsModule().setUpgraded(true);
            provider.getUpgradeModule().onUpgradeFrom(version);
            MingleConfig.getInstance().remove2("app_update_checktime");
        } catch (Throwable e) {
            LogUtils.errorLink("AppController, doNewVersion :" + LogHelper.getStackTraceString(e));
        }
    }

    public static void logout(Context ctx, boolean restart) {
        try {
            // A failure in the Facebook logout is ignored so the local teardown below still
            // happens.
            LoginManager.getInstance().logOut();
        } catch (Exception ignored) {
        }
        // With restart false the login screen is launched and every other activity finished; with
        // restart true neither happens. In both cases services are stopped and the badge is
        // cleared.
        if (!restart) {
            LoginActivity.launch(ctx);
            ActivityStack.getInstance().finishActivitiesExcept(LoginActivity.class);
        }
        stopServices(ctx);
        BadgeCounter.clearBadge(ctx);
    }

    public static void stopServices(Context ctx) {
        // Normalised to the application context before it is passed to the singletons below.
        ctx = AppUtil.getAppContext(ctx);

        try {
            // Each teardown step sits in its own try so a failure in one does not skip the rest;
            // only this FCM step logs its error.
            FcmTokenManager.getInstance(ctx).logoutDeleteFcm();
        } catch (Exception e) {
            LogUtils.errorLink("AppController stopClose InstanceIdHelper fail" + LogHelper.getStackTraceString(e));
        }

        try {
            NotifyCenter.getInstance(ctx).cancelAllNotifications();
        } catch (Exception ignored) {
        }

        try {
            // The message service is stopped here and then started again below with the same
            // context.
            MsgService.stopService(ctx);
        } catch (Exception ignored) {
        }

        try {
            MsgService.startService(ctx);
        } catch (Exception ignored) {
        }
    }
}
