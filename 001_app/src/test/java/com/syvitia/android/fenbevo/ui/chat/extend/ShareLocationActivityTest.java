package com.syvitia.android.fenbevo.ui.chat.extend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.syvitia.android.fenbevo.model.NearLocationBean;
import com.syvitia.android.pelvobex.R;
import com.syvitia.d.skin.resource.SkinManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The chat's share-location screen, started as the chat's extension panel starts it: a place
 * the search screen hands back to its place list is sent with the send button, as the static
 * map address, name and coordinates the chat reads.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ShareLocationActivityTest {

    @Test
    public void thePickedPlaceIsSentBackToTheChat() {
        Application app = RuntimeEnvironment.getApplication();
        SkinManager.getInstance().init(app);
        ShareLocationActivity screen = Robolectric.buildActivity(ShareLocationActivity.class,
                new Intent(app, ShareLocationActivity.class)).setup().get();

        NearLocationBean place = new NearLocationBean();
        place.id = "p1";
        place.name = "Harbour Cafe";
        place.address = "1 Quay Street";
        place.latitude = 51.5;
        place.longitude = -0.1;
        // the place search screen's answer (request code 1) to the place list
        Fragment list = screen.getSupportFragmentManager().findFragmentByTag("TAB_ADDRESS");
        list.onActivityResult(1, Activity.RESULT_OK, new Intent().putExtra("extrs_result_location_info", place));

        screen.findViewById(R.id.title_bar_right_btn).performClick();

        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        Intent result = shadowOf(screen).getResultIntent();
        assertEquals("Harbour Cafe", result.getStringExtra("map_location_name"));
        assertEquals(51.5, result.getDoubleExtra("latitude", 0), 0);
        assertEquals(-0.1, result.getDoubleExtra("longitude", 0), 0);
        assertTrue(result.getStringExtra("map_url"), result.getStringExtra("map_url").contains("51.5,-0.1"));
    }
}
