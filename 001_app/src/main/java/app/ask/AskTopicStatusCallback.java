/*
 * Forwards the result code of a topic status request to the topic view held by
 * AskFocusTopicPresenter, always with false as the second argument. It ignores the response body
 * and does nothing when that view is null.
 */
package app.ask;

import app.ask.reply.view.TopicView;
import app.listener.CacheHolder;
import app.ref.RefTracker;
import com.syvitia.android.im.core.response.AskObjectOpResponse;

public class AskTopicStatusCallback extends CacheHolder<AskObjectOpResponse> {

        public final AskFocusTopicPresenter presenter;

        public AskTopicStatusCallback(AskFocusTopicPresenter presenter, RefTracker tracker) {
            super(tracker);
            this.presenter = presenter;
        }

        @Override
        public void onResponse(int errCode, AskObjectOpResponse result) {
            TopicView.TopicCallback topicCallback = presenter.view;
            if (topicCallback != null) {
                topicCallback.onTopicUpdated(errCode, false);
            }
        }
    }
