/*
 * Checks that switching the skin while a screen is open repaints that screen's title. The test
 * signs in through AccountScreens, resets SkinManager to its default skin and opens
 * LiveNotificationActivity. It then loads a skin package from a built APK and waits for the
 * listener to answer. The title's colour must then differ from before and equal the skin's
 * skin_color_t1. SkinManager is one instance for the whole process, so the test restores the
 * default skin at the end.
 */
package com.syvitia.app.framework.lm.skin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Activity;
import android.app.Application;
import android.os.Environment;
import android.widget.TextView;

import com.syvitia.android.fenbevo.ui.AccountScreens;
import com.syvitia.android.fenbevo.ui.live.notify.LiveNotificationActivity;
import com.syvitia.android.pelvobex.R;
import com.syvitia.d.skin.listener.SkinLoadListener;
import com.syvitia.d.skin.resource.SkinManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

/**
 * The skin base of the lm screens: a skin switched while such a screen is open repaints the
 * screen's title in the new skin's title colour.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaseSkinActivityTest {

    @Test
    public void openScreenTakesTheSwitchedSkinsTitleColour() {
        Application app = RuntimeEnvironment.getApplication();
        // The storage state is set to mounted so that any storage check during sign-in or skin
        // loading finds storage available.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Both skin calls below take this user name, so the skin state is switched for this
        // account.
        String user = AccountScreens.startWithAccount().getAccountInfo().getUserName();
        // the default skin, as a new account has it
        if (SkinManager.getInstance().isSkinApplied()) {
            // The reset runs only when a skin is applied, so the colour read below is always the
            // default skin's colour.
            SkinManager.getInstance().changeSkinToDefault(user);
        }
        Activity screen = Robolectric.buildActivity(LiveNotificationActivity.class).setup().get();
        TextView title = (TextView) screen.findViewById(R.id.title_bar_title);
        // This value is read under the default skin and is compared against the colour after the
        // switch.
        int before = title.getCurrentTextColor();

        // A one-element array lets the anonymous listener write a result that the test can read: 0
        // means pending, 1 success and -1 failure.
        int[] loaded = {0};
        // The path is relative to the working directory, so the skin APK must already be built
        // there before this test runs.
        SkinManager.getInstance().changeSkinWithCallback(user, new File("../002_wg/target/002_wg.apk").getAbsolutePath(), new SkinLoadListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess() {
                loaded[0] = 1;
            }

            @Override
            public void onFailure() {
                loaded[0] = -1;
            }
        });
        // The wait ends on success and on failure alike; the assertion on the next line tells them
        // apart.
        AccountScreens.idleUntil(() -> loaded[0] != 0);
        assertEquals(1, loaded[0]);
        assertNotEquals(before, title.getCurrentTextColor());
        // Once the skin is applied, getColor returns the skin's value, so the repainted title must
        // match it exactly.
        assertEquals(SkinManager.getInstance().getColor(R.color.skin_color_t1), title.getCurrentTextColor());
        // back to the default skin for the tests that share this process
        SkinManager.getInstance().changeSkinToDefault(user);
    }
}
