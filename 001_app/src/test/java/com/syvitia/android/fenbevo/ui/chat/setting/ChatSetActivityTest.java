package com.syvitia.android.fenbevo.ui.chat.setting;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.syvitia.android.fenbevo.ui.AccountScreens;
import com.syvitia.android.fenbevo.ui.chat.ChatTestSupport;
import com.syvitia.android.fenbevo.ui.chat.helper.ChatSender;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.ExtendedModuleAccessor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The one-to-one chat settings as the chat screen opens them (ChatSetActivity.start): clearing the
 * history from its item (shown with a size, as a person sees it on a phone's screen) and the app's
 * dialog empties the chat and tells the chat screen on the way back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, qualifiers = "w393dp-h851dp")
public class ChatSetActivityTest {

    @Test
    public void clearingTheHistoryEmptiesTheChat() {
        Application app = RuntimeEnvironment.getApplication();
        ExtendedModuleAccessor core = ChatTestSupport.startCore();
        String friend = ChatTestSupport.register("Friend");
        ChatTestSupport.register("Me");
        ChatTestSupport.makeFriend(friend, "Friend");
        new ChatSender(friend, "Friend").insertTextMessage(0L, "old words", "");
        ChatTestSupport.runUntil(() -> !core.getChatMsgDbHelper().getMsgsByFriend(friend, 0).isEmpty());

        ChatSetActivity screen = Robolectric.buildActivity(ChatSetActivity.class,
                new Intent(app, ChatSetActivity.class).putExtra("friendName", friend).putExtra("markName", "Friend")).setup().get();
        AccountScreens.tapShown(screen.findViewById(R.id.item_clear_chat_history));
        ChatTestSupport.idle(200);
        AccountScreens.tapShown(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_btn_ok));
        ChatTestSupport.idle(200);

        assertEquals(0, core.getChatMsgDbHelper().getMsgsByFriend(friend, 0).size());
        screen.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals(1, shadowOf(screen).getResultIntent().getIntExtra("clear_chat_history", 0));
    }
}
