/*
 * Exercises the invitation screen for a guest invited to a room the host created. Pressing join
 * must finish the screen, start the chat, and put the guest into the room's active member list
 * fetched from the core. The second test rebuilds the screen with recreate before joining, so the
 * guest is found in the room only if the invitation's room id survives the saved state. Member
 * lists come back through a callback into a one-slot array and are waited for on the main looper.
 */
package com.syvitia.android.fenbevo.ui.chatroom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.syvitia.android.fenbevo.ui.chat.ChatActivity;
import com.syvitia.android.fenbevo.ui.union.GroupScreens;
import com.syvitia.android.pelvobex.R;
import com.syvitia.android.im.core.response.GetBigRoomMemberListResp;
import app.listener.CacheHolder;
import app.resources.strings.CoreProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** A chat room invitation: joining it enters the room on the server and opens the room's chat. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class InviteChatRoomActivityTest {

    @Test
    public void joiningTheInvitedRoomOpensItsChat() {
        GroupScreens.startApp();
        GroupScreens.register("host@mail.test", "Host");
        long roomId = ChatRoomActUserListActivityTest.createRoom("Invite night");
        String guest = GroupScreens.register("guest@mail.test", "Guest");

        InviteChatRoomActivity screen = GroupScreens.open(InviteChatRoomActivity.class,
                chat -> InviteChatRoomActivity.start(chat, roomId, "", "Host", "Invite night", 1, 0));
        // The room name given to start is what the invitation text view shows.
        assertEquals("Invite night", ((TextView) screen.findViewById(R.id.tv_invite_chatroom)).getText().toString());

        screen.findViewById(R.id.tv_join).performClick();
        // Joining completes asynchronously; the screen finishing marks that it is done.
        GroupScreens.idleUntil(screen::isFinishing);
        Intent chat = shadowOf(screen).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // the server now counts the guest among the room's members
        GetBigRoomMemberListResp[] list = new GetBigRoomMemberListResp[1];
        CoreProvider.getInstance().getBigRoomModule().requestActiveMembers(roomId, 0, "0", 30, 1,
                new CacheHolder<GetBigRoomMemberListResp>(null) {
                    @Override
                    public void onEvent2(int errCode, GetBigRoomMemberListResp resp) {
                        list[0] = resp;
                    }
                });
        GroupScreens.idleUntil(() -> list[0] != null);
        List<String> members = new ArrayList<>();
        // The null check on ptMemberList turns an empty reply into an empty list, so the assertion
        // below fails with a message instead of an exception.
        for (int i = 0; list[0].ptMemberList != null && i < list[0].ptMemberList.length; i++) {
            members.add(list[0].ptMemberList[i].tUserName.pcBuff);
        }
        // Passing members.toString() as the message shows who was in the room when the guest is
        // missing.
        assertTrue(members.toString(), members.contains(guest));
    }

    @Test
    public void joiningAfterTheScreenIsRecreatedEntersTheInvitedRoom() {
        GroupScreens.startApp();
        GroupScreens.register("host@mail.test", "Host");
        long roomId = ChatRoomActUserListActivityTest.createRoom("Invite night");
        String guest = GroupScreens.register("guest@mail.test", "Guest");
        // A bare Activity acts as the launching chat, so the intent built by start can be captured
        // and replayed.
        Activity chat = Robolectric.buildActivity(Activity.class).setup().get();
        InviteChatRoomActivity.start(chat, roomId, "", "Host", "Invite night", 1, 0);
        // Building from the captured intent gives the screen exactly the extras start put into it.
        ActivityController<InviteChatRoomActivity> controller =
                Robolectric.buildActivity(InviteChatRoomActivity.class, shadowOf(chat).getNextStartedActivity()).setup();

        // turned, as a phone does: the screen is built anew from its saved state
        controller.recreate();
        // After recreate, the controller holds the new instance, so the click must go to this one
        // rather than to the destroyed screen.
        InviteChatRoomActivity screen = controller.get();
        screen.findViewById(R.id.tv_join).performClick();
        GroupScreens.idleUntil(screen::isFinishing);

        GetBigRoomMemberListResp[] list = new GetBigRoomMemberListResp[1];
        // No chat intent is checked here; the guest showing up among the room's members is the
        // proof that the rebuilt screen joined the right room.
        CoreProvider.getInstance().getBigRoomModule().requestActiveMembers(roomId, 0, "0", 30, 1,
                new CacheHolder<GetBigRoomMemberListResp>(null) {
                    @Override
                    public void onEvent2(int errCode, GetBigRoomMemberListResp resp) {
                        list[0] = resp;
                    }
                });
        GroupScreens.idleUntil(() -> list[0] != null);
        List<String> members = new ArrayList<>();
        for (int i = 0; list[0].ptMemberList != null && i < list[0].ptMemberList.length; i++) {
            members.add(list[0].ptMemberList[i].tUserName.pcBuff);
        }
        assertTrue(members.toString(), members.contains(guest));
    }
}
