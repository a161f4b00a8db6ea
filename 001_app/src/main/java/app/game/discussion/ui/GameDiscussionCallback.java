package app.game.discussion.ui;

import com.syvitia.android.fenbevo.ui.game.GameDiscussionFragment;
import com.syvitia.android.fenbevo.ui.game.GameProfileDiscussionBaseFragment;
import com.syvitia.android.im.core.model.GameCustom;

// Supplies the discussion fragment's state to the discussion list
public class GameDiscussionCallback implements GameProfileDiscussionBaseFragment.DiscussionCallback {

    private final GameDiscussionFragment fragment;

    public GameDiscussionCallback(GameDiscussionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getDiscussionType() {
        return GameDiscussionFragment.e(fragment);
    }

    /**
     * The fragment takes the keyword before k(fragment) runs.
     */
    @Override
    public void onKeywordChanged(String key) {
        GameDiscussionFragment.a(fragment, key);
        GameDiscussionFragment.k(fragment);
    }

    @Override
    public boolean isAdmin() {
        return GameDiscussionFragment.r(fragment);
    }

    /**
     * Returns 0 instead of reading the field when b(fragment) is null.
     */
    @Override
    public long getCommunityAdminFlag() {
        if (GameDiscussionFragment.b(fragment) == null) {
            return 0;
        }
        return GameDiscussionFragment.b(fragment).iIsCommunityAdmin;
    }

    @Override
    public String getLanguageFilter() {
        return GameDiscussionFragment.f(fragment);
    }

    /**
     * Falls back to a new empty array when b(fragment) is null.
     */
    @Override
    public GameCustom[] getGameCustomList() {
        if (GameDiscussionFragment.b(fragment) != null) {
            return GameDiscussionFragment.b(fragment).ptGameCustomList;
        }
        return new GameCustom[0];
    }
}
