package com.syvitia.android.fenbevo.ui.photo;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.syvitia.android.fenbevo.ui.MediaTestSupport;
import com.syvitia.android.pelvobex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The photo browser as a game profile's pictures open it at one of them: it shows that picture's
 * number of the total, and paging on updates it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PhotoBrowserActivityTest {

    @Test
    public void opensAtTheTappedPictureAndCountsThePages() throws Exception {
        MediaTestSupport.signIn();
        Application app = RuntimeEnvironment.getApplication();
        String[] urls = new String[3];
        for (int i = 0; i < urls.length; i++) {
            File file = new File(app.getCacheDir(), "p" + i + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            urls[i] = "file://" + file.getPath();
        }
        // as PhotoBrowserActivity.start (PhotoOpenClickListener) opens it
        Intent intent = new Intent(app, PhotoBrowserActivity.class).putExtra("extra_photo_index", 1).putExtra("extra_photo_urls", urls)
                .putExtra("extra_photo_more", true).putExtra("extra_pic_type", "game");
        Activity screen = Robolectric.buildActivity(PhotoBrowserActivity.class, intent).setup().get();
        // Waits for the pager to exist before the counter is read.
        MediaTestSupport.idleUntil(() -> screen.findViewById(R.id.moment_photo_pager) != null);
        TextView number = (TextView) screen.findViewById(R.id.moment_photo_number_txt);
        assertEquals("2/3", number.getText().toString());

        ((ViewPager) screen.findViewById(R.id.moment_photo_pager)).setCurrentItem(2);
        // The check follows setCurrentItem with no idling, so the counter text must change during
        // that call itself.
        assertEquals("3/3", number.getText().toString());
    }
}
