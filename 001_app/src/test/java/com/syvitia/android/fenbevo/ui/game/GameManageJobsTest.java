package com.syvitia.android.fenbevo.ui.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.pelvobex.appres.view.CommonFollowButton;
import com.syvitia.android.fenbevo.ui.AccountScreens;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.app.framework.util.image.ImageFileUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The game community's manager screens as the game discussion opens them: the managers page
 * with its header, the mod functions it leads a mod to, and the admin entries they lead to.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GameManageJobsTest {

    private Application app;

    @Before
    public void startCore() throws Exception {
        app = RuntimeEnvironment.getApplication();
        AccountScreens.startCore(app);
        ToastUtil.setContext(app);
        ImageFileUtils.getInstance().init(ImageLoaderConfiguration.createDefault(app));
        AccountScreens.registerInApp("mod" + System.nanoTime() + "@mail.test", "Mod");
    }

    @Test
    public void managersPageShowsTheGame() {
        Activity discussion = Robolectric.buildActivity(Activity.class).setup().get();
        GameManageActivity.start(discussion, "Castle Clash", "", 31L, 120L, 45L, 32L + 64L, 1L);
        GameManageActivity screen = Robolectric.buildActivity(GameManageActivity.class,
                shadowOf(discussion).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Castle Clash", screen.gameNameText.getText().toString());
        assertEquals(app.getString(R.string.profile_txt_posts) + " 120     " + app.getString(R.string.profile_btn_follow) + " 45",
                screen.statsText.getText().toString());
        // the entry waits for the community's manager list; a manager (identity 32 and up) then gets the mod functions
        AccountScreens.idleUntil("the mod functions entry", () -> screen.applyGamemasterText.getVisibility() == View.VISIBLE);
        assertEquals(app.getString(R.string.gamepage_txt_mod), screen.applyGamemasterText.getText().toString());
    }

    /**
     * A listed admin followed from the managers page: the button plays its animation and hides,
     * and the page opened again (the list read back from the server) shows the admin followed.
     */
    @Test
    public void followingAListedAdminIsStoredAndShown() {
        GameManageActivity screen = openManagers(101L);
        AccountScreens.idleUntil("the managers list", () -> screen.memberAdapter.getItemCount() > 0);
        RecyclerView list = screen.recyclerView;
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        // the page's header comes first
        CommonFollowButton follow = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_follow);
        // shown in the row, with room of its own
        assertTrue(follow.isShown() && follow.getHeight() > 0);

        follow.performClick();
        assertTrue(follow.isAnimating());
        AccountScreens.idleUntil(() -> follow.getVisibility() == View.GONE);
        assertEquals(View.GONE, follow.getVisibility());

        GameManageActivity again = openManagers(101L);
        AccountScreens.idleUntil("the managers list read back", () -> again.memberAdapter.getItemCount() > 0);
        assertEquals("keep-warden", again.memberAdapter.getItems().get(0).userName);
        assertTrue(again.memberAdapter.getItems().get(0).isFollow);
    }

    /** The managers page of the game as the game discussion opens it. */
    private static GameManageActivity openManagers(long gameId) {
        Activity discussion = Robolectric.buildActivity(Activity.class).setup().get();
        GameManageActivity.start(discussion, "Stone Keep", "", gameId, 0L, 0L, 0L, 1L);
        return Robolectric.buildActivity(GameManageActivity.class,
                shadowOf(discussion).getNextStartedActivity()).setup().get();
    }

    @Test
    public void modFunctionsLeadToTheBlackListAndAdminEntries() {
        Activity managers = Robolectric.buildActivity(Activity.class).setup().get();
        GameManagerFunctionActivity.start(managers, 31L, 32L + 64L);
        Intent functions = shadowOf(managers).getNextStartedActivity();
        GameManagerFunctionActivity mod = Robolectric.buildActivity(GameManagerFunctionActivity.class, functions).setup().get();
        assertEquals(View.VISIBLE, mod.findViewById(R.id.rl_administrator_application).getVisibility());
        mod.findViewById(R.id.rl_black_list).performClick();
        Intent black = shadowOf(mod).getNextStartedActivity();
        assertEquals(GameManageBlackActivity.class.getName(), black.getComponent().getClassName());
        assertEquals(31L, black.getLongExtra("extra_game_id", 0));
        mod.findViewById(R.id.rl_administrator_application).performClick();
        assertEquals(GameManageAdminActivity.class.getName(), shadowOf(mod).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * The admin, application and black lists as the mod functions open them: each asks the
     * community server for its list behind a waiting dialog, which the answer ends: the admins
     * (none for this game), and an error for the applications and the black list, which only the
     * game's admins may see.
     */
    @Test
    public void adminApplyAndBlackListsEndTheirWaiting() throws Exception {
        Activity mod = Robolectric.buildActivity(Activity.class).setup().get();
        GameManageAdminActivity.start(mod, 31L);
        GameManageApplyActivity.start(mod, 31L);
        GameManageBlackActivity.start(mod, 31L, 32L + 64L);
        // the last started comes first
        Class<?>[] screens = {GameManageBlackActivity.class, GameManageApplyActivity.class, GameManageAdminActivity.class};
        for (Class<?> type : screens) {
            Intent started = shadowOf(mod).getNextStartedActivity();
            assertEquals(type.getName(), started.getComponent().getClassName());
            ShadowDialog.reset();
            @SuppressWarnings("unchecked")
            Activity screen = Robolectric.buildActivity((Class<Activity>) type, started).setup().get();
            Dialog waiting = ShadowDialog.getLatestDialog();
            assertNotNull(type.getSimpleName(), waiting);
            AccountScreens.idleUntil(() -> !waiting.isShowing());
            assertFalse(type.getSimpleName(), waiting.isShowing());
            assertFalse(screen.isFinishing());
        }
    }
}
