package com.syvitia.android.fenbevo.ui.union;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.view.View;
import android.widget.EditText;

import com.syvitia.android.fenbevo.ui.MediaTestSupport;
import com.syvitia.android.fenbevo.ui.chat.ChatConnectCallback;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.livecore.standin.LiveApiServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The go-live game picker: the games come from the live service, which here lists none, so the
 * list loads empty (no failure) and a typed name finds nothing and shows the empty tip.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GoLiveSelectGameActivityTest {
    private final LiveApiServer server = new LiveApiServer();

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void aNameOutsideTheServicesGamesShowsTheEmptyTip() throws Exception {
        Application app = GroupScreens.startApp();
        // the chat strings, as AppController's listener hands them to the chat module
        new ChatConnectCallback(app).dispatch(CoreModuleHolder.getInstance().getChatMessageManager());
        GroupScreens.registerCore("streamer@mail.test", "Streamer");
        // the live service signed in, as the go-live entry has it
        MediaTestSupport.signInToLive(server);

        GoLiveSelectGameActivity screen = GroupScreens.open(GoLiveSelectGameActivity.class, GoLiveSelectGameActivity::start);
        // the loading dialog goes when the service's answer arrives
        android.app.Dialog loading = ShadowDialog.getLatestDialog();
        GroupScreens.idleUntil(() -> !loading.isShowing());
        assertFalse(loading.isShowing());
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals(0, screen.adapter.getItemCount());

        ((EditText) screen.findViewById(R.id.et_search)).setText("Moon Quest");
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tv_search_null_tip).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tv_search_cancel).getVisibility());
    }
}
