/*
 * Lists the gift centre's discounted games in a two-column grid with pull-to-refresh and
 * load-more. initViews wraps a HighGameAdapter in a HeaderWrapperAdapter and hands the refresh
 * layout, both listeners and the adapter to a LoadMoreHelper. loadData then asks the
 * GiftHighGamePresenter for the first page. The static helpers read and write pageOffset and the
 * loading flag and call the request, refresh and load-more steps, so any code holding the activity
 * can drive the paging. Each request first passes checkLogin(true).
 */
package com.syvitia.android.fenbevo.ui.norberia;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.syvitia.android.pelvobex.R;
import com.pelvobex.appres.base.BaseSkinActivity;

import app.ui.recycler.HeaderWrapperAdapter;
import lib.app.client.ui.base.adapter.HighGameAdapter;
import lib.app.client.ui.logic.giftcenter.ItemClickListener;
import lib.app.client.ui.logic.giftcenter.LoadMoreListener;
import lib.app.client.ui.logic.giftcenter.RefreshListener;
import lib.app.client.ui.logic.giftcenter.HighGameView;
import lib.app.client.ui.logic.giftcenter.presenter.GiftPresenter;
import lib.app.client.ui.logic.giftcenter.presenter.impl.GiftHighGamePresenter;
import lib.app.framework.ui.widget.recycler.list.decoration.DividerDecoration;
import com.syvitia.im.core.module.settings.GameReadTracker;
import app.kit.widget.view.refresh.LoadMoreHelper;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

/**
 * 礼品中心特价游戏列表
 */
public class NorbeRiaHighGamesActivity extends BaseSkinActivity<GiftPresenter> {
    public HighGameAdapter adapter;
    public LoadMoreHelper refreshHelper;
    public PtrClassicFrameLayout refreshLayout;
    public RecyclerView recyclerView;
    public HeaderWrapperAdapter wrapperAdapter;

    /**
     * pageOffset starts at 0 and is reset only by requestData with reset; any other change comes
     * through setPageOffset. loading is a plain flag, separate from the LoadMoreHelper state that
     * setLoading changes.
     */
    public long pageOffset = 0;
    public boolean loading = false;

    public static HighGameAdapter getAdapter(NorbeRiaHighGamesActivity activity) {
        return activity.adapter;
    }

    public static boolean isLoading(NorbeRiaHighGamesActivity activity) {
        return activity.loading;
    }

    public static void callRefresh(NorbeRiaHighGamesActivity activity) {
        activity.refresh();
    }

    public static long getPageOffset(NorbeRiaHighGamesActivity activity) {
        return activity.pageOffset;
    }

    public static void callSetLoading(NorbeRiaHighGamesActivity activity, boolean loading) {
        activity.setLoading(loading);
    }

    /**
     * Writes the field and returns the value written, so the call can be used inside an
     * expression.
     */
    public static boolean setLoadingFlag(NorbeRiaHighGamesActivity activity, boolean loading) {
        activity.loading = loading;
        return loading;
    }

    public static void callUpdateLoadMoreState(NorbeRiaHighGamesActivity activity, boolean success) {
        activity.updateLoadMoreState(success);
    }

    public static void callRequestData(NorbeRiaHighGamesActivity activity, boolean reset, boolean silence) {
        activity.requestData(reset, silence);
    }

    public static long setPageOffset(NorbeRiaHighGamesActivity activity, long pageOffset) {
        activity.pageOffset = pageOffset;
        return pageOffset;
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, NorbeRiaHighGamesActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_norberia_highgame);
        initViews();
        loadData();
    }

    public final void loadData() {
        if(!checkLogin(true)) {
            return;
        }
        requestData(true, false);
    }

    /**
     * Returns a fixed prefix that ends at gid=, so whatever is appended to it becomes that
     * parameter's value.
     */
    public String getShopUrl() {
        GameReadTracker.getInstance().getInt("key_curr_ip_status", 0);
        return "http://appapi.example/wg/shop?gid=";
    }

    /**
     * requestData reaches this presenter through getPresenter().loadList.
     */
    @Override
    public GiftPresenter createPresenter() {
        return new GiftHighGamePresenter(new HighGameView(this));
    }


    public final void initViews() {
        setTitle(R.string.store_txt_special);
        setBackFinish();

        refreshLayout = findViewById(R.id.pull_high_gift_fl);
        recyclerView = findViewById(R.id.recycle_high_gift_list);
        adapter = new HighGameAdapter(this);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.addItemDecoration(new DividerDecoration(this, R.drawable.skinning_divider_c3_1dp));
        // The recycler view gets the wrapper, while the item listener and the LoadMoreHelper use
        // the inner adapter.
        wrapperAdapter = new HeaderWrapperAdapter(adapter);
        recyclerView.setAdapter(wrapperAdapter);
        adapter.setOnItemClickListener(new ItemClickListener(this));
        // Runs last because the helper needs both refreshLayout and adapter to be assigned.
        initRefreshHelper();
    }




    public final void initRefreshHelper() {
        refreshHelper = new LoadMoreHelper(refreshLayout);
        refreshHelper.setup(new RefreshListener(this), new LoadMoreListener(this), adapter);
    }


    /**
     * reset sets pageOffset back to 0 before loadList(reset), and silence skips the loading page.
     * Example: loadData passes (true, false) for a full-screen first page, while refresh passes
     * (false, true) to reload quietly without resetting the offset.
     */
    public final void requestData(boolean reset, boolean silence) {
        if(!checkLogin(true)) {
            return;
        }
        if (!silence) {
            showLoadingPage();
        }
        if(reset) {
            pageOffset = 0;
        }
        getPresenter().loadList(reset);
    }



    /**
     * Forwards to the helper and does nothing before initRefreshHelper has run; it does not touch
     * the loading field.
     */
    public final void setLoading(boolean loading) {
        if (refreshHelper != null) {
            refreshHelper.setLoading(loading);
        }
    }


    public final void updateLoadMoreState(boolean success) {
        String message = getString(R.string.custom_listview_txt_nomore);
        // Tells the load-more container whether the list is empty (no adapter or zero items),
        // whether the load succeeded, and which no-more text to show.
        refreshLayout.getLoadMoreContainer().loadMoreFinish(adapter == null || adapter.getItemCount() == 0, success, message);
    }



    /**
     * If checkLogin fails, the helper is put into the loading state and no request is sent.
     */
    public final void refresh() {
        if(!checkLogin(true)) {
            setLoading(true);
            return;
        }
        requestData(false, true);
    }





}
