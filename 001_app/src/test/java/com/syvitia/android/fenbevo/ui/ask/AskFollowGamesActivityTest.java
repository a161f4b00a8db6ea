package com.syvitia.android.fenbevo.ui.ask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.CheckBox;
import android.widget.ListView;

import com.syvitia.android.fenbevo.ui.AccountScreens;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.util.image.ImageFileUtils;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.android.im.core.model.AskFocusOpItem;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Picking the game a question belongs to: the server's ask topics (the catalogue's games) are
 * listed with the user's follow flags, and the chosen one goes back to the question.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AskFollowGamesActivityTest {

    @Before
    public void startCore() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AccountScreens.startCore(app);
        // the avatar loader the app's start sets up (game icons in the rows)
        ImageFileUtils.getInstance().init(ImageLoaderConfiguration.createDefault(app));
        // the ask database outlives a test: each starts with no cached games
        CoreModuleHolder.getInstance().getAskManager().getTopicDao().deleteAll();
        AskQuestionActivityTest.register("topics" + System.nanoTime() + "@mail.test", "Topics");
    }

    @Test
    public void pickedGameGoesBackWithItsNameAndId() {
        Activity question = Robolectric.buildActivity(Activity.class).setup().get();
        AskFollowGamesActivity.startForResult(question, 9, false);
        ShadowActivity.IntentForResult started = shadowOf(question).getNextStartedActivityForResult();
        assertEquals(9, started.requestCode);
        AskFollowGamesActivity screen = Robolectric.buildActivity(AskFollowGamesActivity.class, started.intent).setup().get();
        ListView list = screen.findViewById(R.id.lv_game_list);
        AccountScreens.idleUntil(() -> list.getAdapter().getCount() == 4);

        assertEquals(4, list.getAdapter().getCount()); // the tip header and the catalogue's three games
        list.performItemClick(null, 1, 0);

        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        Intent result = shadowOf(screen).getResultIntent();
        assertEquals("Stone Keep", result.getStringExtra("game_name"));
        assertEquals(101L, result.getLongExtra("game_name_id", 0));
    }

    /** Editing the followed games: the select-all box follows the rows, and leaving with none followed is refused. */
    @Test
    public void unfollowingEveryGameIsRefusedOnLeaving() {
        // the user follows the three games, as the editor saves them (op 7, each item followed)
        List<AskFocusOpItem> follow = new ArrayList<>();
        for (long game : new long[]{101L, 102L, 103L}) {
            AskFocusOpItem item = new AskFocusOpItem();
            item.pcOpItem = String.valueOf(game);
            item.iOpType = 1;
            follow.add(item);
        }
        int[] code = {Integer.MIN_VALUE};
        CoreModuleHolder.getInstance().getAskManager().sendFocusOps(7, follow, AccountScreens.result(code));
        AccountScreens.idleUntil(() -> code[0] != Integer.MIN_VALUE);
        assertEquals(0, code[0]);

        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        AskFollowGamesActivity.start(home);
        Intent started = shadowOf(home).getNextStartedActivity();
        AskFollowGamesActivity screen = Robolectric.buildActivity(AskFollowGamesActivity.class, started).setup().get();
        ListView list = screen.findViewById(R.id.lv_game_list);
        CheckBox selectAll = list.findViewById(R.id.iv_select_all);
        AccountScreens.idleUntil(() -> list.getAdapter().getCount() == 4 && selectAll.isChecked());

        assertTrue(selectAll.isChecked());
        list.performItemClick(null, 1, 0);
        assertFalse(selectAll.isChecked());
        list.performItemClick(null, 2, 0);
        list.performItemClick(null, 3, 0);

        screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(screen.isFinishing());
    }
}
