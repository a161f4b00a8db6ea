package com.syvitia.app.live.ui.profile.balance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.widget.TextView;

import com.syvitia.android.fenbevo.service.MsgService;
import com.syvitia.android.fenbevo.ui.AccountScreens;
import com.syvitia.android.fenbevo.ui.MediaTestSupport;
import com.syvitia.android.im.jni.JavaCallC;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.live.login.LiveLoginHelper;
import com.syvitia.im.core.ExtendedModuleAccessor;
import com.syvitia.im.core.module.account.LoginManager2;
import com.syvitia.livecore.LiveCore;
import com.syvitia.livecore.standin.LiveApiServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

/**
 * The live coin balance as the settings open it with the last known balance, after the chat
 * login, on which the running message service signs in to the live service: the balance the
 * live service keeps replaces it, and "get coins" opens the purchase screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LiveBalanceActivityTest {
    private final LiveApiServer server = new LiveApiServer();
    private ServiceController<MsgService> msgService;

    @After
    public void stopServer() {
        if (msgService != null) {
            msgService.destroy();
        }
        server.stop();
    }

    @Test
    public void serviceBalanceIsShownAndGetCoinsOpensThePurchase() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("live_api_url", server.start(0)).commit();
        // the device id the live requests carry
        Settings.System.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
        // pointed at this server even where an earlier test's server was the one
        LiveCore.getInstance().init(app, null, null, false, "en");
        // running, as the app starts it, before the chat login
        msgService = Robolectric.buildService(MsgService.class).create();
        ExtendedModuleAccessor core = MediaTestSupport.signIn();
        String email = "live" + System.nanoTime() + "@mail.example";
        AccountScreens.register(core, email, "Live");
        // signed in again as the login screen does
        JavaCallC.logout(true);
        core.getLoginManager().resetLoginState();
        int[] code = {Integer.MIN_VALUE};
        core.getLoginManager().login(email, LoginManager2.toHashedLowerCase("secret12"), AccountScreens.result(code));
        MediaTestSupport.idleUntil(() -> LiveLoginHelper.hasLoginToken(app));
        assertEquals(0, code[0]);
        assertTrue(LiveLoginHelper.hasLoginToken(app));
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
