package com.syvitia.android.fenbevo.ui;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.preference.PreferenceManager;
import android.provider.Settings;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.syvitia.android.fenbevo.ui.chat.ChatConnectCallback;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.app.live.login.LiveLoginHelper;
import com.syvitia.livecore.LiveCore;
import com.syvitia.livecore.standin.LiveApiServer;
import com.syvitia.app.framework.util.image.ImageFileUtils;
import com.syvitia.d.skin.resource.SkinManager;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.ExtendedModuleAccessor;
import com.syvitia.im.core.module.system.SystemModule;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.function.BooleanSupplier;

/** The setup the live and media screen tests share: the core started and an account signed in at the stand-in server. */
public final class MediaTestSupport {
    private MediaTestSupport() {
    }

    public static ExtendedModuleAccessor signIn() {
        Application app = RuntimeEnvironment.getApplication();
        new File(SystemModule.getDbFilePath(app)).mkdirs();
        ExtendedModuleAccessor core = CoreModuleHolder.getInstance();
        core.init(app);
        core.start();
        SkinManager.getInstance().init(app);
        ToastUtil.setContext(app);
        // the chat strings, as AppController's listener hands them to the chat module (the live
        // sign-in hands the profile on through them)
        new ChatConnectCallback(app).dispatch(core.getChatMessageManager());
        // as AppController readies the image loaders
        for (ImageLoader loader : new ImageLoader[] {ImageLoader.getInstance(), ImageFileUtils.getInstance()}) {
            if (!loader.isInited()) {
                loader.init(ImageLoaderConfiguration.createDefault(app));
            }
        }
        // the file provider keeps each authority's roots for the JVM, made under the data folder of
        // the first test that shared a file; each test has a data folder of its own
        try {
            java.lang.reflect.Field roots = android.support.v4.content.FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            ((java.util.Map<?, ?>) roots.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        AccountScreens.register(core, "media" + System.nanoTime() + "@mail.example", "Name");
        return core;
    }

    /**
     * Points the live service at the given stand-in server and signs the chat account in there,
     * as the live screens' presenters do (LiveLoginHelper).
     */
    public static void signInToLive(LiveApiServer server) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("live_api_url", server.start(0)).commit();
        // the device id the live requests carry
        Settings.System.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
        LiveCore.getInstance().init(app, null, null, false, "en");
        Boolean[] signedIn = {null};
        LiveLoginHelper.loginWithCallback(app, false, new LiveLoginHelper.LoginCallback() {
            @Override
            public void onLoginSuccess() {
                signedIn[0] = true;
            }

            @Override
            public void onLoginFailure() {
                signedIn[0] = false;
            }
        }, null);
        idleUntil(() -> signedIn[0] != null);
        assertEquals(Boolean.TRUE, signedIn[0]);
    }

    public static void idleUntil(BooleanSupplier done) {
        AccountScreens.idleUntil(done);
    }
}
