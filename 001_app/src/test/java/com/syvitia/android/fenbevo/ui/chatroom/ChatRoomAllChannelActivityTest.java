package com.syvitia.android.fenbevo.ui.chatroom;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.syvitia.android.fenbevo.ui.chat.ChatActivity;
import com.syvitia.android.fenbevo.ui.union.GroupScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import com.syvitia.android.fenbevo.ui.chat.chatroom.model.ChatRoomListBean;

/**
 * All of a game's chat channels as the game's chat room page opens them: the rooms made for the
 * game are listed; a click on one opens its chat (the owner has the room already).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChatRoomAllChannelActivityTest {

    @Test
    public void theGamesRoomsAreListedAndOpen() {
        GroupScreens.startApp();
        GroupScreens.register("host@mail.test", "Host");
        // a game of its own: the stand-in server keeps the rooms earlier tests made in theirs
        long gameId = 7001L;
        long roomId = ChatRoomActUserListActivityTest.createRoom(gameId, "Raid night");

        ChatRoomAllChannelActivity screen = GroupScreens.open(ChatRoomAllChannelActivity.class,
                game -> ChatRoomAllChannelActivity.start(game, gameId));
        GroupScreens.idleUntil(() -> rooms(screen).size() == 1);
        List<ChatRoomListBean> rooms = rooms(screen);
        assertEquals(1, rooms.size());
        assertEquals("Raid night", rooms.get(0).mBigRoomItem.pcRoomName);
        assertEquals(roomId, rooms.get(0).mBigRoomItem.iGroupId);

        screen.channelAdapter.listener.onRoomClick(rooms.get(0));
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), opened.getComponent().getClassName());
    }

    private static List<ChatRoomListBean> rooms(ChatRoomAllChannelActivity screen) {
        List<ChatRoomListBean> rooms = new ArrayList<>();
        for (ChatRoomListBean bean : screen.channelAdapter.list) {
            if (!bean.isTitle && bean.mBigRoomItem != null) {
                rooms.add(bean);
            }
        }
        return rooms;
    }
}
