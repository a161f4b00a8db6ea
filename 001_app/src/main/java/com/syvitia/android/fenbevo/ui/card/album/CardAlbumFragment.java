/*
 * Shows a paged, pull-to-refresh list of card albums and lets the user collect one. onViewCreated
 * wires a RecyclerView, the album adapter and a PtrListManager to AlbumRefreshHandler and
 * AlbumLoadMoreListener, then triggers an automatic refresh. Those handlers call loadAlbums on the
 * presenter, which answers through the AlbumCallback methods here. Collect clicks also go to the
 * presenter, and its success or error callback closes the waiting dialog opened before the
 * request. A successful collect, an OK activity result or reloadAlbums each reload from the first
 * page.
 */
package com.syvitia.android.fenbevo.ui.card.album;

import app.analytics2.IGGAgent;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;
import com.syvitia.android.fenbevo.ui.card.adapter.CardAlbumAdapter;
import com.syvitia.android.fenbevo.ui.card.presenter2.CardAlbumView;
import com.syvitia.android.fenbevo.ui.card.presenter.CardAlbumPresenter;
import com.syvitia.android.fenbevo.ui.card.view.CardAwardDialog;
import com.syvitia.android.im.core.model.CardAlbumInfo;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.errormessage.ErrorMessages;
import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.app.framework.lm.ui.BaseFragment;
import com.syvitia.app.framework.lm.ui.widget.pullrefresh.PtrListManager;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.im.core.CoreModuleHolder;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;

public class CardAlbumFragment extends BaseFragment implements CardAlbumAdapter.AlbumClickListener,CardAlbumView.AlbumCallback{
    private PtrClassicFrameLayout ptrLayout;
    private RecyclerView recyclerView;
    /**
     * Null until onViewCreated runs, which is why setRefreshing checks it.
     */
    private PtrListManager pullRefresh;
    private CardAlbumAdapter adapter;
    private View noDataView;
    /**
     * Built on the first successful collect and reused for later ones.
     */
    private CardAwardDialog albumDialog;

    @Override
    protected final ActivityPresenter createPresenter() {
        return new CardAlbumPresenter(this);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_card_album, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ptrLayout = (PtrClassicFrameLayout) view.findViewById(R.id.pull_fl);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        noDataView = view.findViewById(R.id.view_nodata);

        recyclerView.setVerticalFadingEdgeEnabled(false);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManger = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManger);

        adapter = new CardAlbumAdapter(getContext());
        // Routes the adapter's item and collect clicks to onItemClick and onCollectClick below.
        adapter.clickListener = this;

        RecyclerAdapterWithHF wrapper = new RecyclerAdapterWithHF(adapter);
        recyclerView.setAdapter(wrapper);

        AlbumLoadMoreListener loadMoreListener = new AlbumLoadMoreListener(this);

        pullRefresh = new PtrListManager(ptrLayout);
        pullRefresh.setupWithData(new AlbumRefreshHandler(this), loadMoreListener,adapter);
        pullRefresh.setupAlphaWithSlide(noDataView);
        pullRefresh.setLoadMoreEnabled(true);
        // Called last, only after the refresh and load-more handlers are registered through
        // setupWithData.
        ptrLayout.autoRefresh();
    }

    @Override
    public final void onLoadError(int code) {
        setRefreshing(false);
        ErrorMessages.tryShowErrorToast(code);
        // Rows already on screen stay after a failed load; the no-data view appears only when the
        // list is still empty.
        if (adapter.getItemCount() == 0){
            noDataView.setVisibility(View.VISIBLE);
        }
    }

    private void setRefreshing(boolean isRefresh) {
        if (pullRefresh != null) {
            // The flag goes straight to finishLoadMore: onAlbumsLoaded passes whether more pages
            // exist, and the error path passes false.
            pullRefresh.finishLoadMore(isRefresh);
        }
    }
    @Override
    public final void onAlbumsLoaded(ArrayList<CardAlbumInfo> albumLst, boolean isRefresh, boolean bMore, long iAlbumCount, long iAllAlbumCount) {
        // Any successful reply hides the no-data view, even one with an empty page.
        noDataView.setVisibility(View.GONE);
        // The counts are copied onto the adapter for every page, refresh or not.
        adapter.iAlbumCount = iAlbumCount;
        adapter.iAllAlbumCount = iAllAlbumCount;

        // A refresh replaces the whole list; a follow-up page is appended to it.
        if (isRefresh) {
            adapter.setItems(albumLst);
        } else {
            adapter.addItems(albumLst);
        }

        setRefreshing(bMore);
    }

    @Override
    public final void onItemClick(CardAlbumInfo albumInfo) {
        CardAlbumDetailsActivity.start(this, albumInfo);
    }

    @Override
    public final void onCollectClick(CardAlbumInfo albumInfo) {
        // An album with iFlag 1 opens its details instead of sending a collect request.
        if (albumInfo.iFlag == 1) {
            CardAlbumDetailsActivity.start(this, albumInfo);
        } else {
            // Closed again in onCollectError or onAlbumCollected, whichever the presenter calls.
            showWaitingDialog(true);

            CardAlbumView presenter = (CardAlbumView) getPresenter();
            presenter.collectAlbum(albumInfo.iCardAlbumId);
        }
    }

    @Override
    public final void onCollectError(int code) {
        showWaitingDialog(false);

        // Three codes have their own messages; any other code falls back to the shared error
        // toast.
        switch (code) {
            case -425:
                ToastUtil.showToast(R.string.mycard_err_combine);
                break;
            case -427:
                ToastUtil.showToast(R.string.mycard_err_album);
                break;
            case -428:
                ToastUtil.showToast(R.string.mycard_err_album2);
                break;
            default:
                ErrorMessages.tryShowErrorToast(code);
                break;
        }
    }

    /**
     * After a collect, the list reloads from the first page and the award dialog shows the
     * collected album. The card module's myCardNeedsRefresh flag is also set, so the my-card tab reloads when shown.
     */
    @Override
    public final void onAlbumCollected(CardAlbumInfo albumInfo) {
        IGGAgent.getInstance().onEvent("04020803");
        CardAlbumView presenter = (CardAlbumView) getPresenter();
        presenter.loadAlbums(true);

        showWaitingDialog(false);
        // Built once and kept; each collect only replaces its content before showing it.
        if (albumDialog == null) {
            albumDialog = new CardAwardDialog(getContext());
        }
        albumDialog.setAwardInfo(albumInfo);
        albumDialog.show();

        CoreModuleHolder.getInstance().getCardModule().myCardNeedsRefresh = true;
    }

    /**
     * Public entry point for a first-page reload, the same request a pull-down refresh makes.
     */
    public final void reloadAlbums() {
        CardAlbumView presenter = (CardAlbumView) getPresenter();
        presenter.loadAlbums(true);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK reloads; a canceled or other result leaves the list as it is.
        if (resultCode == Activity.RESULT_OK) {
            CardAlbumView presenter = (CardAlbumView) getPresenter();
            presenter.loadAlbums(true);
        }
    }
}
