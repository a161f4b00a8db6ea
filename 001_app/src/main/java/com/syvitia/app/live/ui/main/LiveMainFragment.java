/*
 * Hosts the four live-stream tabs in a ViewPager and repeats the activity's go-live handling for
 * the button inside its own layout. The tab fragments are built in onCreateView, then
 * TabPagerAdapter.instantiateItem points the fields at whatever instances the child fragment
 * manager actually attaches, and each tab gets this fragment as its scrollController. The tabs'
 * scroll offsets come in through the LiveStatsProvider methods and are forwarded to the host
 * activity, which must implement ScrollableActivity. Selecting or tapping a tab calls refreshTab,
 * whose positions 0 to 3 must match the order of tabTitles and getItem.
 */
package com.syvitia.app.live.ui.main;

import app.analytics2.IGGAgent;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.SdkManager;
import com.syvitia.app.framework.errormessage.ErrorMessages;
import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.app.framework.lm.ui.BaseFragment;
import com.syvitia.app.framework.lm.ui.callback.ScrollableActivity;
import com.syvitia.app.framework.lm.ui.widget.PagerSlidingTabStrip;
import com.syvitia.app.framework.util.ClipboardUtils;
import com.syvitia.app.framework.util.DialogUtils;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.app.live.LiveCoreInitializer;
import com.syvitia.app.live.ui.golive.GoLiveStartActivity;
import com.syvitia.app.live.ui.main.provider.LiveStatsProvider;
import com.syvitia.app.live.ui.main.hotlive.LiveCheckPresenter;
import com.syvitia.app.live.ui.main.tab.LiveBaseFragment;
import com.syvitia.app.live.ui.main.tab.LiveFollowFragment;
import com.syvitia.app.live.ui.main.tab.LiveGameFragment;
import com.syvitia.app.live.ui.main.tab.LiveNearFragment;
import com.syvitia.app.live.ui.main.tab.LiveRecommendFragment;

/**
 * <br> ClassName:LiveMainFragment 直播界面fragment
 */
public class LiveMainFragment extends BaseFragment implements LiveStatsProvider {
    public ViewPager viewPager;
    public PagerSlidingTabStrip tabStrip;
    private LiveRecommendFragment recommendFragment;
    private LiveFollowFragment followFragment;
    private LiveGameFragment gameFragment;
    private LiveNearFragment nearFragment;
    private FragmentPagerAdapter pagerAdapter;
    /**
     * Tab labels; their order fixes positions 0 to 3 in getItem, instantiateItem and refreshTab,
     * and their length sets the page count.
     */
    private String[] tabTitles;

    /**
     * Host activity set in onAttach; the null checks in the offset methods give fallback values
     * before it is set.
     */
    private ScrollableActivity hostCallback;

