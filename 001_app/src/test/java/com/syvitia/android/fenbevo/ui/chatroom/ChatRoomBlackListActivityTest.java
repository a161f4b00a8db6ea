/*
 * Tests, under Robolectric, a chat room's black list. The host creates a room, and a guest
 * registers and joins. The host then logs back in and blocks the guest through the big room
 * module, after which ChatRoomBlackListActivity is opened for the room. Its fragment's adapter
 * must list the guest, and confirming the unblock dialog must empty it. The search view must start
 * ChatRoomSearchBlackMembersActivity with the same room id under EXTRAL_ROOM_ID.
 */
package com.syvitia.android.fenbevo.ui.chatroom;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.syvitia.android.fenbevo.ui.union.GroupScreens;
import com.syvitia.android.im.core.response.BigRoomMemberOptResp;
import com.syvitia.android.pelvobex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import app.listener.CacheHolder;
import app.resources.strings.CoreProvider;

/**
 * A chat room's black list as the room's settings open it for the owner: a blocked member is
 * listed; unblocking takes the member off the list at the server; search opens for the same room.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChatRoomBlackListActivityTest {

    @Test
    public void aBlockedMemberIsListedAndUnblocked() {
        GroupScreens.startApp();
        String host = GroupScreens.register("host@mail.test", "Host");
        long roomId = ChatRoomActUserListActivityTest.createRoom("Raid night");
        String guest = GroupScreens.register("guest@mail.test", "Guest");
        // The guest joins while signed in after registering, and login(host) then switches back so
        // the block below is sent by the owner.
        GroupScreens.joinRoom(roomId, null);
        GroupScreens.login(host);
        // the member list's block (op 5)
        Integer[] blocked = new Integer[1];
        // The one-element Integer array lets the anonymous callback hand its error code out. It
        // stays null until the reply arrives, so idleUntil can tell a reply of 0 from no reply.
        CoreProvider.getInstance().getBigRoomModule().sendMemberOperation(roomId, 5L, guest, new CacheHolder<BigRoomMemberOptResp>(null) {
            @Override
            public void onEvent2(int errCode, BigRoomMemberOptResp resp) {
                blocked[0] = errCode;
            }
        });
        GroupScreens.idleUntil(() -> blocked[0] != null);
        // The block must report error code 0 before the black list screen is opened.
        assertEquals(Integer.valueOf(0), blocked[0]);

        ChatRoomBlackListActivity screen = GroupScreens.open(ChatRoomBlackListActivity.class,
                settings -> ChatRoomBlackListActivity.start(settings, roomId));
        GroupScreens.idleUntil(() -> screen.fragment.memberAdapter.getItemCount() == 1);
        assertEquals(guest, screen.fragment.memberAdapter.members.get(0).tUserName.pcBuff);

        // Opens the unblock dialog directly on the first listed member. Its OK button sends the
        // unblock, and the list is then polled until the row is gone.
        ChatRoomBlackListFragment.openUnblockDialog(screen.fragment, screen.fragment.memberAdapter.members.get(0));
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_btn_ok).performClick();
        GroupScreens.idleUntil(() -> screen.fragment.memberAdapter.getItemCount() == 0);
        assertEquals(0, screen.fragment.memberAdapter.getItemCount());

        screen.findViewById(R.id.v_search).performClick();
        Intent search = shadowOf(screen).getNextStartedActivity();
        assertEquals(ChatRoomSearchBlackMembersActivity.class.getName(), search.getComponent().getClassName());
        // The room id travels as a long extra, and the 0 default would show up if the extra were
        // missing.
        assertEquals(roomId, search.getLongExtra("EXTRAL_ROOM_ID", 0));
    }
}
