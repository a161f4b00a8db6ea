/*
 * Shows one tab of network search results for a keyword, with the result type taken from the
 * "search_type" argument. onViewCreated reads that type, builds the views, the recycler and the
 * load-more wiring, then either asks the presenter for hot tags (the three "all" types) or sets up
 * a type-specific empty-state button. Keyword changes arrive through updateKeyWord, resetKeyWord
 * and refreshForKeyWord, and load-more calls the presenter's search. Results return through
 * onSearchResult, which replaces or appends rows depending on isFresh, and updateListState then
 * switches between the list and the empty view. The fragment stays on the default EventBus from
 * onCreate to onDestroy so follow events can update public-account rows in place, and paid moments
 * pass a price check before the presenter's pay request.
 */
package com.syvitia.android.fenbevo.ui.search;

import app.moment.ui.SnsDetailLauncher;
import app.analytics2.IGGAgent;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import com.syvitia.android.fenbevo.ui.main.MainActivity;
import com.syvitia.android.fenbevo.ui.search.view.SearchTagView;
import com.syvitia.android.fenbevo.ui.union.GroupsByRecommendActivity;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.Moment;
import com.syvitia.im.core.dao.model.SearchTagMode;
import com.syvitia.im.core.eventbus.model.FollowEvent;
import com.syvitia.im.core.module.search.NetSearchType;
import com.syvitia.im.core.module.search.model.NetSearchBean;
import com.pelvobex.appres.base.BaseFragment;
import com.pelvobex.appres.base.BaseSkinFragment;

