/*
 * When the fragment becomes visible, it consumes a pending reset flag once. If the pager
 * controller asks for a reset, it moves the ViewPager back to its first page.
 */
package app.game.discussion.ui;

import com.syvitia.android.fenbevo.ui.game.GameDiscussionFragment;
import com.pelvobex.appres.base.LazyFragment;

public class LazyFragmentListener implements LazyFragment.OnFragmentVisibleListener {

    public final GameDiscussionFragment fragment;

    public LazyFragmentListener(GameDiscussionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFragmentVisible() {
        if (GameDiscussionFragment.needsReset(fragment)) {
            // The flag is cleared before the controller check, so a reset the controller declines
            // is dropped, not retried.
            GameDiscussionFragment.setNeedsReset(fragment, false);
            if (GameDiscussionFragment.getPagerController(fragment).shouldResetPage()) {
                if (GameDiscussionFragment.getViewPager(fragment) != null) {
                    GameDiscussionFragment.getViewPager(fragment).setCurrentItem(0);
                }
            }
        }
    }
}
