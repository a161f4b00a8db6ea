package com.syvitia.android.fenbevo.ui.chat;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import com.syvitia.android.fenbevo.ui.chat.model.ParamBean;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.ExtendedModuleAccessor;
import com.syvitia.im.core.dao.model.ChatMsg;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

/** The chat screen as ChatLauncher.openChat opens it: a text typed and sent is stored for the friend. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChatActivityTest {

    @Test
    public void aTypedTextIsSentToTheFriend() {
        Application app = RuntimeEnvironment.getApplication();
        ExtendedModuleAccessor core = ChatTestSupport.startCore();
        String friend = ChatTestSupport.register("Friend");
        ChatTestSupport.register("Me");
        ParamBean param = new ParamBean();
        param.chatFriendName = friend;
        ChatActivity screen = Robolectric.buildActivity(ChatActivity.class,
                new Intent(app, ChatActivity.class).putExtra("chat_msg_param", param)).setup().get();
        ChatTestSupport.idle(500);

        EditText input = screen.findViewById(R.id.chat_view_media_etit_message);
        input.setText("hello there");
        screen.findViewById(R.id.chat_view_btn_send).performClick();
        List<ChatMsg>[] msgs = new List[1];
        ChatTestSupport.runUntil(() -> !(msgs[0] = core.getChatMsgDbHelper().getMsgsByFriend(friend, 0)).isEmpty());

        assertEquals(1, msgs[0].size());
        assertEquals("hello there", msgs[0].get(0).getContent());
        assertEquals("", input.getText().toString());
    }
}
