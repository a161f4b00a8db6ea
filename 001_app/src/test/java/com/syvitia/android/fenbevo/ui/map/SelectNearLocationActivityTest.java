/*
 * Robolectric tests of the location picker. Three launch it through its start() helper from a
 * plain Activity with a place chosen before. They check the listed row, the result of a tap, the
 * result of the no-place button and what survives a recreate. The last test only checks how
 * LocationUtil formats a stored address under the German language setting. skins() initialises the
 * skin manager before every test.
 */
package com.syvitia.android.fenbevo.ui.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.ListView;

import com.syvitia.android.fenbevo.model.NearLocationBean;
import com.syvitia.android.pelvobex.R;
import com.syvitia.d.skin.resource.SkinManager;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.module.system.MingleConfig;
import com.syvitia.im.core.module.system.model.LocationInfo;
import com.syvitia.im.core.util.LocationUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/** Picking the place to attach: the place chosen before is listed, or no place at all. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SelectNearLocationActivityTest {

    @Before
    public void skins() {
        SkinManager.getInstance().init(RuntimeEnvironment.getApplication());
    }

    /**
     * Builds the same fixed place on each call, so every test gets a new object with a known name,
     * address and coordinates.
     */
    private static NearLocationBean place() {
        NearLocationBean bean = new NearLocationBean();
        bean.id = "p1";
        bean.name = "Harbour Cafe";
        bean.address = "1 Quay Street";
        bean.latitude = 51.5;
        bean.longitude = -0.1;
        return bean;
    }

    /**
     * Launches the picker from a throwaway caller with request code 3 and checks that code on the
     * recorded intent. It then builds the picker from that exact intent, so its extras are the
     * ones start() put there.
     */
    private SelectNearLocationActivity start(NearLocationBean chosenBefore) {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        SelectNearLocationActivity.start(caller, 3, chosenBefore);
        ShadowActivity.IntentForResult started = shadowOf(caller).getNextStartedActivityForResult();
        assertEquals(3, started.requestCode);
        return Robolectric.buildActivity(SelectNearLocationActivity.class, started.intent).setup().get();
    }

    @Test
    public void thePlaceChosenBeforeIsListedSelectedAndPickedAgain() {
        SelectNearLocationActivity screen = start(place());
        ListView list = screen.findViewById(R.id.select_location_listview);
        NearLocationBean listed = (NearLocationBean) list.getItemAtPosition(0);
        assertEquals("Harbour Cafe", listed.name);
        // The place passed in as chosen before comes back marked selected in the first row.
        assertTrue(listed.isSelected);

        list.performItemClick(null, 0, 0);

        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        Intent result = shadowOf(screen).getResultIntent();
        // The default of false makes a missing extra fail the check rather than pass it.
        assertTrue(result.getBooleanExtra("extrs_result_location_isshow", false));
        assertEquals("1 Quay Street",
                ((NearLocationBean) result.getSerializableExtra("extrs_result_location_info")).address);
    }

    @Test
    public void thePlaceChosenBeforeIsStillListedAfterRecreation() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        SelectNearLocationActivity.start(caller, 3, place());
        Intent intent = shadowOf(caller).getNextStartedActivityForResult().intent;
        ActivityController<SelectNearLocationActivity> screen = Robolectric.buildActivity(SelectNearLocationActivity.class, intent).setup();

        // recreate() tears the screen down and builds it again through the same controller, so the
        // first row is still there only if the place survives the rebuild.
        screen.recreate();

        ListView list = screen.get().findViewById(R.id.select_location_listview);
        assertEquals("Harbour Cafe", ((NearLocationBean) list.getItemAtPosition(0)).name);
    }

    @Test
    public void dontShowLocationAnswersWithoutAPlace() {
        SelectNearLocationActivity screen = start(place());

        screen.findViewById(R.id.select_location_noShow_view).performClick();

        assertTrue(screen.isFinishing());
        Intent result = shadowOf(screen).getResultIntent();
        // Here the default is true, so the check passes only when the extra is present and set to
        // false.
        assertFalse(result.getBooleanExtra("extrs_result_location_isshow", true));
        assertNull(result.getSerializableExtra("extrs_result_location_info"));
    }

    @Test
    public void aStoredAddressWithoutCityIsShownInOtherLanguagesToo() {
        CoreModuleHolder.getInstance().init(RuntimeEnvironment.getApplication());
        // The language is written and committed before formatting, so LocationUtil reads the
        // German setting.
        MingleConfig.getInstance().putString2("language", "de");
        MingleConfig.getInstance().commit();
        LocationInfo stored = new LocationInfo();
        stored.strCountry = "Germany";
        stored.strAddress = "Hafenstrasse 1";
        try {
            // With only a country and a street set, the full text is the street alone, with no
            // country appended.
            assertEquals("Hafenstrasse 1", LocationUtil.getFullAddressText(RuntimeEnvironment.getApplication(), stored));
        } finally {
            // The finally block resets the language to empty even when the assertion fails, so
            // later tests do not format under the German setting.
            MingleConfig.getInstance().putString2("language", "");
            MingleConfig.getInstance().commit();
        }
    }
}
