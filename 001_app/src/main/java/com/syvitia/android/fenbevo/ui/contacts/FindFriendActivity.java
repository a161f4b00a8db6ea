/*
 * Shows a four-column grid of friend suggestions with pull-to-refresh, plus a search bar that
 * passes a non-empty keyword to SearchMainActivity as a user search. onCreate inflates the layout
 * and builds the views, adapter and refresh helper in initSearchBar before calling loadData,
 * because loadData and the presenter callbacks use adapter and refreshLayout. Results come back
 * through the FindFriendView methods: showFriends replaces the list, appendFriends adds to it, and
 * onLoadError shows a toast. showFriends and onLoadError both finish the helper's load. firstLoad
 * and the adapter are exposed to helper classes through static accessors.
 */
package com.syvitia.android.fenbevo.ui.contacts;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.syvitia.android.fenbevo.model.FindFriendBean;
import com.syvitia.android.fenbevo.ui.search.SearchMainActivity;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.module.search.NetSearchType;
import com.pelvobex.appres.base.BaseSkinActivity;
import com.pelvobex.appres.view.widget.ClearEditText;
import com.pelvobex.appres.view.widget.PressedImageButton;

import app.ui.recycler.HeaderWrapperAdapter;
import app.platform.client.main.ui.contacts.adapter.FindFriendAdapter;
import app.platform.client.main.ui.contacts.presenter.FindFriendPresenter;
import app.platform.client.main.ui.contacts.presenter.impl.FindFriendPresenterImpl;
import app.platform.client.main.ui.contacts.FindFriendWrapperAdapter;
import app.platform.client.main.ui.contacts.FindFriendRefreshListener;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.common.widget.toast.error.ErrorToast;
import app.kit.widget.view.refresh.LoadMoreHelper;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.List;

public class FindFriendActivity extends BaseSkinActivity<FindFriendPresenter> implements FindFriendPresenter.FindFriendView, View.OnClickListener {

    public PressedImageButton backButton;
    public ImageView searchButton;
    public ClearEditText searchEditText;
    public RecyclerView recyclerView;
    public HeaderWrapperAdapter recyclerAdapter;
    public PtrClassicFrameLayout refreshLayout;
    public FindFriendAdapter adapter;
    public LoadMoreHelper refreshHelper;
    /**
     * Cleared by showFriends but not by onLoadError, so it stays true until one result has been
     * shown.
     */
    public boolean firstLoad = true;

    // Accessors for the wrapper adapter and the refresh listener
    public static FindFriendAdapter getAdapter(FindFriendActivity activity) {
        return activity.adapter;
    }

    public static boolean isFirstLoad(FindFriendActivity activity) {
        return activity.firstLoad;
    }

    /**
     * Unlike ClassifyGameListActivity.start, adds no FLAG_ACTIVITY_NEW_TASK for non-Activity
     * contexts.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, FindFriendActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_friend);
        initSearchBar();
        loadData();
    }

    /**
     * Must run after initSearchBar, since it uses refreshLayout, which initPullRefresh assigns.
     */
    public final void loadData() {
        getPresenter().requestFriends();
        refreshLayout.dfa();
    }

    @Override
    public void showFriends(List<FindFriendBean> beans) {
        // The network-error view appears only when both the adapter and the new result are empty,
        // as on a first load that returns nothing. If the adapter already holds 12 items and the
        // new list is empty, setFriends still receives that list.
        if (adapter.getItemCount() == 0 && (null == beans || beans.isEmpty())) {
            showEmptyViewNetworkError();
        } else {
            adapter.setFriends(beans);
            setEmptyViewVisible(false);
        }
        if (refreshHelper != null) {
            refreshHelper.finishLoad(false);
        }
        firstLoad = false;
    }

    @Override
    public void appendFriends(List<FindFriendBean> beans) {
        // Adds to the existing items without touching the empty view, the refresh helper or
        // firstLoad.
        adapter.addFriends(beans);
    }

    @Override
    public void onLoadError(int err) {
        // On error, existing items stay visible and the empty view is used only when there is
        // nothing to show. In both cases the error code goes to ErrorToast.
        if (adapter.getItemCount() == 0) {
            showEmptyViewNetworkError();
        } else {
            setEmptyViewVisible(false);
        }
        ErrorToast.showError(err);
        if (refreshHelper != null) {
            refreshHelper.finishLoad(false);
        }
    }

    public final void initSearchBar() {
        setBackClickListener(this);
        backButton = (PressedImageButton) findViewById(R.id.search_bar_back);
        searchButton = (ImageView) findViewById(R.id.iv_search_btn);
        searchButton.setVisibility(View.VISIBLE);
        searchEditText = findViewById(R.id.cet_search_txt);
        searchEditText.setHint(R.string.search_txt_inputkeytips);

        backButton.setOnClickListener(this);
        searchButton.setOnClickListener(this);

        // Grid of span count 4. The item adapter is wrapped by FindFriendWrapperAdapter, and the
        // wrapper's header listener is built around that same wrapper.
        recyclerView = (RecyclerView) findViewById(R.id.data_rv);
        adapter = new FindFriendAdapter(this);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerAdapter = new FindFriendWrapperAdapter(this, adapter);
        recyclerAdapter.setHeaderAdapterListener(new HeaderWrapperAdapter.HeaderAdapterListener(recyclerAdapter));
        recyclerView.setAdapter(recyclerAdapter);

        initPullRefresh();
    }

    /**
     * The helper gets a null load-more listener and refresh-only mode. FindFriendRefreshListener
     * receives the activity so it can reach the adapter and firstLoad.
     */
    public final void initPullRefresh() {
        refreshLayout = (PtrClassicFrameLayout) findViewById(R.id.pull_fl);
        refreshHelper = new LoadMoreHelper(refreshLayout);
        refreshHelper.setup(new FindFriendRefreshListener(this), null, adapter);
        refreshHelper.setRefreshOnly(true);
        refreshHelper.setupAlphaWithSlide(getEmptyView());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK with request code 101 shows the verification-sent toast; other codes and
        // results are ignored.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 101:
                    ToastUtil.show(R.string.add_txt_verifyhint_send);
                    break;
            }
        }
    }

    @Override
    public FindFriendPresenter createPresenter() {
        return new FindFriendPresenterImpl(this);
    }

    @Override
    public void onClick(View v) {
        // An empty keyword does nothing; otherwise the search screen opens with the text and
        // NetSearchType.SEARCH_USER.
        switch (v.getId()) {
            case R.id.iv_search_btn:
                String txt = searchEditText.getText().toString();
                if (!TextUtils.isEmpty(txt)) {
                    SearchMainActivity.startWithKeyWord(this, searchEditText.getText().toString(), NetSearchType.SEARCH_USER);
                }
                break;
            case R.id.search_bar_back:
                finish();
                break;
        }
    }

}
