/*
 * Tests, under Robolectric, ChatRoomMembersActivity for a room the host has just created. The
 * first test polls the members fragment's adapter until a row with the nick Host appears. It then
 * checks that the search view starts ChatRoomSearchMembersActivity with the room id. The second
 * test sets the owner's member flag on the stored room info and binds the owner's row through the
 * adapter by hand. It expects the row's second tip to read the online-now string.
 */
package com.syvitia.android.fenbevo.ui.chatroom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.pelvobex.appres.view.CommonRecommend1;
import com.syvitia.android.fenbevo.ui.chatroom.model.ChatRoomMemberBean;
import com.syvitia.android.fenbevo.ui.union.GroupScreens;
import com.syvitia.android.pelvobex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.resources.strings.CoreProvider;

/**
 * A chat room's member list as the room's settings open it: the room's owner is listed under the
 * owner title; the search bar opens the member search for the same room.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChatRoomMembersActivityTest {

    @Test
    public void theOwnerIsListedAndSearchKeepsTheRoom() {
        GroupScreens.startApp();
        GroupScreens.register("host@mail.test", "Host");
        long roomId = ChatRoomActUserListActivityTest.createRoom("Raid night");

        ChatRoomMembersActivity screen = GroupScreens.open(ChatRoomMembersActivity.class,
                settings -> ChatRoomMembersActivity.start(settings, roomId, 2L));
        GroupScreens.idleUntil(() -> hasMember(screen, "Host"));
        assertTrue(hasMember(screen, "Host"));

        screen.findViewById(R.id.v_search).performClick();
        Intent search = shadowOf(screen).getNextStartedActivity();
        assertEquals(ChatRoomSearchMembersActivity.class.getName(), search.getComponent().getClassName());
        // The room id travels as a long extra, and the 0 default would show up if the extra were
        // missing.
        assertEquals(roomId, search.getLongExtra("EXTRAL_ROOM_ID", 0));
    }

    @Test
    public void theOwnerSeesThemselfOnline() {
        GroupScreens.startApp();
        GroupScreens.register("host@mail.test", "Host");
        long roomId = ChatRoomActUserListActivityTest.createRoom("Raid night");

        ChatRoomMembersActivity screen = GroupScreens.open(ChatRoomMembersActivity.class,
                settings -> ChatRoomMembersActivity.start(settings, roomId, 2L));
        GroupScreens.idleUntil(() -> hasMember(screen, "Host"));
        // the owner's member flag (2), which the room's stand-in leaves out of its answers
        CoreProvider.getInstance().getChatRoomModule().getChatRoomInfo(roomId).setIMemberFlag(2L);
        // The flag is set on the stored room info before the row is bound below, so the bind reads
        // the updated value.
        RecyclerView list = screen.membersFragment.recyclerView;
        int row = 0;
        // Rows without a member item, such as the title row, are skipped to reach the first member
        // row, which here is the host.
        while (screen.membersFragment.memberAdapter.members.get(row).getBigRoomMemberItem() == null) {
            row++;
        }
        // The holder is created for that row's view type and bound by hand, which gives a bound
        // row without a layout pass.
        RecyclerView.ViewHolder holder = screen.membersFragment.memberAdapter.onCreateViewHolder(list,
                screen.membersFragment.memberAdapter.getItemViewType(row));
        screen.membersFragment.memberAdapter.onBindViewHolder(holder, row);
        CommonRecommend1 view = holder.itemView.findViewById(R.id.rl_container);
        // The second tip must match the group_onlinetime_now string, the text this test expects
        // for a member who is online.
        assertEquals(screen.getString(R.string.group_onlinetime_now), view.getTvSecondTip().getText().toString());
    }

    /**
     * Returns true when any row with a member item has the given nick. Title rows, which have no
     * member item, are skipped.
     */
    private static boolean hasMember(ChatRoomMembersActivity screen, String nick) {
        for (ChatRoomMemberBean bean : screen.membersFragment.memberAdapter.members) {
            if (bean.getBigRoomMemberItem() != null && nick.equals(bean.getBigRoomMemberItem().tNickName.pcBuff)) {
                return true;
            }
        }
        return false;
    }
}
