/*
 * Shows a pull-to-refresh list of expected games, fed by an ExpectGamePresenter that
 * createPresenter builds with this fragment as its view. initViews wraps ExpectGameAdapter in a
 * HeaderFooterAdapter with one header and two footers, and attaches a LoadMoreHelper to the pull
 * layout; refresh then runs once the activity exists. Results come back through
 * onExpectListLoaded, onExpectChanged and onSubmitResult, which switch between the list and the
 * shared empty view and end the load state. The listener objects built here each receive the
 * fragment.
 */
package com.syvitia.android.fenbevo.ui.main.game;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.syvitia.android.im.core.model.ExpectGameItem;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.skin.BaseSkinFragment;

import modules.recycler.adapter.wrapper.header.HeaderFooterAdapter;
import modules.app.client.ui.screen.home.expect.AddExpectCancelListener;
import modules.app.client.ui.screen.home.expect.AddExpectConfirmListener;
import modules.app.client.ui.screen.home.expect.ExpectGameAdapter;
import modules.app.client.ui.screen.home.expect.ExpectGameContract;
import modules.app.client.ui.screen.home.expect.ExpectGameItemClickListener;
import modules.app.client.ui.screen.home.expect.ExpectGamePresenter;
import modules.app.client.ui.screen.home.expect.ExpectMoreClickListener;
import modules.app.client.ui.screen.home.expect.LoadMoreListener;
import modules.app.client.ui.screen.home.expect.RefreshListener;
import modules.app.framework.common.ui.SkinHelper;
import modules.app.framework.base.core.error.ErrorToastUtil;
import app.kit.widget.view.refresh.LoadMoreHelper;
import modules.app.framework.base.dialog.DialogUtil;
import modules.app.net.NetworkUtil;
import modules.app.stats.Analytics;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.List;

public class GameExpectationFragment extends BaseSkinFragment<ExpectGameContract> implements ExpectGameContract.ExpectGameView {

    public PtrClassicFrameLayout ptrLayout;
    public RecyclerView recyclerView;
    public View emptyView;
    public View footerView;

    public ExpectGameAdapter expectAdapter;
    public HeaderFooterAdapter wrapperAdapter;