import app.ui.recycler.HeaderWrapperAdapter;
import shared.app.client.main.ui.search.ItemClickListener;
import shared.app.client.main.ui.search.RefreshListener;
import shared.app.client.main.ui.search.SearchViewCallback;
import shared.app.client.main.ui.search.TagClickListener;
import shared.app.client.main.ui.search.adapter.SearchNetAdapter;
import shared.app.client.main.ui.search.presenter.SearchNetPresenter;
import shared.app.client.main.ui.search.presenter.impl.SearchNetPresenterImpl;
import shared.app.client.main.ui.user.UserNavigator;
import shared.app.client.main.ui.pay.dialog.PriceChecker;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.common.widget.toast.error.ErrorToast;
import shared.app.base.ui.core.list.recycler.common.SpaceItemDecoration;
import com.syvitia.util2.KeyboardUtil;
import com.syvitia.util.NetworkUtils;
import core.lib.theme.base.manager.ImageLoader2;
import shared.widget.kit.view.LikeHelper;
import app.kit.widget.view.refresh.LoadMoreHelper;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchNetItemFragment extends BaseSkinFragment<SearchNetPresenter> implements SearchNetPresenter.SearchNetView {

    /**
     * Stub holding the empty layout for the "all" types; it is looked up only when isSearchAll()
     * is true.
     */
    public ViewStub vs_all_empty;

    /**
     * Tag view inside emptyView; it stays null for other types, which is why bindListeners and
     * onHotTags check it.
     */
    public SearchTagView view_tag;

    public PtrClassicFrameLayout pull_fl;

    public RecyclerView recycle;

    /**
     * 显示这个类型
     */
    public NetSearchType searchType = NetSearchType.SEARCH_ALL1;

    /**
     * Inner data adapter; setupRecycler wraps it in a HeaderWrapperAdapter, and the span lookup
     * and result callbacks read and change this inner one.
     */
    public SearchNetAdapter adapter;
    /**
     * Built in initLoadMore after setupRecycler, so the adapter it receives already exists.
     */
    public LoadMoreHelper listHelper;

    /**
     * Inflated only for the "all" types; updateListState toggles it, while other types use
     * setEmptyVisible instead.
     */
    public View emptyView;

    /**
     * Current query; onSearchResult drops any result whose keyword differs, so a late reply for an
     * earlier query is ignored.
     */
    public String keyWord;

    /**
     * The host activity must implement SearchViewCallback, or the cast in onAttach throws
     * ClassCastException.
     */
    public SearchViewCallback listener;

    /**
     * Time of the last fresh result set; refreshForKeyWord skips a new refresh within 3000 ms of
     * it.
     */
    public long refreshTime;
    /**
     * When true, the next result replaces the data instead of appending; onSearchResult sets it
     * back to false after each result.
     */
    public boolean isFresh;
    /**
     * Last hasMore value from the presenter; onLoadMoreError reuses it to finish the load state.
     */
    public boolean hasMore;

    public final boolean isSearchAll() {
        return searchType == NetSearchType.SEARCH_ALL
                || searchType == NetSearchType.SEARCH_ALL1
                || searchType == NetSearchType.SEARCH_ALL2;
    }

    /**
     * SEARCH_ALL1 gets a two-column grid with a span lookup; every other type gets a single-column
     * list. The lookup is set on the wrapper, so it sees positions as the wrapper counts them.
     */
    public final void setupRecycler() {
        if (searchType == NetSearchType.SEARCH_ALL1) {
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getSafeActivity(), 2);
            recycle.setLayoutManager(gridLayoutManager);
            SpaceItemDecoration itemDecoration = new SpaceItemDecoration(0, 0, 2);
            recycle.addItemDecoration(itemDecoration);
        } else {
            recycle.setLayoutManager(new LinearLayoutManager(getSafeActivity()));
        }
        adapter = new SearchNetAdapter(getSafeActivity());
        HeaderWrapperAdapter mAdapter = new HeaderWrapperAdapter(adapter);
        recycle.setAdapter(mAdapter);
        if (searchType == NetSearchType.SEARCH_ALL1) {
            mAdapter.setHeaderAdapterListener(new SearchSpanSizeLookup(mAdapter));
        }
    }

    class SearchSpanSizeLookup extends HeaderWrapperAdapter.HeaderAdapterListener {

        public SearchSpanSizeLookup(HeaderWrapperAdapter adapter) {
            super(adapter);
        }

        @Override
        public int getSpanSize(int position) {
            int spanSize = super.getSpanSize(position);
            // Only plain live items share a row; every other item takes the full width
            List<NetSearchBean> data = SearchNetItemFragment.this.adapter.getData();
            // Only a base span of 1 inside the data range is changed; positions past the data keep
            // the wrapper's own span. For example, a live row at position 3 stays at 1, so two
            // live rows share a line, while a user row at position 4 becomes 2.
            if (spanSize == 1 && data.size() > position) {
                NetSearchBean searchBean = data.get(position);
                if (searchBean.searchType == NetSearchType.SEARCH_LIVE && !searchBean.isFoot && !searchBean.isHead && !searchBean.isHeadBottom) {
                    spanSize = 1;
                } else {
                    spanSize = 2;
                }
            }
            return spanSize;
        }
    }

    /**
     * The tag view starts with recent and hot tags hidden; onHotTags fills hot tags later.
     * setupRecycler must run before initLoadMore because LoadMoreHelper is given the adapter.
     */
    public final void initViews(View view) {
        if (isSearchAll()) {
            vs_all_empty = view.findViewById(R.id.vs_all_empty);
            emptyView = LikeHelper.inflate(vs_all_empty);
            emptyView.setVisibility(View.GONE);
            view_tag = emptyView.findViewById(R.id.view_tag);
            view_tag.hideRecentTags();
            view_tag.hideHotTags();
            view_tag.setHotTitleColor(ImageLoader2.getInstance().getColor(R.color.t4));
        }

        pull_fl = view.findViewById(R.id.pull_fl);
        recycle = view.findViewById(R.id.recycle);
        setupRecycler();

        initLoadMore();
    }

    @Override
    public void showMessage(int messageId) {
        ErrorToast.showMessage(messageId);
    }

    /**
     * The "all" types return early since they use emptyView. Each other type gets its own message
     * and button text, and the shared listener branches on the same type to pick a destination; a
     * type not listed gets no button.
     */
    public final void setupEmptyView() {
        if (isSearchAll()) {
            return;
        }
        View.OnClickListener clickListener = v -> {
            if (searchType == NetSearchType.SEARCH_GAME) {
                BaseFragment.reportClick("03300102");
                MainActivity.startWithTab(getSafeActivity(), 1, 0);
            } else if (searchType == NetSearchType.SEARCH_SNS) {
                MainActivity.startWithTab(getSafeActivity(), 0, 0);
            } else if (searchType == NetSearchType.SEARCH_USER) {
                BaseFragment.reportClick("03300301");
                UserNavigator.openProfile(getSafeActivity());
            } else if (searchType == NetSearchType.SEARCH_UNION || searchType == NetSearchType.SEARCH_GAMEROOM) {
                BaseFragment.reportClick("03300401");
                // getSafeActivity may return null, so starting the activity and finishing this one
                // happen only with a live activity.
                if (getSafeActivity() != null) {
                    GroupsByRecommendActivity.start(getSafeActivity());
                    getSafeActivity().finish();
                }
            } else if (searchType == NetSearchType.SEARCH_PUBUSER) {
                BaseFragment.reportClick("03300501");
                if (getSafeActivity() != null) {
                    MainActivity.startWithTab(getSafeActivity(), 0, 0);
                }
            }
        };
        if (searchType == NetSearchType.SEARCH_GAME) {
            setEmptyButton(R.string.search_empty, R.string.search_button_gameempty, clickListener);
        } else if (searchType == NetSearchType.SEARCH_SNS) {
            setEmptyButton(R.string.search_empty, R.string.search_button_discussempty, clickListener);
        } else if (searchType == NetSearchType.SEARCH_USER) {
            setEmptyButton(R.string.search_button_userempty, R.string.contacts_txt_downloadurl, clickListener);
        } else if (searchType == NetSearchType.SEARCH_UNION || searchType == NetSearchType.SEARCH_GAMEROOM) {
            setEmptyButton(R.string.search_empty, R.string.search_button_groupempty, clickListener);
        } else if (searchType == NetSearchType.SEARCH_PUBUSER) {
            setEmptyButton(R.string.search_gzhempty, R.string.search_button_gzhempty, clickListener);
        }
    }

    public final void bindListeners() {
        if (view_tag != null) {
            view_tag.setOnViewClickListener(new TagClickListener(this));
        }
        adapter.setItemClickListener(new ItemClickListener(this));
        // Returning false leaves the touch unconsumed, so the list still scrolls after the
        // keyboard is hidden.
        recycle.setOnTouchListener((view, motionEvent) -> {
            KeyboardUtil.hideKeyboard(view);
            return false;
        });
    }

    public final void initLoadMore() {
        listHelper = new LoadMoreHelper(pull_fl);
        // The load-more callback ignores the page number and passes only keyWord and searchType,
        // so any paging position is tracked by the presenter.
        listHelper.setup(new RefreshListener(this),
                page -> getPresenter().search(keyWord, searchType),
                adapter);
        listHelper.setLoadMoreEnabled(true);
    }

    /**
     * A non-null keyword equal to the current one keeps the rows; any other value, null included,
     * clears them. For a non-empty keyword with no rows, dfa is then called on the pull layout.
     * Example: "abc" to "abd" clears the rows and, with the adapter now empty, calls dfa.
     */
    public void updateKeyWord(String keyWord) {
        if (keyWord != null && keyWord.equals(this.keyWord))
            ;
        else {
            if (adapter != null)
                adapter.clear();
        }
        this.keyWord = keyWord;
        if (!TextUtils.isEmpty(keyWord)) {
            if (adapter != null && adapter.getItemCount() == 0) {
                if (pull_fl != null)
                    pull_fl.dfa();
            }
        }
    }

    /**
     * Like updateKeyWord but clears only when rows exist and never touches the pull layout.
     */
    public void resetKeyWord(String keyWord) {
        if (keyWord != null && keyWord.equals(this.keyWord))
            ;
        else {
            if (adapter != null && adapter.getItemCount() > 0)
                adapter.clear();
        }
        this.keyWord = keyWord;
    }

    /**
     * The keyword is stored even when the fragment is hidden. Work happens only when lfa returns
     * false, and a refresh within 3000 ms of the last fresh result is skipped: with refreshTime at
     * 10000 and now at 12000, it returns without clearing.
     */
    public void refreshForKeyWord(String keyWord) {
        this.keyWord = keyWord;
        if (isHidden()) {
            return;
        }
        if (pull_fl != null && !pull_fl.lfa()) {
            long now = System.currentTimeMillis();
            if (now - refreshTime < 3000) {
                return;
            }
            if (adapter != null)
                adapter.clear();
            pull_fl.dfa();
        }
    }

    public static SearchNetItemFragment newInstance(NetSearchType type) {
        Bundle args = new Bundle();
        // The type travels in the arguments Bundle, so a recreated fragment gets it back in
        // onViewCreated.
        args.putSerializable("search_type", type);
        SearchNetItemFragment fragment = new SearchNetItemFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        listener = (SearchViewCallback) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here pairs with unregister in onDestroy, keeping the subscription to the
        // fragment's lifetime.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(R.layout.fragment_search_item, container, false);
    }

    @Override
    public SearchNetPresenter createPresenter() {
        return new SearchNetPresenterImpl(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FollowEvent event) {
        // Acts only on action 3346 in the public-account tab. It updates the first public-user row
        // whose pcUserName matches, copies isFollow into iState and refreshes that row. index
        // counts every row, other types included, so it matches the adapter position.
        if (event.action == 3346) {
            if (searchType == NetSearchType.SEARCH_PUBUSER) {
                int index = 0;
                if (adapter == null)
                    return;
                List<NetSearchBean> data = adapter.getData();
                for (NetSearchBean searchBean : data) {
                    if (searchBean.searchType == NetSearchType.SEARCH_PUBUSER) {
                        if (searchBean.pubUserItem != null
                                && searchBean.pubUserItem.pcUserName != null
                                && searchBean.pubUserItem.pcUserName.equals(event.userName)) {
                            searchBean.iState = event.isFollow;
                            adapter.refreshItem(index);
                            break;
                        }
                    }
                    index++;
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The 200 ms delay posts through pull_fl, so this relies on the view having been created
        // first.
        pull_fl.postDelayed(() -> KeyboardUtil.hideKeyboard(getView()), 200);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The type is read here, before initViews and bindListeners, because both branch on it.
        searchType = (NetSearchType) getArguments().getSerializable("search_type");
        initViews(view);
        bindListeners();
        if (isSearchAll()) {
            getPresenter().loadHotTags();
        } else {
            setupEmptyView();
        }
    }

    @Override
    public void onHotTags(List<SearchTagMode> tags) {
        if (view_tag != null)
            view_tag.setHotTags(tags, true);
    }

    @Override
    public void onSearchResult(List<NetSearchBean> result, String keyWord, boolean hasMore) {
        // hasMore is stored before the keyword check, so even a discarded stale result changes it.
        this.hasMore = hasMore;
        if (!this.keyWord.equals(keyWord))
            return;
        adapter.setKeyWord(this.keyWord);
        // A fresh result replaces the rows and stamps refreshTime for the 3000 ms throttle;
        // otherwise the page is appended.
        if (isFresh) {
            refreshTime = System.currentTimeMillis();
            adapter.setData(result);
        } else {
            adapter.addData(result);
        }
        updateListState(!hasMore);
        isFresh = false;
    }

    @Override
    public void onLoadError(int reqType, int errorCode) {
        // Unlike onLoadMoreError, this leaves the list state and empty view unchanged.
        showWaiting(false);
        ErrorToast.showError(errorCode);
    }

    @Override
    public void onLoadMoreError(int errorCode) {
        ErrorToast.showError(errorCode);
        updateListState(!hasMore);
    }

    /**
     * SEARCH_ALL1 finishes the helper through finish with a null second argument, other types
     * through finishLoad. With no rows, the pull layout is hidden and the type's empty view shown;
     * otherwise the reverse.
     */
    public final void updateListState(boolean isNoMoreData) {
        pull_fl.cN();
        if (listHelper != null) {
            if (searchType == NetSearchType.SEARCH_ALL1)
                listHelper.finish(isNoMoreData, null);
            else {
                listHelper.finishLoad(isNoMoreData);
            }
        }
        if (adapter.getItemCount() == 0) {
            pull_fl.setVisibility(View.GONE);
            if (isSearchAll()) {
                emptyView.setVisibility(View.VISIBLE);
            } else {
                setEmptyVisible(true);
            }
        } else {
            pull_fl.setVisibility(View.VISIBLE);
            if (isSearchAll()) {
                emptyView.setVisibility(View.GONE);
            } else {
                setEmptyVisible(false);
            }
        }
    }

    /**
     * Offline use stops at a toast. Otherwise the PriceChecker callback shows progress and asks
     * the presenter to pay, and the reply arrives through onItemUpdated or onMomentResult, both of
     * which call showWaiting(false).
     */
    public final void requestPayMoment(NetSearchBean searchBean) {
        if (!NetworkUtils.isNetworkConnected(getSafeActivity())) {
            ToastUtil.showToast(R.string.announcement_network_txt);
            return;
        }
        IGGAgent.getInstance().onEvent("03010027");
        PriceChecker checker = new PriceChecker();
        checker.check(getSafeActivity(), searchBean.mMoment.getIViewPrice(), () -> {
            IGGAgent.getInstance().onEvent("03010028");
            showProgress(R.string.msg_waiting, true);
            getPresenter().requestPay(searchBean);
        });
    }

    @Override
    public void onItemUpdated(int position, NetSearchBean bean) {
        showWaiting(false);
        adapter.refreshItem(position);
    }

    @Override
    public void onMomentResult(int errorCode, Moment returnMoment) {
        showWaiting(false);
        // On success every row with the returned moment id is flagged refresh and redrawn, not
        // only the first, then the detail screen opens with request code 103.
        if (errorCode == 0) {
            List<NetSearchBean> data = adapter.getData();
            for (int i = 0; i < adapter.getItemCount(); i++) {
                NetSearchBean searchBean = data.get(i);
                if (searchBean.mMoment != null) {
                    if (searchBean.mMoment.getMomentId().equals(returnMoment.getMomentId())) {
                        searchBean.refresh = true;
                        adapter.refreshItem(i);
                    }
                }
            }
            SnsDetailLauncher.openDetailForResult(this, 103, returnMoment.getMomentId(), false, 4, false);
        } else {
            ErrorToast.showError(errorCode);
        }
    }
}
