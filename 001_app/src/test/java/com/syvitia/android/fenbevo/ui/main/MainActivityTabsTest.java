/*
 * Exercises MainActivity for freshly registered or befriended accounts. Each test opens the screen
 * through openMainController, which calls MainActivity.startNewTask on the application and builds
 * the activity from the queued intent. Pages are found by the tags in MainActivity.tabTags, and
 * text is found with shownText, which counts only text views that are shown and laid out with a
 * size. idle() runs the main looper six seconds ahead, while AccountScreens.idleUntil waits for
 * answers that arrive asynchronously. The tests cover tab switching, opening a given tab at a
 * given page, the chat add menu, recent chats after a send or a group mention, the friend count
 * and the invite dialog's copy.
 */
package com.syvitia.android.fenbevo.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.syvitia.android.fenbevo.ui.AccountScreens;
import com.syvitia.android.fenbevo.ui.chat.ChatActivity;
import com.syvitia.android.fenbevo.ui.chat.ChatTestSupport;
import com.syvitia.android.fenbevo.ui.chat.model.ParamBean;
import com.syvitia.android.fenbevo.ui.union.UnionSelectGameActivity;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.ui.widget.AttributeTitleBarView;
import com.syvitia.app.framework.lm.ui.widget.PagerSlidingTabStrip;
import com.syvitia.app.live.ui.main.LiveMainFragment;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.ExtendedModuleAccessor;
import com.syvitia.im.core.module.chat.helper.ChatMsgHelper;
import com.syvitia.im.core.module.chat.helper.ChatXmlUtil;
import com.syvitia.im.core.module.chat.model.GroupAtMemberBean;
import com.syvitia.im.core.module.system.syncData.NewSyncManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Collections;

import app.chat.navigation.ChatLauncher;

