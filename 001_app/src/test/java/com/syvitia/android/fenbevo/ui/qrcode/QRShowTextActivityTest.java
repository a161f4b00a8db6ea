/*
 * Opens QRShowTextActivity through its own start method from a bare caller activity, then builds
 * the screen from the intent that start sent. The shown text is read once after setup and again
 * after recreate, which brings the screen back from its saved state.
 */
package com.syvitia.android.fenbevo.ui.qrcode;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.syvitia.android.pelvobex.R;
import com.syvitia.d.skin.resource.SkinManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** A scanned text that is no code of the app is shown as it is, and kept when the screen is recreated. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class QRShowTextActivityTest {

    @Before
    public void skinsFromTheApp() {
        // SkinManager receives the application before the screen is built in each test.
        SkinManager.getInstance().init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void showsTheScannedTextAndKeepsItOnRecreate() {
        // A bare Activity serves as the caller, so the intent start sends can be read from its
        // shadow.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        QRShowTextActivity.start(caller, "WIFI:S:home;;");
        Intent started = shadowOf(caller).getNextStartedActivity();

        ActivityController<QRShowTextActivity> controller =
                Robolectric.buildActivity(QRShowTextActivity.class, started).setup();
        TextView content = controller.get().findViewById(R.id.tv_content);
        assertEquals("WIFI:S:home;;", content.getText().toString());

        // recreate saves, destroys and creates the screen again, so the second read sees whatever
        // text survives recreation.
        controller.recreate();
        content = controller.get().findViewById(R.id.tv_content);
        assertEquals("WIFI:S:home;;", content.getText().toString());
    }
}
