/*
 * Builds a tabbed pager of news lists: onCreateView asks the CategoryPresenter for information
 * modules, and onInformationModulesLoaded makes one tab per module plus a leading "all" tab with
 * module id 0. Each tab is a NewsGameCenterFragment that shares belongId, has needLoad set and
 * sends its header offsets back to this fragment. Per-tab loadedFlags let a tab call loadIfNeeded
 * at most once on selection. As a ScrollableActivity, this fragment forwards header offsets to its
 * own parentCallback, or returns the input or 0 when none is set. belongId is read from the
 * arguments that newInstance writes.
 */
package com.syvitia.android.fenbevo.ui.news;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syvitia.android.fenbevo.ui.news.mvp.CategoryView;
import com.syvitia.android.fenbevo.ui.news.presenter.CategoryPresenter;
import com.syvitia.android.im.core.model.InformationModule;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.app.framework.lm.ui.BaseFragment;
import com.syvitia.app.framework.lm.ui.callback.ScrollableActivity;
import com.syvitia.app.framework.lm.ui.widget.IndexViewPager;
import com.syvitia.app.framework.lm.ui.widget.PagerSlidingTabStrip;
import com.syvitia.im.core.dao.model.GameCategoryContentInfo;
import com.syvitia.im.core.dao.model.SelectGameDetail;
import com.syvitia.util2.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

public class NewsGameFragment extends BaseFragment implements ScrollableActivity {
    /**
     * titles, fragments, loadedFlags and moduleIds are parallel arrays of length module count + 1,
     * with index 0 for the "all" tab.
     */
    String[] titles;
    Fragment[] fragments;
    IndexViewPager viewPager;
    PagerSlidingTabStrip tabStrip;
    TabPagerAdapter pagerAdapter;
    /**
     * Set when page selection has triggered a tab's load; index 0 is marked after setup.
     */
    boolean[] loadedFlags;
    /**
     * Target for header offsets; this class never assigns it, and while it is null both header
     * methods return without forwarding.
     */
    ScrollableActivity parentCallback;
    long[] moduleIds;
    long belongId;
    private int titleHeight;

    @Override
    protected final ActivityPresenter createPresenter() {
        // Only onInformationModulesLoaded acts; the other callbacks are empty.
        return new CategoryPresenter(new CategoryView.CategoryCallback() {
            @Override
            public final void onCategoryStateChanged(final int iCatId, final boolean isShow) {
            }

            @Override
            public final void onCategoryLoadFailed(int iErrCode) {
            }

            @Override
            public final void onCategoryContentLoaded(List<GameCategoryContentInfo> listGameInfos) {
            }

            @Override
            public final void onCategoryContentRefreshed(List<GameCategoryContentInfo> listGameInfos) {
            }

            @Override
            public final void onSelectedGamesLoaded(ArrayList<SelectGameDetail> listSelectGameDetails) {
            }

            @Override
            public final void onInformationModulesLoaded(List<InformationModule> pList) {
                // A null list builds no tabs and only hides the waiting dialog. Example: 2 modules
                // give arrays of length 3, holding "all" and then the module names, with any empty
                // name stored as "".
                if (pList != null) {
                    titles = new String[pList.size() + 1];
                    moduleIds = new long[pList.size() + 1];
                    loadedFlags = new boolean[pList.size() + 1];
                    titles[0] = getResources().getString(R.string.gamelive_app_txt_all);
                    moduleIds[0] = 0;
                    loadedFlags[0] = false;
                    for (int i = 0; i < pList.size(); i++) {
                        if (!TextUtils.isEmpty(pList.get(i).pcModuleName))
                            titles[i + 1] = pList.get(i).pcModuleName;
                        else
                            titles[i + 1] = "";
                        moduleIds[i + 1] = pList.get(i).iModuleId;
                        loadedFlags[i + 1] = false;
                    }

                    // Each child gets the shared belongId, its tab's module id and this fragment
                    // as parentCallback before the pager creates its view.
                    fragments = new Fragment[titles.length];
                    for (int i = 0; i < titles.length; i++) {
                        NewsGameCenterFragment fragment = new NewsGameCenterFragment();
                        fragment.parentCallback = NewsGameFragment.this;
                        fragment.belongId = belongId;
                        fragment.moduleId = moduleIds[i];
                        fragment.needLoad = true;
                        fragments[i] = fragment;
                    }

                    pagerAdapter = new TabPagerAdapter(getChildFragmentManager());
                    // The limit equals the tab count, so every page is kept rather than destroyed
                    // off screen.
                    viewPager.setOffscreenPageLimit(titles.length);
                    viewPager.setAdapter(pagerAdapter);
                    tabStrip.setNeedDrawDivider(false);
                    tabStrip.setIndicatorSticky(true);
                    tabStrip.setTextSize(getResources().getDimensionPixelOffset(R.dimen.content_text_size));
                    tabStrip.setTextColorResource(R.drawable.txt_game_tab_selector);
                    tabStrip.setTabBackground(R.drawable.bg_news_game_item_selector);
                    tabStrip.setViewPager(viewPager);
                    tabStrip.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                        @Override
                        public final void onPageSelected(int position) {
                            // The flag is set before loading, so a tab loads through this listener
                            // at most once.
                            if (!loadedFlags[position]) {
                                if (position < loadedFlags.length - 1) {
                                    loadedFlags[position] = true;
                                    ((NewsGameCenterFragment) fragments[position]).loadIfNeeded();
                                }
                            }
                        }

                        @Override
                        public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                        }

                        @Override
                        public final void onPageScrollStateChanged(int state) {
                        }
                    });
                    // Tab 0 is shown first and its own onCreateView already runs loadIfNeeded, so
                    // selecting it later does not load again.
                    loadedFlags[0] = true;
                }
                // The waiting dialog is hidden whether or not the list was null.
                showWaitingDialog(false);
            }
        });
    }

    /**
     * Stores the id under "extras_belongid", which onCreate reads back.
     */
    public static NewsGameFragment newInstance(long id) {
        Bundle args = new Bundle();
        args.putLong("extras_belongid", id);
        NewsGameFragment fragment = new NewsGameFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Requires arguments from newInstance; without them args is null and this line throws.
        belongId = args.getLong("extras_belongid");
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_news_game_center, null);
        titleHeight = getResources().getDimensionPixelOffset(R.dimen.title_height) + ScreenUtil.dpToPx(110.0F);
        viewPager = (IndexViewPager) view.findViewById(R.id.pager);
        tabStrip = (PagerSlidingTabStrip) view.findViewById(R.id.view_pager_strip);
        ((CategoryView) getPresenter()).loadMoreCategories();
        return view;
    }

    @Override
    public final int setHeaderOffset(int to) {
        // Returns the parent's result, so a child sees any change the parent made to the offset.
        if (parentCallback != null)
            to = parentCallback.setHeaderOffset(to);
        return to;
    }

    @Override
    public final int getHeaderOffset() {
        if (parentCallback != null)
            return parentCallback.getHeaderOffset();
        return 0;
    }

    /**
     * Reads titles and fragments directly, so it is only created after onInformationModulesLoaded
     * fills them.
     */
    public final class TabPagerAdapter extends FragmentPagerAdapter {
        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public final CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public final int getCount() {
            return titles.length;
        }

        @Override
        public final Fragment getItem(int position) {
            return fragments[position];
        }

    }
}
