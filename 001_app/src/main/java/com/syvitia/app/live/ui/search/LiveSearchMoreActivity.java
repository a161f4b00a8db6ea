/*
 * Shows the full list of live rooms matching a search keyword, starting from results the caller
 * passes in as JSON and continuing to page through LiveSearchPresenter. A pull-to-refresh sets
 * refreshing and asks for offset 0, and load-more asks from the current item count unless
 * loadComplete is set. onLiveListLoaded uses refreshing to choose between replacing and appending,
 * then clears it. The keyword, the current items and loadComplete are saved so a recreated
 * activity resumes where it was.
 */
package com.syvitia.app.live.ui.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.errormessage.ErrorMessages;
import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.app.framework.lm.ui.BaseActivity;
import com.syvitia.app.framework.lm.ui.widget.CommonNoDataView;
import com.syvitia.app.framework.lm.ui.widget.pullrefresh.PtrListManager;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.app.live.ui.search.adapter.LiveSearchGridAdapter;
import com.syvitia.app.live.ui.search.contract.LiveSearchView;
import com.syvitia.app.live.ui.search.presenter.LiveSearchPresenter;
import com.syvitia.im.core.module.live.model.LiveListBean;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索相关直播列表页面
 */

public class LiveSearchMoreActivity extends BaseActivity implements LiveSearchView.LiveSearchCallback {

    private CommonNoDataView                        emptyView;
    private PtrClassicFrameLayout                   pullFrameLayout;
    private RecyclerView                            recyclerView;
    LiveSearchGridAdapter                           adapter;
    private PtrListManager                          refreshHelper;
    private ArrayList<LiveListBean>                 dataList;
    /**
     * True once no more results exist. It comes from the caller or the saved bundle, is
     * overwritten by each loaded page and gates load-more.
     */
    boolean                                         loadComplete;
    String                                          keyword;
    private String                                  listJson;
    /**
     * Set when a pull-to-refresh starts and cleared after each response or error. It tells
     * onLiveListLoaded to replace items instead of appending.
     */
    boolean                                         refreshing;

    /**
     * The list travels as a Gson JSON string extra, and onCreate parses it back with a TypeToken
     * for List<LiveListBean>.
     */
    public static void start(Context context, String keyword, boolean loadComplete, List<LiveListBean> dataList) {
        Intent intent = new Intent(context, LiveSearchMoreActivity.class);
        intent.putExtra("live_search_keyword", keyword);
        intent.putExtra("live_list_is_loadcomplete", loadComplete);
        Gson gson = new Gson();
        intent.putExtra("live_list_data", gson.toJson(dataList));
        context.startActivity(intent);
    }

    @Override
    protected final ActivityPresenter createPresenter() {
        return new LiveSearchPresenter(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_search_more);
        if (savedInstanceState == null) {
            Intent intent = getIntent();
            keyword = intent.getStringExtra("live_search_keyword");
            listJson = intent.getStringExtra("live_list_data");
            loadComplete = intent.getBooleanExtra("live_list_is_loadcomplete", false);
        } else {
            keyword = savedInstanceState.getString("live_search_keyword");
            listJson = savedInstanceState.getString("live_list_data");
            loadComplete = savedInstanceState.getBoolean("live_list_is_loadcomplete");
        }
        // listJson is refreshed from the adapter when state is saved, so recreation restores the
        // list as it was last shown.
        Gson gson = new Gson();
        dataList = gson.fromJson(listJson, new TypeToken<List<LiveListBean>>(){}.getType());

        setBackFinish();
        setTitle(R.string.live_search_txt_relativelive);

        pullFrameLayout = (PtrClassicFrameLayout) findViewById(R.id.pull_fl);
        recyclerView = (RecyclerView) findViewById(R.id.rv_live_list);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        adapter = new LiveSearchGridAdapter(this);
        adapter.keyword = keyword;
        adapter.setItems(dataList);
        recyclerView.setAdapter(new com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF(adapter));
        emptyView = (CommonNoDataView) findViewById(R.id.view_empty);

        refreshHelper = new PtrListManager(pullFrameLayout);
        refreshHelper.setupWithData(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Marks the next response as a refresh, so it replaces the list instead of adding
                // to it.
                refreshing = true;
                ((LiveSearchView) getPresenter()).searchLive(keyword, 0);
            }
        }, new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                // Once results are complete, load-more sends no request and just finishes the
                // cycle reporting no more pages.
                if (!loadComplete)
                    ((LiveSearchView) getPresenter()).searchLive(keyword, adapter.getItems().size());
                else
                    setRefreshing(false);
            }
        }, adapter);
        refreshHelper.setupAlphaWithSlide(emptyView);
        refreshHelper.setLoadMoreEnabled(true);
        // No autoRefresh here: the first page is the data passed in, and load-more starts enabled
        // only if the caller reported more results.
        setRefreshing(!loadComplete);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("live_search_keyword", keyword);
        listJson = new Gson().toJson(adapter.getItems());
        outState.putString("live_list_data", listJson);
        // Saved with the items so a recreated screen neither re-requests nor stops paging wrongly.
        outState.putBoolean("live_list_is_loadcomplete", loadComplete);
    }

    final void setRefreshing(boolean hasMore) {
        if (refreshHelper != null) {
            refreshHelper.finishLoadMore(hasMore);
        }
    }

    @Override
    public final void onError(int errCode) {
        ToastUtil.showToast(ErrorMessages.getErrorMessage(errCode));
        // If a pull-to-refresh was running, the empty view is set to the service error icon and
        // text but kept hidden.
        if(pullFrameLayout.isRefreshing()){
            emptyView.setVisibility(View.GONE);
            emptyView.showIconWithText(R.drawable.ic_no_network, getString(R.string.common_txt_serviceerror));
        }
        // Clearing refreshing and finishing with !loadComplete lets a later load-more try again.
        refreshing = false;
        setRefreshing(!loadComplete);
    }

    @Override
    public final void onLiveListLoaded(List<LiveListBean> items, boolean loadComplete) {
        // For example, a refresh returning 10 items with loadComplete false replaces the list with
        // those 10 and keeps load-more on. The next load-more then requests offset 10 and appends.
        this.loadComplete = loadComplete;
        if (refreshing)
            adapter.setItems(items);
        else
            adapter.addItems(items);
        refreshing = false;
        setRefreshing(!loadComplete);
    }
}
