/*
 * Registers an account, writes a union row straight into the local database, marks it as a chat
 * room, and fires the war alarm through launchWarAlarm on the application. The started intent is
 * resolved through the package manager, and the dialog is built from a copy that names the
 * resolved class. The alarm type is a static field on AlarmDialogActivity: it reads 0 while the
 * war alarm shows and -1 after OK. The chat that OK starts is read from the application's started
 * activities.
 */
package com.syvitia.android.fenbevo.ui.alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.widget.TextView;

import com.syvitia.android.fenbevo.ui.AccountScreens;
import com.syvitia.android.fenbevo.ui.chat.ChatActivity;
import com.syvitia.android.fenbevo.ui.chat.model.ParamBean;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.ExtendedModuleAccessor;
import com.syvitia.im.core.dao.model.UnionInfo;
import com.syvitia.im.core.module.contact.ContactModule;
import com.syvitia.im.core.util.ChatIdUtil;

import app.resources.strings.CoreProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * A union's war alarm as the message service raises it (by the alarm address, not by class):
 * the dialog shows who sounded it in which union, and OK opens that union's chat.
 */
@RunWith(RobolectricTestRunner.class)
public class AlarmDialogActivityTest {

    @Test
    public void warAlarmShowsItsSenderAndOkOpensTheUnionChat() {
        Application app = RuntimeEnvironment.getApplication();
        ExtendedModuleAccessor core = CoreModuleHolder.getInstance();
        AccountScreens.register(core, "alarm" + System.nanoTime() + "@mail.example", "Alarm");
        // a union the account belongs to, as the sync stores it
        long unionId = 802L;
        // The numeric id is turned into the union's chat name, which both the alarm and the chat
        // intent carry.
        String unionName = ChatIdUtil.buildChatRoomId(unionId);
        UnionInfo union = new UnionInfo();
        union.setUnionId(unionId);
        union.setPcUnionUserName(unionName);
        union.setPcChatRoomName("Guild");
        core.getSystemModule().sysModule.getDaoSet().unionInfoDao.insertOrReplace(union);
        ContactModule.markChatRoom(unionId);
        // needReload flags the union module's data as stale after the direct database write above.
        CoreProvider.getInstance().getUnionModule().needReload = true;

        AlarmDialogActivity.launchWarAlarm(app, System.currentTimeMillis() / 1000, unionName, "Guild",
                "Sender", "sender", null, false);
        Intent alarm = shadowOf(app).getNextStartedActivity();
        // resolveActivity returns null when no declared screen matches the alarm intent, which the
        // assertNotNull catches.
        ResolveInfo target = app.getPackageManager().resolveActivity(alarm, 0);
        assertNotNull("the alarm address opens a screen", target);
        assertEquals(AlarmDialogActivity.class.getName(), target.activityInfo.name);

        // The copy keeps every extra of the alarm intent and adds only the resolved class name.
        AlarmDialogActivity dialog = Robolectric.buildActivity(AlarmDialogActivity.class,
                new Intent(alarm).setClassName(app, target.activityInfo.name)).setup().get();
        // Two seconds of virtual time let posted UI work, such as filling in the sender and the
        // union, complete.
        idle();
        assertEquals(0, AlarmDialogActivity.type);
        assertEquals("Sender", ((TextView) dialog.findViewById(R.id.tv_user)).getText().toString());
        // Only the ":Guild" ending is checked, since that part of the text is set by this test.
        assertTrue(((TextView) dialog.findViewById(R.id.tv_from)).getText().toString().endsWith(":Guild"));

        dialog.findViewById(R.id.dialog_btn_ok).performClick();
        idle();
        Intent chat = shadowOf(app).getNextStartedActivity();
        assertNotNull("the union chat opens", chat);
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // The chat param must name the chat id built above, so OK opens this union's chat.
        assertEquals(unionName, ((ParamBean) chat.getParcelableExtra("chat_msg_param")).chatFriendName);
        assertTrue(dialog.isFinishing());
        // Being static, the type outlives the dialog; -1 shows it no longer holds the war alarm's
        // 0.
        assertEquals(-1, AlarmDialogActivity.type);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }
}
