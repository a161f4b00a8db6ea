package app.kit.widget.view.refresh;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.ExpandableListAdapter;
import android.widget.ListView;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreDefaultFooterView;
import in.srain.cube.views.loadmore.LoadMoreHandler;
import in.srain.cube.views.loadmore.LoadMoreUIHandler;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

/**
 * Ties one pull-to-refresh frame to its list: the refresh handler, a load-more footer on the list
 * inside the frame, and the footer state (loading, more, no more, error) kept in step with the
 * item count of the list's data.
 */
public class LoadMoreHelper {

    public final PtrFrameLayout refreshLayout;
    /** Adapter (or list) whose item count decides between the empty and the content state. */
    public Object data;
    public Container loadMoreContainer;
    /** Kept until setup creates the container. */
    public boolean pendingAutoLoad;
    public boolean hideUpdateTime;

    public LoadMoreHelper(PtrFrameLayout refreshLayout) {
        this.refreshLayout = refreshLayout;
    }

    /**
     * Sets the refresh handler and, when loadMoreHandler is not null, puts a load-more footer
     * under the list inside the frame.
     */
    public <T> void setup(PtrHandler refreshHandler, LoadMoreHandler loadMoreHandler, T data) {
        this.data = data;
        refreshLayout.setLoadingMinTime(0);
        refreshLayout.setPtrHandler(refreshHandler);
        if (refreshLayout instanceof PtrClassicFrameLayout && !hideUpdateTime) {
            ((PtrClassicFrameLayout) refreshLayout).setLastUpdateTimeRelateObject(refreshLayout.getContext());
        }
        if (loadMoreHandler != null) {
            loadMoreContainer = new Container(refreshLayout.getContext(), refreshLayout.getContentView());
            loadMoreContainer.setLoadMoreHandler(loadMoreHandler);
            loadMoreContainer.setAutoLoadMore(pendingAutoLoad);
            // Nothing is loaded yet: the footer starts in the no-more state.
            showLoadMoreState(false, null);
        }
    }

    /** Only pull-to-refresh: the frame gets the handler and the list gets no footer. */
    public void setRefreshListener(PtrHandler refreshHandler) {
        setup(refreshHandler, null, data);
    }

    /** When on, reaching the end of the list loads the next page; when off, a tap on the footer does. */
    public void setLoadMoreEnabled(boolean enabled) {
        if (loadMoreContainer != null) {
            loadMoreContainer.setAutoLoadMore(enabled);
        } else {
            pendingAutoLoad = enabled;
        }
    }

    /** Turns the load-more footer off, leaving pull-to-refresh alone. */
    public void setRefreshOnly(boolean refreshOnly) {
        if (loadMoreContainer != null) {
            loadMoreContainer.setLoadMoreEnabled(!refreshOnly);
        }
    }

    /** Whether the frame can be pulled down to refresh. */
    public void setRefreshEnabled(boolean enabled) {
        refreshLayout.setEnabled(enabled);
    }

    public void setHideUpdateTime(boolean hide) {
        hideUpdateTime = hide;
        if (!hide && refreshLayout instanceof PtrClassicFrameLayout) {
            ((PtrClassicFrameLayout) refreshLayout).setLastUpdateTimeRelateObject(refreshLayout.getContext());
        }
    }

