/*
 * Drives the chat room settings screen for a guest who has just joined a room the host created. It
 * first checks that the Members row launches ChatRoomMembersActivity with the room id, then that
 * confirming the leave dialog finishes the screen. Finally it signs in as the host, asks the core
 * for the room's active members and expects only the host to remain.
 */
package com.syvitia.android.fenbevo.ui.chatroom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.syvitia.android.fenbevo.ui.union.GroupScreens;
import com.syvitia.android.im.core.response.GetBigRoomMemberListResp;
import com.syvitia.android.pelvobex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * A chat room's settings as the room's chat opens them for a member: Members opens the room's
 * member list; leaving the room (confirmed) takes the member out of it at the server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChatRoomSettingActivityTest {

    @Test
    public void aMemberLeavesTheRoom() {
        GroupScreens.startApp();
        String host = GroupScreens.register("host@mail.test", "Host");
        long roomId = ChatRoomActUserListActivityTest.createRoom("Raid night");
        GroupScreens.register("guest@mail.test", "Guest");
        GroupScreens.joinRoom(roomId, null);

        ChatRoomSettingActivity screen = GroupScreens.open(ChatRoomSettingActivity.class,
                chat -> ChatRoomSettingActivity.start(chat, roomId));
        // The rows are clicked only after chatRoomInfo is set, because the screen fills it
        // asynchronously after opening.
        GroupScreens.idleUntil(() -> screen.chatRoomInfo != null);
        screen.findViewById(R.id.ll_members).performClick();
        // Robolectric records started intents instead of launching them; this pops the one the
        // Members click started.
        Intent members = shadowOf(screen).getNextStartedActivity();
        assertEquals(ChatRoomMembersActivity.class.getName(), members.getComponent().getClassName());
        // A default of 0 makes a missing extra fail the comparison with the created room's id.
        assertEquals(roomId, members.getLongExtra("EXTRAL_ROOM_ID", 0));

        screen.findViewById(R.id.tv_esc_room).performClick();
        // The leave button only opens a confirmation dialog; pressing OK in the latest dialog is
        // what starts the leave.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_btn_ok).performClick();
        GroupScreens.idleUntil(screen::isFinishing);
        assertTrue(screen.isFinishing());

        // The member list is read as the host, because the guest is no longer in the room.
        GroupScreens.login(host);
        GetBigRoomMemberListResp[] list = new GetBigRoomMemberListResp[1];
        app.resources.strings.CoreProvider.getInstance().getBigRoomModule().requestActiveMembers(roomId, 0, "0", 30, 1,
                new app.listener.CacheHolder<GetBigRoomMemberListResp>(null) {
                    @Override
                    public void onEvent2(int errCode, GetBigRoomMemberListResp resp) {
                        list[0] = resp;
                    }
                });
        GroupScreens.idleUntil(() -> list[0] != null);
        // A single remaining entry, the host, shows the guest's leave reached the server.
        assertEquals(1, list[0].ptMemberList.length);
        assertEquals(host, list[0].ptMemberList[0].tUserName.pcBuff);
    }
}
