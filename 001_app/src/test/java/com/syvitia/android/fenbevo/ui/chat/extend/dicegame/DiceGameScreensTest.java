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
import com.syvitia.android.im.core.constant.NetCmd;
import com.syvitia.android.im.core.model.MemberReq;
import com.syvitia.android.im.core.request.CreateChatRoomRequest;
import com.syvitia.android.im.core.response.CreateChatRoomResponse;
import com.syvitia.android.im.core.response.GetDiceGameProfileResponse;
import com.syvitia.im.core.api.ApiManager;
import com.syvitia.im.core.api.a.IdentityCallback;
import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.module.chat.ChatDiceGameModel;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.module.system.MingleConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The union chat's dice game, started as the chat's extension panel starts it (room id and the
 * room's points). In a union the player is in, the stand-in server opens a round; a bet costs the
 * points the catalogue's operators set (none), so after the rules notice the next play throws the
 * dice and the round holds the player's bet. In a room the player is not in, no round loads: the
 * member list shows its service error.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DiceGameScreensTest {

    private static DiceGameActivity startGame(long roomId, int roomPoint) {
        Activity chat = Robolectric.buildActivity(Activity.class).setup().get();
        DiceGameActivity.start(chat, roomId, roomPoint);
        Intent started = shadowOf(chat).getNextStartedActivity();
        return Robolectric.buildActivity(DiceGameActivity.class, started).setup().get();
    }

    private static void startAs(String nick) {
        ChatTestSupport.startCore();
        ChatTestSupport.register(nick);
    }

    /** A union the logged-in player creates at the stand-in server, as the create screen sends it. */
    private static long createUnion(String name) {
        CreateChatRoomRequest request = new CreateChatRoomRequest();
        request.tChatRoomName.pcBuff = name;
        request.ptMemberList = new MemberReq[0];
        long[] id = {0};
        ApiManager.getInstance().sendRequest(NetCmd.MM_CreateChatRoom, request,
                new IdentityCallback<CreateChatRoomResponse>(new ResultCallback<CreateChatRoomResponse>(null) {
                    @Override
                    public void onResult(int errCode, CreateChatRoomResponse response) {
                        id[0] = errCode == 0 ? response.iChatRoomId : -1;
                    }
                }));
        ChatTestSupport.runUntil(() -> id[0] != 0);
        assertTrue(id[0] > 0);
        return id[0];
    }

    /** How many bets the union's open round holds, as the game's profile gives them. */
    private static long bets(long roomId) {
        long[] count = {-1};
        ChatDiceGameModel.getDiceGameProfile(roomId, null, 0, new ResultCallback<GetDiceGameProfileResponse>(null) {
            @Override
            public void onResult(int errCode, GetDiceGameProfileResponse profile) {
                count[0] = errCode == 0 ? profile.iMemberCount : -2;
            }
        });
        ChatTestSupport.runUntil(() -> count[0] != -1);
        return count[0];
    }

    @Test
    public void theFirstPlayShowsTheRulesAndTheNextThrowsTheDice() {
        startAs("Roller");
        long union = createUnion("Dice night");
        DiceGameActivity game = startGame(union, 300);
        TextView players = game.findViewById(R.id.tv_use_count);
        ChatTestSupport.runUntil(() -> "0".equals(players.getText().toString()));
        assertEquals("0", players.getText().toString());

        game.findViewById(R.id.btn_start_play).performClick();

        Dialog rules = ShadowDialog.getLatestDialog();
        assertTrue(rules.isShowing());
        assertEquals(game.getString(R.string.groupchat_dice_txt_playtips),
                ((TextView) rules.findViewById(R.id.tv_message)).getText().toString());
        assertFalse(MingleConfig.getInstance().getBoolean("DICEGAME_FIRST_PLAY", true));

        rules.findViewById(R.id.dialog_btn_ok).performClick();
        // a bet costs no points here, so no shortage is told
        assertTrue(ShadowDialog.getLatestDialog() == rules);

        game.findViewById(R.id.btn_start_play).performClick();
        ChatTestSupport.runUntil(() -> bets(union) == 1);
        assertEquals(1, bets(union));
    }

    @Test
    public void aTapOnTheNetworkErrorLoadsTheRoundAgain() {
        startAs("Retrier");
        long union = createUnion("Dice retry");
        DiceGameActivity game = startGame(union, 300);
        TextView players = game.findViewById(R.id.tv_use_count);
        ChatTestSupport.runUntil(() -> "0".equals(players.getText().toString()));
        // a load that failed, as the presenter reports it
        game.showError(-1);
        View error = game.findViewById(R.id.view_empty);
        assertEquals(View.VISIBLE, error.getVisibility());
        players.setText("");

        error.performClick();

        ChatTestSupport.runUntil(() -> "0".equals(players.getText().toString()));
        assertEquals("0", players.getText().toString());
        assertEquals(View.GONE, error.getVisibility());
    }

    @Test
    public void inARoomThePlayerIsNotInTheMemberListShowsTheServiceError() {
        startAs("Stranger");
        DiceGameActivity game = startGame(4343L, 0);
        ChatTestSupport.runUntil(() -> game.findViewById(R.id.view_empty).getVisibility() == View.VISIBLE);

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