    public LoadMoreHelper refreshHelper;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_game_expectation, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Views are bound only after onCreateView has returned the root view, and before refresh,
        // which needs ptrLayout and recyclerView.
        initViews(getView());
        refresh();
    }

    @Override
    public ExpectGameContract createPresenter() {
        return new ExpectGamePresenter(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Auto-refresh happens only while the fragment is visible; refreshHelper stays null until
        // initViews runs, so the check also covers an earlier resume.
        if (isVisibleToUser() && refreshHelper != null) {
            refreshHelper.autoRefresh();
        }
    }

    public void refresh() {
        // Guarded because refresh is public and may run before initViews assigns these views; it
        // then does nothing.
        if (ptrLayout != null && recyclerView != null) {
            recyclerView.mk(0);
            ptrLayout.Xja();
        }
    }

    public final void initViews(View rootView) {
        emptyView = rootView.findViewById(R.id.layout_no_data);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setItemAnimator(null);

        // The inner adapter holds the data, and only the wrapper around it is set on the
        // RecyclerView.
        expectAdapter = new ExpectGameAdapter(getContext());
        expectAdapter.setItemClickListener(new ExpectGameItemClickListener(this));
        wrapperAdapter = new HeaderFooterAdapter(expectAdapter);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View headerView = inflater.inflate(R.layout.fragment_game_expectation_header, recyclerView, false);
        wrapperAdapter.addHeaderView(headerView);
        footerView = inflater.inflate(R.layout.fragment_game_expectation_footer, recyclerView, false);
        footerView.findViewById(R.id.tv_expect_more).setOnClickListener(new ExpectMoreClickListener(this));
        wrapperAdapter.addFooterView(footerView);
        recyclerView.setAdapter(wrapperAdapter);

        ptrLayout = (PtrClassicFrameLayout) rootView.findViewById(R.id.pull_fl);
        ptrLayout.eg(true);
        ptrLayout.setupAlphaWithSlide(emptyView);

        refreshHelper = new LoadMoreHelper(ptrLayout);
        // The helper gets the inner adapter, not the wrapper, along with refresh and load-more
        // listeners that each hold this fragment.
        refreshHelper.setup(new RefreshListener(this), new LoadMoreListener(this), expectAdapter);
        refreshHelper.setLoadMoreEnabled(true);

        // spacer so the last item is not hidden behind the main tab bar
        View footer = new View(getContext());
        footer.setMinimumHeight(getResources().getDimensionPixelSize(R.dimen.main_tab_height));
        // Added after the expectation footer, so the spacer stays the last row.
        wrapperAdapter.addFooterView(footer);
    }

    /**
     * Ends the helper's current load with the flag. shown=false makes the footer's layout_content
     * VISIBLE and hides the load-more children; shown=true hides layout_content and leaves the
     * load-more children as they were.
     */
    public final void setContentShown(boolean shown) {
        refreshHelper.finishLoad(shown);
        footerView.findViewById(R.id.layout_content).setVisibility(shown ? View.GONE : View.VISIBLE);
        if (!shown) {
            setLoadMoreVisible(shown);
        }
    }

    /**
     * Toggles only the children of the load-more container's view, never the view itself; a null
     * or non-ViewGroup view is left unchanged.
     */
    public final void setLoadMoreVisible(boolean visible) {
        View footerView = refreshHelper.getLoadMoreContainer().getView();
        if (footerView != null) {
            if (footerView instanceof ViewGroup) {
                ViewGroup vg = (ViewGroup) footerView;
                for (int i=0; i<vg.getChildCount(); ++i) {
                    vg.getChildAt(i).setVisibility(visible ? View.VISIBLE : View.GONE);
                }
            }
        }
    }

    /**
     * Replaces the whole list with the empty view and an end-of-list message; this runs when a
     * refresh succeeds with no items.
     */
    public final void showNoData() {
        emptyView.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        TextView tvNoData = (TextView) emptyView.findViewById(R.id.tv_no_data);
        tvNoData.setText(com.syvitia.livecore.R.string.custom_listview_txt_nomore);
    }

    public final void showLoadError() {
        TextView tvNoData = (TextView) emptyView.findViewById(R.id.tv_no_data);
        // The empty view covers the list only when the adapter has no items, so a failed load-more
        // keeps the loaded rows on screen.
        if (expectAdapter.getItemCount() <= 0) {
            emptyView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
        // With a network the message names a server error; without one it names a network error
        // and an error toast is shown as well.
        if (NetworkUtil.isNetworkAvailable(getContext())) {
            tvNoData.setText(com.syvitia.livecore.R.string.common_txt_serviceerror);
        } else {
            ErrorToastUtil.showErrorToast(-65535);
            tvNoData.setText(com.syvitia.livecore.R.string.common_txt_neterror);
        }
    }

    @Override
    public void onExpectListLoaded(boolean isSuccess, boolean isRefresh, List<ExpectGameItem> dataList,
                                   boolean isLoadMore) {
        // A refresh replaces or clears the adapter's data, while any other load appends, and a
        // null or empty page changes nothing.
        if (isRefresh) {
            if (isSuccess) {
                if (dataList != null && !dataList.isEmpty()) {
                    emptyView.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    // Re-shows the load-more children that an earlier setContentShown(false) may
                    // have hidden.
                    setLoadMoreVisible(true);
                    expectAdapter.setData(dataList);
                } else {
                    expectAdapter.clear();
                    showNoData();
                }
            } else {
                showLoadError();
            }
        } else {
            if (isSuccess) {
                if (dataList != null && !dataList.isEmpty()) {
                    expectAdapter.addData(dataList);
                }
            } else {
                showLoadError();
            }
        }
        // Runs after every outcome, so each load is finished; isLoadMore=false shows the footer
        // content and hides the load-more children.
        setContentShown(isLoadMore);
    }

    @Override
    public void onExpectChanged(boolean isSuccess, boolean isExpect, long gameId, long expectNum) {
        // A failure only shows a toast, and only when the device is offline.
        if (!isSuccess) {
            if (!NetworkUtil.isNetworkAvailable(getContext())) {
                ErrorToastUtil.showErrorToast(-65535);
            }
            return;
        }
        List<ExpectGameItem> itemDatas = expectAdapter.getData();
        if (itemDatas == null) {
            return;
        }
        // Updates the first item whose iExpectGameId matches and redraws the whole list; if none
        // matches, nothing changes.
        for (ExpectGameItem data : itemDatas) {
            if (data.iExpectGameId == gameId) {
                data.iIsExpected = isExpect ? 1 : 0;
                data.iExpectCount = expectNum;
                expectAdapter.notifyDataSetChanged();
                break;
            }
        }
    }

    @Override
    public void onSubmitResult(boolean isSuccess) {
        if (isSuccess) {
            // A successful submission is logged as an analytics event before the success toast.
            Analytics.getInstance().onEvent("09010006");
            SkinHelper.showToast(com.syvitia.livecore.R.string.gamelive_auth_title_submitsucc);
        } else {
            if (!NetworkUtil.isNetworkAvailable(getContext())) {
                ErrorToastUtil.showErrorToast(-65535);
            }
        }
    }

    public final void showAddDialog() {
        // The confirm listener gets the two EditText views themselves rather than the text they
        // hold now.
        final View dialogView = View.inflate(getActivity(), R.layout.dialog_game_expectation_add, null);
        final EditText nameEdit = (EditText) dialogView.findViewById(R.id.et_name);
        final EditText reasonEdit = (EditText) dialogView.findViewById(R.id.et_resaon);
        DialogUtil.createDialog(getActivity(), null, null, dialogView,
                com.syvitia.livecore.R.string.messagedetails_report_txt_btn, com.syvitia.livecore.R.string.btn_cancel,
                new AddExpectConfirmListener(this, nameEdit, reasonEdit),
                new AddExpectCancelListener(this)).show();
    }

    public final void submitExpect(String gameName, String reason) {
        getPresenter().submitExpectGame(gameName, reason);
    }

    /**
     * startLoading and stopLoading differ only in the flag passed to loadExpectGames: true here,
     * false in stopLoading.
     */
    public final void startLoading() {
        getPresenter().loadExpectGames(true);
    }

    public final void stopLoading() {
        getPresenter().loadExpectGames(false);
    }
}
