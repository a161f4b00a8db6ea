/*
 * Tab-click listener for the game screen. Its only callback has an empty body, so tab clicks
 * trigger nothing here.
 */
package app.news.listener;

import com.syvitia.android.fenbevo.ui.news.NewsGameActivity;
import com.syvitia.app.framework.lm.ui.widget.PagerSlidingTabStrip;

public class TabPageListener implements PagerSlidingTabStrip.OnTabClickListener {
    public final NewsGameActivity activity;

    public TabPageListener(NewsGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabClick(int i) {

    }
}
