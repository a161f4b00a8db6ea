package com.syvitia.android.fenbevo.ui.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.syvitia.android.im.core.response.GetGamePackListResp;
import com.syvitia.android.pelvobex.R;
import com.pelvobex.appres.base.BaseSkinActivity;

import app.ui.recycler.HeaderWrapperAdapter;
import app.core.main.module.feature.setting.adapter.GameListAdapter;
import app.core.main.module.feature.setting.contract.GamePackListContract;
import app.core.main.module.feature.setting.contract.presenter.GamePackListPresenter;
import app.core.main.module.feature.setting.GameItemClickListener;
import app.core.main.module.feature.setting.LoadMoreListener;
import app.core.main.module.feature.setting.RefreshListener;
import com.syvitia.common.widget.toast.error.ErrorToast;
import app.kit.widget.view.refresh.LoadMoreHelper;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.Arrays;

public class SupportForUninterruptedGamesAcitivity extends BaseSkinActivity<GamePackListContract> implements GamePackListContract.View {

    public RecyclerView recyclerView;

    public LinearLayoutManager layoutManager;

    public GameListAdapter adapter;

    public PtrClassicFrameLayout ptrLayout;
    public LoadMoreHelper ptrHelper;
    /**
     * iSkip is the paging offset, updated from each response's iNextSkip. iTake holds a page size
     * of 20.
     */
    public long iSkip = 0L;
    public final long iTake = 20;

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, SupportForUninterruptedGamesAcitivity.class);
        activity.startActivity(intent);
    }

    public final void initViews() {
        ptrLayout = findViewById(R.id.pull_fl);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new GameListAdapter();
        adapter.setOnItemClickListener(new GameItemClickListener(this));
        HeaderWrapperAdapter wrapperAdapter = new HeaderWrapperAdapter(adapter);
        recyclerView.setAdapter(wrapperAdapter);

        ptrHelper = new LoadMoreHelper(ptrLayout);
        // The refresh and load-more listeners both hold this activity.
        ptrHelper.setup(new RefreshListener(this), new LoadMoreListener(this), adapter);
        ptrHelper.setupAlphaWithSlide(getEmptyView());
        ptrHelper.setLoadMoreEnabled(true);
        ptrLayout.autoRefresh();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_support_for_uninterrupted_games);
        setTitle(R.string.seetings_txt_notdisturbgame2);
        setBackFinish();
        initViews();
    }

    @Override
    public GamePackListContract createPresenter() {
        return new GamePackListPresenter(this);
    }

    @Override
    public void onGetGamePackList(GetGamePackListResp response) {
        boolean hasMore = false;
        // An unchanged skip offset means the server has no further pages
        if (iSkip == response.iNextSkip) {
            hasMore = false;
        } else {
            // Example: iSkip is 0 and iNextSkip is 20, so 20 is stored and loading more stays on.
            // If the next response also returns 20, loading more stops.
            iSkip = response.iNextSkip;
            hasMore = true;
        }

        adapter.updateItems(Arrays.asList(response.ptList));
        ptrHelper.finishLoad(hasMore);
        // If a successful load leaves the list empty, the "no more" text is shown rather than an
        // error.
        if (adapter.getItemCount() == 0) {
            showEmptyViewText(R.string.custom_listview_txt_nomore);
        }
    }

    @Override
    public void onGetGamePackListFailed(int errCode) {
        // When nothing is shown yet, a failure shows the no-data view. Otherwise only a toast
        // appears and the items stay. Either way loading more is turned off.
        if (adapter.getItemCount() == 0) {
            showEmptyViewNoData();
        } else {
            ErrorToast.showError(errCode);
        }
        ptrHelper.finishLoad(false);
    }

    public static GameListAdapter getAdapter(SupportForUninterruptedGamesAcitivity a) {
        return a.adapter;
    }
}
