/*
 * Receives the result of the content operation started by MomentPresenter.hideContent and hands
 * its error code, with the content's client id, to the presenter's MomentActionListener.
 */
package app.community.game.moment;

import com.syvitia.android.im.core.response.CommunityContentOptResponse;

import app.listener.CacheHolder;
import app.ref.RefTracker;

public class ContentHideCallback extends CacheHolder<CommunityContentOptResponse> {
    public final String clientId;
    public final MomentPresenter presenter;

    public ContentHideCallback(MomentPresenter presenter, RefTracker target, String clientId) {
        super(target);
        this.presenter = presenter;
        this.clientId = clientId;
    }

    @Override
    public void onEvent2(int errCode, CommunityContentOptResponse result) {
        // Forwards only while the presenter's listener field is set, but the call itself goes to
        // listener2.
        if (MomentPresenter.getDeleteCallback(presenter) != null) {
            MomentPresenter.getListener(presenter).onContentHidden(errCode, this.clientId);
        }
    }
}