/**
 * The main screen as registration opens it, for a newly registered account: each tab button
 * shows its own page and hides the one shown before (the news page lists the news, the live page's titles
 * stand in the title bar and turn its pages); the chat tab's title-bar add button opens
 * its menu; for an account with a friend, the chat tab's recent chats page shows the conversation
 * after a message is sent to the friend, and its contacts page counts the friend; a friend whom
 * a group message mentions sees its recent chat marked, with each message of the sync unread,
 * and its row opens the chat at the mention (a long press offers the row's options); the contacts
 * page's invite row, at the list's end, opens the invite dialog, whose copy item copies the invitation.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTabsTest {
    /**
     * The index order must match MainActivity.tabTags, because the test looks up tabTags[i] after
     * clicking TAB_BUTTONS[i]; reordering either array breaks the pairing. Index 1 is taken to be
     * the live page and index 2 the news page, as the checks below assume.
     */
    private static final int[] TAB_BUTTONS = {R.id.tabbutton_chat, R.id.tabbutton_contact,
            R.id.tabbutton_sns, R.id.tabbutton_find, R.id.tabbutton_my};

    @Test
    public void eachTabButtonShowsItsPage() {
        MainActivity main = openMain();
        FragmentManager fragments = main.getSupportFragmentManager();

        // Visits tabs 1 to 4 and ends on 0, so the chat tab is checked after each other page has
        // been shown and hidden.
        for (int tab : new int[]{1, 2, 3, 4, 0}) {
            main.findViewById(TAB_BUTTONS[tab]).performClick();
            idle();
            assertFalse(main.isFinishing());
            // The page must exist under its tag, be visible and have a view; the tag is passed as
            // the message so a failure names the tab.
            Fragment page = fragments.findFragmentByTag(MainActivity.tabTags[tab]);
            assertNotNull(MainActivity.tabTags[tab], page);
            assertTrue(MainActivity.tabTags[tab], page.isVisible());
            assertNotNull(MainActivity.tabTags[tab], page.getView());
            if (tab == 1) {
                // the live pages' four titles stand in the title bar's strip; the last one turns to the newest page
                PagerSlidingTabStrip strip = ((AttributeTitleBarView) main.titleBar).getPagerSlidingTab();
                assertTrue(shownText(strip, main.getString(R.string.live_mainblock_txt_recommend)));
                assertTrue(shownText(strip, main.getString(R.string.live_mainblock_txt_newest)));
                // Tab 3 of the strip is the newest page; clicking it must move the live fragment's
                // pager to item 3.
                strip.getTabView(3).performClick();
                assertEquals(3, ((LiveMainFragment) page).viewPager.getCurrentItem());
            }
            if (tab == 2) {
                // the news page lists the stand-in catalogue's information
                ViewGroup news = (ViewGroup) page.getView();
                // The news list fills in asynchronously, so the test idles until the headline is
                // shown and laid out.
                AccountScreens.idleUntil(() -> shownText(news, "Stone Keep: the winter season starts"));
                assertTrue(shownText(news, "Stone Keep: the winter season starts"));
            }
            // Every other tab's fragment that has been created must be hidden; fragments never
            // created are skipped, since findFragmentByTag returns null for them.
            for (int other = 0; other < TAB_BUTTONS.length; other++) {
                Fragment shown = fragments.findFragmentByTag(MainActivity.tabTags[other]);
                if (other != tab && shown != null) {
                    assertFalse(MainActivity.tabTags[other], shown.isVisible());
                }
            }
        }
    }

    @Test
    public void startWithFragmentPageOpensTheGivenTabAtTheGivenPage() {
        // A nanosecond-based address gives each run a fresh account, so registration cannot clash
        // with an earlier one.
        AccountScreens.register(CoreModuleHolder.getInstance(), "tabs" + System.nanoTime() + "@mail.example", "Tabs");
        ActivityController<MainActivity> controller = openMainController();
        MainActivity main = controller.get();
        // Asks for tab 1 at page 3; the queued intent is delivered to the running activity through
        // newIntent instead of building a second activity.
        MainActivity.startWithFragmentPage(main, 1, 3);
        controller.newIntent(shadowOf(main).getNextStartedActivity());
        idle();

        Fragment page = main.getSupportFragmentManager().findFragmentByTag(MainActivity.tabTags[1]);
        assertNotNull(page);
        assertTrue(page.isVisible());
        // The pager at item 3 proves the page argument was applied, not only the tab.
        assertEquals(3, ((LiveMainFragment) page).viewPager.getCurrentItem());
    }

    @Test
    public void theChatTabsAddMenuStartsTheUnionGamePicker() {
        MainActivity main = openMain();
        main.findViewById(R.id.tabbutton_chat).performClick();
        idle();

        // The title bar's right image opens the chat tab's pop-up menu as a dialog.
        main.findViewById(R.id.iv_title_bar_right).performClick();
        idle();
        ListView menu = ShadowDialog.getLatestDialog().findViewById(R.id.lv_pop_menu_listview);
        assertEquals(3, menu.getAdapter().getCount());
        // Item 1 is clicked with its own view and id, so the item-click listener gets the same
        // arguments as a real tap.
        menu.performItemClick(menu.getAdapter().getView(1, null, menu), 1, menu.getAdapter().getItemId(1));
        idle();

        Intent started = shadowOf(main).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(UnionSelectGameActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void theRecentChatsPageShowsAConversationAfterASentMessage() {
        // befriend returns account names; index 0 is the account that sends and index 1 the
        // friend, as the mention test below uses them.
        String friend = AccountScreens.befriend(RuntimeEnvironment.getApplication(), "Pal")[1];
        ActivityController<MainActivity> main = openMainController();
        ChatLauncher.startChatWithFriend(main.get(), friend);
        // The main screen is paused and stopped while the chat is open and restarted after the
        // chat finishes, so the check runs on the page as it looks on return.
        main.pause().stop();
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class,
                shadowOf(main.get()).getNextStartedActivity()).setup().get();
        idle();
        ((EditText) chat.findViewById(R.id.chat_view_media_etit_message)).setText("hello from the flow");
        chat.findViewById(R.id.chat_view_btn_send).performClick();
        idle();
        chat.finish();
        main.restart().start().resume();

        ViewGroup list = main.get().findViewById(R.id.lst_conversation_friend);
        AccountScreens.idleUntil(() -> shownText(list, "hello from the flow"));
        assertTrue(shownText(list, "hello from the flow"));
        assertTrue(shownText(list, "Pal"));
    }

    @Test
    public void aGroupMentionMarksTheRecentChatWhoseRowOpensTheChatAtIt() {
        Application app = RuntimeEnvironment.getApplication();
        String[] names = AccountScreens.befriend(app, "Bo");
        ExtendedModuleAccessor core = CoreModuleHolder.getInstance();
        // Creates a group that includes the friend and returns its name, which is the chat target
        // of the messages below.
        String group = ChatTestSupport.createGroup(core, names[1]);
        // Me talks in the group, then mentions Bo, as ChatMessageManager.sendAtMsg sends it
        for (int i = 0; i < 2; i++) {
            // Two plain messages of type 1, with key times offset by i, so each gets its own key
            // even within one millisecond.
            core.getChatMessageManager().sendMessage(1, names[0], group, "line " + i,
                    ChatMsgHelper.buildKey("IGG_TEXT", names[0], group, System.currentTimeMillis() + i), null, 0, null, null);
        }
        GroupAtMemberBean bo = new GroupAtMemberBean();
        bo.userName = names[1];
        bo.nickName = "Bo";
        // The mention's key uses offset 2 to stay distinct, and it is kept to check that the
        // opened chat points at this message.
        String mention = ChatMsgHelper.buildKey("IGG_TEXT", names[0], group, System.currentTimeMillis() + 2);
        // Type 86 carries the at-member content built from the text and the mentioned member; the
        // wait below looks for this type.
        core.getChatMessageManager().sendMessage(86, names[0], group, ChatXmlUtil.buildAtMemberContent(
                "@Bo\tthe race starts", Collections.singletonList(bo)), mention, null, 0, null, null);
        // Switching to the friend's account and syncing makes the group's messages arrive as the
        // friend's incoming sync.
        AccountScreens.loginAs(core, AccountScreens.emails[1]);
        NewSyncManager.syncPending();
        // Waits until the group has a recent entry and its latest message is the type-86 mention.
        AccountScreens.idleUntil(() -> core.getRecentMsgModule().getRecentMsg(group) != null
                && core.getRecentMsgModule().getRecentMsg(group).getMsgType() == 86);

        MainActivity main = openMainController().get();
        AccountScreens.idleUntilQuiet();
        ViewGroup list = main.findViewById(R.id.lst_conversation_friend);
        // This string marks a recent chat that holds a mention of the viewer.
        String marker = main.getString(R.string.messages_tagged_txt_chat);
        AccountScreens.idleUntil(() -> shownText(list, marker));
        assertTrue(shownText(list, marker));
        View row = null;
        // Scans the rows for the one that shows the marker and takes its layout_container, the
        // view clicked and long-pressed below.
        for (int i = 0; row == null && i < list.getChildCount(); i++) {
            row = shownText((ViewGroup) list.getChildAt(i), marker) ? list.getChildAt(i).findViewById(R.id.layout_container) : null;
        }
        // the join notice and the three messages, all of one sync, count unread
        assertTrue(shownText((ViewGroup) row, main.getString(R.string.msg_txt_unread, "4")));
        row.performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        // The row's click starts the chat, whose parameters travel as a parcelable under
        // chat_msg_param.
        ParamBean chat = opened.getParcelableExtra("chat_msg_param");
        assertEquals(group, chat.chatFriendName);
        // extAtUserClientMsgId equals the mention's key, so the chat opens at the mention.
        assertEquals(mention, chat.extAtUserClientMsgId);
        row.performLongClick();
        // A long press on the same row must show the options dialog.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void theContactsPageCountsAnAcceptedFriend() {
        AccountScreens.befriend(RuntimeEnvironment.getApplication(), "Pal");
        MainActivity main = openMainController().get();
        ((ViewPager) main.findViewById(R.id.viewpager)).setCurrentItem(1);
        idle();

        ViewGroup list = main.findViewById(R.id.lv_contact);
        assertTrue(shownText(list, main.getString(R.string.common_friends_p)));
        // Row 1 is taken as the friends row; its count must be shown and read 1 for the one
        // accepted friend.
        TextView count = list.getChildAt(1).findViewById(R.id.contacts_item_count_txt);
        assertTrue(count.isShown());
        assertEquals("1", count.getText().toString());
    }

    @Test
    public void theContactsPagesInviteRowOpensTheInviteDialogWhoseCopyItemCopiesTheInvitation() {
        MainActivity main = openMain();
        ((ViewPager) main.findViewById(R.id.viewpager)).setCurrentItem(1);
        idle();

        // the invite row ends the contacts list: scrolled to, as a person does
        RecyclerView list = main.findViewById(R.id.lv_contact);
        // RecyclerView lays out only the rows near the visible range, so the last row is scrolled
        // into view before it is looked up.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        idle();
        View invite = list.findViewById(R.id.rl_invite);
        AccountScreens.tapShown(invite);
        idle();
        View copy = ShadowDialog.getLatestDialog().findViewById(R.id.lay_share_copy);
        AccountScreens.tapShown(copy);
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard must hold exactly the invitation message string.
        assertEquals(main.getString(R.string.contacts_txt_invitemsg), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /** Whether a shown TextView holding this text, laid out with a size, stands under the group. */
    private static boolean shownText(ViewGroup group, String text) {
        // Depth-first search through the children. For example, a matching TextView that is GONE,
        // or not yet measured with width 0, does not count, so only text a person could see
        // passes.
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof TextView && ((TextView) child).getText().toString().contains(text)
                    && child.isShown() && child.getWidth() > 0 && child.getHeight() > 0) {
                return true;
            }
            // Recurses into nested groups; the first match at any depth ends the search with true.
            if (child instanceof ViewGroup && shownText((ViewGroup) child, text)) {
                return true;
            }
        }
        return false;
    }

    private static MainActivity openMain() {
        // A unique account is registered first, since the main screen opens for the account that
        // is logged in.
        AccountScreens.register(CoreModuleHolder.getInstance(), "tabs" + System.nanoTime() + "@mail.example", "Tabs");
        return openMainController().get();
    }

    /** The main screen as the app starts it for the account logged in. */
    private static ActivityController<MainActivity> openMainController() {
        Application app = RuntimeEnvironment.getApplication();
        MainActivity.startNewTask(app);
        // startNewTask starts the screen from the application, so the intent is read back from the
        // application's shadow.
        Intent intent = shadowOf(app).getNextStartedActivity();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, intent).setup();
        // setup() has already run create through resume; idling lets posted work finish before the
        // caller looks.
        idle();
        return main;
    }

    private static void idle() {
        // idleFor moves the main looper's clock six seconds ahead and runs everything due, so
        // delayed posts within that window run too.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
    }
}
