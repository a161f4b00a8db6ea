/*
 * Click listener that starts the game profile with the activity's topic id plus the topic name and
 * small game head image from the topic info given at construction.
 */
package app.ask.listeners;

import android.view.View;

import com.syvitia.android.fenbevo.ui.ask.AskDetailActivity;
import com.syvitia.android.fenbevo.ui.game.GameProfileActivityNew;
import com.syvitia.android.im.core.model.AskTopicInfo;

/**
 * Opens the game profile of the question's topic.
 */
public class AskDetailGameClickListener implements View.OnClickListener {

    private final AskDetailActivity activity;

    private final AskTopicInfo topicInfo;

    public AskDetailGameClickListener(AskDetailActivity activity, AskTopicInfo topicInfo) {
        this.activity = activity;
        this.topicInfo = topicInfo;
    }

    @Override
    public void onClick(View view) {
        // Starts whatever the topic id is; topicInfo must be non-null.
        GameProfileActivityNew.start(activity, AskDetailActivity.getTopicId(activity), topicInfo.pcTopicName, topicInfo.pcSmallGameHeadImg);
    }
}
