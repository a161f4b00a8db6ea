package app.ask.reply.view;

import com.syvitia.im.core.dao.model.AskTopicEntity;

import app.lifecycle.delegate.ActivityDelegate;

import java.util.List;

/**
 * Contract for a topic list screen: refreshTopics triggers loading, and AskTopicCallback returns
 * the topic entities.
 */
public interface AskTopicView extends ActivityDelegate {

    interface AskTopicCallback {

        void onTopicsListLoaded(List<AskTopicEntity> items);

    }

    void refreshTopics();

}
