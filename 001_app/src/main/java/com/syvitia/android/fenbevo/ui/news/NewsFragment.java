/*
 * Shows a pull-to-refresh, load-more news feed in a RecyclerView, driven by an
 * InformationListPresenter whose callback fills the feed adapter, the ticker header and the game
 * header. onCreateView builds the list and wraps the feed adapter in a header/footer adapter with
 * two headers. It also wires refresh and load-more gestures to presenter calls, and it ends by
 * calling loadData. Results come back through the EmptySpecialNewsCallback, which replaces items
 * for a first page and appends them for later pages. Scroll and pull-offset listeners pass offsets
 * to an optional TabController, and lastRefreshTime throttles unforced auto refreshes.
 */
package com.syvitia.android.fenbevo.ui.news;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syvitia.android.fenbevo.ui.news.adapter.NewsFeedAdapter;
import com.syvitia.android.fenbevo.ui.news.callback.TabController;
import com.syvitia.android.fenbevo.ui.news.mvp.EmptySpecialNewsCallback;
import com.syvitia.android.fenbevo.ui.news.mvp.SpecialNewsView;
import com.syvitia.android.fenbevo.ui.news.presenter.InformationListPresenter;
import com.syvitia.android.im.core.model.InformationObject;
import com.syvitia.android.im.core.model.SpecialInfoObject;
import com.syvitia.android.pelvobex.R;
import com.syvitia.agent.IggAgent;
import com.syvitia.app.framework.errormessage.ErrorMessages;
import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.app.framework.lm.skin.BaseSkinFragment;
import com.syvitia.app.framework.lm.ui.widget.pullrefresh.PtrListManager;
import com.syvitia.app.framework.lm.ui.widget.recyclerview.BaseListAdapter;
import com.syvitia.app.framework.util.image.ImageFileUtils;
import com.syvitia.im.core.dao.model.GameCategoryContentInfo;
import com.nostra13.universalimageloader.core.ImageLoader;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

/**
 * 功能：游戏资讯界面
 *
 */
public class NewsFragment extends BaseSkinFragment {

    protected PtrClassicFrameLayout pullRefreshLayout;
    RecyclerView recyclerView;

    /**
     * The RecyclerView holds this wrapper, not newsAdapter, so the ticker pager and game header
     * sit above the feed items and a spacer sits below them.
     */
    private com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF wrapperAdapter;
    private PtrListManager pullRefreshHelper;
    NewsFeedAdapter newsAdapter;
    NewsBanner newsTickerView;
    /**
     * Not assigned in this class; every use below checks it for null first, so the scroll and
     * snapping logic does nothing until a controller is attached.
     */
    TabController scrollController;
    View emptyView;

