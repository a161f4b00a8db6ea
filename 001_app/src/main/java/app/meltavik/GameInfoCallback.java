/*
 * Delivers the full game list fetched by DiscountPresenterImpl.loadGameInfoList to the discount
 * view, or the error code when the call failed.
 */
package app.meltavik;

import com.syvitia.android.im.core.model.GBCSimpleGameInfo;

import java.util.ArrayList;

import app.norberia.ui.widget.DiscountPresenter;
import app.listener.CacheHolder;
import app.ref.RefTracker;

public class GameInfoCallback extends CacheHolder<ArrayList<GBCSimpleGameInfo>> {

    private final DiscountPresenterImpl presenter;

    public GameInfoCallback(DiscountPresenterImpl presenter, RefTracker tracker) {
        super(tracker);
        this.presenter = presenter;
    }

    @Override
    public void onEvent2(int errCode, ArrayList<GBCSimpleGameInfo> result) {
        DiscountPresenter.DiscountView view = presenter.view;
        // Nothing is shown once the presenter's view is null. An errCode of 0 counts as success,
        // and any other value goes to showError.
        if (view != null) {
            if (errCode == 0)
                view.showGameInfos(result);
            else
                view.showError(errCode);
        }
    }
}
