/*
 * Grants storage read and write permissions and installs MediaStoreStandIn. It registers two PNG
 * files under the folder "Camera", then opens the album picker and reads its albums and adapter
 * fields directly. Two pictures in one folder are expected to give two albums: first one holding
 * all pictures, then the "Camera" folder. Invoking the adapter's album listener must then start
 * the picture grid.
 */
package com.syvitia.android.fenbevo.ui.photo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;

import com.syvitia.android.fenbevo.ui.MediaStoreStandIn;
import com.syvitia.android.fenbevo.ui.MediaTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The album picker as SelectAlbumActivity.startAlbumDefault opens it: the device's pictures are
 * grouped into "all pictures" and their folders, and an album tapped opens its picture grid.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SelectAlbumActivityTest {

    @Test
    public void albumsAreListedAndOpenTheirPictures() throws Exception {
        MediaTestSupport.signIn();
        Application app = RuntimeEnvironment.getApplication();
        // Permissions are granted before the picker starts, so it finds them already held.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MediaStoreStandIn.install();
        for (String name : new String[] {"a.png", "b.png"}) {
            File file = new File(app.getCacheDir(), name);
            try (FileOutputStream out = new FileOutputStream(file)) {
                Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            // Both files share the bucket name "Camera", so they form one folder album, not two.
            MediaStoreStandIn.addImage(file, "Camera");
        }
        Intent intent = new Intent(app, SelectAlbumActivity.class).putExtra("extrs_is_selectcache", false)
                .putExtra("extrs_max_SelecteNumber", 1).putExtra("extrs_is_show_camera", true).putExtra("extrs_is_fresh", true)
                .putExtra("extrs_isshow_qualitytype", false).putExtra("extrs_qualitytype", 0).putExtra("requestCode", 5);
        SelectAlbumActivity screen = Robolectric.buildActivity(SelectAlbumActivity.class, intent).setup().get();
        // The album list fills after the looper runs, so the test polls for two entries.
        MediaTestSupport.idleUntil(() -> screen.albums.size() == 2);
        assertEquals(2, screen.albums.size());
        // Album 0 holds both pictures, so its list size equals the number of files added.
        assertEquals(2, screen.albums.get(0).imageList.size());
        assertEquals("Camera", screen.albums.get(1).content);

        // Calls the listener with index 1 directly, without laying out the album list, to open the
        // "Camera" album's grid.
        screen.albumAdapter.itemClickListener2.onAlbumClick(1);
        Intent grid = shadowOf(screen).getNextStartedActivity();
        assertEquals(SelectPhotoActivity.class.getName(), grid.getComponent().getClassName());
    }
}
