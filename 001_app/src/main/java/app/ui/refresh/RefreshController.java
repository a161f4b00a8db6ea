package app.ui.refresh;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Adapter;
import android.widget.ExpandableListAdapter;

import com.pelvobex.appres.view.pullrefresh.PtrColorfulHeader;

import lib.base.BaseStringIds;
import app.error.ErrorMessages;
import com.syvitia.app.framework.lm.ui.widget.recyclerview.BaseListAdapter;

import e.a.a.a.a.a_2;
import e.a.a.a.a.d_2;
import e.a.a.a.b.e_2;
import in.srain.cube.views.ptr.PtrDefaultHandler;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.List;

/**
 * Wraps one PtrClassicFrameLayout. Most methods quietly do nothing when the layout or the
 * load-more container is null.
 */
public class RefreshController {

    /**
     * Set when auto-load is requested before a container exists. bindLoadMoreHandler applies it
     * later.
     */
    public boolean pendingAutoLoad;
    /**
     * Kept until a header exists. applyPtrHandler applies it but does not clear it.
     */
    public View pendingAlphaView;
    public PtrClassicFrameLayout refreshLayout;
    public final Context mContext;
    public a_2 loadMoreContainer;
    public Object data;

    public RefreshController(PtrClassicFrameLayout ptrFrameLayout) {
        refreshLayout = ptrFrameLayout;
        mContext = ptrFrameLayout.getContext();
    }

    public <T> void setData(T adapter) {
        this.data = adapter;
    }

    /**
     * Counts plain Adapter items first, then BaseListAdapter list size (0 for a null list), then
     * other RecyclerView adapters, then expandable groups. Null data or any other type gives 0.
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

    public final PtrColorfulHeader getHeaderView() {
        if (refreshLayout != null) {
            e_2 logo = refreshLayout.getHeader();
            if (logo instanceof PtrColorfulHeader)
                return (PtrColorfulHeader) logo;
        }
        return null;
    }

    public void refreshWithNetworkError() {
        if (refreshLayout != null)
            refreshLayout.cN();
        showLoadMoreStatus(false, mContext.getString(BaseStringIds
                .announcement_network_txt));
    }

    public void setLoadMoreAutoLoad(boolean autoLoad) {
        a_2 container = getLoadMoreContainer();
        if (container != null)
            container.ca(autoLoad);
        else
            pendingAutoLoad = autoLoad;
    }

    public void setHasMore(boolean hasMore) {
        a_2 container = getLoadMoreContainer();
        if (container != null)
            container.za(!hasMore);
    }

    public void showNoMore(boolean show) {
        showEmptyState(show, mContext.getString(BaseStringIds.custom_listview_txt_nomore));
    }

    public void hideLoadMore() {
        a_2 container = getLoadMoreContainer();
        if (container != null)
            container.B(-1, null);
    }

    public void onRequestError(int errorCode) {
        ErrorMessages.tryShowErrorToast(errorCode);
        if (refreshLayout != null)
            refreshLayout.cN();
        hideLoadMore();
    }

    public void attachHandler(PtrDefaultHandler handler) {
        attachInternal(handler, null, 0, true);
    }

    /**
     * Expects refreshLayout to be non-null, unlike the other methods.
     */
    public final void applyPtrHandler(PtrDefaultHandler handler) {
        refreshLayout.setLoadingMinTime(0);
        refreshLayout.setPtrHandler(handler);
        if (pendingAlphaView != null)
            refreshLayout.setupAlphaWithSlide(pendingAlphaView);
    }

    public void cancelRefresh() {
        if (refreshLayout != null)
            refreshLayout.dfa();
    }

    public <SL> void addData(SL data) {
        // Uses only a container that is already cached. It never fetches one from the layout.
        if (this.loadMoreContainer != null)
            this.loadMoreContainer.e(data);
    }

    public void showLoadMoreStatus(boolean show, String str) {
        a_2 c = getLoadMoreContainer();
        if (c != null)
            c.a(getItemCount2() == 0, show, str);
    }

    /**
     * Cached after the first non-null result. While it stays null, each call asks the layout
     * again.
     */
    public a_2 getLoadMoreContainer() {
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
        a_2 container = getLoadMoreContainer();
        if (container != null)
            container.ok();
    }

    /**
     * The text is sent only when show is false, so showNoMore(true) passes null.
     */
    public void showEmptyState(boolean show, String str) {
        if (refreshLayout != null)
            refreshLayout.cN();
        if (getLoadMoreContainer() != null)
            this.showLoadMoreStatus(show, show ? null : str);
    }

    public void setupAlphaWithSlide(View view) {
        if (refreshLayout != null && refreshLayout.getHeader() != null)
            refreshLayout.setupAlphaWithSlide(view);
        else//Header not created yet
            pendingAlphaView = view;
    }

    /**
     * With items present, hides load-more and returns true. With an empty list, the status left by
     * showNoMore stays and it returns false.
     */
    public boolean finishLoadMore(int errCode, boolean noMore) {
        ErrorMessages.tryShowErrorToast(errCode);
        this.showNoMore(noMore);
        if (getItemCount2() > 0) {
            hideLoadMore();
            return true;
        }
        return false;
    }

    public boolean hasDataAfterRefresh(int errorCode) {
        ErrorMessages.tryShowErrorToast(errorCode);
        if (refreshLayout != null)
            refreshLayout.cN();
        if (getItemCount2() > 0) {
            hideLoadMore();
            return true;
        } else
            return false;
    }

    public <SL> void attachWithData(PtrDefaultHandler
                                            handler, d_2 loadListener, SL data) {
        this.data = data;
        attachInternal(handler, loadListener, 0, true);
    }

    public <SL> void attachWithDataAndIndex(PtrDefaultHandler handler, d_2
            loadListener, SL data, int startIndex) {
        this.data = data;
        attachInternal(handler, loadListener, startIndex, true);
    }

    /**
     * Expects the container to exist: attachInternal installs a load-more footer first whenever
     * loadListener is non-null. An auto-load flag stored earlier is applied here.
     */
    public final void bindLoadMoreHandler(d_2 loadListener) {
        if (loadListener != null) {
            loadMoreContainer = getLoadMoreContainer();
            loadMoreContainer.a(loadListener);
            if (pendingAutoLoad)
                loadMoreContainer.ca(true);
            showLoadMoreStatus(true, mContext.getString(BaseStringIds
                    .custom_listview_txt_nomore));
        }
    }

    /**
     * Styling must run before attachHandlers, because bindLoadMoreHandler reads the container that
     * setupLoadMoreContainer creates. startIndex is forwarded as the click-to-load string id, and
     * 0 means the default text.
     */
    public final void attachInternal(
            PtrDefaultHandler handler,
            d_2 loadListener,
            int startIndex,
            boolean isSkin
    ) {
        RefreshStyles
                .setupLoadMoreContainer(refreshLayout, 0, loadListener != null,
                        startIndex, isSkin);
        attachHandlers(handler, loadListener);
    }

    public void attachHandlers(
            PtrDefaultHandler handler,
            d_2 loadListener
    ) {
        applyPtrHandler(handler);
        bindLoadMoreHandler(loadListener);
    }
}
