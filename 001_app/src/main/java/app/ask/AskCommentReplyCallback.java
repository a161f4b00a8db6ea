/*
 * Handles the reply posted by AskPresenter.submitAsk. It turns the server response into a reply
 * record through the presenter, then hands that record to the view with the ask key and id the
 * request was sent for.
 */
package app.ask;

import app.listener.CacheHolder;
import app.ref.RefTracker;
import com.syvitia.android.im.core.model.AskReplyCommentInfo;
import com.syvitia.android.im.core.response.AskCommentResponse;

public class AskCommentReplyCallback extends CacheHolder<AskCommentResponse> {

        public final AskPresenter presenter;
        public final String withUserName, withNickName;
        public final String askKey;
        public final long askId;

        public AskCommentReplyCallback(AskPresenter presenter, RefTracker tracker, String withUserName,
                                        String withNickName, String askKey, long askId) {
            super(tracker);
            this.presenter = presenter;
            this.withUserName = withUserName;
            this.withNickName = withNickName;
            this.askKey = askKey;
            this.askId = askId;
        }

        @Override
        public void onResponse(int errCode, AskCommentResponse result) {
            // The record is built before the view check and is null when the response is null, so
            // the view can receive a null reply alongside any error code.
            AskReplyCommentInfo replyInfo = AskPresenter.buildReplyInfo(presenter, result, withUserName, withNickName);

            if (AskPresenter.getView(presenter) != null) {
                AskPresenter.getView(presenter).onReplyPosted(errCode, askKey, askId, replyInfo);
            }
        }
    }
