/*
 * Checks two notification-setting screens, with a signed-in account created before each test. On
 * the receive screen, tapping the "none" row and then the title-bar back must finish with
 * RESULT_OK and return 0 under the receive extra. On the sleep-mode screen, switching night mode
 * on, setting a start time and confirming the dialog shown on back must enable no-disturb and
 * store the start time. The screen each test opens is recorded, so the @After hook can pause, stop
 * and destroy it.
 */
package com.syvitia.android.fenbevo.ui.setting;

import static com.syvitia.android.fenbevo.ui.AccountScreens.idle;
import static com.syvitia.android.fenbevo.ui.AccountScreens.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.CheckBox;
import android.widget.TimePicker;

import com.syvitia.android.fenbevo.ui.AccountScreens;
import com.syvitia.android.fenbevo.ui.setting.presenter.GeneralSettingPresenter;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.api.ApiManager;
import com.syvitia.im.core.ExtendedModuleAccessor;
import com.syvitia.im.core.module.system.MingleConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

/**
 * Notification settings as the settings open them for a signed-in account: the receive choice
 * goes back to the settings, and a confirmed no-disturb time is stored.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class NotifySettingScreensTest {

    private ExtendedModuleAccessor core;
    /**
     * Controller of the screen the current test opened, or null if it opened none.
     */
    private ActivityController<?> opened;

    @Before
    public void signIn() {
        core = AccountScreens.startWithAccount();
    }

    /** Closes the screen the test opened, as leaving it does: its presenter drops its module listeners. */
    @After
    public void closeScreen() {
        if (opened != null) {
            opened.pause().stop().destroy();
        }
    }

    @Test
    public void choosingNoneIsReturnedOnBack() {
        ReceiveSettingActivity screen = open(ReceiveSettingActivity.class);
        screen.findViewById(R.id.rl_receive_non).performClick();
        screen.findViewById(R.id.rl_title_bar_back).performClick();

        ShadowActivity shadow = shadowOf(screen);
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        // The fallback of -1 makes a missing extra fail the check instead of passing as 0.
        assertEquals(0, shadow.getResultIntent().getIntExtra("requestcode_receive_key", -1));
    }

    @Test
    public void confirmedNoDisturbTimeIsStored() {
        // vibration already on (stored, as the settings store it), so the screen saves at once
        MingleConfig.getInstance().putBoolean2("need_vibrate_notify"
                + core.getAccountModule().getCurrentAccount().getAccountHelpInfo().getUserId(), true).commit();
        SleepModeActivity screen = open(SleepModeActivity.class);
        CheckBox nightMode = screen.findViewById(R.id.chkbox_night_mode);
        nightMode.setPressed(true);
        nightMode.performClick();
        TimePicker begin = screen.findViewById(R.id.time_picker_begin);
        begin.setCurrentHour(22);
        begin.setCurrentMinute(30);
        screen.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_btn_ok).performClick();
        // the switches (11-13) went to the server: its answer is in before the settings are read
        idleUntil(() -> ApiManager.getInstance().mPackCallbackMap.isEmpty());
        // One more idle lets work posted by the server's answer run before the stored settings are
        // read.
        idle();

        Calendar at = Calendar.getInstance();
        at.set(Calendar.HOUR_OF_DAY, 22);
        at.set(Calendar.MINUTE, 30);
        at.set(Calendar.SECOND, 0);
        assertTrue(GeneralSettingPresenter.isNoDisturbEnabled());
        // The expected value is the epoch seconds of today's 22:30 taken modulo 86400; when the
        // default time zone is UTC this is 22*3600 + 30*60 = 81000.
        assertEquals((int) (at.getTimeInMillis() / 1000 % (24 * 3600)), MingleConfig.getInstance().getInt("no_disturb_begin", -1));
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }

    /**
     * Builds and fully starts the screen and remembers its controller; a second call would replace
     * the first, so only the last screen opened would be torn down.
     */
    private <T extends Activity> T open(Class<T> screen) {
        ActivityController<T> controller = Robolectric.buildActivity(screen).setup();
        opened = controller;
        return controller.get();
    }
}
