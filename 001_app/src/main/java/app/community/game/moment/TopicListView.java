package app.community.game.moment;

import com.syvitia.android.im.core.response.GetTopicListResp;

import app.lifecycle.delegate.ActivityDelegate;

/**
 * loadTopics takes offset, then gameId, then limit. Keep that order at call sites.
 */
public interface TopicListView extends ActivityDelegate {
    interface TopicListListener {
        void onTopicList(int errCode, GetTopicListResp response);
    }

    boolean canPublishTopic();

    void loadTopics(long offset, long gameId, long limit);
}
