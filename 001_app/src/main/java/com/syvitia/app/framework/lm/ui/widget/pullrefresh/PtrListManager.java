/*
 * Drives pull-to-refresh and load-more on a PtrClassicFrameLayout for a list whose adapter is kept
 * in dataSource. setup installs the colorful header and, when a load-more handler is given, a
 * footer and container. The finish and failure methods then complete the refresh and set the
 * footer state, using the adapter's item count to tell the footer whether the list is empty. The
 * container is fetched lazily from the layout and cached. An auto-load flag or an alpha slide view
 * given before the container or header exists is stored and applied in setup.
 */
package com.syvitia.app.framework.lm.ui.widget.pullrefresh;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Adapter;
import android.widget.ExpandableListAdapter;

import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.errormessage.ErrorMessages;
import com.syvitia.app.framework.lm.ui.widget.recyclerview.BaseListAdapter;

import in.srain.cube.views.loadmore.LoadMoreHandler;
import in.srain.cube.views.loadmore.LoadMoreListContainer;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;

import java.util.List;

public final class PtrListManager {
    public PtrClassicFrameLayout ptrLayout;
    private boolean loadMoreEnabled;
    public LoadMoreListContainer loadMoreContainer;

    /**
     * Held until setup when the layout had no header at the time it was given.
     */
    private View alphaSlideView;

    /**
     * Used only for counting items. The recognised types are Adapter, RecyclerView.Adapter and
     * ExpandableListAdapter.
     */
    public Object dataSource;

    private final Context mContext;

    public PtrListManager(final PtrClassicFrameLayout ptrLayout) {

        this.ptrLayout = ptrLayout;
        mContext = ptrLayout.getContext();
    }

    /**
     * A click text of 0 makes setupLoadMore use its default click-to-load string.
     */
    public final <T> void setupWithData(PtrDefaultHandler handler, LoadMoreHandler loadMoreListener, T data) {
        dataSource = data;
        setup(handler, loadMoreListener, 0);
    }

    public final <T> void setupWithDataAndOffset(PtrDefaultHandler handler, LoadMoreHandler loadMoreListener, T data, int start) {
        dataSource = data;
        setup(handler, loadMoreListener, R.string.contacs_btn_showmore);
    }

    /**
     * Installs a new header on every call, but adds a footer only when loadMoreListener is
     * non-null. A null listener leaves loadMoreContainer as it was.
     */
    public final void setup(PtrDefaultHandler handler, LoadMoreHandler loadMoreListener, int clickToLoadMoreText) {
        boolean enableLoadMore = loadMoreListener != null;
        PullRefreshHelper.setupLoadMore(ptrLayout, 0, enableLoadMore, clickToLoadMoreText);
        ptrLayout.setLoadingMinTime(0);

        ptrLayout.setPtrHandler(handler);
        // Applies a slide view stored by setupAlphaWithSlide before a header existed.
        if (null != alphaSlideView) {
            ptrLayout.setupAlphaWithSlide(alphaSlideView);
        }

        if (enableLoadMore) {
            // setupLoadMore gave the layout its container above, so this fetches and caches it.
            loadMoreContainer = getLoadMoreContainer();
            loadMoreContainer.setLoadMoreHandler(loadMoreListener);
            // A setLoadMoreEnabled(true) made before the container existed takes effect here,
            // while a stored false does nothing.
            if (loadMoreEnabled) {
                loadMoreContainer.setAutoLoadMore(true);
            }
            // Starts in the has-more state, so that a first load-more runs, with the no-more text.
            showLoadMoreState(true, mContext.getString(R.string.custom_listview_txt_nomore));
        }
    }

    public final void setupAlphaWithSlide(View headView) {
        if (null == ptrLayout || null == ptrLayout.getHeader()) {
            alphaSlideView = headView;
        } else {
            ptrLayout.setupAlphaWithSlide(headView);
        }
    }

    /**
     * Ends any refresh and marks the footer as having no more, with the network message.
     */
    public final void showNetworkError() {
        if (ptrLayout != null) {
            ptrLayout.refreshComplete();
        }
        showLoadMoreState(false, mContext.getString(R.string.announcement_network_txt));
    }

    /**
     * Shows the error toast and ends the refresh in every case. With items it clears the footer
     * state and returns true, and with 0 items it returns false and leaves the footer unchanged.
     */
    public final boolean finishLoadWithCheck(int error) {
        ErrorMessages.tryShowErrorToast(error);
        if (ptrLayout != null) {
            ptrLayout.refreshComplete();
        }
        boolean result = false;
        if (getItemCount2() > 0) {
            result = true;
            clearLoadMoreState();
        }
        return result;
    }

