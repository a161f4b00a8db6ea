/*
 * Drives a paged list on top of NewsListFragment's adapter, RecyclerView and refresh layout. A
 * subclass loads pages in onLoadMore, which fires when a downward scroll reaches the last row or
 * when the footer is tapped, and passes each response to handleResult. handleResult appends the
 * beans and updates two status views: the empty view, shown while the adapter holds no data, and
 * the load-more footer. The flags, together with footerMessage, let onActivityCreated rebuild the
 * same status after the view is recreated.
 */
package com.belrito.newslibrary.adapter;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.syvitia.android.pelvobex.R;
import com.belrito.newslibrary.bean.Pager;
import com.belrito.newslibrary.bean.RequestResult;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

public abstract class BaseListFragment<B extends Serializable> extends NewsListFragment {
    protected View loadMoreView;
    LoadingHolder emptyHolder;
    protected View emptyView;
    private LoadMoreHolder loadMoreHolder;
    protected View errorView;
    protected CharSequence pullRefreshEmptyText;
    protected CharSequence emptySuccessText;
    private CharSequence footerMessage;
    /**
     * Set when the footer was dropped because every row fit on one screen; a recreated view then
     * removes the footer instead of showing the no-more row.
     */
    private boolean pendingEmpty = false;
    private boolean retryEnabled = true;
    /**
     * Once true, whether set by showLoadEnd or by the one-screen check, neither scrolling nor
     * tapping starts another load.
     */
    private boolean noMoreData;
    private boolean loadMoreEnabled = true;
    /**
     * True from the moment onLoadMore is called until a response clears it, so repeated scroll
     * events request one page at a time.
     */
    private boolean loadingMore2;
    /**
     * Set after a failed page load; it stops scroll-triggered loads but not the footer tap, which
     * is how the user retries.
     */
    private boolean inError = false;
    private ChangeObserverAdapter dataObserver;

    /**
     * Removes the observer added in onActivityCreated, so that the next onActivityCreated, which
     * registers a new one, does not leave two observers posting to the list.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        if (dataObserver != null) {
            adapter.unregisterAdapterDataObserver(dataObserver);
            dataObserver = null;
        }
        loadMoreView = null;
        emptyView = null;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        LayoutInflater layoutInflater = getActivity().getLayoutInflater();
        emptyView = layoutInflater.inflate(R.layout.empty_view, null);
        loadMoreView = layoutInflater.inflate(R.layout.load_next_wait, null);
        loadMoreHolder = new LoadMoreHolder(loadMoreView);
        emptyHolder = new LoadingHolder(emptyView);
        if (!dataLoaded) {
            pullRefreshEmptyText = getString(R.string.pm_pull_refresh_success_empty);
            emptySuccessText = getString(R.string.pm_empty_success_empty);
        }
        if (adapter.emptyView != emptyView) {
            adapter.emptyView = emptyView;
            adapter.notifyDataSetChanged();
        }
        adapter.setFooterView(loadMoreView);
        loadMoreView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (loadMoreEnabled &&!loadingMore2&&!noMoreData) {
                    loadingMore2 = true;
                    loadMoreHolder.showLoading();
                    onLoadMore();
                }
            }
        });

        dataObserver = new ChangeObserverAdapter() {
            @Override
            public void onChanged() {
                if (loadMoreEnabled) {
                    // Posting defers the check until after the layout that places the changed
                    // rows, so canScrollVertically reflects the new content.
                    recyclerView.post(new Runnable() {
                        @Override
                        public void run() {
                            if (isAdded() && !adapter.isEmpty() && !noMoreData) {
                                // Everything fits on one screen: stop paging and drop the footer.
                                if (!recyclerView.canScrollVertically(1) && !recyclerView.canScrollVertically(-1)) {
                                    noMoreData = true;
                                    pendingEmpty = true;
                                    finishLoading(false);
                                    loadMoreEnabled = false;
                                    loadMoreView.setVisibility(View.GONE);
                                    View currentErrorView = errorView;
                                    adapter.setFooterView(null);
                                }
                            }
                        }
                    });
                }
            }
        };
        adapter.registerAdapterDataObserver(dataObserver);
        recyclerView.addOnScrollListener(scrollListener);
        refreshLayout.setColorSchemeColors(new int[]{ContextCompat.getColor(getContext(),R.color.pm_blue_dark)});
        finishLoading(false);
        updateRefreshState(true);
        // Replays the empty state after recreation: a null footerMessage means the last empty
        // message was a success, so the success text is shown; otherwise the stored error is shown
        // again with its retry handler.
        if (dataLoaded) {
            if (adapter.isEmpty()) {
                if (footerMessage == null) {
                    showFooterMessage(true, emptySuccessText);
                } else {
                    showFooterMessage(false, footerMessage);
                }
            }
        }
        // Restores the end state: the footer is removed if the one-screen check ended paging, and
        // otherwise the no-more row comes back.
        if (dataLoaded&&noMoreData) {
            if (pendingEmpty) {
                adapter.setFooterView(null);
            } else {
                loadMoreHolder.showNoMore();
            }
        }
    }

    /**
     * Only failure messages are kept in footerMessage, so that onActivityCreated can show them
     * again; a success clears it and also stops a running refresh spinner.
     */
    protected final void showFooterMessage(boolean isSuccess, CharSequence message) {
        if (isSuccess) {
            footerMessage = null;
        } else {
            footerMessage = message;
        }
        if (isAdded()) {
            if (!retryEnabled && isSuccess) {
                emptyHolder.showTips(message, true);
                emptyHolder.setTipsClickListener(null);
            } else {
                emptyHolder.showTips(message, false);
                emptyHolder.setTipsClickListener(retryClickListener);
            }
            if (refreshLayout.isRefreshing()) {
                stopRefresh();
            }
        }
    }

