/*
 * Presenter for a sticker's detail view. Besides the base load callbacks, it has static wrappers
 * that read a sticker by ID and write its state through the sticker manager.
 */
package com.syvitia.android.fenbevo.ui.mivarex.presenter.impl;

import com.syvitia.android.fenbevo.ui.mivarex.presenter.MivaRexPresenter;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.module.sticker.model.StickerDetailInfo;

/**
 * 贴图详情
 */
public final class StickerDetailPresenter extends MivaRexPresenterImpl {

    /**
     * Holds the same object as the base class field, which this field hides inside this subclass.
     */
    MivaRexPresenter.Callback callback;

    public StickerDetailPresenter(MivaRexPresenter.Callback callBack) {
        super(callBack);
        this.callback = callBack;
    }

    /**
     * 根据ID获得一个贴图
     */
    public static StickerDetailInfo getStickerById(long stickerId) {
        return CoreModuleHolder.getInstance().getStickerManager().getStickerById(stickerId);
    }

    /***
     * 修改贴图状态
     */
    public static void updateStickerState(long stickerId, int state) {
        CoreModuleHolder.getInstance().getStickerManager().updateStickerState(stickerId, state);
    }
}
