/*
 * Checks the tab row of the broadcaster's audience manager. The test signs in, then signs in to
 * live against a LiveApiServer that the test owns and stops after each test. It opens
 * GoLiveMemberSettingActivity with a room model and orientation extra 1, then taps the admin tab
 * and the all tab in turn. The tapped tab must take general_color_3 and the other tab
 * tip_text_A_color, so exactly one tab is highlighted after each tap.
 */
package com.syvitia.app.live.ui.golive;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.syvitia.android.fenbevo.ui.MediaTestSupport;
import com.syvitia.android.pelvobex.R;
import com.syvitia.livecore.model.LiveRoomModel;
import com.syvitia.livecore.standin.LiveApiServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The broadcaster's audience manager as the broadcast's bottom bar opens it in portrait: the tabs
 * get a row of their own under the title, and a tab tapped is the one highlighted.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GoLiveMemberSettingActivityTest {
    private final LiveApiServer server = new LiveApiServer();

    @After
    public void stopServer() {
        // Stopping the server after each test frees it, so later tests can start their own.
        server.stop();
    }

    @Test
    public void portraitTabsSwitchTheHighlightedList() throws Exception {
        MediaTestSupport.signIn();
        // The live sign-in goes to this test's server, so the screen's live requests are answered
        // there.
        MediaTestSupport.signInToLive(server);
        Application app = RuntimeEnvironment.getApplication();
        LiveRoomModel room = new LiveRoomModel();
        room.studioid = 7;
        room.userid = 7;
        // With key_ori set to 1, the screen shows the separate tab row, as the assertion on the
        // next line checks.
        Activity screen = Robolectric.buildActivity(GoLiveMemberSettingActivity.class,
                new Intent(app, GoLiveMemberSettingActivity.class).putExtra("key_roommodel", room).putExtra("key_ori", 1)).setup().get();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.rl_title_tab).getVisibility());
        TextView all = (TextView) screen.findViewById(R.id.tv_all);
        TextView admins = (TextView) screen.findViewById(R.id.tv_admin);

        admins.performClick();
        // Both expected colours are read from the application's resources, so they are the
        // resource values and not those of any skin.
        int highlighted = app.getResources().getColor(R.color.general_color_3);
        int plain = app.getResources().getColor(R.color.tip_text_A_color);
        assertEquals(highlighted, admins.getCurrentTextColor());
        assertEquals(plain, all.getCurrentTextColor());

        // Tapping back to the all tab swaps the two colours, so the highlight follows every tap
        // and not only the first one.
        all.performClick();
        assertEquals(highlighted, all.getCurrentTextColor());
        assertEquals(plain, admins.getCurrentTextColor());
    }
}
