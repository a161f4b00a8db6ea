package com.syvitia.android.fenbevo.ui.widget;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The join dialog's image with its top corners rounded. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RoundedImageViewTest {

    @Test
    public void drawsWhileItHasNoSizeYet() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RoundedImageView image = new RoundedImageView(activity);
        // no image and no padding: laid out with height 0
        image.layout(0, 0, 100, 0);
        image.draw(new Canvas(Bitmap.createBitmap(100, 10, Bitmap.Config.ARGB_8888)));
    }
}
