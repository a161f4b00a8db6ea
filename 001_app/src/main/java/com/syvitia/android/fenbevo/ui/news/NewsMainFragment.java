/*
 * Builds a three-page news screen: a ViewPager holds a news page, a recommend page and a games
 * page, and a tab strip sits above it. Page changes and tab clicks both go through refreshPage,
 * which hands the refresh to the child fragment for that index. The presenter callback shows or
 * hides a red dot on the recommend tab, and showRedDot remembers that state for rebuilt tab views.
 * tabsStrip is a public field set from outside; setupTabs only wires it once both it and pager
 * exist, so it must be called again if the strip arrives after onCreateView.
 */
package com.syvitia.android.fenbevo.ui.news;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvitia.agent.IggAgent;
import com.syvitia.android.fenbevo.ui.news.callback.TabController;
import com.syvitia.android.fenbevo.ui.news.mvp.ContentStateView;
import com.syvitia.android.fenbevo.ui.news.presenter.NewInfoPresenter;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.app.framework.lm.skin.BaseSkinFragment;
import com.syvitia.app.framework.lm.ui.BaseFragment;
import com.syvitia.app.framework.lm.ui.callback.ScrollableActivity;
import com.syvitia.app.framework.lm.ui.widget.PagerSlidingTabStrip;

/**
 * Shared by the pager adapter, the presenter callback and the tab listeners; index 0 is news, 1 is
 * recommend and 2 is games throughout.
 */
public class NewsMainFragment extends BaseSkinFragment implements TabController {
    public NewsFragment newsFragment;
    public NewsRecommendFragment recommendFragment;
    public NewsAllGamesFragment allGamesFragment;

    private String[] tabTitles;
    private ScrollableActivity callback;

    public ViewPager pager;
    public String language;
    public PagerSlidingTabStrip tabsStrip;

    /**
     * Starts at 0, so the first refreshCurrentPage always asks the presenter to refresh.
     */
    private long lastRefreshTime;

    /**
     * Set from the presenter callback and cleared when tab 1 is selected; read by
     * getCustomTabView.
     */
    boolean showRedDot;

