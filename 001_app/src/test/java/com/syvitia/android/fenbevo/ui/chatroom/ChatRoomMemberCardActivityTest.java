/*
 * Tests, under Robolectric, that a room's owner can make a member a manager from
 * ChatRoomMemberCardActivity. The host creates a room, a guest joins, and the host signs back in
 * and opens the guest's card. After the card's user info loads, the nick must read Guest.
 * Confirming Set manager must then change the guest's member flag at the server to 4, which
 * managerFlag reads back from the room's active member list.
 */
package com.syvitia.android.fenbevo.ui.chatroom;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.widget.TextView;

import com.syvitia.android.fenbevo.ui.union.GroupScreens;
import com.syvitia.android.im.core.response.GetBigRoomMemberListResp;
import com.syvitia.android.pelvobex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import app.listener.CacheHolder;
import app.resources.strings.CoreProvider;

/**
 * A member's card in a chat room as the member list opens it for the room's owner: the member's
 * nick shows, and Set manager (confirmed) makes the member a manager at the server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChatRoomMemberCardActivityTest {

    @Test
    public void theOwnerMakesTheMemberAManager() {
        GroupScreens.startApp();
        String host = GroupScreens.register("host@mail.test", "Host");
        long roomId = ChatRoomActUserListActivityTest.createRoom("Raid night");
        String guest = GroupScreens.register("guest@mail.test", "Guest");
        GroupScreens.joinRoom(roomId, null);
        // The host signs back in so that the card is opened, and the manager change is sent, by
        // the room's owner.
        GroupScreens.login(host);

        ChatRoomMemberCardActivity screen = GroupScreens.open(ChatRoomMemberCardActivity.class,
                list -> ChatRoomMemberCardActivity.start(list, guest, "Guest", "", roomId));
        // The nick is checked only after userInfo is set, since the card fills in after opening.
        GroupScreens.idleUntil(() -> screen.userInfo != null);
        assertEquals("Guest", ((TextView) screen.findViewById(R.id.tv_nickname)).getText().toString());

        // The ll_manage_state view opens a confirmation dialog, and its OK button sends the
        // change.
        screen.findViewById(R.id.ll_manage_state).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_btn_ok).performClick();
        // Polls the server until the guest's flag reads 4, because the change lands only after the
        // request is answered.
        GroupScreens.idleUntil(() -> managerFlag(roomId, guest) == 4L);
        assertEquals(4L, managerFlag(roomId, guest));
    }

    /**
     * Requests the room's active members from the big room module, waits for the reply and returns
     * the named member's iFlag. It returns -1 when the reply has no member list or the member is
     * not in it.
     */
    private static long managerFlag(long roomId, String userName) {
        // The one-element array lets the callback hand the response out, and null means no reply
        // yet.
        GetBigRoomMemberListResp[] list = new GetBigRoomMemberListResp[1];
        CoreProvider.getInstance().getBigRoomModule().requestActiveMembers(roomId, 0, "0", 30, 1,
                new CacheHolder<GetBigRoomMemberListResp>(null) {
                    @Override
                    public void onEvent2(int errCode, GetBigRoomMemberListResp resp) {
                        list[0] = resp;
                    }
                });
        GroupScreens.idleUntil(() -> list[0] != null);
        // A null ptMemberList counts as an empty list, so the loop is skipped and the method
        // returns -1.
        for (int i = 0; list[0].ptMemberList != null && i < list[0].ptMemberList.length; i++) {
            if (userName.equals(list[0].ptMemberList[i].tUserName.pcBuff)) {
                return list[0].ptMemberList[i].iFlag;
            }
        }
        return -1;
    }
}
