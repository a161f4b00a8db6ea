/*
 * Hosts two swipeable pages in an IndexViewPager, a recommend page at index 0 and a moments page
 * at index 1, with a CommonTitlebarTab strip bound to it. setTitleTab and onCreateView can run in
 * either order: the strip is bound only once both viewPager and titleTab exist, and initTabs calls
 * setTitleTab again to finish a binding that was deferred. Refreshes, visibility changes,
 * configuration changes and activity results are sent to whichever page is current. Timed
 * refreshes of the recommend page are throttled by lastRefreshTime, and EventBus is called with zd
 * in onResume and with Ad in onPause.
 */
package com.syvitia.android.fenbevo.ui.main.home;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syvitia.android.fenbevo.ui.main.MainActivity;
import com.syvitia.android.fenbevo.ui.search.SearchMainActivity;
import com.syvitia.android.fenbevo.ui.sns.home.SnsFollowFragment;
import com.syvitia.android.fenbevo.ui.sns.home.SnsRecommendFragment;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.ui.widget.IndexViewPager;
import com.syvitia.im.core.eventbus.model.FollowEvent;
import com.pelvobex.appres.base.BaseFragment;
import com.pelvobex.appres.view.widget.CommonTitlebarTab;

import common.core.client.app.ui.main.title.TitleBarPresenter;
import common.core.client.app.ui.main.home.DelayedTabRefresh;
import common.core.client.app.ui.main.home.PageChangeListener;
import common.core.base.mvp.view.host.listener.HomeHostListener;
import app.main.analytics.StatsAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFragment extends BaseFragment {
    public TitleBarPresenter titleBarPresenter;

    public CommonTitlebarTab titleTab;
    public CommonTitlebarTab.TabAdapter titleTabAdapter;
    public long lastRefreshTime;
    /**
     * 5 × 60 × 1000 = 300000 ms between throttled recommend refreshes.
     */
    public final int refreshIntervalMs = 5 * 60 * 1000;
    public IndexViewPager viewPager;

    public SnsFollowFragment followFragment;
    public SnsRecommendFragment recommendFragment;

    public HomeHostListener hostListener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the host activity to implement HomeHostListener; any other host throws
        // ClassCastException here.
        hostListener = ((HomeHostListener) context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        initTabs(view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        EventBus.getDefault().zd(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().Ad(this);
    }

    public boolean onBackPressed() {
        return false;
    }

    public final void initTabs(View view) {
        recommendFragment = new SnsRecommendFragment();
        Bundle recommendArgs = new Bundle();
        // The recommend page is marked visible at start and the moments page is not, matching the
        // pager opening on index 0.
        recommendArgs.putInt("extra_flag_tab", 6);
        recommendFragment.setArguments(recommendArgs);
        recommendFragment.setVisibleToUser(true);

        followFragment = new SnsFollowFragment();
        Bundle followArgs = new Bundle();
        followArgs.putInt("extra_flag_tab", 7);
        followFragment.setArguments(followArgs);
        followFragment.setVisibleToUser(false);

        // The title order must match the fragment order, since the index picks both the label and
        // the page.
        titleTabAdapter = new CommonTitlebarTab.TabAdapter(
                getChildFragmentManager(),
                getContext(),
                new String[]{
                        getString(R.string.homepage_txt_recommended),
                        getString(R.string.homepage_txt_moments),
                },
                new Fragment[]{
                        recommendFragment,
                        followFragment
                }
        );

        viewPager = (IndexViewPager) view.findViewById(R.id.view_pager);
        // With only two pages, a limit of one keeps both fragments alive while swiping.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setAdapter(titleTabAdapter);
        // Finishes binding a strip that setTitleBar's caller may have passed in before the pager
        // existed.
        setTitleTab(titleTab);
    }

    public void setTitleBar(TitleBarPresenter titleBarPresenter) {
        this.titleBarPresenter = titleBarPresenter;
        // The listener is stored on the presenter and then set on the title bar; it opens search
        // with no guides.
        this.titleBarPresenter.leftButtonClickListener = v -> SearchMainActivity.startWithGuides(getContext(), null);
        titleBarPresenter.getTitleBar().setTitleLeftImageBtnClickListener(this.titleBarPresenter.leftButtonClickListener);
    }

    public void setTitleTab(CommonTitlebarTab titleTab) {
        this.titleTab = titleTab;
        if (viewPager != null && this.titleTab != null) {
            titleTabAdapter.setTabStrip(this.titleTab);

            // Each tap sends a per-tab stats event; a tap on the tab already showing tells that
            // page it is visible again.
            this.titleTab.setTabItemClickListener(position -> {
                if (position == 0) {
                    StatsAgent.getInstance().onEvent("07020000");
                } else if (position == 1) {
                    StatsAgent.getInstance().onEvent("07030000");
                }

                if (position == viewPager.getCurrentItem()) {
                    refreshTabAt(position, true);
                }
            });
            this.titleTab.setOnPageChangeListener(new PageChangeListener(this));
            this.titleTab.setViewPager(viewPager);

            // Syncs the strip's highlight with the pager's current page, which is 0 on first bind.
            this.titleTab.setCurrentTab(viewPager.getCurrentItem());
        }
    }

    /*-------------------------------------
     *          操作入口
     * -----------------------------------*/
    public void refreshCurrentTab(boolean isClickTab) {
        if (viewPager == null) {
            return;
        }

        // Only indices 0 and 1 exist; each case scrolls its page to the top and then reports it
        // visible.
        switch (viewPager.getCurrentItem()) {
            case 0:
                if (recommendFragment != null) {
                    recommendFragment.scrollToTop();
                    recommendFragment.onUserVisibilityChanged(true);
                }
                break;
            case 1:
                if (followFragment != null) {
                    followFragment.scrollToTop();
                    followFragment.onUserVisibilityChanged(true);
                }
                break;
        }
    }

    public int getCurrentItem() {
        // Falls back to 0 before the view is created.
        return viewPager == null ? 0 : viewPager.getCurrentItem();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FollowEvent followEvent) {
        // Only action 3345 switches to the moments page; other actions are ignored.
        // ThreadMode.MAIN delivers it on the main thread.
        if (followEvent.action == 3345) {
            viewPager.setCurrentItem(1);
        }
    }

    public void setMomentsRedDot(boolean visible) {
        View tabView = titleTab.getTabView(1);
        // Quietly does nothing if the tab view or its iv_red child is missing.
        if (tabView != null) {
            View iv_red = tabView.findViewById(R.id.iv_red);
            if (iv_red != null) {
                iv_red.setVisibility(visible ? View.VISIBLE : View.GONE);
            }
        }
    }

    public void setRecommendRedDot(boolean visible) {
        // Skipped when the strip is not bound, the fragment has no activity, or MainActivity's
        // current tab is not 0.
        if (titleTab == null
                || getSafeActivity() == null
                || MainActivity.currentTab != 0) {
            return;
        }
        View tabView = titleTab.getTabView(0);
        if (tabView != null) {
            View iv_red = tabView.findViewById(R.id.iv_red);
            if (iv_red != null) {
                iv_red.setVisibility(visible ? View.VISIBLE : View.GONE);
            }
        }
    }

    public void onTabReselected() {
        if (viewPager == null) {
            return;
        }
        int position = viewPager.getCurrentItem();
        // Passes false, so refreshTabAt notifies neither page; only the throttled refresh below
        // can take effect.
        refreshTabAt(position, false);
        refreshRecommendIfDue(position);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only the current page receives the new configuration.
        if (viewPager.getCurrentItem() == 0) {
            recommendFragment.onConfigurationChanged(newConfig);
        } else if (viewPager.getCurrentItem() == 1) {
            followFragment.onConfigurationChanged(newConfig);
        }
    }

    public final void refreshRecommendIfDue(int position) {
        long now = System.currentTimeMillis();
        // lastRefreshTime starts at 0, so the first call always passes. Example: a refresh stamped
        // at t and a reselect at t + 120000 gives 120000 < 300000, so it returns.
        if (now - lastRefreshTime < refreshIntervalMs) {
            return;
        }
        switch (position) {
            case 0:
                recommendFragment.refreshRecommend();
                // The time is stamped only when index 0 refreshes; a reselect on index 1 leaves
                // the throttle untouched.
                lastRefreshTime = now;
                break;
        }
    }

    public final void refreshTabAt(int position, boolean visibleToUser) {
        switch (position) {
            case 0:
                // With visibleToUser false, neither case does anything.
                if (visibleToUser) {
                    recommendFragment.onUserVisibilityChanged(true);
                }
                break;
            case 1:
                if (visibleToUser) {
                    followFragment.onUserVisibilityChanged(true);
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 101 is handled, and the result code is not checked.
        if (requestCode == 101) {
            if (data != null) {
                // Both extras are read as Serializable and cast to String; a missing extra gives
                // null, which is passed on as is.
                String momentId = (String) data.getSerializableExtra("extra_moment_id");
                String clienttimeMoment = (String) data.getSerializableExtra("extra_clientid_add");
                followFragment.handleSubmittedMoment(momentId, clienttimeMoment);
                // The moments page gets the new moment first; DelayedTabRefresh then runs on the
                // pager's handler 600 ms later.
                viewPager.postDelayed(new DelayedTabRefresh(this), 600);
            }
        }
    }
}
