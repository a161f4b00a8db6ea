package com.syvitia.android.fenbevo.ui.moment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.syvitia.android.im.core.response.NewRegResponse;
import com.syvitia.android.im.jni.JavaCallC;
import com.syvitia.app.framework.util.image.ImageFileUtils;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.module.account.LoginManager2;
import com.syvitia.im.core.module.system.SystemModule;

import java.io.File;
import java.time.Duration;

import app.resources.strings.CoreProvider;

/** Test helper: starts the core as the app does and registers (so logs in) one account. */
public final class MomentScreens {

    private MomentScreens() {
    }

    public static void login(Application application, String account) {
        new File(SystemModule.getDbFilePath(application)).mkdirs();
        CoreModuleHolder.getInstance().init(application);
        CoreModuleHolder.getInstance().start();
        CoreProvider.getInstance().attachContext(application);
        com.syvitia.d.skin.resource.SkinManager.getInstance().init(application);
        app.skin.core.SkinManager.getInstance().init(application);
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(application));
        ImageFileUtils.getInstance().init(ImageLoaderConfiguration.createDefault(application));
        // a test before may have left another account logged in
        JavaCallC.logout(true);
        // and is no longer the last login, as the sign-out leaves it
        CoreModuleHolder.getInstance().getAccountModule().logout();
        CoreModuleHolder.getInstance().getLoginManager().resetLoginState();
        int[] registered = {Integer.MIN_VALUE};
        CoreModuleHolder.getInstance().getRegisterModule().regNewAccount(account, "Tester",
                LoginManager2.toHashedLowerCase("secret12"), "+0", "en", "", "", "", 3,
                new ResultCallback<NewRegResponse>(null) {
                    @Override
                    public void onResult(int errCode, NewRegResponse resp) {
                        registered[0] = errCode;
                    }
                });
        long end = System.currentTimeMillis() + 30000;
        while (registered[0] == Integer.MIN_VALUE && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        assertEquals(0, registered[0]);
    }
}
