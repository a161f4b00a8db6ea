/*
 * Shows game cards in a two-column grid with pull-to-refresh and load-more. onCreate fills
 * cardAdapter from the local GameCardInfo table and then starts an automatic refresh. The pull and
 * load-more handlers call GameCardPresenter.loadGameCards, and createPresenter routes its results
 * to MyCardActivity$1. That callback updates cardAdapter and noDataView, then calls setRefreshing.
 */
package com.syvitia.android.fenbevo.ui.setting;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;
import com.syvitia.android.fenbevo.adapter.MyCardAdapter;
import com.syvitia.android.fenbevo.ui.setting.presenter.GameCardPresenter;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.app.framework.lm.ui.BaseActivity;
import com.syvitia.app.framework.lm.ui.widget.pullrefresh.PtrListManager;
import com.syvitia.app.framework.lm.ui.widget.recyclerview.BaseListAdapter;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.dao.model.GameCardInfo;
import com.syvitia.im.core.module.activities.ActivityModule;
import com.syvitia.util2.ScreenUtil;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class MyCardActivity extends BaseActivity{

    private RecyclerView recyclerView;
    private PtrClassicFrameLayout ptrFrame;
    private PtrListManager pullRefreshHelper;
    /**
     * Package-private so that the handler and callback classes can read and change its items.
     */
    MyCardAdapter cardAdapter;
    private RecyclerAdapterWithHF wrapperAdapter;
    View noDataView;

    @Override
    protected final ActivityPresenter createPresenter() {
        return new GameCardPresenter(new MyCardActivity$1(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mycard);
        setBackFinish();
        setTitle(R.string.me_mycard_txt_mycard);
        noDataView = findViewById(R.id.ll_no_data);
        noDataView.setVisibility(View.GONE);
        ptrFrame = (PtrClassicFrameLayout) findViewById(R.id.detail_pull_fl);
        recyclerView = (RecyclerView) findViewById(R.id.rv_activities_list);
        GridLayoutManager layoutManager = new GridLayoutManager(this,2);
        recyclerView.setLayoutManager(layoutManager);

        // Each cell is half the screen width once 18dp is removed, and is 1.2 times as tall.
        // Example: a 1080px screen at 3x density gives (1080 - 54) / 2 = 513px wide and 615px high
        // after truncation.
        int width = (ScreenUtil.getScreenWidth() - ScreenUtil.dpToPx(18.0F)) / 2;
        int heigth = (int)(width*1.2);

        cardAdapter = new MyCardAdapter(this,heigth);
        cardAdapter.setItemClickListener(itemClickListener);
        // The RecyclerView gets the header/footer wrapper, while the refresh helper below is given
        // the unwrapped cardAdapter.
        wrapperAdapter = new RecyclerAdapterWithHF(cardAdapter);
        recyclerView.setAdapter(wrapperAdapter);
        pullRefreshHelper = new PtrListManager(ptrFrame);

        pullRefreshHelper.setupWithData(new MyCardActivity$2(this), new MyCardActivity$3(this), cardAdapter);
        pullRefreshHelper.setupAlphaWithSlide(noDataView);
        pullRefreshHelper.setLoadMoreEnabled(true);
        getPresenter();
        CoreModuleHolder.getInstance().getActivityModule();
        // Cards already stored in the GameCardInfo table are shown before the network refresh
        // starts.
        cardAdapter.setItems(ActivityModule.getGameCardInfoDao().queryBuilder().build().list());
        // Starts a refresh without a user gesture, which runs MyCardActivity$2 and requests the
        // first page.
        ptrFrame.autoRefresh(true);
    }

    BaseListAdapter.OnItemClickListener itemClickListener = new BaseListAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View v, int position) {
            GameCardInfo cardInfo=cardAdapter.getItems().get(position);
            // Only a card with status 1 opens the detail screen, passing its icon, background and
            // large image URLs. Any other status shows a long toast.
            if (cardInfo.getIStatus() == 1) {
               MyCardDetailsActivity.start(MyCardActivity.this,cardInfo.getPcCardIcon(),cardInfo.getPcCardBgImg(),cardInfo.getPcCardBigImg());
            }else{
                ToastUtil.showMessageRes(R.string.me_mycard_txt_takepartin, Toast.LENGTH_LONG);
            }
        }
        @Override
        public boolean onItemLongClick(int position) {
            return false;
        }
    };


    /**
     * Forwards the flag to the pull helper's finishLoadMore. It does nothing while the helper is
     * null.
     */
    final void setRefreshing(boolean refreshing) {
        if (pullRefreshHelper != null) {
            pullRefreshHelper.finishLoadMore(refreshing);
        }
    }
}
