/*
 * Imports one photo file on a background thread into the shared PhotoSelectManager selection,
 * using the copy made by CachePaths.cropImage at the activity's screen size when that copy is
 * usable, and then finishes the activity with a positive result.
 */
package com.syvitia.android.fenbevo.ui.photo;

import com.syvitia.app.common.util.CachePaths;
import com.syvitia.im.core.thread.BackgroundTask;
import com.syvitia.util.FileUtils;

import java.io.File;

final class ImportCameraTask extends BackgroundTask {
    final SelectPhotoActivity activity;

    ImportCameraTask(SelectPhotoActivity selectPhotoActivity, String path) {
        super(path);
        this.activity = selectPhotoActivity;
    }

    @Override
    protected final Object doInBackground(Object param) {
        String path = (String) param;
        String lastPathImage = CachePaths.cropImage(this.activity, path, this.activity.screenWidth, this.activity.screenHeight);
        // The original file is kept when cropping gives no path, a path with no file, or the same
        // path; in that last case the delete in the other branch would remove the only copy.
        if (lastPathImage == null || !new File(lastPathImage).exists() || lastPathImage.equals(path)) {
            // The replace drops the slash, so the album name passed is "PelvoBex".
            PhotoSelectManager.getInstance().addImage(path, "/PelvoBex".replace("/", ""), true, 1);
        } else {
            FileUtils.deleteFile(path);
            PhotoSelectManager.getInstance().addImage(lastPathImage, "Camera", true, 0, false);
        }
        // onPostExecute ignores this value.
        return false;
    }

    @Override
    protected final void onPostExecute(Object object) {
        this.activity.finishWithResult(true);
        this.activity.showLoading(null, false, true);
    }
}
