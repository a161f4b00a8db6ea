/*
 * Both tests open CreateDiscussionGroupActivity with group type 0 and the show-group flag set.
 * Each waits on the core until the member adapter has rows, ticks rows of bean type 2 through
 * tapRow, and presses the title bar's text button. The first reads the chat intent the picker
 * starts. The second builds its accounts through AccountScreens and follows the new group's chat
 * and message. It then logs in as each friend in turn, syncs, and checks the group, the recent
 * entry, the three members and the message order. sent and tapRow are the helpers both tests
 * share.
 */
package com.syvitia.android.fenbevo.ui.chat.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.syvitia.android.fenbevo.ui.AccountScreens;
import com.syvitia.android.fenbevo.ui.chat.ChatActivity;
import com.syvitia.android.fenbevo.ui.chat.ChatConnectCallback;
import com.syvitia.android.fenbevo.ui.chat.ChatTestSupport;
import com.syvitia.android.fenbevo.ui.chat.model.ParamBean;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.ExtendedModuleAccessor;
import com.syvitia.im.core.dao.model.ChatMsg;
import com.syvitia.im.core.module.system.syncData.NewSyncManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * The member picker as the "new group" entry opens it (startForCreate): with one friend picked,
 * Done opens the one-to-one chat with that friend; with two friends picked, Done makes a group at
 * the stand-in server, whose chat opens with the three in its creator's member list, takes a
 * message, and is listed in each friend's chats with its three members, after the notice that
 * they joined.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CreateDiscussionGroupActivityTest {

    @Test
    public void oneFriendPickedOpensTheirChat() {
        Application app = RuntimeEnvironment.getApplication();
        ChatTestSupport.startCore();
        String friend = ChatTestSupport.register("Friend");
        ChatTestSupport.register("Me");
        ChatTestSupport.makeFriend(friend, "Friend");
        Intent intent = new Intent(app, CreateDiscussionGroupActivity.class)
                .putExtra("extrs_create_group_type", 0).putExtra("extrs_isshow_group", true);
        CreateDiscussionGroupActivity screen = Robolectric.buildActivity(CreateDiscussionGroupActivity.class, intent).setup().get();
        RecyclerView list = screen.findViewById(R.id.lv_showlist);
        // Friends load asynchronously, so the test waits until the adapter has a row before
        // scanning it.
        ChatTestSupport.runUntil(() -> screen.memberAdapter.getItems() != null && !screen.memberAdapter.getItems().isEmpty());
        int row = 0;
        // Rows of bean type 2 are the ones the test picks as friends; other rows are skipped.
        while (screen.memberAdapter.getItems().get(row).getBeanType() != 2) {
            row++;
        }
        tapRow(list, row);

        // With one friend ticked, the chat intent is read straight after the click, with no
        // waiting.
        screen.findViewById(R.id.title_bar_right_txt_btn).performClick();

        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), opened.getComponent().getClassName());
        // chatFriendName here is the friend's user name, the same string register returned.
        assertEquals(friend, ((ParamBean) opened.getParcelableExtra("chat_msg_param")).chatFriendName);
    }

    @Test
    public void twoFriendsPickedMakeAGroupListedInEachFriendsChats() {
        Application app = RuntimeEnvironment.getApplication();
        // befriend returns the display names; names[0] is later expected as the sender of the last
        // message, so index 0 is the creator.
        String[] names = AccountScreens.befriend(app, "Bo", "Cy");
        // emails keeps the same order: index 0 is the creator, and indexes 1 and 2 are the friends
        // the later login loop walks.
        String[] emails = AccountScreens.emails;
        ExtendedModuleAccessor core = ChatTestSupport.startCore();
        // the chat strings the notices are worded with, as the app's connect listener hands them on
        new ChatConnectCallback(app).dispatch(core.getChatMessageManager());
        Intent intent = new Intent(app, CreateDiscussionGroupActivity.class)
                .putExtra("extrs_create_group_type", 0).putExtra("extrs_isshow_group", true);
        ActivityController<CreateDiscussionGroupActivity> picker = Robolectric.buildActivity(CreateDiscussionGroupActivity.class, intent).setup();
        CreateDiscussionGroupActivity screen = picker.get();
        RecyclerView list = screen.findViewById(R.id.lv_showlist);
        // Both friend rows must be loaded before the loop, or only part of the friends could be
        // ticked.
        ChatTestSupport.runUntil(() -> screen.memberAdapter.getItems() != null && screen.memberAdapter.getItems().size() >= 2);
        for (int row = 0; row < screen.memberAdapter.getItems().size(); row++) {
            if (screen.memberAdapter.getItems().get(row).getBeanType() == 2) {
                tapRow(list, row);
            }
        }
        screen.findViewById(R.id.title_bar_right_txt_btn).performClick();
        Intent[] opened = new Intent[1];
        // Creating the group takes a server round trip, so the test polls for the started chat;
        // the assignment inside the lambda keeps the intent it found.
        ChatTestSupport.runUntil(() -> (opened[0] = shadowOf(app).getNextStartedActivity()) != null);
        picker.destroy();

        // A group chat's name is its numeric id followed by "@group"; for example "12345@group"
        // gives groupId 12345, the text before '@'.
        String group = ((ParamBean) opened[0].getParcelableExtra("chat_msg_param")).chatFriendName;
        assertTrue(group, group.endsWith("@group"));
        long groupId = Long.parseLong(group.substring(0, group.indexOf('@')));
        // the creator's own member list holds the three at once
        ChatTestSupport.runUntil(() -> core.getGroupModule().getGroupMembers(groupId).size() == 3);
        assertEquals(3, core.getGroupModule().getGroupMembers(groupId).size());
        ActivityController<ChatActivity> chat = Robolectric.buildActivity(ChatActivity.class, opened[0]).setup();
        // Half a second of idle lets the chat screen finish setting up before text is typed.
        ChatTestSupport.idle(500);
        ((EditText) chat.get().findViewById(R.id.chat_view_media_etit_message)).setText("hello both");
        chat.get().findViewById(R.id.chat_view_btn_send).performClick();
        // sent needs a positive server id, so this waits for the server's answer, not just for the
        // local insert.
        ChatTestSupport.runUntil(() -> sent(core, group, "hello both"));
        // The chat screen's lifecycle is closed before switching accounts.
        chat.pause().stop().destroy();
        assertTrue(sent(core, group, "hello both"));

        for (int friend = 1; friend <= 2; friend++) {
            // Friends 1 and 2 each log in and sync pending data, which must bring the group, its
            // recent entry and the message.
            AccountScreens.loginAs(core, emails[friend]);
            NewSyncManager.syncPending();
            ChatTestSupport.runUntil(() -> core.getRecentMsgModule().getRecentMsg(group) != null && sent(core, group, "hello both"));
            assertNotNull(core.getGroupModule().getGroupInfoByUserName(group));
            assertNotNull(core.getRecentMsgModule().getRecentMsg(group));
            ChatTestSupport.runUntil(() -> core.getGroupModule().getGroupMembers(groupId).size() == 3);
            assertEquals(3, core.getGroupModule().getGroupMembers(groupId).size());
            // Index 0 is read as the join notice and the last entry as the creator's text, so the
            // list runs from the notice to the message.
            List<ChatMsg> msgs = core.getChatMsgDbHelper().getMsgsByFriend(group, 0);
            // Formatting the join string with an empty name leaves its fixed text, so startsWith
            // matches whatever names the notice lists.
            String joined = app.getString(R.string.group_msg_someonejion, "");
            assertTrue(msgs.get(0).getContent(), msgs.get(0).getContent().startsWith(joined));
            assertEquals(names[0], msgs.get(msgs.size() - 1).getGroupMemberName());
        }
    }

    /**
     * A message counts only if its content equals text and its server id is non-null and positive;
     * a message saved locally but not yet answered by the server has no such id.
     */
    private static boolean sent(ExtendedModuleAccessor core, String chat, String text) {
        for (ChatMsg msg : core.getChatMsgDbHelper().getMsgsByFriend(chat, 0)) {
            if (text.equals(msg.getContent()) && msg.getServerMsgID() != null && msg.getServerMsgID() > 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Scrolling alone binds nothing without a real layout pass, so the list is measured and laid
     * out at 480 by 800 pixels to give the row a view holder. The click then goes to that row's
     * item_layout.
     */
    private static void tapRow(RecyclerView list, int row) {
        list.scrollToPosition(row);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.item_layout).performClick();
    }
}
