/*
 * Starts the core modules by hand, registers a fresh account and binds an address through the
 * bind-email screen, then presses Send on the verify-email screen. After binding, the address must
 * be recorded as pending. After sending, the message must end with that address, the not-received
 * hint must show and the change-account button must stay hidden. The Send button must be disabled,
 * with a countdown label. A local idle drives the main looper in fixed rounds with short real
 * sleeps, because the server's replies come from other threads.
 */
package com.syvitia.android.fenbevo.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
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
 * The verify-email screen after an address was bound (still unverified): Send asks the stand-in
 * server for the verification mail again; its answer shows where the mail went, offers the
 * "not received" hint and locks the button while its countdown runs.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SendVerifyEmailActivityTest {

    @Test
    public void resentMailLocksTheButtonWhileTheCountdownRuns() {
        Application app = RuntimeEnvironment.getApplication();
        new File(SystemModule.getDbFilePath(app)).mkdirs();
        ExtendedModuleAccessor core = CoreModuleHolder.getInstance();
        core.init(app);
        core.start();
        SkinManager.getInstance().init(app);
        // nanoTime makes the login unique on each run, so registering cannot collide with an
        // account made by an earlier test.
        AccountScreens.register(core, System.nanoTime() + "@mail.example", "Name");
        Activity setEmail = Robolectric.buildActivity(SetEmailActivity.class).setup().get();
        ((EditText) setEmail.findViewById(R.id.et_email)).setText("verify.me@mail.example");
        ((EditText) setEmail.findViewById(R.id.et_pwd)).setText("secret12");
        setEmail.findViewById(R.id.btn_cfmpwd).performClick();
        idle();
        assertEquals("verify.me@mail.example", core.getAccountInfo().getPendingEmail());

        Activity screen = Robolectric.buildActivity(SendVerifyEmailActivity.class).setup().get();
        Button send = screen.findViewById(R.id.btn_next);
        assertEquals(View.VISIBLE, send.getVisibility());
        send.performClick();
        idle();

        assertTrue(((TextView) screen.findViewById(R.id.tv_msg)).getText().toString().endsWith("verify.me@mail.example"));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tv_notreceived).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.btn_change_account).getVisibility());
        assertFalse(send.isEnabled());
        // Only the prefix is compared because the rest of the label changes while the countdown
        // runs.
        assertTrue(send.getText().toString().startsWith("Resend ("));
    }

    /**
     * Twenty rounds of 300 ms looper time plus a 50 ms real sleep give 6 seconds of simulated time
     * and about 1 second of wall time, so both timers and background replies can land.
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
