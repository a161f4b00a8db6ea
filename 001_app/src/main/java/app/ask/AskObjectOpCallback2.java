/*
 * Passes only the error code of the request made by AskPresenter.setAskStatus to the view. It
 * ignores the response body and skips the call when the presenter has no view.
 */
package app.ask;

import app.listener.CacheHolder;
import app.ref.RefTracker;
import com.syvitia.android.im.core.response.AskObjectOpResponse;

public class AskObjectOpCallback2 extends CacheHolder<AskObjectOpResponse> {

        public final AskPresenter presenter;

        public AskObjectOpCallback2(AskPresenter presenter, RefTracker tracker) {
            super(tracker);
            this.presenter = presenter;
        }

        @Override
        public void onResponse(int errCode, AskObjectOpResponse result) {

            if (AskPresenter.getView(presenter) != null) {
                AskPresenter.getView(presenter).onAskStatusChanged(errCode);
            }
        }
    }
