/*
 * Each test rebuilds region.db and starts the picker from a blank caller through startSelect with
 * a type and a country code. The recorded intent is replayed into RegionSelectActivity. tap finds
 * a listed RegionModel by name and clicks its position, so each tap goes one level down or ends
 * the pick. Type 0 ends at a country. Type 1 with "US" starts at provinces. Type 2 with no code
 * starts at countries and goes on to provinces.
 */
package com.syvitia.android.fenbevo.ui.contacts.vipuser.regionl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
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

/** Picking a region from the shipped region.db, one level per tap, answered with code 200. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RegionSelectActivityTest {

    @Before
    public void shippedRegionsAndSkins() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SkinManager.getInstance().init(app);
        // The helper is a process-wide singleton; drop one opened on an earlier test's files.
        Field instance = RegionDatabaseHelper.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        // The file is removed so RegionDbInitTask writes it again from the shipped data.
        app.getDatabasePath("region.db").delete();
        new RegionDbInitTask(app).call();
    }

    private RegionSelectActivity start(int type, String code) {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        RegionSelectActivity.startSelect(caller, type, code);
        ShadowActivity.IntentForResult started = shadowOf(caller).getNextStartedActivityForResult();
        // startSelect uses the type as the request code.
        assertEquals(type, started.requestCode);
        return Robolectric.buildActivity(RegionSelectActivity.class, started.intent).setup().get();
    }

    private static void tap(ListView list, String name) {
        // The adapter is scanned by name, and the match is clicked with its position as both
        // position and id.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (name.equals(((RegionModel) list.getAdapter().getItem(i)).name)) {
                list.performItemClick(null, i, i);
                return;
            }
        }
        // A name that is not listed fails with that name in the message instead of clicking
        // nothing.
        throw new AssertionError(name + " not listed");
    }

    @Test
    public void provincesOfTheCountryDownToAnArea() {
        RegionSelectActivity screen = start(1, "US");
        ListView list = screen.findViewById(R.id.lv_region);
        // Three provinces are listed for "US".
        assertEquals(3, list.getAdapter().getCount());

        tap(list, "New York");
        tap(list, "New York City");
        // New York City has two areas, and tapping Brooklyn ends the pick.
        assertEquals(2, list.getAdapter().getCount());
        tap(list, "Brooklyn");

        assertTrue(screen.isFinishing());
        // 200 is this picker's answer code, not RESULT_OK.
        assertEquals(200, shadowOf(screen).getResultCode());
        Intent result = shadowOf(screen).getResultIntent();
        // New York is flagged as city data: no province is kept.
        assertNull(result.getStringExtra("region_province"));
        assertEquals("New York City", result.getStringExtra("region_city"));
        assertEquals("USNY01", result.getStringExtra("region_city_code"));
        assertEquals("Brooklyn", result.getStringExtra("region_area"));
    }

    @Test
    public void aProvinceOfThePickedCountryListsItsCities() {
        // With type 2 and no code, United States is tapped before California.
        RegionSelectActivity screen = start(2, null);
        ListView list = screen.findViewById(R.id.lv_region);
        tap(list, "United States");
        tap(list, "California");
        assertEquals(2, list.getAdapter().getCount());
        tap(list, "San Francisco");

        Intent result = shadowOf(screen).getResultIntent();
        assertEquals("US", result.getStringExtra("region_country_code"));
        // The result keeps the country code from the first tap along with the city's code.
        assertEquals("USCA02", result.getStringExtra("region_city_code"));
    }

    @Test
    public void aProvinceFromTheListOfAllListsItsCities() {
        // An empty code still lists California at the first level, and its two cities follow.
        RegionSelectActivity screen = start(1, "");
        ListView list = screen.findViewById(R.id.lv_region);
        tap(list, "California");
        assertEquals(2, list.getAdapter().getCount());
    }

    @Test
    public void aCountryAloneTellsWhetherItHasProvinces() {
        // Type 0 ends at the country, so one tap on France finishes the pick.
        RegionSelectActivity screen = start(0, null);
        tap((ListView) screen.findViewById(R.id.lv_region), "France");
        Intent result = shadowOf(screen).getResultIntent();
        assertEquals("FR", result.getStringExtra("region_country_code"));
        // France reports itself single here and Germany does not, and each read uses the opposite
        // default, so only a real extra passes.
        assertTrue(result.getBooleanExtra("region_country_is_single", false));

        // A second screen is started, since the first has already finished.
        screen = start(0, null);
        tap((ListView) screen.findViewById(R.id.lv_region), "Germany");
        assertFalse(shadowOf(screen).getResultIntent().getBooleanExtra("region_country_is_single", true));
    }
}
