/*
 * One test opens the screen through its own start method for a fresh account. It checks the own
 * tab's empty state, then switches to the all tab and waits for the list to fill. idleUntil polls
 * until the all adapter holds items, and only then is the count checked exactly.
 */
package com.syvitia.android.fenbevo.ui.setting;

import static com.syvitia.android.fenbevo.ui.AccountScreens.idle;
import static com.syvitia.android.fenbevo.ui.AccountScreens.idleUntil;
import static com.syvitia.android.fenbevo.ui.AccountScreens.startedBy;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.syvitia.android.fenbevo.ui.AccountScreens;
import com.syvitia.android.pelvobex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The game assistants screen as the chat's game tools open it: with no assistant added, the own
 * tab offers to add one; the "all" tab hides it and lists the server's assistants.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GameAssistantActivityTest {

    @Test
    public void theOwnTabOffersToAddAnAssistantAndTheAllTabHidesIt() {
        AccountScreens.startWithAccount();
        Intent intent = startedBy(GameAssistantActivity::start);
        Activity screen = Robolectric.buildActivity(GameAssistantActivity.class, intent).setup().get();
        idle();
        // With no assistant added, the empty-state layout is visible and the own assistants layout
        // is gone.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.layout_no_game_assistant).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.layout_my_game_assistant).getVisibility());
        // The tab switch hides the empty-state layout at once, so no idle is needed before this
        // check.
        screen.findViewById(R.id.ll_head_all).performClick();
        assertEquals(View.GONE, screen.findViewById(R.id.layout_no_game_assistant).getVisibility());
        GameAssistantActivity assistants = (GameAssistantActivity) screen;
        // The list fills only when the server's answer arrives, so the test waits for it to be
        // non-empty instead of running a fixed idle, then expects exactly two assistants.
        idleUntil(() -> !GameAssistantActivity.getAllAdapter(assistants).getItems().isEmpty());
        assertEquals(2, GameAssistantActivity.getAllAdapter(assistants).getItems().size());
    }
}