    @Override
    protected ActivityPresenter createPresenter() {
        return new NewInfoPresenter(new ContentStateView.ContentStateCallback() {
            @Override
            public void onContentStateChanged(boolean emptyCache) {
                // The red dot is only updated while tab 1 is off screen. showRedDot keeps the
                // state so a tab view rebuilt in getCustomTabView shows the dot too.
                if (pager.getCurrentItem() != 1) {
                    showRedDot = emptyCache;
                    ImageView ivRed = (ImageView) tabsStrip.getTabView(1).findViewById(R.id.iv_red);
                    ivRed.setVisibility(emptyCache ? View.VISIBLE : View.GONE);
                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View fragment = inflater.inflate(R.layout.fragment_news_main, container, false);

        // The child fragments are created here with the current language, so a setLanguage call
        // made before this point still takes effect.
        newsFragment = NewsFragment.newInstance(language);
        recommendFragment = NewsRecommendFragment.newInstance(language);
        allGamesFragment = NewsAllGamesFragment.newInstance();
        newsFragment.scrollController = this;
        recommendFragment.scrollController = this;
        allGamesFragment.tabController = this;

        tabTitles = new String[] {
                getString(R.string.publichomepage_unfollow_txt_btn),
                getString(R.string.news_txt_recommend),
                getString(R.string.live_mainblock_txt_class)
        };

        NewsPagerAdapter pagerAdapter = new NewsPagerAdapter(getChildFragmentManager());
        pager = (ViewPager) fragment.findViewById(R.id.pager);
        // With a limit equal to the page count, all three child fragments stay alive, which
        // refreshPage relies on when it calls them directly.
        pager.setOffscreenPageLimit(tabTitles.length);
        pager.setAdapter(pagerAdapter);
        setupTabs();

        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement ScrollableActivity; otherwise this cast throws
        // ClassCastException.
        callback = (ScrollableActivity) context;
    }

    /**
     * Presenter content is refreshed at most once per 300000 ms (5 × 60 × 1000). The current page
     * is refreshed on every call, whether or not the presenter refresh ran.
     */
    public void refreshCurrentPage() {
        if (System.currentTimeMillis() - lastRefreshTime > 5 * 60 * 1000) {
            ((ContentStateView) getPresenter()).refreshContent();
            lastRefreshTime = System.currentTimeMillis();
        }
        if (pager != null) {
            refreshPage(pager.getCurrentItem(), false);
        }
    }

    /**
     * clicked is true for a tab click and false for a page change or an outside refresh. Indexes
     * other than 0 to 2 do nothing.
     */
    void refreshPage(int pos, boolean clicked) {
        if (pos == 0) {
            newsFragment.autoRefresh(clicked);
        } else if (pos == 1) {
            // The dot's visibility is read before it is hidden, so a shown dot turns into a forced
            // refresh exactly once.
            ImageView ivRed = (ImageView) tabsStrip.getTabView(1).findViewById(R.id.iv_red);
            // A visible red dot forces a refresh of the recommend tab
            recommendFragment.refreshIfStale(clicked || ivRed.getVisibility() == View.VISIBLE);
            ivRed.setVisibility(View.GONE);
        } else if (pos == 2) {
            allGamesFragment.refreshData(clicked);
        }
    }

    /**
     * Each child is updated only if it has been created. The games page takes no language and just
     * reloads.
     */
    public void setLanguage(String language) {
        this.language = language;
        if (newsFragment != null) {
            newsFragment.setLanguage(this.language);
        }

        if (recommendFragment != null) {
            recommendFragment.setLanguage(this.language);
        }

        if (allGamesFragment != null) {
            allGamesFragment.refreshData(true);
        }
    }

    @Override
    public int getTabId(int index) {
        // Before onAttach has set callback, the index is returned unchanged.
        return callback != null ? callback.setHeaderOffset(index) : index;
    }

    @Override
    public int getTabCount() {
        // Reports 0 tabs while no host activity is attached.
        return callback != null ? callback.getHeaderOffset() : 0;
    }

    @Override
    public void selectTab(int pos) {
        pager.setCurrentItem(2);
    }

    public void setupTabs() {
        if (tabsStrip == null || pager == null) {
            return;
        }

        tabsStrip.setViewPager(pager);
        tabsStrip.setTabItemClickListener(new PagerSlidingTabStrip.TabItemClickListener() {
            @Override
            public void onTabClick(int index) {
                refreshPage(index, true);
            }
        });
        tabsStrip.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int index, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int index) {
                if (index == 1) {
                    showRedDot = false;
                }
                refreshPage(index, false);
                // Index 0 to 2 sends one analytics event to IggAgent; any other index sends none.
                String type = null;
                if (index == 0) {
                    type = "06000124";
                } else if (index == 1) {
                    type = "06000120";
                } else if (index == 2) {
                    type = "06000121";
                }
                if (type != null) {
                    IggAgent.getInstance().onEvent(type);
                }

            }

            @Override
            public void onPageScrollStateChanged(int index) {
            }
        });
        // Syncs the strip's highlight with the pager page, which may not be 0 if setupTabs runs
        // again later.
        tabsStrip.setSelectedTab(pager.getCurrentItem());
    }


    /**
     * getCount comes from tabTitles, so the titles and the switch in getItem must list the same three
     * pages in the same order.
     */
    public final class NewsPagerAdapter extends FragmentPagerAdapter implements PagerSlidingTabStrip.CustomTabProvider {

        public NewsPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public View getCustomTabView(int position) {
            // Inflated without a parent; the tab strip adds the view itself. Text size and colour
            // come from the strip, with the size applied in pixels.
            View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_pagersliding_item, null);
            TextView textView = (TextView) view.findViewById(R.id.tv_title);
            textView.setText(tabTitles[position]);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, tabsStrip.getTextSize());
            textView.setTextColor(tabsStrip.getTextColor());

            if (position == 1) {
                if (showRedDot) {
                    View ivRed = view.findViewById(R.id.iv_red);
                    ivRed.setVisibility(View.VISIBLE);
                }
            }
            return view;
        }

        @Override
        public int getCount() {
            return tabTitles.length;
        }

        @Override
        public Fragment getItem(int position) {
            // Hands back the instances made in onCreateView instead of new ones, so the fields and
            // the pages are the same objects. Other positions return null.
            BaseFragment fragment = null;
            switch (position) {
                case 0:
                    fragment = newsFragment;
                    break;
                case 1:
                    fragment = recommendFragment;
                    break;
                case 2:
                    fragment = allGamesFragment;
                    break;
            }
            return fragment;
        }
    }
}
