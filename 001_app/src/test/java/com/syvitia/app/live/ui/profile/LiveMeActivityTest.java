/*
 * Opens the member's live page after app and live sign-in, waits for the balance text to fill in,
 * and checks that it reads 0. It then clicks the balance row. Robolectric records the intent the
 * screen tries to start instead of launching it, so the test checks that intent's target class and
 * float balance extra.
 */
package com.syvitia.app.live.ui.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.syvitia.android.fenbevo.ui.MediaTestSupport;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.live.ui.profile.balance.LiveBalanceActivity;
import com.syvitia.livecore.standin.LiveApiServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The member's own live page as the live home's "me" button opens it: the member's name and the
 * fund account come from the stand-in live server, and the balance opens the balance screen
 * with it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LiveMeActivityTest {
    private final LiveApiServer server = new LiveApiServer();

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void showsTheFundAccountAndOpensTheBalance() throws Exception {
        MediaTestSupport.signIn();
        MediaTestSupport.signInToLive(server);
        Application app = RuntimeEnvironment.getApplication();
        LiveMeActivity screen = Robolectric.buildActivity(LiveMeActivity.class, new Intent(app, LiveMeActivity.class)).setup().get();
        TextView balance = (TextView) screen.findViewById(R.id.tv_balance);
        // Waits for any text rather than for "0", so the exact value is checked by the next
        // assertion with a readable mismatch.
        MediaTestSupport.idleUntil(() -> balance.getText().length() > 0);
        assertEquals("0", balance.getText().toString());

        screen.findViewById(R.id.ll_balance).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(LiveBalanceActivity.class.getName(), next.getComponent().getClassName());
        // With -1f as the default, a missing "extrs_balance" extra fails against the expected 0f.
        // The delta of 0 requires an exact match.
        assertEquals(0f, next.getFloatExtra("extrs_balance", -1f), 0f);
        screen.finish();
    }
}
