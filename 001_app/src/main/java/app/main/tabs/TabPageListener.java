/*
 * Page-change listener for the recent-chat pager. Selection goes to Mc, and scroll-state changes
 * go to Tc. Tc sets the right title-bar action through RecentChatTab.updateTitleBarActions and
 * logs a separate event for states 0 and 1.
 */
package app.main.tabs;

import app.analytics2.IGGAgent;
import android.support.v4.view.ViewPager;


public class TabPageListener implements ViewPager.OnPageChangeListener {
    private final RecentChatTab recentChatTab;
    public TabPageListener(RecentChatTab recentChatTab) {
        this.recentChatTab=recentChatTab;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        Mc(position);
    }

    public void Mc(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Tc receives the scroll state, not a page index. RecentChatTab also calls Tc(0) directly
        // when it re-binds the fragment.
        Tc(state);
    }

    public void Tc(int state) {
        // State 0 selects the add menu on the right button, and any other state selects the more
        // menu.
        recentChatTab.updateTitleBarActions(state);
        if (state == 1) {
            IGGAgent.getInstance().onEvent("01010060");
        } else if (state == 0) {
            IGGAgent.getInstance().onEvent("01010061");
        }
    }

}
