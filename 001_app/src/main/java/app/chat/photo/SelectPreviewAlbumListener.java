/*
 * Forwards album loading results to SelectPreviewActivity, unless the activity has already
 * finished, in which case they are dropped.
 */
package app.chat.photo;

import com.syvitia.android.fenbevo.model.SelectAlbumBean;
import com.syvitia.android.fenbevo.ui.photo.SelectPreviewActivity;

import app.moment.interact2.AlbumSource;

import java.util.List;

public class SelectPreviewAlbumListener implements AlbumSource.AlbumListener {
    public final SelectPreviewActivity previewActivity;

    public SelectPreviewAlbumListener(SelectPreviewActivity previewActivity) {
        this.previewActivity = previewActivity;
    }

    @Override
    public void onAlbumsLoaded(boolean isSuccess, List<SelectAlbumBean> albums) {
        // A finished activity ignores late results, so no views of a closed screen are touched.
        if (SelectPreviewActivity.isActivityFinished(previewActivity)) {
            return;
        }
        SelectPreviewActivity.handleAlbumsLoaded(previewActivity, isSuccess, albums);
    }

}
