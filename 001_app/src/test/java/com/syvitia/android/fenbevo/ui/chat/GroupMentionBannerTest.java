package com.syvitia.android.fenbevo.ui.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.syvitia.android.fenbevo.ui.AccountScreens;
import com.syvitia.android.fenbevo.ui.chat.navigation.ChatNavigator;
import com.syvitia.android.fenbevo.ui.view.ChatAtUserMsgView;
import com.syvitia.android.im.jni.JavaCallC;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.ExtendedModuleAccessor;
import com.syvitia.im.core.api.ApiManager;
import com.syvitia.im.core.dao.model.AccountHelpInfo;
import com.syvitia.im.core.module.chat.helper.ChatMsgHelper;
import com.syvitia.im.core.module.chat.helper.ChatXmlUtil;
import com.syvitia.im.core.module.chat.model.GroupAtMemberBean;
import com.syvitia.im.core.module.system.syncData.NewSyncManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * A member reading back in a discussion group's chat (opened with the talk so far) is @-mentioned
 * by another member: the chat shows the mention banner with the sender's name. The app holds one
 * account and the stand-in server one session at a time, so the other member's phone is the app's
 * own send call (the one ChatMessageManager.sendAtMsg makes, with the mention as it builds it) made
 * under that member's session while the mentioned member's chat stays open; a mention synced at
 * login comes in quietly, as the app takes the messages of its initial sync.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GroupMentionBannerTest {

    @Test
    public void aMentionArrivingWhileReadingBackShowsTheBanner() {
        Application app = RuntimeEnvironment.getApplication();
        String[] names = AccountScreens.befriend(app, "Bo");
        ExtendedModuleAccessor core = AccountScreens.startCore(app);
        // the chat strings the message parser words with, as the app's connect listener hands them on
        new ChatConnectCallback(app).dispatch(core.getChatMessageManager());
        String group = ChatTestSupport.createGroup(core, names[1]);
        // enough talk before the mention that its reader is not at the end
        ActivityController<ChatActivity> chat = ChatTestSupport.openChat(app, group);
        for (int i = 1; i <= 12; i++) {
            ((EditText) chat.get().findViewById(R.id.chat_view_media_etit_message)).setText("line " + i);
            chat.get().findViewById(R.id.chat_view_btn_send).performClick();
        }
        AccountScreens.idleUntilQuiet();
        chat.pause().stop().destroy();
        AccountHelpInfo me = core.getSystemModule().sysDaoSession.accountHelpInfoDao.load(names[0]);

        AccountScreens.loginAs(core, AccountScreens.emails[1]);
        ChatTestSupport.runUntil(() -> core.getChatMsgDbHelper().getMsgsByFriend(group, 0).size() > 12);
        chat = ChatTestSupport.openChat(app, group);
        ChatGroupFragment screen = (ChatGroupFragment) chat.get().getSupportFragmentManager()
                .findFragmentByTag(ChatNavigator.getChatFragmentTag(group));
        // the chat opens with the talk so far, and Bo reads back to its start
        ChatTestSupport.runUntil(() -> screen.getAdapter().getItemCount() > 12);
        assertTrue(screen.getAdapter().getItemCount() > 12);
        ((RecyclerView) chat.get().findViewById(R.id.listview)).scrollToPosition(0);
        ChatTestSupport.idle(300);

        AccountHelpInfo bo = core.getSystemModule().sysDaoSession.accountHelpInfoDao.load(names[1]);
        GroupAtMemberBean mentioned = new GroupAtMemberBean();
        mentioned.userName = names[1];
        mentioned.nickName = "Bo";
        AccountScreens.idleUntilQuiet();
        // the session is Me's until the server has answered the send request (its callback is taken then)
        Set<String> waiting = new HashSet<>(ApiManager.getInstance().mPackCallbackMap.keySet());
        JavaCallC.setLoginStatus(true, me.getUserId(), me.getSessionKey().getBytes(StandardCharsets.UTF_8));
        core.getChatMessageManager().sendMessage(86, names[0], group,
                ChatXmlUtil.buildAtMemberContent("@Bo\tthe race starts", Collections.singletonList(mentioned)),
                ChatMsgHelper.buildKey("IGG_TEXT", names[0], group, System.currentTimeMillis()), null, 0, null, null);
        Set<String> sent = new HashSet<>(ApiManager.getInstance().mPackCallbackMap.keySet());
        sent.removeAll(waiting);
        for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end
                && !Collections.disjoint(sent, ApiManager.getInstance().mPackCallbackMap.keySet()); ) {
            Thread.yield();
        }
        JavaCallC.setLoginStatus(true, bo.getUserId(), bo.getSessionKey().getBytes(StandardCharsets.UTF_8));
        NewSyncManager.syncPending();

        ChatTestSupport.runUntil(() -> ChatGroupFragment.getAtUserMsgView(screen) != null
                && ChatGroupFragment.getAtUserMsgView(screen).isShown());
        ChatAtUserMsgView banner = ChatGroupFragment.getAtUserMsgView(screen);
        assertTrue(banner != null && banner.isShown());
        assertEquals("Me" + app.getString(R.string.moments_txt_at_me), banner.nameText.getText().toString());
    }
}
