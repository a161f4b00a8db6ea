/*
 * Two tests start profile screens from the intents built by the screens' own start methods. Each
 * first signs in to the app, then to the live service at a LiveApiServer held per test instance,
 * which the @After method stops. One test waits for the supporters list's no-data message. The
 * other idles a fixed number of times and then reads the nearby screen's adapter and no-data
 * layout directly.
 */
package com.syvitia.app.live.ui.profile;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.syvitia.android.fenbevo.ui.AccountScreens;
import com.syvitia.android.fenbevo.ui.MediaTestSupport;
import com.syvitia.android.pelvobex.R;
import com.syvitia.livecore.standin.LiveApiServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A broadcaster's supporters and the nearby broadcasts, started as the profile screens start them,
 * with the live service signed in at the stand-in server: a broadcaster no one gave a gift has no
 * supporters; the nearby broadcasts, none of them live, end in the no-data view.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LiveFansAndNearScreensTest {
    /**
     * JUnit makes one instance per test method, so each test gets its own server, and stopServer
     * releases it even when the test fails.
     */
    private final LiveApiServer server = new LiveApiServer();

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void aBroadcasterNoOneGaveAGiftHasNoSupporters() throws Exception {
        MediaTestSupport.signIn();
        MediaTestSupport.signInToLive(server);
        // The intent comes from LiveFansListActivity.start called for broadcaster 5, so its extras
        // are the ones real callers pass.
        Intent intent = AccountScreens.startedBy(a -> LiveFansListActivity.start(a, 5));
        Activity screen = Robolectric.buildActivity(LiveFansListActivity.class, intent).setup().get();
        View noData = screen.findViewById(R.id.view_no_data);
        TextView text = noData.findViewById(R.id.tv_no_data);
        String none = screen.getString(R.string.live_mylive_title_nosupporters);
        MediaTestSupport.idleUntil(() -> none.equals(text.getText().toString()));

        assertEquals(View.VISIBLE, noData.getVisibility());
        assertEquals(none, text.getText().toString());
    }

    @Test
    public void noNearbyBroadcastsShowTheNoDataView() throws Exception {
        MediaTestSupport.signIn();
        MediaTestSupport.signInToLive(server);
        Intent intent = AccountScreens.startedBy(LiveNearActivity::start);
        LiveNearActivity screen = Robolectric.buildActivity(LiveNearActivity.class, intent).setup().get();
        // A fixed count of idle passes rather than a condition, because the expected end state, an
        // empty adapter, gives no change to wait on.
        for (int i = 0; i < 5; i++) {
            AccountScreens.idle();
        }

        assertEquals(screen.getString(R.string.live_scene_txt_nearbylive), screen.getTitle().toString());
        // liveAdapter and noDataLayout are read as fields, so the test depends on their staying
        // visible to this package.
        assertEquals(0, screen.liveAdapter.getItemCount());
        assertEquals(View.VISIBLE, screen.noDataLayout.getVisibility());
    }
}
