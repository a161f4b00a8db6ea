/*
 * Finishes the gift detail load after the game details had to be fetched. It repeats the cached
 * game-detail lookup with the gift's ids and the language captured by GiftDetailCallback, stores
 * the result on the presenter and binds the gift.
 */
package app.meltavik;

import com.syvitia.im.core.dao.model.MeltaVikGiftInfo;
import com.syvitia.im.core.dao.model.SelectGameDetail;

import app.listener.CacheHolder;
import app.ref.RefTracker;
import app.resources.strings.CoreProvider;

public class GameDetailCallback extends CacheHolder<Integer> {

    private final GiftDetailCallback owner;
    private final MeltaVikGiftInfo giftInfo;
    private final String language;

    public GameDetailCallback(GiftDetailCallback owner, RefTracker tracker, MeltaVikGiftInfo giftInfo, String language) {
        super(tracker);
        this.owner = owner;
        this.giftInfo = giftInfo;
        this.language = language;
    }

    @Override
    public void onEvent2(int errCode, Integer cacheSize) {
        GiftDetailPresenterImpl presenter = owner.presenter;

        SelectGameDetail gameDetail = CoreProvider.getInstance().getGameModule().findBestGameDetail(giftInfo.bigGameId, giftInfo.subGameId, language);
        presenter.gameDetail = gameDetail;
        presenter.bindGift(giftInfo, false);
    }
}
