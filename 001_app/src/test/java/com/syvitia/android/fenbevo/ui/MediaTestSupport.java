package com.syvitia.android.fenbevo.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.app.framework.util.image.ImageFileUtils;
import com.syvitia.d.skin.resource.SkinManager;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.ExtendedModuleAccessor;
import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.module.account.LoginManager2;
import com.syvitia.im.core.module.system.SystemModule;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.time.Duration;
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
        // as AppController readies the image loaders
        for (ImageLoader loader : new ImageLoader[] {ImageLoader.getInstance(), ImageFileUtils.getInstance()}) {
            if (!loader.isInited()) {
                loader.init(ImageLoaderConfiguration.createDefault(app));
            }
        }
        Integer[] code = {null};
        core.getRegisterModule().regNewAccount("media" + System.nanoTime() + "@mail.example", "Name", LoginManager2.toHashedLowerCase("secret12"),
                "+0", "en", "", "", "", 3, new ResultCallback(null) {
                    @Override
                    public void onResult(int errCode, Object resp) {
                        code[0] = errCode;
                    }
                });
        idleUntil(() -> code[0] != null);
        assertEquals(0, (int) code[0]);
        return core;
    }

    public static void idleUntil(BooleanSupplier done) {
        for (long end = System.currentTimeMillis() + 10000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }
}
