/*
 * Lists settlement records from SettlementPresenter in a pull-to-refresh list with paged loading.
 * onCreateView builds the view once and starts a refresh, which calls loadSettlements. The
 * presenter then responds through showSettlements with a fresh page, appendSettlements with later
 * pages, or showError. Each of these updates the adapter, the hasMore flag and the empty view.
 * Later pages are requested with the number of rows already held as the offset, and the pull
 * gesture works only while the list is empty.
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
import com.syvitia.app.live.ui.profile.adpater.SettlementHistoryAdapter;
import com.syvitia.app.live.ui.profile.balance.contract.SettlementContract;
import com.syvitia.app.live.ui.profile.balance.presenter.SettlementPresenter;
import com.syvitia.livecore.model.SettlmentModel;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

    /**
     * 结算记录界面
     */
    public class LiveSettlementHistoryFragment extends BaseFragment implements SettlementContract.View2 {
        SettlementHistoryAdapter adapter;
        /**
         * Last flag received from the presenter; the load-more handler asks for another page only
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
            return new SettlementPresenter(this);
        }

        @Override
        public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // The inflated view is cached. Returning to this fragment reuses the same widgets and
            // adapter, and the first automatic refresh runs once per fragment instance.
            if (view == null) {
                view = inflater.inflate(R.layout.fragment_balance_history, container, false);

                pullRefreshLayout = (PtrClassicFrameLayout) view.findViewById(R.id.pull_fl);
                recyclerView = (RecyclerView) view.findViewById(R.id.contentView);
                emptyView = (RelativeLayout) view.findViewById(R.id.empty_balance_history);
                emptyText = (TextView) view.findViewById(R.id.empty_text);
                recyclerView.setLayoutManager(new LinearLayoutManager(getSafeActivity()));
                adapter = new SettlementHistoryAdapter(getSafeActivity());
                wrapperAdapter = new RecyclerAdapterWithHF(adapter);
                recyclerView.setAdapter(wrapperAdapter);

                pullRefreshHelper = new PtrListManager(pullRefreshLayout);
                pullRefreshHelper.setupWithData(new PtrDefaultHandler() {
                    @Override
                    public void onRefreshBegin(PtrFrameLayout frame) {
                        ((SettlementContract) getPresenter()).loadSettlements();
                    }

                    @Override
                    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                        // Pulling to refresh is allowed only while the list holds no rows, for
                        // example after showError has cleared it.
                        return adapter.getItems().size() == 0;
                    }
                }, new LoadMoreHandler() {
                    @Override
                    public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                        // With 30 settlements loaded, the next request passes 30 as the offset.
                        // When hasMore is true, the handler calls setLoadMoreEnabled(false)
                        // instead.
                        if (!hasMore) {
                            ((SettlementContract) getPresenter()).loadMoreSettlements(adapter.getItems().size());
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
        public final void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
        }

        @Override
        public final void showError(int errorCode, String errorMessage) {
            LiveErrorHelper.showErrorToast(errorCode, errorMessage);
            // Emptying the adapter makes checkCanDoRefresh allow a pull again, so the user can
            // retry after the failure.
            adapter.clear();
            pullRefreshLayout.refreshComplete();
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            emptyText.setText(R.string.common_txt_serviceerror);
        }

        @Override
        public final void showSettlements(List<SettlmentModel> settlements, boolean hasMore) {
            pullRefreshLayout.refreshComplete();
            // Replaces every row with the new page, unlike appendSettlements.
            adapter.setItems(settlements);
            this.hasMore = hasMore;
            // Passes the negation of hasMore, as appendSettlements also does.
            setLoadMoreEnabled(!hasMore);
            // An empty first page hides the list and shows the empty view with the no-transaction
            // text.
            if (settlements.size() == 0) {
                pullRefreshLayout.refreshComplete();
                recyclerView.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
                emptyText.setText(R.string.live_earnings_txt_notransaction);
            } else {
                recyclerView.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
            }
        }

        @Override
        public final void appendSettlements(List<SettlmentModel> settlements, boolean hasMore) {
            // Adds the page after existing rows, so the next load-more offset grows by the size of
            // this page.
            adapter.appendItems(settlements);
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
