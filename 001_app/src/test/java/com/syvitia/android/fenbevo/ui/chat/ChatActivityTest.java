package com.syvitia.android.fenbevo.ui.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.syvitia.android.fenbevo.ui.chat.model.ParamBean;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.ExtendedModuleAccessor;
import com.syvitia.im.core.dao.model.ChatMsg;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * The chat screen as ChatLauncher.openChat opens it: a text typed and sent is stored for the friend
 * and its row is laid out and shown in the chat's message list. A collected chat record forwarded
 * to the friend, whose messages came from a sender without a nickname, shows its row too.
 */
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
        ViewGroup list = screen.findViewById(R.id.listview);
        ChatTestSupport.runUntil(() -> shownText(list, "hello there"));
        assertTrue(shownText(list, "hello there"));
    }

    @Test
    public void aForwardedRecordFromASenderWithoutNicknameIsShown() {
        Application app = RuntimeEnvironment.getApplication();
        ChatTestSupport.startCore();
        String friend = ChatTestSupport.register("Friend");
        String me = ChatTestSupport.register("Me");
        // a collected chat record (type 31) of pictures, as the collection builds it: the record's
        // chat, the collector, and the sender of its first message, who has no nickname
        ChatMsg record = new ChatMsg();
        record.setMsgType(31);
        record.setLength(1);
        record.setAccountId("7");
        record.setResereStr1(friend + ":Friend");
        record.setExt(me + ":Me");
        record.setResereStr2(friend + ":");
        // as the message menu's forward hands it to the collection module
        CoreModuleHolder.getInstance().getCollectionModule().forwardCollectionMessage(record, friend);
        ChatActivity screen = ChatTestSupport.openChat(app, friend).get();

        ViewGroup list = screen.findViewById(R.id.listview);
        String preview = ":[" + app.getString(R.string.my_collection_txt_image) + "]";
        ChatTestSupport.runUntil(() -> shownText(list, preview));
        assertTrue(shownText(list, preview));
    }

    /** Whether a shown TextView with this text, laid out with a size, stands under the group. */
    private static boolean shownText(ViewGroup group, String text) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof TextView && text.contentEquals(((TextView) child).getText())
                    && child.isShown() && child.getWidth() > 0 && child.getHeight() > 0) {
                return true;
            }
            if (child instanceof ViewGroup && shownText((ViewGroup) child, text)) {
                return true;
            }
        }
        return false;
    }
}
