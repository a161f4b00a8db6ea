/*
 * Relays the result of a comment removal from the ask module to the AskPresenter's view through
 * onAskUpdated, together with the two ids captured when the request was made.
 */
package app.ask;

import app.listener.CacheHolder;
import app.ref.RefTracker;
import com.syvitia.android.im.core.response.AskObjectOpResponse;

public class AskCommentOpCallback extends CacheHolder<AskObjectOpResponse> {

        public final AskPresenter presenter;
        public final long askId;
        public final long commentId;

        public AskCommentOpCallback(AskPresenter presenter, RefTracker tracker, long askId,
                                     long commentId) {
            super(tracker);
            this.presenter = presenter;
            this.askId = askId;
            this.commentId = commentId;
        }

        @Override
        public void onResponse(int errCode, AskObjectOpResponse result) {

            // The view is looked up on the presenter only when the response arrives; if it is null
            // by then, the result is dropped.
            if (AskPresenter.getView(presenter) != null) {
                AskPresenter.getView(presenter).onAskUpdated(errCode, askId, commentId);
            }
        }
    }
