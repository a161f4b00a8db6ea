/*
 * Handles the reply to a topic publish request. The GameTopicPresenter's fields are reset, and a
 * success is posted on the default EventBus with the title, description and cover captured at
 * request time. The presenter's listener then gets the code and the reply.
 */
package app.game.profile;

import com.syvitia.android.im.core.response.SetTopicResp;
import com.syvitia.im.core.eventbus.model.TopicEvent;

import org.greenrobot.eventbus.EventBus;
import app.listener.CacheHolder;
import app.ref.RefTracker;

public class TopicPublishCallback extends CacheHolder<SetTopicResp> {
    public final GameTopicPresenter presenter;
    public final String topicTitle;
    public final String topicDesc;
    public final String topicCoverUrl;

    public TopicPublishCallback(GameTopicPresenter presenter, RefTracker reference, String topicTitle, String topicDesc, String topicCoverUrl) {
        super(reference);
        this.presenter = presenter;
        this.topicTitle = topicTitle;
        this.topicDesc = topicDesc;
        this.topicCoverUrl = topicCoverUrl;
    }

    @Override
    public void onEvent2(int code, SetTopicResp result) {
        // The reset runs before the code is checked, so it also runs on failures.
        GameTopicPresenter.resetFields(presenter);
        if (code == 0) {
            TopicEvent event = new TopicEvent();
            event.action = 1128;
            // Only the topic id comes from the reply; the text fields are the ones sent with the
            // request.
            event.topicId = result.llTopicId;
            event.topicTitle = topicTitle;
            event.topDesc = topicDesc;
            event.topCoverUrl = topicCoverUrl;
            EventBus.getDefault().post(event);
        }

        // The listener is told after the event is posted, and it gets the raw reply for any code.
        if (GameTopicPresenter.getPresenter(presenter) != null){
            GameTopicPresenter.getPresenter(presenter).onTopicSet(code, result);
        }
    }
}
