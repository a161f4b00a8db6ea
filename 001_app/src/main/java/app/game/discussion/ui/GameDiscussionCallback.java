package app.game.discussion.ui;

import com.syvitia.android.fenbevo.ui.game.GameDiscussionFragment;
import com.syvitia.android.fenbevo.ui.game.GameProfileDiscussionBaseFragment;
import com.syvitia.android.im.core.model.GameCustom;

// Supplies the discussion fragment's state to the discussion list
public class GameDiscussionCallback implements GameProfileDiscussionBaseFragment.GameProfileHost {

    private final GameDiscussionFragment fragment;

    public GameDiscussionCallback(GameDiscussionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getSource() {
        return fragment.rankFilter;
    }

    /**
     * The fragment takes the keyword (the language filter) before its current page reloads.
     */
    @Override
    public void setKeyword(String key) {
        fragment.languageFilter = key;
        fragment.refreshCurrentFragment();
    }

    @Override
    public boolean isAdmin() {
        return fragment.gameDetailInfo != null && fragment.gameDetailInfo.iIsCommunityAdmin == 1L;
    }

    /**
     * Returns 0 instead of reading the field when the game detail is null.
     */
    @Override
    public long getRole() {
        if (fragment.gameDetailInfo == null) {
            return 0;
        }
        return fragment.gameDetailInfo.iIsCommunityAdmin;
    }

    @Override
    public String getLanguage() {
        return fragment.languageFilter;
    }

    /**
     * Falls back to a new empty array when the game detail is null.
     */
    @Override
    public GameCustom[] getGameCustoms() {
        if (fragment.gameDetailInfo != null) {
            return fragment.gameDetailInfo.ptGameCustomList;
        }
        return new GameCustom[0];
    }
}