    @Override
    protected final ActivityPresenter createPresenter() {
        // Same handling as the activity's callback: status 0 uses allowed, any other status goes
        // to ErrorMessages, and the waiting dialog opened by this layout's go-live button is
        // closed either way.
        return new LiveCheckPresenter(new LiveCheckPresenter.LiveCheckCallback() {
            @Override
            public final void onLiveAllowedResult(int status, boolean allowed) {
                if (status == 0) {
                    showWaitingDialog(false);
                    if (allowed) {
                        if (SdkManager.canShow(getSafeActivity())) {
                            ToastUtil.showWithDuration(R.string.screenrec_txt_forbidden, 1);
                        } else {
                            GoLiveStartActivity.start(getSafeActivity(), null);
                        }
                    } else {
                        // %06x zero-pads the RGB part to six hex digits after the alpha byte is
                        // masked off, e.g. 0xFF0000FF gives 0000ff.
                        String link = String.format("<font color=\"#%s\">%s</font>",
                                String.format("%06x", getResources().getColor(R.color.content_text_clickable_color) & 0xffffff),
                                "www.livehub.example");
                        String content = getString(R.string.live_mainblock_txt_tothewebsite, link);
                        DialogUtils.createNoticeDialog(getSafeActivity(), content,
                                R.string.group_profile_share_txt_copyurl, R.string.btn_cancel, new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                // copylink
                                                IGGAgent.getInstance().onEvent("04030606");
                                                ClipboardUtils.copyToClipboard(getSafeActivity(), "www.livehub.example");
                                                ToastUtil.show(R.string.chat_link_post_succeed_txt);

                                                dialog.dismiss();
                                            }
                                        },
                                null).show();
                    }

                } else {
                    showWaitingDialog(false);
                    ErrorMessages.showErrorToast(status);
                }
            }

            @Override
            public final void onCountLoaded(long cnt) {
            }
        });
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View layout = inflater.inflate(R.layout.fragment_live_main, container, false);

        // Initialises the live core with the activity before any tab fragment is created.
        LiveCoreInitializer.init(getSafeActivity());

        // Fresh tab instances are made on every view creation; after a restore the pager may
        // attach previously saved ones instead, and instantiateItem then replaces these fields.
        recommendFragment = new LiveRecommendFragment();
        gameFragment = new LiveGameFragment();
        followFragment = new LiveFollowFragment();
        nearFragment = new LiveNearFragment();
        recommendFragment.scrollController = this;
        gameFragment.scrollController = this;
        followFragment.scrollController = this;
        nearFragment.scrollController = this;
        tabTitles = new String[]{getString(R.string.live_mainblock_txt_recommend),
                getString(R.string.publichomepage_unfollow_txt_btn), getString(R.string.live_mainblock_txt_class),
                getString(R.string.live_mainblock_txt_newest)};

        // PagerSlidingTabStrip与ViewPager的初始化以及相关配置
        pagerAdapter = new TabPagerAdapter(getChildFragmentManager());
        viewPager = (ViewPager)(layout.findViewById(R.id.pager));
        // An offscreen limit equal to the tab count keeps all four pages alive, so switching tabs
        // does not destroy and rebuild them.
        viewPager.setOffscreenPageLimit(tabTitles.length);
        viewPager.setAdapter(pagerAdapter);
        // Runs after the adapter is set so the strip can read the pages; it only takes effect if
        // tabStrip has already been set.
        setupTabStrip();
        // Same blacklist, login and waiting-dialog flow as the activity's go-live click, but
        // through this fragment's own presenter.
        layout.findViewById(R.id.ll_live).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPresenter();
                if (LiveCheckPresenter.isBlacklisted()) {
                    ToastUtil.show(R.string.blacklist_err_user);
                } else if (checkLogin(true)) {
                    showWaitingDialog(true);
                    IGGAgent.getInstance().onEvent("08010100");
                    ((LiveCheckPresenter)getPresenter()).checkLiveByMobile();
                }
            }
        });
        return layout;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host does not implement ScrollableActivity.
        hostCallback = (ScrollableActivity) context;
    }

    /**
     * Restarts the recommend tab's ranking flipper on any tab change, then asks the tab at the
     * position to refresh if stale; clicked is true from a tab tap and false from a page change.
     * Positions outside 0 to 3 refresh nothing.
     */
    public final void refreshTab(int position, boolean clicked) {
        if (recommendFragment.rankingFlipper != null) {
            recommendFragment.rankingFlipper.startFlipping();
        }
        switch (position) {
            case 0:
                recommendFragment.refreshIfStale(clicked);
                break;
            case 1:
                followFragment.refreshIfStale(clicked);
                break;
            case 2:
                gameFragment.refreshIfStale(clicked);
                break;
            case 3:
                nearFragment.refreshIfStale(clicked);
                break;
            default:
                break;
        }
    }

    /**
     * Passes a tab's scroll offset on to the host's title bar and returns the clamped amount; with
     * no host the input comes back unchanged.
     */
    @Override
    public final int getCountAt(int left) {
        return hostCallback != null ? hostCallback.setHeaderOffset(left) : left;
    }

    /**
     * The host's current header top margin, or 0 before a host is attached.
     */
    @Override
    public final int getTotalCount() {
        return hostCallback != null ? hostCallback.getHeaderOffset() : 0;
    }

    /** 对PagerSlidingTabStrip的各项属性进行赋值 */
    public final void setupTabStrip() {
        // Does nothing unless both tabStrip and viewPager are set.
        if (tabStrip != null && viewPager != null) {
            tabStrip.setViewPager(viewPager);
            tabStrip.setTabItemClickListener(new PagerSlidingTabStrip.TabItemClickListener() {
                @Override
                public void onTabClick(int position) {
                    refreshTab(position, true);
                }
            });
            tabStrip.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public final void onPageScrollStateChanged(int state) {
                }

                @Override
                public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public final void onPageSelected(int position) {
                    int posi = position;
                    refreshTab(posi, false);
                }
            });
            // Syncs the highlighted tab with the pager's current page.
            tabStrip.setSelectedTab(viewPager.getCurrentItem());
        }
    }

    /** PagerAdapter */
    public final class TabPagerAdapter extends FragmentPagerAdapter implements PagerSlidingTabStrip.CustomTabProvider {
        /**
         * Built with getChildFragmentManager() in onCreateView, so the tab fragments are nested in
         * this fragment.
         */
        public TabPagerAdapter(FragmentManager supportFragment) {
            super(supportFragment);
        }
        @Override
        public final View getCustomTabView(int position) {
            // Each tab view copies the strip's text size, in pixels, and its text colour so custom
            // tabs match the strip.
            View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_pagersliding_item, null);
            TextView textView = (TextView)(view.findViewById(R.id.tv_title));
            textView.setText(LiveMainFragment.this.tabTitles[position]);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, tabStrip.getTextSize());
            textView.setTextColor(tabStrip.getTextColor());
            return view;
        }

        @Override
        public final int getCount() {
            // Four, from tabTitles, so getItem only sees positions 0 to 3.
            return tabTitles.length;
        }

        @Override
        public final Fragment getItem(int position) {
            // Returns the instance built in onCreateView; FragmentPagerAdapter calls this only
            // when no fragment is saved for the position, and the default branch returns null.
            LiveBaseFragment fragment = null;
            switch (position) {
                case 0:
                    fragment = recommendFragment;
                    break;
                case 1:
                    fragment = followFragment;
                    break;
                case 2:
                    fragment = gameFragment;
                    break;
                case 3:
                    fragment = nearFragment;
                    break;
                default:
                    break;
            }
            return fragment;
        }

        /**
         * Keeps the fields pointing at the fragments the pager actually attached, including ones
         * the fragment manager restored without calling getItem.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // super returns the fragment the manager already holds for this position if there is
            // one, otherwise the one from getItem.
            Object item = super.instantiateItem(container, position);
            switch (position) {
                case 0:
                    recommendFragment = (LiveRecommendFragment) item;
                    // The scroll controller is set again because a restored fragment did not pass
                    // through the assignments in onCreateView.
                    recommendFragment.scrollController = LiveMainFragment.this;
                    break;
                case 1:
                    followFragment = (LiveFollowFragment) item;
                    followFragment.scrollController = LiveMainFragment.this;
                    break;
                case 2:
                    gameFragment = (LiveGameFragment) item;
                    gameFragment.scrollController = LiveMainFragment.this;
                    break;
                case 3:
                    nearFragment = (LiveNearFragment) item;
                    nearFragment.scrollController = LiveMainFragment.this;
                    break;
                default:
                    break;
            }
            return item;
        }
    }
}
