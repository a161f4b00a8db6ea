/*
 * Drives LoginActivity for an account made by AccountScreens.startWithAccount and then logged out
 * of the IM library; startedBy captures the launch intent from LoginActivity.start. The first test
 * tries a wrong password, idles until the OK button is enabled again and checks that the screen
 * stays. It then tries the right password, idles until the screen finishes and checks that
 * MainActivity was started. The second test checks that the layout has no server selector view.
 */
package com.syvitia.android.fenbevo.ui.login;

import static com.syvitia.android.fenbevo.ui.AccountScreens.idleUntil;
import static com.syvitia.android.fenbevo.ui.AccountScreens.startedBy;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import com.syvitia.android.fenbevo.ui.AccountScreens;
import com.syvitia.android.fenbevo.ui.main.MainActivity;
import com.syvitia.android.im.jni.JavaCallC;
import com.syvitia.android.pelvobex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The login screen as the start screen opens it: a registered account's address and password
 * lead to the main screen; a wrong password keeps the screen open.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LoginActivityTest {

    @Test
    public void aRegisteredAccountLogsInWithItsPasswordOnly() {
        AccountScreens.startWithAccount();
        JavaCallC.logout(true);
        // startedBy runs the static start method and returns the intent it queued, so the screen
        // gets the same extras its real caller sends.
        Intent intent = startedBy(LoginActivity::start);
        Activity screen = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        ((EditText) screen.findViewById(R.id.txt_user_name)).setText(AccountScreens.email);
        ((EditText) screen.findViewById(R.id.txt_user_pwd)).setText("wrong12");
        screen.findViewById(R.id.btn_ok).performClick();
        // Waits until the OK button is enabled again, which this test treats as the end of the
        // first attempt.
        idleUntil(() -> screen.findViewById(R.id.btn_ok).isEnabled());
        assertFalse(screen.isFinishing());

        ((EditText) screen.findViewById(R.id.txt_user_pwd)).setText("secret12");
        screen.findViewById(R.id.btn_ok).performClick();
        idleUntil(screen::isFinishing);
        assertTrue(screen.isFinishing());
        // The next screen started after a successful login must be the main screen.
        assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theReleaseBuildShowsNoServerSelector() {
        AccountScreens.startWithAccount();
        JavaCallC.logout(true);
        Intent intent = startedBy(LoginActivity::start);
        Activity screen = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        // findViewById returns null when the inflated layout has no view with this id, so the
        // selector is absent from the layout, not merely hidden.
        assertNull(screen.findViewById(R.id.layout_ip_select));
    }
}
