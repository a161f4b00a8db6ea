/*
 * Lists the user's balance history from ConsumePresenter in a pull-to-refresh list with paged
 * loading. onCreateView builds the view once and starts a refresh, which calls loadConsumes. The
 * presenter answers with showConsumes for a fresh page, appendConsumes for further pages, or
 * showError. Each of these updates the adapter, the hasMore flag and the empty view. Further pages
 * are requested with the current row count as the offset.
 */
package com.syvitia.app.live.ui.profile.balance;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.app.framework.lm.ui.BaseFragment;
import com.syvitia.app.framework.lm.ui.widget.pullrefresh.PtrListManager;
import com.syvitia.app.live.login.LiveErrorHelper;
import com.syvitia.app.live.ui.profile.adpater.BalanceHistoryAdapter;
import com.syvitia.app.live.ui.profile.balance.contract.ConsumeContract;
import com.syvitia.app.live.ui.profile.balance.presenter.ConsumePresenter;
import com.syvitia.livecore.model.ConsumeModel;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

public class LiveBalanceHistoryFragment extends BaseFragment implements ConsumeContract.View2 {
    BalanceHistoryAdapter adapter;
    /**
     * Last flag received from the presenter; the load-more handler requests another page only
     * while it is false.
     */
    boolean hasMore;

    private View view;
    private RecyclerView recyclerView;

    private PtrListManager pullRefreshHelper;
    private RecyclerAdapterWithHF wrapperAdapter;

    private PtrClassicFrameLayout pullRefreshLayout;
    private RelativeLayout emptyView;
    private TextView emptyText;

    @Override
    protected final ActivityPresenter createPresenter() {
        return new ConsumePresenter(this);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is cached. A recreated view therefore reuses the same widgets and
        // adapter, and the automatic first refresh runs once per fragment instance.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_balance_history, container, false);

            pullRefreshLayout = (PtrClassicFrameLayout) view.findViewById(R.id.pull_fl);
            recyclerView = (RecyclerView) view.findViewById(R.id.contentView);
            emptyView = (RelativeLayout) view.findViewById(R.id.empty_balance_history);
            emptyText = (TextView) view.findViewById(R.id.empty_text);


            recyclerView.setLayoutManager(new LinearLayoutManager(getSafeActivity()));
            adapter = new BalanceHistoryAdapter(getSafeActivity());
            wrapperAdapter = new RecyclerAdapterWithHF(adapter);
            recyclerView.setAdapter(wrapperAdapter);

            pullRefreshHelper = new PtrListManager(pullRefreshLayout);
            pullRefreshHelper.setupWithData(new PtrDefaultHandler() {
                @Override
                public void onRefreshBegin(PtrFrameLayout frame) {
                    ((ConsumeContract) getPresenter()).loadConsumes();
                }

                @Override
                 public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                    // The pull gesture is allowed only while the list is empty, for example after
                    // showError has cleared it.
                    return adapter.getItems().size() == 0;
                }
            }, new LoadMoreHandler() {
                @Override
                public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                    // With 20 rows loaded, the next request passes 20 as the offset. When hasMore
                    // is true, the handler calls setLoadMoreEnabled(false) instead.
                    if (!hasMore) {
                        ((ConsumeContract) getPresenter()).loadMoreConsumes(adapter.getItems().size());
                    } else {
                        setLoadMoreEnabled(false);
                    }
                }
            }, adapter);
            pullRefreshHelper.setupAlphaWithSlide(emptyView);
            // Starts loading the first page as soon as the view is built.
            pullRefreshLayout.autoRefresh();

        }
        return view;
    }

    @Override
    public final void showError(int errorCode, String errorMessage) {
        LiveErrorHelper.showErrorToast(errorCode, errorMessage);
        // Emptying the adapter makes checkCanDoRefresh allow a pull again, so the user can retry.
        adapter.clear();
        pullRefreshLayout.refreshComplete();
        recyclerView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
        emptyText.setText(R.string.common_txt_serviceerror);
    }

    @Override
    public final void showConsumes(List<ConsumeModel> consumes, boolean hasMore) {
        pullRefreshLayout.refreshComplete();
        // Replaces all rows, unlike appendConsumes, which adds to them.
        adapter.setItems(consumes);
        this.hasMore = hasMore;
        // Passes the negation of hasMore, as appendConsumes also does.
        setLoadMoreEnabled(!hasMore);
        // An empty first page shows the empty view with the no-expense text in place of the list.
        if (consumes.size() == 0) {
            pullRefreshLayout.refreshComplete();
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            emptyText.setText(R.string.live_accountbalance_txt_noexpense);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public final void appendConsumes(List<ConsumeModel> consumes, boolean hasMore) {
        adapter.appendItems(consumes);
        this.hasMore = hasMore;
        setLoadMoreEnabled(!hasMore);
    }

    final void setLoadMoreEnabled(boolean enabled) {
        // The helper is null until onCreateView has run, so earlier calls do nothing.
        if (pullRefreshHelper != null) {
            pullRefreshHelper.finishLoadMore(enabled);
        }
    }
}
