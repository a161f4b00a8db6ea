/*
 * Tests both actions of the union share menu, opened for union 906 with its chat room id. Copy is
 * checked by reading the application's clipboard and looking for the id between two spaces and a
 * line break, rather than matching the whole text. Send to a friend starts the contact picker for
 * result with request code 10. The test feeds back a result carrying a contact name and expects
 * the menu to finish and start the chat.
 */
package com.syvitia.android.fenbevo.ui.union.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import com.syvitia.android.fenbevo.ui.chat.ChatActivity;
import com.syvitia.android.fenbevo.ui.union.GroupScreens;
import com.syvitia.android.pelvobex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/**
 * The union share menu as the union profile opens it: Copy puts the union's id and invite link on
 * the clipboard; Send to a friend shares the union's card into the chat with the contact picked.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UnionProfileShareActivityTest {

    @Test
    public void theUnionIsCopiedAndSentToAFriend() {
        Application app = GroupScreens.startApp();
        GroupScreens.register("leader@mail.test", "Leader");
        UnionProfileShareActivity screen = GroupScreens.open(UnionProfileShareActivity.class,
                profile -> UnionProfileShareActivity.start(profile, 906L, "Guild", "906@chatroom", ""));

        screen.findViewById(R.id.lay_share_copy).performClick();
        String copied = ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip()
                .getItemAt(0).getText().toString();
        // The copied text is passed as the failure message, so a failing run shows what was on the
        // clipboard.
        assertTrue(copied, copied.contains("  906\n"));

        screen.findViewById(R.id.lay_share_send_friend).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(10, pick.requestCode);
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putExtra("contact_name", "u_friend"));
        assertTrue(screen.isFinishing());
        Intent chat = shadowOf(screen).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
    }
}
