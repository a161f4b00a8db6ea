package app.game.discussion.ui;

import com.syvitia.android.fenbevo.ui.game.GameTopicChildFragment;

import app.community.game.moment.TopicListView;

import e.a.a.a.a.a_2;
import e.a.a.a.a.d_2;

/**
 * Loads more topics, continuing from the stored last topic id.
 */
public class GameTopicChildLoadListener implements d_2 {

    public final GameTopicChildFragment fragment;
    public GameTopicChildLoadListener(GameTopicChildFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(a_2 event) {
        ((TopicListView) GameTopicChildFragment.getTopicListView(fragment)).loadTopics(GameTopicChildFragment.getChildGameId(fragment), GameTopicChildFragment.getLastTopicId(fragment), GameTopicChildFragment.getChildTopicType(fragment));
    }
}
