/*
 * Lists the user's payment records from RechargePresenter in a pull-to-refresh list with paged
 * loading. It follows the same flow as the balance history list: an automatic refresh calls
 * loadRecharges, and showRecharges, appendRecharges or showError then update the adapter, hasMore
 * and the empty view. Unlike that list, this one can be refreshed while rows are shown. After a
 * successful purchase, the hosting activity sets isRefresh and calls autoRefresh on
 * pullRefreshLayout. The flag is cleared whenever setLoadMoreEnabled runs.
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
import com.syvitia.app.live.ui.profile.adpater.PaymentHistoryAdapter;
import com.syvitia.app.live.ui.profile.balance.contract.RechargeContract;
import com.syvitia.app.live.ui.profile.balance.presenter.RechargePresenter;
import com.syvitia.livecore.model.NewRechargeModel;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

/**
 * 充值购买记录界面
 */
public class LivePaymentHistoryFragment extends BaseFragment implements RechargeContract.View2 {
    PaymentHistoryAdapter adapter;
    /**
     * Last flag received from the presenter; the load-more handler requests another page only
     * while it is false.
     */
    boolean hasMore;

    private View view;
    private RecyclerView recyclerView;

    private PtrListManager pullRefreshHelper;
    private RecyclerAdapterWithHF wrapperAdapter;

    /**
     * Package-visible so that the hosting activity can call autoRefresh on it directly.
     */
    PtrClassicFrameLayout pullRefreshLayout;
    private RelativeLayout emptyView;
    private TextView emptyText;
    /**
     * Set by the activity before a forced refresh and cleared only in setLoadMoreEnabled, so
     * showError leaves it set.
     */
    boolean isRefresh;

    @Override
    protected final ActivityPresenter createPresenter() {
        return new RechargePresenter(this);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated and wired once per fragment instance; later calls return the cached
        // view.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_balance_history, container, false);

            pullRefreshLayout = (PtrClassicFrameLayout) view.findViewById(R.id.pull_fl);
            recyclerView = (RecyclerView) view.findViewById(R.id.contentView);
            emptyView = (RelativeLayout) view.findViewById(R.id.empty_balance_history);
            emptyText = (TextView) view.findViewById(R.id.empty_text);


            recyclerView.setLayoutManager(new LinearLayoutManager(getSafeActivity()));
            adapter = new PaymentHistoryAdapter(getSafeActivity());
            wrapperAdapter = new RecyclerAdapterWithHF(adapter);
            recyclerView.setAdapter(wrapperAdapter);

            pullRefreshHelper = new PtrListManager(pullRefreshLayout);
            pullRefreshHelper.setupWithData(new PtrDefaultHandler() {
                @Override
                public void onRefreshBegin(PtrFrameLayout frame) {
                    ((RechargeContract) getPresenter()).loadRecharges();
                }

                @Override
                public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                    // Allows the pull when the list is empty or when a forced refresh from the
                    // activity is pending.
                    return adapter.getItems().size() == 0 || isRefresh;
                }
            }, new LoadMoreHandler() {
                @Override
                public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                    // With 15 rows loaded, the next request passes 15 as the offset. When hasMore
                    // is true, the handler calls setLoadMoreEnabled(false) instead.
                    if (!hasMore) {
                        ((RechargeContract) getPresenter()).loadMoreRecharges(adapter.getItems().size());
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
        // Emptying the adapter lets checkCanDoRefresh allow a pull again after the failure.
        adapter.clear();
        pullRefreshLayout.refreshComplete();
        recyclerView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
        emptyText.setText(R.string.common_txt_serviceerror);
    }

    @Override
    public final void showRecharges(List<NewRechargeModel> recharges, boolean hasMore) {
        pullRefreshLayout.refreshComplete();
        // Replaces all rows; appendRecharges adds to them instead.
        adapter.setItems(recharges);
        this.hasMore = hasMore;
        setLoadMoreEnabled(!hasMore);
        // An empty first page shows the empty view with the prompt to get more gold in place of
        // the list.
        if (recharges.size() == 0) {
            pullRefreshLayout.refreshComplete();
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            emptyText.setText(R.string.live_accountbalance_txt_getmoregold);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public final void appendRecharges(List<NewRechargeModel> recharges, boolean hasMore) {
        adapter.appendItems(recharges);
        this.hasMore = hasMore;
        setLoadMoreEnabled(!hasMore);
    }

    final void setLoadMoreEnabled(boolean enabled) {
        // Runs after every page result and on the load-more handler's hasMore branch, which closes
        // the forced-refresh window.
        isRefresh = false;
        if (pullRefreshHelper != null) {
            pullRefreshHelper.finishLoadMore(enabled);
        }
    }
}
