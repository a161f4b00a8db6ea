/*
 * Writes one message into a channel's history through the chat sender and waits until it is
 * stored. It opens the channel settings with that channel's user name, taps clear history and
 * confirms in the dialog. The chat must then be empty, and the screen's result must already be
 * RESULT_OK with clear_chat_history 2, with no back press.
 */
package com.syvitia.android.fenbevo.ui.chat.setting;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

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
 * The talk-room channel settings (start with the channel's user name): clearing the history
 * empties the channel's chat and answers clear_chat_history 2 at once.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FenneVanSetActivityTest {

    @Test
    public void clearingTheHistoryEmptiesTheChannel() {
        Application app = RuntimeEnvironment.getApplication();
        ExtendedModuleAccessor core = ChatTestSupport.startCore();
        ChatTestSupport.register("Me");
        // No account or channel is registered for this user name; the history is keyed by the name
        // alone.
        String channel = "5@fennevan";
        new ChatSender(channel, "Channel").insertTextMessage(0L, "old words", "");
        // Waits for the inserted message to reach the store, so the clear has something to remove.
        ChatTestSupport.runUntil(() -> !core.getChatMsgDbHelper().getMsgsByFriend(channel, 0).isEmpty());

        FenneVanSetActivity screen = Robolectric.buildActivity(FenneVanSetActivity.class,
                new Intent(app, FenneVanSetActivity.class).putExtra("channel_username", channel)).setup().get();
        screen.findViewById(R.id.item_clear_history).performClick();
        // The confirm button sits in the latest dialog, the one the clear item opened.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_btn_ok).performClick();
        ChatTestSupport.idle(200);

        assertEquals(0, core.getChatMsgDbHelper().getMsgsByFriend(channel, 0).size());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals(2, shadowOf(screen).getResultIntent().getIntExtra("clear_chat_history", 0));
    }
}
