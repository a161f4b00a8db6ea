/*
 * Shows game categories in a pull-to-refresh list with a header view, driven by CategoryPresenter.
 * A pull or autoRefresh calls refreshCategories; the presenter's callback fills the adapter or
 * shows the no-data view and stamps lastRefreshTime, while loaded category content fills the
 * header and reveals it. Scroll and pull listeners pause image loading while the list moves and
 * feed offsets to tabController when one is set. Tapping a category opens NewsGameActivity, and an
 * OK result from it may trigger another refresh.
 */
package com.syvitia.android.fenbevo.ui.news;

import in.srain.cube.views.loadmore.LoadMoreContainer;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syvitia.android.fenbevo.ui.news.adapter.GameCategoryAdapter;
import com.syvitia.android.fenbevo.ui.news.callback.TabController;
import com.syvitia.android.fenbevo.ui.news.mvp.CategoryView;
import com.syvitia.android.fenbevo.ui.news.presenter.CategoryPresenter;
import com.syvitia.android.im.core.model.InformationModule;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.errormessage.ErrorMessages;
import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.app.framework.lm.ui.BaseFragment;
import com.syvitia.app.framework.lm.ui.widget.pullrefresh.PtrListManager;
import com.syvitia.app.framework.lm.ui.widget.recyclerview.BaseListAdapter;
import com.syvitia.app.framework.lm.ui.widget.recyclerview.TopSpacingDecoration;
import com.syvitia.app.framework.util.image.ImageFileUtils;
import com.syvitia.im.core.dao.model.GameCategoryContentInfo;
import com.syvitia.im.core.dao.model.SelectGameDetail;
import com.nostra13.universalimageloader.core.ImageLoader;

import in.srain.cube.views.loadmore.LoadMoreHandler;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.OnSlideListener;
import in.srain.cube.views.ptr.PtrDefaultHandler;

import java.util.ArrayList;
import java.util.List;

public class NewsAllGamesFragment extends BaseFragment {
    /**
     * Built in onCreateView, so loadData does nothing before that.
     */
    private PtrListManager                loadMoreHandler;
    protected PtrClassicFrameLayout       pullRefreshLayout;
    private com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF    wrapperAdapter;
    private RecyclerView                  recyclerView;

    NewsGameHeadView     headView;
    GameCategoryAdapter  adapter;
    TabController        tabController;
    View                 myGameView;
    View                 noDataView;

    /**
     * Pixel height of the title bar, the range the snapping loops work against.
     */
    int                  titleHeight;
    /**
     * Wall-clock time of the last refreshed category list, read by refreshData's five-minute
     * check.
     */
    long                 lastRefreshTime;

    public static NewsAllGamesFragment newInstance() {
        return new NewsAllGamesFragment();
    }

    @Override
    protected final ActivityPresenter createPresenter() {
        // These callbacks touch myGameView, headView, noDataView and adapter, which are set in
        // onCreateView, so results must not arrive before that.
        return new CategoryPresenter(new CategoryView.CategoryCallback() {
            @Override
            public void onCategoryContentLoaded(List<GameCategoryContentInfo> categoryContentInfoList) {
                // An empty list hides only the my-game block; the header is still shown and
                // loadData then ends any pending load-more.
                if (categoryContentInfoList.size() == 0) {
                    myGameView.setVisibility(View.GONE);
                } else {
                    myGameView.setVisibility(View.VISIBLE);
                    headView.setData(categoryContentInfoList);
                }
                headView.setVisibility(View.VISIBLE);
                loadData(false);
            }

            @Override
            public void onCategoryContentRefreshed(List<GameCategoryContentInfo> categoryContentInfoList) {
                // Stamped on every refresh result, empty or not, so refreshData's timer restarts
                // either way.
                lastRefreshTime = System.currentTimeMillis();
                // An empty result leaves the adapter's previous items in place and only shows the
                // no-data view.
                if (categoryContentInfoList.size() == 0) {
                    noDataView.setVisibility(View.VISIBLE);
                } else {
                    noDataView.setVisibility(View.GONE);
                    adapter.setItems(categoryContentInfoList);
                }
            }

            @Override
            public void onCategoryLoadFailed(int errorCode) {
                // After the toast, loadData closes a pending load-more so the list manager is not
                // left mid-load.
                ErrorMessages.tryShowErrorToast(errorCode);
                loadData(false);
            }

            @Override
            public void onInformationModulesLoaded(List<InformationModule> infoModuleList) {}
            @Override
            public void onSelectedGamesLoaded(ArrayList<SelectGameDetail> selectGameList) {}
            @Override
            public void onCategoryStateChanged(int state, boolean isSelfRefresh) {}
        });
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_news_allgames, container, false);
        titleHeight = getResources().getDimensionPixelOffset(R.dimen.title_height);
        noDataView  = contentView.findViewById(R.id.ll_no_data);
        // Starts hidden; only onCategoryContentRefreshed shows or hides it afterwards.
        noDataView.setVisibility(View.GONE);
        recyclerView = (RecyclerView) contentView.findViewById(R.id.recycle_list);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        TopSpacingDecoration decoration = new TopSpacingDecoration(1);
        recyclerView.addItemDecoration(decoration);

