/*
 * Declares how one claimed gift is shown: setGiftId picks the record, loadMyGift reads it for a
 * language, and the getters expose the record, its content and the bound game user id.
 */
package com.syvitia.android.fenbevo.ui.norberia.contract;

import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.im.core.dao.model.MyMeltaVikGift;

public interface MyGiftView extends ActivityPresenter {

    void setGiftId(String giftId);

    void loadMyGift(String lang);

    MyMeltaVikGift getMyGift();

    String getGameUserId();

    String getGiftContent();

    interface MyGiftCallback {

        void showMyGift(MyMeltaVikGift myGift, String giftContent);
    }
}
