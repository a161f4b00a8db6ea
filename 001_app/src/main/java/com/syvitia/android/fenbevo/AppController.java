/*
 * Sets up the app process and performs app-wide account and navigation actions through static
 * methods. init2 wires contexts into logging, toast and storage helpers and wraps the default
 * crash handler. setupServices then picks and saves a UI language, configures three image loaders,
 * registers module callbacks, skin attributes and receivers, and runs one-time upgrade work. It
 * also starts background copying of a bundled database. configureServerUrls writes server
 * endpoints into static AppConfig fields and pushes them to the statistics agent; setupServices
 * and restart call it. logoutAndShowLogin, stopService, openMainScreen and restart tear down or
 * rebuild the activity stack and message service.
 */
package com.syvitia.android.fenbevo;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;
import android.widget.Toast;

import com.facebook.login.LoginManager;
import com.syvitia.android.fenbevo.global.ImageCacheManager;
import com.syvitia.android.fenbevo.live.LiveCommentViewFactory;
import com.syvitia.android.fenbevo.notification.BaseNotification;
import com.syvitia.android.fenbevo.notification.NotifyManager;
import com.syvitia.android.fenbevo.receiver.IMNetConnectChange;
import com.syvitia.android.fenbevo.receiver.ScreenBroadcastReceiver;
import com.syvitia.android.fenbevo.service.MsgService;
import com.syvitia.android.fenbevo.skin.bubble.BubbleViewSkin;
import com.syvitia.android.fenbevo.ui.chat.ChatConnectCallback;
import com.syvitia.android.fenbevo.ui.chat.ChatLoginCallback;
import com.syvitia.android.fenbevo.ui.chat.gcm.InstanceIdHelper;
import com.syvitia.android.fenbevo.ui.common.CommonNavigator$1;
import com.syvitia.android.fenbevo.ui.common.CommonNavigator$2;
import app.ui.callbacks.CallbackInitializer;
import com.syvitia.android.fenbevo.ui.login.LoginActivity;
import com.syvitia.android.fenbevo.ui.main.MainActivity;
import com.syvitia.android.fenbevo.utils.BadgeUtils;
import com.syvitia.android.pelvobex.R;
import com.syvitia.agent.IggAgent;
import com.syvitia.agent.config.AgentConfig;
import com.syvitia.agent.util.AgentUtils;
import com.syvitia.app.common.AppConfig;
import com.syvitia.app.common.image.FileStorage;
import com.syvitia.app.framework.lm.SdkManager;
import com.syvitia.app.framework.errormessage.ErrorMessages;
import com.syvitia.app.framework.lm.skin.attr.BackgroundMarkAttr;
import com.syvitia.app.framework.lm.skin.attr.BackgroundPressedTintAttr;
import com.syvitia.app.framework.lm.skin.attr.DrawableEndAttr;
import com.syvitia.app.framework.lm.skin.attr.DrawableLeftAttr;
import com.syvitia.app.framework.lm.skin.attr.DrawableRightAttr;
import com.syvitia.app.framework.lm.skin.attr.DrawableStartAttr;
import com.syvitia.app.framework.lm.skin.attr.DrawableTopAttr;
import com.syvitia.app.framework.lm.skin.attr.ProgressDrawableAttr;
import com.syvitia.app.framework.lm.skin.attr.TextColorHintAttr;
import com.syvitia.app.framework.lm.skin.attr.TextLinkColorAttr;
import com.syvitia.app.framework.util.ActivityStack;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.app.framework.util.image.ImageLoaderHolder;
import com.syvitia.app.framework.util.image.ImageFileUtils;
import com.syvitia.app.live.LiveServiceHolder;
import com.syvitia.app.live.broadcast.GiftCounter;
import com.syvitia.app.live.broadcast.LiveImageHelper;
import com.syvitia.app.live.ui.golive.occlusion.OcclusionPopupManager;
import com.syvitia.app.live.ui.live.FloatWindowVoiceManager;
import com.syvitia.skin.attr.SkinAttrRegistry;
import com.syvitia.d.skin.attr.view.DividerHeightFactory;
import com.syvitia.d.skin.resource.SkinManager;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.event.CrashReport;
import com.syvitia.im.core.module.contact.lookup.ContactLookup;
import com.syvitia.im.core.module.system.MingleConfig;
import com.syvitia.im.core.module.system.PatchModule;
import com.syvitia.im.core.module.system.syncData.SyncDispatcher;
import com.syvitia.im.core.util.LanguageUtil;
import com.syvitia.livecore.util.SharedPreferencesUtils;
import com.syvitia.util2.AppUtil;
import com.syvitia.util2.DebugConfig;
import com.syvitia.util2.DeviceUtil;
import com.syvitia.util2.FileUtils;
import com.syvitia.util2.LogUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.belrito.newslibrary.NewsReadUtils;
import com.belrito.newslibrary.device.DeviceInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Locale;
import java.util.concurrent.Callable;