    private String language;
    int titleHeight;
    NewsGameHeadView gameHeadView;
    View myGameView;
    /**
     * Becomes true only through setLanguage. It decides whether a pull refresh asks the presenter
     * to load more and whether loadData shows the empty view.
     */
    boolean languageSet;
    private View rootView;
    /**
     * Milliseconds of the last first-page load; starts at 0 and is compared against in
     * autoRefresh(false).
     */
    long lastRefreshTime;
    @Override
    protected ActivityPresenter createPresenter() {
        return new InformationListPresenter(new EmptySpecialNewsCallback() {
            @Override
            public void onCategoryLoaded(List<GameCategoryContentInfo> game_all) {
                // An empty category list hides only the my-games row; the game header itself is
                // made visible in both cases.
                if(game_all.size() == 0) {
                    myGameView.setVisibility(View.GONE);
                } else {
                    myGameView.setVisibility(View.VISIBLE);
                    gameHeadView.setData(game_all);
                }
                gameHeadView.setVisibility(View.VISIBLE);
                // setRefreshing(false) closes load-more with no further pages, then the list jumps
                // to the top so the new header is in view.
                setRefreshing(false);
                recyclerView.scrollToPosition(0);
            }

            @Override
            public void onLoadFailed(int iRet) {
                showWaitingDialog(false);
                ErrorMessages.showErrorToast(iRet);
                setRefreshing(false);
            }

            @Override
            public void onSpecialInfoLoaded(List<InformationObject> list, List<InformationObject> album_list, boolean bClear, boolean isFirstPage, boolean hasMore) {
                // A clearing result replaces the items and turns the waiting dialog on. The
                // ticker, the load-more state and the empty view are left untouched in this
                // branch.
                if (bClear) {
                    showWaitingDialog(true);
                    newsAdapter.setItems(list);
                } else {
                    if (album_list!=null && album_list.size()>0) {
                        newsTickerView.setData(album_list);
                        // The ticker counts as new when its pager is null or GONE. For example,
                        // the first album list to arrive scrolls to position 0 so the newly shown
                        // header is not left above the viewport.
                        final boolean isNew = (newsTickerView.pager != null
                                ? newsTickerView.pager.getVisibility() : View.GONE) == View.GONE;
                        if (isNew) {
                            recyclerView.scrollToPosition(0);
                        }
                        newsTickerView.setVisibility(View.VISIBLE);
                    } else if (isFirstPage) {
                        newsTickerView.setVisibility(View.GONE);
                    }
                    // A first page stamps the refresh time and replaces the items, while later
                    // pages append theirs.
                    if (isFirstPage){
                        lastRefreshTime = System.currentTimeMillis();
                        newsAdapter.setItems(list);
                        ((SpecialNewsView)getPresenter()).showErrorView();
                    } else {
                        newsAdapter.addItems(list);
                    }
                    showWaitingDialog(false);
                    // hasMore is passed straight to finishLoadMore, so false tells the list there
                    // is nothing more to load.
                    setRefreshing(hasMore);
                }
            }

            @Override
            public void onSpecialNewsLoaded(long index, List<SpecialInfoObject> specialInfoObjects, InformationObject informationObject) {
                // A null or empty special list removes the special item instead of inserting one.
                if (specialInfoObjects == null || specialInfoObjects.isEmpty()) {
                    newsAdapter.removeSpecialItem();
                    return;
                }
                // An index inside the current item count inserts at that position, and any larger
                // index appends. For example, with 10 items, index 3 inserts at 3 and index 12
                // goes to the end.
                if (index < newsAdapter.getItemCount()) {
                    newsAdapter.insertItem(informationObject, (int) index, specialInfoObjects);
                } else {
                    newsAdapter.appendItem(informationObject, specialInfoObjects);
                }
            }
        });
    }

