/*
 * Shows a paged gift list for one game, in one of two modes: standalone with a title bar of
 * package names, or inside a game profile with a list header and a game picker popup. onCreate
 * fixes gameId, the package ids and names, and the mode from the arguments. initViews builds the
 * list, the adapters and pull-to-refresh, and loading starts lazily when the fragment becomes
 * visible. Requests go through requestLoad or reloadPage to requestGifts, which routes to the list
 * presenter or, in profile mode, to a second presenter, giftLoader, and each round ends in
 * refreshListState. A handler posts a name-cycling runnable while several names exist, and
 * onDestroyView cancels it and removes the popup.
 */
package com.syvitia.android.fenbevo.ui.norberia;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.syvitia.android.fenbevo.ui.widget.SearchTipsFlowView;
import com.syvitia.android.pelvobex.R;
import com.pelvobex.appres.base.BaseFragment;
import com.pelvobex.appres.base.LazyFragment;

import app.common.kit.net.NetworkUtil;
import app.kit.widget.view.refresh.LoadMoreHelper;
import app.main.base.framework.mvp.presenter.GameDataModel;
import app.main.base.framework.mvp.view.host.HomeHostListener;
import app.main.base.framework.mvp.view.list.adapter.LoadMoreDataSource;
import app.main.client.feature.game.gift.GameGiftLoadCallback;
import app.main.client.feature.game.gift.GameListItemClickListener;
import app.main.client.feature.game.gift.GameListPopupClickListener;
import app.main.client.feature.game.gift.GameNameListAdapter;
import app.main.client.feature.game.gift.GameNameSwitchRunnable;
import app.main.client.feature.game.gift.GameProfileGiftAdapter;
import app.main.client.feature.game.gift.GameTipClickListener;
import app.main.client.feature.game.gift.GiftItemActionListener;
import app.main.client.feature.game.gift.GiftListAdapter;
import app.main.client.feature.game.gift.GiftListLoadMoreListener;
import app.main.client.feature.game.gift.GiftListRefreshListener;
import app.main.client.feature.game.gift.GiftListScrollListener;
import app.main.client.feature.game.gift.GiftListViewCallback;
import app.main.client.feature.game.gift.HeaderGameClickListener;
import app.main.client.feature.game.gift.TitleAnimationListener;
import app.main.client.feature.game.gift.presenter.GiftListPresenter;
import app.main.client.feature.game.gift.presenter.impl.GiftListPresenterImpl;
import app.main.client.feature.game.profile.presenter.impl.GameProfilePresenterImpl;
import app.resources.strings.CoreProvider;
import com.syvitia.im.core.module.settings.GameReadTracker;
import com.syvitia.util2.ScreenUtil;
import app.main.data.manager.AccountManager;
import app.main.util.DensityUtil;
import app.ui.recycler.HeaderWrapperAdapter;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class NorbeRiaGameGiftListFragment extends LazyFragment<GiftListPresenter> implements View.OnClickListener {

    /**
     * Read from the "gameid" argument, default 0. createPresenter passes it to giftLoader, and
     * setPackages passes it to the list presenter.
     */
    public long gameId;
    /**
     * Never null after setPackages, which replaces a missing list with an empty one.
     */
    public ArrayList<String> pkgIds;
    public ArrayList<String> pkgNames;

    public LinearLayout titleLayout;
    public LinearLayout moreLayout;
    public TextView selectedGameText;
    public RecyclerView giftListView;
    public View darkBackground;
    public ScrollView versionScroll;
    public SearchTipsFlowView searchTipsView;

    public PtrClassicFrameLayout refreshLayout;
    public LoadMoreHelper loadMoreHelper;
    public View noDataView;

    public TextView tellMeView;
    public LoadMoreDataSource adapter;
    public RecyclerView gameListView;

    public HeaderWrapperAdapter headerAdapter;

    /**
     * Selects profile mode: a list header instead of the title bar, no tell-me view, a different
     * adapter, and a possible route to giftLoader.
     */
    public boolean inGameProfile = false;
    public TextView headerGameName;
    public View gameListPopup;
    public GameNameListAdapter gameListAdapter;
    /**
     * Only used to post switchRunnable. The fragment is held weakly, so a queued message does not
     * keep it reachable.
     */
    public WeakHandler mHandler = new WeakHandler(this);
    public TranslateAnimation flipAnimation;
    public HomeHostListener listener;
    /**
     * Second presenter, created in createPresenter and registered through addPresenter.
     * requestGifts sends profile-mode load-more calls to it while refreshOnLoad is true.
     */
    public GameProfilePresenterImpl giftLoader;
    /**
     * Changed through setNeedRefresh. Once false, profile-mode loads go to the list presenter
     * instead of giftLoader.
     */
    public boolean refreshOnLoad = true;
    // cycles the shown game name every few seconds
    public Runnable switchRunnable = new GameNameSwitchRunnable(this);

    /**
     * Declares no handleMessage, so it only runs posted runnables.
     */
    private static class WeakHandler extends Handler {

        public final WeakReference<NorbeRiaGameGiftListFragment> fragmentRef;

        public WeakHandler(NorbeRiaGameGiftListFragment fragment) {
            this.fragmentRef = new WeakReference<>(fragment);
        }
    }

    public final void initViews(View view) {
        // The no-data view shows the no-gift-bag text and hides both its action image and its
        // action text.
        noDataView = view.findViewById(R.id.layout_no_data_in_detail);
        ((TextView) noDataView.findViewById(R.id.tv_tip)).setText(R.string.gameprofile_txt_nogiftbag);
        ((ImageView) noDataView.findViewById(R.id.iv_action)).setVisibility(View.GONE);
        ((TextView) noDataView.findViewById(R.id.tv_action)).setVisibility(View.GONE);

        giftListView = (RecyclerView) view.findViewById(R.id.lv_gift_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        giftListView.setLayoutManager(layoutManager);
        // A null item animator disables change animations on rows.
        giftListView.setItemAnimator(null);

        tellMeView = (TextView) view.findViewById(R.id.tv_tellme);
        if (inGameProfile) {
            tellMeView.setVisibility(View.GONE);
        }
        searchTipsView = (SearchTipsFlowView) view.findViewById(R.id.flow_txt);
        titleLayout = (LinearLayout) view.findViewById(R.id.ll_title);
        moreLayout = (LinearLayout) view.findViewById(R.id.ll_more);
        selectedGameText = (TextView) view.findViewById(R.id.tv_selected_game);
        darkBackground = view.findViewById(R.id.bg_dark);
        versionScroll = (ScrollView) view.findViewById(R.id.sv_select_version);

        // The standalone adapter gets the gift_pref_new flag and the last read time from
        // GameReadTracker; the profile adapter takes neither.
        boolean gift_pref_new = CoreProvider.getInstance().getUserPreferences().getBoolean("gift_pref_new");
        long lastPurchaseTime = GameReadTracker.getInstance().getLastReadTime();
        if (inGameProfile) {
            adapter = new GameProfileGiftAdapter(getContext());
        } else {
            adapter = new GiftListAdapter(getContext(), gift_pref_new, lastPurchaseTime);
        }
        adapter.setItemActionListener(new GiftItemActionListener(this));

        // Runs after the adapter exists, because setup hands that adapter to the load-more helper.
        initRefreshLayout(view);

        // The list shows the header wrapper rather than the adapter directly, so profile mode can
        // add a header row later.
        headerAdapter = new HeaderWrapperAdapter(adapter);
        giftListView.setAdapter(headerAdapter);
        giftListView.a(new GiftListScrollListener(this));

        tellMeView.setOnClickListener(this);
        darkBackground.setOnClickListener(this);
        // Comes last because in profile mode it adds a header to headerAdapter and inflates
        // against giftListView, both set just above.
        updateTitleView();
    }

    @Override
    public void onUserVisibilityChanged(boolean isVisible) {
        // Guards calls that arrive before initViews has created the refresh layout.
        if (refreshLayout == null) {
            return;
        }
        // While lfa() on the refresh layout reports true, visibility changes request nothing.
        if (refreshLayout.lfa()) {
            return;
        }
        // Becoming visible calls dfa() on the refresh layout. Becoming hidden calls
        // requestLoad(false), which in standalone mode also shows the loading state.
        if (isVisible) {
            refreshLayout.dfa();
        } else {
            requestLoad(false);
        }
    }

    /**
     * Closes a load round by passing noData to finishLoad: true from reloadPage when login fails,
     * false from requestLoad. lazyListener.onLoad fires only while lfa() is false.
     */
    public final void refreshListState(boolean noData) {
        if (!refreshLayout.lfa() && lazyListener != null) {
            lazyListener.onLoad();
        }
        // Only profile mode toggles the no-data view, based on whether the adapter has any items;
        // standalone mode leaves it as it is.
        if (inGameProfile) {
            if (adapter.getItemCount() > 0) {
                noDataView.setVisibility(View.GONE);
            } else {
                noDataView.setVisibility(View.VISIBLE);
            }
        }
        if (loadMoreHelper != null) {
            loadMoreHelper.finishLoad(noData);
        }
    }

    /**
     * A failed login check ends the round with noData true. Otherwise it calls
     * requestGifts(false), which never takes the giftLoader route.
     */
    public final void reloadPage() {
        if (!ensureLogin(true)) {
            refreshListState(true);
            return;
        }
        requestGifts(false);
    }

    /**
     * Always calls requestGifts(true), whatever refresh is. refresh only suppresses showLoading,
     * which standalone mode otherwise shows.
     */
    public final void requestLoad(boolean refresh) {
        if (!ensureLogin(true)) {
            refreshListState(false);
            return;
        }
        if (!inGameProfile && !refresh) {
            showLoading();
        }
        requestGifts(true);
    }

    public final void initRefreshLayout(View view) {
        refreshLayout = (PtrClassicFrameLayout) view.findViewById(R.id.load_more_list_view_ptr_frame);
        if (inGameProfile) {
            // Profile mode sets interrupt-vertical on the refresh layout.
            refreshLayout.setInterruptVertical(true);
        }
        loadMoreHelper = new LoadMoreHelper(refreshLayout);
        // The refresh and load-more listeners both hold this fragment, and the adapter passed here
        // must already be assigned.
        loadMoreHelper.setup(new GiftListRefreshListener(this), new GiftListLoadMoreListener(this), adapter);
        refreshLayout.Ve(true);
        loadMoreHelper.setLoadMoreEnabled(true);
    }

    @Override
    public void lazyLoad() {
        // Marks the fragment loaded, then runs the same path as becoming visible.
        setLoaded(true);
        onUserVisibilityChanged(true);
    }

    @Override
    public GiftListPresenter createPresenter() {
        // Both presenters report back through callbacks that hold this fragment. giftLoader is
        // bound to gameId at this moment, so gameId must already be set.
        giftLoader = new GameProfilePresenterImpl(gameId, new GameGiftLoadCallback(this));
        addPresenter(giftLoader);
        return new GiftListPresenterImpl(new GiftListViewCallback(this));
    }

    public void goBack() {
        // Back first closes an open version picker and its dark overlay. Only when the picker is
        // hidden or absent does it finish the activity.
        if (versionScroll != null && versionScroll.getVisibility() == View.VISIBLE) {
            versionScroll.setVisibility(View.GONE);
            darkBackground.setVisibility(View.GONE);
        } else {
            getActivity().finish();
        }
    }

    /**
     * There are three outcomes: profile mode hides the title and builds the list header, no names
     * hides the title, and otherwise the first name is shown. With names ["A","B"] the title shows
     * A, the more arrow and tips for both names, the picker and overlay open at once, and
     * switchRunnable is posted for 4000 ms later. With ["A"] only the title shows, with no click
     * listener and no cycling.
     */
    public final void updateTitleView() {
        if (inGameProfile) {
            titleLayout.setVisibility(View.GONE);
            updateGameListHeader();
            return;
        }
        if (pkgNames == null || pkgNames.size() <= 0) {
            titleLayout.setVisibility(View.GONE);
            return;
        }
        // Slides the view up by its own full height: Y goes from 0 to -1 times its height over 150
        // ms while X stays fixed.
        flipAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
            Animation.RELATIVE_TO_SELF, 0.0f,
            Animation.RELATIVE_TO_SELF, 0.0f,
            Animation.RELATIVE_TO_SELF, -1.0f);
        flipAnimation.setDuration(150);
        flipAnimation.setAnimationListener(new TitleAnimationListener(this));

        selectedGameText.setText(pkgNames.get(0));
        titleLayout.setVisibility(View.VISIBLE);
        if (pkgNames.size() > 1) {
            moreLayout.setVisibility(View.VISIBLE);
            searchTipsView.setTips(pkgNames, false, new GameTipClickListener(this));
            mHandler.postDelayed(switchRunnable, 4000);
            titleLayout.setOnClickListener(this);
            versionScroll.setVisibility(View.VISIBLE);
            darkBackground.setVisibility(View.VISIBLE);
        } else {
            moreLayout.setVisibility(View.GONE);
        }
    }

    /**
     * An empty list leaves everything unchanged. The header is inflated once, while headerGameName
     * is null. The picker popup is built only for more than one name and only with an activity,
     * and it is added to the window's decor view, outside this fragment's view tree.
     */
    public final void updateGameListHeader() {
        if (pkgNames == null || pkgNames.isEmpty()) {
            return;
        }
        if (headerGameName == null) {
            final View header = LayoutInflater.from(getContext()).inflate(R.layout.fragment_game_tab_gift_header, giftListView, false);
            headerGameName = (TextView) header.findViewById(R.id.tv_selected_game);
            headerAdapter.addHeaderView(header);
            if (pkgNames.size() > 1) {
                headerGameName.setOnClickListener(new HeaderGameClickListener(this));
                if (getActivity() != null) {
                    ViewGroup frameLayout = (ViewGroup) getActivity().getWindow().getDecorView();
                    gameListPopup = LayoutInflater.from(getContext()).inflate(R.layout.layout_game_profile_game_list, frameLayout, false);
                    gameListPopup.setVisibility(View.GONE);
                    gameListPopup.setOnClickListener(new GameListPopupClickListener(this));

                    gameListView = (RecyclerView) gameListPopup.findViewById(R.id.recycler_view_game);
                    gameListView.setLayoutManager(new LinearLayoutManager(getContext()));
                    gameListView.setItemAnimator(null);
                    gameListAdapter = new GameNameListAdapter(getContext());
                    gameListAdapter.setOnItemClickListener(new GameListItemClickListener(this));
                    gameListView.setAdapter(gameListAdapter);
                    gameListAdapter.setData(pkgNames);

                    frameLayout.addView(gameListPopup);
                }
            }
        }
        // Runs on every call, so a reused header always shows the first name.
        headerGameName.setText(pkgNames.get(0));

        int gameCount = pkgNames.size();
        int itemHeight = getResources().getDimensionPixelSize(R.dimen.game_profile_gift_game_list_item_height);
        // Padding is 3 dp on each side, converted to pixels.
        int padding = ScreenUtil.dpToPx(3.0F) * 2;

        if (gameCount <= 1) {
            // A single name gets a fixed color literal, while several names use the tip color
            // resource.
            headerGameName.setTextColor(0xFF46589C);
        } else {
            headerGameName.setTextColor(getResources().getColor(R.color.tip_text_A_color));
            // the popup list is only built while attached to an activity
            if (gameListView != null) {
                ViewGroup.LayoutParams layoutParams = gameListView.getLayoutParams();
                // At most four rows are sized. With 6 names, an item height of 100 px and 18 px of
                // padding, the list is min(6,4)*100+18 = 418 px tall and scrolls for the rest.
                int contentHeight = Math.min(gameCount, 4) * itemHeight + padding;
                layoutParams.height = contentHeight;
                gameListView.requestLayout();
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // listener stays null when the host does not implement HomeHostListener.
        if (context instanceof HomeHostListener) {
            listener = (HomeHostListener) context;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_title:
                // The picker reopens only when the more arrow is visible, that is, when there is
                // more than one name.
                if (moreLayout.getVisibility() == View.VISIBLE) {
                    versionScroll.setVisibility(View.VISIBLE);
                    darkBackground.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.bg_dark:
                // Closing the overlay cancels the flip animation and stops the pending name switch
                // before hiding the picker and the overlay.
                versionScroll.clearAnimation();
                flipAnimation.cancel();
                versionScroll.setVisibility(View.GONE);
                mHandler.removeCallbacks(switchRunnable);
                darkBackground.setVisibility(View.GONE);
                break;
            case R.id.tv_tellme:
                // With no network the click is dropped silently. Only a logged-in user gets the
                // waiting state and the tell-me request.
                if (NetworkUtil.getInstance().isNetworkUnavailable(getSafeActivity())) {
                    return;
                }
                if (ensureLogin(true)) {
                    showWaiting(true);
                    getPresenter().requestTellMe();
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Arguments are read before super.onCreate. A missing bundle leaves gameId 0, both lists
        // null and standalone mode.
        Bundle args = getArguments();
        if (args != null) {
            gameId = args.getLong("gameid", 0);
            pkgIds = args.getStringArrayList("pkgid");
            pkgNames = args.getStringArrayList("pkgname");
            inGameProfile = args.getBoolean("extrs_in_game_profile", false);
        }
        super.onCreate(savedInstanceState);
        // setPackages hands the arguments to the list presenter and resets its page.
        setPackages(gameId, pkgIds, pkgNames);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_norberia_allgamegift, container, false);
        initViews(view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mHandler != null) {
            // A null token removes every pending callback and message, including switchRunnable,
            // so it does not run against a destroyed view.
            mHandler.removeCallbacksAndMessages(null);
        }
        // The popup lives in the activity's decor view rather than in this fragment's view, so it
        // is detached here. Nulling the header and popup fields makes updateGameListHeader build
        // them again for a new view.
        if (gameListPopup != null && gameListPopup.getParent() instanceof ViewGroup) {
            ((ViewGroup) gameListPopup.getParent()).removeView(gameListPopup);
        }
        gameListPopup = null;
        gameListView = null;
        headerGameName = null;
    }

    public final void requestGifts(boolean loadMore) {
        // Example: profile mode with refreshOnLoad true and loadMore true sends loadGifts(true) to
        // giftLoader. Any false condition, such as reloadPage's loadMore false, goes to the list
        // presenter with loadMore unchanged.
        if (loadMore && inGameProfile && giftLoader != null && refreshOnLoad) {
            giftLoader.loadGifts(true);
            return;
        }
        getPresenter().loadGifts(loadMore);
    }

    /**
     * Null lists become empty ones so the size checks elsewhere work. The presenter then gets the
     * game id, both lists and page 0.
     */
    public final void setPackages(long gameId, ArrayList<String> pkgIds, ArrayList<String> pkgNames) {
        this.pkgIds = pkgIds;
        this.pkgNames = pkgNames;
        if (this.pkgIds == null) {
            this.pkgIds = new ArrayList<>();
        }
        if (this.pkgNames == null) {
            this.pkgNames = new ArrayList<>();
        }
        // The presenter must already exist here, since its methods are called directly.
        GiftListPresenter presenter = getPresenter();
        presenter.setGameId(gameId);
        presenter.setPackages(this.pkgIds, this.pkgNames);
        presenter.setPage(0);
    }

    /**
     * The static accessors from here on give helper classes access to fields and methods. Several
     * return the same thing: the four presenter getters all return getPresenter(), and both
     * lazy-listener getters return lazyListener.
     */
    public static LoadMoreDataSource getAdapter(NorbeRiaGameGiftListFragment fragment) {
        return fragment.adapter;
    }

    public static View getDarkBackground(NorbeRiaGameGiftListFragment fragment) {
        return fragment.darkBackground;
    }

    public static GameDataModel getPresenter(NorbeRiaGameGiftListFragment fragment) {
        return fragment.getPresenter();
    }

    public static boolean isInGameProfile(NorbeRiaGameGiftListFragment fragment) {
        return fragment.inGameProfile;
    }

    public static GameDataModel getRefreshPresenter(NorbeRiaGameGiftListFragment fragment) {
        return fragment.getPresenter();
    }

    public static TextView getSelectedGameText(NorbeRiaGameGiftListFragment fragment) {
        return fragment.selectedGameText;
    }

    public static TranslateAnimation getFlipAnimation(NorbeRiaGameGiftListFragment fragment) {
        return fragment.flipAnimation;
    }

    public static GameProfilePresenterImpl getGiftLoader(NorbeRiaGameGiftListFragment fragment) {
        return fragment.giftLoader;
    }

    public static long getGameId(NorbeRiaGameGiftListFragment fragment) {
        return fragment.gameId;
    }

    public static HomeHostListener getListener(NorbeRiaGameGiftListFragment fragment) {
        return fragment.listener;
    }

    public static void refreshTitleView(NorbeRiaGameGiftListFragment fragment) {
        fragment.updateTitleView();
    }

    public static GameDataModel getPresenterForTellMe(NorbeRiaGameGiftListFragment fragment) {
        return fragment.getPresenter();
    }

    public static TextView getTellMeView(NorbeRiaGameGiftListFragment fragment) {
        return fragment.tellMeView;
    }

    public static LazyFragment.LazyListener getLoadMoreCallback(NorbeRiaGameGiftListFragment fragment) {
        return fragment.lazyListener;
    }

    public static LazyFragment.LazyListener getLoadMoreState(NorbeRiaGameGiftListFragment fragment) {
        return fragment.lazyListener;
    }

    public static View getNoDataView(NorbeRiaGameGiftListFragment fragment) {
        return fragment.noDataView;
    }

    public static View getGameListPopup(NorbeRiaGameGiftListFragment fragment) {
        return fragment.gameListPopup;
    }

    public static void reloadData(NorbeRiaGameGiftListFragment fragment) {
        fragment.reloadPage();
    }

    public static ArrayList getPkgNames(NorbeRiaGameGiftListFragment fragment) {
        return fragment.pkgNames;
    }

    public static TextView getHeaderGameName(NorbeRiaGameGiftListFragment fragment) {
        return fragment.headerGameName;
    }

    /**
     * Forwards msg to BaseFragment.trackEvent and does nothing else; showMessage, showNotice and
     * showHint do the same.
     */
    public static void showTip(String msg) {
        BaseFragment.trackEvent(msg);
    }

    public static void showMessage(String msg) {
        BaseFragment.trackEvent(msg);
    }

    public static GameDataModel getPresenterForLoad(NorbeRiaGameGiftListFragment fragment) {
        return fragment.getPresenter();
    }

    public static PtrClassicFrameLayout getRefreshLayout(NorbeRiaGameGiftListFragment fragment) {
        return fragment.refreshLayout;
    }

    public static ScrollView getVersionScroll(NorbeRiaGameGiftListFragment fragment) {
        return fragment.versionScroll;
    }

    /**
     * Sets refreshOnLoad and returns the value it was given.
     */
    public static boolean setNeedRefresh(NorbeRiaGameGiftListFragment fragment, boolean needRefresh) {
        fragment.refreshOnLoad = needRefresh;
        return needRefresh;
    }

    public static void refreshListStateOf(NorbeRiaGameGiftListFragment fragment, boolean status) {
        fragment.refreshListState(status);
    }

    public static void showNotice(String msg) {
        BaseFragment.trackEvent(msg);
    }

    public static void showHint(String msg) {
        BaseFragment.trackEvent(msg);
    }

    public static void setPackagesOf(NorbeRiaGameGiftListFragment fragment, long gameId, ArrayList pkgIds, ArrayList pkgNames) {
        fragment.setPackages(gameId, pkgIds, pkgNames);
    }

    public static void requestLoadOf(NorbeRiaGameGiftListFragment fragment, boolean loadMore) {
        fragment.requestLoad(loadMore);
    }

    /**
     * Returns ensureLogin(tip) unchanged.
     */
    public static boolean canLoad(NorbeRiaGameGiftListFragment fragment, boolean tip) {
        return fragment.ensureLogin(tip);
    }

}
