/*
 * Result callback for the all-stickers load. On success it sends the visible stickers, after
 * fixStickerStates, to the presenter's callback with paging numbers, then sends the subset that
 * has flag 64. It then updates the sticker manager's mall counters. On error it passes the error
 * code and the visible list without fixing. Its lifetime is tied to the ApiRecycler given to the
 * superclass.
 */
package com.syvitia.android.fenbevo.ui.mivarex.presenter.impl;

import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.module.apicallback.ApiRecycler;
import com.syvitia.im.core.module.sticker.model.StickerDetailInfo;
import com.syvitia.im.core.module.sticker.model.StickerStats;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class AllStickersPresenter$1 extends ResultCallback {
    final AllStickersPresenter presenter;

    public AllStickersPresenter$1(AllStickersPresenter presenter, ApiRecycler apiRecycler) {
        super(apiRecycler);
        this.presenter = presenter;
    }

    @Override
    public final void onResult(int errCode, Object data) {
        StickerStats stats = (StickerStats) data;
        if (errCode == 0) {
            if (this.presenter.callback3 != null) {
                List<StickerDetailInfo> allStickers = AllStickersPresenter.getAllStickers();
                List<StickerDetailInfo> fixedAllStickers = CoreModuleHolder.getInstance().getStickerManager().fixStickerStates(allStickers);
                // The limit is the offset plus the count: with offsetBytes 40 and iSkipCount 20
                // the callback receives offset 40 and limit 60.
                this.presenter.callback3.onStickersLoaded(fixedAllStickers, stats.offsetBytes, stats.iSkipCount + stats.offsetBytes);
                List<StickerDetailInfo> favorites = new ArrayList<>();
                Iterator<StickerDetailInfo> iterator = fixedAllStickers.iterator();
                while (iterator.hasNext()) {
                    StickerDetailInfo sticker = iterator.next();
                    // Favourites keep the order of the fixed list and are drawn only from it.
                    if (sticker.hasStatusFlag(64L)) {
                        favorites.add(sticker);
                    }
                }
                this.presenter.callback3.onFavoriteStickers(favorites);
            }
            // The counters change on every success, with or without a callback: the new count
            // becomes -1 and the total is sizeBytes narrowed to int.
            CoreModuleHolder.getInstance().getStickerManager().setMallNewCount(-1);
            CoreModuleHolder.getInstance().getStickerManager().setMallTotalCount((int) stats.sizeBytes);
            return;
        }
        if (this.presenter.callback3 != null) {
            // This list does not go through fixStickerStates, unlike the success path.
            this.presenter.callback3.onStickersError(errCode, AllStickersPresenter.getAllStickers());
        }
    }
}