    /**
     * The view fades out and moves down with the header while the frame is pulled, and comes back
     * when the frame resets.
     */
    public void setupAlphaWithSlide(final View view) {
        if (view == null) {
            return;
        }
        refreshLayout.addPtrUIHandler(new PtrUIHandler() {
            @Override
            public void onUIReset(PtrFrameLayout frame) {
                view.setAlpha(1f);
                view.setTranslationY(0f);
            }

            @Override
            public void onUIRefreshPrepare(PtrFrameLayout frame) {
            }

            @Override
            public void onUIRefreshBegin(PtrFrameLayout frame) {
            }

            @Override
            public void onUIRefreshComplete(PtrFrameLayout frame) {
            }

            @Override
            public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status,
                                           PtrIndicator indicator) {
                view.setTranslationY(indicator.getCurrentPosY());
                view.setAlpha(Math.max(0f, 1f - indicator.getCurrentPercent()));
            }
        });
    }

    public Container getLoadMoreContainer() {
        return loadMoreContainer;
    }

    public void autoRefresh() {
        refreshLayout.autoRefresh();
    }

    /** Called once a load (a refresh or a page) has its answer: ends the refresh and sets the footer from hasMore, as finishLoad. */
    public void setRefreshing(boolean hasMore) {
        finishLoad(hasMore);
    }

    public int getItemCount() {
        if (data instanceof Adapter) {
            return ((Adapter) data).getCount();
        } else if (data instanceof RecyclerView.Adapter) {
            return ((RecyclerView.Adapter) data).getItemCount();
        } else if (data instanceof ExpandableListAdapter) {
            return ((ExpandableListAdapter) data).getGroupCount();
        } else if (data instanceof java.util.Collection) {
            return ((java.util.Collection) data).size();
        }
        return 0;
    }

    /** Footer state after a page: hasMore leaves it ready for the next one; message shows with no more. */
    public void showLoadMoreState(boolean hasMore, String message) {
        if (loadMoreContainer != null) {
            loadMoreContainer.loadMoreFinish(getItemCount() == 0, hasMore);
            if (!hasMore && message != null && message.length() > 0) {
                loadMoreContainer.setMessage(message);
            }
        }
    }

    /** Ends the refresh and sets the footer from hasMore. */
    public void finishLoad(boolean hasMore) {
        refreshLayout.refreshComplete();
        showLoadMoreState(hasMore, null);
    }

    /** Ends the refresh and the footer's loading state, keeping whether more pages remain. */
    public void completeLoad() {
        refreshLayout.refreshComplete();
        if (loadMoreContainer != null) {
            loadMoreContainer.loadMoreFinish(getItemCount() == 0, loadMoreContainer.hasMore);
        }
    }

    /** Ends the refresh and sets the footer from hasMore, with message shown when none remain. */
    public void loadCompleteEmpty(boolean hasMore, String message) {
        refreshLayout.refreshComplete();
        showLoadMoreState(hasMore, message);
    }

    /** An empty list shows no footer; a list with items keeps the state from hasMore. */
    public void showContent(boolean hasMore) {
        showLoadMoreState(hasMore, null);
    }

    /** A failed page: the refresh ends and the footer offers to try again. */
    public void showError(int errorCode) {
        refreshLayout.refreshComplete();
        if (loadMoreContainer != null) {
            loadMoreContainer.loadMoreError(errorCode, null);
        }
    }

    /** errorCode 0 is success: the footer then follows noMore; otherwise it shows the error. */
    public void setLoadResult(int errorCode, boolean noMore) {
        if (errorCode != 0) {
            showError(errorCode);
        } else {
            finishLoad(!noMore);
        }
    }

    /** Back to the state before the first page: more may come and nothing is loading. */
    public void reset() {
        if (loadMoreContainer != null) {
            loadMoreContainer.reset();
        }
    }

    /**
     * Load-more footer under the list inside the frame (a ListView gets it as a footer view, a
     * RecyclerView loads on reaching its end).
     */
    public static class Container implements LoadMoreContainer {
        public final View listView;
        public final LoadMoreDefaultFooterView footerView;
        public LoadMoreHandler loadMoreHandler;
        public LoadMoreUIHandler uiHandler;
        public AbsListView.OnScrollListener outerScrollListener;
        public boolean autoLoadMore;
        public boolean loadMoreEnabled = true;
        public boolean showLoadingForFirstPage;
        public boolean loading;
        public boolean hasMore = true;
        public boolean emptyResult;
        public boolean loadError;

        public Container(android.content.Context context, View listView) {
            this.listView = listView;
            footerView = new LoadMoreDefaultFooterView(context);
            uiHandler = footerView;
            footerView.setOnClickListener(v -> tryLoadMore(true));
            if (listView instanceof ListView) {
                ((ListView) listView).addFooterView(footerView, null, false);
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
                            tryLoadMore(false);
                        }
                    }
                });
            } else if (listView instanceof RecyclerView) {
                ((RecyclerView) listView).addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                            tryLoadMore(false);
                        }
                    }
                });
            }
        }

        /** byClick is a tap on the footer, which loads even when auto-load is off. */
        public void tryLoadMore(boolean byClick) {
            if (!loadMoreEnabled || loading || loadMoreHandler == null) {
                return;
            }
            if (byClick ? !(hasMore || loadError) : !(hasMore && !loadError && !emptyResult && autoLoadMore)) {
                return;
            }
            loading = true;
            loadError = false;
            if (uiHandler != null) {
                uiHandler.onLoading(this);
            }
            loadMoreHandler.onLoadMore(this);
        }

        public View getView() {
            return footerView;
        }

        @Override
        public void setShowLoadingForFirstPage(boolean show) {
            showLoadingForFirstPage = show;
        }

        @Override
        public void setAutoLoadMore(boolean autoLoadMore) {
            this.autoLoadMore = autoLoadMore;
            if (!autoLoadMore && hasMore && !loading && uiHandler != null) {
                uiHandler.onWaitToLoadMore(this);
            }
        }

        public void setLoadMoreEnabled(boolean enabled) {
            loadMoreEnabled = enabled;
            footerView.setVisibility(enabled ? View.VISIBLE : View.GONE);
        }

        @Override
        public void setOnScrollListener(AbsListView.OnScrollListener listener) {
            outerScrollListener = listener;
        }

        @Override
        public void setLoadMoreView(View view) {
            // The footer is fixed when the container is made.
        }

        @Override
        public void setLoadMoreUIHandler(LoadMoreUIHandler handler) {
            uiHandler = handler;
        }

        @Override
        public void setLoadMoreHandler(LoadMoreHandler handler) {
            loadMoreHandler = handler;
        }

        @Override
        public void loadMoreFinish(boolean emptyResult, boolean hasMore) {
            loading = false;
            loadError = false;
            this.emptyResult = emptyResult;
            this.hasMore = hasMore;
            footerView.setVisibility(loadMoreEnabled && !emptyResult ? View.VISIBLE : View.GONE);
            if (uiHandler != null) {
                uiHandler.onLoadFinish(this, emptyResult, hasMore);
            }
        }

        public void loadMoreError(int errorCode, String message) {
            loading = false;
            loadError = true;
            footerView.setVisibility(loadMoreEnabled ? View.VISIBLE : View.GONE);
            setMessage(message != null ? message : footerView.getContext()
                    .getString(com.syvitia.android.pelvobex.R.string.cube_views_load_more_error));
        }

        public void setMessage(String message) {
            android.widget.TextView text = (android.widget.TextView) footerView
                    .findViewById(in.srain.cube.R.id.cube_views_load_more_default_footer_text_view);
            if (text != null) {
                text.setText(message);
            }
        }

        public void reset() {
            loading = false;
            loadError = false;
            emptyResult = false;
            hasMore = true;
            if (uiHandler != null) {
                uiHandler.onWaitToLoadMore(this);
            }
        }
    }
}
