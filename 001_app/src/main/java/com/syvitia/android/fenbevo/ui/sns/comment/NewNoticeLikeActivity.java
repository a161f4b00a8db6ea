/*
 * Shows a pull-to-refresh, load-more list of MomentCommentMine notices driven by a
 * NoticeLikePresenter, which reports back through the NoticeView callbacks. onCreate reads the
 * timeline type and union id from the launch intent and builds the list and refresh helper. It
 * then passes both values to the presenter and starts the first refresh. Loaded pages go through
 * applyData and failures through onLoadError. Unlike NewNoticeForwardActivity, the translation
 * callbacks do nothing and finishing only releases the presenter.
 */
package com.syvitia.android.fenbevo.ui.sns.comment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.MomentCommentMine;
import com.pelvobex.appres.base.BaseSkinActivity;
import com.pelvobex.appres.base.titlebar.TitleBarView;

import app.ui.recycler.HeaderWrapperAdapter;
import lib.gametalk.android.ui.sns.moment.comment.adapter.NoticeLikeAdapter;
import lib.gametalk.android.ui.sns.moment.comment.presenter.NoticeContract;
import lib.gametalk.android.ui.sns.moment.comment.presenter.NoticeLikePresenter;
import lib.gametalk.android.ui.sns.moment.comment.presenter.impl.NoticeLikePresenterImpl;
import lib.gametalk.android.ui.sns.moment.comment.LikeItemListener;
import app.live.comment.listener.LikeLoadMoreListener;
import lib.gametalk.android.ui.sns.moment.comment.LikePostRunnable;
import lib.gametalk.android.ui.sns.moment.comment.LikeRefreshListener;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.common.widget.toast.error.ErrorToast;
import app.util.Logger;
import lib.gametalk.im.core.module.game.GameTagParser;
import app.kit.widget.view.refresh.LoadMoreHelper;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.List;

/**
 * @des 通知喜欢
 */
public class NewNoticeLikeActivity extends BaseSkinActivity<NoticeLikePresenter> implements NoticeContract.NoticeView, View.OnClickListener {
    public static final String TAG = "NewNoticeLikeActivity";

    public String mUnionId;//公会id
    public int timelineType;

    public RecyclerView recyclerView;
    public NoticeLikeAdapter adapter;
    public HeaderWrapperAdapter wrapperAdapter; //头部添加wrapperr

    public PtrClassicFrameLayout refreshLayout;
    public LoadMoreHelper refreshHelper;

    public boolean adapterAttached = false;//true时adapter已添加到recyclerview

