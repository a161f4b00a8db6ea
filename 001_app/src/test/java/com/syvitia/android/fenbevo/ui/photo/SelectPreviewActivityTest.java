package com.syvitia.android.fenbevo.ui.photo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.ui.media.MediaPicker;
import com.syvitia.d.skin.resource.SkinManager;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.module.system.SystemModule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.time.Duration;

/**
 * The preview of the picked photos (opened from the picker's list): it pages through the picked
 * photos, unticking the one on screen takes it out of the picked list, and leaving reports the
 * change.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SelectPreviewActivityTest {

    @Test
    public void untickingTheShownPhotoRemovesItFromThePickedList() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        new File(SystemModule.getDbFilePath(app)).mkdirs();
        CoreModuleHolder.getInstance().init(app);
        CoreModuleHolder.getInstance().start();
        SkinManager.getInstance().init(app);
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(app));
        MediaPicker picker = MediaPicker.getInstance();
        picker.reset();
        picker = MediaPicker.getInstance();
        for (String name : new String[] {"a.jpg", "b.jpg"}) {
            File photo = new File(app.getFilesDir(), name);
            photo.createNewFile();
            picker.addImage(app, photo.getPath(), "album");
        }

        Intent intent = new Intent(app, SelectPreviewActivity.class).putExtra("extra_select_list", true);
        Activity screen = Robolectric.buildActivity(SelectPreviewActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals("1/2", ((TextView) screen.findViewById(R.id.title_bar_title)).getText().toString());

        screen.findViewById(R.id.sel_layout).performClick();
        assertEquals(1, picker.getCount());
        assertEquals(new File(app.getFilesDir(), "b.jpg").getPath(), picker.getItem(0).path);
        assertEquals("1", ((TextView) screen.findViewById(R.id.photo_count_txt)).getText().toString());

        screen.findViewById(R.id.rl_title_bar_back).performClick();
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }
}
