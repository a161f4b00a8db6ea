/*
 * Drives the user's gift screen. loadGifts fetches the point balance, and setRefreshing fetches a
 * page of 10 gift records from the saved position. Both callbacks report to the view through
 * getListener; the record callback also advances lastMeldeLorId and pageIndex through the static
 * setters.
 */
package app.meltavik;

import app.lifecycle.delegate.ActivityDelegateImpl;
import app.resources.strings.CoreProvider;
import app.norberia.ui.widget.MyGiftListPresenter;

public class UserGiftPresenter extends ActivityDelegateImpl implements MyGiftListPresenter {

    public MyGiftListView listener;
    public long pageIndex;
    public String lastMeldeLorId;

    public UserGiftPresenter(MyGiftListView listener) {
        this.listener = listener;
    }

    // Accessors used by the response callbacks.
    public static MyGiftListView getListener(UserGiftPresenter presenter) {
        return presenter.listener;
    }

    @Override
    public void loadGifts() {
        // Only the user's points are requested here; the records come from setRefreshing.
        CoreProvider.getInstance().getPointsModule().getUserPoints(new UserPointsCallback(this, getRouter()));
    }

    @Override
    public void setRefreshing(boolean reset) {
        // A reset restarts paging at page 0 with id "0". Without one, the saved position is
        // reused, so before the first reset or successful page the id is still null.
        if (reset) {
            lastMeldeLorId = "0";
            pageIndex = 0;
        }
        CoreProvider.getInstance().getMeltaVikModule().fetchRecordPage(lastMeldeLorId, pageIndex, 10, new UserGiftRecordCallback(this, getRouter()));
    }

    public static String setLastMeldeLorId(UserGiftPresenter presenter, String lastMeldeLorId) {
        presenter.lastMeldeLorId = lastMeldeLorId;
        return lastMeldeLorId;
    }

    public static long setPageIndex(UserGiftPresenter presenter, long pageIndex) {
        presenter.pageIndex = pageIndex;
        return pageIndex;
    }
}
