/*
 * Contract between an album-picking screen and its presenter: loadAlbums reports through
 * AlbumLoadCallback, passing a failed flag with the album list, and two methods query and mark a
 * feature id.
 */
package com.syvitia.android.fenbevo.ui.photo.presenter;

import android.content.Context;

import com.syvitia.android.fenbevo.model.SelectAlbumBean;
import com.syvitia.app.framework.lm.presenter.ActivityPresenter;

import java.util.List;

public interface AlbumPresenter extends ActivityPresenter {
    void loadAlbums(Context context, boolean reload);

    boolean isFeatureEnabled(long id);

    void enableFeature(long id);

    interface AlbumLoadCallback {
        void onAlbumsLoaded(boolean failed, List<SelectAlbumBean> albums);
    }
}
