/*
 * Page-change listener for the gamer activity's pager. On each page selection, if the presenter
 * reports that nothing has been applied yet, the activity's apply button is restored. Scroll
 * callbacks are ignored.
 */
package app.setting.listener;

import android.support.v4.view.ViewPager;

import com.syvitia.android.fenbevo.ui.setting.GameMastActivity;

public class GameMastPageListener implements ViewPager.OnPageChangeListener {
    public final GameMastActivity activity;

    public GameMastPageListener(GameMastActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int page, float percent, int itemPageWidth) {

    }

    @Override
    public void onPageSelected(int position) {
        if (!activity.getPresenter().isApplied()) {
            GameMastActivity.restoreApplyButton(activity);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
