package com.syvitia.android.fenbevo.ui.chat.extend.dicegame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.syvitia.android.fenbevo.ui.chat.ChatTestSupport;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.module.system.MingleConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The group chat's dice game, started as the chat's extension panel starts it (room id and the
 * room's points). The stand-in server keeps no dice games, so a round's profile and bets come back
 * as a server error: the game screen shows its network error view, and the member list its service
 * error. What the screen decides on its own runs: the first tap on play shows the rules notice and
 * remembers it was shown; with no round loaded the user cannot afford a bet and is told so.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DiceGameScreensTest {

    private static DiceGameActivity startGame(long roomId, int roomPoint) {
        ChatTestSupport.startCore();
        ChatTestSupport.register("Roller");
        Activity chat = Robolectric.buildActivity(Activity.class).setup().get();
        DiceGameActivity.start(chat, roomId, roomPoint);
        Intent started = shadowOf(chat).getNextStartedActivity();
        DiceGameActivity game = Robolectric.buildActivity(DiceGameActivity.class, started).setup().get();
        ChatTestSupport.runUntil(() -> game.findViewById(R.id.view_empty).getVisibility() == View.VISIBLE);
        return game;
    }

    @Test
    public void theFirstPlayShowsTheRulesAndThenThatPointsAreShort() {
        DiceGameActivity game = startGame(4242L, 300);
        assertEquals("300", ((TextView) game.findViewById(R.id.tv_jackpot_point)).getText().toString());
        assertEquals(View.VISIBLE, game.findViewById(R.id.view_empty).getVisibility());

        game.findViewById(R.id.btn_start_play).performClick();

        Dialog rules = ShadowDialog.getLatestDialog();
        assertTrue(rules.isShowing());
        assertEquals(game.getString(R.string.groupchat_dice_txt_playtips),
                ((TextView) rules.findViewById(R.id.tv_message)).getText().toString());
        assertFalse(MingleConfig.getInstance().getBoolean("DICEGAME_FIRST_PLAY", true));

        rules.findViewById(R.id.dialog_btn_ok).performClick();

        Dialog noPoints = ShadowDialog.getLatestDialog();
        assertTrue(noPoints != rules && noPoints.isShowing());
        assertEquals(game.getString(R.string.groupchat_dice_txt_nopoints_tips),
                ((TextView) noPoints.findViewById(R.id.tv_message)).getText().toString());
    }

    @Test
    public void theBottomBarOpensTheRoomsMemberList() {
        DiceGameActivity game = startGame(4343L, 0);

        game.findViewById(R.id.ll_bottom).performClick();

        Intent started = shadowOf(game).getNextStartedActivity();
        assertEquals(4343L, started.getLongExtra("extrs_dicegame_roomid", 0));
        assertFalse(started.getBooleanExtra("extrs_dicegame_islottery", true));
        DiceGameMemberActivity members = Robolectric.buildActivity(DiceGameMemberActivity.class, started).setup().get();
        View empty = members.findViewById(R.id.view_empty);
        ChatTestSupport.runUntil(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(members.getString(R.string.common_txt_serviceerror),
                ((TextView) empty.findViewById(R.id.tv_no_data)).getText().toString());
    }
}
