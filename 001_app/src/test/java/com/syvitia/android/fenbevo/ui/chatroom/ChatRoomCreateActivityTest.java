/*
 * Tests, under Robolectric, ChatRoomCreateActivity. The Create button stays disabled with only a
 * name typed. It is enabled once a game comes back from ChatRoomSelectGameActivity, which the
 * tests answer with a RESULT_OK intent carrying key_gameid and key_gamename. Pressing Create makes
 * the room at the server, finishes the screen and starts ChatActivity. The second test checks the
 * stored ChatRoomInfo rows to confirm that a password typed and then switched off leaves the room
 * without a password.
 */
package com.syvitia.android.fenbevo.ui.chatroom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.syvitia.android.fenbevo.ui.chat.ChatActivity;
import com.syvitia.android.fenbevo.ui.union.GroupScreens;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.ChatRoomInfo;

import app.chatroom.ChatRoomModule;
import app.resources.strings.CoreProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/**
 * The create-room screen as the chat room list opens it: Create waits for a game; with the game
 * the select-game screen hands back, the room is made at the server and its chat opens.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChatRoomCreateActivityTest {

    @Test
    public void aRoomIsCreatedForTheChosenGameAndOpens() {
        GroupScreens.startApp();
        GroupScreens.register("host@mail.test", "Host");
        ChatRoomCreateActivity screen = GroupScreens.open(ChatRoomCreateActivity.class,
                list -> ChatRoomCreateActivity.start(list, null));
        screen.et_chatroom_name.setText("Night raid");
        assertFalse(screen.btn_create.isEnabled());

        // The select-game screen is started for a result, so the test takes the request with
        // getNextStartedActivityForResult and answers it through receiveResult with the same
        // intent.
        screen.findViewById(R.id.tv_select_game).performClick();
        ShadowActivity.IntentForResult select = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(ChatRoomSelectGameActivity.class.getName(), select.intent.getComponent().getClassName());
        shadowOf(screen).receiveResult(select.intent, Activity.RESULT_OK,
                new Intent().putExtra("key_gameid", "4402").putExtra("key_gamename", "Dragon Quest"));
        // The chosen game's name replaces the label on tv_select_game, and the game id comes in as
        // the string extra 4402.
        assertEquals("Dragon Quest", ((TextView) screen.findViewById(R.id.tv_select_game)).getText().toString());
        assertTrue(screen.btn_create.isEnabled());

        screen.btn_create.performClick();
        // The screen finishes only after the create request is answered, so the test idles until
        // isFinishing turns true.
        GroupScreens.idleUntil(screen::isFinishing);
        assertTrue(screen.isFinishing());
        Intent chat = shadowOf(screen).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
    }

    @Test
    public void aPasswordSwitchedOffAgainLeavesTheRoomOpen() {
        GroupScreens.startApp();
        GroupScreens.register("host@mail.test", "Host");
        ChatRoomCreateActivity screen = GroupScreens.open(ChatRoomCreateActivity.class,
                list -> ChatRoomCreateActivity.start(list, null));
        screen.et_chatroom_name.setText("Open raid");
        screen.findViewById(R.id.tv_select_game).performClick();
        ShadowActivity.IntentForResult select = shadowOf(screen).getNextStartedActivityForResult();
        shadowOf(screen).receiveResult(select.intent, Activity.RESULT_OK,
                new Intent().putExtra("key_gameid", "4402").putExtra("key_gamename", "Dragon Quest"));
        // a password typed, then its switch turned off again
        screen.ll_input_password.getCheckBox().performClick();
        ((EditText) screen.findViewById(R.id.et_input_password)).setText("1234");
        // The second click on the checkbox turns the password off again, while the typed 1234
        // stays in its field.
        screen.ll_input_password.getCheckBox().performClick();

        screen.btn_create.performClick();
        GroupScreens.idleUntil(screen::isFinishing);

        // The room is looked up by name among all stored ChatRoomInfo rows. If several match, the
        // last one wins; if none matches, room stays null and the assertion below throws.
        ChatRoomInfo room = null;
        for (ChatRoomInfo r : ChatRoomModule.accessChatRoomInfoDao(CoreProvider.getInstance().getChatRoomManager()).loadAll()) {
            if ("Open raid".equals(r.getTGroupName())) {
                room = r;
            }
        }
        // A getINeedPassWord value of 0 is what the room must store once the password switch is
        // off.
        assertEquals(0, room.getINeedPassWord().intValue());
    }
}
