package com.syvitia.app.live.ui.profile;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.TextView;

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
 * does; the stand-in chat server serves no broadcast lists: the load ends in the service-error view.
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
    public void unservedListEndsInTheServiceErrorView() throws Exception {
        MediaTestSupport.signIn();
        MediaTestSupport.signInToLive(server);
        Activity screen = Robolectric.buildActivity(LiveNewestActivity.class).setup().get();
        View noData = screen.findViewById(R.id.ll_no_data);
        MediaTestSupport.idleUntil(() -> noData.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, noData.getVisibility());
        assertEquals(screen.getString(R.string.common_txt_serviceerror), ((TextView) screen.findViewById(R.id.tv_no_data)).getText().toString());
        assertEquals(View.GONE, screen.findViewById(R.id.rv_hot_live_list).getVisibility());
    }
}
