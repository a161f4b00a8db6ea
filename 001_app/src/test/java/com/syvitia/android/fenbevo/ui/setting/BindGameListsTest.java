/*
 * Exercises the game-binding screens in a Robolectric app, with a signed-in account started before
 * each test. Screens are opened through their static start methods via startedBy, and the tests
 * build each screen from the intent it returns. Rows are read through the list adapters' getView,
 * or after a manual measure and layout. Seeded GameInfo rows share item id 6, which the skip list
 * is expected to fold into one row. Binding results are read back through
 * BindGamePresenter.getBindGameInfos. Between steps the tests wait with idle or idleUntil for work
 * that does not finish within the test's own call.
 */
package com.syvitia.android.fenbevo.ui.setting;

import static com.syvitia.android.fenbevo.ui.AccountScreens.idle;
import static com.syvitia.android.fenbevo.ui.AccountScreens.idleUntil;
import static com.syvitia.android.fenbevo.ui.AccountScreens.startedBy;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.syvitia.android.authlib.AuthResult;
import com.syvitia.android.fenbevo.ui.AccountScreens;
import com.syvitia.android.fenbevo.ui.setting.presenter.BindGamePresenter;
import com.syvitia.android.fenbevo.ui.main.MainActivity;
import com.syvitia.android.im.core.model.BindGameInfoItem;
import com.syvitia.android.im.jni.JavaCallC;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.ExtendedModuleAccessor;
import com.syvitia.im.core.dao.model.GameInfo;
import com.syvitia.im.core.module.system.MingleConfig;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The game-binding lists: the prompt after a login that bound games on the web, the list of games
 * to bind that a sign-up offers (games of one item folded into one row) and the item's own list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BindGameListsTest {

    private Application app;
    private ExtendedModuleAccessor core;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The core module accessor returned by the account start-up is kept for the tests that
        // read the user name.
        core = AccountScreens.startWithAccount();
    }

    /**
     * Every game gets item id 6, the package com.example.lords plus its id, a store URL for that
     * package and an auth URI of the form lords plus id plus ://auth.
     */
    private static GameInfo game(String id, String name) {
        GameInfo g = new GameInfo();
        g.setGameId(id);
        g.setGameName(name);
        g.setGameItemId("6");
        g.setGamePkg("com.example.lords" + id);
        g.setGameDownloadUrl("market://details?id=com.example.lords" + id);
        g.setGamePro("lords" + id + "://auth");
        g.setSubGameId("");
        g.setGameLan("en");
        return g;
    }

    @Test
    public void webBoundGamesArePromptedOnceAndLeadToTheMainScreen() {
        BindGameInfoItem item = new BindGameInfoItem();
        item.tGameName.pcBuff = "Lords Realm";
        item.tRoleName.pcBuff = "Knight";
        item.tGameIcon.pcBuff = "";
        // The prompt is given one web-bound item whose icon is an empty string.
        Intent intent = startedBy(c -> H5GameBindPromptActivity.start(c, new BindGameInfoItem[]{item}));
        Activity screen = Robolectric.buildActivity(H5GameBindPromptActivity.class, intent).setup().get();
        RecyclerView list = screen.findViewById(R.id.recycle_view);
        // The RecyclerView has no parent to lay it out, so it is measured and laid out by hand at
        // 1000 by 1000 before the first row's view is fetched.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        View row = list.getLayoutManager().findViewByPosition(0);
        assertEquals("Lords Realm", ((TextView) row.findViewById(R.id.tv_gamename)).getText().toString());
        assertEquals("Knight", ((TextView) row.findViewById(R.id.tv_nickname)).getText().toString());
        // Opening the prompt must already store that it was shown, keyed by the account's user
        // name, before any button is pressed.
        assertTrue(MingleConfig.getInstance().getBoolean("h5_bindgame_prompt_" + core.getAccountModule().getUserName(), false));

        screen.findViewById(R.id.tv_ok).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void anItemsGamesFoldIntoOneRowThatOpensTheItemsListWhereAGameIsDownloaded() {
        CoreModuleHolder.getInstance().getSystemModule().sysDaoSession.getGameInfoDao().insertOrReplaceInTx(
                game("61", "Lords Realm"), game("62", "Lords Realm Asia"));
        // The skip list is opened with the flags true and false passed to start.
        Intent intent = startedBy(c -> SkipBindGamesActivity.start(c, true, false));
        Activity skip = Robolectric.buildActivity(SkipBindGamesActivity.class, intent).setup().get();
        ListView list = skip.findViewById(R.id.lv_list);
        // the item's two games fold into one row, beside the stand-in catalogue's three one-game items
        assertEquals(4, list.getAdapter().getCount());
        View row = null;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // getView is called for every position with no recycled view; exactly one row should
            // show the iv_bing_all marker, and assertNull catches a second one.
            View each = list.getAdapter().getView(i, null, list);
            if (each.findViewById(R.id.iv_bing_all).getVisibility() == View.VISIBLE) {
                assertNull(row);
                row = each;
            }
        }
        // If no row showed the marker, row is still null here and the click throws.
        row.findViewById(R.id.rl_block).performClick();
        Intent all = shadowOf(skip).getNextStartedActivity();
        assertEquals(ShowAllBindGamesActivity.class.getName(), all.getComponent().getClassName());

        Activity item = Robolectric.buildActivity(ShowAllBindGamesActivity.class, all).setup().get();
        ListView games = item.findViewById(R.id.lv_list);
        // The item's own list must hold both seeded games, 61 and 62.
        assertEquals(2, games.getAdapter().getCount());
        View first = games.getAdapter().getView(0, null, games);
        first.findViewById(R.id.iv_download).performClick();
        // Download asks first; the store intent appears only after OK and an idle.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_btn_ok).performClick();
        idle();
        Intent store = shadowOf(item).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // startsWith on lords6 accepts either game's URL, since both com.example.lords61 and
        // com.example.lords62 begin with com.example.lords6.
        assertTrue(store.getDataString().startsWith("market://details?id=com.example.lords6"));
    }

    @Test
    public void anInstalledGameIsBoundWithTheAccountItsSignInReturns() {
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.example.lords61";
        // Installing lords61 is expected to put game 61 at position 0 of the auto-bind list.
        shadowOf(app.getPackageManager()).installPackage(installed);
        CoreModuleHolder.getInstance().getSystemModule().sysDaoSession.getGameInfoDao().insertOrReplaceInTx(game("61", "Lords Realm"));
        Intent intent = startedBy(c -> AutoBindGamesActivity.start(c));
        Activity screen = Robolectric.buildActivity(AutoBindGamesActivity.class, intent).setup().get();
        ListView list = screen.findViewById(R.id.lv_list);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Lords Realm", ((TextView) row.findViewById(R.id.tv_gamename)).getText().toString());
        row.findViewById(R.id.btn_bing).performClick();
        // Bind must open the game's own auth URI as the intent's data.
        assertEquals("lords61://auth", shadowOf(screen).getNextStartedActivity().getDataString());

        // The game's sign-in answer arrives as an AuthResult on the default EventBus; errorCode 0
        // and gameId 61 tie it to the game just bound.
        AuthResult signedIn = new AuthResult();
        signedIn.errorCode = 0;
        signedIn.userAccountId = "lord-77";
        signedIn.token = "token";
        signedIn.gameId = "61";
        EventBus.getDefault().post(signedIn);
        // The bind is stored after the post returns, so the test polls until exactly one bound
        // game is listed.
        idleUntil(() -> BindGamePresenter.getBindGameInfos(BindGamePresenter.getGameInfoBean()).size() == 1);
        assertEquals("lord-77", BindGamePresenter.getBindGameInfos(BindGamePresenter.getGameInfoBean()).get(0).getGameUserId());
    }

    @Test
    public void theBoundGamesAreListedWithTheirGameAccounts() {
        // Binds through a presenter built with null, so this test starts with game 61 already
        // bound to lord-77 before any screen exists.
        new BindGamePresenter(null).bindGame("61", "lord-77", "token", 0, "Lords Realm", "", "", "61");
        idleUntil(() -> BindGamePresenter.getBindGameInfos(BindGamePresenter.getGameInfoBean()).size() == 1);
        Intent intent = startedBy(c -> ManualBindGamesActivity.start(c));
        Activity screen = Robolectric.buildActivity(ManualBindGamesActivity.class, intent).setup().get();
        ListView list = screen.findViewById(R.id.lv_list);
        // With one bound game, the list must be visible and its first row must show the game name
        // and the game account.
        assertEquals(View.VISIBLE, list.getVisibility());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Lords Realm", ((TextView) row.findViewById(R.id.tv_gamename)).getText().toString());
        assertEquals("lord-77", ((TextView) row.findViewById(R.id.tv_gameuserid)).getText().toString());
        // Show more must lead to the skip list of games still to bind.
        screen.findViewById(R.id.tv_showmore).performClick();
        assertEquals(SkipBindGamesActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        // the title bar's menu leads to removing a bound game
        screen.findViewById(R.id.title_bar_right_btn).performClick();
        ((View) ShadowDialog.getLatestDialog().findViewById(R.id.tv_menu).getParent()).performClick();
        // The menu entry is clicked through the parent of its tv_menu text, and it must open the
        // remove screen.
        assertEquals(RemoveBindGamesActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aFailedFirstLoadOfTheBoundGamesIsToldWithAToast() {
        // the session is gone at the server, so the list's first load fails
        JavaCallC.logout(true);
        // After the logout the list is opened as usual, and its first load is expected to fail.
        Intent intent = startedBy(c -> ManualBindGamesActivity.start(c));
        Activity screen = Robolectric.buildActivity(ManualBindGamesActivity.class, intent).setup().get();
        // The toast is the only signal awaited; the screen must stay open after the failure.
        idleUntil(() -> ShadowToast.getLatestToast() != null);
        assertNotNull(ShadowToast.getLatestToast());
        assertFalse(screen.isFinishing());
    }
}
