/*
 * Checks that the broadcaster's message settings screen writes its choices to the LiveModule.
 * Before each test, the core module holder and the skin manager are set up as the app sets them up
 * at start. A new member is registered whose address is made unique by nanoTime, so no earlier
 * choice is stored. The test opens GoLiveMsgSettingActivity and toggles the message switch and the
 * guard sound switch. It then picks the system notice row and reads each value back from the live
 * module.
 */
package com.syvitia.app.live.ui.golive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.widget.CheckBox;

import com.syvitia.android.fenbevo.ui.AccountScreens;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.ExtendedModuleAccessor;
import com.syvitia.im.core.module.live.LiveModule;
import com.syvitia.im.core.module.system.SystemModule;
import com.syvitia.d.skin.resource.SkinManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;

/** The broadcaster's message settings screen keeps its switches and notice mode in the live module. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GoLiveMsgSettingActivityTest {
    private ExtendedModuleAccessor core;

    @Before
    public void signIn() {
        Application app = RuntimeEnvironment.getApplication();
        // The database folder is created before the core starts, so the core has a directory to
        // open its database in.
        new File(SystemModule.getDbFilePath(app)).mkdirs();
        core = CoreModuleHolder.getInstance();
        // init comes before start, and registering a member below needs the core to be started.
        core.init(app);
        core.start();
        // The skin manager is set up before the screen opens, because the screen's views draw on
        // it.
        SkinManager.getInstance().init(app);
        // the settings are the signed-in member's own
        AccountScreens.register(core, "notice" + System.nanoTime() + "@mail.example", "Name");
    }

    @Test
    public void switchesAndNoticeModeAreStoredForTheMember() {
        // The intent carries key_ori 1 as the orientation extra that the screen reads.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoLiveMsgSettingActivity.class).putExtra("key_ori", 1);
        GoLiveMsgSettingActivity screen = Robolectric.buildActivity(GoLiveMsgSettingActivity.class, intent).setup().get();
        LiveModule live = core.getLiveModule();
        CheckBox messages = screen.findViewById(R.id.chkbox_notice_msg);
        // a member who never chose sees message notices on
        assertTrue(messages.isChecked());

        // One click turns the message notices off from their default of on; the assertion on
        // isShowMsgNotice below checks this.
        messages.performClick();
        // The default state of guard sound is not asserted. The check on isShowGuardInSound
        // compares the stored value with the checkbox after the click, so it holds whatever the
        // starting state was.
        screen.findViewById(R.id.chkbox_guard_in_sound).performClick();
        screen.findViewById(R.id.rl_sel_system).performClick();

        assertFalse(live.isShowMsgNotice());
        // The gift switch is not touched, so its stored value stays at its default of true.
        assertTrue(live.isShowGiftNotice());
        assertEquals(((CheckBox) screen.findViewById(R.id.chkbox_guard_in_sound)).isChecked(), live.isShowGuardInSound());
        // Picking the system row stores notice setting 1.
        assertEquals(1, live.getNoticeSetting());
    }
}
