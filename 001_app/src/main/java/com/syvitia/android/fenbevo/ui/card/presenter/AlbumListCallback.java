/*
 * Receives one page of the album-list request. An error goes straight to the view's onLoadError.
 * On success, AlbumListBuilder builds the rows off the UI thread, and AlbumListContinuation then
 * hands them over on the UI thread. Both share one new list, and this callback carries userName
 * and refresh for them.
 */
package com.syvitia.android.fenbevo.ui.card.presenter;

import bolts.Task;

import com.syvitia.android.im.core.response.GetCardAlbumlistResp;
import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.module.apicallback.ApiRecycler;

import java.util.ArrayList;

final class AlbumListCallback extends ResultCallback {
    final String userName;
    final boolean refresh;
    final CardAlbumPresenter2 presenter;

    AlbumListCallback(CardAlbumPresenter2 presenter, ApiRecycler apiRecycler, String userName, boolean refresh) {
        super(apiRecycler);
        this.presenter = presenter;
        this.userName = userName;
        this.refresh = refresh;
    }

    public final void onResult(int errorCode, Object result) {
        GetCardAlbumlistResp response = (GetCardAlbumlistResp)result;
        if (errorCode != 0) {
            this.presenter.view.onLoadError(errorCode);
        } else {
            ArrayList albumItems = new ArrayList();
            Task.callInBackground(new AlbumListBuilder(this, response, albumItems)).continueWith(new AlbumListContinuation(this, albumItems, response), Task.UI_THREAD_EXECUTOR, null);
        }

    }
}