    /**
     * The language travels in the arguments under extras_language and is read back in
     * onCreateView.
     */
    public static NewsFragment newInstance(String language) {
        Bundle args = new Bundle();
        args.putString("extras_language", language);
        NewsFragment fragment = new NewsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // getArguments() is read without a null check, so the fragment needs arguments, as
        // newInstance provides. An empty language leaves languageSet false.
        language = getArguments().getString("extras_language");
        if (!TextUtils.isEmpty(language)) {
            setLanguage(language);
        }
        rootView = inflater.inflate(R.layout.fragment_news, container, false);
        final View rootView = this.rootView;
        titleHeight = getResources().getDimensionPixelOffset(R.dimen.title_height);
        emptyView = rootView.findViewById(R.id.ll_no_data);
        emptyView.setVisibility(View.GONE);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recycle_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        newsAdapter = new NewsFeedAdapter(getActivity());
        newsAdapter.setItemClickListener(new BaseListAdapter.OnItemClickListener() {
            @Override
            public boolean onItemLongClick(int position) {
                return false;
            }
            @Override
            public void onItemClick(View view, int position) {
                InformationObject information = newsAdapter.getItems().get(position);
                if (information != null) {
                    // Positions 0, 4 and 9 each log one extra event. Every click on a non-null
                    // item then logs a common event and opens the item through NewsRouter by its
                    // type and id.
                    switch(position) {
                    case 0:
                        IggAgent.getInstance().onEvent("06000103");
                        break;
                    case 4:
                        IggAgent.getInstance().onEvent("06000104");
                        break;
                    case 9:
                        IggAgent.getInstance().onEvent("06000105");
                        break;
                    }
                    // Items with a non-zero iRecommendFlag log one more event.
                    if (information.iRecommendFlag != 0) {
                        IggAgent.getInstance().onEvent("06000106");
                    }
                    IggAgent.getInstance().onEvent("06000102");
                    NewsRouter.open(getSafeActivity(), information.iObjectType, information.llId);
                }
            }
        });
        wrapperAdapter = new com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF(newsAdapter);
        recyclerView.setAdapter(wrapperAdapter);
        // The ticker's pager is what the wrapper shows as the first header; the game header is
        // added after it.
        newsTickerView = new NewsBanner(rootView.getContext());
        newsTickerView.setVisibility(View.GONE);
        wrapperAdapter.addHeader(newsTickerView.pager);

        // Kept hidden until onCategoryLoaded makes it visible.
        gameHeadView = new NewsGameHeadView(getActivity(), true, true);
        myGameView = gameHeadView.findViewById(R.id.ll_mygame);
        gameHeadView.setAllGameTitle(null, false);
        gameHeadView.setCallback(new NewsGameHeadView.Callback(){
            @Override
            public void onMoreClick() {
                IggAgent.getInstance().onEvent("06000108");
                NewsAllGamesActivity.start(getActivity());
            }
            @Override
            public void onClick(GameCategoryContentInfo game) {
                IggAgent.getInstance().onEvent("06000107");
                // Falls back to the default name when the game's own name is empty.
                String aliasName = TextUtils.isEmpty(game.getStrName()) ? game.getStrDefaultName() : game.getStrName();
                // Request code 2 is matched in onActivityResult to trigger a refresh when that
                // screen returns.
                NewsGameActivity.start(NewsFragment.this, 2, aliasName,  game.getStrIconThumb(), game.getIGameBelongId(),  game.getIIsFollowed());
            }
            @Override
            public void onTypeClick(int type) {
                // Tab 2 is selected only when a controller is attached.
                if (scrollController != null) {
                    scrollController.selectTab(2);
                }
            }
        });
        gameHeadView.setVisibility(View.GONE);
        wrapperAdapter.addHeader(gameHeadView);

        pullRefreshLayout = (PtrClassicFrameLayout) rootView.findViewById(R.id.pull_fl);
        pullRefreshHelper = new PtrListManager(pullRefreshLayout);
        pullRefreshHelper.setupWithData(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                ((SpecialNewsView)getPresenter()).reloadSpecialNews();
                // With a language set, the presenter's setLoadingMore(true) runs after the reload.
                // Without one, load-more is closed at once as having no more pages.
                if (languageSet) {
                    ((SpecialNewsView)getPresenter()).setLoadingMore(true);
                } else {
                    setRefreshing(false);
                }
            }
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                List<InformationObject> items = newsAdapter.getItems();
                // An empty or null item list can always be pulled; otherwise the default handler's
                // check decides.
                return items == null || items.isEmpty() ? true : super.checkCanDoRefresh(frame, content, header);
            }
        }, new LoadMoreHandler() {
            // Load-more scrolling calls setLoadingMore(false), the opposite flag from a pull
            // refresh with a language set.
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                ((SpecialNewsView)getPresenter()).setLoadingMore(false);
            }
        }, newsAdapter);
        pullRefreshHelper.setupAlphaWithSlide(emptyView);
        pullRefreshHelper.setLoadMoreEnabled(true);
        pullRefreshLayout.disableWhenHorizontalMove(true);

        // A blank spacer as tall as main_tab_height is added after the feed items through the
        // wrapper.
        View footerView = new View(getSafeActivity());
        footerView.setMinimumHeight(getResources().getDimensionPixelSize(R.dimen.main_tab_height));
        wrapperAdapter.bD(footerView);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // After an event handled during a drag, the next onScrolled call is skipped, so while
            // dragging only every other event reaches the controller.
            private boolean skipScroll;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (scrollController != null) {
                    int oft = scrollController.getTabCount();
                    if (!skipScroll) {
                        // Passes dy minus the controller's getTabCount value; the return value is
                        // not used here.
                        scrollController.getTabId(dy - oft);
                        if (dragging) {
                            skipScroll = true;
                        }
                    } else {
                        skipScroll = false;
                    }
                }
            }

            private boolean dragging;
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Image loading pauses during any scroll motion and resumes once the list is idle,
                // so decoding does not compete with scrolling.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    ImageLoader.getInstance().resume();
                    ImageFileUtils.getInstance().resume();
                    if (scrollController != null) {
                        int oft = scrollController.getTabCount();
                        int oftAbs = Math.abs(-oft);
                        // When the offset is neither 0 nor titleHeight, the loop walks toward the
                        // nearer end. Beyond half of titleHeight it steps up until above
                        // titleHeight; otherwise it steps down until 0 or below. For example, with
                        // titleHeight 100 and offset 70, it feeds 70 and then each result plus 1
                        // to getTabId until the value passes 100.
                        if (oftAbs != 0 && oftAbs != titleHeight) {
                            int nearestTop;
                            if (oftAbs > titleHeight / 2) {
                                nearestTop = -oft;
                                while(nearestTop <= titleHeight) {
                                    nearestTop = scrollController.getTabId(nearestTop) + 1;
                                }
                            } else {
                                nearestTop = -oft;
                                while(nearestTop > 0) {
                                    nearestTop = scrollController.getTabId(nearestTop) - 1;
                                }
                            }
                        }
                    }
                    // Reset here so skipScroll stops being armed once scrolling settles.
                    dragging = false;
                } else {
                    ImageLoader.getInstance().pause();
                    ImageFileUtils.getInstance().pause();
                    dragging = true;
                }
            }
        });

        pullRefreshLayout.getHeader().setOnSlideListener(new in.srain.cube.views.ptr.OnSlideListener() {
            @Override
            public void onPositionChanged(boolean isUnderTouch, int top, int oft) {
                if (scrollController != null) {
                    int oftBar = scrollController.getTabCount();

                    // The offset is the negated controller value minus the header's current top.
                    int offset = -oftBar - top;
                    scrollController.getTabId(offset);

                    // setAlpha needs API 11, hence the check, and the fade runs only while a
                    // controller is attached. Alpha falls linearly over the refresh distance: with
                    // a distance of 200, top 50 gives 0.75 and top 200 or more gives 0.
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB
                            && emptyView.getVisibility() == View.VISIBLE) {
                        float refreshDistance = pullRefreshLayout.getOffsetToRefresh();
                        if (top <= refreshDistance) {
                            emptyView.setAlpha(1 - ((float)top)/refreshDistance);
                        } else {
                            emptyView.setAlpha(0);
                        }
                    }
                }
            }
            @Override
            public void onComplete() {
                if (scrollController != null) {
                    int oft = scrollController.getTabCount();
                    int oftAbs = Math.abs(-oft);
                    if (oftAbs != 0 && oftAbs != titleHeight) {
                        int a;
                        if (oftAbs > titleHeight / 2) {
                            a = -oft;
                            while(a <= titleHeight) {
                                a = scrollController.getTabId(a) + 1;
                            }
                        } else {
                            a = -oft;
                            while(a > 0) {
                                a = scrollController.getTabId(a) - 1;
                            }
                        }
                    }
                }
            }
        });

        // Runs last so the presenter's callbacks find every view and listener already in place.
        loadData();
        return this.rootView;
    }

    /**
     * Called from onCreateView before any views exist. It only stores the language, hands it to
     * the presenter and marks languageSet.
     */
    public void setLanguage(String language) {
        this.language = language;
        ((SpecialNewsView)getPresenter()).setLanguage(language);
        languageSet = true;
    }

    public void loadData() {
        ((SpecialNewsView)getPresenter()).reloadSpecialNews();
        if (languageSet) {
            ((SpecialNewsView)getPresenter()).showEmptyView();
        }
    }

    /**
     * The flag goes to finishLoadMore, where true means more pages remain; the helper is null
     * until onCreateView sets it.
     */
    protected void setRefreshing(boolean on) {
        if (pullRefreshHelper != null) {
            pullRefreshHelper.finishLoadMore(on);
        }
    }

    /**
     * A forced call always scrolls up and refreshes. Since lastRefreshTime starts at 0, the first
     * unforced call also refreshes; after that, 300000 ms (five minutes) must pass since the last
     * first-page load.
     */
    public void autoRefresh(boolean isForce) {
        if (pullRefreshLayout != null) {
            if (isForce) {
                recyclerView.scrollToPosition(0);
                pullRefreshLayout.autoRefresh();
            } else if (System.currentTimeMillis() - lastRefreshTime > 300000) {
                // 距离上次请求刷新时间超过阈值才重新请求
                recyclerView.scrollToPosition(0);
                pullRefreshLayout.autoRefresh();
            }
        }
    }

    /**
     * Unlike setLanguage, languageSet is left unchanged. The waiting dialog stays up until a
     * non-clearing page or a failure hides it.
     */
    public void switchLanguage(final String language) {
        showWaitingDialog(true);
        ((SpecialNewsView)getPresenter()).setLanguage(language);
        ((SpecialNewsView)getPresenter()).setLoadingMore(true);
        ((SpecialNewsView)getPresenter()).reloadSpecialNews();
    }

    public void loadSpecialNews() {
        ((SpecialNewsView)getPresenter()).loadSpecialNews();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Becoming visible again refreshes only when the presenter reports more special news.
        if(!hidden) {
            if (((SpecialNewsView)getPresenter()).hasMoreSpecialNews()) {
                pullRefreshLayout.autoRefresh();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 2 matches the NewsGameActivity start above. A refresh also needs RESULT_OK,
        // non-null data and more special news.
        if (requestCode == 2 && resultCode == Activity.RESULT_OK
                && data != null && ((SpecialNewsView)getPresenter()).hasMoreSpecialNews()) {
            pullRefreshLayout.autoRefresh();
        }
    }

}
