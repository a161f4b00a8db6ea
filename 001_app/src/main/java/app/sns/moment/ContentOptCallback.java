/*
 * Reports the result code of a community content operation, such as the block request from
 * MomentActionPresenter.blockMoment, to the view's onCollectionError for every code, success
 * included; the call is skipped while the view is null.
 */
package app.sns.moment;

import com.syvitia.android.im.core.response.CommunityContentOptResponse;

import app.listener.CacheHolder;
import app.ref.RefTracker;

public class ContentOptCallback extends CacheHolder<CommunityContentOptResponse> {
    private final MomentActionPresenter presenter;

    public ContentOptCallback(MomentActionPresenter presenter, RefTracker router) {
        super(router);
        this.presenter = presenter;
    }

    @Override
    public void onEvent2(int result, CommunityContentOptResponse data) {
        if (presenter.getView() != null){
            presenter.getView().onCollectionError(result);
        }
    }

}
