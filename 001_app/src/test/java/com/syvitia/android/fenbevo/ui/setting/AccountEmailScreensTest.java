package com.syvitia.android.fenbevo.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.syvitia.android.im.core.response.NewRegResponse;
import com.syvitia.android.pelvobex.R;
import com.syvitia.d.skin.resource.SkinManager;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.ExtendedModuleAccessor;
import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.module.account.LoginManager2;
import com.syvitia.im.core.module.system.SystemModule;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.time.Duration;

/**
 * The login-address screens: changing the login address asks for the account's password before
 * the new address can be typed, and an unverified bound address gets its verification mail sent.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AccountEmailScreensTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        new File(SystemModule.getDbFilePath(app)).mkdirs();
        ExtendedModuleAccessor core = CoreModuleHolder.getInstance();
        core.init(app);
        core.start();
        SkinManager.getInstance().init(app);
        int[] registered = {Integer.MIN_VALUE};
        core.getRegisterModule().regNewAccount(System.nanoTime() + "@mail.example", "Name", LoginManager2.toHashedLowerCase("secret12"),
                "+0", "en", "", "", "", 3, new ResultCallback<NewRegResponse>(null) {
                    @Override
                    public void onResult(int errCode, NewRegResponse resp) {
                        registered[0] = errCode;
                    }
                });
        idle();
        assertEquals(0, registered[0]);
    }

    @Test
    public void newLoginAddressIsAskedForOnlyAfterThePassword() {
        Activity screen = Robolectric.buildActivity(ChangeLoginAccountActivity.class,
                new Intent(app, ChangeLoginAccountActivity.class).putExtra("page", 1)).setup().get();
        EditText pwd = (EditText) screen.findViewById(R.id.et_pwd);
        pwd.setText("wrong12");
        screen.findViewById(R.id.btn_next).performClick();
        idle();
        assertEquals(View.VISIBLE, pwd.getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.btn_send_email).getVisibility());

        pwd.setText("secret12");
        screen.findViewById(R.id.btn_next).performClick();
        idle();
        assertEquals(View.GONE, pwd.getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.btn_send_email).getVisibility());
        assertTrue(screen.findViewById(R.id.et_email).isEnabled());
    }

    @Test
    public void verificationMailIsSentToTheBoundAddress() {
        Activity bind = Robolectric.buildActivity(SetEmailActivity.class).setup().get();
        ((EditText) bind.findViewById(R.id.et_email)).setText("bound@mail.example");
        ((EditText) bind.findViewById(R.id.et_pwd)).setText("secret12");
        bind.findViewById(R.id.btn_cfmpwd).performClick();
        idle();
        assertTrue(bind.isFinishing());

        Activity screen = Robolectric.buildActivity(SendVerifyEmailActivity.class).setup().get();
        TextView status = (TextView) screen.findViewById(R.id.tv_msg);
        assertEquals(screen.getString(R.string.me_txt_email_unverified), status.getText().toString());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.btn_next).getVisibility());
        screen.findViewById(R.id.btn_next).performClick();
        idle();
        assertEquals(screen.getString(R.string.me_txt_email_verifying, "bound@mail.example"), status.getText().toString());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tv_notreceived).getVisibility());
    }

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
