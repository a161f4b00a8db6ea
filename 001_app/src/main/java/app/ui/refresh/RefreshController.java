/*
 * Wraps one pull-to-refresh frame and its load-more footer so list screens can report refresh
 * results, errors and paging state. The attach methods first build the header and footer through
 * RefreshStyles, then install the refresh handler and the load-more handler. Afterwards the status
 * methods query the adapter held in data to tell the footer whether the list is empty. The footer
 * container is fetched lazily from the frame and cached, and settings made before it or the header
 * exist (auto-load, alpha view) wait in pending fields until attach applies them.
 */
package app.ui.refresh;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.ExpandableListAdapter;

import com.pelvobex.appres.view.pullrefresh.PtrColorfulHeader;

import app.resources4.StringIds;
import app.error.ErrorMessages;
import com.syvitia.app.framework.lm.ui.widget.recyclerview.BaseListAdapter;

import in.srain.cube.views.loadmore.LoadMoreHandler;
import in.srain.cube.views.loadmore.LoadMoreListContainer;
import in.srain.cube.views.ptr.PtrHeaderHandler;
import in.srain.cube.views.ptr.PtrDefaultHandler;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.List;

public class RefreshController {

    /**
     * Auto-load setting recorded while no footer container exists; bindLoadMoreHandler applies it
     * only when it is true.
     */
    public boolean pendingAutoLoad;
    /**
     * View to fade with the header's slide, held because the header did not exist yet;
     * applyPtrHandler wires it later.
     */
    public View pendingAlphaView;
    public PtrClassicFrameLayout refreshLayout;
    public final Context mContext;
    public LoadMoreListContainer loadMoreContainer;
    /**
     * Adapter whose size decides whether the list counts as empty; see getItemCount2.
     */
    public Object data;

    public RefreshController(PtrClassicFrameLayout ptrFrameLayout) {
        refreshLayout = ptrFrameLayout;
        mContext = ptrFrameLayout.getContext();
    }

    public <T> void setData(T adapter) {
        this.data = adapter;
    }

    /**
     * Counts items by adapter kind: a BaseListAdapter uses its item list (a null list gives 0),
     * other RecyclerView adapters use their item count, and expandable adapters use their group
     * count. Null or any other type gives 0, so the footer then reports an empty list.
     */
    public final int getItemCount2() {
        int itemCount = 0;
        if (data instanceof Adapter) {
            itemCount = ((Adapter) data).getCount();
        } else if (data instanceof RecyclerView.Adapter) {
            if (data instanceof BaseListAdapter) {
                List mList = ((BaseListAdapter) data).getItems();
                itemCount = mList != null ? mList.size() : 0;
            } else
                itemCount = ((RecyclerView.Adapter) data)
                        .getItemCount();
        } else if (data instanceof ExpandableListAdapter) {
            itemCount = ((ExpandableListAdapter) data).getGroupCount();
        }
        return itemCount;
    }

    /**
     * Returns null when there is no frame or its header is not a PtrColorfulHeader.
     */
    public final PtrColorfulHeader getHeaderView() {
        if (refreshLayout != null) {
            PtrHeaderHandler logo = refreshLayout.getHeader();
            if (logo instanceof PtrColorfulHeader)
                return (PtrColorfulHeader) logo;
        }
        return null;
    }

    public void refreshWithNetworkError() {
        if (refreshLayout != null)
            refreshLayout.refreshComplete();
        // Completes the refresh, then shows the network-error text in the footer with show set to
        // false.
        showLoadMoreStatus(false, mContext.getString(StringIds
                .announcement_network_txt));
    }

    public void setLoadMoreAutoLoad(boolean autoLoad) {
        LoadMoreListContainer container = getLoadMoreContainer();
        if (container != null)
            container.setAutoLoadMore(autoLoad);
        else
            pendingAutoLoad = autoLoad;
    }

    public void setHasMore(boolean hasMore) {
        LoadMoreListContainer container = getLoadMoreContainer();
        // The first argument is the adapter-empty flag; with zero items and hasMore true the
        // footer receives (true, true).
        if (container != null)
            container.loadMoreFinish(getItemCount2() == 0, hasMore);
    }

    public void showNoMore(boolean show) {
        showEmptyState(show, mContext.getString(StringIds.custom_listview_txt_nomore));
    }

    public void hideLoadMore() {
        LoadMoreListContainer container = getLoadMoreContainer();
        // Signals the footer through loadMoreError with code -1 and a null message.
        if (container != null)
            container.loadMoreError(-1, null);
    }

    /**
     * Shows the toast first, then completes the header refresh and resets the footer, so both
     * refresh and load-more failures end in a settled state.
     */
    public void onRequestError(int errorCode) {
        ErrorMessages.tryShowErrorToast(errorCode);
        if (refreshLayout != null)
            refreshLayout.refreshComplete();
        hideLoadMore();
    }

    public void attachHandler(PtrDefaultHandler handler) {
        // Header only: the null listener means no footer is created; default text and skinned
        // styling are used.
        attachInternal(handler, null, 0, true);
    }

    public final void applyPtrHandler(PtrDefaultHandler handler) {
        // Requires refreshLayout to be non-null. The minimum loading time is zeroed, and any alpha
        // view stored while the header was missing is applied now.
        refreshLayout.setLoadingMinTime(0);
        refreshLayout.setPtrHandler(handler);
        if (pendingAlphaView != null)
            refreshLayout.setupAlphaWithSlide(pendingAlphaView);
    }

