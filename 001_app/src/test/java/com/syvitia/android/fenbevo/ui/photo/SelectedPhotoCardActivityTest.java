package com.syvitia.android.fenbevo.ui.photo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.pelvobex.appres.base.titlebar.TitleBarView;
import com.syvitia.app.framework.lm.ui.media.MediaPicker;
import com.syvitia.d.skin.resource.SkinManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The picked-photo card viewer: deleting shown photos takes them out of the shared picker list,
 * and deleting the last one closes the screen and tells the caller the selection changed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SelectedPhotoCardActivityTest {

    @Test
    public void deletingEveryPhotoEmptiesThePickerAndClosesWithOk() {
        Application app = RuntimeEnvironment.getApplication();
        SkinManager.getInstance().init(app);
        MediaPicker picker = MediaPicker.getInstance();
        picker.reset();
        picker = MediaPicker.getInstance();
        picker.addImage(app, app.getFilesDir() + "/a.jpg", "album");
        picker.addImage(app, app.getFilesDir() + "/b.jpg", "album");

        Intent intent = new Intent(app, SelectedPhotoCardActivity.class)
                .putExtra("extra_photo_index", 1).putExtra("extra_is_hide_del", false);
        Activity screen = Robolectric.buildActivity(SelectedPhotoCardActivity.class, intent).setup().get();
        TextView title = screen.findViewById(TitleBarView.titleBarTitleId);
        assertEquals("2/2", title.getText().toString());

        screen.findViewById(TitleBarView.titleBarRightImageId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, picker.getCount());
        assertEquals(app.getFilesDir() + "/a.jpg", picker.getItem(0).path);
        assertEquals("1/1", title.getText().toString());

        screen.findViewById(TitleBarView.titleBarRightImageId).performClick();
        assertEquals(0, picker.getCount());
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }
}
