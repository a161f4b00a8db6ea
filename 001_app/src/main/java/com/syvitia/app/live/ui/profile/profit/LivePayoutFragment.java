/*
 * Shows withdrawal history in a pull-to-refresh list backed by WithdrawalPresenter. The view is
 * built once and cached, and load-more is enabled up front. An automatic refresh starts the first
 * request. Results go to onWithdrawalInfoLoaded or onMoreWithdrawalInfoLoaded, which fill the
 * adapter, store hasMore for the load-more listener and pass its inverse to the pull helper. The
 * refresh handler reads the item count and isRefresh to decide whether a pull may start.
 */
package com.syvitia.app.live.ui.profile.profit;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.app.framework.lm.ui.BaseFragment;
import com.syvitia.app.framework.lm.ui.widget.pullrefresh.PtrListManager;
import com.syvitia.app.live.login.LiveErrorHelper;
import com.syvitia.app.live.ui.profile.adpater.LivePayoutAdapter;
import com.syvitia.app.live.ui.profile.profit.contract.WithdrawalContract;
import com.syvitia.app.live.ui.profile.profit.presenter.WithdrawalPresenter;
import com.syvitia.livecore.model.FundAccountModel;
import com.syvitia.livecore.model.WithDrawalInfoModel;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.List;

public class LivePayoutFragment extends BaseFragment implements WithdrawalContract.WithdrawalView {

    private View view;

    private RecyclerView recyclerView;
    PtrClassicFrameLayout pullLayout;
    private RelativeLayout emptyView;
    private com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF wrapperAdapter;

    private TextView emptyText;

    /**
     * Handed to the adapter once when the list is created, so its value at that moment is the one
     * the adapter receives.
     */
    FundAccountModel fundAccount;
    /**
     * Package-visible so the refresh and load-more handlers can read its item count.
     */
    LivePayoutAdapter payoutAdapter;
    private PtrListManager pullRefreshHelper;
    boolean hasMore;
    /**
     * Read by the refresh handler to allow a pull even when the list has items; the handler resets
     * it to false as each refresh begins.
     */
    boolean isRefresh;

    @Override
    protected final ActivityPresenter createPresenter() {
        return new WithdrawalPresenter(this);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only the first call inflates and wires views; later calls return the cached root
        // unchanged.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_payout, container, false);

            pullLayout = (PtrClassicFrameLayout) view.findViewById(R.id.pull_fl);
            recyclerView = (RecyclerView) view.findViewById(R.id.contentView);
            emptyView = (RelativeLayout) view.findViewById(R.id.empty_balance_history);
            emptyText = (TextView) view.findViewById(R.id.empty_text);


            recyclerView.setLayoutManager(new LinearLayoutManager(getSafeActivity()));
            payoutAdapter = new LivePayoutAdapter(getSafeActivity());
            payoutAdapter.setFundAccount(fundAccount);
            wrapperAdapter = new com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF(payoutAdapter);
            recyclerView.setAdapter(wrapperAdapter);

            pullRefreshHelper = new PtrListManager(pullLayout);
            // Both handlers receive this fragment and read payoutAdapter, hasMore and isRefresh
            // from it directly.
            pullRefreshHelper.setupWithData(new LivePayoutRefreshHandler(this), new LivePayoutLoadMoreListener(this), payoutAdapter);
            pullRefreshHelper.setupAlphaWithSlide(emptyView);
            // Load-more is switched on before the first load, so scrolling to the end can page
            // before any result has set hasMore.
            pullRefreshHelper.setLoadMoreEnabled(true);
            pullLayout.autoRefresh();
        }
        return view;
    }

    @Override
    public final void onError(int errorCode, String errorMsg) {
        LiveErrorHelper.showErrorToast(errorCode, errorMsg);
        // Clearing keeps the item count at zero, which lets the refresh handler accept another
        // pull after an error.
        payoutAdapter.clear();
        pullLayout.refreshComplete();
        recyclerView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
        emptyText.setText(R.string.common_txt_serviceerror);
    }

    @Override
    public final void onWithdrawalInfoLoaded(List<WithDrawalInfoModel> withDrawalInfos, boolean hasMore) {
        pullLayout.refreshComplete();
        payoutAdapter.setItems(withDrawalInfos);
        this.hasMore = hasMore;
        // A true hasMore finishes load-more with false, and a false hasMore with true.
        setLoadingEnabled(!hasMore);

        // With no records, the empty view and the no-transaction text are shown while the list
        // stays visible.
        if (withDrawalInfos.size() == 0) {
            pullLayout.refreshComplete();
            recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.VISIBLE);
            emptyText.setText(R.string.live_earnings_txt_notransaction);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onMoreWithdrawalInfoLoaded(List<WithDrawalInfoModel> withDrawalInfos, boolean hasMore) {
        payoutAdapter.appendItems(withDrawalInfos);
        this.hasMore = hasMore;
        // The stored flag decides whether the load-more listener requests another page.
        setLoadingEnabled(!hasMore);
    }

    /**
     * Guarded because pullRefreshHelper exists only after onCreateView has built the view.
     */
    final void setLoadingEnabled(boolean enabled) {
        if (pullRefreshHelper != null) {
            pullRefreshHelper.finishLoadMore(enabled);
        }
    }
}
