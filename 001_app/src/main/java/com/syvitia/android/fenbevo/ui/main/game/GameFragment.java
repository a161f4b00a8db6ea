/*
 * Builds the games tab as four stacked sections inside a pull-to-refresh layout: followed games, a
 * banner carousel, a game-tag grid and a recommended-games grid. The view is wired in initViews
 * during onCreateView, and onViewCreated then calls loadGameList, so every view field is set
 * before any data is applied. The shared field data feeds updateSections, which shows each section
 * only when its array has entries. onResume and onRefreshRequested go through refreshIfNeeded,
 * which acts only while the shared config reports the game list as changed and then clears that
 * flag. Following a recommended game updates the adapter and any on-screen holder before the
 * presenter is asked to follow it.
 */
package com.syvitia.android.fenbevo.ui.main.game;

import app.moment.ui.SnsDetailLauncher;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvitia.android.fenbevo.model.SelectGameBean;
import com.syvitia.android.fenbevo.ui.game.GameProfileActivityNew;
import com.syvitia.android.fenbevo.ui.game.MyFocusGameActivity;
import com.syvitia.android.fenbevo.ui.game.RecommendAttentionActivity;
import com.syvitia.android.fenbevo.ui.sns.details.MomentWebActivity;
import com.syvitia.android.fenbevo.ui.widget.cycleviewpager.CycleViewPager;
import com.syvitia.android.fenbevo.ui.widget.cycleviewpager.CycleViewThreePagerIndicator;
import com.syvitia.android.im.core.model.BannerItem;
import com.syvitia.android.im.core.model.GameCategory;
import com.syvitia.android.im.core.response.GetNewGameListResponse;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.Moment;
import com.syvitia.im.core.dao.model.SelectGameDetail;
import com.syvitia.imageshow.GlideImageView;
import com.syvitia.imageshow.ImageShow;
import com.pelvobex.appres.base.BaseFragment;
import com.pelvobex.appres.base.BaseSkinFragment;
import com.pelvobex.appres.view.CommonFeed1_More;
import com.pelvobex.appres.view.CommonFeed2_3;
import com.pelvobex.appres.view.widget.LayoutEmptyView;

import app.resources.strings.CoreProvider;
import app.client.account.manager.game.GameUrlUtils;
import app.client.binding.ViewDataBinder;
import com.syvitia.common.widget.toast.error.ErrorToast;
import com.syvitia.util2.ScreenUtil;
import app.client.main.module.base.ItemFinder;
import app.client.main.module.ui.dialog.SelectGameDialog;
import app.client.main.module.ui.main.game.BannerClickListener;
import app.client.main.module.ui.main.game.GamePresenter;
import app.client.main.module.ui.main.game.GameTypeListener;
import app.client.main.module.ui.main.game.GameViewCallback;
import app.client.main.module.ui.main.game.MineAttentionListener;
import app.client.main.module.ui.main.game.PtrRefreshHandler;
import app.client.main.module.ui.main.game.RecommendListener;
import app.client.main.module.ui.main.game.SelectGameCallback;
import app.client.main.module.ui.main.game.adapter.GameTypeAdapter;
import app.client.main.module.ui.main.game.adapter.MineAttentionAdapter;
import app.client.main.module.ui.main.game.adapter.RecommendGameAdapter;
import app.client.main.module.ui.news.ContentOpener;
import app.client.main.module.util.HtmlUrlHelper;
import app.refresh.ptr.style.header.PtrHelper;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 游戏tab
 * <p>
 * 包含游戏列表
 */
public class GameFragment extends BaseSkinFragment<GamePresenter> {
    /**
     * Starts in its layout state and is made visible by loadGameList only when a cached response
     * exists.
     */
    public LinearLayout dataContent;

    public PtrClassicFrameLayout refreshLayout;

    /**
     * Last game-list response; updateSections returns early while this is null.
     */
    public GetNewGameListResponse data;

    // 我关注的
    public LinearLayout mineAttentionLayout;
    public CommonFeed1_More mineFeed;
    public CommonFeed2_3 mineAttentionFeed;

    public MineAttentionAdapter mineAttentionAdapter;

