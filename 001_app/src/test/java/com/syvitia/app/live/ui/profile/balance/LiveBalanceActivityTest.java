package com.syvitia.app.live.ui.profile.balance;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.syvitia.android.fenbevo.ui.MediaTestSupport;
import com.syvitia.android.pelvobex.R;
import com.syvitia.livecore.standin.LiveApiServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The live coin balance as the settings open it with the last known balance: the balance the
 * live service keeps replaces it, and "get coins" opens the purchase screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LiveBalanceActivityTest {
    private final LiveApiServer server = new LiveApiServer();

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void serviceBalanceIsShownAndGetCoinsOpensThePurchase() throws Exception {
        MediaTestSupport.signIn();
        MediaTestSupport.signInToLive(server);
        Application app = RuntimeEnvironment.getApplication();
        // a stale balance, as SettingFragment passes its cached one
        Activity screen = Robolectric.buildActivity(LiveBalanceActivity.class,
                new Intent(app, LiveBalanceActivity.class).putExtra("extrs_balance", 12f)).setup().get();
        TextView compressed = (TextView) screen.findViewById(R.id.coins_num_compressed);
        MediaTestSupport.idleUntil(() -> "0".equals(compressed.getText().toString()));
        assertEquals("0", compressed.getText().toString());
        assertEquals("0", ((TextView) screen.findViewById(R.id.coins_num)).getText().toString());

        screen.findViewById(R.id.get_coin_btn).performClick();
        assertEquals(PurchaseActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
