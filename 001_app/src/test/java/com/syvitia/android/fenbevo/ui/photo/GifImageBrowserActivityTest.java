package com.syvitia.android.fenbevo.ui.photo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.syvitia.android.fenbevo.ui.AccountScreens;
import com.syvitia.android.fenbevo.ui.widget.GIFImageLoadView;
import com.syvitia.android.pelvobex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;

/**
 * The GIF viewer as the sticker shop opens it (no size given): the GIF is fitted to the screen and
 * loaded with the progress bar (shown in the layout), which the end of the load (here: no such
 * file) hides.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GifImageBrowserActivityTest {

    @Test
    public void loadShowsTheProgressUntilItEnds() {
        Application app = RuntimeEnvironment.getApplication();
        AccountScreens.startWithAccount();
        String uri = "file://" + new File(app.getFilesDir(), "gone.gif").getPath();
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        GifImageBrowserActivity.start(caller, uri, uri, 0, 0);
        Intent intent = shadowOf(caller).getNextStartedActivity();

        GifImageBrowserActivity screen = Robolectric.buildActivity(GifImageBrowserActivity.class, intent).setup().get();
        GIFImageLoadView gif = screen.findViewById(R.id.iv_gif);
        assertEquals(ImageView.ScaleType.FIT_CENTER, gif.getScaleType());
        AccountScreens.idleUntil(() -> screen.progressBar.getVisibility() == View.GONE);
        assertEquals(View.GONE, screen.progressBar.getVisibility());
    }
}
