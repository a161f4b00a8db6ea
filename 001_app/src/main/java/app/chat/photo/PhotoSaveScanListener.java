/*
 * Closes the photo editor once the saved image has been scanned. It hides the loading view and
 * returns RESULT_OK, with the new file's path under tmpFilePrefix and the original path under
 * orgFilePrefix.
 */
package app.chat.photo;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;

import com.syvitia.android.fenbevo.ui.photo.PhotoEditActivity;

public class PhotoSaveScanListener implements MediaScannerConnection.OnScanCompletedListener {

    public final PhotoSaveTask saveTask;


    public PhotoSaveScanListener(PhotoSaveTask saveTask){

        this.saveTask = saveTask;

    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        saveTask.activity.showLoading(false);
        Intent intent = new Intent();
        intent.putExtra(PhotoEditActivity.tmpFilePrefix, path);
        intent.putExtra(PhotoEditActivity.orgFilePrefix, PhotoEditActivity.getPath(saveTask.activity));
        saveTask.activity.setResult(Activity.RESULT_OK, intent);
        saveTask.activity.finish();
    }
}