        adapter = new GameCategoryAdapter(getActivity());
        adapter.setItemClickListener(new BaseListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                GameCategoryContentInfo info = adapter.getItems().get(position);
                // Uses the display name, falling back to the default name when empty; the 2 passed
                // is the value onActivityResult checks as requestCode, and unboxing requires a
                // non-null game id and followed flag.
                String name = TextUtils.isEmpty(info.getStrName()) ? info.getStrDefaultName() : info.getStrName();
                NewsGameActivity.start(NewsAllGamesFragment.this, 2
                        , name, info.getStrIconThumb(), info.getIGameBelongId().longValue(), info.getIIsFollowed().booleanValue());
            }

            @Override
            public boolean onItemLongClick(int position) {
                return false;
            }
        });
        // The RecyclerView gets the wrapper, which holds the header and extra views around the
        // category adapter.
        wrapperAdapter = new com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF(adapter);
        recyclerView.setAdapter(wrapperAdapter);

        //NewsGameHeadView
        headView = new NewsGameHeadView(getActivity(), false, false);
        // Looked up before the header is attached so the presenter callback can toggle it.
        myGameView = headView.findViewById(R.id.ll_mygame);
        headView.moreView.setVisibility(View.GONE);
        headView.setAllGameTitle(getString(R.string.officialaccounts_report_txt_others), true);
        headView.setCallback(new NewsGameHeadView.Callback() {
            @Override
            public void onTypeClick(int type) {}

            @Override
            public void onMoreClick() {}

            @Override
            public void onClick(GameCategoryContentInfo info) {
                String name = TextUtils.isEmpty(info.getStrName()) ? info.getStrDefaultName() : info.getStrName();
                // Same navigation as a list item click, so both paths line up with
                // onActivityResult.
                NewsGameActivity.start(NewsAllGamesFragment.this, 2
                        , name, info.getStrIconThumb(), info.getIGameBelongId().longValue(), info.getIIsFollowed().booleanValue());
            }
        });
        wrapperAdapter.addHeader(headView);
        // Hidden until onCategoryContentLoaded makes it visible.
        headView.setVisibility(View.GONE);

        pullRefreshLayout = (PtrClassicFrameLayout) contentView.findViewById(R.id.pull_fl);
        // Load-more only ends the current load through loadData; no further page is requested
        // here.
        LoadMoreHandler loadMoreListener = new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer container) {
                loadData(false);
            }
        };

        loadMoreHandler = new PtrListManager(pullRefreshLayout);
        loadMoreHandler.setupWithData(new PtrDefaultHandler() {
            // A pull calls refreshCategories, so the presenter must also implement CategoryView.
            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                ((CategoryView) getPresenter()).refreshCategories();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                List<GameCategoryContentInfo> infoList = adapter.getItems();
                if (infoList != null && !infoList.isEmpty()) {
                    return super.checkCanDoRefresh(frame, content, header);
                }
                return true;
            }
        }, loadMoreListener, adapter);
        loadMoreHandler.setupAlphaWithSlide(noDataView);
        loadMoreHandler.setLoadMoreEnabled(true);

        pullRefreshLayout.disableWhenHorizontalMove(true);
        // Starts the first category load as soon as the view is built.
        pullRefreshLayout.autoRefresh();

        // A blank view at least as tall as the main tab bar, handed to the wrapper adapter.
        final View footerView = new View(getSafeActivity());
        int bottomDis = getResources().getDimensionPixelSize(R.dimen.main_tab_height);
        footerView.setMinimumHeight(bottomDis);
        wrapperAdapter.bD(footerView);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Together these forward every other onScrolled during a scroll: with isScrolling
            // true, one event sets skipNextScroll and the next clears it; outside a scroll each
            // event is forwarded.
            private boolean skipNextScroll;
            private boolean isScrolling = false;
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                if (tabController != null) {
                    // Passes the negated getTabCount value plus dy, so a count of -40 and dy of 12
                    // gives 52.
                    int offset = -tabController.getTabCount();
                    if (!skipNextScroll) {
                        tabController.getTabId(offset + dy);
                        if (isScrolling) {
                            skipNextScroll = true;
                        }
                    } else {
                        skipNextScroll = false;
                    }
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Image loading is paused while dragging or settling and resumed on idle.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    ImageLoader.getInstance().resume();
                    ImageFileUtils.getInstance().resume();
                    if (tabController != null) {
                        int offset = -tabController.getTabCount();
                        int offsetAbs = Math.abs(offset);
                        // Snaps a partial offset: with titleHeight 100, an offset of 70 is past
                        // half and steps up until it exceeds 100, while 30 steps down until it
                        // reaches zero or below; 0 and exactly 100 are left alone. Each pass feeds
                        // getTabId's return, plus or minus one, back in.
                        if (offsetAbs !=0 && offsetAbs != titleHeight) {
                            if (offsetAbs > titleHeight / 2) {
                                while (offset <= titleHeight) {
                                    offset = tabController.getTabId(offset) + 1;
                                }
                            } else {
                                while (offset > 0) {
                                    offset = tabController.getTabId(offset) - 1;
                                }
                            }
                        }
                    }
                    // Cleared on idle so onScrolled forwards every event until the next scroll
                    // starts.
                    isScrolling = false;
                } else {
                    ImageLoader.getInstance().pause();
                    ImageFileUtils.getInstance().pause();
                    isScrolling = true;
                }
            }
        });

        //下拉控件高度
        pullRefreshLayout.getHeader().setOnSlideListener(new OnSlideListener() {
            @Override
            public void onPositionChanged(boolean hide, int offset, int tabHeight) {
                if (tabController != null) {
                    // Subtracts the pull distance, so a 30-pixel pull on a count of -40 gives 10.
                    int tabOffset = -tabController.getTabCount() - offset;
                    tabController.getTabId(tabOffset);
                    // setAlpha needs API 11, hence the version check; the fade applies only while
                    // the no-data view is shown.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB && noDataView.getVisibility() == View.VISIBLE) {
                        float offsetToRefresh = pullRefreshLayout.getOffsetToRefresh();
                        if (offset <= offsetToRefresh) {
                            // Fades linearly: with offsetToRefresh 120, a 30-pixel pull gives
                            // alpha 0.75 and 120 gives 0; beyond that it stays at 0.
                            noDataView.setAlpha((1 - (offset / offsetToRefresh)));
                        } else {
                            noDataView.setAlpha(0);
                        }
                    }
                }
            }

            @Override
            public void onComplete() {
                // Applies the same snapping as on scroll idle once the pull completes.
                if (tabController != null) {
                    int offset = -tabController.getTabCount();
                    int offsetAbs = Math.abs(offset);
                    if (offsetAbs !=0 && offsetAbs != titleHeight) {
                        if (offsetAbs > titleHeight / 2) {
                            while (offset <= titleHeight) {
                                offset = tabController.getTabId(offset) + 1;
                            }
                        } else {
                            while (offset > 0) {
                                offset = tabController.getTabId(offset) - 1;
                            }
                        }
                    }
                }
            }
        });
        return contentView;
    }

    /**
     * Only closes the list manager's load-more with false.
     */
    protected final void loadData(boolean isSelfRefresh) {
        if (loadMoreHandler != null) {
            loadMoreHandler.finishLoadMore(false);
        }
    }

    public final void refreshData(boolean force) {
        // Does nothing before onCreateView has set up the layout.
        if (pullRefreshLayout != null) {
            if (force) {
                recyclerView.scrollToPosition(0);
                pullRefreshLayout.autoRefresh();
            } else {
                // Without force, refreshes only if more than 300000 ms (five minutes) passed since
                // the last refreshed result; either way it scrolls to the top first.
                if (System.currentTimeMillis() - lastRefreshTime > 300000L) {
                    recyclerView.scrollToPosition(0);
                    pullRefreshLayout.autoRefresh();
                }
            }
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // Refreshes only for an OK result with data from the request opened with 2, and only
            // when the presenter reports more categories.
            if (requestCode == 2 && data != null) {
                if (((CategoryView) getPresenter()).hasMoreCategories()) {
                    pullRefreshLayout.autoRefresh();
                }
            }
        }
    }
}
