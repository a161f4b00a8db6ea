/*
 * Contract for the collection presenter: load grouped cards and collect an album, with
 * CollectCallback reporting the results.
 */
package com.syvitia.android.fenbevo.ui.card.presenter2;

import com.syvitia.android.im.core.model.CardAlbumInfo;
import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.im.core.module.card.model.CardInfoModel;

import java.util.ArrayList;
import java.util.HashMap;

public interface CardCollectView extends ActivityPresenter {
    /**
     * Returns true when grouped cards were delivered during the call.
     */
    boolean loadCards();

    void collectAlbum(long albumId);

    interface CollectCallback {
        /**
         * The presenter passes an insertion-ordered map with the "all" group first.
         */
        void onCardsGrouped(HashMap<String, ArrayList<CardInfoModel>> groupedCards);

        void onAlbumCollected(CardAlbumInfo albumInfo);

        void onCollectError(int errorCode);

        void onLoadError(int errorCode);
    }

}
