/*
 * Passes only the error code of an information operation to the presenter's view through
 * onInformationOpResult. The response body is ignored, and nothing happens when the presenter has
 * no view.
 */
package app.sns.moment;

import com.syvitia.android.im.core.response.InformationOpResp;

import app.listener.CacheHolder;
import app.ref.RefTracker;

public class InfoOpCallback extends CacheHolder<InformationOpResp> {
    private final MomentCommentPresenter3 presenter;

    public InfoOpCallback(MomentCommentPresenter3 momentCommentPresenter, RefTracker route) {
        super(route);
        this.presenter = momentCommentPresenter;
    }

    @Override
    public void onEvent2(int errorCode, InformationOpResp data) {
        if (MomentCommentPresenter3.getView(this.presenter) != null) {
            MomentCommentPresenter3.getView(this.presenter).onInformationOpResult(errorCode);
        }
    }
}
