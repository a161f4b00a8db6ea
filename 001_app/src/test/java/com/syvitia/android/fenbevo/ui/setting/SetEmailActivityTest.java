/*
 * Registers a fresh account on a core started by hand, then submits the bind-email form twice.
 * With a wrong password, the test waits for the waiting dialog to close and expects the screen to
 * stay open. With the account's password, the screen must finish with RESULT_OK and the account's
 * bound email must be the submitted address.
 */
package com.syvitia.android.fenbevo.ui.setting;

import static com.syvitia.android.fenbevo.ui.AccountScreens.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.widget.EditText;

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
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

/**
 * The bind-email screen as the account settings open it: the address and the account's password
 * go to the stand-in server; a wrong password leaves the screen open, the right one binds the
 * address on the account and returns RESULT_OK.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SetEmailActivityTest {

    @Test
    public void addressIsBoundOnlyWithTheAccountsPassword() {
        Application app = RuntimeEnvironment.getApplication();
        new File(SystemModule.getDbFilePath(app)).mkdirs();
        ExtendedModuleAccessor core = CoreModuleHolder.getInstance();
        core.init(app);
        core.start();
        SkinManager.getInstance().init(app);
        AccountScreens.register(core, System.nanoTime() + "@mail.example", "Name");

        Activity screen = Robolectric.buildActivity(SetEmailActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.et_email)).setText("new.address@mail.example");
        ((EditText) screen.findViewById(R.id.et_pwd)).setText("wrong12");
        screen.findViewById(R.id.btn_cfmpwd).performClick();
        // The latest dialog right after the click is the waiting dialog; when it closes, the
        // refusal has been handled, and a refusal never finishes the screen, so finishing cannot
        // be the signal here.
        Dialog waiting = ShadowDialog.getLatestDialog();
        idleUntil(() -> !waiting.isShowing());
        assertFalse(screen.isFinishing());

        ((EditText) screen.findViewById(R.id.et_pwd)).setText("secret12");
        screen.findViewById(R.id.btn_cfmpwd).performClick();
        idleUntil(screen::isFinishing);
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("new.address@mail.example", core.getAccountInfo().getBindEmail());
    }
}
