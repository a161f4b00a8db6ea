/*
 * Shared singletons are prepared and the process-wide picker list is filled with three paths
 * before the viewer opens on the middle one. The test then taps the title bar's right button,
 * which removes the shown photo, and lets the main looper run. It checks the shared list, the
 * renumbered title and the result that the back button sets. The picker list is also what the
 * assertions read afterwards.
 */
package com.syvitia.android.fenbevo.ui.photo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.ui.media.MediaPicker;
import com.syvitia.d.skin.resource.SkinManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The picked-photo viewer as the feedback and report screens open it: deleting the photo on
 * screen removes it from the shared picker list and moves the title to the next photo.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SelectedPhotoOperatorActivityTest {

    @Test
    public void deleteRemovesTheShownPhotoFromThePickedList() {
        Application app = RuntimeEnvironment.getApplication();
        // The skin manager and image loader are process-wide singletons, so both are set up before
        // the activity is built.
        SkinManager.getInstance().init(app);
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(app));
        MediaPicker picker = MediaPicker.getInstance();
        picker.reset();
        // The instance is fetched again after reset, so the list filled below is the one
        // getInstance gives after the reset, not the reference taken before it.
        picker = MediaPicker.getInstance();
        for (String name : new String[] {"a.jpg", "b.jpg", "c.jpg"}) {
            // Adding in this order gives a.jpg, b.jpg and c.jpg the indexes 0, 1 and 2.
            picker.addImage(app, app.getFilesDir() + "/" + name, "album");
        }

        // Index 1 is b.jpg. The title is that index plus one over the count, so it reads "2/3".
        Intent intent = new Intent(app, SelectedPhotoOperatorActivity.class)
                .putExtra("extra_photo_index", 1).putExtra("extra_is_hide_del", false);
        Activity screen = Robolectric.buildActivity(SelectedPhotoOperatorActivity.class, intent).setup().get();
        assertEquals("2/3", ((android.widget.TextView) screen.findViewById(R.id.title_bar_title)).getText().toString());

        screen.findViewById(R.id.title_bar_right_btn).performClick();
        // Runs the work the click posted to the main looper before the list and title are checked.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, picker.getCount());
        // With b.jpg gone from index 1, c.jpg moves down to index 1. The title stays at position 2
        // but over a count of 2.
        assertEquals(app.getFilesDir() + "/c.jpg", picker.getItem(1).path);
        assertEquals("2/2", ((android.widget.TextView) screen.findViewById(R.id.title_bar_title)).getText().toString());

        screen.findViewById(R.id.rl_title_bar_back).performClick();
        // Leaving through the title bar's back area reports RESULT_OK, not the default
        // RESULT_CANCELED.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }
}
