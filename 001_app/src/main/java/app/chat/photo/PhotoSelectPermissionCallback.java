/*
 * Starts loading the album list for SelectPhotoActivity once all requested permissions are
 * granted.
 */
package app.chat.photo;

import com.syvitia.android.fenbevo.ui.photo.SelectPhotoActivity;
import com.syvitia.android.fenbevo.ui.photo.model.SelectPhotoBuilder;

import app.permission.PermissionCallback;

public class PhotoSelectPermissionCallback extends PermissionCallback {
    public final SelectPhotoActivity activity;

    public PhotoSelectPermissionCallback(SelectPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAllGranted() {
        SelectPhotoActivity.loadAlbumListFor(activity, SelectPhotoBuilder.getCacheInstance().isFresh);
    }

    @Override
    public void onPermissionDenied(String permission) {
        // Unlike the album screen, a denial closes the activity without a message.
        activity.finish();
    }
}
