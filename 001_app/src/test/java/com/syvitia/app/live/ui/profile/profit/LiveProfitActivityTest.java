/*
 * Opens the earnings screen with income extras after app and live sign-in. It clicks withdraw,
 * checks that the latest dialog shows the verification warning, and checks that the dialog's OK
 * button starts SetEmailActivity. SdkManager.uiDelegate is static and outlives each test. The
 * field therefore captures its value when the instance is made, and the @After method puts it back
 * along with stopping the server.
 */
package com.syvitia.app.live.ui.profile.profit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.syvitia.android.fenbevo.ui.MediaTestSupport;
import com.syvitia.android.fenbevo.ui.common.CommonNavigator$2;
import com.syvitia.android.fenbevo.ui.setting.SetEmailActivity;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.SdkManager;
import com.syvitia.app.framework.lm.service.ServiceFacade;
import com.syvitia.livecore.standin.LiveApiServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The earnings screen as the member's live page opens it (the payout and income it had): a member
 * without real-name verification is not let through to withdraw; the notice leads to binding an
 * email address when none is bound.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LiveProfitActivityTest {
    private final LiveApiServer server = new LiveApiServer();
    /**
     * Read when the test instance is created, before the test swaps in its own navigator.
     */
    private final ServiceFacade before = SdkManager.uiDelegate;

    @After
    public void stopServer() {
        server.stop();
        SdkManager.uiDelegate = before;
    }

    @Test
    public void withdrawWithoutVerificationLeadsToBindingAnEmail() throws Exception {
        MediaTestSupport.signIn();
        MediaTestSupport.signInToLive(server);
        // as AppController hands the SDK its navigator
        SdkManager.uiDelegate = new CommonNavigator$2();
        Application app = RuntimeEnvironment.getApplication();
        // "extrs_inconme" is stored as a double and "extrs_inconmemoney" as a float. A Bundle
        // getter asked for a different type than the one stored returns its default, so these
        // types must match the screen's reads.
        LiveProfitActivity screen = Robolectric.buildActivity(LiveProfitActivity.class, new Intent(app, LiveProfitActivity.class)
                .putExtra("extrs_inconme", 30.0).putExtra("extrs_inconmemoney", 12.5f)).setup().get();

        screen.findViewById(R.id.withdraw_btn).performClick();
        // getLatestDialog returns the most recently shown dialog, so the notice is found only if
        // the withdraw click showed it during performClick.
        Dialog notice = ShadowDialog.getLatestDialog();
        assertNotNull(notice);
        assertEquals(screen.getString(R.string.live_earnings_txt_setpaypalwarn1),
                ((TextView) notice.findViewById(R.id.dialog_msg)).getText().toString());
        notice.findViewById(R.id.dialog_btn_ok).performClick();
        // getNextStartedActivity takes the recorded intent off Robolectric's list. Null here would
        // mean the OK click started nothing.
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(SetEmailActivity.class.getName(), next.getComponent().getClassName());
        screen.finish();
    }
}
