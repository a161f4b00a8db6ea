package com.syvitia.android.fenbevo.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.syvitia.android.im.jni.JavaCallC;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.ExtendedModuleAccessor;
import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.callback.notify.NotifyCallbackAdapter;
import com.syvitia.im.core.module.account.LoginManager2;
import com.syvitia.im.core.module.system.SystemModule;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

/**
 * The loading screen's start with a stored account that the IM library no longer counts as logged
 * in (as after a restart): it calls the session module's reauth, which logs the stored session in
 * again against the stand-in server and tells the bound listeners.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LoadingReauthTest {
    private ExtendedModuleAccessor core;

    @Before
    public void startCore() {
        Application app = RuntimeEnvironment.getApplication();
        new File(SystemModule.getDbFilePath(app)).mkdirs();
        core = CoreModuleHolder.getInstance();
        core.init(app);
        core.start();
    }

    @Test
    public void storedAccountIsLoggedInAgainByReauth() {
        AtomicInteger code = new AtomicInteger(0);
        core.getRegisterModule().regNewAccount("again@mail.example", "Name", LoginManager2.toHashedLowerCase("secret12"),
                "+0", "en", "", "", "", 3, new ResultCallback(null) {
                    @Override
                    public void onResult(int errCode, Object resp) {
                        code.set(errCode == 0 ? 1 : errCode);
                    }
                });
        await(() -> code.get() != 0);
        assertEquals(1, code.get());
        JavaCallC.setLoginStatus(false, 0L, null);

        LoginManager2 session = core.getAccountSessionModule();
        assertFalse(session.isLogined());
        AtomicInteger reauth = new AtomicInteger(1);
        session.addListener(new NotifyCallbackAdapter() {
            @Override
            public void onReAuth(int result, String errMsg) {
                reauth.set(result);
            }
        });
        session.reauth();
        await(() -> reauth.get() != 1);
        assertEquals(0, reauth.get());
        assertTrue(session.isLogined());
    }

    /** Runs the main thread until the condition holds: the answers come back on it. */
    private static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("no answer", done.getAsBoolean());
    }
}
