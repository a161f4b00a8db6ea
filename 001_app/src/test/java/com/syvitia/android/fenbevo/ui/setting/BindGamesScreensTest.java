/*
 * Drives three game-binding screens under Robolectric from one shared setup. setUp starts the core
 * module, the skin manager and both image loaders, signs up a fresh account and binds one game, so
 * each test begins with exactly one entry in the bind table. Each test builds an activity, clicks
 * its views, and lets queued and background work run through idle before it checks what the screen
 * finished, started or left in the bind table. The count checks read that table through
 * BindGamePresenter's static accessors, so they depend on setUp having bound exactly one game.
 */
package com.syvitia.android.fenbevo.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.syvitia.android.fenbevo.ui.AccountScreens;
import com.syvitia.android.fenbevo.ui.setting.presenter.BindGamePresenter;
import com.syvitia.android.pelvobex.R;
import com.syvitia.d.skin.resource.SkinManager;
import com.syvitia.app.framework.util.image.ImageFileUtils;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.ExtendedModuleAccessor;
import com.syvitia.im.core.module.system.MingleConfig;
import com.syvitia.im.core.module.system.SystemModule;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;

/**
 * The game-binding screens: after a bind the theme prompt offers the game's skin, the remove list
 * shows the bound game and sends a restricted account to the password check, and the password
 * check unbinds the game at the stand-in server and in the local bind table.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BindGamesScreensTest {

    /**
     * The application Robolectric provides for the current test, kept so the tests can build
     * intents against it.
     */
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Makes the directories along the database path before the core module is initialized and
        // then started.
        new File(SystemModule.getDbFilePath(app)).mkdirs();
        ExtendedModuleAccessor core = CoreModuleHolder.getInstance();
        core.init(app);
        core.start();
        SkinManager.getInstance().init(app);
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(app));
        ImageFileUtils.getInstance().init(ImageLoaderConfiguration.createDefault(app));
        // The nanoTime-based address gives each run a newly registered account; the password check
        // test treats "secret12" as this account's password.
        AccountScreens.register(core, System.nanoTime() + "@mail.example", "Name");
        // bound as the bind screens bind a game once its sign-in answers
        new BindGamePresenter(null).bindGame("6", "lord-77", "token", 0, "Lords Realm", "", "", "6");
        // The bind completes only after queued work has run, so idle must come before the count is
        // checked.
        idle();
        // Confirms every test's starting point: one bound game, the one with id "6" and account
        // "lord-77" that the remove tests look for.
        assertEquals(1, BindGamePresenter.getBindGameInfos(BindGamePresenter.getGameInfoBean()).size());
    }

    @Test
    public void themePromptSwitchesToTheBoundGamesSkinOnce() {
        // The GAME_ITEM_ID extra "6" matches the game bound in setUp.
        Activity screen = Robolectric.buildActivity(BindGameOkChanagethemeActivity.class,
                new Intent(app, BindGameOkChanagethemeActivity.class).putExtra(BindGameOkChanagethemeActivity.GAME_ITEM_ID, "6")).setup().get();
        assertFalse(screen.isFinishing());
        // The prompt is a dialog, reached as Robolectric's latest dialog, and its ok button
        // confirms the skin switch.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_btn_ok).performClick();
        idle();
        assertTrue(screen.isFinishing());
        // The "bind_game_changetheme" flag is read with a default of false, so it passes only if
        // confirming stored true.
        assertTrue(MingleConfig.getInstance().getBoolean("bind_game_changetheme", false));
    }

    @Test
    public void removeListSendsTheBoundGameToThePasswordCheck() {
        Activity screen = Robolectric.buildActivity(RemoveBindGamesActivity.class).setup().get();
        ListView list = (ListView) screen.findViewById(R.id.lv_list);
        assertEquals(View.VISIBLE, list.getVisibility());
        // Row 0 is built straight from the adapter because the list is never laid out; with one
        // bound game it is the only row.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Lords Realm", ((TextView) row.findViewById(R.id.tv_gamename)).getText().toString());
        // Clicking the row's unbind icon must start the password check rather than unbind at once.
        row.findViewById(R.id.iv_bing).performClick();
        // getNextStartedActivity returns the intent the screen tried to start, without starting
        // it.
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(RemoveBindGamesVerifyActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("6", next.getStringExtra("game_id_key"));
        assertEquals("lord-77", next.getStringExtra("account_id_key"));
    }

    @Test
    public void passwordCheckUnbindsTheGameOnlyWithTheAccountsPassword() {
        // The extras mirror what the remove list sends, with an empty sub-game id.
        Intent intent = new Intent(app, RemoveBindGamesVerifyActivity.class).putExtra("game_id_key", "6")
                .putExtra("account_id_key", "lord-77").putExtra("game_name_key", "Lords Realm").putExtra("sub_game_id_key", "");
        Activity screen = Robolectric.buildActivity(RemoveBindGamesVerifyActivity.class, intent).setup().get();
        View remove = screen.findViewById(R.id.btn_removebing);
        // With the password field still empty, the remove button starts out disabled.
        assertFalse(remove.isEnabled());
        ((EditText) screen.findViewById(R.id.et_pwd)).setText("wrong12");
        // A wrong password must leave both the screen and the bind table unchanged.
        remove.performClick();
        idle();
        assertFalse(screen.isFinishing());
        assertEquals(1, BindGamePresenter.getBindGameInfos(BindGamePresenter.getGameInfoBean()).size());

        ((EditText) screen.findViewById(R.id.et_pwd)).setText("secret12");
        // The same button, now with the account's password, must finish the screen and empty the
        // bind table.
        remove.performClick();
        idle();
        assertTrue(screen.isFinishing());
        assertEquals(0, BindGamePresenter.getBindGameInfos(BindGamePresenter.getGameInfoBean()).size());
    }

    /**
     * Runs 20 rounds, each moving main-looper time on by 300 ms and then sleeping 50 ms of real
     * time. That is 6 s of looper time in about 1 s of wall time, so replies posted from other
     * threads reach the main looper and run.
     */
    private static void idle() {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // Restores the interrupt flag; later sleeps then throw at once, so the remaining
                // rounds only advance the looper.
                Thread.currentThread().interrupt();
            }
        }
    }
}
