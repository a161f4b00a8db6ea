/*
 * Shows one gift the user already holds, looked up locally by id and language. loadMyGift caches
 * the record and its content for the getters, and getGameUserId resolves the bound game account
 * from the record's game ids. setGiftId must run before loadMyGift.
 */
package com.syvitia.android.fenbevo.ui.norberia.presenter;

import com.syvitia.android.fenbevo.ui.norberia.contract.MyGiftView;
import com.syvitia.app.framework.lm.presenter.PresenterDelegate;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.dao.model.BindGameInfo;
import com.syvitia.im.core.dao.model.MyMeltaVikGift;
import com.syvitia.im.core.module.account.GameInfoModule;

public final class MyGiftPresenter extends PresenterDelegate implements MyGiftView {

    private String giftId;
    private String giftContent;
    private MyMeltaVikGift myGift;
    MyGiftView.MyGiftCallback view;

    public MyGiftPresenter(MyGiftView.MyGiftCallback view) {
        this.view = view;
    }

    @Override
    public final void setGiftId(String giftId) {
        this.giftId = giftId;
    }

    @Override
    public final void loadMyGift(String lang) {
        // myGift is overwritten on every load, even with null.
        this.myGift = CoreModuleHolder.getInstance().getMeltaVikManager().findMyGift(this.giftId, lang);
        // With no record or no view, giftContent is not updated, so getGiftContent keeps any
        // earlier value.
        if (this.myGift != null && this.view != null) {
            this.giftContent = this.myGift.getTGiftContent();
            this.view.showMyGift(this.myGift, this.giftContent);
        }

    }

    @Override
    public final String getGiftContent() {
        return this.giftContent;
    }

    @Override
    public final String getGameUserId() {
        // Returns null when no gift is loaded or when no binding matches the gift's belong and sub
        // game ids.
        if (this.myGift != null) {
            CoreModuleHolder.getInstance().getAccountModule();
            BindGameInfo bindInfo = GameInfoModule.findBindGameInfo(this.myGift.getGameBelongId(), this.myGift.getGameSubId());
            if (bindInfo != null) {
                return bindInfo.getGameUserId();
            }
        }

        return null;
    }

    @Override
    public final MyMeltaVikGift getMyGift() {
        return this.myGift;
    }

}
