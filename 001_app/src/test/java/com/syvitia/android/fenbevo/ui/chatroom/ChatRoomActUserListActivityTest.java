package com.syvitia.android.fenbevo.ui.chatroom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;

import com.syvitia.android.fenbevo.ui.chat.presenter.impl.ChatRoomCreatePresenterImpl;
import com.syvitia.android.fenbevo.ui.union.GroupScreens;
import com.syvitia.android.im.core.response.CreateBigRoomResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.chatroom.listener2.ChatRoomUserListActionListener;

/**
 * A chat room's active members as the room's settings open them: the room's owner is listed, and
 * the menu's copy puts the list, owner first, on the clipboard.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChatRoomActUserListActivityTest {

    @Test
    public void theMembersAreListedAndCopied() {
        Application app = GroupScreens.startApp();
        GroupScreens.register("host@mail.test", "Host");
        long roomId = createRoom("Raid night");

        ChatRoomActUserListActivity screen = GroupScreens.open(ChatRoomActUserListActivity.class,
                room -> ChatRoomActUserListActivity.start(room, roomId));
        GroupScreens.idleUntil(() -> screen.memberAdapter.getItemCount() == 1);
        assertEquals("Host", screen.memberAdapter.getMembers().get(0).tNickName.pcBuff);

        // the title bar menu's "copy" entry, as its popup reports a pick
        new ChatRoomUserListActionListener(screen).onOptionLongClick(1, null);
        String copied = ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip()
                .getItemAt(0).getText().toString();
        assertTrue(copied, copied.contains("Host"));
    }

    @Test
    public void copyingAnEmptyListTakesTheWaitingDialogDown() {
        GroupScreens.startApp();
        GroupScreens.register("host@mail.test", "Host");

        // a room the server no longer knows, so the list stays empty
        ChatRoomActUserListActivity screen = GroupScreens.open(ChatRoomActUserListActivity.class,
                room -> ChatRoomActUserListActivity.start(room, 404L));
        new ChatRoomUserListActionListener(screen).onOptionLongClick(1, null);
        assertFalse(screen.progressDialog.isShowing());
    }

    static long createRoom(String name) {
        return createRoom(7L, name);
    }

    /** Creates a room for the game as the create-room screen does. */
    static long createRoom(long gameId, String name) {
        return createRoom(gameId, name, "");
    }

    static long createRoom(long gameId, String name, String password) {
        CreateBigRoomResp[] created = new CreateBigRoomResp[1];
        new ChatRoomCreatePresenterImpl((errCode, resp) -> created[0] = (CreateBigRoomResp) resp)
                .createRoom(gameId, name, password, true, 1003L);
        GroupScreens.idleUntil(() -> created[0] != null);
        return created[0].tBigRoomItem.iGroupId;
    }
}
