/*
 * Each test starts from two freshly registered accounts. It sends or inserts a text for the
 * friend, waits with idle(), and reads the friend's messages back from the core's chat database.
 * The core, the friend's user name and the static database folder are shared: @Before wipes the
 * folder only on its first run, then starts the core and registers the friend before the sending
 * account. Every read must follow an idle() call, because the send and the server's answer
 * complete on the looper and other threads.
 */
package com.syvitia.android.fenbevo.ui.chat.message.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.syvitia.android.fenbevo.ui.chat.helper.ChatSender;
import com.syvitia.android.im.core.response.NewRegResponse;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.ExtendedModuleAccessor;
import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.dao.model.ChatMsg;
import com.syvitia.im.core.dao.model.ResendTable;
import com.syvitia.im.core.module.system.SystemModule;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.time.Duration;
import java.util.List;

/**
 * Sending a text in a one-to-one chat as the chat screen does (its presenter's send), with the
 * logged-in account registered at the stand-in server, and the result read back from the store.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SendTextMessageTest {
    private static File installed;
    private ExtendedModuleAccessor core;
    /**
     * User name the server returned for the friend account; each test uses it as the chat partner.
     */
    private String friend;

    @Before
    public void registerTwoAccounts() {
        Application app = RuntimeEnvironment.getApplication();
        // the app's databases folder, empty as on a new install (once: the core keeps its databases open)
        if (installed == null) {
            installed = new File(SystemModule.getDbFilePath(app));
            deleteTree(installed);
            installed.mkdirs();
        }
        core = CoreModuleHolder.getInstance();
        core.init(app);
        core.start();
        // A nanoTime suffix makes both email addresses new on every run, so registering never
        // collides with accounts left by an earlier test.
        String run = Long.toString(System.nanoTime());
        friend = register("friend" + run + "@mail.example", "Friend");
        register("me" + run + "@mail.example", "Me");
    }

    @Test
    public void aTextIsStoredForTheFriendAndMarkedSentWhenTheServerTakesIt() {
        // The text is sent with its surrounding spaces, and the stored content must keep them,
        // unlike the trimmed group name editor.
        new ChatSendPresenter(null, friend, friend).showHtmlWithLink(null, 1, "  hello there ", true, "");
        idle();

        List<ChatMsg> msgs = core.getChatMsgDbHelper().getMsgsByFriend(friend, 0);
        assertEquals(1, msgs.size());
        ChatMsg sent = msgs.get(0);
        assertEquals("  hello there ", sent.getContent());
        // Status 12 is the value this test expects once the server has taken the message; the
        // offline test expects 13 instead.
        assertEquals(12, sent.getStatus().intValue());
        assertTrue(sent.getServerMsgID() > 0);
    }

    @Test
    public void aLongTextGoesOutInPiecesOfAThousandKeepingAnEmojiCodeWhole() {
        StringBuilder text = new StringBuilder();
        // 996 'a's, then the 8-character code at indexes 996–1003, then 'b's up to 1500 (496 of
        // them). A cut at 1000 would land inside the code, so the first piece is expected to
        // stretch to 1004 characters and the second to hold the 496 'b's.
        while (text.length() < 996) {
            text.append('a');
        }
        text.append("(smile/)");
        while (text.length() < 1500) {
            text.append('b');
        }
        new ChatSendPresenter(null, friend, friend).showHtmlWithLink(null, 1, text.toString(), true, "");
        idle();

        List<ChatMsg> msgs = core.getChatMsgDbHelper().getMsgsByFriend(friend, 0);
        assertEquals(2, msgs.size());
        assertTrue(msgs.get(0).getContent().endsWith("(smile/)"));
        assertEquals(1004, msgs.get(0).getContent().length());
        assertEquals(text.toString(), msgs.get(0).getContent() + msgs.get(1).getContent());
    }

    @Test
    public void aLongTextWithEmojiCodesAtTwoBordersGoesOutWithNoCharacterTwice() {
        StringBuilder text = new StringBuilder();
        // Layout: 996 'a's, a code at 996–1003, 'b's at 1004–1999, a code at 2000–2007, and 'c's
        // up to 3005. The second piece starts at 1004, and its 1000-character cut at 2004 falls
        // inside the second code, so it must end at 2008 with the code. Concatenating every stored
        // piece must rebuild the text exactly, with no character repeated or lost.
        while (text.length() < 996) {
            text.append('a');
        }
        text.append("(smile/)");
        while (text.length() < 2000) {
            text.append('b');
        }
        text.append("(smile/)");
        while (text.length() < 3005) {
            text.append('c');
        }
        new ChatSendPresenter(null, friend, friend).showHtmlWithLink(null, 1, text.toString(), true, "");
        idle();

        List<ChatMsg> msgs = core.getChatMsgDbHelper().getMsgsByFriend(friend, 0);
        StringBuilder received = new StringBuilder();
        for (ChatMsg msg : msgs) {
            received.append(msg.getContent());
        }
        assertEquals(text.toString(), received.toString());
        assertTrue(msgs.get(1).getContent().endsWith("(smile/)"));
    }

    @Test
    public void aTextSentWithoutNetworkIsKeptAsFailedAndQueuedForResend() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network info, the app sees no connection when it sends.
        shadowOf(cm).setActiveNetworkInfo(null);

        new ChatSendPresenter(null, friend, friend).showHtmlWithLink(null, 1, "later", true, "");
        idle();

        List<ChatMsg> msgs = core.getChatMsgDbHelper().getMsgsByFriend(friend, 0);
        assertEquals(1, msgs.size());
        assertEquals(13, msgs.get(0).getStatus().intValue());
        List<ResendTable> queued = core.getChatMsgDbHelper().getResendMsgs(false);
        assertEquals(1, queued.size());
        // The resend queue row is tied to the stored message by its client message id, and it
        // carries the original text.
        assertEquals(msgs.get(0).getClientMsgID(), queued.get(0).getClientMsgID());
        assertEquals("later", queued.get(0).getContent());
    }

    @Test
    public void aTextInsertedThroughTheChatSenderStaysInTheHistoryWithoutGoingOut() {
        // The message is written straight into the history through the chat sender, with no
        // presenter send involved.
        new ChatSender(friend, "Friend").insertTextMessage(0L, "@Friend\t", "");
        idle();

        List<ChatMsg> msgs = core.getChatMsgDbHelper().getMsgsByFriend(friend, 0);
        assertEquals(1, msgs.size());
        assertEquals("@Friend\t", msgs.get(0).getContent());
        assertEquals(12, msgs.get(0).getStatus().intValue());
        // never handed to the server, so it has no server id
        Integer serverId = msgs.get(0).getServerMsgID();
        // An unset server id may read back as null or as 0, so either one is accepted.
        assertTrue(serverId == null || serverId == 0);
    }

    private String register(String email, String nick) {
        // A one-slot array lets the anonymous callback hand back its answer to this method.
        final NewRegResponse[] answer = new NewRegResponse[1];
        core.getRegisterModule().regNewAccount(email, nick, "secret12", "+0", "en", "", "", "", 3,
                new ResultCallback<NewRegResponse>(null) {
                    @Override
                    public void onResult(int errorCode, NewRegResponse data) {
                        // Any non-zero error code from registration fails the test inside the
                        // callback.
                        assertEquals(0, errorCode);
                        answer[0] = data;
                    }
                });
        // The loop polls for up to 10 seconds of wall time. If no answer arrives, answer[0] stays
        // null and the return line throws, which fails the test.
        for (long end = System.currentTimeMillis() + 10000; answer[0] == null && System.currentTimeMillis() < end; ) {
            idle();
        }
        return answer[0].tUserInfo.tUserName.pcBuff;
    }

    /**
     * Depth first: children are deleted before their folder, because File.delete fails on a
     * non-empty directory. listFiles gives null for a plain file, which ends the recursion.
     */
    private static void deleteTree(File f) {
        File[] children = f.listFiles();
        if (children != null) {
            for (File c : children) {
                deleteTree(c);
            }
        }
        f.delete();
    }

    private static void idle() {
        // 20 rounds: each one advances the main looper clock by 300 ms and runs whatever falls
        // due, then sleeps 50 ms of real time so background threads can post their results. That
        // adds up to 6 s of looper time and at least 1 s of wall time.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }
}
