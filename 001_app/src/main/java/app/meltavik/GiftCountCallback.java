/*
 * Handles the result of receiveGift. The view gets the error code and count as given, and the gift
 * profile is then reloaded through GiftLoadCallback whether or not the call succeeded, so the
 * shown state follows the new count.
 */
package app.meltavik;

import app.listener.CacheHolder;
import app.ref.RefTracker;

public class GiftCountCallback extends CacheHolder<Long> {

    private final GiftDetailPresenterImpl presenter;

    public GiftCountCallback(GiftDetailPresenterImpl presenter, RefTracker tracker) {
        super(tracker);
        this.presenter = presenter;
    }

    @Override
    public void onEvent2(int errCode, Long count) {
        // showGiftCount
        if (presenter.view != null) {
            presenter.view.showGiftCount(errCode, count);
        }

        // reload gift data
        presenter.reloadGift();
    }
}
