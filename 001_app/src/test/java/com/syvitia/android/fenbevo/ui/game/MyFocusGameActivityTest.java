package com.syvitia.android.fenbevo.ui.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.syvitia.android.fenbevo.ui.AccountScreens;
import com.syvitia.android.im.core.response.SetUserGameResponse;
import com.syvitia.android.im.jni.JavaCallC;
import com.syvitia.android.pelvobex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import app.listener.CacheHolder;
import app.resources.strings.CoreProvider;

/**
 * The followed-games list as the game tab opens it: it refreshes at once; the games the user
 * followed (through the game page's follow call) end the refresh and fill the list, and a row opens
 * that game's profile. A server error ends the refresh too, with an empty list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MyFocusGameActivityTest {

    @Test
    public void aFollowedGameIsListedAndItsRowOpensItsProfile() {
        AccountScreens.startWithAccount();
        CoreProvider.getInstance().attachContext(RuntimeEnvironment.getApplication());
        // the game page's follow button for a game without servers (GameOpenPresenter.saveGameDetail(31, null, 1, false))
        int[] code = {Integer.MIN_VALUE};
        CoreProvider.getInstance().getUserGameModule().setUserGame(31L, null, 1L, true, new CacheHolder<SetUserGameResponse>(null) {
            @Override
            public void onEvent2(int errCode, SetUserGameResponse resp) {
                code[0] = errCode;
            }
        });
        AccountScreens.idleUntil(() -> code[0] != Integer.MIN_VALUE);
        assertEquals(0, code[0]);

        ActivityController<MyFocusGameActivity> controller = Robolectric.buildActivity(MyFocusGameActivity.class,
                AccountScreens.startedBy(MyFocusGameActivity::start)).setup();
        MyFocusGameActivity screen = controller.get();
        assertEquals(screen.getString(R.string.feed_tag_myfollow), screen.getTitle().toString());
        AccountScreens.idleUntil(() -> !screen.refreshLayout.isRefreshing());
        assertFalse(screen.refreshLayout.isRefreshing());
        assertEquals(1, screen.adapter.getItemCount());

        screen.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        screen.recyclerView.layout(0, 0, 1080, 1920);
        screen.recyclerView.getChildAt(0).performClick();
        Intent profile = shadowOf(screen).getNextStartedActivity();
        assertEquals(GameProfileActivityNew.class.getName(), profile.getComponent().getClassName());
        assertEquals(31L, profile.getLongExtra("extras_game_beloneid", 0));
        controller.pause().stop().destroy();
    }

    @Test
    public void aServerErrorEndsTheRefreshWithAnEmptyList() {
        AccountScreens.startWithAccount();
        CoreProvider.getInstance().attachContext(RuntimeEnvironment.getApplication());
        // the server no longer knows the session: the games request is answered with an error
        JavaCallC.logout(true);
        ActivityController<MyFocusGameActivity> controller = Robolectric.buildActivity(MyFocusGameActivity.class,
                AccountScreens.startedBy(MyFocusGameActivity::start)).setup();
        MyFocusGameActivity screen = controller.get();
        AccountScreens.idleUntil(() -> !screen.refreshLayout.isRefreshing());
        assertFalse(screen.refreshLayout.isRefreshing());
        assertEquals(0, screen.adapter.getItemCount());
        controller.pause().stop().destroy();
    }
}
