/*
 * Receives the gift loaded by GiftDetailPresenter.fetchGift. On success it looks up the cached
 * game detail for the gift's big and sub game ids in the configured language. When nothing is
 * cached it fetches game attributes and lets GameDetailFetchCallback finish; otherwise it calls
 * applyGift with loading false at once.
 */
package com.syvitia.android.fenbevo.ui.norberia.presenter;

import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.dao.model.MeltaVikGiftInfo;
import com.syvitia.im.core.module.apicallback.ApiRecycler;
import com.syvitia.im.core.module.system.MingleConfig;

final class GiftFetchCallback extends ResultCallback {

    final GiftDetailPresenter presenter;

    GiftFetchCallback(GiftDetailPresenter presenter, ApiRecycler recycler) {
        super(recycler);
        this.presenter = presenter;
    }

    @Override
    public final void onResult(int code, Object data) {
        MeltaVikGiftInfo info = (MeltaVikGiftInfo)data;
        // Code 0 with a null gift counts as a failure and reaches showError with code 0.
        if(code == 0 && info != null) {
            String lang = MingleConfig.getLanguageCode();
            this.presenter.gameDetail = CoreModuleHolder.getInstance().getGameAssistantManager().getSelectGameDetail(info.bigGameId, info.subGameId, lang);
            if(this.presenter.gameDetail == null) {
                // The same language is handed on so that GameDetailFetchCallback repeats the
                // lookup with the same key.
                CoreModuleHolder.getInstance().getGameAssistantManager().fetchSelectGameAttrs(new GameDetailFetchCallback(this, this.presenter.getApiRecycler(), info, lang));
            } else {
                this.presenter.applyGift(info, false);
            }
        } else if(this.presenter.view != null) {
            this.presenter.view.showError(code);
        }

    }
}
