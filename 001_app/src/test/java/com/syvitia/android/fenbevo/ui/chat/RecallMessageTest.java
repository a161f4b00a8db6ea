/*
 * Drives a recall end to end on one core whose account is swapped with AccountScreens.loginAs. The
 * sender sends "oops" from the chat screen and waits until the stored copy has a server message
 * id. The friend then logs in and syncs until the text arrives. The sender logs back in, reopens
 * the chat and passes the stored row to the presenter's onRevoke, and the text must vanish locally
 * and, after the friend syncs again, from the friend's chat. find is the shared probe for every
 * wait and check: it scans one chat's stored messages for that content.
 */
package com.syvitia.android.fenbevo.ui.chat;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.widget.EditText;

import com.syvitia.android.fenbevo.ui.AccountScreens;
import com.syvitia.android.fenbevo.ui.chat.navigation.ChatNavigator;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.ExtendedModuleAccessor;
import com.syvitia.im.core.dao.model.ChatMsg;
import com.syvitia.im.core.module.system.syncData.NewSyncManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * A text sent from the chat screen and received by the friend, then recalled from the sender's
 * chat (the message menu's recall): it is gone from both chats.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RecallMessageTest {

    @Test
    public void aRecalledTextIsGoneOnBothSides() {
        Application app = RuntimeEnvironment.getApplication();
        // befriend's names line up with AccountScreens.emails: index 0 is the sender and index 1
        // the friend Bo, so each side's chat is keyed by the other's name.
        String[] names = AccountScreens.befriend(app, "Bo");
        String[] emails = AccountScreens.emails;
        ExtendedModuleAccessor core = AccountScreens.startCore(app);
        // the chat strings (the recall notice's wording), as the app's connect listener hands them on
        new ChatConnectCallback(app).dispatch(core.getChatMessageManager());
        ActivityController<ChatActivity> chat = ChatTestSupport.openChat(app, names[1]);
        ((EditText) chat.get().findViewById(R.id.chat_view_media_etit_message)).setText("oops");
        chat.get().findViewById(R.id.chat_view_btn_send).performClick();
        // A positive server message id means the server has taken the text, so the friend's sync
        // below has a message to fetch.
        ChatTestSupport.runUntil(() -> find(core, names[1]) != null && find(core, names[1]).getServerMsgID() > 0);
        chat.pause().stop().destroy();
        AccountScreens.loginAs(core, emails[1]);
        NewSyncManager.syncPending();
        ChatTestSupport.runUntil(() -> find(core, names[0]) != null);
        assertNotNull(find(core, names[0]));

        AccountScreens.loginAs(core, emails[0]);
        chat = ChatTestSupport.openChat(app, names[1]);
        ChatFragment screen = (ChatFragment) chat.get().getSupportFragmentManager().findFragmentByTag(ChatNavigator.getChatFragmentTag(names[1]));
        // The recall goes in through the presenter with the row exactly as stored, the same
        // message the sender's chat lists.
        screen.getPresenter2().onRevoke(find(core, names[1]));
        ChatTestSupport.runUntil(() -> find(core, names[1]) == null);
        chat.pause().stop().destroy();
        assertNull(find(core, names[1]));

        AccountScreens.loginAs(core, emails[1]);
        NewSyncManager.syncPending();
        // The friend learns of the recall only by syncing again; because the text was found above,
        // null here means the row was removed, not that it never loaded.
        ChatTestSupport.runUntil(() -> find(core, names[0]) == null);
        assertNull(find(core, names[0]));
    }

    /** The text "oops" in the chat with the user, or null. */
    private static ChatMsg find(ExtendedModuleAccessor core, String chat) {
        for (ChatMsg msg : core.getChatMsgDbHelper().getMsgsByFriend(chat, 0)) {
            if ("oops".equals(msg.getContent())) {
                return msg;
            }
        }
        return null;
    }
}
