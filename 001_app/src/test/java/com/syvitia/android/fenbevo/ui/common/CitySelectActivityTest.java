package com.syvitia.android.fenbevo.ui.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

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

/** Picking a city: started with the profile's place, it answers with the place typed in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CitySelectActivityTest {

    @Before
    public void skinsFromTheApp() {
        // As the app's start does: the skin manager reads the app's own resources until a skin loads.
        SkinManager.getInstance().init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void confirmingAnswersWithTheTypedPlace() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        CitySelectActivity.startCitySelect(caller, "Spain", "", 1);
        ShadowActivity.IntentForResult started = shadowOf(caller).getNextStartedActivityForResult();
        assertEquals(1, started.requestCode);
        CitySelectActivity screen = Robolectric.buildActivity(CitySelectActivity.class, started.intent).setup().get();

        // No city yet: the country is offered, and the counter shows its length against 30.
        EditText input = screen.findViewById(R.id.et_selected_city);
        assertEquals("Spain", input.getText().toString());
        TextView count = screen.findViewById(R.id.et_selected_city_chars);
        assertTrue(count.getText().toString().contains("5"));

        input.setText("  Rome ");
        assertTrue(count.getText().toString().contains("4"));
        screen.findViewById(R.id.title_bar_right_txt_btn).performClick();

        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        Intent result = shadowOf(screen).getResultIntent();
        assertEquals("  Rome ", result.getStringExtra("country_name"));
        assertNull(result.getStringExtra("city_name"));
    }
}
