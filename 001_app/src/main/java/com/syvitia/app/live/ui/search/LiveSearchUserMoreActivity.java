/*
 * Shows a paged list of users matching a keyword, opened through start() with a first page already
 * fetched. The list arrives as Gson JSON in the intent or, after recreation, in the saved bundle,
 * and the adapter then holds the shown items. Pull-to-refresh asks the presenter for offset 0 and
 * load-more asks for the current item count. The presenter answers through onUserListLoaded or
 * onError. The refreshing flag chooses whether a result replaces or extends the list, and
 * loadComplete decides whether more pages may be requested.
 */
package com.syvitia.app.live.ui.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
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
import com.syvitia.app.live.ui.search.adapter.LiveSearchUserAdapter;
import com.syvitia.app.live.ui.search.contract.UserSearchView;
import com.syvitia.app.live.ui.search.presenter.UserSearchPresenter;
import com.syvitia.im.core.module.live.model.LiveUserBean;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * 查看更多相关主播列表
 */
public class LiveSearchUserMoreActivity extends BaseActivity implements UserSearchView.UserSearchCallback {

    private RecyclerView recyclerView;
    LiveSearchUserAdapter adapter;
    String keyword;
    /**
     * Set when a pull refresh starts and cleared on every result or error. It tells
     * onUserListLoaded to replace the list rather than append.
     */
    boolean refreshing;
    /**
     * True once the server has said no further pages exist. It is saved and restored with the
     * list.
     */
    boolean loadComplete;

    private PtrClassicFrameLayout ptrFrame;
    private PtrListManager pullRefreshHelper;

    private ArrayList<LiveUserBean> userList;
    private CommonNoDataView emptyView;
    private String listJson;

    @Override
    protected ActivityPresenter createPresenter() {
        return new UserSearchPresenter(this);
    }

    /**
     * The list is carried as a JSON string. The three extra keys must match those read in onCreate
     * and written in onSaveInstanceState.
     */
    public static void start(Context context, String keyword, boolean loadComplete, List<LiveUserBean> userList){
        Intent intent = new Intent(context, LiveSearchUserMoreActivity.class);
        intent.putExtra("live_search_keyword", keyword);
        intent.putExtra("live_list_is_loadcomplete", loadComplete);
        intent.putExtra("live_list_data", new Gson().toJson(userList));
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_search_user_more);
        // On a fresh start the state comes from the intent, and after recreation from the saved
        // bundle. listJson is refreshed from the adapter when state is saved, so recreation
        // restores the list as it was last shown.
        if (savedInstanceState == null){
            Intent intent =getIntent();
            keyword =intent.getStringExtra("live_search_keyword");
            listJson = intent.getStringExtra("live_list_data");
            loadComplete = intent.getBooleanExtra("live_list_is_loadcomplete", false);
        }else{
            keyword = savedInstanceState.getString("live_search_keyword");
            listJson = savedInstanceState.getString("live_list_data");
            loadComplete = savedInstanceState.getBoolean("live_list_is_loadcomplete");
        }
        // The TypeToken gives Gson the generic element type, so the JSON becomes a list of
        // LiveUserBean.
        userList = new Gson().fromJson(listJson,new TypeToken<List<LiveUserBean>>(){}.getType());

        setBackFinish();
        setTitle(R.string.live_search_txt_relativeanchor);

        ptrFrame = (PtrClassicFrameLayout)findViewById(R.id.pull_fl);
        recyclerView = (RecyclerView) findViewById(R.id.rv_live_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new LiveSearchUserAdapter(this);
        // The keyword is set before the items so the first bind already highlights it.
        adapter.keyword = keyword;
        adapter.setItems(userList);

        // The RecyclerView gets a header/footer wrapper, while the pull manager below is given the
        // plain adapter.
        recyclerView.setAdapter(new com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF(adapter));

        emptyView = (CommonNoDataView)findViewById(R.id.view_empty);
        pullRefreshHelper = new PtrListManager(ptrFrame);
        pullRefreshHelper.setupWithData(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout pull) {
                refreshing = true;
                ((UserSearchView)getPresenter()).searchUsers(keyword,0);
            }
        }, new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                // The offset is the number of rows already shown. Example: after 20 users, the
                // next request starts at 20.
                if (!loadComplete){
                    ((UserSearchView)getPresenter()).searchUsers(keyword,adapter.getItems().size());
                }else{
                    // With the last page already loaded, load-more is switched off instead of
                    // sending a request.
                    setRefreshEnabled(false);
                }
            }
        }, adapter);
        pullRefreshHelper.setupAlphaWithSlide(emptyView);

        // Load-more starts enabled only when the first page was not the last.
        setRefreshEnabled(!loadComplete);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("live_search_keyword", keyword);
        // listJson is taken from the adapter, so a recreated activity shows every page loaded so
        // far, not just the first page from the intent.
        listJson = new Gson().toJson(adapter.getItems());
        outState.putString("live_list_data", listJson);
        outState.putBoolean("live_list_is_loadcomplete", loadComplete);
    }

    /**
     * Passes the flag to the pull manager's finishLoadMore. The null check covers calls made
     * before the manager exists.
     */
    void setRefreshEnabled(boolean enable) {
        if (pullRefreshHelper != null) {
            pullRefreshHelper.finishLoadMore(enable);
        }
    }
    @Override
    public void onError(int error) {
        ToastUtil.show(ErrorMessages.getErrorMessage(error));
        refreshing = false;
        if (ptrFrame.isRefreshing()){
            emptyView.setVisibility(View.GONE);
            emptyView.showIconWithText(R.drawable.ic_no_network,getString(R.string.common_txt_serviceerror));
        }
        setRefreshEnabled(!loadComplete);
    }

    @Override
    public void onUserListLoaded(List<LiveUserBean> videoList, boolean loadComplete) {
        // The server's flag replaces the stored one, so a refresh can make load-more available
        // again.
        this.loadComplete = loadComplete;
        if(refreshing){
            adapter.setItems(videoList);
        }else{
            adapter.addItems(videoList);
        }
        refreshing = false;
        setRefreshEnabled(!loadComplete);
    }
}
