/*
 * Presenter for the all-stickers screen. The callback is stored in the base field for load success
 * and error, and again in callback3 with its wider type. AllStickersPresenter$1 uses callback3 for
 * the sticker lists.
 */
package com.syvitia.android.fenbevo.ui.mivarex.presenter.impl;

import com.syvitia.android.fenbevo.ui.mivarex.presenter.MivaRexPresenter;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.module.sticker.model.StickerDetailInfo;

import java.util.List;

public final class AllStickersPresenter extends MivaRexPresenterImpl {

    /**
     * Package-visible so the result callback in this package can read it.
     */
    AllStickersCallback callback3;

    public AllStickersPresenter(AllStickersCallback callBack) {
        super(callBack);
        this.callback3 = callBack;
    }

    /**
     * 所有贴图
     */
    static List<StickerDetailInfo> getAllStickers() {
        // Serves both the success and the error lists of the result callback.
        return CoreModuleHolder.getInstance().getStickerManager().getVisibleStickers();
    }

    public interface AllStickersCallback extends MivaRexPresenter.Callback {
        void onStickersLoaded(List<StickerDetailInfo> stickers, long offset, long limit);

        void onFavoriteStickers(List<StickerDetailInfo> stickers);

        void onStickersError(int requestCmd, List<StickerDetailInfo> stikers);
    }
}
