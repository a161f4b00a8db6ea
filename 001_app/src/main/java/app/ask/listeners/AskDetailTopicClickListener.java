/*
 * Click listener that opens the topic's game profile with the activity's topic id and the topic
 * name, passing no image.
 */
package app.ask.listeners;

import android.view.View;

import com.syvitia.android.fenbevo.ui.ask.AskDetailActivity;
import com.syvitia.android.fenbevo.ui.game.GameProfileActivityNew;
import com.syvitia.android.im.core.model.AskTopicInfo;

/**
 * Opens the game profile of the question's topic when it has a topic id.
 */
public class AskDetailTopicClickListener implements View.OnClickListener {

    private final AskDetailActivity activity;

    private final AskTopicInfo topicInfo;

    public AskDetailTopicClickListener(AskDetailActivity activity, AskTopicInfo topicInfo) {
        this.activity = activity;
        this.topicInfo = topicInfo;
    }

    @Override
    public void onClick(View view) {
        // A zero or negative topic id makes the tap do nothing.
        if (AskDetailActivity.getTopicId(activity) > 0) {
            GameProfileActivityNew.start(activity, AskDetailActivity.getTopicId(activity), topicInfo.pcTopicName, null);
        }
    }
}
