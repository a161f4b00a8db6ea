package com.syvitia.android.fenbevo.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.syvitia.android.im.core.constant.NetCmd;
import com.syvitia.android.im.core.request.DelUserRequest;
import com.syvitia.android.im.jni.JavaCallC;
import com.syvitia.im.core.api.ApiManager;
import com.syvitia.im.core.api.ResponseCallback;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.ExtendedModuleAccessor;
import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.callback.notify.NotifyCallbackAdapter;
import com.syvitia.im.core.module.account.LoginManager2;
import com.syvitia.im.core.module.system.MingleConfig;
import com.syvitia.im.core.module.system.SystemModule;

import bolts.Task;

import org.junit.After;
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
 * again against the stand-in server and tells the bound listeners; a session the server no longer
 * knows (the account was deleted meanwhile) is refused and the account logged out.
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

    /** The forced-logout code is kept in the settings, which outlive a test: later screens would show its dialog. */
    @After
    public void forgetForcedLogout() {
        LoginManager2.clearForceLogoutCode();
    }

    @Test
    public void storedAccountIsLoggedInAgainByReauth() {
        register("again@mail.example");
        JavaCallC.setLoginStatus(false, 0L, null);

        LoginManager2 session = core.getAccountSessionModule();
        assertFalse(session.isLogined());
        assertEquals(0, reauth(session));
        assertTrue(session.isLogined());
    }

    @Test
    public void refusedReauthLogsTheAccountOutForGood() {
        register("gone@mail.example");
        DelUserRequest delete = new DelUserRequest();
        delete.tPwd.pcBuff = LoginManager2.toHashedLowerCase("secret12");
        AtomicInteger deleted = new AtomicInteger(1);
        ApiManager.getInstance().sendRequest(NetCmd.MM_DelUser, delete, new ResponseCallback() {
            @Override
            public void onResponse(int iRet, String errMsg, int cmdSeq, Object resp) {
                deleted.set(iRet);
            }
        });
        await(() -> deleted.get() != 1);
        assertEquals(0, deleted.get());
        JavaCallC.setLoginStatus(false, 0L, null);

        LoginManager2 session = core.getAccountSessionModule();
        int refused = reauth(session);
        assertTrue(refused != 0);
        await(() -> !MingleConfig.getInstance().getBoolean("is_login", false));
        assertEquals(refused, LoginManager2.getForceLogoutCode());
        assertFalse(session.isLogined());
        // the kick-out also logs the library out half a second later (LoginManager2.logoutDelayed):
        // that must land in this test, not log out the account a later test has just signed in.
        // A delay started now on the same single scheduler thread ends after it.
        Task<Void> later = Task.delay(500);
        await(later::isCompleted);
    }

    private void register(String email) {
        AtomicInteger code = new AtomicInteger(1);
        core.getRegisterModule().regNewAccount(email, "Name", LoginManager2.toHashedLowerCase("secret12"),
                "+0", "en", "", "", "", 3, new ResultCallback(null) {
                    @Override
                    public void onResult(int errCode, Object resp) {
                        code.set(errCode);
                    }
                });
        await(() -> code.get() != 1);
        assertEquals(0, code.get());
    }

    /** The loading screen's call: reauth, and the result its bound listener is told. */
    private static int reauth(LoginManager2 session) {
        AtomicInteger result = new AtomicInteger(1);
        NotifyCallbackAdapter listener = new NotifyCallbackAdapter() {
            @Override
            public void onReAuth(int code, String errMsg) {
                result.set(code);
            }
        };
        session.addListener(listener);
        session.reauth();
        await(() -> result.get() != 1);
        session.removeListener(listener);
        return result.get();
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
