/*
 * Receives the result of a comment post and discards it; onResponse is empty, so neither the error
 * code nor the response reaches the presenter or its view.
 */
package app.ask;

import app.listener.CacheHolder;
import app.ref.RefTracker;
import com.syvitia.android.im.core.response.AskCommentResponse;

public class AskCommentNoopCallback extends CacheHolder<AskCommentResponse> {

        public final AskPresenter presenter;

        public AskCommentNoopCallback(AskPresenter presenter, RefTracker tracker) {
            super(tracker);
            this.presenter = presenter;
        }

        @Override
        public void onResponse(int errCode, AskCommentResponse result) {

        }
    }
