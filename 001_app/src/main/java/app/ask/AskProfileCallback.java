/*
 * Delivers the ask profile fetched by AskPresenter.followAsk to the view through onAskLoaded. It
 * passes the response's ask info, or null when no response came, and does nothing if the presenter
 * has no view.
 */
package app.ask;

import app.listener.CacheHolder;
import app.ref.RefTracker;
import com.syvitia.android.im.core.response.GetAskProfileResponse;

public class AskProfileCallback extends CacheHolder<GetAskProfileResponse> {

        public final AskPresenter presenter;

        public AskProfileCallback(AskPresenter presenter, RefTracker tracker) {
            super(tracker);
            this.presenter = presenter;
        }

        @Override
        public void onResponse(int errCode, GetAskProfileResponse result) {
            if (AskPresenter.getView(presenter) != null) {
                if (result != null) {
                    AskPresenter.getView(presenter).onAskLoaded(errCode, result.tAskInfo);
                } else {
                    AskPresenter.getView(presenter).onAskLoaded(errCode, null);
                }
            }
        }
    }
