package com.syvitia.android.fenbevo.ui.profile;

import static com.syvitia.android.fenbevo.ui.AccountScreens.idleUntil;
import static com.syvitia.android.fenbevo.ui.AccountScreens.startedBy;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.SwitchCompat;

import com.syvitia.android.fenbevo.ui.AccountScreens;
import com.syvitia.android.pelvobex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A followed user's push setting: turning the switch on asks the server; a refused answer (the
 * stand-in server keeps no follows) puts the switch back, and the screen hands the unchanged
 * setting back to its caller.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ProfileFriendSettingActivityTest {

    @Test
    public void aRefusedPushSettingPutsTheSwitchBack() {
        AccountScreens.startWithAccount();
        Intent intent = startedBy(a -> ProfileFriendSettingActivity.launchForResult(a, false, "followed_user", 7));
        Activity screen = Robolectric.buildActivity(ProfileFriendSettingActivity.class, intent).setup().get();
        SwitchCompat pushSwitch = screen.findViewById(R.id.cl_no_rtmp).findViewById(R.id.sc_switch);
        assertFalse(pushSwitch.isChecked());
        pushSwitch.setPressed(true);
        pushSwitch.setChecked(true);
        pushSwitch.setPressed(false);
        idleUntil(() -> !pushSwitch.isChecked());
        assertFalse(pushSwitch.isChecked());
        screen.finish();
        assertFalse(shadowOf(screen).getResultIntent().getBooleanExtra("keyResultIsPushShow", true));
    }
}