import org.acra.ACRA;

/**
 * Application Controller
 * 应用通用功能
 */
public final class AppController {

    /**
     * Set to true by setupServices when the stored last-run version code differs from the
     * installed one; nothing in this class sets it back to false.
     */
    public static boolean upgradeInProgress = false;

    /**
     * Must run before other setup so crash reporting and context-dependent helpers are ready;
     * every helper here receives the same Application instance.
     */
    public static void init2(Application sAppContext) {
        /**
         * ACRA 配置,放在最前面
         */
        try {
            // Any failure while starting crash reporting is printed and swallowed, so startup
            // continues without it.
            ACRA.init(sAppContext);
        } catch (Throwable e) {
            e.printStackTrace();
        }

        // init
        FileStorage.setContext(sAppContext);
        // Assigned directly as a static field rather than through a setter like the neighbouring
        // helpers.
        ErrorMessages.sAppContext = sAppContext;
        // 显示提示框
        ToastUtil.setContext(sAppContext);
        app.parse.util.ToastUtil.setContext(sAppContext);


        // FileStorage must already have its context (set just above) because the log directory and
        // file paths come from it.
        LogUtils.setContext(sAppContext);
        LogUtils.setLogPaths(FileStorage.getUiLogDir(), FileStorage.getUiLogFile());

        // Initialises the core module with the application context; setupServices calls init again
        // with its own argument.
        CoreModuleHolder.getInstance().init(sAppContext);

        // The previous default handler is captured first so that non-ignored crashes still reach
        // it after the wrapper is installed.
        final Thread.UncaughtExceptionHandler defaultUncaughtExceptionHandler =
                Thread.getDefaultUncaughtExceptionHandler();
        // Wraps the previous handler: errors that isIgnorableGmsError accepts are dropped
        // silently, and all others are forwarded unchanged.
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            public void uncaughtException(Thread thread, Throwable ex) {
                // When this test is true the exception is not forwarded, so the process is not
                // terminated by the default handler for that error.
                if (!isIgnorableGmsError(thread, ex)) {
                    defaultUncaughtExceptionHandler.uncaughtException(thread, ex);
                }
            }
        });
    }

    /**
     * Builds the running services in a fixed order: language first, so later resource lookups use
     * it, then core modules, image loaders, callbacks, the message service, server URLs, skins,
     * upgrade handling and background work.
     */
    public static void setupServices(Application context) {
        MingleConfig config = MingleConfig.getInstance();
        // A null or empty value means no language has been saved yet, so the system locale is
        // mapped and saved only on that run; later runs reuse the stored code.
        String lang = config.getString("language", null);
        // On a first run the device locale is turned into one of the app's language keys and
        // persisted with its numeric type.
        if (TextUtils.isEmpty(lang)) {
            java.util.Locale sysLocale = DeviceUtil.getSystemLocale();
            lang = sysLocale.getLanguage();
            String country = sysLocale.getCountry();
            // The combined form lets regional keys match; for example, a zh_TW locale gives lang
            // "zh" and langCountry "zh_TW".
            String langCountry = lang + "_" + country;
            // Chinese with no country defaults to the zh_CN key; for example, locale "zh" with
            // country "" makes langCountry "zh_CN" while lang stays "zh".
            if ("zh".equals(lang) && TextUtils.isEmpty(country)) {
                langCountry = "zh_CN";
            } else if ("ko".equals(lang)) {
                // The remaining branches rename system language codes to the app's own keys; for
                // example, a ko_KR locale becomes lang "kr" while langCountry stays "ko_KR".
                lang = "kr";
            } else if ("ja".equals(lang)) {
                lang = "jp";
            } else if ("in".equals(lang)) {
                lang = "id";
            } else if ("ar".equals(lang)) {
                lang = "arb";
            } else if ("vi".equals(lang)) {
                lang = "vn";
            } else if ("ua".equals(lang)) {
                lang = "uk";
            }
            // The two resource arrays are read as parallel lists: the key at index i is paired
            // with the type at the same index.
            Resources res = context.getResources();
            String[] langKey = res.getStringArray(R.array.language_key);
            int[] langType = res.getIntArray(R.array.language_type);
            // If no key matches either form, index 0 is kept, so the first entry's type is saved
            // while lang keeps the mapped code.
            int langIndex = 0;
            // At each index the plain code is checked before the combined code, so the earliest
            // key matching either form wins. When the combined form matches, lang is replaced by
            // it.
            for (int i = 0; i < langKey.length; i++) {
                if (langKey[i].equals(lang)) {
                    langIndex = i;
                    break;
                } else if (langKey[i].equals(langCountry)) {
                    // Switching lang to the regional key means the regional form is what gets
                    // stored and applied below.
                    langIndex = i;
                    lang = langCountry;
                    break;
                }
            }
            // Both values are written and committed together, so later runs see a non-empty
            // language and skip the detection block.
            config.putString2("language", lang);
            config.putInt2("lan_type", langType[langIndex]);
            config.commit();
        }
        // Runs on every launch, whether the language was just detected or read back from storage.
        LanguageUtil.applyLanguage(context, lang);

        // registerActivityLifecycleCallbacks exists only from API 14, and the workaround is
        // limited to devices reporting the samsung manufacturer.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            if (Build.MANUFACTURER.equalsIgnoreCase("samsung")) {
                context.registerActivityLifecycleCallbacks(new SamsungActivityLeakFixer());
            }
        }

        // The data center, live service and module listeners are set on the holder around start();
        // the title and error resource ids are supplied before start().
        CoreModuleHolder.getInstance().init(context);
        ContactLookup.setTitleResId(R.string.gameim_txt_govername);
        SyncDispatcher.setErrorMessageResId(R.string.general_abnormal_uninstall_txt);
        CoreModuleHolder.getInstance().setDataCenter(new ImageCacheManager());
        LiveServiceHolder.service = new LiveCommentViewFactory();
        CoreModuleHolder.getInstance().start();

        {
            // For example, 8 cores give 9 threads; this count is used only for the avatar loader
            // below.
            int processorCount = Runtime.getRuntime().availableProcessors() + 1;

            // The global ImageLoader's memory cache is sized from the heap, while the disk cache
            // shares the images directory with the holder loader configured next.
            ImageLoaderConfiguration.Builder builder0 = new ImageLoaderConfiguration.Builder(context)
                    .diskCache(new com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache(new File(FileStorage.getImagesCacheDir())))
                    .memoryCacheExtraOptions(1000, 1000);
            // With the large-heap flag on API 11+, the larger memory class is used instead of the
            // normal one.
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            int memoryClass = activityManager.getMemoryClass();
            if (DeviceUtil.isSdkAtLeast11()
                    && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_LARGE_HEAP) != 0) {
                memoryClass = activityManager.getLargeMemoryClass();
            }
            LogUtils.debugLink("MemoryCacheSize max = " + 1024 * 1024 * memoryClass);
            // For example, a 256 MB class gives 268435456 / 6 = 44739242 bytes, while a 96 MB
            // class gives 16777216, which the max below raises to the 20 MB floor of 20971520
            // bytes.
            int memoryCacheSize = memoryClass * 1024 * 1024 / 6;
            LogUtils.debugLink("MemoryCacheSize/6 max = " + memoryCacheSize);
            // The memory cache never drops below 20 MB; disk use is capped at 500 MB and 500
            // files, with 5 threads, and LIFO order means the newest request is served first.
            builder0 = builder0.memoryCache(new com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache(Math.max(20 * 1024 * 1024, memoryCacheSize)))
                    .diskCacheSize(500 * 1024 * 1024).diskCacheFileCount(500).threadPoolSize(5).threadPriority(4);
            builder0.denyCacheImageMultipleSizesInMemory();
            ImageLoaderConfiguration config0 = builder0.diskCacheFileNameGenerator(new com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator())
                    .tasksProcessingOrder(QueueProcessingType.LIFO).build();
            ImageLoader.getInstance().init(config0);

            // This second loader for ImageLoaderHolder uses the same disk directory and limits but
            // a fixed 20 MB memory cache instead of the heap-derived size.
            ImageLoaderConfiguration.Builder builder = new ImageLoaderConfiguration.Builder(context)
                    .diskCache(new com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache(new File(FileStorage.getImagesCacheDir())))
                    .memoryCacheExtraOptions(1000, 1000)
                    .memoryCache(new com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache(20 * 1024 * 1024))
                    .diskCacheSize(500 * 1024 * 1024).diskCacheFileCount(500).threadPoolSize(5).threadPriority(4);
            builder.denyCacheImageMultipleSizesInMemory();
            ImageLoaderConfiguration config1 = builder.diskCacheFileNameGenerator(new com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator())
                    .tasksProcessingOrder(QueueProcessingType.LIFO).build();
            // Each of the three loaders is initialised once here with its own configuration.
            ImageLoaderHolder.getInstance().init(config1);

            // Avatars use their own directory, with a smaller 600x600 decode bound, a 5 MB memory
            // cache, a 100 MB disk limit, and one more thread than there are cores.
            ImageLoaderConfiguration.Builder builderAvatar = new ImageLoaderConfiguration.Builder(context)
                    .diskCache(new com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache(new File(FileStorage.getAvatarImagesCacheDir())))
                    .memoryCacheExtraOptions(600, 600)
                    .memoryCache(new com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache(5 * 1024 * 1024))
                    .diskCacheSize(100 * 1024 * 1024).diskCacheFileCount(500).threadPoolSize(processorCount).threadPriority(4);
            builderAvatar.denyCacheImageMultipleSizesInMemory();
            ImageLoaderConfiguration config_avatar = builderAvatar.diskCacheFileNameGenerator(new com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator())
                    .tasksProcessingOrder(QueueProcessingType.LIFO).build();
            ImageFileUtils.getInstance().init(config_avatar);
        }


        // Listeners are added after the core module was started above.
        CoreModuleHolder.getInstance().addModuleListener(new ChatConnectCallback(context));
        CoreModuleHolder.getInstance().addModuleListener(new ChatLoginCallback(context));


        // These must be assigned before the message service starts and before any screen asks
        // SdkManager for navigation.
        SdkManager.provider = new CommonNavigator$1();
        SdkManager.uiDelegate = new CommonNavigator$2();
        CallbackInitializer.init();

        // The message service starts before server URLs are configured in the next call.
        MsgService.startService(context);

        // Fills AppConfig and the statistics agent; restart repeats this after the stored server
        // choice changes.
        configureServerUrls(context);

        //皮肤
        SkinManager.getInstance().init(context);
        // Two separate skin managers are initialised with the same context, and the attribute
        // registrations below follow them.
        app.skin.core.SkinManager.getInstance().init(context);


        //系统皮肤
        SkinAttrRegistry.register(new DrawableRightAttr());
        SkinAttrRegistry.register(new DrawableLeftAttr());
        SkinAttrRegistry.register(new DrawableTopAttr());
        SkinAttrRegistry.register(new DividerHeightFactory());
        // Start and end drawables are relative-direction attributes that exist only from API 17,
        // so they are registered only there.
        if (DeviceUtil.isSdkAtLeast17()) {
            SkinAttrRegistry.register(new DrawableStartAttr());
            SkinAttrRegistry.register(new DrawableEndAttr());
        }
        SkinAttrRegistry.register(new BackgroundPressedTintAttr());

        // Custom handlers for app views follow the system attribute handlers.
        SkinAttrRegistry.register(new BubbleViewSkin());
        SkinAttrRegistry.register(new BackgroundMarkAttr());

        SkinAttrRegistry.register(new TextLinkColorAttr());

        SkinAttrRegistry.register(new ProgressDrawableAttr());
        SkinAttrRegistry.register(new TextColorHintAttr());

        // 初始化礼物助手
        {
            // Turns on the gift counter and gives it the application context for its later work.
            GiftCounter giftCounter = GiftCounter.getInstance();
            giftCounter.active = true;
            giftCounter.context = context;
        }

        // 如果进行了版本升级，则更新数据
        {
            // Compares the version code saved on the last run with the installed one; the default
            // is 0, so a fresh install also takes the upgrade path.
            MingleConfig appConfig = MingleConfig.getInstance();
            int lastVer = appConfig.getInt("app_last_login_version", 0);
            int currentVer = AppUtil.getVersionCode(context);
            // For example, a stored 0 and an installed 120 run the upgrade steps once and then
            // store 120, so the next launch skips them.
            if (lastVer != currentVer) {
                upgradeInProgress = true;
                // The upgrade flag, module reset, version-specific patching and removal of the
                // update check time run inside one try; a failure is logged and the later steps
                // inside the try are skipped.
                try {
                    CoreModuleHolder.getInstance().getUpgradeModule().setUpgraded(true);
                    CoreModuleHolder.getInstance().resetOnUpgrade();
                    PatchModule.patchFromVersion(lastVer);
                    MingleConfig.getInstance().remove2("app_update_checktime");
                } catch (Throwable tr) {
                    LogUtils.errorLink("AppController, doNewVersion :" + tr.getMessage());
                }
                // The new version is stored even when the upgrade steps failed, so they are not
                // retried on the next launch.
                appConfig.putInt2("app_last_login_version", currentVer);
                // Resetting the gift update time to 0 happens on every version change.
                SharedPreferencesUtils.saveGiftUpdateLastTime(context, 0);
                appConfig.commit();
                LogUtils.errorLink("AppController: upgrade from " + lastVer + " to " + currentVer);
            }
        }
        // 注册屏幕状态监听器,
        try {
            // Listens for screen off, screen on and unlock broadcasts; any exception during
            // registration is ignored.
            ScreenBroadcastReceiver screenReceiver = new ScreenBroadcastReceiver();
            if (!screenReceiver.registered) {
                screenReceiver.registered = true;
                IntentFilter filter = new IntentFilter();
                filter.addAction(Intent.ACTION_SCREEN_OFF);
                filter.addAction(Intent.ACTION_SCREEN_ON);
                filter.addAction(Intent.ACTION_USER_PRESENT);
                // 注册广播
                context.registerReceiver(screenReceiver, filter);
            }
        } catch (Exception e) {
        }
        {
            // If the temporary crash log has text, it is sent as a crash event to the statistics
            // agent; an empty or missing log sends nothing.
            CrashReport event = new CrashReport();
            event.stack = FileStorage.readTextFile(FileStorage.getTempLogPath(context));
            if (!TextUtils.isEmpty(event.stack)) {
                IggAgent.getInstance().onEvent(event);
            }
        }

        // 统计事件编号
        IggAgent.getInstance().reportKey = "09010300";
        // Both event keys are fixed values assigned on every start; the report key is set on the
        // line just above.
        IggAgent.getInstance().eventKey = "09010100";

        // a first start has no account yet (getAccountInfo is null until one logs in)
        if (CoreModuleHolder.getInstance().getAccountInfo() != null
                && !TextUtils.isEmpty(CoreModuleHolder.getInstance().getAccountInfo().getUserName())) {
            // Runs only when an account with a non-empty user name is present, so startup before
            // any login skips it.
            CoreModuleHolder.getInstance().getUserModule().saveCurrentUser();
        }
        //创建文件夹
        LiveImageHelper.initCacheDir(context);
        // copy region database from assets to system database folder
        bolts.Task.callInBackground(new Callable<Object>() {
            // Runs on a background thread so the asset copy does not block startup.
            @Override
            public Object call() throws Exception {
                // The bundled region database is copied into the app's database folder only while
                // no file exists there, so later starts do nothing.
                String DB_NAME = "region.db";
                File databaseFile = context.getApplicationContext().getDatabasePath(DB_NAME);
                if (!databaseFile.exists()) {
                    // The database folder may not exist on a fresh install, so it is created
                    // before the output stream is opened.
                    File databaseFolder = new File(databaseFile.getParent());
                    if (!databaseFolder.exists()) {
                        databaseFolder.mkdirs();
                    }
                    InputStream dbInput = null;
                    FileOutputStream dbOutput = null;
                    // The copy goes in 1 KB chunks until read returns -1; any exception is printed
                    // and both streams are closed in finally.
                    try {
                        dbInput = context.getAssets().open(DB_NAME);
                        dbOutput = new FileOutputStream(databaseFile.getPath());
                        byte[] buffer = new byte[1024];
                        int length;
                        while ((length = dbInput.read(buffer)) != -1) {
                            dbOutput.write(buffer, 0, length);
                        }
                        dbOutput.flush();
                        LogUtils.debugLink("copyDataBaseFromAssets successful region data");
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        FileUtils.close(dbInput);
                        FileUtils.close(dbOutput);
                    }
                }
                return null;
            }
        });
        // A nonzero stored go-live time triggers the warning toast once, because it is reset to 0
        // before the toast is shown.
        if (SharedPreferencesUtils.getGoLiveHistoryTime(context) != 0) {
            SharedPreferencesUtils.saveGoLiveHistoryTime(context, 0);
            if (DebugConfig.debug) {
                LogUtils.errorLink("Toast: " + context.getString(R.string.gamelive_app_txt_unusualtips));
            }
            Toast.makeText(context, R.string.gamelive_app_txt_unusualtips, Toast.LENGTH_SHORT).show();
        }

        // init news info
        {
            // The news library keeps the application context, not the caller's, and its device
            // info is initialised with the same context.
            NewsReadUtils.appContext = context.getApplicationContext();
            DeviceInfo.init(context);
        }

        // Runs on the UI thread executor, because a WebView may only be created on the UI thread.
        bolts.Task.call(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                long currTime = System.currentTimeMillis();
                // Android 7.0 及以上，语言设置与系统不一致时预先创建一次 WebView
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // On API 24+ a throwaway WebView is created and destroyed whenever the stored
                    // language differs from the system locale.
                    String lang = MingleConfig.getInstance().getString("language", null);
                    // Starts true, so a missing stored language also leads to the WebView being
                    // created.
                    boolean bLangInit = true;
                    if (!TextUtils.isEmpty(lang)) {
                        java.util.Locale local = LanguageUtil.localeFromCode(lang);
                        java.util.Locale sysLocal = DeviceUtil.getSystemLocale();
                        // The WebView is skipped only when the language matches and the system
                        // country is null or equal; for example, system en_US with stored en_GB
                        // still creates one.
                        if (sysLocal.getLanguage().equals(local.getLanguage())) {
                            //  是否在同一地区
                            String sysCutry = sysLocal.getCountry();
                            if (sysCutry == null || sysCutry.equals(local.getCountry())) {
                                bLangInit = false;
                            }
                        }
                    }
                    if (bLangInit) {
                        try {
                            WebView webView = new WebView(context);
                            webView.destroy();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                // Logs how many milliseconds this block took on the UI thread.
                LogUtils.debug("AppController", String.valueOf(System.currentTimeMillis() - currTime));
                return null;
            }
        }, bolts.Task.UI_THREAD_EXECUTOR);

        // Connectivity change registration happens here only on API 24 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            IMNetConnectChange.register(context);
        }
    }

    /**
     * Unless DebugConfig.fixedServer is set, one full endpoint set is chosen from the stored
     * key_curr_ip_status. Afterwards, the statistics agent is always refreshed from the current
     * AppConfig values.
     */
    public static void configureServerUrls(Context context) {
        if (!DebugConfig.fixedServer) {
            MingleConfig config = MingleConfig.getInstance();
            // The default 0, or any value other than 11, 22 or 33, matches no case, and AppConfig
            // keeps whatever values it already held.
            int ipStatus = config.getInt("key_curr_ip_status", 0);
            switch (ipStatus) {
                // Each case overwrites the same group of AppConfig fields, so switching between
                // these values leaves none of the previous set's fields behind.
                case 11:
                    AppConfig.serverAddress = "srv.chatapp.example:80";
                    AppConfig.submitTextUrl = "http://crec.chatapp.example:86/submitText";

                    AppConfig.uploadUrl = "http://file.chatapp.example/app_api/app_upload.php";

                    AppConfig.myIntegralUrl = "http://mapp.talkapp.example/myintegral.html";
                    AppConfig.redeemPointsUrl = "http://mapp.talkapp.example/myintegral/redeempoints.html";
                    AppConfig.inviteRecordsUrl = "http://mapp.talkapp.example/invitation/inviterecords.html";
                    AppConfig.exchangeRecordsUrl = "http://mapp.talkapp.example/myintegral/exchangerecords.html";
                    AppConfig.invitationUrl = "http://mapp.talkapp.example/invitation.html";
                    AppConfig.pointsDetailUrl = "http://mapp.talkapp.example/myintegral/pointsdetail.html";
                    AppConfig.gameGroupInfoUrl = "http://app.chatapp.example/gamegroupinfo.php";
                    AppConfig.qaRuleUrl = "http://app.chatapp.example/qa_rule.php";
                    AppConfig.anchorUrl = "http://app.chatapp.example/live/Anchor.php?ac=";
                    AppConfig.integralUserUrl = "http://app.chatapp.example/integral_user.php?lang=";
                    AppConfig.baseUrl = "http://app.chatapp.example";

                    AppConfig.gameTalentUrl = "http://app.chatapp.example/gameTalent";
                    AppConfig.liveWebAc3Url = "http://app.chatapp.example/live/Someweb.php?ac=3";
                    AppConfig.uploadLogUrl = "http://livelog.broadcastapp.example:6401/uploadlog";
                    AppConfig.h5ApplyUrl = "http://appapi.chatapp.example/h5/apply?v=1";
                    AppConfig.newsViewUrl = "http://api.news.chatapp.example/view?id=";
                    AppConfig.gameNewsUrl = "http://api.news.chatapp.example/views/gamenews.html#/";
                    AppConfig.newsUrl = "http://news.chatapp.example/";
                    AppConfig.uploadPullUrl = "http://livelog.broadcastapp.example:6401/uploadpull";
                    break;

                // This case and the next point the same fields at private network hosts instead of
                // named hosts.
                case 22:
                    AppConfig.serverAddress = "10.0.2.190:80";
                    AppConfig.submitTextUrl = "http://10.0.2.128:8022/submitText";

                    AppConfig.uploadUrl = "http://10.0.2.81/test/app_upload.php";

                    AppConfig.myIntegralUrl = "http://10.0.2.81:8882/myintegral.html";
    				AppConfig.redeemPointsUrl = "http://10.0.2.81:8882/myintegral/redeempoints.html";
                    AppConfig.inviteRecordsUrl = "http://10.0.2.81:8882/invitation/inviterecords.html";
                    AppConfig.exchangeRecordsUrl = "http://10.0.2.81:8882/myintegral/exchangerecords.html";
    				AppConfig.invitationUrl = "http://10.0.2.81:8882/invitation.html";
    				AppConfig.pointsDetailUrl = "http://10.0.2.81:8882/myintegral/pointsdetail.html";
    				AppConfig.gameGroupInfoUrl = "http://10.0.2.81:9902/gamegroupinfo.php";
                    AppConfig.qaRuleUrl = "http://10.0.2.81:9902/qa_rule.php";
                    AppConfig.anchorUrl = "http://10.0.2.81:9902/live/Anchor.php?ac=";
                    AppConfig.integralUserUrl = "http://10.0.2.81:9903/integral_user.php?lang=";
                    AppConfig.baseUrl = "http://10.0.2.81:9902";
                    AppConfig.gameTalentUrl = "http://10.0.2.81:9902/gameTalent";
                    AppConfig.liveWebAc3Url ="http://10.0.2.81:9902/live/Someweb.php?ac=3";
                    AppConfig.uploadLogUrl = "http://10.14.3.229:6131/uploadlog";

                    AppConfig.h5ApplyUrl = "http://10.0.2.121:8080/h5/apply?v=1";
                    AppConfig.newsViewUrl = "http://10.0.2.121:8090/view?id=";
                    AppConfig.gameNewsUrl = "http://10.0.2.121:8091/";
                    AppConfig.newsUrl = "http://10.0.2.121:8091/";
                    AppConfig.uploadPullUrl = "http://10.14.3.229:6131/uploadpull";
                    break;

                // Differs from case 22 mainly in the server, text submission port, web page ports
                // and news hosts.
                case 33:
                    AppConfig.serverAddress = "10.0.2.196:80";
                    AppConfig.submitTextUrl = "http://10.0.2.128:8021/submitText";

                    AppConfig.uploadUrl = "http://10.0.2.81/test/app_upload.php";

                    AppConfig.myIntegralUrl = "http://10.0.2.81:8882/myintegral.html";
    				AppConfig.redeemPointsUrl = "http://10.0.2.81:8882/myintegral/redeempoints.html";
                    AppConfig.inviteRecordsUrl = "http://10.0.2.81:8882/invitation/inviterecords.html";
                    AppConfig.exchangeRecordsUrl = "http://10.0.2.81:8882/myintegral/exchangerecords.html";
    				AppConfig.invitationUrl = "http://10.0.2.81:8882/invitation.html";
    				AppConfig.pointsDetailUrl = "http://10.0.2.81:8882/myintegral/pointsdetail.html";
    				AppConfig.gameGroupInfoUrl = "http://10.0.2.81:9903/gamegroupinfo.php";
                    AppConfig.qaRuleUrl = "http://10.0.2.81:9903/qa_rule.php";
                    AppConfig.anchorUrl = "http://10.0.2.81:9903/live/Anchor.php?ac=";
                    AppConfig.integralUserUrl = "http://10.0.2.81:9903/integral_user.php?lang=";
                    AppConfig.baseUrl = "http://10.0.2.81:9903";

                    AppConfig.gameTalentUrl = "http://10.0.2.81:9903/gameTalent";
                    AppConfig.liveWebAc3Url = "http://10.0.2.81:9903/live/Someweb.php?ac=3";
                    AppConfig.uploadLogUrl = "http://10.14.3.229:6131/uploadlog";
                    AppConfig.h5ApplyUrl = "http://10.0.2.27:8080/h5/apply?v=1";
                    AppConfig.newsViewUrl = "http://10.0.2.27:8090/view?id=";
                    AppConfig.gameNewsUrl = "http://10.0.2.27:8091/";
                    AppConfig.newsUrl = "http://10.0.2.27:8091/";
                    AppConfig.uploadPullUrl = "http://10.14.3.229:6131/uploadpull";
                    break;
            }
        }

        // This part runs on every call, including when the fixed-server flag skips the switch
        // above.
        MingleConfig config = MingleConfig.getInstance();
        IggAgent agent = IggAgent.getInstance();
        // The submit URL is read after the switch, so the agent sends to the URL just chosen or to
        // the one already in AppConfig.
        String submitTextUrl = AppConfig.submitTextUrl;
        String languageCode = MingleConfig.getLanguageCode();
        String clientInfo = config.getClientInfo();
        // The agent holds the application context obtained from the caller's context.
        agent.mContext = AppUtil.getAppContext(context);
        agent.appId = AgentUtils.getAppKey(context);
        agent.url = submitTextUrl;
        agent.language = languageCode;
        agent.channel = clientInfo;
        // Saving after all fields are set persists the agent's configuration using the caller's
        // context.
        agent.saveConfig(context);
        if (AgentConfig.debug) {
            Log.e("StatsAgent", "StatsAgent init success , please bind userIdentifier after login");
        }
    }

    /**
     * Logs out of Facebook, removes the floating voice window, opens the login screen, restarts
     * the message service, closes every other screen, clears the badge and hides occlusion popups.
     */
    public static void logoutAndShowLogin(Context context) {
        // Facebook logout errors are swallowed, so the local logout always continues.
        try {
            LoginManager.getInstance().logOut();
        } catch (Exception e) {
        }

        // The floating voice window is removed only when one is showing.
        if (FloatWindowVoiceManager.isWindowShowing()) {
            FloatWindowVoiceManager.removeWindow(context);
        }
    	// The login screen is started before the stack is cleared; the clear skips LoginActivity,
    	// so the new login screen survives.
    	LoginActivity.start(context);
    	// Unregisters push, cancels the app's notifications and restarts the message service.
    	stopService(context);
		ActivityStack.getInstance();
		// Finishes every tracked activity except LoginActivity instances.
		ActivityStack.finishAllExcept(LoginActivity.class);
		//登出清除角标
        BadgeUtils.clearBadge(context);

        // 清除遮挡控件
        OcclusionPopupManager.getInstance().hide();
    }

    /**
     * Each step has its own try, so a failure in one does not stop the steps after it.
     */
    public static void stopService(Context context) {
		// Converted to the application context first, so the helpers below never receive an
		// activity context.
		context = AppUtil.getAppContext(context);
        // A push unregistration failure is only logged.
        try {
            InstanceIdHelper.getInstance(context).unregisterGcm();
        } catch (Exception e) {
            LogUtils.errorLink("AppController stopClose InstanceIdHelper fail" + e.getMessage());
        }

    	try {
    		// Cancels a fixed list of notification ids through the shared notifier; any exception
    		// stops the remaining cancels in this block silently.
    		BaseNotification notifier = NotifyManager.getInstance(context).notifier;
    		notifier.cancelNotification(0);
    		notifier.cancelNotification(53);
    		notifier.cancelNotification(4);
    		notifier.cancelNotification(2);
        	notifier.cancelNotification(5);
        	notifier.cancelNotification(3);
        	notifier.cancelNotification(50);
		} catch (Exception e) {
		}
    	// The service is stopped and then started again, so it keeps running across logout with
    	// fresh state.
    	try {
    		MsgService.stopService(context);
		} catch (Exception e) {
		}
    	try {
    		MsgService.startService(context);
		} catch (Exception e) {
		}
    }

    /**
     * Every tracked activity is finished before the main screen is started, leaving the main
     * screen as the only one.
     */
    public static void openMainScreen(Context context) {
        ActivityStack.getInstance();
        ActivityStack.finishAll();
        MainActivity.startMain(context);
    }

    /**
     * Returns true only for an exception not on thread id 1 whose top stack frame mentions the gms
     * package and whose message contains the fixed text.
     */
    static boolean isIgnorableGmsError(Thread thread, Throwable ex) {
    	// A null exception, or one on thread id 1, is never ignored.
    	if (null != ex && thread.getId() != 1) {
	        try {
	        	// An empty stack trace returns false, because there is no top frame to inspect.
	        	if(null != ex.getStackTrace() && ex.getStackTrace().length > 0){
		            String gmsNamespace = "com.google.android.gms";
		            String thresholdMessage = "Results have already been set";

		            // A null message makes contains throw; the catch prints it and the method
		            // returns false, so the crash is forwarded.
		            String message = ex.getMessage();
		            // Only the first frame is checked; a gms frame deeper in the stack does not
		            // count.
		            return ex.getStackTrace()[0].toString().contains(gmsNamespace)
		                    && message.contains(thresholdMessage);
	        	}
	        } catch (Throwable e) {
	        	e.printStackTrace();
	        }
    	}
        return false;
    }

    /**
     * Registered only on Samsung devices from setupServices; only onActivityDestroyed does any
     * work.
     */
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    private static final class SamsungActivityLeakFixer implements Application.ActivityLifecycleCallbacks {
        /**
         * Clears a static mContext field in the ActivityManager class when it still refers to the
         * activity being destroyed, so that activity is not kept reachable.
         */
        @Override
        public void onActivityDestroyed(Activity activity) {
            // Reflection failures for a missing field or denied access are logged; other
            // exceptions are not caught here.
            try {
                ActivityManager activityManager = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
                Class<?> activityManagerClass = activityManager.getClass();
                if (activityManagerClass != null) {
                    // getDeclaredField throws NoSuchFieldException if the class has no such field,
                    // which leads to the first catch below.
                    Field activityManagerContextField = activityManagerClass.getDeclaredField("mContext");
                    int modifiers = activityManagerContextField.getModifiers();
                    // OR-ing in the STATIC bit leaves the value unchanged only if the bit is
                    // already set, so only a static field passes this test.
                    if ((modifiers | Modifier.STATIC) == modifiers) {
                        activityManagerContextField.setAccessible(true);
                        // Passing null as the target works because the field is static.
                        final Object activityManagerContext = activityManagerContextField.get(null);
                        // Reference equality limits the clear to the activity now being destroyed;
                        // a field pointing elsewhere is left alone.
                        if (activityManagerContext == activity) {
                            activityManagerContextField.set(null, null);
                        }
                    }
                }
            } catch (NoSuchFieldException e) {
                // Reached when the field lookup fails.
                LogUtils.errorLink("Samsung activity leak fix has to be removed as ActivityManager field has changed");
            } catch (IllegalAccessException e) {
                LogUtils.errorLink("Samsung activity leak fix did not work, probably activity has leaked");
            }
        }

        /**
         * The remaining lifecycle callbacks are required by the interface and do nothing.
         */
        @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override public void onActivityStarted(Activity activity) {
        }

        @Override public void onActivityResumed(Activity activity) {
        }

        @Override public void onActivityPaused(Activity activity) {
        }

        @Override public void onActivityStopped(Activity activity) {
        }

        @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }
    }

    /**
     * Starts the app anew from its launcher screen with every open screen closed, on the server
     * addresses stored now (after the server was switched on the login screen).
     */
    public static void restart(Context context) {
        // Reapplies the stored server choice to AppConfig and the agent before any screen is
        // recreated.
        configureServerUrls(context);
        ActivityStack.getInstance();
        ActivityStack.finishAll();
        // The launcher intent may be null, in which case the app is left with its screens finished
        // and nothing is started.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent != null) {
            // NEW_TASK allows starting from a non-activity context, and CLEAR_TASK removes any
            // remaining task contents before the launcher activity opens.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(intent);
        }
    }
}
