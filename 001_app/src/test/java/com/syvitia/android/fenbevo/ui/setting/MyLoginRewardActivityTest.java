package com.syvitia.android.fenbevo.ui.setting;

import static com.syvitia.android.fenbevo.ui.AccountScreens.idle;
import static com.syvitia.android.fenbevo.ui.AccountScreens.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.Application;
import android.view.View;

import com.syvitia.android.fenbevo.ui.AccountScreens;
import com.syvitia.android.pelvobex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The daily sign-in reward: the screen opens on its first stage with the first day current; signing
 * in shows the second stage, and opened again the screen counts the signed day, so the current day
 * is the second.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MyLoginRewardActivityTest {

    @Test
    public void aSignInIsCountedWhenTheScreenOpensAgain() {
        AccountScreens.startWithAccount();
        Activity screen = Robolectric.buildActivity(MyLoginRewardActivity.class).setup().get();
        idle();
        assertFalse(screen.isFinishing());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.layout_gift_first).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.img_sel_day1).getVisibility());

        screen.findViewById(R.id.txt_get_reward).performClick();
        idleUntil(() -> screen.findViewById(R.id.layout_gift_second).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.layout_gift_second).getVisibility());

        Activity again = Robolectric.buildActivity(MyLoginRewardActivity.class).setup().get();
        idle();
        assertEquals(View.GONE, again.findViewById(R.id.img_sel_day1).getVisibility());
        assertEquals(View.VISIBLE, again.findViewById(R.id.img_sel_day2).getVisibility());
    }
}
