/*
 * Opens the tag list for the tag of a topic fixed at construction. Every click is tracked first.
 * Then, only when the topic and its tTagJson exist and the fragment's tag holder is non-null, the
 * JSON text is parsed into a GameTagBean. A non-null bean starts SnsTagListActivity with the
 * fragment's game id, the tag id and tab index 0.
 */
package app.game.discussion.ui;

import android.view.View;

import com.google.gson.Gson;
import com.syvitia.android.fenbevo.ui.game.GameTopicFragment;
import com.syvitia.android.fenbevo.ui.sns.home.SnsTagListActivity;
import com.syvitia.android.im.core.model.TopicItem;
import com.syvitia.im.core.module.sns.model.GameTagBean;

public class GameTopicTagClickListener implements View.OnClickListener {

    public final GameTopicFragment fragment;
    public final TopicItem topic;

    public GameTopicTagClickListener(GameTopicFragment fragment, TopicItem topic) {
        this.fragment = fragment;
        this.topic = topic;
    }

    @Override
    public void onClick(View v) {
        GameTopicFragment.trackTagClick("02030110");
        if (topic != null && topic.tTagJson != null) {
            if (GameTopicFragment.getTagHolder(fragment) == null) {
                return;
            }
            // fromJson returns null for null or empty text, which the next check handles; text
            // that is not valid JSON throws JsonSyntaxException here.
            GameTagBean tagBean = new Gson().fromJson(topic.tTagJson.pcBuff, GameTagBean.class);
            if (tagBean != null) {
                SnsTagListActivity.startWithTabIndex(GameTopicFragment.getActivityContext(fragment), GameTopicFragment.getGameId(fragment), tagBean.id, 0);
            }
        }
    }
}
