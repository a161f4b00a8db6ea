package com.syvitia.android.fenbevo.ui.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.syvitia.android.fenbevo.ui.AccountScreens;
import com.syvitia.android.im.core.model.UserGameInfo;
import com.syvitia.android.pelvobex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Collections;

import app.game.profile.UserGamesPresenter;
import app.resources.strings.CoreProvider;

/**
 * The followed-games list as the game tab opens it: it starts refreshing at once; the user's games
 * (handed to the presenter's listener as its server answer hands them on: the stand-in server keeps
 * no followed games) end the refresh and fill the list, and a row opens that game's profile.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MyFocusGameActivityTest {

    @Test
    public void theUsersGamesFillTheListAndARowOpensItsProfile() {
        AccountScreens.startWithAccount();
        CoreProvider.getInstance().attachContext(RuntimeEnvironment.getApplication());
        Intent intent = AccountScreens.startedBy(MyFocusGameActivity::start);
        MyFocusGameActivity screen = Robolectric.buildActivity(MyFocusGameActivity.class, intent).setup().get();
        assertEquals(screen.getString(R.string.feed_tag_myfollow), screen.getTitle().toString());
        assertTrue(screen.refreshLayout.isRefreshing());

        UserGameInfo game = new UserGameInfo();
        game.iGameBeloneId = 31;
        game.tGameName.pcBuff = "Castle Clash";
        game.iSnsAddCount = 4;
        UserGamesPresenter.getListener((UserGamesPresenter) screen.getPresenter()).onUserGames(0, Collections.singletonList(game));
        AccountScreens.idle();
        assertFalse(screen.refreshLayout.isRefreshing());
        assertEquals(1, screen.adapter.getItemCount());

        screen.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        screen.recyclerView.layout(0, 0, 1080, 1920);
        View row = screen.recyclerView.getChildAt(0);
        assertEquals("+4", ((TextView) row.findViewById(R.id.tv_sns_add_count)).getText().toString());
        row.performClick();
        Intent profile = shadowOf(screen).getNextStartedActivity();
        assertEquals(GameProfileActivityNew.class.getName(), profile.getComponent().getClassName());
        assertEquals(31L, profile.getLongExtra("extras_game_beloneid", 0));
        assertEquals("Castle Clash", profile.getStringExtra("extras_game_name"));
    }
}
