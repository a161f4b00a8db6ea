package com.syvitia.android.fenbevo.ui.setting;

import static com.syvitia.android.fenbevo.ui.AccountScreens.idle;
import static com.syvitia.android.fenbevo.ui.AccountScreens.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.view.View;

import com.syvitia.android.fenbevo.ui.AccountScreens;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.errormessage.ErrorMessages;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * The daily sign-in reward: the screen opens on its first stage and asks for the week's sign-ins;
 * a refused answer (the stand-in server keeps no reward calendar) shows the error and closes it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MyLoginRewardActivityTest {

    @Test
    public void aRefusedSignInStateClosesTheScreenWithTheError() {
        AccountScreens.startWithAccount();
        // the error texts' context, as the application's start sets it
        ErrorMessages.sAppContext = RuntimeEnvironment.getApplication();
        ShadowToast.reset();
        Activity screen = Robolectric.buildActivity(MyLoginRewardActivity.class).setup().get();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.layout_gift_first).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.layout_gift_second).getVisibility());
        idleUntil(screen::isFinishing);
        assertTrue(screen.isFinishing());
        idle();
        assertNotNull(ShadowToast.getTextOfLatestToast());
    }
}
