/*
 * Holds one gift for the detail view. setGiftId stores the first lookup key; setKeyword then looks
 * the gift up by that key plus its own argument, caches the gift and its content, and shows both.
 * getGiftName returns the user id of the game account bound to the gift's game, or null.
 */
package app.meltavik;

import app.lifecycle.delegate.ActivityDelegateImpl;
import app.resources.strings.CoreProvider;
import app.norberia.ui.widget.MyGiftPresenter;
import com.syvitia.im.core.dao.model.BindGameInfo;
import com.syvitia.im.core.dao.model.MyMeltaVikGift;

public class GiftDetailPresenter extends ActivityDelegateImpl implements MyGiftPresenter {

    public MyGiftView listener;

    public String giftId;
    public MyMeltaVikGift gift;
    public String giftContent;

    public GiftDetailPresenter(MyGiftView listener) {
        this.listener = listener;
    }

    @Override
    public String getKeyword() {
        return giftContent;
    }

    @Override
    public void setKeyword(String giftId) {
        // setGiftId has to run first because this.giftId is the first lookup key. The argument,
        // though named giftId, is the second.
        gift = CoreProvider.getInstance().getMeltaVikModule().findMyGift(this.giftId, giftId);
        // If no gift is found or no view is attached, giftContent keeps its old value and nothing
        // is shown, but gift itself has already been replaced.
        if (gift != null && listener != null) {
            this.giftContent = gift.getTGiftContent();
            listener.showGift(gift, this.giftContent);
        }
    }

    @Override
    public void setGiftId(String key) {
        this.giftId = key;
    }

    @Override
    public MyMeltaVikGift getMyGift() {
        return gift;
    }

    @Override
    public String getGiftName() {
        if (gift != null) {
            // The bound game is found by the gift's game belong id and sub id, and a missing
            // binding gives null.
            BindGameInfo bindGameInfo = CoreProvider.getInstance().getGameBindModule().findBindGameInfo(gift.getGameBelongId(), gift.getGameSubId());
            if (bindGameInfo != null) {
                return bindGameInfo.getGameUserId();
            }
        }
        return null;
    }
}
