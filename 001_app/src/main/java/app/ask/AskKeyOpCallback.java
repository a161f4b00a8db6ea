/*
 * Reports the result of AskPresenter.collectAsk, which calls the ask module's deleteAsk, to the
 * view as onAskDeleted with the key and id captured at request time.
 */
package app.ask;

import app.listener.CacheHolder;
import app.ref.RefTracker;
import com.syvitia.android.im.core.response.AskObjectOpResponse;

public class AskKeyOpCallback extends CacheHolder<AskObjectOpResponse> {

        public final AskPresenter presenter;
        public final String askKey;
        public final long askId;

        public AskKeyOpCallback(AskPresenter presenter, RefTracker tracker, String askKey,
                                 long askId) {
            super(tracker);
            this.presenter = presenter;
            this.askKey = askKey;
            this.askId = askId;
        }

        @Override
        public void onResponse(int errCode, AskObjectOpResponse result) {

            // Nothing happens if the presenter's view is null when the response arrives, and the
            // response body is never read.
            if (AskPresenter.getView(presenter) != null) {
                AskPresenter.getView(presenter).onAskDeleted(errCode, askKey, askId);
            }
        }
    }
