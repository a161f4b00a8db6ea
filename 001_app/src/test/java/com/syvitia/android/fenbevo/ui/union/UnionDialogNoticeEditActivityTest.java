/*
 * Registers an account, stores union 914 with that account as owner, and opens the speaker notice
 * screen through its start entry with the union's chat room id. The test types a notice, presses
 * the title bar's send button, confirms the dialog, and idles until the screen finishes. It then
 * reads the messages stored under that room id.
 */
package com.syvitia.android.fenbevo.ui.union;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;

import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.dao.model.ChatMsg;
import com.syvitia.im.core.util.ChatIdUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/**
 * The union's speaker notice as the chat's media panel opens it: a typed notice is sent, the
 * server's answer reaches the screen, which stores the sent notice in the chat and closes with OK.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UnionDialogNoticeEditActivityTest {

    @Test
    public void aSentNoticeIsStoredAndTheScreenClosesWithOk() {
        GroupScreens.startApp();
        String owner = GroupScreens.registerCore("speaker@mail.test", "Speaker");
        GroupScreens.union(914L, "Guild", owner, "Speaker", 2L);
        String room = ChatIdUtil.buildChatRoomId(914L);

        // The chat room id is built from union 914, so the stored messages can later be looked up
        // with the same id.
        UnionDialogNoticeEditActivity screen = GroupScreens.open(UnionDialogNoticeEditActivity.class,
                chat -> UnionDialogNoticeEditActivity.start(chat, room, 26, 3));
        screen.inputEdit.setText("Gather at the gate");
        screen.findViewById(R.id.title_bar_right_txt_btn).performClick();
        // Sending first asks for confirmation; only the dialog's OK sends the notice.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_btn_ok).performClick();
        GroupScreens.idleUntil(screen::isFinishing);

        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // Exactly one message is expected under the room, so the sent notice is the only one
        // stored there.
        List<ChatMsg> sent = CoreModuleHolder.getInstance().getChatMsgDbHelper().getMsgsByFriend(room, 0);
        assertEquals(1, sent.size());
        assertEquals(28, sent.get(0).getMsgType().intValue());
        assertEquals("Gather at the gate", sent.get(0).getContent());
    }
}
