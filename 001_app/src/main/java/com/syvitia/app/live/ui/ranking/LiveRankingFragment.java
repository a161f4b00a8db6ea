/*
 * Shows one ranking type as daily, weekly and monthly pages in a ViewPager with a tab strip. The
 * owning activity passes the type through setRankingPosition, possibly before the view exists. The
 * value is kept in rankingPosition, saved across recreation, and forwarded to each page fragment
 * once onCreateView has them. Page selection, tab clicks and onResume all call refreshPage, so the
 * visible page reloads its data when shown.
 */
package com.syvitia.app.live.ui.ranking;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.ui.BaseFragment;
import com.syvitia.app.framework.lm.ui.widget.PagerSlidingTabStrip;
import com.syvitia.app.live.ui.ranking.item.RankingDailyFragment;
import com.syvitia.app.live.ui.ranking.item.RankingMonthlyFragment;
import com.syvitia.app.live.ui.ranking.item.RankingWeeklyFragment;

public class LiveRankingFragment extends BaseFragment {

    private String[] pageTitles;
    private ViewPager viewPager;
    private PagerSlidingTabStrip tabStrip;
    private FragmentPagerAdapter pagerAdapter;

    /**
     * Page fragments, reused from the child manager after a restore and otherwise created new;
     * null before the first onCreateView.
     */
    private RankingDailyFragment dailyFragment;
    private RankingWeeklyFragment weeklyFragment;
    private RankingMonthlyFragment monthlyFragment;
    private int rankingPosition;
    private static final String STATE_RANKING_POSITION = "rankingPosition";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = inflater.inflate(R.layout.fragment_live_ranking, container, false);
        if (savedInstanceState != null) {
            // The field itself is the default, so a value set before the view existed is kept when
            // nothing was saved.
            rankingPosition = savedInstanceState.getInt(STATE_RANKING_POSITION, rankingPosition);
        }

        // Child fragments restored by the child fragment manager are reused, otherwise new ones are
        // created. setRankingPosition is then run again so they receive a value that was stored
        // before the view existed.
        FragmentManager childManager = getChildFragmentManager();
        Fragment restored = childManager.findFragmentByTag(pageTag(0));
        dailyFragment = restored instanceof RankingDailyFragment
                ? (RankingDailyFragment) restored : new RankingDailyFragment();
        restored = childManager.findFragmentByTag(pageTag(1));
        weeklyFragment = restored instanceof RankingWeeklyFragment
                ? (RankingWeeklyFragment) restored : new RankingWeeklyFragment();
        restored = childManager.findFragmentByTag(pageTag(2));
        monthlyFragment = restored instanceof RankingMonthlyFragment
                ? (RankingMonthlyFragment) restored : new RankingMonthlyFragment();
        // Pass rank type to sub-pager
        setRankingPosition(rankingPosition);

        pageTitles = new String[]{getString(R.string.group_pointsgiftbag_txt_daylist),
                getString(R.string.live_rank_txt_weekly),
                getString(R.string.live_rank_txt_monthly)};

        pagerAdapter = new RankingPagerAdapter(getChildFragmentManager());
        viewPager = (ViewPager) rootView.findViewById(R.id.pager);
        // With three pages and a limit of 3, every page stays within the limit of whichever page
        // is current, so no page view is torn down while paging.
        viewPager.setOffscreenPageLimit(pageTitles.length);
        viewPager.setAdapter(pagerAdapter);
        tabStrip = (PagerSlidingTabStrip) rootView.findViewById(R.id.indicator);
        tabStrip.setViewPager(viewPager);
        // Only onPageSelected acts, refreshing the page that just became current.
        tabStrip.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int Position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                refreshPage(position);
            }

            @Override
            public void onPageScrollStateChanged(int Position) {

            }
        });
        // Refreshes the page for the clicked tab index, separately from the page change listener
        // above.
        tabStrip.setTabItemClickListener(new PagerSlidingTabStrip.TabItemClickListener() {
            @Override
            public void onTabClick(int index) {
                refreshPage(index);
            }
        });
        return rootView;
    }

    /**
     * Stores the type and pushes it to whichever page fragments exist. The null checks cover calls
     * made before onCreateView, which replays the stored value.
     */
    public final void setRankingPosition(int rankingPosition) {
        this.rankingPosition = rankingPosition;
        if (dailyFragment != null) {
            dailyFragment.setRankType(rankingPosition);
        }
        if (weeklyFragment != null) {
            weeklyFragment.setRankType(rankingPosition);
        }
        if (monthlyFragment != null) {
            monthlyFragment.setRankType(rankingPosition);
        }
    }

    /**
     * Position 0 is daily, 1 is weekly and 2 is monthly, matching getItem and pageTag; any other
     * position does nothing. onCreateView must have run first, because the page fields are
     * dereferenced.
     */
    final void refreshPage(int position) {
        if (position == 0) {
            dailyFragment.refreshData();
        }
        if (position == 1) {
            weeklyFragment.refreshData();
        }
        if (position == 2) {
            monthlyFragment.refreshData();
        }
    }

    private static String pageTag(int position) {
        // Matches the tag FragmentPagerAdapter gives the fragments it adds, built from the pager
        // view id and the position. This lets restored pages be found before the adapter exists.
        return "android:switcher:" + R.id.pager + ":" + position;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(STATE_RANKING_POSITION, rankingPosition);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the visible page every time the fragment resumes; the null check skips this when
        // no view was created.
        if (tabStrip != null) {
            refreshPage(tabStrip.getSelectedPosition());
        }
    }

    public final class RankingPagerAdapter extends FragmentPagerAdapter {
        public RankingPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles are built in onCreateView, so the adapter only works after that has run.
            return pageTitles[position];
        }

        @Override
        public int getCount() {
            return pageTitles.length;
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls getItem only when no fragment with the page's tag is
            // already in the manager, so each instance here is added once. Positions past 2 return
            // null.
            Fragment fragment = null;
            switch (position) {
                case 0:
                    fragment = dailyFragment;
                    break;
                case 1:
                    fragment = weeklyFragment;
                    break;
                case 2:
                    fragment = monthlyFragment;
                    break;
                default:
                    break;
            }
            return fragment;
        }
    }
}
