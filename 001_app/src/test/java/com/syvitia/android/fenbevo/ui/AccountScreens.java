package com.syvitia.android.fenbevo.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.syvitia.android.fenbevo.ui.chat.ChatConnectCallback;
import com.syvitia.android.im.core.response.NewRegResponse;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.app.framework.util.image.ImageFileUtils;
import com.syvitia.d.skin.resource.SkinManager;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.ExtendedModuleAccessor;
import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.module.account.LoginManager2;
import com.syvitia.im.core.module.system.SystemModule;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

/** The account part's tests' start: the core as the application starts it, with one registered account. */
public final class AccountScreens {

    /** The login address of the account the last start registered. */
    public static String email;

    private AccountScreens() {
    }

    /** Starts the core, skins and image loaders as the application does and registers an account (password "secret12"). */
    public static ExtendedModuleAccessor startWithAccount() {
        Application app = RuntimeEnvironment.getApplication();
        new File(SystemModule.getDbFilePath(app)).mkdirs();
        ExtendedModuleAccessor core = CoreModuleHolder.getInstance();
        ToastUtil.setContext(app);
        core.addModuleListener(new ChatConnectCallback(app));
        core.init(app);
        core.start();
        // the chat strings, as the listener hands them on (a core an earlier test started has done so for that test's app)
        new ChatConnectCallback(app).dispatch(core.getChatMessageManager());
        SkinManager.getInstance().init(app);
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(app));
        ImageFileUtils.getInstance().init(ImageLoaderConfiguration.createDefault(app));
        // an account an earlier test signed in leaves the last-login mark, as the sign-out clears it
        // (two marked accounts leave the app's account module on the first one, and its databases)
        core.getAccountModule().logout();
        int[] registered = {Integer.MIN_VALUE};
        email = System.nanoTime() + "@mail.example";
        core.getRegisterModule().regNewAccount(email, "Name", LoginManager2.toHashedLowerCase("secret12"),
                "+0", "en", "", "", "", 3, new ResultCallback<NewRegResponse>(null) {
                    @Override
                    public void onResult(int errCode, NewRegResponse resp) {
                        registered[0] = errCode;
                    }
                });
        idleUntil(() -> registered[0] != Integer.MIN_VALUE);
        assertEquals(0, registered[0]);
        return core;
    }

    /** The intent a screen's start method sends from a caller's screen. */
    public static Intent startedBy(Consumer<Activity> start) {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        start.accept(caller);
        return shadowOf(caller).getNextStartedActivity();
    }

    public static void idleUntil(BooleanSupplier done) {
        for (long end = System.currentTimeMillis() + 10000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            idle();
        }
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        try {
            Thread.sleep(50);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
