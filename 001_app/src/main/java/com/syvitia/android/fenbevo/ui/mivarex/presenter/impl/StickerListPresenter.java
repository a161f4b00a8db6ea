/*
 * Presenter for the stickers the user owns, with static helpers over the sticker manager.
 * callback2 keeps the wider callback type so that StickerListPresenter$1, in the same package, can
 * deliver sticker lists.
 */
package com.syvitia.android.fenbevo.ui.mivarex.presenter.impl;

import com.syvitia.android.fenbevo.ui.mivarex.presenter.MivaRexPresenter;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.module.sticker.model.StickerDetailInfo;

import java.util.List;

public final class StickerListPresenter extends MivaRexPresenterImpl {

    StickerListCallback callback2;

    public StickerListPresenter(StickerListCallback callBack) {
        super(callBack);
        this.callback2 = callBack;
    }

    /**
     * 按状态获取贴图
     */
    public static List<StickerDetailInfo> getTopStickers() {
        // State 5 is the state StickerDownloadTask stores when a download completes.
        return CoreModuleHolder.getInstance().getStickerManager().getStickersByState(5);
    }

    /**
     * The same URL lookup StickerDownloadTask uses to find a sticker from its download.
     */
    public static StickerDetailInfo getStickerByUrl(String url) {
        return CoreModuleHolder.getInstance().getStickerManager().getStickerByUrl(url);
    }

    public static List<StickerDetailInfo> filterStickers(List<StickerDetailInfo> stickers) {
        // Returns whatever fixStickerStates returns; the list callback uses it for both loaded and
        // error lists.
        return CoreModuleHolder.getInstance().getStickerManager().fixStickerStates(stickers);
    }

    public interface StickerListCallback extends MivaRexPresenter.Callback {
        void onStickersLoaded(List<StickerDetailInfo> stickers, long offset, long limit);

        void onStickersError(int requestCmd, List<StickerDetailInfo> stickers);
    }
}
