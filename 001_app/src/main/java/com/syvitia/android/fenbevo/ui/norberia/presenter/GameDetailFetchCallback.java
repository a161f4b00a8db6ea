/*
 * Finishes GiftFetchCallback's chain once the game attribute fetch completes. It reads the cached
 * game detail for the gift's big and sub game ids and language into the presenter, then renders
 * the gift through applyGift with loading false.
 */
package com.syvitia.android.fenbevo.ui.norberia.presenter;

import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.dao.model.MeltaVikGiftInfo;
import com.syvitia.im.core.module.apicallback.ApiRecycler;

final class GameDetailFetchCallback extends ResultCallback {

    final MeltaVikGiftInfo info;
    final String lang;
    final GiftFetchCallback fetchCallback;

    GameDetailFetchCallback(GiftFetchCallback fc, ApiRecycler recycler, MeltaVikGiftInfo info, String lang) {
        super(recycler);
        this.fetchCallback = fc;
        this.info = info;
        this.lang = lang;
    }

    @Override
    public final void onResult(int code, Object data) {
        // Runs whatever the result code, so gameDetail can still be null here when the lookup
        // finds nothing, just as GiftFetchCallback's null check allows.
        this.fetchCallback.presenter.gameDetail = CoreModuleHolder.getInstance().getGameAssistantManager().getSelectGameDetail(this.info.bigGameId, this.info.subGameId, this.lang);
        this.fetchCallback.presenter.applyGift(this.info, false);
    }
}
