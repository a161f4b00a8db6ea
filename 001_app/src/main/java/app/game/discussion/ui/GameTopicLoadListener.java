/*
 * Receives topic list results for the topic fragment. A code of 0 with at least one topic marks
 * the fragment loaded and not loading, shows the content view and passes the array to setTopics. A
 * code of 0 with a null or empty list changes nothing, not even the loading flag. Any other code
 * shows an error toast for that code.
 */
package app.game.discussion.ui;

import android.view.View;

import com.syvitia.android.fenbevo.ui.game.GameTopicFragment;
import com.syvitia.android.im.core.response.GetTopicListResp;

import app.community.game.moment.TopicListView;
import app.error.ErrorMessages;

public class GameTopicLoadListener implements TopicListView.TopicListListener {

    public final GameTopicFragment fragment;
    public GameTopicLoadListener(GameTopicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTopicList(int code, GetTopicListResp resp) {
        if (code == 0) {
            if (resp != null && resp.ptList != null && resp.ptList.length > 0) {
                GameTopicFragment.setLoaded(fragment, true);
                GameTopicFragment.setLoading(fragment, false);
                GameTopicFragment.getContentView(fragment).setVisibility(View.VISIBLE);
                GameTopicFragment.setTopics(fragment, resp.ptList);
            }
        } else {
            ErrorMessages.showErrorToast(code);
        }
    }
}
