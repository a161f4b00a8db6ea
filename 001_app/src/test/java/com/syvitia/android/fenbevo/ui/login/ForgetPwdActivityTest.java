/*
 * Runs the forgotten-password screen, with the core modules and the skin manager started in
 * startCore before each test. One test registers an account, logs the IM library out, opens
 * ForgetPwdActivity with the ACTION_LOGIN intent, types the address and presses Next. It then
 * idles until a screen start is queued and checks that it is ForgetPwdSuccessActivity carrying the
 * address in its email extra. The other test removes the active network and checks that Next
 * leaves no waiting dialog showing.
 */
package com.syvitia.android.fenbevo.ui.login;

import static com.syvitia.android.fenbevo.ui.AccountScreens.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.EditText;

import com.syvitia.android.fenbevo.ui.AccountScreens;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.d.skin.resource.SkinManager;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.ExtendedModuleAccessor;
import com.syvitia.im.core.module.system.SystemModule;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

/**
 * The forgotten-password screen as the login screen opens it: the address typed, Next sends the
 * reset mail to the stand-in server, and the success screen opens for that address.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ForgetPwdActivityTest {

    @Before
    public void startCore() {
        Application app = RuntimeEnvironment.getApplication();
        // The directories of the database path are created before the core module is initialised
        // with it.
        new File(SystemModule.getDbFilePath(app)).mkdirs();
        ExtendedModuleAccessor core = CoreModuleHolder.getInstance();
        core.init(app);
        core.start();
        // the skin the app's start (AppController.setupServices) loads before any screen
        SkinManager.getInstance().init(app);
    }

    @Test
    public void nextSendsTheResetMailAndOpensTheSuccessScreen() {
        Application app = RuntimeEnvironment.getApplication();
        // Registering signs the account in; the logout on the next line puts the app back in the
        // signed-out state before the reset screen opens.
        AccountScreens.register(CoreModuleHolder.getInstance(), "reset@mail.example", "Name");
        com.syvitia.android.im.jni.JavaCallC.logout(true);

        // The action is kept on the intent while setClass only picks the component, so the screen
        // sees the action its login caller sets.
        Intent intent = new Intent("ACTION_LOGIN").setClass(app, ForgetPwdActivity.class);
        Activity screen = Robolectric.buildActivity(ForgetPwdActivity.class, intent).setup().get();
        ((EditText) screen.findViewById(R.id.regist_email_edit)).setText("reset@mail.example");
        screen.findViewById(R.id.forget_pwd_bt_next).performClick();
        // peekNextStartedActivity looks without taking the intent, so it is still queued for
        // getNextStartedActivity below.
        idleUntil(() -> shadowOf(screen).peekNextStartedActivity() != null);

        Intent next = shadowOf(screen).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(ForgetPwdSuccessActivity.class.getName(), next.getComponent().getClassName());
        // The success screen must receive exactly the address that was typed.
        assertEquals("reset@mail.example", next.getStringExtra("email"));
    }

    @Test
    public void nextWithoutNetworkLeavesNoWaitingDialog() {
        Application app = RuntimeEnvironment.getApplication();
        ToastUtil.setContext(app);
        // With no active network info, ConnectivityManager reports no connection.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);

        Intent intent = new Intent("ACTION_LOGIN").setClass(app, ForgetPwdActivity.class);
        Activity screen = Robolectric.buildActivity(ForgetPwdActivity.class, intent).setup().get();
        ((EditText) screen.findViewById(R.id.regist_email_edit)).setText("reset@mail.example");
        screen.findViewById(R.id.forget_pwd_bt_next).performClick();

        Dialog waiting = ShadowDialog.getLatestDialog();
        // This passes both when no dialog was ever shown in the test and when one was shown and
        // then dismissed.
        assertTrue(waiting == null || !waiting.isShowing());
    }
}
