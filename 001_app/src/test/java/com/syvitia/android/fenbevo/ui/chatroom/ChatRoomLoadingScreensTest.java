/*
 * Tests, under Robolectric, the two screens that join a room before opening its chat:
 * ChatRoomLoadingActivity for an open room and ChatRoomLoadingDialog for a room with a password.
 * In each test the host creates the room, and a guest is then registered so that someone not yet
 * in the room makes the join. The screen is opened through its static starter and polled until a
 * started activity is queued, which must be ChatActivity.
 */
package com.syvitia.android.fenbevo.ui.chatroom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.syvitia.android.fenbevo.ui.chat.ChatActivity;
import com.syvitia.android.fenbevo.ui.union.GroupScreens;
import com.syvitia.android.pelvobex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The two room loading screens the room launcher opens for a room the user is not in yet: the
 * full loading screen joins an open room, the loading dialog asks for a locked room's password;
 * either opens the room's chat once joined.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChatRoomLoadingScreensTest {

    @Test
    public void theLoadingScreenJoinsAnOpenRoom() {
        GroupScreens.startApp();
        GroupScreens.register("host@mail.test", "Host");
        long roomId = ChatRoomActUserListActivityTest.createRoom("Raid night");
        // The guest, registered after the room is made, is the user the loading screen joins into
        // the room.
        GroupScreens.register("guest@mail.test", "Guest");

        ChatRoomLoadingActivity screen = GroupScreens.open(ChatRoomLoadingActivity.class,
                launcher -> ChatRoomLoadingActivity.startLoading(launcher, roomId, 0L, true, "Raid night"));
        // peekNextStartedActivity leaves the intent queued, so the poll does not consume the
        // intent read on the next line.
        GroupScreens.idleUntil(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent chat = shadowOf(screen).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
    }

    @Test
    public void theLoadingDialogJoinsALockedRoomWithItsPassword() {
        GroupScreens.startApp();
        GroupScreens.register("host@mail.test", "Host");
        // Passing 1234 to createRoom makes a locked room, and the same text is later typed into
        // the dialog.
        long roomId = ChatRoomActUserListActivityTest.createRoom(7L, "Vault", "1234");
        GroupScreens.register("guest@mail.test", "Guest");

        ChatRoomLoadingDialog screen = GroupScreens.open(ChatRoomLoadingDialog.class,
                launcher -> ChatRoomLoadingDialog.startDialog(launcher, roomId, 1L, false, null));
        // The password prompt is the latest dialog shown once the loading dialog screen is opened.
        Dialog password = ShadowDialog.getLatestDialog();
        assertTrue(password.isShowing());
        ((EditText) password.findViewById(R.id.et_input_password)).setText("1234");
        // OK sends the join with the typed password, and the chat starts only after that join
        // succeeds.
        password.findViewById(R.id.dialog_btn_ok).performClick();
        GroupScreens.idleUntil(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent chat = shadowOf(screen).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
    }
}
