/*
 * Creates a chat room through the core's chat room module, then opens ChatRoomRecentActivity with
 * source type 1 and checks the room's row. Creation is awaited through its callback until the
 * return code leaves its sentinel, and that code must be 0. The list is measured and laid out by
 * hand so the row at adapter position 1 has a view holder; its name must read "Raid room", and
 * clicking it must start ChatActivity with a ParamBean naming a chat that ends in "@bigroom".
 */
package com.syvitia.android.fenbevo.ui.chat.chatroom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.syvitia.android.fenbevo.ui.chat.ChatActivity;
import com.syvitia.android.fenbevo.ui.chat.ChatTestSupport;
import com.syvitia.android.fenbevo.ui.chat.model.ParamBean;
import com.syvitia.android.pelvobex.R;
import app.resources.strings.CoreProvider;

import core.res.app.IdRes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The own chat-room list as the contacts tab opens it (source type 1): a room the account created
 * is listed, and a tap opens it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChatRoomRecentActivityTest {

    @Test
    public void aCreatedRoomIsListedAndATapOpensIt() {
        Application app = RuntimeEnvironment.getApplication();
        ChatTestSupport.startCore();
        ChatTestSupport.register("Owner");
        // A one-element array lets the callback lambda write the code; Integer.MIN_VALUE marks "no
        // answer yet", because 0 is the success value asserted below.
        int[] created = {Integer.MIN_VALUE};
        CoreProvider.getInstance().getChatRoomModule().createChatRoom(7L, "Raid room", "", false, 0L,
                (retCode, errMsg, cmd, resp) -> created[0] = retCode);
        ChatTestSupport.runUntil(() -> created[0] != Integer.MIN_VALUE);
        assertEquals(0, created[0]);

        ChatRoomRecentActivity screen = Robolectric.buildActivity(ChatRoomRecentActivity.class,
                new Intent(app, ChatRoomRecentActivity.class).putExtra("extrs_source_type", 1)).setup().get();
        RecyclerView list = screen.findViewById(R.id.room_recent_list);
        ChatTestSupport.runUntil(() -> list.getAdapter().getItemCount() > 0);
        // the room stands under its game's row
        list.scrollToPosition(1);
        // The list is given an exact 480 by 800 size and laid out directly; without a layout pass
        // findViewHolderForAdapterPosition can return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        View room = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Raid room", ((TextView) room.findViewById(IdRes.tv_name)).getText().toString());
        room.performClick();
        // Idling lets the click's work run before the started intent is read.
        ChatTestSupport.idle(200);

        // getNextStartedActivity returns the next recorded intent and removes it, so a second call
        // would not see this one.
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals(ChatActivity.class.getName(), opened.getComponent().getClassName());
        ParamBean param = opened.getParcelableExtra("chat_msg_param");
        assertTrue(param.chatFriendName.endsWith("@bigroom"));
    }
}
