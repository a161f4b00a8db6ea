/*
 * Robolectric test that builds the map screen straight from an intent carrying a latitude,
 * longitude and description, then checks the address text view and that a fragment sits in the map
 * frame.
 */
package com.syvitia.android.fenbevo.ui.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.syvitia.android.pelvobex.R;
import com.syvitia.d.skin.resource.SkinManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A shared location opened from a chat message: the screen shows the place's address and puts
 * the map in its frame.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LocationMapActivityTest {

    @Test
    public void theSharedPlaceIsShownWithItsAddress() {
        Application app = RuntimeEnvironment.getApplication();
        // The skin manager is initialised before buildActivity so it is ready when the screen is
        // created.
        SkinManager.getInstance().init(app);
        // setup() drives the screen through create, start and resume, so the views read below are
        // already filled from the extras.
        LocationMapActivity screen = Robolectric.buildActivity(LocationMapActivity.class, new Intent(app, LocationMapActivity.class)
                .putExtra(LocationMapActivity.EXTRA_LATITUDE, 48.2)
                .putExtra(LocationMapActivity.EXTRA_LONGITUDE, 16.37)
                .putExtra(LocationMapActivity.EXTRA_DESC, "Main Square 1")).setup().get();
        assertEquals("Main Square 1", ((TextView) screen.findViewById(R.id.tv_address)).getText().toString());
        assertNotNull(screen.getSupportFragmentManager().findFragmentById(R.id.frame_map));
    }
}
