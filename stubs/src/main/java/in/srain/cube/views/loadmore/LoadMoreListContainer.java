package in.srain.cube.views.loadmore;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;

/**
 * Stands in for the load-more container of the app's forked copy of ultra-ptr/cube-sdk (served by
 * no registry; the served cube-sdk's containers must wrap the list in the layout). Written from
 * the app's callers: it puts a footer under a ListView (or under a RecyclerView whose adapter takes
 * footers) and calls the handler when the list reaches its end (with auto-load on) or the footer is
 * tapped; the footer shows loading, more, no more or the error as the caller reports each page.
 */
public class LoadMoreListContainer implements LoadMoreContainer {
    private final View listView;
    private View footerView;
    private LoadMoreUIHandler uiHandler;
    private LoadMoreHandler loadMoreHandler;
    private AbsListView.OnScrollListener outerScrollListener;
    private boolean autoLoadMore;
    private boolean loadMoreEnabled = true;
    private boolean showLoadingForFirstPage;
    private boolean loading;
    private boolean hasMore = true;
    private boolean emptyResult;
    private boolean loadError;

    /** content is the list or a view holding it; footer shows the state and loads on a tap. */
    public LoadMoreListContainer(View content, LoadMoreFooterView footer) {
        listView = findList(content);
        footerView = footer;
        uiHandler = footer;
        if (footer != null) {
            footer.setOnClickListener(v -> tryToPerformLoadMore());
        }
        if (listView instanceof ListView) {
            if (footer != null) {
                ((ListView) listView).addFooterView(footer, null, false);
            }
            ((ListView) listView).setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                    if (outerScrollListener != null) {
                        outerScrollListener.onScrollStateChanged(view, scrollState);
                    }
                }

                @Override
                public void onScroll(AbsListView view, int first, int visible, int total) {
                    if (outerScrollListener != null) {
                        outerScrollListener.onScroll(view, first, visible, total);
                    }
                    if (total > 0 && first + visible >= total) {
                        onReachEnd();
                    }
                }
            });
        } else if (listView instanceof RecyclerView) {
            RecyclerView recyclerView = (RecyclerView) listView;
            if (footer != null && recyclerView.getAdapter() instanceof RecyclerAdapterWithHF) {
                ((RecyclerAdapterWithHF) recyclerView.getAdapter()).addFooter(footer);
            }
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView view, int dx, int dy) {
                    if (dy > 0 && !view.canScrollVertically(1)) {
                        onReachEnd();
                    }
                }
            });
        }
    }

    private static View findList(View view) {
        if (view instanceof AbsListView || view instanceof RecyclerView || !(view instanceof ViewGroup)) {
            return view;
        }
        ViewGroup group = (ViewGroup) view;
        for (int i = 0; i < group.getChildCount(); i++) {
            View list = findList(group.getChildAt(i));
            if (list instanceof AbsListView || list instanceof RecyclerView) {
                return list;
            }
        }
        return view;
    }

    private void onReachEnd() {
        if (autoLoadMore && hasMore && !loadError && !emptyResult) {
            tryToPerformLoadMore();
        }
    }

    /** Loads the next page unless load-more is off, a page is loading, or nothing more is left. */
    private void tryToPerformLoadMore() {
        if (loadMoreHandler != null && performLoadMore()) {
            loadMoreHandler.onLoadMore(this);
        }
    }

    /**
     * Shows the loading state for a page that the caller requests itself (the app's screens call it
     * before they load the first page), so that no other load starts until loadMoreFinish or
     * loadMoreError. Returns false when load-more is off, a page is loading, or nothing more is left.
     */
    public boolean performLoadMore() {
        if (!loadMoreEnabled || loading || !(hasMore || loadError)) {
            return false;
        }
        loading = true;
        loadError = false;
        if (uiHandler != null) {
            uiHandler.onLoading(this);
        }
        return true;
    }

    /** The footer view. */
    public View getView() {
        return footerView;
    }

    @Override
    public void setShowLoadingForFirstPage(boolean show) {
        showLoadingForFirstPage = show;
    }

    /** On: reaching the end of the list loads the next page; off: only a tap on the footer does. */
    @Override
    public void setAutoLoadMore(boolean autoLoadMore) {
        this.autoLoadMore = autoLoadMore;
        if (!autoLoadMore && hasMore && !loading && uiHandler != null) {
            uiHandler.onWaitToLoadMore(this);
        }
    }

    /** Off hides the footer and loads nothing more. */
    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
        if (footerView != null) {
            footerView.setVisibility(enabled ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void setOnScrollListener(AbsListView.OnScrollListener listener) {
        outerScrollListener = listener;
    }

    @Override
    public void setLoadMoreView(View view) {
        footerView = view;
    }

    @Override
    public void setLoadMoreUIHandler(LoadMoreUIHandler handler) {
        uiHandler = handler;
    }

    @Override
    public void setLoadMoreHandler(LoadMoreHandler handler) {
        loadMoreHandler = handler;
    }

    /** A page has come: emptyResult when the list has no items, hasMore when another page waits. */
    @Override
    public void loadMoreFinish(boolean emptyResult, boolean hasMore) {
        loading = false;
        loadError = false;
        this.emptyResult = emptyResult;
        this.hasMore = hasMore;
        if (uiHandler != null) {
            uiHandler.onLoadFinish(this, emptyResult, hasMore);
        }
    }

    /** As loadMoreFinish, with message shown in the footer when no more pages wait. */
    public void loadMoreFinish(boolean emptyResult, boolean hasMore, String message) {
        loadMoreFinish(emptyResult, hasMore);
        if (!hasMore && message != null && message.length() > 0
                && footerView instanceof LoadMoreFooterView) {
            ((LoadMoreFooterView) footerView).showMessage(message);
        }
    }

    /**
     * A page failed: the footer shows message (or its error text) and a tap tries again. The app
     * passes code -1 with no message where it only ends the loading (its callers call that
     * finish, stop or hide load-more): the footer then stops loading and shows nothing.
     */
    public void loadMoreError(int errorCode, String message) {
        loading = false;
        if (errorCode < 0 && message == null) {
            if (footerView instanceof LoadMoreFooterView) {
                ((LoadMoreFooterView) footerView).showMessage("");
            }
            return;
        }
        loadError = true;
        if (footerView instanceof LoadMoreFooterView) {
            ((LoadMoreFooterView) footerView).onLoadError(message);
        }
    }

    /** Whether another page waits after the last one. */
    public boolean hasMore() {
        return hasMore;
    }

    /** Back to the state before the first page: more may come and nothing is loading. */
    public void reset() {
        loading = false;
        loadError = false;
        emptyResult = false;
        hasMore = true;
        if (uiHandler != null) {
            uiHandler.onWaitToLoadMore(this);
        }
    }

    /** Shows message in the footer while the caller waits for what it needs to load (a location fix, the first page). */
    public void showMessage(String message) {
        if (footerView instanceof LoadMoreFooterView) {
            ((LoadMoreFooterView) footerView).showMessage(message);
        }
    }
}
