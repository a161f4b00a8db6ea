/*
 * Robolectric test that starts the place search from a Fragment hosted in a bare FragmentActivity,
 * then builds the real search screen from the recorded intent. It runs one search and taps the
 * first result. The request code check, the wait on the search button and the footer-aware count
 * make sure the list is read only once the button is enabled again.
 */
package com.syvitia.android.fenbevo.ui.map;

import static com.syvitia.android.fenbevo.ui.AccountScreens.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.syvitia.android.fenbevo.model.NearLocationBean;
import com.syvitia.android.pelvobex.R;
import com.syvitia.d.skin.resource.SkinManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowActivity;

/**
 * The place search that the location picker's search bar opens: the typed word goes to the Maps
 * text search (the Maps stand-in that StandInServers starts, over HTTPS, by the maps.api.url
 * property), the places it answers are listed, and a tap hands the place back to the picker.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class SearchNearPlaceActivityTest {

    @Test
    public void theTypedWordIsSearchedAndTheTappedPlaceHandedBack() throws Exception {
        SkinManager.getInstance().init(RuntimeEnvironment.getApplication());

        FragmentActivity picker = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment caller = new Fragment();
        // commitNow attaches the fragment at once, so it already has a host activity when start()
        // launches from it.
        picker.getSupportFragmentManager().beginTransaction().add(caller, "picker").commitNow();
        SearchNearPlaceActivity.start(caller, 1, "51.5,-0.1");
        ShadowActivity.IntentForResult started = shadowOf(picker).getNextStartedActivityForResult();
        // A support Fragment's startActivityForResult packs the fragment's index into the upper 16
        // bits of the code, so only the low 16 bits hold the 1 given; for instance 0x10001 masks
        // to 1.
        assertEquals(1, started.requestCode & 0xffff);
        SearchNearPlaceActivity screen = Robolectric.buildActivity(SearchNearPlaceActivity.class, started.intent).setup().get();

        ((EditText) screen.findViewById(R.id.cet_search_txt)).setText("cafe");
        screen.findViewById(R.id.iv_search_btn).performClick();
        ListView list = screen.findViewById(R.id.search_nearplace_listview);
        // The list is read only after idleUntil sees the search button enabled again following the
        // click.
        idleUntil(() -> screen.findViewById(R.id.iv_search_btn).isEnabled());

        // the stand-in's two cafes, the nearer first
        assertEquals(2, list.getAdapter().getCount() - list.getFooterViewsCount());
        TextView name = list.getAdapter().getView(0, null, list).findViewById(R.id.item_twoline_title_txt);
        assertEquals("Harbour Cafe", name.getText().toString());

        list.performItemClick(null, 0, 0);

        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        NearLocationBean place = (NearLocationBean) shadowOf(screen).getResultIntent().getSerializableExtra("extrs_result_location_info");
        assertEquals("1 Quay Street, London", place.address);
        // The latitude is compared with a 1e-9 tolerance because doubles are not compared exactly.
        assertEquals(51.5098, place.latitude, 1e-9);
    }
}
