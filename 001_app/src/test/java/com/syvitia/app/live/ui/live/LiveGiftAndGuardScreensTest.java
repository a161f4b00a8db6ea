package com.syvitia.app.live.ui.live;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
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
 * A room's earlier guards and a shared lucky bag's detail, started as the room screens start them,
 * with the live service signed in at the stand-in server. No coins can be had there (a purchase is
 * answered unpaid), so no guard and no bag exist: the guard list stays empty, and a bag the server
 * does not know keeps the detail in its loading state under the sharer's line.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LiveGiftAndGuardScreensTest {
    private final LiveApiServer server = new LiveApiServer();

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void earlierGuardsOfARoomWithoutGuardsStayEmpty() throws Exception {
        MediaTestSupport.signIn();
        MediaTestSupport.signInToLive(server);
        Intent intent = AccountScreens.startedBy(a -> LiveEarlierGuardActivity.start(a, 42));
        Activity screen = Robolectric.buildActivity(LiveEarlierGuardActivity.class, intent).setup().get();
        for (int i = 0; i < 5; i++) {
            AccountScreens.idle();
        }

        assertEquals(0, ((ListView) screen.findViewById(R.id.lv_guardlist)).getAdapter().getCount());
        assertEquals(View.GONE, screen.findViewById(R.id.ll_no_data).getVisibility());
    }

    @Test
    public void unknownBagShowsTheSharerAndKeepsLoading() throws Exception {
        MediaTestSupport.signIn();
        MediaTestSupport.signInToLive(server);
        Intent intent = AccountScreens.startedBy(a -> MeldelorDetailActivity.start(a, 7, "Ada", ""));
        Activity screen = Robolectric.buildActivity(MeldelorDetailActivity.class, intent).setup().get();
        for (int i = 0; i < 5; i++) {
            AccountScreens.idle();
        }

        assertEquals(screen.getString(R.string.live_goldbox_txt_whoshare, "Ada"),
                ((TextView) screen.findViewById(R.id.tv_share)).getText().toString());
        View noData = screen.findViewById(R.id.cndv_no_data);
        assertEquals(View.VISIBLE, noData.getVisibility());
        assertEquals(screen.getString(R.string.recent_chat_msg_loading),
                ((TextView) noData.findViewById(R.id.tv_no_data)).getText().toString());
        assertEquals(View.GONE, screen.findViewById(R.id.ll_main).getVisibility());
    }
}
