/*
 * Logs in an account that has no bound email and opens the login confirmation with an in-time code
 * and a token. It checks that the page shows the bind-email text instead of the login button.
 * Tapping the check-email button must start SetEmailActivity and close the page.
 */
package com.syvitia.android.fenbevo.ui.qrcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.syvitia.android.fenbevo.ui.moment.MomentScreens;
import com.syvitia.android.fenbevo.ui.setting.SetEmailActivity;
import com.syvitia.android.pelvobex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The login-code confirmation as the scanner opens it (start, in time, with the code's token): an
 * account with no bound email is asked to bind one first, and the button leads to binding it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PocketLoginQRCodeActivityTest {

    @Test
    public void accountWithoutEmailIsSentToBindOne() {
        Application app = RuntimeEnvironment.getApplication();
        MomentScreens.login(app, "pocket@mail.example");

        // outtime false keeps the page off the out-of-date path; the token is only passed along
        // and not checked here.
        Intent intent = new Intent(app, PocketLoginQRCodeActivity.class).putExtra("outtime", false)
                .putExtra("token", "abc");
        PocketLoginQRCodeActivity screen = Robolectric.buildActivity(PocketLoginQRCodeActivity.class, intent).setup().get();
        assertEquals(app.getString(R.string.qrcode_txt_email),
                ((TextView) screen.findViewById(R.id.tv_content)).getText().toString());
        // With no bound email the login button is hidden, so no sign-in can be confirmed from this
        // state.
        assertEquals(View.GONE, screen.findViewById(R.id.tv_login).getVisibility());

        screen.findViewById(R.id.tv_check_email).performClick();
        assertEquals(SetEmailActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // The confirmation closes itself once it has sent the user on to bind an email.
        assertTrue(screen.isFinishing());
    }
}
