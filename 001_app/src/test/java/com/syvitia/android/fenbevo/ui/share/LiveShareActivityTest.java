/*
 * Opens the live share sheet with a room's extras, taps "send to a friend", and answers the
 * contact picker with a result naming friend7. The room is then expected as a message in that
 * chat, read back through the core accessor signIn returns, and the sheet finishes.
 */
package com.syvitia.android.fenbevo.ui.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.syvitia.android.fenbevo.ui.MediaTestSupport;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.ExtendedModuleAccessor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/**
 * A live room's share sheet as the room's share button opens it (LiveShareActivity.launchLive):
 * "send to a friend" picks a contact, and the room goes to that chat as a message.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LiveShareActivityTest {

    @Test
    public void roomIsSentToThePickedContact() {
        // signIn's accessor is kept to read the chat message store before and after sending.
        ExtendedModuleAccessor core = MediaTestSupport.signIn();
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, LiveShareActivity.class).putExtra("cauid", 3).putExtra("roomid", 42).putExtra("avtar", "a.png")
                .putExtra("nick_name", "Star").putExtra("url", "c.png").putExtra("title", "Night raid").putExtra("type", 1)
                .putExtra("self", false).putExtra("gamebelongid", 1201L).putExtra("web_link", "");
        Activity sheet = Robolectric.buildActivity(LiveShareActivity.class, intent).setup().get();
        sheet.findViewById(R.id.lay_share_send_friend).performClick();
        // The friend row starts the picker for a result with request code 10.
        ShadowActivity.IntentForResult pick = shadowOf(sheet).getNextStartedActivityForResult();
        assertEquals(10, pick.requestCode);
        // friend7's chat starts empty, so any message found later came from this share.
        assertTrue(core.getChatMsgDbHelper().getMsgsByFriend("friend7", 0).isEmpty());

        // receiveResult feeds the picker's answer back as if the user chose friend7, under the
        // "contact_name" extra with RESULT_OK.
        shadowOf(sheet).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putExtra("contact_name", "friend7"));
        // The message is written asynchronously, so the looper runs until friend7's chat holds
        // one.
        MediaTestSupport.idleUntil(() -> !core.getChatMsgDbHelper().getMsgsByFriend("friend7", 0).isEmpty());
        // The message content carries the room title given in the "title" extra.
        assertTrue(core.getChatMsgDbHelper().getMsgsByFriend("friend7", 0).get(0).getContent().contains("Night raid"));
        assertTrue(sheet.isFinishing());
    }
}
