/*
 * Shows a pull-to-refresh, load-more list of news items for one language and forwards list
 * scrolling and pull-header movement to a TabController. onCreateView builds the list, passes the
 * language to the presenter and calls loadData. Results come back through the
 * EmptySpecialNewsCallback built in createPresenter: the first page replaces the adapter's items,
 * later pages are appended, and each page turns load-more on or off. A pull down asks the
 * presenter for a refresh with setRefreshing(true), and reaching the end asks for the next page
 * with setRefreshing(false). When no page has loaded for five minutes, refreshIfStale scrolls to
 * the top and starts a refresh.
 */
package com.syvitia.android.fenbevo.ui.news;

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
import android.widget.TextView;

import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;
import com.syvitia.agent.IggAgent;
import com.syvitia.android.fenbevo.ui.news.adapter.NewsGameAdapter;
import com.syvitia.android.fenbevo.ui.news.callback.InformationClickListener;
import com.syvitia.android.fenbevo.ui.news.callback.TabController;
import com.syvitia.android.fenbevo.ui.news.mvp.EmptySpecialNewsCallback;
import com.syvitia.android.fenbevo.ui.news.mvp.SpecialNewsView;
import com.syvitia.android.fenbevo.ui.news.presenter.InformationListPresenter;
import com.syvitia.android.im.core.model.InformationObject;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.errormessage.ErrorMessages;
import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.app.framework.lm.ui.BaseFragment;
import com.syvitia.app.framework.lm.ui.widget.pullrefresh.PtrListManager;
import com.syvitia.app.framework.util.image.ImageFileUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.OnSlideListener;

import java.util.List;

public class NewsRecommendFragment extends BaseFragment {

    private final int pageType = 1;

    private String language;

    private RecyclerView recycleList;
    protected PtrClassicFrameLayout pullRefreshLayout;
    private PtrListManager pullRefreshHelper;

    View noDataView;

    NewsGameAdapter newsAdapter;

    /**
     * Stamped only when a first page arrives. It stays 0 until then, so refreshIfStale's
     * five-minute check passes on any call before the first load.
     */
    long lastRefreshTime;

    /**
     * Becomes true only in setLanguage. loadData asks the presenter for nothing until it is set.
     */
    private boolean languageSet;

    /**
     * Pixel height of the title bar. Used as the far end when snapping the controller's offset
     * after scrolling stops or a pull ends.
     */
    int titleHeight;

    /**
     * Stays null unless something outside this class assigns it. While it is null, every scroll
     * and slide handler below skips all controller calls.
     */
    TabController scrollController;

    /**
     * The callback closes over fields set in onCreateView, such as newsAdapter and noDataView.
     * Results must therefore not arrive before the view is created.
     */
    @Override
    protected final ActivityPresenter createPresenter() {
        return new InformationListPresenter(new EmptySpecialNewsCallback() {
            @Override
            public void onLoadFailed(int code) {
                showWaitingDialog(false);
                ErrorMessages.showErrorToast(code);
                setPullRefreshEnabled(false);
            }

            @Override
            public void onNewsPageLoaded(List<InformationObject> data, boolean init, boolean first, boolean loadMoreEnabled) {
                if (init) {
                    showWaitingDialog(true);
                    newsAdapter.setItems(data);
                } else {
                    showWaitingDialog(false);
                    if (first) {
                        lastRefreshTime = System.currentTimeMillis();
                        if (data != null && data.size() != 0) {
                            noDataView.setVisibility(View.GONE);
                        } else {
                            noDataView.setVisibility(View.VISIBLE);
                        }
                        newsAdapter.setItems(data);
                    } else {
                        newsAdapter.addItems(data);
                    }
                    // Passes loadMoreEnabled to finishLoadMore, so false ends paging until the
                    // next first page. onLoadFailed passes false the same way.
                    setPullRefreshEnabled(loadMoreEnabled);
                }
            }
        });
    }

