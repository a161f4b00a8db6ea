/*
 * Receives the result of the content operation started by MomentPresenter.showContent and hands
 * its error code, with the content's client id, to the presenter's MomentActionListener.
 */
package app.community.game.moment;

import com.syvitia.android.im.core.response.CommunityContentOptResponse;

import app.listener.CacheHolder;
import app.ref.RefTracker;

public class ContentShowCallback extends CacheHolder<CommunityContentOptResponse> {
    public final String clientId;
    public final MomentPresenter presenter;

    public ContentShowCallback(MomentPresenter presenter, RefTracker target, String clientId) {
        super(target);
        this.presenter = presenter;
        this.clientId = clientId;
    }

    @Override
    public void onEvent2(int errCode, CommunityContentOptResponse result) {
        // Forwards only while the presenter's listener field is set, but the call itself goes to
        // listener2.
        if (MomentPresenter.getBlackListCallback(presenter) != null) {
            MomentPresenter.getListener(presenter).onContentShown(errCode, this.clientId);
        }
    }
}
