package com.syvitia.android.fenbevo.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.widget.ListView;

import com.syvitia.android.fenbevo.ui.AccountScreens;
import com.syvitia.android.fenbevo.ui.union.UnionSelectGameActivity;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.CoreModuleHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * The main screen as registration opens it, for a newly registered account: each tab button
 * shows its own page and hides the one shown before; the chat tab's title-bar add button opens
 * its menu.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTabsTest {
    private static final int[] TAB_BUTTONS = {R.id.tabbutton_chat, R.id.tabbutton_contact,
            R.id.tabbutton_sns, R.id.tabbutton_find, R.id.tabbutton_my};

    @Test
    public void eachTabButtonShowsItsPage() {
        MainActivity main = openMain();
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

    @Test
    public void theChatTabsAddMenuStartsTheUnionGamePicker() {
        MainActivity main = openMain();
        main.findViewById(R.id.tabbutton_chat).performClick();
        idle();

        main.findViewById(R.id.iv_title_bar_right).performClick();
        idle();
        ListView menu = ShadowDialog.getLatestDialog().findViewById(R.id.lv_pop_menu_listview);
        assertEquals(3, menu.getAdapter().getCount());
        menu.performItemClick(menu.getAdapter().getView(1, null, menu), 1, menu.getAdapter().getItemId(1));
        idle();

        Intent started = shadowOf(main).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(UnionSelectGameActivity.class.getName(), started.getComponent().getClassName());
    }

    private static MainActivity openMain() {
        Application app = RuntimeEnvironment.getApplication();
        AccountScreens.register(CoreModuleHolder.getInstance(), "tabs" + System.nanoTime() + "@mail.example", "Tabs");
        MainActivity.startNewTask(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        idle();
        return main;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
    }
}
