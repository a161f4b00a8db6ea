/*
 * Handles the first gift profile load. On success it looks up the game detail for the gift's game
 * ids in the localized language. It then binds the gift at once, or, when no detail is cached,
 * loads the game details and leaves binding to GameDetailCallback. Failures reach the view only as
 * an error code.
 */
package app.meltavik;

import com.syvitia.im.core.dao.model.MeltaVikGiftInfo;
import com.syvitia.im.core.dao.model.SelectGameDetail;

import app.game.storage.MingleConfig;
import app.listener.CacheHolder;
import app.ref.RefTracker;
import app.resources.strings.CoreProvider;

public class GiftDetailCallback extends CacheHolder<MeltaVikGiftInfo> {

    /**
     * Public so GameDetailCallback, which receives this object as its owner, can reach the
     * presenter.
     */
    public final GiftDetailPresenterImpl presenter;

    public GiftDetailCallback(GiftDetailPresenterImpl presenter, RefTracker tracker) {
        super(tracker);
        this.presenter = presenter;
    }

    @Override
    public void onEvent2(int errCode, MeltaVikGiftInfo giftInfo) {
        if (errCode == 0 && giftInfo != null) {
            String language = MingleConfig.getLocalizedLanguage();
            SelectGameDetail gameDetail = CoreProvider.getInstance().getGameModule().findBestGameDetail(giftInfo.bigGameId, giftInfo.subGameId, language);
            presenter.gameDetail = gameDetail;
            if (presenter.gameDetail == null) {
                CoreProvider.getInstance().getGameModule().loadGameDetails(giftInfo.bigGameId, new GameDetailCallback(this, presenter.getRouter(), giftInfo, language));
            } else {
                presenter.bindGift(giftInfo, false);
            }
        } else {
            if (presenter.view != null) {
                presenter.view.showError(errCode);
            }
        }
    }
}
