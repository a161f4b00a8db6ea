/*
 * Shows the gift-income history in a pull-to-refresh list backed by GiftIncomePresenter.
 * onCreateView builds the view once and reuses it. It wires a refresh handler and a load-more
 * listener that read this fragment's package-visible fields, then starts an automatic refresh.
 * Presenter results arrive in onGiftIncomeLoaded or onMoreGiftIncomeLoaded, which fill the
 * adapter, store hasMore and pass its inverse to the pull helper. Errors clear the list and show a
 * service-error message.
 */
package com.syvitia.app.live.ui.profile.profit;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.app.framework.lm.ui.BaseFragment;
import com.syvitia.app.framework.lm.ui.widget.pullrefresh.PtrListManager;
import com.syvitia.app.live.login.LiveErrorHelper;
import com.syvitia.app.live.ui.profile.adpater.GiftIncomeAdapter;
import com.syvitia.app.live.ui.profile.profit.contract.GiftIncomeContract;
import com.syvitia.app.live.ui.profile.profit.presenter.GiftIncomePresenter;
import com.syvitia.livecore.model.FundAccountModel;
import com.syvitia.livecore.model.GiftIncome;
import com.syvitia.livecore.util.LiveStringUtils;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.List;

public class LiveCreditFragment extends BaseFragment implements GiftIncomeContract.GiftIncomeView {

	/**
	 * Inflated root kept across calls, so a later onCreateView returns the same view without
	 * rebuilding the list.
	 */
	private View view;

    LinearLayout earningsLayout;

    private RelativeLayout emptyView;
    private RecyclerView recyclerView;
    private PtrClassicFrameLayout pullLayout;
    private com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF wrapperAdapter;

	private TextView paymentNumText;
	private TextView emptyText;

    /**
     * Package-visible so the refresh and load-more handlers can read its item count as the next
     * offset or the refresh gate.
     */
    GiftIncomeAdapter creditAdapter;

	private PtrListManager pullRefreshHelper;

	FundAccountModel fundAccount;
    /**
     * Stored from each presenter result; while it is true, the load-more listener stops requesting
     * pages.
     */
    boolean hasMore;

    @Override
    protected final ActivityPresenter createPresenter() {
        return new GiftIncomePresenter(this);
    }

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Only the first call inflates and wires views; later calls skip straight to returning the
		// cached root.
		if (view == null) {
			view = inflater.inflate(R.layout.fragment_profit_credit, container, false);

            pullLayout = (PtrClassicFrameLayout) view.findViewById(R.id.pull_fl);
            recyclerView = (RecyclerView) view.findViewById(R.id.contentView);
            emptyView = (RelativeLayout) view.findViewById(R.id.empty_balance_history);
            emptyText = (TextView) view.findViewById(R.id.empty_text);


            recyclerView.setLayoutManager(new LinearLayoutManager(getSafeActivity()));
            creditAdapter = new GiftIncomeAdapter(getSafeActivity());
            wrapperAdapter = new com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF(creditAdapter);
            recyclerView.setAdapter(wrapperAdapter);

            earningsLayout = (LinearLayout) view.findViewById(R.id.ll_earnings_all);
            paymentNumText = (TextView) view.findViewById(R.id.payment_num);

            pullRefreshHelper = new PtrListManager(pullLayout);
            // Both handlers receive this fragment and read creditAdapter and hasMore from it
            // directly, so these fields must be set before any refresh starts.
            pullRefreshHelper.setupWithData(new LiveCreditRefreshHandler(this), new LiveCreditLoadMoreListener(this), creditAdapter);
            pullRefreshHelper.setupAlphaWithSlide(emptyView);
            // Starts the first load without a user gesture; the refresh handler then calls
            // loadGiftIncome on the presenter.
            pullLayout.autoRefresh();

            // Does nothing while fundAccount is null, so the earnings row keeps its layout
            // default.
            showEarnings(fundAccount);
		}
		return view;
	}

	@Override
	public final void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public final void onError(int errorCode, String errorMsg) {
        LiveErrorHelper.showErrorToast(errorCode, errorMsg);
        // Clearing the adapter keeps its item count at zero, which the refresh handler needs
        // before it allows another pull after an error.
        creditAdapter.clear();
        pullLayout.refreshComplete();
        recyclerView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
        emptyText.setText(R.string.common_txt_serviceerror);
    }

    @Override
    public final void onGiftIncomeLoaded(List<GiftIncome> giftIncomes, boolean hasMore) {
        pullLayout.refreshComplete();
        creditAdapter.setItems(giftIncomes);
        this.hasMore = hasMore;
        // The pull helper receives the inverse of hasMore, so a true hasMore finishes load-more
        // with false.
        setLoadingEnabled(!hasMore);

        // An empty first page hides the list and shows the empty view with a prompt instead of the
        // error text.
        if (giftIncomes.size() == 0) {
            pullLayout.refreshComplete();
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            emptyText.setText(R.string.live_earnings_txt_getfans);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onMoreGiftIncomeLoaded(List<GiftIncome> giftIncomes, boolean hasMore) {
        creditAdapter.appendItems(giftIncomes);
        this.hasMore = hasMore;
        // The same inverse passing as on the first page applies to every appended page.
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

    final void showEarnings(final FundAccountModel fundAccount) {
        if (fundAccount != null) {
            earningsLayout.setVisibility(View.VISIBLE);
            // A zero earning shows a fixed string resource instead of a formatted number.
            if (fundAccount.getEarning() == 0) {
                paymentNumText.setText(R.string.sticker_shop_free);
            } else {
                paymentNumText.setText(LiveStringUtils.getNumberFormat(fundAccount.getEarning()));
            }
        }
    }
}
