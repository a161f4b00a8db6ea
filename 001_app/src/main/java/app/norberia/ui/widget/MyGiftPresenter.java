/*
 * Contract for one owned gift: the presenter keeps a gift id and keyword and exposes the gift and
 * its name for the view.
 */
package app.norberia.ui.widget;

import com.syvitia.im.core.dao.model.MyMeltaVikGift;

import app.lifecycle.delegate.ActivityDelegate;

public interface MyGiftPresenter extends ActivityDelegate {

    String getKeyword();

    void setKeyword(String keyword);

    void setGiftId(String lGiftId);

    MyMeltaVikGift getMyGift();

    String getGiftName();

    interface MyGiftView {
        void showGift(MyMeltaVikGift myGift, String giftName);
    }
}
