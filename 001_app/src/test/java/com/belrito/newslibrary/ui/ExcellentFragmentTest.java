/*
 * Adds an ExcellentFragment with ID castle to a bare activity and waits for its tab layout to fill
 * from the server's tag answer. It then checks the tab count and first title, the hidden empty
 * view, each tab's red point, and that a read time for castle was stored.
 */
package com.belrito.newslibrary.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.belrito.newslibrary.NewsReadUtils;
import com.belrito.newslibrary.util.SettingsStore;
import com.syvitia.android.pelvobex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The news page: it asks the server (the news stand-in) for its tags, shows one tab per top tag with its red point. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ExcellentFragmentTest {

    @Test
    public void tagsBecomeTabsWithTheirRedPoints() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        NewsReadUtils.appContext = activity.getApplicationContext();

        ExcellentFragment fragment = new ExcellentFragment();
        Bundle args = new Bundle();
        args.putString("ID", "castle");
        fragment.setArguments(args);
        // commitNow attaches the fragment at once, so tabLayout exists when the loop below reads
        // it.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // Waits up to 200 rounds of 20 ms, about 4 seconds, idling the main looper each time,
        // until the first tab appears.
        for (int i = 0; i < 200 && fragment.tabLayout.getTabCount() == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(2, fragment.tabLayout.getTabCount());
        assertEquals("Guides", fragment.tabLayout.getTabAt(0).getText().toString());
        assertEquals(View.GONE, fragment.emptyContainer.getVisibility());
        // never read: both tags have news since; the shown one has no red point
        assertEquals(View.GONE, fragment.tabLayout.getTabAt(0).getCustomView().findViewById(R.id.iv_red_point).getVisibility());
        assertEquals(View.VISIBLE, fragment.tabLayout.getTabAt(1).getCustomView().findViewById(R.id.iv_red_point).getVisibility());
        // A stored read time for castle above the default 0 means opening the page wrote one.
        assertTrue(SettingsStore.getPrefs().getLong("PACKAGE_NEWS_READ_castle", 0) > 0);
    }
}
