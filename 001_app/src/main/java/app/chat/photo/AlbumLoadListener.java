/*
 * Receives the album list loaded by an AlbumSource and passes the success flag and list unchanged
 * to the owning SelectAlbumActivity.
 */
package app.chat.photo;

import com.syvitia.android.fenbevo.model.SelectAlbumBean;
import com.syvitia.android.fenbevo.ui.photo.SelectAlbumActivity;

import app.moment.interact2.AlbumSource;

import java.util.List;

public class AlbumLoadListener implements AlbumSource.AlbumListener {
    public final SelectAlbumActivity activity;

    public AlbumLoadListener(SelectAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAlbumsLoaded(boolean ok, List<SelectAlbumBean> albums) {
        // Results that arrive after the activity has finished are dropped, so no view work runs on
        // it.
        if (SelectAlbumActivity.isFinishedState(activity)) {
            return;
        }
        SelectAlbumActivity.notifyAlbumsLoaded(activity, ok, albums);
    }
}
