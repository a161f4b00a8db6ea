/*
 * Lists the user's points history with pull-to-refresh. onCreate builds a vertical RecyclerView
 * whose adapter is wrapped for headers, attaches a LoadMoreHelper and starts a refresh right away.
 * The refresh handler is given this activity. The presenter from createPresenter reports back
 * through onDetailsLoaded. That callback either fills the adapter or hides the list behind an
 * empty state, and then always ends the loading indicator.
 */
package com.syvitia.android.fenbevo.ui.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.syvitia.android.im.core.model.UserScoreItem;
import com.syvitia.android.im.core.response.GetUserPointsDetailsResponse;
import com.syvitia.android.pelvobex.R;
import com.pelvobex.appres.base.BaseSkinActivity;

import app.ui.recycler.HeaderWrapperAdapter;
import app.setting.listener.NewPointsListRefreshHandler;
import app.game.points.mvp.PointsDetailsView;
import app.account.binding.PointsDetailsPresenter;
import app.game.adapter.PointsDetailAdapter;
import app.kit.widget.view.refresh.LoadMoreHelper;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.Arrays;

public class NewPointsListActivity extends BaseSkinActivity<PointsDetailsView> implements PointsDetailsView.Listener {

    public RecyclerView recyclerView;
    public PointsDetailAdapter adapter;
    public HeaderWrapperAdapter wrapperAdapter;
    public LoadMoreHelper ptrHelper;
    public PtrClassicFrameLayout ptrLayout;

    public static void start(Context context) {
        Intent intent = new Intent(context, NewPointsListActivity.class);
        context.startActivity(intent);
    }

    public final void initViews() {
        setTitle(R.string.me_title_mypoints);
        showTitleIcon();
        setBackFinish();
        recyclerView = findViewById(R.id.data_rv);
        adapter = new PointsDetailAdapter(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        wrapperAdapter = new HeaderWrapperAdapter(adapter);
        recyclerView.setAdapter(wrapperAdapter);
        initPullRefresh();
        // Starts the first load as soon as the views exist, so the list fills without the user
        // pulling.
        ptrHelper.autoRefresh();
    }

    public final void initPullRefresh() {
        ptrLayout = findViewById(R.id.pull_fl);
        ptrHelper = new LoadMoreHelper(ptrLayout);
        // No load-more listener is passed here, even though load-more is switched on below.
        ptrHelper.setup(new NewPointsListRefreshHandler(this), null, adapter);
        ptrHelper.setupAlphaWithSlide(getEmptyView());
        ptrHelper.setLoadMoreEnabled(true);
    }

    /**
     * Asks the presenter for points details. The result arrives in onDetailsLoaded.
     */
    public void refreshData() {
        getPresenter().refreshDetails();
    }

    @Override
    public PointsDetailsView createPresenter() {
        // The activity passes itself as the listener that receives onDetailsLoaded.
        return new PointsDetailsPresenter(this);
    }

    @Override
    public void onDetailsLoaded(int retCode, GetUserPointsDetailsResponse response) {
        // A zero code with items shows the list. A zero code with an empty array shows the
        // no-network view. Any other code shows the no-data view. The array is copied into an
        // ArrayList before it goes to the adapter.
        if (retCode == 0) {
            UserScoreItem[] arr = response.ptList;
            ArrayList<UserScoreItem> list = new ArrayList<>(Arrays.asList(arr));
            if (!list.isEmpty()) {
                adapter.setItems(list);
                recyclerView.setVisibility(android.view.View.VISIBLE);
            } else {
                showNoNetwork();
                recyclerView.setVisibility(android.view.View.GONE);
            }
        } else {
            showNoData();
            recyclerView.setVisibility(android.view.View.GONE);
        }
        // finishLoad(true) runs in every outcome, failures included.
        if (ptrHelper != null) {
            ptrHelper.finishLoad(true);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_points_list);
        initViews();
    }
}
