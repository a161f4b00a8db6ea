package com.syvitia.android.fenbevo.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.syvitia.android.im.core.response.NewRegResponse;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.module.account.LoginManager2;
import com.syvitia.im.core.module.system.SystemModule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * The message service's sign-in again, as the keep-alive check asks for it: a signed-in account
 * whose session was lost gets it back from the stand-in server without the login screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MsgServiceTest {

    @Test
    public void reauthRestoresALostSession() {
        Application app = RuntimeEnvironment.getApplication();
        new File(SystemModule.getDbFilePath(app)).mkdirs();
        CoreModuleHolder.getInstance().init(app);
        CoreModuleHolder.getInstance().start();
        int[] registered = {Integer.MIN_VALUE};
        CoreModuleHolder.getInstance().getRegisterModule().regNewAccount("keep" + System.nanoTime() + "@mail.example", "Keeper",
                LoginManager2.toHashedLowerCase("secret12"), "+0", "en", "", "", "", 3,
                new ResultCallback<NewRegResponse>(null) {
                    @Override
                    public void onResult(int errCode, NewRegResponse resp) {
                        registered[0] = errCode;
                    }
                });
        idleUntil(() -> registered[0] != Integer.MIN_VALUE);
        assertEquals(0, registered[0]);
        com.syvitia.android.im.jni.JavaCallC.logout(true);
        assertFalse(CoreModuleHolder.getInstance().getAuthModule().isLogined());

        MsgService.startReauth(app);
        Intent reauth = shadowOf(app).getNextStartedService();
        assertEquals("intent_action_reauth", reauth.getAction());
        Robolectric.buildService(MsgService.class, reauth).create().startCommand(0, 1);
        idleUntil(() -> CoreModuleHolder.getInstance().getAuthModule().isLogined());
        assertTrue(CoreModuleHolder.getInstance().getAuthModule().isLogined());
    }

    private static void idleUntil(BooleanSupplier done) {
        for (long end = System.currentTimeMillis() + 10000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }
}