    /**
     * Tapping the empty view's tips shows its loading state and calls the onRetry hook.
     */
    private View.OnClickListener retryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            emptyHolder.showLoading();
            onRetry();
        }
    };

    public void onRetry() {
    }

    /**
     * With canRetry false, the footer switches to the no-more row and paging is marked finished. A
     * success with canRetry resets the footer to loading for the next page. A failure hides the
     * spinner and shows the message on a lined background.
     */
    private void showLoadMoreState(boolean isSuccess, CharSequence message, boolean canRetry) {
        if (isAdded()) {
            inError = !isSuccess;
            loadingMore2 = false;
            if (canRetry) {
                if (isSuccess) {
                    loadMoreHolder.showLoading();
                } else {
                    LoadMoreHolder holder = loadMoreHolder;
                    holder.progressBar.setVisibility(View.GONE);
                    holder.tipsText.setText(message);
                    holder.container.setBackgroundResource(R.drawable.pm_top_line);
                    holder.tipsText.setTextColor(Color.BLACK);
                }
            } else {
                showLoadEnd();
            }
        }
    }

    @Override
    protected final RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    /**
     * adapter.isEmpty() is checked before appending, so it reflects the state before this page. A
     * first page arriving into an empty adapter takes the emptySuccessText branch, and its
     * appended beans then replace the empty row because getItemCount switches to data rows.
     */
    protected final void handleResult(RequestResult<Pager<B>> result) {
        if (!isAdded()) {//没有绑定到activity时,只处理成功的数据
            loadingMore2 = false;
            if (result.code == 0) {
                if (result.result != null) {
                    appendBeans(result, false);
                }
            }
        } else {
            if (result.code == 0 && result.result != null) {
                // An empty callback string means there is no further page: a response with
                // callback "" and 10 beans ends paging before those beans are appended.
                if (TextUtils.isEmpty(result.result.callback)) {
                    showLoadEnd();
                }
                if (!adapter.isEmpty()) {
                    // A last page with beans keeps the no-more row instead of the loading one.
                    if (result.result.beans != null && result.result.beans.length > 0) {
                        showLoadMoreState(true, null, !noMoreData);
                    } else {
                        // A page with no beans ends paging even when a callback is present.
                        showLoadMoreState(true, null, false);
                    }
                } else {
                    showFooterMessage(true, emptySuccessText);
                }
                appendBeans(result, false);
            } else {
                // Failures go to the empty view when nothing is listed yet and to the footer
                // otherwise, where a tap retries.
                if (adapter.isEmpty()) {
                    // -902 marks a network failure
                    if (result.code == -902) {
                        showFooterMessage(false, getString(R.string.pm_empty_network_error));
                    }  else {
                        showFooterMessage(false, getString(R.string.pm_empty_server_error));
                    }
                } else {
                    showLoadMoreState(false, getString(R.string.pm_click_to_retry_load_more), true);
                }
            }
        }
    }

    /**
     * Null or zero-length bean arrays add nothing and trigger no notify.
     */
    private void appendBeans(RequestResult<Pager<B>> result, boolean isAppend) {
        if (result.result.beans != null && result.result.beans.length > 0) {
            List<B> beans = Arrays.asList(result.result.beans);
            adapter.addItems(beans);
        }
    }

    private void showLoadEnd() {
        noMoreData = true;
        loadMoreHolder.showNoMore();
    }

    /**
     * Loads when the last visible position is the final row. With 20 beans and a footer there are
     * 21 rows, and a last visible position of 20 gives 21 <= 21. The LinearLayoutManager cast
     * relies on createLayoutManager above.
     */
    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            if (loadMoreEnabled && !noMoreData&& !inError) {
                if (dy > 0) {//往下滚，才会加载下一页
                    LinearLayoutManager gridLayoutManager = (LinearLayoutManager) BaseListFragment.this.recyclerView.getLayoutManager();
                    boolean canLoadMore = gridLayoutManager.getItemCount() <= (gridLayoutManager.findLastVisibleItemPosition() + 1);
                    if (canLoadMore) {
                        if (!loadingMore2&&!noMoreData) {
                            loadingMore2 = true;
                            loadMoreHolder.showLoading();
                            onLoadMore();
                        }
                    }
                }
            }
        }
    };

    /**
     * Called with loadingMore2 already set and the footer showing its loader. An override must
     * pass the response to handleResult, or loadingMore2 stays true and no further page loads.
     */
    public void onLoadMore() {
    }
}
