/*
 * Stores the fetched PubUserInfo on PubUserCardPresenter and asks it to update its view when the
 * result is 0. The info is stored even when the view is gone. On any other result, a present view
 * gets onResult with type 0 and the code.
 */
package app.profile.presenter;

import com.syvitia.im.core.dao.model.PubUserInfo;

import app.listener.CacheHolder;
import app.ref.RefTracker;

public class PubUserInfoCallback extends CacheHolder<PubUserInfo> {

    public final PubUserCardPresenter presenter;

    public PubUserInfoCallback(PubUserCardPresenter presenter, RefTracker refTracker) {
        super(refTracker);
        this.presenter = presenter;
    }

    @Override
    public void onResponse(int result, PubUserInfo pubUserInfo) {
        if (result == 0) {
            PubUserCardPresenter.setPubUserInfo(presenter, pubUserInfo);
            PubUserCardPresenter.invokeUpdateView(presenter);
        } else if (PubUserCardPresenter.getView(presenter) != null) {
            PubUserCardPresenter.getView(presenter).onResult(0, result);
        }
    }
}