    /**
     * The keys must match the ones initView reads, and a missing timeline extra falls back to 0.
     */
    public static void launch(Context context, String unionId,int timeLineType) {
        Intent intent = new Intent(context, NewNoticeLikeActivity.class);
        intent.putExtra("timeline_type", timeLineType);
        intent.putExtra("exist_unionid", unionId);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_notice_list);
        // initView has to run first, since it creates refreshLayout and reads the values
        // loadInitialData passes on.
        initView();
        loadInitialData();
    }

    //加载初始化数据
    public final void loadInitialData() {
        // The presenter is given the timeline and union before autoRefresh, so the first refresh
        // already uses them.
        getPresenter().initNoticeInfo(timelineType, mUnionId);
        refreshLayout.autoRefresh();
    }

    @Override
    public NoticeLikePresenter createPresenter() {
        return new NoticeLikePresenterImpl(this);
    }

    @Override
    public void onResume() {

        super.onResume();
    }

    @Override
    public void onFinish() {
        // Only the presenter is released here; no read-marking call is made on exit.
        getPresenter().release();
        super.onFinish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public final void initView() {
        Intent intent = getIntent();
        if (intent != null) {
            // With no intent the timeline stays 0 and the union id stays null.
            timelineType = intent.getIntExtra("timeline_type", 0);
            mUnionId = intent.getStringExtra("exist_unionid");
        }

        setBackClickListener(this);
        setTitle(R.string.wenet_btn_good);

        recyclerView = (RecyclerView) findViewById(R.id.data_rv);
        // The adapter takes timelineType, so the intent has to be read above first.
        adapter = new NoticeLikeAdapter(this, timelineType);
        adapter.setItemListener(new LikeItemListener(this));
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // The header wrapper is what the RecyclerView shows, while the refresh helper is set up
        // with the inner adapter.
        wrapperAdapter = new HeaderWrapperAdapter(adapter);
        recyclerView.setAdapter(wrapperAdapter);
        adapterAttached = true;
        initRefreshLayout();
    }

    //刷新
    public final void initRefreshLayout() {
        refreshLayout = findViewById(R.id.pull_fl);
        refreshHelper = new LoadMoreHelper(refreshLayout);
        refreshHelper.setup(new LikeRefreshListener(this), new LikeLoadMoreListener(this), adapter);
        refreshHelper.setLoadMoreEnabled(true);
        refreshHelper.setupAlphaWithSlide(getEmptyView());
    }

    public final void closeActivity() {
        finish();
    }

    @Override
    public void onClick(View v) {
        // Only the title bar back button closes the screen; other views routed here are ignored.
        if (v.getId() == TitleBarView.rlTitleBarBackId) {
            closeActivity();
        }
    }

    @Override
    public void onDataChanged(boolean refresh) {
        // true reloads from the first page after hiding the wait indicator; false just redraws the
        // current items.
        if (refresh) {
            showWaiting(false);
            loadData();
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 加载更多
     */
    @Override
    public void onLoadMore() {
        // The next-page cursor is the last item's iCmdSeq: if the last item has seq 880,
        // loadMoreNotices(880) is called, and an empty list sends 0.
        long iCmdSeq = 0L;
        if (adapter != null && adapter.getItemCount() > 0) {
            List<MomentCommentMine> list = adapter.getList();
            if (!list.isEmpty()) {
                MomentCommentMine mine = list.get(list.size() - 1);
                iCmdSeq = mine.getICmdSeq();
            }
        }
        getPresenter().loadMoreNotices(iCmdSeq);
    }

    public final void loadData() {
        Logger.d(TAG, TAG + " loadData:");
        getPresenter().loadNotices(true);
    }

    public void loadMoreData() {
        Logger.d(TAG, TAG + " loadMoreData:");
        getPresenter().loadNotices(false);
    }

    @Override
    public void onLoadError(int errCode) {
        // Code 0 returns without finishing the load. -1 shows the network toast, ERROR_RETRY shows
        // no toast, and other codes go to ErrorToast.
        if (errCode == 0) {
            return;
        } else if (errCode == -1) {
            ToastUtil.show(R.string.announcement_network_txt);
        } else if (errCode != GameTagParser.ERROR_RETRY) {
            ErrorToast.show(errCode);
        }
        // The load counts as successful only for a retry error while logged in; logged-out users
        // always get finishLoad(false).
        if (checkLogin(false)) {
            if (errCode == GameTagParser.ERROR_RETRY) {
                refreshHelper.finishLoad(true);
            } else {
                refreshHelper.finishLoad(false);
            }
        } else {
            refreshHelper.finishLoad(false);
        }
        updateEmptyView(adapter.getItemCount() == 0);
    }

    /**
     * Translation results have no effect on this screen.
     */
    @Override
    public void onTranslateSuccess(String pcClientId, String result) {

    }

    @Override
    public void onTranslateFailed(String pcClientId, String errMsg) {

    }

    @Override
    public void onDataLoaded(boolean isFirstLoad, List<MomentCommentMine> dataList, boolean loadServerSuccess, boolean isNothing) {
        // isFirstLoad maps to isOverride, and isNothing maps to alreadyLastPage.
        applyData(isFirstLoad, dataList, loadServerSuccess, isNothing);
    }

    @Override
    public void onUnReadCommentsLoaded(List<MomentCommentMine> dataList, boolean freshUnReadCount) {
        int dataCount = dataList != null ? dataList.size() : 0;
        Logger.d(TAG, "onLoadUnReadCommentMine_dataCount:" + dataCount + ",isFreshUnReadCount:" + freshUnReadCount);
        // Null or empty lists change nothing, including the empty view.
        if (dataCount > 0) {
            adapter.updateList(dataList);
            updateEmptyView(adapter.getItemCount() == 0);
        }
    }

    @Override
    public void onPageChanged(int loadComTmCount, int pageNo, int iOpenId, boolean freshUnReadCount, boolean loadServerSuccess) {
        // The page arguments are unused; a LikePostRunnable runs 1000 ms later on a Handler bound
        // to the calling thread's Looper.
        new Handler().postDelayed(new LikePostRunnable(this), 1000);
    }

    public final void applyData(boolean isOverride, List<MomentCommentMine> dataList, boolean loadServerSuccess, boolean alreadyLastPage) {
        if (dataList != null && adapter != null) {
            adapter.updateList(dataList);
        }

        if (!adapterAttached) {
            adapterAttached = true;
            recyclerView.setAdapter(adapter);
        }
        // A last page calls completeLoad only when this is not a first load, and a first load that
        // is already the last page skips the empty-view check. Otherwise finishLoad reports the
        // server result and the empty view follows the item count.
        if (alreadyLastPage) {
            if (!isOverride) {
                refreshHelper.completeLoad();
            }
        } else {
            refreshHelper.finishLoad(loadServerSuccess);
            updateEmptyView(adapter.getItemCount() == 0);
        }
    }

    /**
     * Callers pass whether the list is empty, so an empty list shows the network-error empty view.
     */
    public void updateEmptyView(boolean isNetworkError) {
        if (isNetworkError) {
            showEmptyViewNetworkError();
        } else {
            setEmptyViewVisible(false);
        }
    }
}
