/*
 * Handles a gift page for GiftListPresenter. On success it takes the gifts queried from the module
 * by shelve time, shows the top list and the gift list, and advances the presenter's paging state.
 * On failure it toasts the error message and shows the empty state.
 */
package app.meltavik;

import app.error.ErrorMessages;
import app.parse.util.ToastUtil;
import app.resources.strings.CoreProvider;
import app.listener.CacheHolder;
import app.ref.RefTracker;
import com.syvitia.im.core.dao.model.MeltaVikGiftInfo;
import com.syvitia.im.core.module.account.model.GiftGetResult;

import java.util.List;

public class GiftListCallback extends CacheHolder<GiftGetResult> {

    public final GiftListPresenter presenter;

    public GiftListCallback(GiftListPresenter presenter, RefTracker tracker) {
        super(tracker);
        this.presenter = presenter;
    }

    @Override
    public void onEvent2(int errorCode, GiftGetResult result) {
        if (errorCode == 0 && result != null) {
            List<MeltaVikGiftInfo> gifts = CoreProvider.getInstance().getMeltaVikModule().queryGiftsByShelveTime();
            GiftListPresenter.getListener(presenter).showMoreGifts(result.topList, result.isRefresh);
            // The last argument is true when the count reaches 10, the page size the presenter
            // requests, e.g. 10 gives true and 7 gives false.
            GiftListPresenter.getListener(presenter).showGifts(gifts, result.isRefresh, result.iCount >= 10);
            GiftListPresenter.setGiftResult(presenter, result);
            // The next request asks for the page after the server's index, e.g. index 2 leads to
            // page 3, starting from the returned last id.
            GiftListPresenter.setPageIndex(presenter, result.iPageIndex + 1);
            GiftListPresenter.setLastMeldeLorId(presenter, result.llLastMeldeLorId);
        } else {
            ToastUtil.showShort(ErrorMessages.get(errorCode));
            GiftListPresenter.getListener(presenter).showEmpty();
        }
    }
}
