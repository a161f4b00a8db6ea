/*
 * Opens the nickname screen for a freshly registered guest in a room the host created, types a
 * nickname and presses join. It then checks that the screen finishes, that the account module
 * reports the new nickname, and that the next started activity is the room's chat.
 */
package com.syvitia.android.fenbevo.ui.chatroom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.syvitia.android.fenbevo.ui.chat.ChatActivity;
import com.syvitia.android.fenbevo.ui.union.GroupScreens;
import com.syvitia.android.pelvobex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.resources.strings.CoreProvider;

/**
 * The nickname prompt that the room launcher opens for a user without a nickname: the name given
 * is saved on the account, the room is joined and its chat opens.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EditNickNameActivityTest {

    @Test
    public void theNameIsSavedAndTheRoomJoined() {
        GroupScreens.startApp();
        GroupScreens.register("host@mail.test", "Host");
        long roomId = ChatRoomActUserListActivityTest.createRoom("Raid night");
        GroupScreens.register("guest@mail.test", "Guest");

        EditNickNameActivity screen = GroupScreens.open(EditNickNameActivity.class,
                launcher -> EditNickNameActivity.start(launcher, roomId, 0L));
        screen.nickNameEdit.setText("Rover");
        screen.findViewById(R.id.tv_join).performClick();
        // Saving the name and joining complete asynchronously, and finishing is the screen's last
        // step, so it serves as the wait condition.
        GroupScreens.idleUntil(screen::isFinishing);

        assertTrue(screen.isFinishing());
        // The nickname is read back from the account module, not from the screen, so this shows it
        // was stored on the account.
        assertEquals("Rover", CoreProvider.getInstance().getAccountModule().getNickName());
        // The chat is started from this screen, so its intent is read from this activity's shadow.
        Intent chat = shadowOf(screen).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
    }
}
