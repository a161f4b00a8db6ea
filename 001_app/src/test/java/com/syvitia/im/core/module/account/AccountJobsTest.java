/*
 * Runs registration, login, password change and account deletion through the core's modules and
 * the setting presenter, then checks each server answer. The core is initialised and started
 * before every test, each test registers a fresh account, and each logs out through the JNI logout
 * before logging in again. Every call gets a Result callback that records the error code, and
 * await runs the main looper until that code arrives, for at most ten seconds. A code of 0 means
 * success throughout.
 */
package com.syvitia.im.core.module.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.syvitia.android.fenbevo.ui.setting.presenter.ChatServiceCallback;
import com.syvitia.android.fenbevo.ui.setting.presenter.ChatServicePresenter;
import com.syvitia.android.im.core.constant.NetCmd;
import com.syvitia.android.im.core.request.ModPwdRequest;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.ExtendedModuleAccessor;
import com.syvitia.im.core.api.ApiManager;
import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.module.system.MingleConfig;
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
 * The account jobs as the login, registration, password and account screens run them: through the
 * core's login, register and account-settings modules and the setting presenters, against the
 * stand-in IM server (the reset mail: ForgetPwdActivityTest). Passwords travel hashed, as the
 * screens send them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AccountJobsTest {
    /**
     * The instance CoreModuleHolder.getInstance returns; every helper below reaches the modules
     * through it.
     */
    private ExtendedModuleAccessor core;

    @Before
    public void startCore() {
        Application app = RuntimeEnvironment.getApplication();
        // Creates the folders of the core's database path, so they exist when init and start open
        // the database.
        new File(SystemModule.getDbFilePath(app)).mkdirs();
        core = CoreModuleHolder.getInstance();
        core.init(app);
        core.start();
    }

    @Test
    public void registeredUserLogsInWithItsPasswordAndIsRefusedAnother() {
        assertEquals(0, register("login@mail.example", "secret12"));
        // Ends the session that registration opened, so the logins below start signed out.
        logout();

        assertNotEquals(0, login("login@mail.example", "wrong"));
        // A refused login leaves the login manager signed out.
        assertFalse(core.getLoginManager().isLogined());
        assertEquals(0, login("login@mail.example", "secret12"));
        assertTrue(core.getLoginManager().isLogined());
        // The account name kept for the session is the email used at registration.
        assertEquals("login@mail.example", core.getAccountModule().getCurrentAccount().getAccountHelpInfo().getAccountName());
    }

    @Test
    public void changedPasswordIsTheOneThatLogsIn() {
        assertEquals(0, register("change@mail.example", "secret12"));
        // Both passwords go hashed, in the same form the register and login helpers send.
        ModPwdRequest request = new ModPwdRequest();
        request.pcOldPwd = LoginManager2.toHashedLowerCase("secret12");
        request.pcNewPwd = LoginManager2.toHashedLowerCase("better34");
        Result changed = new Result();
        // The request goes straight through ApiManager under MM_ModPwd, and ModPwdCallback passes
        // the answer on to the Result.
        ApiManager.getInstance().sendRequest(NetCmd.MM_ModPwd, request, new ModPwdCallback(core.getRegisterModule(), changed));
        assertEquals(0, changed.await());
        logout();

        // Once the change is made, the old password is refused.
        assertNotEquals(0, login("change@mail.example", "secret12"));
        assertEquals(0, login("change@mail.example", "better34"));
    }

    @Test
    public void deletedAccountIsGoneAndItsLoginForgotten() {
        assertEquals(0, register("leave@mail.example", "secret12"));
        // -1 stands for "no answer yet", because success sets 0 and errors set their code; an
        // error code of -1 would look like no answer and end in a timeout.
        AtomicInteger outcome = new AtomicInteger(-1);
        ChatServicePresenter presenter = new ChatServicePresenter(new ChatServicePresenter.ChatServiceListener() {
            @Override public void onSuccess() { outcome.set(0); }
            @Override public void onError(int code) { outcome.set(code); }
        });
        // deleteUser takes the hashed password, and ChatServiceCallback passes the answer on to
        // the presenter's listener.
        core.getAccountSettingsModule().deleteUser(LoginManager2.toHashedLowerCase("secret12"),
                new ChatServiceCallback(presenter, presenter.getApiRecycler()));
        await(() -> outcome.get() != -1);
        assertEquals(0, outcome.get());
        // Deletion clears the saved "logined_user" entry; because the default is also "", a
        // missing key passes as well.
        assertEquals("", MingleConfig.getInstance().getString("logined_user", ""));
        logout();

        assertNotEquals(0, login("leave@mail.example", "secret12"));
    }

    private int register(String email, String pwd) {
        Result r = new Result();
        core.getRegisterModule().regNewAccount(email, "Name", LoginManager2.toHashedLowerCase(pwd), "+0", "en", "", "", "", 3, r);
        return r.await();
    }

    private int login(String account, String pwd) {
        Result r = new Result();
        // Resets the login manager's state first, so each call is a new attempt and not the rest
        // of the one before.
        core.getLoginManager().resetLoginState();
        core.getLoginManager().login(account, LoginManager2.toHashedLowerCase(pwd), r);
        return r.await();
    }

    private void logout() {
        com.syvitia.android.im.jni.JavaCallC.logout(true);
    }

    /** Runs the main thread until the condition holds: the answers come back on it. */
    private static void await(BooleanSupplier done) {
        // Deadline of 10,000 ms from now.
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            // Runs whatever the answers posted to the main thread, then sleeps 5 ms so the other
            // threads can make progress.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                // Turns an interrupt into a test failure instead of swallowing it.
                throw new AssertionError(e);
            }
        }
        // After the deadline the condition is checked one last time, and the test fails with "no
        // answer" if it still does not hold.
        assertTrue("no answer", done.getAsBoolean());
    }

    /** A screen's result callback: keeps the code the main thread is handed. */
    @SuppressWarnings("rawtypes")
    private static final class Result extends ResultCallback {
        /**
         * Stays null until onResult runs; volatile so the waiting loop sees a write made on
         * another thread.
         */
        volatile Integer code;

        Result() {
            super(null);
        }

        @Override
        public void onResult(int errCode, Object resp) {
            code = errCode;
        }

        int await() {
            AccountJobsTest.await(() -> code != null);
            // await fails the test before code could still be null, so this unboxing never sees
            // null.
            return code;
        }
    }
}
