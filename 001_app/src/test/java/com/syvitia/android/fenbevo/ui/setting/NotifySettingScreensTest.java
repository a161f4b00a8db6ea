package com.syvitia.android.fenbevo.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.TimePicker;

import com.syvitia.android.im.core.response.NewRegResponse;
import com.syvitia.android.pelvobex.R;
import com.syvitia.d.skin.resource.SkinManager;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.ExtendedModuleAccessor;
import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.module.account.LoginManager2;
import com.syvitia.im.core.module.system.MingleConfig;
import com.syvitia.im.core.module.system.SystemModule;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.Calendar;
import java.util.function.BooleanSupplier;

/**
 * Notification settings as the settings open them for a signed-in account: the receive choice
 * goes back to the settings, and a confirmed no-disturb time is stored.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NotifySettingScreensTest {

    private ExtendedModuleAccessor core;

    @Before
    public void signIn() {
        Application app = RuntimeEnvironment.getApplication();
        new File(SystemModule.getDbFilePath(app)).mkdirs();
        core = CoreModuleHolder.getInstance();
        core.init(app);
        core.start();
        SkinManager.getInstance().init(app);
        int[] registered = {Integer.MIN_VALUE};
        core.getRegisterModule().regNewAccount("n" + System.nanoTime() + "@mail.example", "Name",
                LoginManager2.toHashedLowerCase("secret12"), "+0", "en", "", "", "", 3,
                new ResultCallback<NewRegResponse>(null) {
                    @Override
                    public void onResult(int errCode, NewRegResponse resp) {
                        registered[0] = errCode;
                    }
                });
        runUntil(() -> registered[0] != Integer.MIN_VALUE);
        assertEquals(0, registered[0]);
    }

    @Test
    public void choosingNoneIsReturnedOnBack() {
        ReceiveSettingActivity screen = Robolectric.buildActivity(ReceiveSettingActivity.class).setup().get();
        screen.findViewById(R.id.rl_receive_non).performClick();
        screen.findViewById(R.id.rl_title_bar_back).performClick();

        ShadowActivity shadow = shadowOf(screen);
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals(0, shadow.getResultIntent().getIntExtra("requestcode_receive_key", -1));
    }

    @Test
    public void confirmedNoDisturbTimeIsStored() {
        MingleConfig.getInstance().putBoolean2("need_vibrate_notify"
                + core.getAccountModule().getCurrentAccount().getAccountHelpInfo().getUserId(), true);
        SleepModeActivity screen = Robolectric.buildActivity(SleepModeActivity.class).setup().get();
        CheckBox nightMode = screen.findViewById(R.id.chkbox_night_mode);
        nightMode.setPressed(true);
        nightMode.performClick();
        TimePicker begin = screen.findViewById(R.id.time_picker_begin);
        begin.setCurrentHour(22);
        begin.setCurrentMinute(30);
        screen.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_btn_ok).performClick();

        Calendar at = Calendar.getInstance();
        at.set(Calendar.HOUR_OF_DAY, 22);
        at.set(Calendar.MINUTE, 30);
        at.set(Calendar.SECOND, 0);
        assertEquals(1, MingleConfig.getInstance().getInt("no_disturb", -1));
        assertEquals((int) (at.getTimeInMillis() / 1000 % (24 * 3600)), MingleConfig.getInstance().getInt("no_disturb_begin", -1));
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }

    private static void runUntil(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
