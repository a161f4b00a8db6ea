package app.game.discussion.ui;

import com.syvitia.android.fenbevo.ui.game.GameDiscussionFragment;
import com.syvitia.android.fenbevo.ui.game.GameProfileDiscussionEssenceFragment;

/**
 * The discussion page opens a game on its essence tab the first time; when that list turns out
 * empty, the page goes to the tab of all posts instead.
 */
public class EssenceCallback implements GameProfileDiscussionEssenceFragment.EssenceListener {

    public final GameDiscussionFragment fragment;

    public EssenceCallback(GameDiscussionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEssenceLoaded(GameProfileDiscussionEssenceFragment essenceFragment) {
        if (fragment.essenceSelected && essenceFragment.isCustomListEmpty()) {
            fragment.essenceSelected = false;
            if (fragment.viewPager != null) {
                fragment.viewPager.setCurrentItem(0);
            }
        }
    }
}
