package app.ask.reply.view;

import com.syvitia.im.core.dao.model.AskTopicEntity;

import app.lifecycle.delegate.ActivityDelegate;

import java.util.List;

/**
 * Contract for topic selection: the view shows or clears topic entities. TopicCallback reports
 * update results with a show flag, a full topic list or a page along with its item count.
 */
public interface TopicView extends ActivityDelegate {


    interface TopicCallback {

        void onTopicUpdated(int code, boolean show);

        void onTopicsLoaded(List<AskTopicEntity> items);

        void onTopicsPageLoaded(int itemCounts, List<AskTopicEntity> topics);

    }

    void showTopics(List<AskTopicEntity> topicEntities);

    void clearList();

}
