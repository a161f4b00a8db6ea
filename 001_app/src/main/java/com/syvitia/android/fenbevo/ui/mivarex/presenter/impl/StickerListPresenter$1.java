/*
 * Result callback for the user's own stickers. Success passes the list after fixStickerStates,
 * with paging numbers; failure passes the same list with the error code and tries to show an error
 * toast. Nothing happens when the presenter has no callback.
 */
package com.syvitia.android.fenbevo.ui.mivarex.presenter.impl;

import com.syvitia.app.framework.errormessage.ErrorMessages;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.module.apicallback.ApiRecycler;
import com.syvitia.im.core.module.sticker.model.StickerStats;

public final class StickerListPresenter$1 extends ResultCallback {
    final StickerListPresenter presenter;

    public StickerListPresenter$1(StickerListPresenter presenter, ApiRecycler apiRecycler) {
        super(apiRecycler);
        this.presenter = presenter;
    }

    @Override
    public final void onResult(int code, Object data) {
        StickerStats stats = (StickerStats) data;
        if (this.presenter.callback2 != null) {
            if (code == 0) {
                // The limit is the offset plus the count: with offsetBytes 0 and iSkipCount 30 the
                // callback gets 0 and 30.
                this.presenter.callback2.onStickersLoaded(StickerListPresenter.filterStickers(CoreModuleHolder.getInstance().getStickerManager().getMineStickers()),
                        stats.offsetBytes, stats.offsetBytes + stats.iSkipCount);
            } else {
                this.presenter.callback2.onStickersError(code, StickerListPresenter.filterStickers(CoreModuleHolder.getInstance().getStickerManager().getMineStickers()));
                // The toast is tried only when a callback is attached, since it sits inside the
                // callback check.
                ErrorMessages.tryShowErrorToast(code);
            }
        }
    }
}
