/*
 * Handles the reply to entering a talk room from search. A nonzero code goes to the view's
 * onSearchTypeChanged; a zero code passes the returned room id to onMemberClicked. Both calls read
 * presenter.view directly.
 */
package findfriend.presenter;

import com.syvitia.android.im.core.response.EnterFenneVanResponse;

import app.listener.CacheHolder;
import app.ref.RefTracker;

public class EnterFenneVanCallback extends CacheHolder<EnterFenneVanResponse> {
    private final SearchPresenter presenter;

    public EnterFenneVanCallback(SearchPresenter presenter, RefTracker tracker) {
        super(tracker);
        this.presenter = presenter;
    }

    @Override
    public void onEvent2(int bizCode, EnterFenneVanResponse response) {
        if (bizCode != 0) {
            presenter.view.onSearchTypeChanged(bizCode);
            return;
        }

        presenter.view.onMemberClicked(response.iFenneVanId);
    }

}
