/*
 * Works only through the fragment's static accessors, so all the state it reads and changes lives
 * in that fragment.
 */
package app.game.discussion.ui;

import android.view.View;

import com.syvitia.android.fenbevo.ui.game.GameTopicChildFragment;
import com.syvitia.android.im.core.model.TopicItem;
import com.syvitia.android.im.core.response.GetTopicListResp;

import app.community.game.moment.TopicListView;

import java.util.Arrays;

/**
 * Handles a loaded page of topics: updates the paging state, adds the topics
 * and shows the empty view when the list has no items.
 */
public class TopicListCallback implements TopicListView.TopicListListener {
    public final GameTopicChildFragment fragment;

    public TopicListCallback(GameTopicChildFragment gameTopicChildFragment) {
        this.fragment = gameTopicChildFragment;
    }

    @Override
    public void onTopicList(int errCode, GetTopicListResp getTopicListResp) {
        if (errCode == 0) {
            // A null response with code 0 leaves the refresh view's load state untouched.
            if (getTopicListResp != null) {
                // An unchanged iNextSkip ends loading with false. A new value is stored and ends
                // loading with true, e.g. stored 20 and returned 40 stores 40.
                if (GameTopicChildFragment.getNextSkip(this.fragment) == getTopicListResp.iNextSkip) {
                    GameTopicChildFragment.getRefreshView(this.fragment).finishLoad(false);
                } else {
                    GameTopicChildFragment.setNextSkip(this.fragment, getTopicListResp.iNextSkip);
                    GameTopicChildFragment.getRefreshView(this.fragment).finishLoad(true);
                }
                TopicItem[] ptList = getTopicListResp.ptList;
                if (ptList != null && ptList.length > 0) {
                    GameTopicChildFragment.getTopicAdapter(this.fragment).addTopics(Arrays.asList(getTopicListResp.ptList));
                    GameTopicChildFragment.getTopicAdapter(this.fragment).notifyDataSetChanged();
                }
            }
        } else {
            // Errors also pass true, the same as a new skip value, and add no topics.
            GameTopicChildFragment.getRefreshView(this.fragment).finishLoad(true);
        }
        // Runs for every outcome; the empty view is only made visible here and is never hidden.
        if (GameTopicChildFragment.getTopicAdapter(this.fragment).getItemCount() == 0) {
            GameTopicChildFragment.getEmptyView(this.fragment).setVisibility(View.VISIBLE);
        }
    }
}
