package com.syvitia.app.live.ui.profile;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.view.View;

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
 * The newest broadcasts (LiveNewestActivity.start) with the live service readied, as the live tab
 * does; with no room live at the stand-in servers, the empty list ends in the no-data view with
 * the nearby-empty layout, and no service-error text.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LiveNewestActivityTest {
    private final LiveApiServer server = new LiveApiServer();

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void emptyListEndsInTheNoDataView() throws Exception {
        MediaTestSupport.signIn();
        MediaTestSupport.signInToLive(server);
        Activity screen = Robolectric.buildActivity(LiveNewestActivity.class).setup().get();
        View noData = screen.findViewById(R.id.ll_no_data);
        MediaTestSupport.idleUntil(() -> noData.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, noData.getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.tv_no_data).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.rv_hot_live_list).getVisibility());
    }
}
