/*
 * Handles the profile refresh started by reloadGift. On success it replaces the presenter's
 * current gift and shows its recomputed status, without rebuilding details, images or lists.
 * Otherwise it shows the error code.
 */
package app.meltavik;

import com.syvitia.im.core.dao.model.MeltaVikGiftInfo;

import app.listener.CacheHolder;
import app.ref.RefTracker;
import app.resources.strings.CoreProvider;

public class GiftLoadCallback extends CacheHolder<MeltaVikGiftInfo> {

    private final GiftDetailPresenterImpl presenter;

    public GiftLoadCallback(GiftDetailPresenterImpl presenter, RefTracker tracker) {
        super(tracker);
        this.presenter = presenter;
    }

    @Override
    public void onEvent2(int errCode, MeltaVikGiftInfo giftInfo) {
        if (errCode == 0 && giftInfo != null) {
            // Stored even when the view is gone, so getCurrentGift reflects the reload.
            presenter.currentGift = giftInfo;
            long state = CoreProvider.getInstance().getMeltaVikModule().getGiftStatus(giftInfo);
            if (presenter.view != null) {
                presenter.view.showGiftState(giftInfo, state);
                presenter.view.setLoading(false);
            }
        } else {
            if (presenter.view != null) {
                presenter.view.showError(errCode);
            }
        }
    }
}
