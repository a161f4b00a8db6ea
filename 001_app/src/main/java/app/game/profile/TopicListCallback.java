/*
 * Passes the topic list reply for TopicPresenter.loadTopics straight to the presenter's listener,
 * with code and response together, whether it succeeded or not.
 */
package app.game.profile;

import com.syvitia.android.im.core.response.GetTopicListResp;

import app.listener.CacheHolder;
import app.ref.RefTracker;

public class TopicListCallback extends CacheHolder<GetTopicListResp> {
    public final TopicPresenter presenter;

    public TopicListCallback(TopicPresenter presenter, RefTracker reference) {
        super(reference);
        this.presenter = presenter;
    }

    @Override
    public void onEvent2(int errCode, GetTopicListResp resp) {
        // Errors are not filtered here, so the listener must check the code before using resp.
        if (TopicPresenter.getListener(presenter) != null) {
            TopicPresenter.getListener(presenter).onTopicList(errCode, resp);
        }
    }
}
