/*
 * Forwards the result of an add-collection request to the presenter's view: the response goes
 * second and null third, the reverse of BatchModCollectionCallback.
 */
package app.sns.moment;

import com.syvitia.android.im.core.response.AddCollectionResp;

import app.listener.CacheHolder;
import app.ref.RefTracker;

public class AddCollectionCallback extends CacheHolder<AddCollectionResp> {
    private final MomentActionPresenter presenter;

    public AddCollectionCallback(MomentActionPresenter presenter, RefTracker router) {
        super(router);
        this.presenter = presenter;
    }

    @Override
    public void onEvent2(int code, AddCollectionResp resp) {
        presenter.getView().onCollectionSaved(code, resp, null);
    }
}
