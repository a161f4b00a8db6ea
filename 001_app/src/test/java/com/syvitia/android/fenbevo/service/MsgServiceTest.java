package com.syvitia.android.fenbevo.service;

import static com.syvitia.android.fenbevo.ui.AccountScreens.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.syvitia.android.fenbevo.ui.AccountScreens;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.module.system.SystemModule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;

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
        AccountScreens.register(CoreModuleHolder.getInstance(), "keep" + System.nanoTime() + "@mail.example", "Keeper");
        com.syvitia.android.im.jni.JavaCallC.logout(true);
        assertFalse(CoreModuleHolder.getInstance().getAuthModule().isLogined());

        MsgService.startReauth(app);
        Intent reauth = shadowOf(app).getNextStartedService();
        assertEquals("intent_action_reauth", reauth.getAction());
        Robolectric.buildService(MsgService.class, reauth).create().startCommand(0, 1);
        idleUntil(() -> CoreModuleHolder.getInstance().getAuthModule().isLogined());
        assertTrue(CoreModuleHolder.getInstance().getAuthModule().isLogined());
    }
}
