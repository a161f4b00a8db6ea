/*
 * Opens the tag list for the tag of a tapped topic. Every tap is tracked first. Then, only when
 * the topic and its tTagJson exist and the fragment's tag guard is non-null, the JSON text is
 * parsed into a GameTagBean. A non-null bean starts SnsTagListActivity with the child game id, the
 * tag id and tab index 0.
 */
package app.game.discussion.ui;

import com.google.gson.Gson;
import com.syvitia.android.fenbevo.ui.game.GameTopicChildFragment;
import com.syvitia.android.fenbevo.ui.sns.home.SnsTagListActivity;
import com.syvitia.android.im.core.model.TopicItem;
import com.syvitia.im.core.module.sns.model.GameTagBean;

import app.game.adapter.TopicAdapter;

public class GameTopicChildTagListener implements TopicAdapter.OnTopicClickListener {

    public final GameTopicChildFragment fragment;
    public GameTopicChildTagListener(GameTopicChildFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTopicClick(TopicItem item) {
        GameTopicChildFragment.trackTopicClick("02030113");
        if (item != null && item.tTagJson != null) {
            if (GameTopicChildFragment.getTagGuard(fragment) == null) {
                return;
            }
            // Gson's fromJson returns null for null or empty text, which the next check handles;
            // text that is not valid JSON throws JsonSyntaxException here.
            GameTagBean tagBean = new Gson().fromJson(item.tTagJson.pcBuff, GameTagBean.class);
            if (tagBean != null) {
                SnsTagListActivity.startWithTabIndex(GameTopicChildFragment.getChildContext(fragment), GameTopicChildFragment.getChildGameId(fragment), tagBean.id, 0);
            }
        }
    }
}
