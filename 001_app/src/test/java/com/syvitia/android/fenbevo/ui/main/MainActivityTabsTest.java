package com.syvitia.android.fenbevo.ui.main;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.syvitia.android.fenbevo.ui.AccountScreens;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.CoreModuleHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * The main screen as registration opens it, for a newly registered account: each tab button
 * shows its own page and hides the one shown before.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTabsTest {
    private static final int[] TAB_BUTTONS = {R.id.tabbutton_chat, R.id.tabbutton_contact,
            R.id.tabbutton_sns, R.id.tabbutton_find, R.id.tabbutton_my};

    @Test
    public void eachTabButtonShowsItsPage() {
        Application app = RuntimeEnvironment.getApplication();
        AccountScreens.register(CoreModuleHolder.getInstance(), "tabs" + System.nanoTime() + "@mail.example", "Tabs");
        MainActivity.startNewTask(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        idle();
        FragmentManager fragments = main.getSupportFragmentManager();

        for (int tab : new int[]{1, 2, 3, 4, 0}) {
            main.findViewById(TAB_BUTTONS[tab]).performClick();
            idle();
            assertFalse(main.isFinishing());
            Fragment page = fragments.findFragmentByTag(MainActivity.tabTags[tab]);
            assertNotNull(MainActivity.tabTags[tab], page);
            assertTrue(MainActivity.tabTags[tab], page.isVisible());
            assertNotNull(MainActivity.tabTags[tab], page.getView());
            for (int other = 0; other < TAB_BUTTONS.length; other++) {
                Fragment shown = fragments.findFragmentByTag(MainActivity.tabTags[other]);
                if (other != tab && shown != null) {
                    assertFalse(MainActivity.tabTags[other], shown.isVisible());
                }
            }
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
    }
}
