package com.syvitia.android.fenbevo.ui.mivarex.presenter.impl;

import com.syvitia.app.framework.errormessage.ErrorMessages;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.module.apicallback.ApiRecycler;
import com.syvitia.im.core.module.sticker.model.StickerStats;

/**
 * Result handler for a sticker list request.
 */
public final class StickerListPresenter$1 extends ResultCallback {
    final StickerListPresenter presenter;

    public StickerListPresenter$1(StickerListPresenter paramStickerListPresenter, ApiRecycler paramApiRecycler) {
        super(paramApiRecycler);
        this.presenter = paramStickerListPresenter;
    }

    @Override
    public final void onResult(int paramInt, Object paramObject) {
        StickerStats localStickerStats = (StickerStats) paramObject;
        // With no list callback the result is dropped, and no error toast is shown either.
        if (this.presenter.callback2 != null) {
            if (paramInt == 0) {
                // Both branches deliver the locally held stickers; the server result only supplies
                // paging. The limit is offset plus skip count: offset 20 and skip 10 give 30.
                this.presenter.callback2.onStickersLoaded(StickerListPresenter.filterStickers(CoreModuleHolder.getInstance().getStickerManager().getMineStickers()),
                        localStickerStats.offsetBytes, localStickerStats.offsetBytes + localStickerStats.iSkipCount);
            } else {
                this.presenter.callback2.onStickersError(paramInt, StickerListPresenter.filterStickers(CoreModuleHolder.getInstance().getStickerManager().getMineStickers()));
                ErrorMessages.tryShowErrorToast(paramInt);
            }
        }
    }
}
