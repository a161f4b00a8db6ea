/*
 * Walks one screen through its steps in order. The test starts the core module and the skin
 * manager, registers a fresh account, and opens the screen with the page extra set to 1. It then
 * tries a wrong password, then the right one, and finally sends a new address. Each click is
 * followed by idle, so the reply can arrive and update the views before the visibility checks.
 */
package com.syvitia.android.fenbevo.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.syvitia.android.fenbevo.ui.AccountScreens;
import com.syvitia.android.pelvobex.R;
import com.syvitia.d.skin.resource.SkinManager;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.ExtendedModuleAccessor;
import com.syvitia.im.core.module.system.SystemModule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.time.Duration;

/**
 * The change-login-address screen as the verify-email screen opens it (page 1): only the
 * account's password, checked by the stand-in server, leads to the address step; a new address
 * sent from there puts the screen in its waiting-for-verification state.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChangeLoginAccountActivityTest {

    @Test
    public void newAddressIsAskedForOnlyAfterThePasswordIsConfirmed() {
        Application app = RuntimeEnvironment.getApplication();
        // Makes the directories along the database path before the core module is initialized and
        // then started.
        new File(SystemModule.getDbFilePath(app)).mkdirs();
        ExtendedModuleAccessor core = CoreModuleHolder.getInstance();
        core.init(app);
        core.start();
        SkinManager.getInstance().init(app);
        // The nanoTime-based address registers a new account each run, and the test treats
        // "secret12" as its password.
        AccountScreens.register(core, System.nanoTime() + "@mail.example", "Name");

        // Page 1 is the value the verify-email screen passes when it opens this screen.
        Intent intent = new Intent(app, ChangeLoginAccountActivity.class).putExtra("page", 1);
        Activity screen = Robolectric.buildActivity(ChangeLoginAccountActivity.class, intent).setup().get();
        ((EditText) screen.findViewById(R.id.et_pwd)).setText("wrong12");
        screen.findViewById(R.id.btn_next).performClick();
        idle();
        // The send-email button staying GONE is how the test sees that the wrong password did not
        // move the screen to the address step.
        assertEquals(View.GONE, screen.findViewById(R.id.btn_send_email).getVisibility());

        ((EditText) screen.findViewById(R.id.et_pwd)).setText("secret12");
        screen.findViewById(R.id.btn_next).performClick();
        idle();
        // After the right password the address step is showing, so its send button can be clicked.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.btn_send_email).getVisibility());

        EditText email = screen.findViewById(R.id.et_email);
        email.setText("new.login@mail.example");
        screen.findViewById(R.id.btn_send_email).performClick();
        idle();
        // The waiting state shows in three ways: a message ending with the address just sent, a
        // visible not-received link, and a disabled address field.
        assertTrue(((TextView) screen.findViewById(R.id.tv_msg)).getText().toString().endsWith("new.login@mail.example"));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tv_notreceived).getVisibility());
        assertFalse(email.isEnabled());
    }

    /**
     * Runs 20 rounds of 300 ms main-looper time followed by a 50 ms real sleep, so replies posted
     * from other threads get onto the main looper and run. An interrupt restores the flag, and the
     * remaining rounds then only advance the looper.
     */
    private static void idle() {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }
}