    public static NewsRecommendFragment newInstance(String language) {
        Bundle bundle = new Bundle();
        bundle.putString("extras_language", language);
        NewsRecommendFragment instance = new NewsRecommendFragment();
        instance.setArguments(bundle);
        return instance;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        language = getArguments().getString("extras_language");
        if (!TextUtils.isEmpty(language)) {
            setLanguage(language);
        }

        View view = inflater.inflate(R.layout.fragment_common_news_list, container, false);
        titleHeight = getResources().getDimensionPixelOffset(R.dimen.title_height);
        noDataView = view.findViewById(R.id.ll_no_data);
        noDataView.setVisibility(View.GONE);
        TextView noDataText = ((TextView)view.findViewById(R.id.tv_no_data));
        noDataText.setText(R.string.custom_listview_txt_nomore);

        recycleList = (RecyclerView)view.findViewById(R.id.recycle_list);
        recycleList.setLayoutManager(new LinearLayoutManager(getActivity()));
        newsAdapter = new NewsGameAdapter(getActivity());
        RecyclerAdapterWithHF wrapper = new RecyclerAdapterWithHF(newsAdapter);
        recycleList.setAdapter(wrapper);
        newsAdapter.clickListener = new InformationClickListener() {
            @Override
            public void onInformationClick(InformationObject object) {
                // Opens the game page with request code 1, which onActivityResult below checks to
                // update that game's follow state.
                NewsGameActivity.start(NewsRecommendFragment.this, 1, object.pcGameName, object.pcGameIcon, object.iGameId, object.iFocusGame == 1);
            }
            @Override
            public boolean onItemLongClick(int position) {
                return false;
            }

            @Override
            public void onItemClick(View view, int position) {
                IggAgent.getInstance().onEvent("06000122");
                // The position is used as a direct index into the adapter's item list. It assumes
                // the position already excludes the header added to the wrapper.
                InformationObject object = newsAdapter.getItems().get(position);
                if (object != null) {
                    NewsRouter.open(getSafeActivity(), object.iObjectType, object.llId);
                }
            }
        };

        pullRefreshLayout = (PtrClassicFrameLayout)view.findViewById(R.id.pull_fl);
        pullRefreshHelper = new PtrListManager(pullRefreshLayout);
        // Pulling down asks for a fresh first page. Reaching the list end asks for the next page.
        // Both go through the presenter, and results return to the callback in createPresenter.
        pullRefreshHelper.setupWithData(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                ((SpecialNewsView)getPresenter()).setRefreshing(true);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // With an empty list, a pull is always allowed. With items, the default check
                // applies, which normally allows a pull only when the content is scrolled to its
                // top.
                List items = newsAdapter.getItems();
                if (items != null && !items.isEmpty()) {
                    return super.checkCanDoRefresh(frame, content, header);
                }
                return true;
            }
        }, new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                ((SpecialNewsView)getPresenter()).setRefreshing(false);
            }
        }, newsAdapter);
        pullRefreshHelper.setupAlphaWithSlide(noDataView);
        pullRefreshHelper.setLoadMoreEnabled(true);
        pullRefreshLayout.disableWhenHorizontalMove(true);

        // A blank view sized to main_tab_height is handed to the wrapper, keeping the first item
        // clear of the tab bar.
        View headerView = new View(getSafeActivity());
        headerView.setMinimumHeight(getResources().getDimensionPixelSize(R.dimen.main_tab_height));
        wrapper.bD(headerView);

        recycleList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // While the user drags, each scroll that is forwarded to the controller sets this
            // flag, so the next onScrolled is skipped. Only every other drag event reaches the
            // controller.
            private boolean skipNextScroll;
            private boolean isDragging;
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (scrollController != null) {
                    // The negated getTabCount value is treated as the current offset. The scroll
                    // delta dy is added before it is passed to getTabId.
                    int offset = -scrollController.getTabCount();
                    if (!skipNextScroll) {
                        scrollController.getTabId(offset + dy);
                        if (isDragging) {
                            skipNextScroll = true;
                        }
                    } else {
                        skipNextScroll = false;
                    }
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Image loading is paused for any non-idle state and resumed when the list
                // settles. This avoids decoding during flings.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    ImageLoader.getInstance().resume();
                    ImageFileUtils.getInstance().resume();
                    if (scrollController != null) {
                        int offset = -scrollController.getTabCount();
                        int offsetAbs = Math.abs(offset);
                        // Step the offset towards whichever end is nearer
                        if (offsetAbs != 0 && offsetAbs != titleHeight) {
                            // Example with titleHeight 100: an offset magnitude of 70 is over 50,
                            // so the loop counts upward. A magnitude of 30 takes the downward
                            // loop. 0 and 100 are already at an end and are left alone.
                            if (offsetAbs > titleHeight / 2) {
                                while (offset <= titleHeight) {
                                    offset = scrollController.getTabId(offset) + 1;
                                }
                            } else {
                                while (offset > 0) {
                                    offset = scrollController.getTabId(offset) - 1;
                                }
                            }
                        }
                    }
                    // Cleared on idle so the skip-every-other-event behaviour in onScrolled only
                    // applies to scrolls that follow a drag.
                    isDragging = false;
                } else {
                    ImageLoader.getInstance().pause();
                    ImageFileUtils.getInstance().pause();
                    isDragging = true;
                }
            }
        });

        pullRefreshLayout.getHeader().setOnSlideListener(new OnSlideListener() {
            @Override
            public void onPositionChanged(boolean isUnderTouch, int status, int offset) {
                if (scrollController != null) {
                    // The header's pull distance, status, is subtracted from the current offset,
                    // so a downward pull shifts the controller by the same amount.
                    int target = -scrollController.getTabCount() - status;
                    scrollController.getTabId(target);

                    // setAlpha needs API 11 or later. Only a visible empty view is faded.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB && noDataView.getVisibility() == View.VISIBLE) {
                        float offsetToRefresh = pullRefreshLayout.getOffsetToRefresh();
                        if(status <= offsetToRefresh) {
                            // Fades the empty view as the pull nears the refresh point. With
                            // offsetToRefresh 200 and status 50, alpha is 1 - 0.25 = 0.75. At 200
                            // or beyond it reaches 0. The float divisor keeps the division from
                            // truncating.
                            noDataView.setAlpha(1 - (status / offsetToRefresh));
                        } else {
                            noDataView.setAlpha(0f);
                        }
                    }
                }
            }

            @Override
            public void onComplete() {
                // When the header finishes, the offset is snapped to the nearer end, as on list
                // idle.
                if (scrollController != null) {
                    int offset = -scrollController.getTabCount();
                    int offsetAbs = Math.abs(offset);
                    // Step the offset towards whichever end is nearer
                    if (offsetAbs != 0 && offsetAbs != titleHeight) {
                        if (offsetAbs > titleHeight / 2) {
                            while (offset <= titleHeight) {
                                offset = scrollController.getTabId(offset) + 1;
                            }
                        } else {
                            while (offset > 0) {
                                offset = scrollController.getTabId(offset) - 1;
                            }
                        }
                    }
                }
            }
        });

        // Runs after the presenter has been given the language, so loadData can see languageSet.
        loadData();

        return view;
    }

    /**
     * Stores the language, passes it to the presenter and marks it as set. Without the mark,
     * loadData only shows the waiting dialog.
     */
    public final void setLanguage(String language) {
        this.language = language;
        ((SpecialNewsView)getPresenter()).setLanguage(this.language);
        languageSet = true;
    }

    /**
     * Always shows the waiting dialog, but asks the presenter for data only after a language has
     * been set. Otherwise the dialog stays until a later result hides it.
     */
    public final void loadData() {
        showWaitingDialog(true);
        if (languageSet) {
            ((SpecialNewsView)this.getPresenter()).hideEmptyView();
        }
    }

    /**
     * Does nothing before onCreateView has built the helper. This makes early presenter callbacks
     * harmless here.
     */
    protected final void setPullRefreshEnabled(boolean enable) {
        if (pullRefreshHelper != null) {
            pullRefreshHelper.finishLoadMore(enable);
        }
    }

    /**
     * The outer null check makes calls before view creation do nothing. The 300000 ms limit is
     * five minutes: with lastRefreshTime 0, any current time passes, while a page loaded two
     * minutes ago blocks a non-forced refresh.
     */
    public final void refreshIfStale(boolean force) {
        if (pullRefreshLayout != null)
            if(force) {
                recycleList.scrollToPosition(0);
                pullRefreshLayout.autoRefresh();
            } else {
                long now = System.currentTimeMillis();
                if(now - lastRefreshTime > 300000) {
                    recycleList.scrollToPosition(0);
                    pullRefreshLayout.autoRefresh();
                }
            }
    }

    /**
     * Unlike setLanguage, this neither updates the language field nor sets languageSet. It sends
     * the new language to the presenter and requests a fresh first page at once.
     */
    public final void switchLanguage(String language) {
        showWaitingDialog(true);
        ((SpecialNewsView)getPresenter()).setLanguage(language);
        ((SpecialNewsView)getPresenter()).setRefreshing(true);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only a successful return for request code 1. The game id must be positive,
        // because 0 is the default when the extra is missing.
        if (resultCode == Activity.RESULT_OK && requestCode == 0x1) {
            boolean followGame = data.getBooleanExtra("followed", false);
            long gameId = data.getLongExtra("belongid", 0);
            if (gameId > 0)
                newsAdapter.updateGameFocus(gameId, followGame);
        }
    }
}
