package com.syvitia.app.framework.lm.ui.login;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.syvitia.android.pelvobex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The login tips page as the guest gate opens it before a page a guest may not use (titled after
 * that page, the default bar colour): its login button opens the app's login entry.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTipsActivityTest {

    @Test
    public void loginButtonOpensTheLoginEntry() {
        Activity contacts = Robolectric.buildActivity(Activity.class).setup().get();
        LoginTipsActivity.start(contacts, "Friends", 0);
        LoginTipsActivity tips = Robolectric.buildActivity(LoginTipsActivity.class,
                shadowOf(contacts).getNextStartedActivity()).setup().get();
        assertEquals("Friends", ((TextView) tips.findViewById(R.id.title_bar_title)).getText().toString());

        tips.findViewById(R.id.tv_login).performClick();
        Intent login = shadowOf(tips).getNextStartedActivity();
        assertEquals("com.syvitia.android.fenbevo.ui.login.PreLoginActivity", login.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }
}
