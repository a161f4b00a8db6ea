package app.call;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.syvitia.android.fenbevo.service.MsgService;
import com.syvitia.android.fenbevo.ui.AccountScreens;
import com.syvitia.android.fenbevo.ui.chat.voice.VoiceActivity;
import com.syvitia.android.fenbevo.ui.chat.voice.VoiceLauncher2;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.module.system.syncData.NewSyncManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

import app.parse.util.ToastUtil;

/**
 * The callee's answer reaches the caller: A calls the friend B as the chat's call control does; B
 * signs in, gets the incoming call and accepts; when A signs in again, its sync check brings the
 * call's notify, and A's ringing call screen turns to the connected call (mute, hang up, speaker).
 * Each phone has its own call presenter: A's is kept aside while B's runs.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CallAnswerTest {

    @Test
    public void anAnswerConnectsTheCallersScreen() {
        Application app = RuntimeEnvironment.getApplication();
        String[] names = AccountScreens.befriend(app, "Bo");
        ServiceController<MsgService> service = Robolectric.buildService(MsgService.class).create();
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        ChatVoicePresenter.instance = null;
        ActivityController<VoiceActivity> caller = Robolectric.buildActivity(VoiceActivity.class,
                AccountScreens.startedBy(chat -> VoiceLauncher2.launchVoice(chat, 21, names[1], null))).setup();
        ChatVoicePresenter callers = ChatVoicePresenter.getInstance();
        AccountScreens.idleUntil(() -> callers.inviteTime != 0);
        caller.pause().stop();
        ChatVoicePresenter.instance = null;

        AccountScreens.loginAs(CoreModuleHolder.getInstance(), AccountScreens.emails[1]);
        NewSyncManager.syncPending();
        Intent[] started = new Intent[1];
        AccountScreens.idleUntil(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);
        ActivityController<VoiceActivity> callee = Robolectric.buildActivity(VoiceActivity.class, started[0]).setup();
        AccountScreens.idleUntil(() -> callee.get().twoBottomBar.getVisibility() == View.VISIBLE);
        callee.get().twoRightButton.findViewById(R.id.iv_video_bottom).performClick();
        AccountScreens.idleUntil(() -> callee.get().getPresenter().getChatType() == 23);
        callee.pause().stop().destroy();
        ChatVoicePresenter callees = ChatVoicePresenter.instance;
        ChatVoicePresenter.instance = callers;

        AccountScreens.loginAs(CoreModuleHolder.getInstance(), AccountScreens.emails[0]);
        caller.restart().start().resume();
        AccountScreens.idleUntil(() -> caller.get().threeBottomBar.getVisibility() == View.VISIBLE);
        assertEquals(23, callers.getChatType());
        assertEquals(View.VISIBLE, caller.get().threeBottomBar.getVisibility());
        assertEquals(View.GONE, caller.get().singleBottomBar.getVisibility());
        // as an ongoing group video call, the camera button hides the own camera
        ToastUtil.setContext(app);
        callers.setVideoState(13);
        caller.get().threeLeftButton.findViewById(R.id.iv_video_bottom).performClick();
        assertEquals(true, callers.isMuted());

        // both phones drop their call
        caller.pause().stop().destroy();
        callers.showInviteView();
        callees.showInviteView();
        ChatVoicePresenter.instance = null;
        service.destroy();
    }
}