    /**
     * A BaseListAdapter counts its item list (0 when that list is null) and an expandable adapter
     * counts groups. A null or unrecognised dataSource gives 0.
     */
    public final int getItemCount2() {
        int count = 0;
        if (dataSource instanceof Adapter) {
            Adapter adapter = (Adapter) dataSource;
            count = adapter.getCount();
        } else if (dataSource instanceof RecyclerView.Adapter) {
            RecyclerView.Adapter adapter2 = (RecyclerView.Adapter) dataSource;
            if (adapter2 instanceof BaseListAdapter) {
                List list = ((BaseListAdapter) adapter2).getItems();
                if (list != null) {
                    count = list.size();
                }
            } else {
                count = adapter2.getItemCount();
            }
        } else if (dataSource instanceof ExpandableListAdapter) {
            ExpandableListAdapter adapter = (ExpandableListAdapter) dataSource;
            count = adapter.getGroupCount();
        }
        return count;
    }

    public final void finishLoadMore(boolean hasMore) {
        if (ptrLayout != null) {
            ptrLayout.refreshComplete();
        }
        if (getLoadMoreContainer() != null) {
            // When more pages remain the message is null, and the last page passes the no-more
            // text.
            showLoadMoreState(hasMore, hasMore ? null : mContext.getString(R.string.custom_listview_txt_nomore));
        }
    }

    /**
     * The first loadMoreFinish argument is true exactly when getItemCount2 is 0. Nothing happens
     * before a container exists.
     */
    public final void showLoadMoreState(boolean hasMore, String message) {
        final LoadMoreListContainer loadMoreContainer2 = getLoadMoreContainer();
        if (loadMoreContainer2 != null) {
            loadMoreContainer2.loadMoreFinish(getItemCount2() == 0, hasMore, message);
        }
    }

    /**
     * Fetched from the layout and cached. It stays null while the layout has no container, and
     * once set it is never fetched again.
     */
    public final LoadMoreListContainer getLoadMoreContainer() {
        if (loadMoreContainer == null && ptrLayout != null) {
            loadMoreContainer = ptrLayout.getLoadMoreContainer();
        }
        return loadMoreContainer;
    }

    /**
     * Without a container the flag is saved for setup, which applies only a true value.
     */
    public final void setLoadMoreEnabled(boolean enabled) {
        LoadMoreListContainer loadMoreContainer2 = getLoadMoreContainer();
        if (loadMoreContainer2 != null) {
            loadMoreContainer2.setAutoLoadMore(enabled);
        } else {
            loadMoreEnabled = enabled;
        }
    }

    public final void resetLoadMore(boolean enabled) {
        LoadMoreListContainer loadMoreContainer2 = getLoadMoreContainer();
        if (loadMoreContainer2 != null) {
            loadMoreContainer2.reset();
        }
    }

    public final void performLoadMore() {
        LoadMoreListContainer loadMoreContainer2 = getLoadMoreContainer();
        if (loadMoreContainer2 != null) {
            loadMoreContainer2.performLoadMore();
        }
    }

    public final void clearLoadMoreState() {
        LoadMoreListContainer loadMoreContainer2 = getLoadMoreContainer();
        if (loadMoreContainer2 != null) {
            loadMoreContainer2.loadMoreError(-1, null);
        }
    }

    /**
     * 加载失败时调用
     */
    public final void onLoadFailed(int error) {
        // Unlike finishLoadWithCheck, this clears the footer state whatever the item count.
        ErrorMessages.tryShowErrorToast(error);
        if (ptrLayout != null) {
            ptrLayout.refreshComplete();
        }
        clearLoadMoreState();
    }

    /**
     * 设置松手时显示文本
     */
    public final void setReleaseTitleTxt(String releaseTitle) {
        final PtrColorfulHeader header = getHeaderView();
        if (null != header) {
            header.setReleaseTitleTxt(releaseTitle);
        }
    }

    /**
     * Returns null when there is no layout or its header is not a PtrColorfulHeader, so the header
     * setters then do nothing.
     */
    private PtrColorfulHeader getHeaderView() {

        if (null != ptrLayout) {
            final in.srain.cube.views.ptr.PtrUIHandler headerView = ptrLayout.getHeader();
            if (headerView instanceof PtrColorfulHeader) {
                return (PtrColorfulHeader) headerView;
            }
        }
        return null;
    }

    public final void setHeaderTitleWhite(int color) {
        final PtrColorfulHeader header = getHeaderView();
        if (null != header) {
            header.setTitleTextColor(0xffffffff);
        }
    }

    /** Takes the layout's load-more container now, so that callers can use loadMoreContainer right after setup. */
    public final void prepareLoadMore() {
        getLoadMoreContainer();
    }
}
