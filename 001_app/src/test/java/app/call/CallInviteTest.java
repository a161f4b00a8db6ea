/*
 * Runs a voice call invite end to end against the IM core. The core and message service are
 * started and any earlier session is logged out. Two fresh accounts are registered, and under the
 * caller's session a VoIP channel is opened and the callee invited. The test then signs in as the
 * callee, pulls pending messages, waits for the app to start the call screen, and checks that the
 * screen's intent and bars show an incoming voice call for the same room. Afterwards the screen
 * and service are torn down so that nothing runs into later tests.
 */
package app.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.syvitia.android.fenbevo.model.VoipRoomInfoBean;
import com.syvitia.android.fenbevo.service.MsgService;
import com.syvitia.android.fenbevo.ui.AccountScreens;
import com.syvitia.android.fenbevo.ui.chat.voice.VoiceActivity;
import com.syvitia.android.im.core.response.VoipInviteResp;
import com.syvitia.android.im.core.response.VoipNewChannelResp;
import com.syvitia.android.im.jni.JavaCallC;
import com.syvitia.im.core.ExtendedModuleAccessor;
import com.syvitia.im.core.module.system.syncData.NewSyncManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

import java.util.Collections;

import app.listener.CacheHolder;
import app.resources.strings.CoreProvider;

/**
 * A voice call invite reaches the callee: A opens a call channel and invites B as the call screen
 * does; B, signing in later, gets the invite through the message sync, and the app's call modules
 * open the incoming call screen (refuse and accept) for A's call.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CallInviteTest {

    @Test
    @SuppressWarnings("unchecked")
    public void anInviteOpensTheCalleesIncomingCall() {
        Application app = RuntimeEnvironment.getApplication();
        ExtendedModuleAccessor core = AccountScreens.startCore(app);
        ServiceController<MsgService> service = Robolectric.buildService(MsgService.class).create();
        // Ends the session a previous test may have left, so registration starts from a logged-out
        // core.
        JavaCallC.logout(true);
        core.getLoginManager().resetLoginState();
        // The nanoTime prefix makes the address new on every run, so registration never meets an
        // existing account.
        String calleeEmail = System.nanoTime() + "callee@mail.example";
        String callee = AccountScreens.register(core, calleeEmail, "Bo");
        // The caller is registered last, so its session is the one that opens the channel and
        // sends the invite below.
        AccountScreens.register(core, System.nanoTime() + "caller@mail.example", "Al");

        // One-slot holder the callbacks can write from inside a lambda. It holds the response on
        // code 0, otherwise the error code, so the wait below ends either way.
        Object[] answer = new Object[1];
        CoreProvider.getInstance().getVoipModule().newVoipChannel(new CacheHolder<VoipNewChannelResp>(null) {
            @Override
            public void onEvent2(int code, VoipNewChannelResp resp) {
                answer[0] = code == 0 ? resp : code;
            }
        });
        AccountScreens.idleUntil(() -> answer[0] != null);
        // On an error code the cast fails here, which stops the test before the invite is sent.
        String roomKey = ((VoipNewChannelResp) answer[0]).pcRoomKey;
        // Cleared so the wait below sees only the invite's reply.
        answer[0] = null;
        CoreProvider.getInstance().getVoipModule().inviteUsers(0, roomKey, 2, Collections.singletonList(callee),
                new CacheHolder<VoipInviteResp>(null) {
                    @Override
                    public void onEvent2(int code, VoipInviteResp resp) {
                        answer[0] = code;
                    }
                });
        AccountScreens.idleUntil(() -> answer[0] != null);
        // The invite reply must be code 0 before the callee signs in.
        assertEquals(0, answer[0]);

        AccountScreens.loginAs(core, calleeEmail);
        // Fetches the messages waiting for the callee, among them the invite.
        NewSyncManager.syncPending();
        Intent[] started = new Intent[1];
        // Polls the activities the app started until the invite has opened one; the array lets the
        // lambda keep it.
        AccountScreens.idleUntil(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);

        assertNotNull(started[0]);
        assertEquals(VoiceActivity.class.getName(), started[0].getComponent().getClassName());
        // The incoming call carries chat type 22, the same value the screen's presenter reports
        // below.
        assertEquals(22, started[0].getIntExtra("chat_type", 0));
        assertEquals(roomKey, ((VoipRoomInfoBean) started[0].getSerializableExtra("voip_room_info")).pcRoomKey);
        // Granted before setup so the call screen finds the microphone permission already held.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        ActivityController<VoiceActivity> screen = Robolectric.buildActivity(VoiceActivity.class, started[0]).setup();
        // Waits until the screen has laid out its bars for the incoming call.
        AccountScreens.idleUntil(() -> screen.get().threeBottomBar.getVisibility() == View.GONE);
        // the incoming voice call: refuse and accept
        assertEquals(22, screen.get().getPresenter().getChatType());
        assertEquals(View.VISIBLE, screen.get().twoBottomBar.getVisibility());
        assertEquals(View.GONE, screen.get().threeBottomBar.getVisibility());
        // the callee's phone drops the call: its ringing runs the call's countdown, whose end (a toast) would land in a later test
        screen.pause().stop().destroy();
        // The presenter is reset after the activity is destroyed, and the service goes last.
        screen.get().getPresenter().showInviteView();
        service.destroy();
    }
}
