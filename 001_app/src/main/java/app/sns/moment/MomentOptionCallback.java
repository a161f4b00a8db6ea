/*
 * Carries the option type and moment id of a content operation started by
 * MomentActionPresenter.updateMoment. When the reply arrives, the view gets the result code
 * together with which option was applied to which moment, unless the view is null.
 */
package app.sns.moment;

import com.syvitia.android.im.core.response.CommunityContentOptResponse;

import app.listener.CacheHolder;
import app.ref.RefTracker;

public class MomentOptionCallback extends CacheHolder<CommunityContentOptResponse> {

    private final MomentActionPresenter presenter;
    private final int optionType;
    private final String momentId;

    public MomentOptionCallback(MomentActionPresenter presenter, RefTracker router, int optionType, String momentId) {
        super(router);
        this.presenter = presenter;
        this.optionType = optionType;
        this.momentId = momentId;
    }

    @Override
    public void onEvent2(int code, CommunityContentOptResponse response) {
        if(presenter.getView()!=null){
            presenter.getView().onActionDone(code, optionType, momentId);
        }
    }

}
