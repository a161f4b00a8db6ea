/*
 * Checks the cards screen under Robolectric. The screen is built from the intent that
 * CardMainActivity.start produces, and its pager must hold three pages with the album title
 * second. When the album page is selected while the card module's albumNeedsRefresh flag is
 * raised, the flag must be cleared once the main looper has idled.
 */
package com.syvitia.android.fenbevo.ui.card;

import static com.syvitia.android.fenbevo.ui.AccountScreens.idle;
import static com.syvitia.android.fenbevo.ui.AccountScreens.startedBy;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.syvitia.android.fenbevo.ui.AccountScreens;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.CoreModuleHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The cards screen: its three tabs, and the album tab reloads once after a card was drawn. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CardMainActivityTest {

    @Test
    public void theAlbumTabReloadsWhenAskedTo() {
        AccountScreens.startWithAccount();
        // startedBy captures the intent that CardMainActivity.start builds, so the screen gets the
        // same extras the app passes.
        Intent intent = startedBy(CardMainActivity::start);
        ActivityController<CardMainActivity> controller = Robolectric.buildActivity(CardMainActivity.class, intent).setup();
        Activity screen = controller.get();
        ViewPager pager = screen.findViewById(R.id.view_pager);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(screen.getString(R.string.mycard_txt_album), pager.getAdapter().getPageTitle(1));

        // The flag is raised before the page change so that the switch is the event under test; if
        // it were set afterwards, nothing would clear it and the check below would fail.
        CoreModuleHolder.getInstance().getCardModule().albumNeedsRefresh = true;
        pager.setCurrentItem(1);
        // The reload may be posted to the main looper, so the looper is drained before the flag is
        // read.
        idle();
        assertFalse(CoreModuleHolder.getInstance().getCardModule().albumNeedsRefresh);
        // Ending the activity through pause, stop and destroy keeps it from lingering into later
        // tests.
        controller.pause().stop().destroy();
    }
}
