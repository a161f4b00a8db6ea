/*
 * A full-screen list of specials with pull-to-refresh and load-more paging. onCreate builds a
 * vertical RecyclerView whose SpecialListAdapter is wrapped in a header/footer adapter, hooks the
 * pull-down and load-more gestures to the presenter's loadList(true) and loadList(false), and
 * starts with an automatic refresh. Results come back through the callback built in
 * createPresenter, which replaces or appends items depending on the presenter's refresh flag, then
 * toggles the list, the empty view and the end-of-data text. Both gestures check login first and,
 * when that fails, end the loading state through refreshComplete instead of sending a request.
 */
package com.syvitia.android.fenbevo.ui.special;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.syvitia.android.fenbevo.special.SpecialGameItem;
import com.syvitia.android.fenbevo.special.SpecialListAdapter;
import com.syvitia.android.fenbevo.ui.special.presenter.SpecialListPresenter;
import com.syvitia.android.fenbevo.ui.special.presenter.impl.SpecialListPresenterImpl;
import com.syvitia.android.im.core.model.SpecialInfoObject;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.app.framework.lm.ui.BaseActivity;
import com.syvitia.app.framework.lm.ui.widget.pullrefresh.PtrListManager;

import java.util.List;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;

/**
 * 更多专题
 *
 */
public class SpecialListActivity extends BaseActivity {

    /** 数据列表 */
    RecyclerView dataRecyclerView;
    /** 空数据 */
    View emptyView;
    /** 底部文本 */
    TextView moreDataTxt;
    SpecialListAdapter specialAdapter;
    /** 上拉底部的加载更多 */
    private com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF wrapperAdapter;
    /** 下拉刷新包装类 */
    private PtrClassicFrameLayout pullRefreshLayout;
    /** 下拉刷新辅助类 */
    PtrListManager pullRefreshHelper;

    @Override
    protected final ActivityPresenter createPresenter() {
        // onListResult drives all of this screen's list UI; onMoreResult and onGameListResult are
        // empty here, since this screen only calls loadList.
        return new SpecialListPresenterImpl(new SpecialListPresenter.SpecialListCallback() {
            @Override
            public void onListResult(int code, List<SpecialInfoObject> dataList, boolean hasMore) {
                // Results that arrive after the activity is destroyed are dropped, so views are
                // not touched after teardown.
                if (destroyed) return;
                // Code 0 is success. isRefreshing returns the flag set by the latest loadList
                // call, so a pull-down result replaces the items and a load-more result appends
                // them.
                if (code == 0) {
                    if (((SpecialListPresenter) getPresenter()).isRefreshing()) {
                        specialAdapter.setItems(dataList);
                    } else {
                        specialAdapter.appendItems(dataList);
                    }
                    // Visibility follows the adapter's total count, not this page: an empty
                    // load-more page after earlier pages keeps the list shown and the empty view
                    // hidden.
                    if (specialAdapter.getItemCount() == 0) {
                        moreDataTxt.setVisibility(View.GONE);
                        dataRecyclerView.setVisibility(View.GONE);
                        emptyView.setVisibility(View.VISIBLE);
                    } else {
                        dataRecyclerView.setVisibility(View.VISIBLE);
                        emptyView.setVisibility(View.GONE);
                    }
                    // The end-of-data text shows only when no more pages exist and at least one
                    // item is shown; e.g. hasMore false with 12 items shows it, while hasMore
                    // false with 0 items leaves only the empty view.
                    if (!hasMore && specialAdapter.getItemCount() > 0) {
                        moreDataTxt.setVisibility(View.VISIBLE);
                    } else {
                        moreDataTxt.setVisibility(View.GONE);
                    }
                    if (pullRefreshHelper != null) {
                        // Passing hasMore lets the helper know whether further load-more gestures
                        // should fire.
                        pullRefreshHelper.finishLoadMore(hasMore);
                    }
                } else {
                    // On failure the items already shown are kept; passing true leaves load-more
                    // enabled so the user can try again, and onLoadFailed receives the error code.
                    moreDataTxt.setVisibility(View.GONE);
                    if (pullRefreshHelper != null) {
                        pullRefreshHelper.finishLoadMore(true);
                    }
                    if (pullRefreshHelper != null) {
                        pullRefreshHelper.onLoadFailed(code);
                    }
                }
            }

            @Override
            public void onMoreResult(boolean isSuccess, List<SpecialInfoObject> dataList) {
            }

            @Override
            public void onGameListResult(SpecialInfoObject specialInfo, List<SpecialGameItem> dataList) {
            }
        });
    }

    /**
     * 打开更多专题
     *
     * @param context
     */
    public static void launch(Context context) {
        // The intent carries no extras; the screen loads its data itself through the auto refresh
        // in onCreate.
        Intent intent = new Intent(context, SpecialListActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_special_list);
        setBackFinish();
        setTitle(R.string.news_txt_subject);

        dataRecyclerView = (RecyclerView) findViewById(R.id.data_rv);
        emptyView = findViewById(R.id.empty_ll);
        moreDataTxt = (TextView) findViewById(R.id.more_data_tv);
        moreDataTxt.setVisibility(View.GONE);

        specialAdapter = new SpecialListAdapter(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        dataRecyclerView.setLayoutManager(layoutManager);
        // The RecyclerView holds the header/footer wrapper, while the presenter callback updates
        // specialAdapter directly.
        wrapperAdapter = new com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF(specialAdapter);
        dataRecyclerView.setAdapter(wrapperAdapter);
        pullRefreshLayout = (PtrClassicFrameLayout) findViewById(R.id.pull_fl);
        pullRefreshHelper = new PtrListManager(pullRefreshLayout);
        pullRefreshHelper.setupWithData(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                // When checkLogin(true) fails no request is sent, and refreshComplete ends the
                // pull state so the indicator does not keep spinning.
                if (!checkLogin(true)) {
                    refreshComplete();
                    return;
                }
                ((SpecialListPresenter) getPresenter()).loadList(true);
            }
        }, new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer container) {
                // Same login gate as the pull-down handler, so a failed check also stops the
                // load-more state.
                if (!checkLogin(true)) {
                    refreshComplete();
                    return;
                }
                ((SpecialListPresenter) getPresenter()).loadList(false);
            }
        }, specialAdapter);
        // The end-of-data text is given to setupAlphaWithSlide, and paging is enabled before the
        // first load.
        pullRefreshHelper.setupAlphaWithSlide(moreDataTxt);
        pullRefreshHelper.setLoadMoreEnabled(true);
        emptyView.setVisibility(View.GONE);
        // Triggers onRefreshBegin programmatically, which issues the first loadList(true); the
        // empty view stays hidden until that result arrives.
        pullRefreshLayout.autoRefresh(true);
    }

    /**
     * Called when the login check fails; it ends the pull or load state through the helper's
     * network error display and does nothing while the helper is still null.
     */
    final void refreshComplete() {
        if (pullRefreshHelper != null) {
            pullRefreshHelper.showNetworkError();
        }
    }
}
