/*
 * Both tests start from an account set up by AccountScreens, build a screen from the intent its
 * start method sends, and follow one click to the browser screen. The expected addresses come from
 * GameMastActivity's own getters, so the tests check which page opens, not the address text.
 * getNextStartedActivity reads the intent the screen tried to launch without starting it.
 */
package com.syvitia.android.fenbevo.ui.setting;

import static com.syvitia.android.fenbevo.ui.AccountScreens.startedBy;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.syvitia.android.fenbevo.ui.AccountScreens;
import com.syvitia.android.fenbevo.ui.browser.BrowserWebActivity;
import com.syvitia.android.pelvobex.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The game masters' screens, for an account that is not a game master. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GameMastScreensTest {

    @Before
    public void setUp() {
        AccountScreens.startWithAccount();
    }

    @Test
    public void theMastersScreenExplainsGameMastersFromItsHelpButton() {
        Intent intent = startedBy(GameMastActivity::startActivity);
        Activity screen = Robolectric.buildActivity(GameMastActivity.class, intent).setup().get();
        // The apply link is visible because this account is not a game master.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tv_apply_gamemaster).getVisibility());
        // The title bar's right button is the help button that opens the explanation page.
        screen.findViewById(R.id.title_bar_right_btn).performClick();
        Intent page = shadowOf(screen).getNextStartedActivity();
        assertEquals(BrowserWebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(GameMastActivity.getExplainUrl(), page.getStringExtra("extrs_url"));
    }

    @Test
    public void aGamesMastersListIsTitledByTheGameAndOffersToApply() {
        // The start method is given game id 7 and the game name "Lords".
        Intent intent = startedBy(a -> GameMastListActivity.start(a, 7L, "Lords"));
        Activity screen = Robolectric.buildActivity(GameMastListActivity.class, intent).setup().get();
        // The title is the game's name followed directly by the celebs string, with no separator.
        assertEquals("Lords" + screen.getString(R.string.gameprofile_txt_celebs),
                ((TextView) screen.findViewById(R.id.title_bar_title)).getText().toString());
        View apply = screen.findViewById(R.id.tv_apply_gamemaster);
        assertEquals(View.VISIBLE, apply.getVisibility());
        apply.performClick();
        Intent page = shadowOf(screen).getNextStartedActivity();
        assertEquals(BrowserWebActivity.class.getName(), page.getComponent().getClassName());
        // The apply address is built with the screen passed to getApplyUrl.
        assertEquals(GameMastActivity.getApplyUrl(screen), page.getStringExtra("extrs_url"));
    }
}
