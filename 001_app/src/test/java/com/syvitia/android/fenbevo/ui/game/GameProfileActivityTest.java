/*
 * Opens the older game profile screen through startForResult from a plain activity. It checks that
 * the game's name shows right after setup, then waits for the error view once the catalogue
 * request fails. Core, toast context and image loader are set up before the screen is built.
 */
package com.syvitia.android.fenbevo.ui.game;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.syvitia.android.fenbevo.ui.AccountScreens;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.app.framework.util.image.ImageFileUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A game's page as the followed-games list opens it: the game's name shows at once; the game
 * catalogue is not served by the stand-in server, so the page then shows its error text.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GameProfileActivityTest {

    @Test
    public void showsTheGameThenTheUnservedProfileError() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AccountScreens.startCore(app);
        ToastUtil.setContext(app);
        ImageFileUtils.getInstance().init(ImageLoaderConfiguration.createDefault(app));
        AccountScreens.registerInApp("player@mail.test", "Player");

        Activity games = Robolectric.buildActivity(Activity.class).setup().get();
        // Started for result, so the intent is read with getNextStartedActivityForResult rather
        // than getNextStartedActivity.
        GameProfileActivity.startForResult(games, 1, 31L, true, "Castle Clash", "");
        GameProfileActivity screen = Robolectric.buildActivity(GameProfileActivity.class,
                shadowOf(games).getNextStartedActivityForResult().intent).setup().get();
        // The name is checked before any idling, so it must be set from the intent during setup.
        assertEquals("Castle Clash", ((TextView) screen.findViewById(R.id.game_name_txt)).getText().toString());
        View error = screen.findViewById(R.id.error_txt);
        // The error view shows only after the catalogue request has been answered, so the test
        // waits for it to become visible.
        AccountScreens.idleUntil(() -> error.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, error.getVisibility());
    }
}
