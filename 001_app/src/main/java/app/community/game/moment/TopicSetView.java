/*
 * Declares a delegate that sets a topic's title, game name, app id and description by topic id;
 * its listener gets the error code and the response.
 */
package app.community.game.moment;

import com.syvitia.android.im.core.response.SetTopicResp;

import app.lifecycle.delegate.ActivityDelegate;

public interface TopicSetView extends ActivityDelegate {
    interface TopicSetListener {
        void onTopicSet(int errCode, SetTopicResp response);
    }

    void setTopic(long topicId, String topicTitle, String gameName, String appId, String topicDesc);

}
