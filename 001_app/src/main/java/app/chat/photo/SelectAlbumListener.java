/*
 * Forwards album loading results to SelectPhotoActivity for display, dropping them if the activity
 * has already finished.
 */
package app.chat.photo;

import com.syvitia.android.fenbevo.model.SelectAlbumBean;
import com.syvitia.android.fenbevo.ui.photo.SelectPhotoActivity;

import app.moment.interact2.AlbumSource;

import java.util.List;

public class SelectAlbumListener implements AlbumSource.AlbumListener {
    public final SelectPhotoActivity photoActivity;

    public SelectAlbumListener(SelectPhotoActivity photoActivity) {
        this.photoActivity = photoActivity;
    }

    @Override
    public void onAlbumsLoaded(boolean isSuccess, List<SelectAlbumBean> albums) {
        // Results arriving after the activity finishes are ignored, so no views of a closed screen
        // are touched.
        if (SelectPhotoActivity.isActivityFinished(photoActivity)) {
            return;
        }
        SelectPhotoActivity.handleAlbums(photoActivity, isSuccess, albums);
    }
}
