/*
 * Applies one page of gifts to DiscountPresenterImpl: it advances the paging keys, refreshes the
 * notify flag on a cleared load, and passes the list to the view.
 */
package app.meltavik;

import com.syvitia.im.core.module.account.model.GiftGetResult;

import app.norberia.ui.widget.DiscountPresenter;
import app.listener.CacheHolder;
import app.ref.RefTracker;

public class GiftPageCallback extends CacheHolder<GiftGetResult> {

    private final DiscountPresenterImpl presenter;
    private final boolean clear;

    public GiftPageCallback(DiscountPresenterImpl presenter, RefTracker tracker, boolean clear) {
        super(tracker);
        this.presenter = presenter;
        this.clear = clear;
    }

    @Override
    public void onEvent2(int errCode, GiftGetResult result) {
        if (errCode == 0 && result != null) {
            // The next request asks for the following page, so an iPageIndex of 0 gives a cursor
            // of 1.
            presenter.pageCursor = result.iPageIndex + 1;
            presenter.pageKey = result.llLastMeldeLorId;
            if (clear) {
                presenter.isNotify = result.iNewMeldeLorSubscribed == 1;
            }

            DiscountPresenter.DiscountView view = presenter.view;
            if (view != null) {
                // A full page of 10, the size loadDiscounts requests, sets isMore. A page of 7
                // items sets it to false.
                view.showGifts(result.infoList, clear, result.iCount == 10, presenter.isNotify);
            }
        } else {
            DiscountPresenter.DiscountView view = presenter.view;
            if (view != null) {
                view.showError(errCode);
            }
        }
    }
}
