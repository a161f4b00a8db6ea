package app.community.game.moment;

import com.syvitia.android.im.core.response.GetTopicListResp;

import app.lifecycle.delegate.ActivityDelegate;

/**
 * loadTopics takes the game id, the skip the last page answered and the sort type (the topic
 * tabs pass 0, 3 and 2, the banner 1); canPublishTopic says whether the user may add a topic.
 */
public interface TopicListView extends ActivityDelegate {
    interface TopicListListener {
        void onTopicList(int errCode, GetTopicListResp response);
    }

    boolean canPublishTopic();

    void loadTopics(long gameId, long skip, long sortType);
}
