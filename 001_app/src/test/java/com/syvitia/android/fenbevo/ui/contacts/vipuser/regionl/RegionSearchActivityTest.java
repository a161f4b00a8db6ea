/*
 * Rebuilds region.db, opens the region picker for type 1 and "US", and clicks its search row to
 * get the search screen's intent. Typing "New" must leave one match. Clicking it finishes the
 * search with RESULT_OK. That result is handed to the picker with receiveResult, after which the
 * picker lists New York's single city.
 */
package com.syvitia.android.fenbevo.ui.contacts.vipuser.regionl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.syvitia.android.fenbevo.ui.contacts.vipuser.regionl.region.RegionDatabaseHelper;
import com.syvitia.android.pelvobex.R;
import com.syvitia.d.skin.resource.SkinManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Field;

import app.startup.RegionDbInitTask;

/** Searching from the region picker: the typed text filters the picker's level, the pick goes back to it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RegionSearchActivityTest {

    @Before
    public void shippedRegionsAndSkins() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SkinManager.getInstance().init(app);
        // Clearing the static instance field makes the helper open the region.db written below.
        Field instance = RegionDatabaseHelper.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        // The old file is deleted so RegionDbInitTask writes region.db anew.
        app.getDatabasePath("region.db").delete();
        new RegionDbInitTask(app).call();
    }

    @Test
    public void searchedProvinceIsTakenByThePicker() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        RegionSelectActivity.startSelect(caller, 1, "US");
        RegionSelectActivity picker = Robolectric.buildActivity(RegionSelectActivity.class,
                shadowOf(caller).getNextStartedActivityForResult().intent).setup().get();

        picker.findViewById(R.id.rl_search).performClick();
        ShadowActivity.IntentForResult searchStart = shadowOf(picker).getNextStartedActivityForResult();
        RegionSearchActivity search = Robolectric.buildActivity(RegionSearchActivity.class, searchStart.intent)
                .setup().get();

        ((EditText) search.findViewById(R.id.cet_search_txt)).setText("New");
        ListView found = search.findViewById(R.id.lv_region);
        // Of the US provinces the picker lists, only one matches "New".
        assertEquals(1, found.getAdapter().getCount());
        // The click passes a null view and an id of 0, and only the position picks the row.
        found.performItemClick(null, 0, 0);

        assertTrue(search.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(search).getResultCode());
        // Results are not routed between activities here, so the search's result intent is
        // delivered to the picker by hand.
        shadowOf(picker).receiveResult(searchStart.intent, Activity.RESULT_OK, shadowOf(search).getResultIntent());

        // The picker goes on as if New York had been tapped: its cities are listed.
        ListView levels = picker.findViewById(R.id.lv_region);
        // New York has a single city listed, New York City.
        assertEquals(1, levels.getAdapter().getCount());
        assertEquals("New York City", ((RegionModel) levels.getAdapter().getItem(0)).name);
    }
}
