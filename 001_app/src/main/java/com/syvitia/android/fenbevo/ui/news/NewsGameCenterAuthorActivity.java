/*
 * Shows a pull-to-refresh, load-more list of information items for one user name. The name comes
 * from the start() extra or from saved state, and every load passes it to the presenter's
 * showLoading with true for a refresh and false for the next page. The presenter's callback either
 * replaces the adapter's items, toggling the empty view, or appends to them, and then tells
 * PtrListManager whether everything is loaded. Tapping an item opens it through NewsRouter by its
 * type and id.
 */
package com.syvitia.android.fenbevo.ui.news;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.syvitia.android.fenbevo.ui.news.adapter.NewsFeedAdapter;
import com.syvitia.android.fenbevo.ui.news.mvp.InformationListView;
import com.syvitia.android.fenbevo.ui.news.presenter.InfoTimelinePresenter;
import com.syvitia.android.im.core.model.InformationObject;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.errormessage.ErrorMessages;
import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.app.framework.lm.ui.BaseActivity;
import com.syvitia.app.framework.lm.ui.widget.pullrefresh.PtrListManager;
import com.syvitia.app.framework.lm.ui.widget.recyclerview.BaseListAdapter;
import com.syvitia.app.framework.lm.ui.widget.recyclerview.TopSpacingDecoration;

import in.srain.cube.views.loadmore.LoadMoreHandler;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;

import java.util.List;

public class NewsGameCenterAuthorActivity extends BaseActivity {

    /**
     * Key for every load request; kept across recreation.
     */
    String userName;

    private RecyclerView recyclerView;
    protected PtrClassicFrameLayout refreshLayout;

    NewsFeedAdapter authorAdapter;
    PtrListManager pullRefreshHelper;

    /**
     * Shown only when a replacing load returns null or no items; hidden until then.
     */
    View emptyView;

    @Override
    protected final ActivityPresenter createPresenter() {
        return new InfoTimelinePresenter(new InformationListView.InformationListCallback() {
            @Override
            public void onInformationListLoaded(List<InformationObject> result, boolean isLoading, boolean loadAll) {
                showWaitingDialog(false);
                if (isLoading) {
                    if (result == null || result.size() == 0) {
                        emptyView.setVisibility(View.VISIBLE);
                    } else {
                        emptyView.setVisibility(View.GONE);
                    }
                    authorAdapter.setItems(result);
                } else {
                    authorAdapter.addItems(result);
                }
                // The null check covers a callback that arrives before onCreate has built the
                // helper.
                if (pullRefreshHelper != null) {
                    pullRefreshHelper.finishLoadMore(loadAll);
                }
            }

            @Override
            public void onLoadFailed(final int error) {
                // Failure shows a toast and ends the waiting dialog and the pull refresh. The list and empty view are left as they were.
                showWaitingDialog(false);
                // The helper handles the error when it exists; otherwise the error toast is shown
                // directly.
                if (pullRefreshHelper != null) {
                    pullRefreshHelper.onLoadFailed(error);
                } else {
                    ErrorMessages.tryShowErrorToast(error);
                }
            }
        });
    }

    /**
     * Starts without a result; the "username" key must match what onCreate reads.
     */
    public static void start(final Context context, final String username) {
        Intent intent = new Intent(context, NewsGameCenterAuthorActivity.class);
        intent.putExtra("username", username);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_author);

        // Saved state wins over the intent. With neither, userName stays null and is still passed
        // to showLoading.
        if (savedInstanceState != null) {
            userName = savedInstanceState.getString("username");
        } else {
            if (getIntent() != null) {
                userName = getIntent().getStringExtra("username");
            }
        }
        setTitle(R.string.news_txt_title);
        setBackFinish();

        emptyView = findViewById(R.id.ll_no_data);
        emptyView.setVisibility(View.GONE);

        recyclerView = (RecyclerView) findViewById(R.id.recycle_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new TopSpacingDecoration(1));
        authorAdapter = new NewsFeedAdapter(this);
        // The adapter is wrapped for headers and footers, but the click listener sits on the inner
        // adapter, so position indexes authorAdapter's own items.
        recyclerView.setAdapter(new com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF(authorAdapter));
        authorAdapter.setItemClickListener(new BaseListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(final View v, final int position) {
                InformationObject imageTextBean = authorAdapter.getItems().get(position);
                // A null item at the clicked position opens nothing.
                if (imageTextBean != null) {
                    NewsRouter.open(NewsGameCenterAuthorActivity.this, imageTextBean.iObjectType, imageTextBean.llId);
                }
            }

            @Override
            public boolean onItemLongClick(final int position) {
                return false;
            }
        });

        refreshLayout = (PtrClassicFrameLayout) findViewById(R.id.pull_fl);
        // Load more asks for the next page, and the callback appends it.
        LoadMoreHandler loadMoreListener = new LoadMoreHandler() {
            @Override
            public void onLoadMore(final in.srain.cube.views.loadmore.LoadMoreContainer loadMoreContainer) {
                ((InformationListView) getPresenter()).showLoading(userName, false);
            }
        };
        pullRefreshHelper = new PtrListManager(refreshLayout);
        pullRefreshHelper.setupWithData(new PtrDefaultHandler() {

            @Override
            public void onRefreshBegin(final PtrFrameLayout frame) {
                ((InformationListView) getPresenter()).showLoading(userName, true);
            }

            @Override
            public boolean checkCanDoRefresh(final PtrFrameLayout frame, View content, final View header) {
                List items = authorAdapter.getItems();
                if (items == null || items.isEmpty()) {
                    return true;
                }
                return super.checkCanDoRefresh(frame, content, header);
            }
        }, loadMoreListener, authorAdapter);

        pullRefreshHelper.setupAlphaWithSlide(emptyView);
        pullRefreshHelper.setLoadMoreEnabled(true);
        // Pulling is blocked while the finger moves sideways.
        refreshLayout.disableWhenHorizontalMove(true);

        // The waiting dialog is shown after a passed login check. The load callbacks
        // dismiss it.
        if (checkLogin(true)) {
            showWaitingDialog(true);
            ((InformationListView) getPresenter()).showLoading(userName, true);
        }
    }

    @Override
    protected void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("username", userName);
    }
}
