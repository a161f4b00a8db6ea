package com.syvitia.android.fenbevo.service;

import static com.syvitia.android.fenbevo.ui.AccountScreens.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.syvitia.android.fenbevo.ui.AccountScreens;
import com.syvitia.android.fenbevo.ui.chat.voice.VoiceActivity;
import com.syvitia.android.im.core.model.VoipRoomInfo;
import com.syvitia.android.im.core.model.VoipStatusItem;
import com.syvitia.android.im.msg.DataPacket;
import com.syvitia.im.core.api.jni.CCallJava;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.module.system.SystemModule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

import java.io.File;

/**
 * The message service's sign-in again, as the keep-alive check asks for it: a signed-in account
 * whose session was lost gets it back from the stand-in server without the login screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MsgServiceTest {

    @Test
    public void reauthRestoresALostSession() {
        Application app = RuntimeEnvironment.getApplication();
        new File(SystemModule.getDbFilePath(app)).mkdirs();
        CoreModuleHolder.getInstance().init(app);
        CoreModuleHolder.getInstance().start();
        // System.nanoTime makes the address new on every run, so registration never meets an
        // account that an earlier test made.
        AccountScreens.register(CoreModuleHolder.getInstance(), "keep" + System.nanoTime() + "@mail.example", "Keeper");
        // Ending the session gives the re-authentication something to restore. The next line
        // checks that the session is gone.
        com.syvitia.android.im.jni.JavaCallC.logout(true);
        assertFalse(CoreModuleHolder.getInstance().getAuthModule().isLogined());

        MsgService.startReauth(app);
        Intent reauth = shadowOf(app).getNextStartedService();
        assertEquals("intent_action_reauth", reauth.getAction());
        // startCommand hands the reauth intent to onStartCommand. The sign-in finishes
        // asynchronously, so the test then polls with idleUntil instead of asserting at once.
        Robolectric.buildService(MsgService.class, reauth).create().startCommand(0, 1);
        idleUntil(() -> CoreModuleHolder.getInstance().getAuthModule().isLogined());
        assertTrue(CoreModuleHolder.getInstance().getAuthModule().isLogined());
    }

    /**
     * A friend's voice call invite, pushed by the server while no invite is pending, opens the
     * incoming call screen.
     */
    @Test
    public void pushedCallInviteOpensTheIncomingCall() {
        Application app = RuntimeEnvironment.getApplication();
        new File(SystemModule.getDbFilePath(app)).mkdirs();
        CoreModuleHolder.getInstance().init(app);
        CoreModuleHolder.getInstance().start();
        String me = AccountScreens.register(CoreModuleHolder.getInstance(), "callee" + System.nanoTime() + "@mail.example", "Bo");
        // The service is created before the push arrives and destroyed once the call screen has
        // been seen.
        ServiceController<MsgService> service = Robolectric.buildService(MsgService.class).create();

        VoipStatusItem friend = new VoipStatusItem();
        friend.pcUsername = "u-friend";
        friend.iUId = 7L;
        VoipStatusItem self = new VoipStatusItem();
        self.pcUsername = me;
        self.iUId = 8L;
        // The invite lists two members, the caller u-friend and the registered account, matching
        // iMemberCount 2.
        VoipRoomInfo invite = new VoipRoomInfo();
        invite.iInviteType = 2;
        invite.iMemberCount = 2;
        // sent five seconds ago
        invite.llCreateTime = String.valueOf(System.currentTimeMillis() / 1000 - 5);
        invite.pcCallerUserName = "u-friend";
        invite.pcRoomKey = "room" + System.nanoTime();
        invite.pcSdkKey = "sdk";
        invite.ptMemberStatus = new VoipStatusItem[]{friend, self};
        DataPacket push = new DataPacket();
        push.iResponseCmdID = 700010L;
        push.iRequestCmdID = 1L;
        push.objTemp = invite;
        // The packet is tagged with response command 700010 and goes in as a server notification
        // would.
        CCallJava.N2A_ServerNotify(push);

        Intent[] started = new Intent[1];
        // The one-element array lets the lambda keep the intent it found, since a lambda cannot
        // assign a local variable.
        idleUntil(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertNotNull("the incoming call screen", started[0]);
        assertEquals(VoiceActivity.class.getName(), started[0].getComponent().getClassName());
        assertEquals(22, started[0].getIntExtra("chat_type", 0));
        // Destroying the service ends it, so it does not stay created for later tests in the same
        // JVM.
        service.destroy();
    }
}
