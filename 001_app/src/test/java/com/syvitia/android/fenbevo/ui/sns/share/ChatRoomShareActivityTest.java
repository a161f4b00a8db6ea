/*
 * Creates a real chat room through the chat-room module and waits for its callback. It then opens
 * the share sheet for the room's group id from a bare host activity, building the sheet from the
 * recorded intent. In the sheet's grid it finds the posting item by menu id and clicks it, then
 * checks the editor intent's params and the room's shared flag in the module.
 */
package com.syvitia.android.fenbevo.ui.sns.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;
import android.app.Application;

import com.google.gson.Gson;
import com.syvitia.android.fenbevo.ui.chat.ChatTestSupport;
import com.syvitia.android.fenbevo.ui.sns.add.SNSAddActivity;
import com.syvitia.android.fenbevo.utils.share.ShareMenuId;
import com.syvitia.android.gametalk.ui.sns.add.model.SNSAddParams;
import com.syvitia.android.im.core.response.CreateBigRoomResp;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.module.sns.model.ChatRoomShareBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.resources.strings.CoreProvider;
import app.share.menu.ShareMenuItem;
import app.sns.add.listener.SnsAddNavigator;

/**
 * The chat-room share sheet as a room invite in a chat opens it: it names the room, and posting
 * it to the moments opens the moment editor with the room and marks the room shared.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChatRoomShareActivityTest {

    @Test
    public void postingTheRoomOpensTheEditorWithIt() {
        // The core is started and an account registered before any room can be created.
        ChatTestSupport.startCore();
        ChatTestSupport.register("Owner");
        CreateBigRoomResp[] created = {null};
        // The lambda cannot assign a local, so the response lands in a one-slot array.
        CoreProvider.getInstance().getChatRoomModule().createChatRoom(7L, "Raid room", "", false, 0L,
                (retCode, errMsg, cmd, resp) -> created[0] = resp);
        // Blocks until the callback has filled the slot, so the response is there before its group
        // id is read.
        ChatTestSupport.runUntil(() -> created[0] != null);
        // The group id is the room id used by the sheet, the JSON check and the shared-flag
        // lookup.
        long roomId = created[0].tBigRoomItem.iGroupId;

        Activity chat = Robolectric.buildActivity(Activity.class).setup().get();
        ChatRoomShareActivity.startChatRoomShare(chat, roomId, 88);
        Intent started = shadowOf(chat).getNextStartedActivity();
        ChatRoomShareActivity sheet = Robolectric.buildActivity(ChatRoomShareActivity.class, started).setup().get();
        assertTrue(((TextView) sheet.findViewById(R.id.tv_share_tip)).getText().toString().contains("Raid room"));

        GridView grid = sheet.findViewById(R.id.grid_browser_menu);
        ListAdapter menu = grid.getAdapter();
        // Starts at -1, and the loop keeps the last index whose item has the posting menu id.
        int post = -1;
        for (int i = 0; i < menu.getCount(); i++) {
            if (((ShareMenuItem) menu.getItem(i)).getMenuId() == ShareMenuId.PELVOBEX) {
                post = i;
            }
        }
        grid.performItemClick(null, post, menu.getItemId(post));

        Intent editor = shadowOf(sheet).getNextStartedActivity();
        assertNotNull(editor);
        assertEquals(SNSAddActivity.class.getName(), editor.getComponent().getClassName());
        SNSAddParams params = editor.getParcelableExtra(SnsAddNavigator.EXTRA_SNS_ADD_PARAMS);
        // The editor intent carries type 16 and the room as a JSON string in the same params.
        assertEquals(16, params.mMomentType);
        // The JSON is parsed back with Gson, so the name and id are compared as fields rather than
        // as text.
        ChatRoomShareBean room = new Gson().fromJson(params.mChatRoomJson, ChatRoomShareBean.class);
        assertEquals("Raid room", room.roomname);
        assertEquals(roomId, room.roomid);
        // A 1 here shows that the click alone wrote the shared flag to the stored room.
        assertEquals(1, CoreProvider.getInstance().getChatRoomModule().getChatRoomInfo(roomId).getIsAlreadyShare().intValue());
    }
}
