/*
 * Two tests on the broadcast history screen. The first passes the signed-in member's own id as
 * "live_cauid", and the title bar's right button then switches the delete button between hidden
 * and shown-but-disabled. The second builds the screen for id 7 and calls onHistoryLoaded
 * directly. One item fills the adapter, and an empty list then empties it and shows the empty
 * view.
 */
package com.syvitia.app.live.ui.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.syvitia.android.fenbevo.ui.MediaTestSupport;
import com.syvitia.android.im.core.model.HistoryVideoItem;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.live.ui.search.presenter.HistoryPresenter;
import com.syvitia.im.core.module.live.model.LiveListBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;

/**
 * The member's own broadcast history as the profile opens it: "more" enters edit mode, with the
 * delete button shown but off while nothing is picked, and "cancel" leaves it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LiveSearchHistoryActivityTest {

    @Test
    public void ownHistoryEntersAndLeavesEditMode() {
        MediaTestSupport.signIn();
        // A presenter built with a null argument is used only to read the signed-in member's id,
        // which is then passed as the broadcaster id.
        int me = new HistoryPresenter(null).getUserId();
        Application app = RuntimeEnvironment.getApplication();
        Activity screen = Robolectric.buildActivity(LiveSearchHistoryActivity.class,
                new Intent(app, LiveSearchHistoryActivity.class).putExtra("live_cauid", me).putExtra("live_roomid", 3)).setup().get();
        View delete = screen.findViewById(R.id.tv_delete);
        // Outside edit mode the delete button is hidden and the right image button is offered.
        assertEquals(View.GONE, delete.getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.title_bar_right_btn).getVisibility());

        screen.findViewById(R.id.title_bar_right_btn).performClick();
        assertEquals(View.VISIBLE, delete.getVisibility());
        // Shown but disabled, since no history item has been picked yet.
        assertFalse(delete.isEnabled());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.title_bar_right_txt_btn).getVisibility());

        screen.findViewById(R.id.title_bar_right_txt_btn).performClick();
        // Leaving edit mode restores the starting state: delete hidden, right image button back.
        assertEquals(View.GONE, delete.getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.title_bar_right_btn).getVisibility());
    }

    @Test
    public void aRefreshWithNoHistoryClearsTheShownList() {
        MediaTestSupport.signIn();
        Application app = RuntimeEnvironment.getApplication();
        LiveSearchHistoryActivity screen = Robolectric.buildActivity(LiveSearchHistoryActivity.class,
                new Intent(app, LiveSearchHistoryActivity.class).putExtra("live_cauid", 7).putExtra("live_roomid", 3)).setup().get();
        LiveListBean video = new LiveListBean();
        video.videoItem = new HistoryVideoItem();
        // The one-element list is copied into an ArrayList because Collections.singletonList
        // cannot be changed, and the screen receives a list it can modify.
        screen.onHistoryLoaded(new ArrayList<>(Collections.singletonList(video)), false);
        assertEquals(1, screen.adapter.getItems().size());

        // The empty result replaces the shown list rather than adding to it, so the adapter goes
        // from 1 item to 0.
        screen.onHistoryLoaded(new ArrayList<LiveListBean>(), false);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.view_empty).getVisibility());
        assertEquals(0, screen.adapter.getItems().size());
        screen.finish();
    }
}
