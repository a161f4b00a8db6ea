/*
 * Runs on the UI thread after AlbumListBuilder. It passes the view the filled rows, the refresh
 * flag, the builder's more-pages result, and the response's collected and total album counts.
 */
package com.syvitia.android.fenbevo.ui.card.presenter;

import bolts.Continuation;
import bolts.Task;

import com.syvitia.android.im.core.response.GetCardAlbumlistResp;

import java.util.ArrayList;

final class AlbumListContinuation implements Continuation {
    final ArrayList albumItems;
    final GetCardAlbumlistResp response;
    final AlbumListCallback callback;

    AlbumListContinuation(AlbumListCallback callback, ArrayList albumItems, GetCardAlbumlistResp response) {
        this.callback = callback;
        this.albumItems = albumItems;
        this.response = response;
    }

    public Object then(Task task) throws Exception {
        if (task != null) {
            this.callback.presenter.view.onCardsLoaded(this.albumItems, this.callback.refresh, (Boolean)task.getResult(), this.response.iCollectedCount, this.response.iAllAlbumCount);
        }

        return null;
    }
}
