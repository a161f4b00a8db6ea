package com.syvitia.android.fenbevo.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.syvitia.android.im.core.response.NewRegResponse;
import com.syvitia.android.pelvobex.R;
import com.syvitia.d.skin.resource.SkinManager;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.ExtendedModuleAccessor;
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

/**
 * The forgotten-password screen as the login screen opens it: the address typed, Next sends the
 * reset mail to the stand-in server, and the success screen opens for that address.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ForgetPwdActivityTest {

    @Test
    public void nextSendsTheResetMailAndOpensTheSuccessScreen() {
        Application app = RuntimeEnvironment.getApplication();
        new File(SystemModule.getDbFilePath(app)).mkdirs();
        ExtendedModuleAccessor core = CoreModuleHolder.getInstance();
        core.init(app);
        core.start();
        // the skin the app's start (AppController.setupServices) loads before any screen
        SkinManager.getInstance().init(app);
        int[] registered = {Integer.MIN_VALUE};
        core.getRegisterModule().regNewAccount("reset@mail.example", "Name", LoginManager2.toHashedLowerCase("secret12"),
                "+0", "en", "", "", "", 3, new ResultCallback<NewRegResponse>(null) {
                    @Override
                    public void onResult(int errCode, NewRegResponse resp) {
                        registered[0] = errCode;
                    }
                });
        runUntil(() -> registered[0] != Integer.MIN_VALUE);
        com.syvitia.android.im.jni.JavaCallC.logout(true);

        Intent intent = new Intent("ACTION_LOGIN").setClass(app, ForgetPwdActivity.class);
        Activity screen = Robolectric.buildActivity(ForgetPwdActivity.class, intent).setup().get();
        ((EditText) screen.findViewById(R.id.regist_email_edit)).setText("reset@mail.example");
        screen.findViewById(R.id.forget_pwd_bt_next).performClick();
        runUntil(() -> shadowOf(screen).peekNextStartedActivity() != null);

        Intent next = shadowOf(screen).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(ForgetPwdSuccessActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("reset@mail.example", next.getStringExtra("email"));
    }

    private static void runUntil(java.util.function.BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