    public void cancelRefresh() {
        if (refreshLayout != null)
            refreshLayout.refreshComplete();
    }

    public <SL> void addData(SL data) {
        // Reads the field directly rather than calling getLoadMoreContainer, so the listener is
        // set only if the container was fetched or bound earlier; arguments of other types are
        // ignored.
        if (this.loadMoreContainer != null && data instanceof AbsListView.OnScrollListener)
            this.loadMoreContainer.setOnScrollListener((AbsListView.OnScrollListener) data);
    }

    public void showLoadMoreStatus(boolean show, String message) {
        LoadMoreListContainer container = getLoadMoreContainer();
        // show and message go straight to the footer, together with whether the adapter is
        // currently empty.
        if (container != null)
            container.loadMoreFinish(getItemCount2() == 0, show, message);
    }

    public LoadMoreListContainer getLoadMoreContainer() {
        // Lazy lookup cached in loadMoreContainer; returns null while there is no frame.
        if (loadMoreContainer == null && refreshLayout != null)
            loadMoreContainer = refreshLayout.getLoadMoreContainer();
        return loadMoreContainer;
    }

    public void setHeaderTitleColor(int color) {
        PtrColorfulHeader headerView = getHeaderView();
        if (headerView != null)
            headerView.setTitleTextColor(color);
    }

    public void onLoadMoreComplete() {
        LoadMoreListContainer container = getLoadMoreContainer();
        if (container != null)
            container.loadMoreFinish(getItemCount2() == 0, container.hasMore());
    }

    /**
     * When show is true the message is dropped and null is passed; when show is false the given
     * text is shown, so showNoMore(false) displays the no-more string.
     */
    public void showEmptyState(boolean show, String message) {
        if (refreshLayout != null)
            refreshLayout.refreshComplete();
        if (getLoadMoreContainer() != null)
            this.showLoadMoreStatus(show, show ? null : message);
    }

    public void setupAlphaWithSlide(View view) {
        // Alpha can only be wired once a header exists; otherwise the view is kept and
        // applyPtrHandler wires it.
        if (refreshLayout != null && refreshLayout.getHeader() != null)
            refreshLayout.setupAlphaWithSlide(view);
        else//Header not created yet
            pendingAlphaView = view;
    }

    public boolean finishLoadMore(int errCode, boolean noMore) {
        // Returns true when the adapter has items, after the footer is updated; showNoMore also
        // completes any header refresh.
        ErrorMessages.tryShowErrorToast(errCode);
        this.showNoMore(noMore);
        if (getItemCount2() > 0) {
            hideLoadMore();
            return true;
        }
        return false;
    }

    /**
     * Like finishLoadMore but without the no-more update: shows the toast, completes the refresh,
     * and returns whether the adapter has items, resetting the footer only if it does.
     */
    public boolean hasDataAfterRefresh(int errorCode) {
        ErrorMessages.tryShowErrorToast(errorCode);
        if (refreshLayout != null)
            refreshLayout.refreshComplete();
        if (getItemCount2() > 0) {
            hideLoadMore();
            return true;
        } else
            return false;
    }

    public <SL> void attachWithData(PtrDefaultHandler
                                            handler, LoadMoreHandler loadListener, SL data) {
        // data must be set before attaching, because bindLoadMoreHandler already reads the item
        // count to initialise the footer.
        this.data = data;
        attachInternal(handler, loadListener, 0, true);
    }

    /**
     * startIndex becomes the click-to-load text resource id in
     * RefreshStyles.setupLoadMoreContainer; 0 selects the default text.
     */
    public <SL> void attachWithDataAndIndex(PtrDefaultHandler handler, LoadMoreHandler
            loadListener, SL data, int startIndex) {
        this.data = data;
        attachInternal(handler, loadListener, startIndex, true);
    }

    public final void bindLoadMoreHandler(LoadMoreHandler loadListener) {
        // A null listener leaves the footer untouched. Otherwise the listener is bound to the
        // container, any pending auto-load is turned on, and the footer starts with show true and
        // the no-more text.
        if (loadListener != null) {
            loadMoreContainer = getLoadMoreContainer();
            loadMoreContainer.setLoadMoreHandler(loadListener);
            if (pendingAutoLoad)
                loadMoreContainer.setAutoLoadMore(true);
            showLoadMoreStatus(true, mContext.getString(StringIds
                    .custom_listview_txt_nomore));
        }
    }

    public final void attachInternal(
            PtrDefaultHandler handler,
            LoadMoreHandler loadListener,
            int startIndex,
            boolean isSkin
    ) {
        // Header and footer are built first so that applyPtrHandler and bindLoadMoreHandler find
        // them; a footer is created only when a load-more listener is given.
        RefreshStyles
                .setupLoadMoreContainer(refreshLayout, 0, loadListener != null,
                        startIndex, isSkin);
        attachHandlers(handler, loadListener);
    }

    /**
     * Installs the refresh handler, applying any pending alpha view, then binds the load-more
     * handler if one is given.
     */
    public void attachHandlers(
            PtrDefaultHandler handler,
            LoadMoreHandler loadListener
    ) {
        applyPtrHandler(handler);
        bindLoadMoreHandler(loadListener);
    }
}
