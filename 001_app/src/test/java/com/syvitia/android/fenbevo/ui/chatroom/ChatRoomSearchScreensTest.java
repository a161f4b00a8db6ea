/*
 * Runs the chat room's two member-search screens end to end against the running core. Both tests
 * register a host, create a room, register and join further accounts, and then switch back to the
 * host before opening a screen. The member search types a key and compares the nicks in the result
 * list. The blacklist search first passes two members through a member operation with block, then
 * expects only the member whose nick matches. Results arrive asynchronously, so each check waits
 * on GroupScreens.idleUntil before asserting.
 */
package com.syvitia.android.fenbevo.ui.chatroom;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.widget.EditText;

import com.syvitia.android.fenbevo.ui.chatroom.model.ChatRoomMemberBean;
import com.syvitia.android.fenbevo.ui.union.GroupScreens;
import com.syvitia.android.im.core.response.BigRoomMemberOptResp;
import com.syvitia.android.pelvobex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import app.listener.CacheHolder;
import app.resources.strings.CoreProvider;

/**
 * The two search screens of a chat room's member lists, as the lists' search bars open them: a
 * typed key finds only the members (or blocked members) whose nick holds it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChatRoomSearchScreensTest {

    @Test
    public void memberSearchFindsTheMatchingMember() {
        GroupScreens.startApp();
        String host = GroupScreens.register("host@mail.test", "Host");
        long roomId = ChatRoomActUserListActivityTest.createRoom("Raid night");
        GroupScreens.register("guest@mail.test", "Guest");
        GroupScreens.joinRoom(roomId, null);
        // The search screens are opened as the host, so the session is switched back after the
        // guest has joined.
        GroupScreens.login(host);

        ChatRoomSearchMembersActivity screen = GroupScreens.open(ChatRoomSearchMembersActivity.class,
                list -> ChatRoomSearchMembersActivity.start(list, roomId, 2L));
        ((EditText) screen.findViewById(R.id.cet_search_txt)).setText("gue");
        screen.findViewById(R.id.iv_search_btn).performClick();
        // Waiting for a non-empty nick list, rather than for a fixed time, lets the assertion see
        // the finished search.
        GroupScreens.idleUntil(() -> !nicks(screen.fragment.memberAdapter.members).isEmpty());
        // The key "gue" is contained in "Guest" but not in "Host", so exactly one nick is
        // expected.
        assertEquals(List.of("Guest"), nicks(screen.fragment.memberAdapter.members));
    }

    @Test
    public void blackListSearchFindsTheMatchingBlockedMember() {
        GroupScreens.startApp();
        String host = GroupScreens.register("host@mail.test", "Host");
        long roomId = ChatRoomActUserListActivityTest.createRoom("Raid night");
        String guest = GroupScreens.register("guest@mail.test", "Guest");
        GroupScreens.joinRoom(roomId, null);
        String other = GroupScreens.register("other@mail.test", "Other");
        GroupScreens.joinRoom(roomId, null);
        GroupScreens.login(host);
        // Both joined accounts go through the operation, so the search starts with two candidates
        // and the key has to narrow them to one.
        block(roomId, guest);
        block(roomId, other);

        ChatRoomSearchBlackMembersActivity screen = GroupScreens.open(ChatRoomSearchBlackMembersActivity.class,
                list -> ChatRoomSearchBlackMembersActivity.start(list, roomId));
        ((EditText) screen.findViewById(R.id.cet_search_txt)).setText("oth");
        screen.findViewById(R.id.iv_search_btn).performClick();
        // The adapter fills asynchronously after the click; any row at all means the search has
        // answered.
        GroupScreens.idleUntil(() -> screen.fragment.memberAdapter.getItemCount() > 0);
        assertEquals(1, screen.fragment.memberAdapter.members.size());
        // The row is identified by its account user name, the value register returned for "Other",
        // rather than by its nick.
        assertEquals(other, screen.fragment.memberAdapter.members.get(0).tUserName.pcBuff);
    }

    /**
     * Collects the nick of each bean that carries a member item and skips beans without one. An
     * empty list means no matching rows yet.
     */
    private static List<String> nicks(List<ChatRoomMemberBean> beans) {
        List<String> nicks = new ArrayList<>();
        for (ChatRoomMemberBean bean : beans) {
            if (bean.getBigRoomMemberItem() != null) {
                nicks.add(bean.getBigRoomMemberItem().tNickName.pcBuff);
            }
        }
        return nicks;
    }

    private static void block(long roomId, String userName) {
        // A one-slot array lets the anonymous callback hand back its result. Null means no reply
        // yet, which keeps "not answered" apart from an error code of 0.
        Integer[] done = new Integer[1];
        CoreProvider.getInstance().getBigRoomModule().sendMemberOperation(roomId, 5L, userName, new CacheHolder<BigRoomMemberOptResp>(null) {
            @Override
            public void onEvent2(int errCode, BigRoomMemberOptResp resp) {
                done[0] = errCode;
            }
        });
        GroupScreens.idleUntil(() -> done[0] != null);
        // A non-zero error code fails the test here, before any screen is opened.
        assertEquals(Integer.valueOf(0), done[0]);
    }
}
