/*
 * Receives online-info responses through CacheHolder's onEvent2 hook and passes iOnline,
 * iUpdateTime and the whole response to the presenter's contactView. A null response is ignored.
 */
package app.chat.message.presenter;

import com.syvitia.android.im.core.response.GetOnlineInfoResponse;

import app.listener.CacheHolder;
import app.ref.RefTracker;

public class OnlineInfoCallback extends CacheHolder<GetOnlineInfoResponse> {

    private final ContactPresenter contactPresenter;

    public OnlineInfoCallback(ContactPresenter presenter, RefTracker tracker) {
        super(tracker);
        this.contactPresenter = presenter;
    }

    @Override
    public void onEvent2(int flag, GetOnlineInfoResponse response) {
        if (null == response) {
            return;
        }
        contactPresenter.contactView.onOnlineInfo(response.iOnline,
                response.iUpdateTime,
                response);
    }
}
