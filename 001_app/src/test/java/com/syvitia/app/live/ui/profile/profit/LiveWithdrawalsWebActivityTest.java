/*
 * Starts the withdrawal web screen from the intent built by its start method with argument 3. It
 * checks the title, plus the URL and signature header the WebView was last loaded with. It then
 * drives the page's JavaScript bridge, registered as "android", by reflection, calling withdraw
 * and then closeWeb. Finally it checks that the activity is finishing with RESULT_OK.
 */
package com.syvitia.app.live.ui.profile.profit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;

import com.syvitia.android.fenbevo.ui.AccountScreens;
import com.syvitia.android.fenbevo.ui.MediaTestSupport;
import com.syvitia.android.pelvobex.R;
import com.syvitia.livecore.standin.LiveApiServer;
import com.syvitia.livecore.util.SharedPreferencesUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Method;
import java.util.Map;

/**
 * The withdrawal page as the profit screen opens it (start, for a result), with the live service
 * signed in: the page is asked for with the member's signature, and when the page reports a
 * withdrawal and closes itself the screen ends with RESULT_OK.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LiveWithdrawalsWebActivityTest {
    private final LiveApiServer server = new LiveApiServer();

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void pageWithdrawalEndsWithResultOk() throws Exception {
        MediaTestSupport.signIn();
        MediaTestSupport.signInToLive(server);
        Intent intent = AccountScreens.startedBy(a -> LiveWithdrawalsWebActivity.start(a, 3));
        Activity screen = Robolectric.buildActivity(LiveWithdrawalsWebActivity.class, intent).setup().get();
        assertEquals(screen.getString(R.string.live_mylive_txt_withdraw), screen.getTitle().toString());
        // Under Robolectric no page is fetched; ShadowWebView records the URL and extra headers
        // last passed to loadUrl.
        ShadowWebView web = shadowOf((WebView) screen.findViewById(R.id.browser_webview));
        assertTrue(web.getLastLoadedUrl().endsWith("/live/Withdraw.php"));
        Map<String, String> headers = web.getLastAdditionalHttpHeaders();
        // The expected signature is read from SharedPreferencesUtils when the check runs, so the
        // test does not fix its value.
        assertEquals(SharedPreferencesUtils.getSignature(screen), headers.get("signature"));

        // Returns the object registered with addJavascriptInterface under the name "android".
        Object page = web.getJavascriptInterface("android");
        // The calls run in page order, withdraw then closeWeb, and the result is checked only
        // after both.
        for (String call : new String[]{"withdraw", "closeWeb"}) {
            Method m = page.getClass().getMethod(call);
            // getMethod finds only public methods, but invoke still fails when the bridge's class
            // is not accessible. setAccessible lifts that check.
            m.setAccessible(true);
            m.invoke(page);
        }

        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }
}
