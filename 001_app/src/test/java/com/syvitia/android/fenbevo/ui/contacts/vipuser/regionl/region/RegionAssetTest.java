/*
 * Checks that the region database the start-up task copies into the app's database folder can be
 * read through the DAO. The test resets the helper singleton, deletes any old file, runs the task,
 * then walks down from provinces to cities to areas, each query using a code from the one before.
 */
package com.syvitia.android.fenbevo.ui.contacts.vipuser.regionl.region;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.syvitia.android.fenbevo.ui.contacts.vipuser.regionl.RegionModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.List;

import app.startup.RegionDbInitTask;

/** The region.db that ships in the assets, copied at start-up, answers the region picker's queries. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RegionAssetTest {

    @Test
    public void shippedRegionsCopiedAtStartUpListProvincesCitiesAndAreas() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The helper is a process-wide singleton; another test of this run may have opened it on
        // its own application's files.
        Field instance = RegionDatabaseHelper.class.getDeclaredField("instance");
        // Setting the static field with a null target clears it, so the DAO's next helper is built
        // on this application's database path.
        instance.setAccessible(true);
        instance.set(null, null);
        // With the file gone, the exists check below can only pass if this task's call created it.
        app.getDatabasePath("region.db").delete();
        new RegionDbInitTask(app).call();
        assertTrue(app.getDatabasePath("region.db").exists());

        RegionDao dao = new RegionDao(app);
        // Of the three states under "US", the first carries the city flag and the third does not.
        List<RegionModel> states = dao.getProvincesByPreviousCode("US");
        assertEquals(3, states.size());
        assertEquals("California", states.get(0).name);
        assertTrue(states.get(0).isCityData);
        assertFalse(states.get(2).isCityData);

        List<RegionModel> cities = dao.getCities("USNY", "US");
        assertEquals(1, cities.size());
        assertEquals("New York City", cities.get(0).name);
        // Areas are looked up by the city's own code, so New York City's code must resolve to two
        // area rows.
        assertEquals(2, dao.getAreas(cities.get(0).code).size());
    }
}
