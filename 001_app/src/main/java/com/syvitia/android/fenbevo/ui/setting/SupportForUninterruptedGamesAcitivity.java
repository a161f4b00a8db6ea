/*
 * Pages through game pack groups with pull-to-refresh and load-more. initViews wires an adapter
 * with a selection listener, a refresh handler and a load listener, then triggers the first
 * refresh. Presenter results arrive in onSuccess, which appends items and advances iSkip, or in
 * onError. The static accessors give the helper listeners access to the adapter and the skip
 * offset held in this activity.
 */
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
import app.account.binding.GamePackPresenter;
import app.game.points.adapter.GamePackBelongAdapter;
import app.game.points.mvp.GamePackView;
import app.setting.listener.GamePackSelectListener;
import app.setting.listener.SupportGamesLoadListener;
import app.setting.listener.SupportGamesRefreshHandler;
import com.syvitia.common.widget.toast.error.ErrorToast;
import app.kit.widget.view.refresh.LoadMoreHelper;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.Arrays;

public class SupportForUninterruptedGamesAcitivity extends BaseSkinActivity<GamePackView> implements GamePackView.GamePackCallback {

    public RecyclerView recyclerView;

    public LinearLayoutManager layoutManager;

    public GamePackBelongAdapter adapter;

    public PtrClassicFrameLayout ptrLayout;
    public LoadMoreHelper ptrHelper;
    /**
     * Offset of the next page to request; onSuccess replaces it with the server's iNextSkip.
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

        adapter = new GamePackBelongAdapter();
        adapter.setListener(new GamePackSelectListener(this));
        HeaderWrapperAdapter wrapperAdapter = new HeaderWrapperAdapter(adapter);
        recyclerView.setAdapter(wrapperAdapter);

        ptrHelper = new LoadMoreHelper(ptrLayout);
        ptrHelper.setup(new SupportGamesRefreshHandler(this), new SupportGamesLoadListener(this), adapter);
        ptrHelper.setupAlphaWithSlide(getEmptyView());
        ptrHelper.setLoadMoreEnabled(true);
        // Calling autoRefresh on the layout starts the first load without a user pull.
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
    public GamePackView createPresenter() {
        return new GamePackPresenter(this);
    }

    @Override
    public void onSuccess(GetGamePackListResp response) {
        // Example: iSkip 0 and iNextSkip 20 stores 20 and reports more. If the next response again
        // returns 20, the offsets match and load-more stops.
        boolean hasMore = false;
        // An unchanged skip offset means the server has no further pages
        if (iSkip == response.iNextSkip) {
            hasMore = false;
        } else {
            iSkip = response.iNextSkip;
            hasMore = true;
        }

        // Items are appended, never replaced here. The empty-text view appears only when nothing
        // has loaded at all.
        adapter.addItems(Arrays.asList(response.ptList));
        ptrHelper.finishLoad(hasMore);
        if (adapter.getItemCount() == 0) {
            showEmptyViewText(R.string.custom_listview_txt_nomore);
        }
    }

    @Override
    public void onError(int errCode) {
        // With nothing loaded, the no-data view is shown. Otherwise the loaded rows stay and only
        // a toast reports the code. In both cases finishLoad(false) stops further paging.
        if (adapter.getItemCount() == 0) {
            showNoData();
        } else {
            ErrorToast.showError(errCode);
        }
        ptrHelper.finishLoad(false);
    }

    /**
     * These static accessors let listener classes in another package read the adapter and read or
     * reset the skip offset.
     */
    public static GamePackBelongAdapter getAdapter(SupportForUninterruptedGamesAcitivity a) {
        return a.adapter;
    }

    public static void setSkip(SupportForUninterruptedGamesAcitivity a, long skip) {
        a.iSkip = skip;
    }

    public static long getSkip(SupportForUninterruptedGamesAcitivity a) {
        return a.iSkip;
    }
}
