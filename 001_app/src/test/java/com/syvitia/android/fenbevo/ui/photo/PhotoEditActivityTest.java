package com.syvitia.android.fenbevo.ui.photo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.os.Environment;
import android.view.View;

import com.syvitia.android.fenbevo.ui.MediaTestSupport;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.ui.widget.photo.StrokeClipView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The picture editor as the folder screen opens it: "done" writes the edited picture as a new
 * JPEG (the source stays) and hands it to the media scanner; the crop box shows its frame with a
 * handle on each corner.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PhotoEditActivityTest {

    @Test
    public void doneSavesTheEditedPicture() throws Exception {
        File source = picture();
        Activity editor = Robolectric.buildActivity(PhotoEditActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PhotoEditActivity.class).putExtra("select_path", source.getPath())).setup().get();
        editor.findViewById(R.id.btn_ok).performClick();
        // the editor returns once the media scanner has taken the new file (which the shadow
        // scanner records but does not answer)
        MediaTestSupport.idleUntil(() -> !ShadowMediaScannerConnection.getSavedPaths().isEmpty());

        assertEquals(1, ShadowMediaScannerConnection.getSavedPaths().size());
        File saved = new File(ShadowMediaScannerConnection.getSavedPaths().iterator().next());
        assertTrue(saved.getName().startsWith(PhotoEditActivity.editTmpFilePrefix) && saved.getName().endsWith(".jpg"));
        assertTrue(saved.length() > 0);
        assertTrue(source.exists());
    }

    @Test
    public void theCropBoxShowsAHandleOnEachCorner() throws Exception {
        Activity editor = Robolectric.buildActivity(PhotoEditActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PhotoEditActivity.class).putExtra("select_path", picture().getPath()))
                .setup().visible().get();
        editor.findViewById(R.id.chb_clip).performClick();
        MediaTestSupport.idleUntil(() -> editor.findViewById(R.id.scv_clip).isShown());

        StrokeClipView clip = editor.findViewById(R.id.scv_clip);
        RectF box = clip.getClipRect();
        assertTrue(box.width() > 0 && box.height() > 0);
        float[][] corners = {{box.left, box.top}, {box.right, box.top}, {box.right, box.bottom}, {box.left, box.bottom}};
        int[] handles = {R.id.fl_zoomlt, R.id.fl_zoomrt, R.id.fl_zoomrb, R.id.fl_zoomlb};
        for (int i = 0; i < 4; i++) {
            View handle = clip.findViewById(handles[i]);
            assertTrue(handle.isShown() && handle.getWidth() > 0);
            assertEquals(corners[i][0], (handle.getLeft() + handle.getRight()) / 2f, 1f);
            assertEquals(corners[i][1], (handle.getTop() + handle.getBottom()) / 2f, 1f);
        }
    }

    /** A picture in the app's cache, on a device with its shared storage mounted and room on it. */
    private static File picture() throws Exception {
        MediaTestSupport.signIn();
        Application app = RuntimeEnvironment.getApplication();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1000, 1000, 1000);
        File source = new File(app.getCacheDir(), "shot.png");
        try (FileOutputStream out = new FileOutputStream(source)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return source;
    }
}
