/*
 * Robolectric check of the topic share sheet. It makes a friend for the signed-in account and
 * opens the sheet with the tag extras. It clicks the chat item in the menu grid, which starts
 * ForwardActivity. It then hands back the picked friend's user name as an OK result. The screen
 * answers by starting ChatActivity with a ParamBean that holds the friend and the topic, and by
 * finishing itself.
 */
package com.syvitia.android.fenbevo.ui.sns.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.GridView;

import com.syvitia.android.fenbevo.ui.chat.ChatActivity;
import com.syvitia.android.fenbevo.ui.chat.ForwardActivity;
import com.syvitia.android.fenbevo.ui.chat.model.ParamBean;
import com.syvitia.android.pelvobex.R;
import com.syvitia.android.fenbevo.ui.AccountScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The topic share sheet as the topic list opens it (start with the tag's id, name, text and cover):
 * sharing to a chat picks a friend and opens the chat with the topic card.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SnsTagShareActivityTest {

    @Test
    public void topicIsSharedToThePickedFriendsChat() {
        Application app = RuntimeEnvironment.getApplication();
        // befriend returns an array; element 1 is used as the friend's user name.
        String friend = AccountScreens.befriend(app, "Topic Friend")[1];

        Intent intent = new Intent(app, SnsTagShareActivity.class).putExtra("extras_tag_id", "t7")
                .putExtra("extras_tag_name", "Raids").putExtra("extras_tag_desc", "All about raids")
                .putExtra("extras_tag_img_url", "http://img.test/raids.png");
        SnsTagShareActivity screen = Robolectric.buildActivity(SnsTagShareActivity.class, intent).setup().get();
        GridView menu = screen.findViewById(R.id.grid_browser_menu);
        // the chat-room item, then the chat item
        assertEquals(2, menu.getAdapter().getCount());
        // Position 1, the chat item, is clicked with id 1 and the view the adapter builds for that
        // position.
        menu.performItemClick(menu.getAdapter().getView(1, null, menu), 1, 1);
        Intent pick = shadowOf(screen).getNextStartedActivity();
        assertEquals(ForwardActivity.class.getName(), pick.getComponent().getClassName());

        // receiveResult hands the picker's intent, RESULT_OK and the chosen user name to the
        // screen's onActivityResult, as ForwardActivity would.
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("result_username", friend));
        Intent chat = shadowOf(screen).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // The chat reads everything it needs from the ParamBean under "chat_msg_param".
        ParamBean param = chat.getParcelableExtra("chat_msg_param");
        assertEquals(friend, param.chatFriendName);
        assertEquals("t7", param.topicid);
        assertEquals("Raids", param.topicname);
        assertEquals(95, param.msgType);
        // After handing the topic to the chat, the share sheet closes itself.
        assertTrue(screen.isFinishing());
    }
}
