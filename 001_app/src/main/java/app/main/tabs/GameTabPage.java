/*
 * Configures the bottom tab at index 1 as the game community page, with a search button on the
 * right of the title bar that logs an analytics event and opens the search screen. When the tab
 * becomes selected, it resets the activity's title bar and looks up the fragment in slot 1 the
 * first time it is needed. Only when both that fragment and the tab bar exist does it show the
 * plain text title, hide the tab strip and refresh the fragment. Deselection does nothing here.
 */
package app.main.tabs;

import app.analytics2.IGGAgent;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

import com.syvitia.android.fenbevo.ui.main.MainActivity;
import com.syvitia.android.fenbevo.ui.main.game.GameFragment;
import com.syvitia.android.fenbevo.ui.search.SearchMainActivity;
import com.syvitia.android.fenbevo.ui.widget.TabButton;
import com.syvitia.android.pelvobex.R;
import com.pelvobex.appres.base.titlebar.AttributeTitleBarView;
import com.pelvobex.appres.view.widget.CommonTitlebarTab;


public class GameTabPage extends TabPageBase {
    public GameFragment gameFragment;
    public AttributeTitleBarView titleBar;

    public GameTabPage(TabButton tabButton, MainActivity activity) {
        super(tabButton, activity);
        showTitleRight = true;
        titleRightImageRes = R.drawable.svg_titlebar_search;
        titleRightClickListener = view -> {
            IGGAgent.getInstance().onEvent("01110103");
            SearchMainActivity.start(mainActivity, null);
        };
        this.tabButton.setIcon(R.drawable.ic_main_tab_game_selector);
        this.tabButton.setTitle(activity.getString(R.string.tab_community));
        this.tabButton.setIndex(1);
        // The title bar is fetched once here and reused on every later selection.
        titleBar = getTitleBar();
    }

    @Override
    public String getTitle() {
        return mainActivity.getString(R.string.community_txt_toptab_gamecommunity);
    }

    @Override
    public boolean canSwitchTab() {
        // This page always answers false, unlike the home page, which asks its fragment.
        return false;
    }

    @Override
    public void onSelectedChanged(boolean selected) {
        if (!selected) {
            return;
        }
        IGGAgent.getInstance().onEvent("09010000");
        mainActivity.resetTitleBar();
        mainActivity.onGroupUpdated();
        // The lookup repeats only while the field is null. The instanceof test leaves it null if
        // slot 1 holds some other fragment type, and the title and strip setup below is then
        // skipped.
        if (gameFragment == null) {
            Fragment fragment = mainActivity.getFragment(1);
            if (fragment != null && fragment instanceof GameFragment) {
                gameFragment = (GameFragment) fragment;
            }
        }
        final CommonTitlebarTab tabBar = getTabBar();
        if (gameFragment != null && tabBar != null) {
            titleBar.resetViews();
            titleBar.getTitleTextView().setVisibility(View.VISIBLE);
            getTabBar().setVisibility(View.GONE);
            gameFragment.refresh();
            setTabCount(0, 1);
        }
    }

    @Override
    public void onPageShown(boolean isLb) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onDestroy() {

    }
}
