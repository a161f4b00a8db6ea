/*
 * Builds the game fragment's tabs from the loaded modules. A leading All tab with game id 0 is
 * added before them, and one NewsGameCenterFragment is created per tab with the owner as its
 * parent callback. The pager and tab strip are then wired to these fragments. Only onModulesLoaded
 * does work, and it clears the loading state whether or not modules arrived.
 */
package app.news.listener;

import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.syvitia.android.fenbevo.ui.news.NewsGameCenterFragment;
import com.syvitia.android.fenbevo.ui.news.NewsGameFragment;
import com.syvitia.android.im.core.model.InformationModule;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.GameCategoryContentInfo;
import com.syvitia.im.core.dao.model.SelectGameDetail;

import news.info.view.GameCategoryView;

import java.util.ArrayList;
import java.util.List;

public class GameTabsDataListener implements GameCategoryView.CategoryCallback {
    public final NewsGameFragment owner;

    public GameTabsDataListener(NewsGameFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onModulesLoaded(List<InformationModule> tabs) {
        // A null module list builds nothing, but the loading state is still cleared below.
        if (tabs != null) {
            // tabs
            NewsGameFragment.setTabTitles(owner, new String[tabs.size() + 1]);
            NewsGameFragment.setGameIds(owner, new long[tabs.size() + 1]);
            NewsGameFragment.setLoadedFlags(owner, new boolean[tabs.size() + 1]);

            NewsGameFragment.getTabTitles(owner)[0] = owner.getResources().getString(R.string.gamelive_app_txt_all);
            NewsGameFragment.getGameIds(owner)[0] = 0;
            NewsGameFragment.getLoadedFlags(owner)[0] = false;
            for (int i = 0, index = 1; i < tabs.size(); i++, index += 1) {
                // A null or empty module name becomes "", so no title slot stays null.
                if (!TextUtils.isEmpty(tabs.get(i).pcModuleName)) {
                    NewsGameFragment.getTabTitles(owner)[index] = tabs.get(i).pcModuleName;
                } else {
                    NewsGameFragment.getTabTitles(owner)[index] = "";
                }
                NewsGameFragment.getGameIds(owner)[index] = tabs.get(i).iModuleId;
                NewsGameFragment.getLoadedFlags(owner)[index] = false;
            }

            // One fragment per title, so the fragment, title, id and flag arrays all share the
            // same length and index.
            NewsGameFragment.setFragments(owner, new Fragment[NewsGameFragment.getTabTitles(owner).length]);
            for (int loop = 0; loop < NewsGameFragment.getTabTitles(owner).length; loop++) {
                NewsGameCenterFragment fragment = new NewsGameCenterFragment();
                fragment.setParentCallback(owner);
                // Each fragment gets the owner's belong id and the game id for its tab, which is 0
                // for All, plus the flag true.
                fragment.setGameInfo(NewsGameFragment.getBelongId(owner), NewsGameFragment.getGameIds(owner)[loop], true);
                NewsGameFragment.getFragments(owner)[loop] = fragment;
            }
            NewsGameFragment.setPagerAdapter(owner, owner.new GamePagerAdapter(owner.getFragmentManager()));
            // The offscreen limit equals the tab count, so the pager keeps every tab's page alive
            // instead of recreating it on swipes.
            NewsGameFragment.getPager(owner).setOffscreenPageLimit(NewsGameFragment.getTabTitles(owner).length);
            NewsGameFragment.getPager(owner).setAdapter(NewsGameFragment.getPagerAdapter(owner));

            NewsGameFragment.getTabStrip(owner).setNeedDrawDivider(false);
            NewsGameFragment.getTabStrip(owner).setIndicatorSticky(true);
            NewsGameFragment.getTabStrip(owner).setTextSize(owner.getResources().getDimensionPixelOffset(R.dimen.content_text_size));
            NewsGameFragment.getTabStrip(owner).setTextColorResource(R.drawable.txt_game_tab_selector);
            NewsGameFragment.getTabStrip(owner).setTabBackground(R.drawable.bg_news_game_item_selector);
            // The strip is bound to the pager only after the pager has its adapter. The owner's
            // page change listener is then registered through the strip.
            NewsGameFragment.getTabStrip(owner).setViewPager(NewsGameFragment.getPager(owner));
            NewsGameFragment.getTabStrip(owner).setOnPageChangeListener(NewsGameFragment.getPageChangeListener(owner));

            // Only the All tab is marked as loaded here. The other entries keep the false set
            // above.
            NewsGameFragment.getLoadedFlags(owner)[0] = true;
        }

        owner.setLoadingState(false);
    }

    @Override
    public void onSelectedGames(ArrayList<SelectGameDetail> response) {
    }

    @Override
    public void onFollowResult(int gameId, boolean isFollow) {
    }

    @Override
    public void onFollowedList(List<GameCategoryContentInfo> list) {
    }

    @Override
    public void onUnfollowedList(List<GameCategoryContentInfo> list) {
    }

    @Override
    public void onCategoryError(int errorCode) {
    }
}
