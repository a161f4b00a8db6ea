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

    public AllStickersPresenter$1(AllStickersPresenter paramAllStickersPresenter, ApiRecycler paramApiRecycler) {
        super(paramApiRecycler);
        this.presenter = paramAllStickersPresenter;
    }

    @Override
    public final void onResult(int paramInt, Object paramObject) {
        StickerStats localStickerStats = (StickerStats) paramObject;
        // The mall counters are updated only on success, and they are updated even when no
        // callback is attached.
        if (paramInt == 0) {
            if (this.presenter.callback3 != null) {
                List<StickerDetailInfo> localList = AllStickersPresenter.getAllStickers();
                List<StickerDetailInfo> fixedAllStickers = CoreModuleHolder.getInstance().getStickerManager().fixStickerStates(localList);
                // The limit is skip count plus offset: offset 0 and skip 20 give 20.
                this.presenter.callback3.onStickersLoaded(fixedAllStickers, localStickerStats.offsetBytes, localStickerStats.iSkipCount + localStickerStats.offsetBytes);
                List<StickerDetailInfo> favorites = new ArrayList<>();
                Iterator<StickerDetailInfo> localIterator = fixedAllStickers.iterator();
                while (localIterator.hasNext()) {
                    StickerDetailInfo st_in = localIterator.next();
                    // Favorites are the fixed stickers that carry status flag 64, kept in list
                    // order.
                    if (st_in.hasStatusFlag(64L)) {
                        favorites.add(st_in);
                    }
                }
                this.presenter.callback3.onFavoriteStickers(favorites);
            }
            // Resets the new count to -1, then stores the total from sizeBytes narrowed to int.
            CoreModuleHolder.getInstance().getStickerManager().setMallNewCount(-1);
            paramInt = (int) localStickerStats.sizeBytes;
            CoreModuleHolder.getInstance().getStickerManager().setMallTotalCount(paramInt);
            return;
        }
        if (this.presenter.callback3 != null) {
            // The error path hands over the visible list without the state fix-up.
            this.presenter.callback3.onStickersError(paramInt, AllStickersPresenter.getAllStickers());
        }
    }
}
