package app.game.discussion.ui;

import com.syvitia.android.fenbevo.ui.game.GameProfileDiscussionBaseFragment;

import e.a.a.a.a.a_2;
import e.a.a.a.a.d_2;

/**
 * Fetches more discussions for the fragment.
 */
public class DiscussionRefreshListener implements d_2 {

    private final GameProfileDiscussionBaseFragment fragment;

    public DiscussionRefreshListener(GameProfileDiscussionBaseFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Delegates with no checks of its own.
     */
    @Override
    public void a(a_2 source) {
        GameProfileDiscussionBaseFragment.fetchDiscussions(fragment);
    }
}
