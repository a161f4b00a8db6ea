/*
 * Declares a source that loads albums, and the callback that receives the loaded list together
 * with a flag saying whether it was empty.
 */
package app.moment.interact2;

import android.content.Context;

import app.lifecycle.delegate.ActivityDelegate;

import com.syvitia.android.fenbevo.model.SelectAlbumBean;

import java.util.List;

public interface AlbumSource extends ActivityDelegate  {

    void loadAlbums(Context context, boolean withVideo, int type);

    interface AlbumListener {
        void onAlbumsLoaded(boolean emptyResult, List<SelectAlbumBean> albums);
    }

}
