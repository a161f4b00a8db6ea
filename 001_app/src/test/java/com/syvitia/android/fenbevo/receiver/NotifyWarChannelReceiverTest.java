/*
 * Sends the broadcast that the war-channel notification's buttons send, with a ParamBean naming
 * the room and an int flag, and reads WarChannelPresenter's current group to see which flags act.
 * A second test posts the notice itself for a room with a nine-digit id and finds it under that
 * id. Each test creates the database directory and initialises the core modules on this test's
 * application first.
 */
package com.syvitia.android.fenbevo.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.syvitia.android.fenbevo.notification.WarChannelNotification;
import com.syvitia.android.fenbevo.ui.chat.model.ParamBean;
import com.syvitia.android.fenbevo.ui.chat.warchannel.presenter2.WarChannelPresenter;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.module.system.SystemModule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;

/**
 * The war-channel notification's buttons, as the notification sends them: the flag carries the
 * group and the button, and only a flag that names the notice's own group acts.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NotifyWarChannelReceiverTest {

    @Test
    public void joinButtonJoinsTheNoticesGroupOnly() {
        Application app = RuntimeEnvironment.getApplication();
        new File(SystemModule.getDbFilePath(app)).mkdirs();
        CoreModuleHolder.getInstance().init(app);
        ParamBean param = new ParamBean();
        param.chatFriendName = "7654@chatroom";

        // a flag of another group is ignored
        String before = WarChannelPresenter.getInstance().currentGroupUsername;
        // setPackage keeps the broadcast to this app's receivers. The flag 76551 does not begin
        // with the room's 7654, so the presenter's group must stay what it was.
        app.sendBroadcast(new Intent("com.syvitia.android.fenbevo.notify.warchannel").setPackage(app.getPackageName())
                .putExtra("chat_msg_param", param).putExtra("flag", 76551));
        // Receivers run on the main looper, so the looper is idled before the presenter is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(before, WarChannelPresenter.getInstance().currentGroupUsername);

        // With the flag 76541, whose leading digits are the room's 7654, the receiver acts, and
        // the presenter's current group becomes the room.
        app.sendBroadcast(new Intent("com.syvitia.android.fenbevo.notify.warchannel").setPackage(app.getPackageName())
                .putExtra("chat_msg_param", param).putExtra("flag", 76541));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("7654@chatroom", WarChannelPresenter.getInstance().currentGroupUsername);
    }

    /** A room whose id is 300000000: its war-channel notice is posted under that id. */
    @Test
    public void noticeOfARoomWithALargeIdIsPosted() {
        Application app = RuntimeEnvironment.getApplication();
        new File(SystemModule.getDbFilePath(app)).mkdirs();
        CoreModuleHolder.getInstance().init(app);

        // The room name's 300000000 still fits in an int. The lookup below expects exactly that
        // number as the notification id.
        new WarChannelNotification(app).notifyWarChannel(false, null, "300000000@chatroom", false, true, false, false);
        shadowOf(Looper.getMainLooper()).idle();
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertNotNull(shadowOf(notifications).getNotification(300000000));
    }
}