    // 广告位
    public LinearLayout bannerLayout;
    public FrameLayout bannerFrame;
    // 广告滚动栏
    public CycleViewThreePagerIndicator pagerIndicator;
    public CycleViewPager cycleViewPager;
    /**
     * Banner height in pixels: half the screen width for the image plus 45dp for the title; e.g. a
     * 1080px-wide screen at 3x density gives 540 + 135 = 675.
     */
    public int bannerHeight;

    // 游戏类型
    public LinearLayout gameTypeLayout;
    public RecyclerView gameTypeRecycler;

    public GameTypeAdapter gameTypeAdapter;

    // 推荐游戏
    public LinearLayout recommendLayout;
    public CommonFeed1_More recommendFeed;
    public RecyclerView recommendRecycler;

    public RecommendGameAdapter recommendAdapter;
    /**
     * Created on the first multi-server follow and reused for later ones.
     */
    public SelectGameDialog selectGameHelper;


    @Override
    public GamePresenter createPresenter() {
        // The callback wraps this fragment so presenter results are routed back to it.
        return new GamePresenter(new GameViewCallback(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_game, container, false);
        // Runs before onViewCreated, so loadGameList can rely on dataContent and refreshLayout
        // already being assigned.
        initViews(view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only has an effect when the shared config has flagged the game list as changed.
        refreshIfNeeded();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadGameList();
    }

    // 先显示缓存的游戏数据
    public final void loadGameList() {
        // Shows cached data straight away; with no cache, the sections and data stay untouched.
        GetNewGameListResponse response = getPresenter().getCachedGameList();
        if (response != null) {
            data = response;
            dataContent.setVisibility(View.VISIBLE);
            updateSections();
        }
        // This call is made whether or not a cached response was found.
        refreshLayout.dfa();
    }

    public final void initViews(View view) {
        // 空视图size
        View emptyView = view.findViewById(LayoutEmptyView.LAYOUT_ID);
        emptyView.getLayoutParams().height = ScreenUtil.getEmptyViewHeight();
        // 下拉刷新
        refreshLayout = view.findViewById(R.id.pull_fl);
        refreshLayout.Ve(true);
        PtrHelper.initHeader(refreshLayout);
        refreshLayout.setPtrHandler(new PtrRefreshHandler(this));
        refreshLayout.setupAlphaWithSlide(initEmptyView(view));

        // 我关注的
        dataContent = view.findViewById(R.id.ll_data_content);
        mineAttentionLayout = view.findViewById(R.id.ll_mine_attention);
        mineFeed = view.findViewById(R.id.feed1_more_mine_attention);
        mineFeed.setData(R.string.feed_tag_myfollow);
        // Only acts while the more button is visible, which updateSections allows when
        // iFollowGameCount is at least 5.
        mineFeed.setOnClickListener(v -> {
            if (mineFeed.moreButton.getVisibility() == View.VISIBLE) {
                BaseFragment.reportClick("04029992");

                if (getSafeActivity() != null) {
                    MyFocusGameActivity.start(getSafeActivity());
                }
            }
        });
        mineAttentionFeed = view.findViewById(R.id.feed_2_3_mine_attention);
        mineAttentionAdapter = new MineAttentionAdapter(mineAttentionFeed);
        mineAttentionAdapter.setListener(new MineAttentionListener(this));
        // The same adapter both fills this feed and serves as its data bridge.
        mineAttentionFeed.setI_dataBridge(mineAttentionAdapter);

        // 广告位
        bannerLayout = view.findViewById(R.id.ll_banner);
        bannerFrame = view.findViewById(R.id.fl_banner);
        pagerIndicator = view.findViewById(R.id.indicator);
        cycleViewPager = view.findViewById(R.id.cycle_view_pager);

        // The indicator is linked here so that setBanners can later initialise it for the real
        // item count.
        cycleViewPager.setPagerIndicator(pagerIndicator);

        // 初始化广告滚动栏
        FrameLayout.LayoutParams pagerIndicatorLP = (FrameLayout.LayoutParams) pagerIndicator.getLayoutParams();
        // Places the indicator 20dp above the bottom of the banner image, whose height is half the
        // screen width; e.g. 1080px at 3x gives 540 − 60 = 480.
        pagerIndicatorLP.topMargin = ScreenUtil.getScreenWidth() / 2 - ScreenUtil.dpToPx(20.0f);

        bannerHeight = ScreenUtil.getScreenWidth() / 2 + ScreenUtil.dpToPx(45.0f);

        bannerFrame.getLayoutParams().height = bannerHeight;

        // The frame and the pager share bannerHeight, so the title strip under the image is not
        // clipped.
        cycleViewPager.getLayoutParams().height = bannerHeight;

        // 游戏类型
        gameTypeLayout = view.findViewById(R.id.ll_game_type);
        gameTypeRecycler = view.findViewById(R.id.rv_game_type);
        // Four columns; the recommended grid below uses the same width, so eight games fill two
        // rows.
        gameTypeRecycler.setLayoutManager(new GridLayoutManager(getContext(), 4));
        gameTypeAdapter = new GameTypeAdapter(getContext());
        gameTypeAdapter.setListener(new GameTypeListener(this));
        gameTypeRecycler.setAdapter(gameTypeAdapter);

        // 推荐游戏
        recommendLayout = view.findViewById(R.id.ll_recommend_attention);
        recommendFeed = view.findViewById(R.id.feed1_more_recommend_attention);
        recommendFeed.setData(R.string.community_txt_toptab_recommend);
        recommendFeed.setOnClickListener(v -> {
            // The more button is visible only when iRecommendGameCount exceeds 8, so this click
            // then opens the full recommendation list.
            if (recommendFeed.moreButton.getVisibility() == View.VISIBLE) {
                BaseFragment.reportClick("04029999");

                if (getSafeActivity() != null) {
                    RecommendAttentionActivity.start(getSafeActivity());
                }
            }
        });
        recommendRecycler = view.findViewById(R.id.rv_recommend_attention);
        recommendRecycler.setLayoutManager(new GridLayoutManager(getContext(), 4));
        recommendAdapter = new RecommendGameAdapter(getContext());
        recommendAdapter.setListener(new RecommendListener(this));
        recommendRecycler.setAdapter(recommendAdapter);
    }

    /**
     * 跳转到游戏详情页
     *
     * @param gameCategory 游戏
     */
    public final void openGameProfile(GameCategory gameCategory) {
        // Does nothing when the fragment is detached or no game is given.
        if (getSafeActivity() == null || gameCategory == null) {
            return;
        }

        // Passes the game's belong id, its display name from GameUrlUtils and its icon thumbnail
        // buffer.
        GameProfileActivityNew.start(getSafeActivity(), gameCategory.iGameBelongId, GameUrlUtils.getDisplayName(gameCategory), gameCategory.tIconThumb.pcBuff);
    }

    public final void handleMomentClick(Moment moment) {
        if (moment != null && getSafeActivity() != null) {
            // Type 12 opens the shared content by its object type and info id, and is skipped when
            // the share bean is missing.
            if (moment.getType() == 12) {
                if (moment.newsShareBean != null) {
                    ContentOpener.open(getSafeActivity(), moment.newsShareBean.objecttype, moment.newsShareBean.infoid);
                }
            } else if (moment.getType() == 15) {
                String url = moment.getHtmlUrl();
                String postId = HtmlUrlHelper.extractMomentId(url);
                if (!TextUtils.isEmpty(postId)) {
                    SnsDetailLauncher.openDetail(getSafeActivity(), postId, 0);
                } else {
                    MomentWebActivity.start(getSafeActivity(), moment.getMomentId(), url, moment.getHtmlTitle(), 8, false, false);
                }
            } else {
                // Every other type opens the native detail page by moment id.
                SnsDetailLauncher.openDetail(getSafeActivity(), moment.getMomentId(), 0);
            }
        }
    }

    // 请求及操作结果反馈。
    public final void showError(String hint) {
        // The waiting state is shown before the request; a nonzero result is treated as an error
        // code, which hides it and shows the matching toast, while a zero result leaves it
        // showing.
        showWaiting(true);
        int result = getPresenter().submitRequest(hint);
        if (result != 0) {
            showWaiting(false);
            ErrorToast.show(result);
        }
    }

    public final void setBanners(List<BannerItem> list_bannerItemList) {
        // A null or empty list leaves the pager as it was.
        if (list_bannerItemList == null || list_bannerItemList.isEmpty()) {
            return;
        }
        List<View> views = new ArrayList<>();
        int itemCount = list_bannerItemList.size();
        // A single banner gets one page, with no cycling, wheel or indicators set up here.
        if (itemCount == 1) {
            views.add(createBannerView(list_bannerItemList.get(0), 0));
        } else {
            // Pads the pages with a copy of the last item in front and the first item at the end;
            // e.g. items A, B, C give pages C, A, B, C, A. Each copy keeps its item's real index.
            views.add(createBannerView(list_bannerItemList.get(itemCount - 1), itemCount - 1));
            for (int i = 0; i < itemCount; i++) {
                views.add(createBannerView(list_bannerItemList.get(i), i));
            }
            views.add(createBannerView(list_bannerItemList.get(0), 0));

            cycleViewPager.setCycle(true);
            cycleViewPager.setWheel(true);
            cycleViewPager.setTime(5000);
            // Indicators are built for the real item count (3 in the example above), not for the
            // padded page count.
            pagerIndicator.initIndicators(itemCount, R.drawable.bg_rounded_game_fragment_indicator, R.drawable.bg_rounded_game_fragment_indicator_light);
        }
        cycleViewPager.setData(views);
    }

    public final View createBannerView(BannerItem bannerItem, int index) {
        // Returns null when the fragment has no activity.
        final FragmentActivity activity = getSafeActivity();
        if (activity == null) {
            return null;
        }
        View view = View.inflate(activity, R.layout.game_fragment_banner, null);

        GlideImageView iv = view.findViewById(R.id.iv);
        // Image height is half the screen width, matching the indicator offset and bannerHeight
        // computed in initViews.
        iv.getLayoutParams().height = ScreenUtil.getScreenWidth() / 2;
        TextView tv = view.findViewById(R.id.tv);

        ImageShow.getInstance().displayImageInFragment(this, bannerItem.pcCoverImgUrl, iv);
        tv.setText(TextUtils.isEmpty(bannerItem.pcTitle) ? "" : bannerItem.pcTitle);

        // The banner item is bound to the view; the click listener receives that view when it is
        // tapped.
        ViewDataBinder.bind(view, bannerItem);
        view.setOnClickListener(new BannerClickListener(this));

        return view;
    }

    /**
     * Accepts a string if Android's WEB_URL pattern matches all of it, or if URLUtil accepts it;
     * e.g. a scheme-less host like "example.com" can pass through the pattern alone.
     */
    public final boolean isValidUrl(String url) {
        Pattern Url = Patterns.WEB_URL;// 创建一个Pattern对象
        Matcher m = Url.matcher(url); // 解析是否匹配
        return m.matches() || URLUtil.isValidUrl(url);
    }

    /**
     * Each section is shown only when its array is non-null and non-empty, and hidden otherwise,
     * so a refreshed response can hide sections that were shown earlier.
     */
    public final void updateSections() {
        // 数据未初始化完成。
        if (data == null) {
            return;
        }

        // 已关注的游戏列表。
        if (data.ptFollowGameList != null && data.ptFollowGameList.length > 0) {
            mineAttentionLayout.setVisibility(View.VISIBLE);
            // The threshold uses the server's follow count, not the length of the array shown.
            mineFeed.setMoreVisibility(data.iFollowGameCount < 5 ? View.GONE : View.VISIBLE);
            mineAttentionAdapter.setDataList(Arrays.asList(data.ptFollowGameList));
        } else {
            mineAttentionLayout.setVisibility(View.GONE);
        }

        // 广告位游戏列表。
        if (data.ptBannerItemList != null && data.ptBannerItemList.length > 0) {
            bannerLayout.setVisibility(View.VISIBLE);
            setBanners(Arrays.asList(data.ptBannerItemList));
        } else {
            bannerLayout.setVisibility(View.GONE);
        }

        // 游戏标签列表。
        if (data.ptGameTagList != null && data.ptGameTagList.length > 0) {
            gameTypeLayout.setVisibility(View.VISIBLE);
            gameTypeAdapter.setDataList(Arrays.asList(data.ptGameTagList));
        } else {
            gameTypeLayout.setVisibility(View.GONE);
        }

        // 推荐游戏列表。
        if (data.ptRecommendGameList != null && data.ptRecommendGameList.length > 0) {
            recommendLayout.setVisibility(View.VISIBLE);
            // E.g. with a count of 12, the more button shows and only the first 8 games are
            // listed; with a count of 8 or fewer it is hidden.
            recommendFeed.setMoreVisibility(data.iRecommendGameCount <= 8 ? View.GONE : View.VISIBLE);
            // Caps the grid at eight entries, two rows of four columns.
            if (data.ptRecommendGameList.length > 8) {
                GameCategory[] Games = Arrays.copyOf(data.ptRecommendGameList, 8);
                recommendAdapter.resetDataList(Arrays.asList(Games));
            } else {
                recommendAdapter.resetDataList(Arrays.asList(data.ptRecommendGameList));
            }
        } else {
            recommendLayout.setVisibility(View.GONE);
        }

    }

    /**
     * 创建一个寻找指定游戏的检查器
     *
     * @param gameBelongId 游戏id
     * @return 检查器
     */
    public final ItemFinder.ItemMatcher<String, GameCategory> buildBelongFilter(long gameBelongId) {
        // The key argument is ignored; a game matches only when it is non-null and its
        // iGameBelongId equals the given id.
        return (key, game) -> game != null && game.iGameBelongId == gameBelongId;
    }

    /**
     * 使用id修改游戏关注时更新推荐游戏列表中的状态
     *
     * @param gameBelongId 游戏id
     */
    public final void updateRecommendFollow(final long gameBelongId) {
        // 定位到游戏对象的界面
        final ItemFinder.ItemMatcher<String, GameCategory> filter = buildBelongFilter(gameBelongId);

        // The adapter identifies games by the decimal string of the belong id, the same key that
        // markFollowed and markSelecting receive.
        final String gameIndex = String.valueOf(gameBelongId);
        RecommendGameAdapter.GameViewHolder holder = (RecommendGameAdapter.GameViewHolder) recommendAdapter.findViewHolder(recommendRecycler, gameIndex, filter);

        // 未找到先不处理
        if (holder == null || holder.gameView == null || holder.gameView.followButton == null) {
            return;
        }
        // 根据界面修改游戏的关注状态
        holder.gameView.followButton.setStatus(5);
    }

    /**
     * 关注推荐游戏，有多个区服时先弹出选择框
     *
     * @param gameBelongId 游戏id
     * @param gameDetails  可选的游戏区服
     */
    public final void followRecommendGame(long gameBelongId, ArrayList<SelectGameDetail> gameDetails) {
        // Three cases: exactly one server follows at once with that server's id and 0L; several
        // servers open a picker; a null or empty list follows at once with an empty id and 1L.
        if (gameDetails != null && !gameDetails.isEmpty()) {
            if (gameDetails.size() == 1) {
                recommendAdapter.markFollowed(String.valueOf(gameBelongId));
                updateRecommendFollow(gameBelongId);
                getPresenter().followGame(gameBelongId, gameDetails.get(0).getPcGameId(), 0L);
            } else {
                SelectGameBean bean = new SelectGameBean();
                bean.mGameDetails = new ArrayList<>();
                // The details are copied into a fresh list that the dialog bean owns.
                bean.mGameDetails.addAll(gameDetails);
                if (selectGameHelper == null) {
                    selectGameHelper = new SelectGameDialog();
                }
                // The row is marked as selecting before the dialog opens; SelectGameCallback
                // carries gameBelongId so the choice can be applied to this game.
                recommendAdapter.markSelecting(String.valueOf(gameBelongId));
                selectGameHelper.show(getActivity(), bean, true, new SelectGameCallback(this, gameBelongId));
            }
        } else {
            recommendAdapter.markFollowed(String.valueOf(gameBelongId));
            updateRecommendFollow(gameBelongId);
            getPresenter().followGame(gameBelongId, "", 1L);
        }
    }

    /**
     * 刷新界面
     */
    public void onRefreshRequested() {
        refreshIfNeeded();
    }

    /**
     * 检查并刷新界面
     */
    public final void refreshIfNeeded() {
        // The changed flag lives in the shared config, so any part of the app can request a
        // refresh for the next resume.
        if (!CoreProvider.getInstance().getConfig().isGameListChanged()) {
            return;
        }

        // refreshLayout is null until initViews has run.
        if (refreshLayout != null) {
            refreshLayout.dfa();
        }

        // The flag is cleared even when no refresh was started, so later calls do nothing until it
        // is set again.
        CoreProvider.getInstance().getConfig().setGameListChanged(false);
    }
}
