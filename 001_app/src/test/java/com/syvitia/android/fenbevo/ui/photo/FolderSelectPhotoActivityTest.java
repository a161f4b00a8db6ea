/*
 * Checks the folder picture screen under Robolectric. The test signs in, writes two real PNG files
 * into a cache folder, and starts the screen with the folder path, title and selection limit as
 * intent extras. It then polls until the list holds both pictures, lays the list out by hand, and
 * taps the second item. Finally it checks which screen was started and at which position. The
 * count is polled, not read right after setup, because the test expects the list to fill only
 * after the looper runs.
 */
package com.syvitia.android.fenbevo.ui.photo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.View;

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
 * The screenshot folder as the screen-record screen opens it: the folder's pictures are listed,
 * and a tap opens the folder's preview at that picture.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FolderSelectPhotoActivityTest {

    @Test
    public void folderPicturesAreListedAndOpenInThePreview() throws Exception {
        MediaTestSupport.signIn();
        Application app = RuntimeEnvironment.getApplication();
        File dir = new File(app.getCacheDir(), "shots");
        dir.mkdirs();
        for (String name : new String[] {"a.png", "b.png"}) {
            try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
                // A 4x4 ARGB bitmap compressed as PNG at quality 100 gives a decodable image file,
                // not an empty one.
                Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        // as ScreenRecordActivity's screenshot list opens it
        Intent intent = new Intent(app, FolderSelectPhotoActivity.class).putExtra("extrs_filepath", dir.getPath() + File.separator)
                .putExtra("extrs_title", "Screenshots").putExtra("extrs_selectnumber", 9);
        FolderSelectPhotoActivity screen = Robolectric.buildActivity(FolderSelectPhotoActivity.class, intent).setup().get();
        // The assertion after the wait restates the same condition, so a wait that ends without
        // two items still fails the test.
        MediaTestSupport.idleUntil(() -> FolderSelectPhotoActivity.getAdapter(screen).getItemCount() == 2);
        assertEquals(2, FolderSelectPhotoActivity.getAdapter(screen).getItemCount());
        assertEquals(View.GONE, screen.findViewById(R.id.photo_loading_view).getVisibility());

        RecyclerView list = (RecyclerView) screen.findViewById(R.id.photo_rv);
        // Without an explicit measure and layout, no view holders are bound, and
        // findViewHolderForAdapterPosition would return null. 480x800 with EXACTLY gives the list
        // a fixed size.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        // Position 1 is the second listed picture. The check below expects the same index in
        // "extra_select_position", so the preview opens at the tapped picture. The order of a.png
        // and b.png is not asserted.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent preview = shadowOf(screen).getNextStartedActivity();
        assertEquals(FolderSelectPreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(1, preview.getIntExtra("extra_select_position", -1));
    }
}
