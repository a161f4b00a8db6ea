/*
 * Shows the user's comment notices in a pull-to-refresh RecyclerView whose data comes from a
 * NoticePresenter. onCreate reads the timeline type and id extras, builds the list and the pull
 * layout, then requests comments and starts the refresh indicator. Presenter callbacks
 * (onLoadCommentList, onLoadUnReadCommentMine, handleResult) put rows into the NoticeAdapter and
 * close the refresh or load-more state through LoadMoreHelper, switching the empty view on the
 * adapter's item count. Paging reloads from the start with loadCommentMine(true) and continues
 * from the last row's command sequence. The presenter is released in onFinish.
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
import app.main.client.module.ui.sns.comment.adapter.NoticeAdapter;
import app.main.client.module.ui.sns.comment.presenter.NoticeContract;
import app.chatroom.member.NoticePresenter;
import app.main.client.module.ui.sns.comment.presenter.impl.NoticePresenterImpl;
import app.main.client.module.ui.sns.comment.NoticeItemListener;
import app.main.client.module.ui.sns.comment.RefreshListener;
import app.main.client.module.ui.sns.comment.LoadMoreListener;
import app.main.client.module.ui.sns.comment.ScrollToTopTask;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.common.widget.toast.error.ErrorToast;
import app.main.common.base.widget.list.recycler.adapter.LoadMoreDataSource;
import app.util.Logger;
import app.main.im.core.net.code.GameTagParser;
import app.kit.widget.view.refresh.LoadMoreHelper;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.List;

/**
 * @Purpose 消息页面
 */

public class NewNoticeRewardActivity extends BaseSkinActivity<NoticePresenter> implements NoticeContract.NoticeView,
        View.OnClickListener {

    public static final String TAG = "NewNoticeRewardActivity";
    public RecyclerView recyclerView;
    public PtrClassicFrameLayout refreshLayout;
    public LoadMoreHelper refreshHelper;
    public NoticeAdapter adapter;
    public HeaderWrapperAdapter wrapperAdapter;
    /**
     * Once true, bindComments keeps whatever adapter is already set on the RecyclerView; initViews
     * sets it right after attaching the header wrapper.
     */
    public boolean listReady = false;

    /**
     * Both are filled from the launch intent in initViews and are then passed to the presenter and
     * the adapter.
     */
    public String  mUnionId;
    public int     timelineType;

    /**
     * Lets other objects holding the activity reload the first page.
     */
    public static void triggerRefresh(NewNoticeRewardActivity activity) {
        activity.refreshComments();
    }

    /**
     * The extra keys must match the ones initViews reads; iMomendId is stored under
     * "exist_unionid".
     */
    public static void start(Context context, String iMomendId, int timelineType) {
        Intent intent = new Intent(context, NewNoticeRewardActivity.class);
        intent.putExtra("timeline_type", timelineType);
        intent.putExtra("exist_unionid", iMomendId);

        context.startActivity(intent);
    }

    /**
     * Uses refreshLayout, so initViews must have run first, as onCreate ensures.
     */
    public final void refreshList() {
        getPresenter().loadComments(timelineType, mUnionId);
        refreshLayout.autoRefresh();
    }

    @Override
    public void onLoadUnReadCommentMine(List<MomentCommentMine> dataList, boolean isFreshUnReadCount) {
        // A null list counts as zero, and a zero count leaves the adapter untouched, so an empty
        // unread result never clears rows already shown.
        int dataCount = 0;
        if (dataList != null) {
            dataCount = dataList.size();
        }

        Logger.d(TAG, "onLoadUnReadCommentMine_dataCount:" + dataCount + ",isFreshUnReadCount:" + isFreshUnReadCount);
        if (dataCount > 0) {
            adapter.setDataList(dataList);
            updateEmptyState(adapter.getItemCount() == 0);
        }
    }

    @Override
    public void onDataChanged(boolean isListChanged) {
        // A list change hides the waiting dialog and reloads the first page; otherwise the
        // existing rows are only redrawn.
        if (isListChanged) {
            showWaiting(false);
            refreshComments();
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onLoadCommentList(boolean isRefresh, List<MomentCommentMine> dataList, boolean hasMore,
                                  boolean isChanged) {
        bindComments(isRefresh, dataList, hasMore, isChanged);
    }

    @Override
    public void onSubmitDone(int iBaseCmd, int iResultCode, final int isStealth, boolean singleUser, boolean isChanged) {
        // Handler() binds to the calling thread's Looper, and ScrollToTopTask runs 1000 ms later.
        new Handler().postDelayed(new ScrollToTopTask(this), 1000);
    }

    @Override
    public void onShareResult(String snsMomentsId, String refId) {

    }

    @Override
    public void onShareError(String snsMomentsId, String refId) {

    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        // Only the title bar's back button is handled; other clicks do nothing.
        if (vId == TitleBarView.rlTitleBarBackId) {
            closePage();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_notice_list);
        initViews();
        refreshList();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onFinish() {
        // The presenter is released before the base class finishes the page.
        getPresenter().release();
        super.onFinish();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public final void refreshComments() {
        // true asks for the first page; loadNextPage passes false for the following one.
        getPresenter().loadCommentMine(true);
    }


    public final void bindComments(boolean isRefresh, List<MomentCommentMine> dataList, boolean hasMore, boolean isChanged) {
        if (dataList != null) {
            dataList.size();
        }

        // A null list keeps the rows already in the adapter.
        if (dataList != null && adapter != null) {
            adapter.setDataList(dataList);
        }

        if (!listReady) {
            listReady = true;
            recyclerView.setAdapter(adapter);
        }
        // For a changed list on load-more, only the load is completed; otherwise
        // finishLoad(hasMore) sets whether more pages may load (hasMore false stops it) and the
        // empty view is recomputed.
        if (isChanged) {
            if (!isRefresh) {
                refreshHelper.completeLoad();
            }
        } else {
            refreshHelper.finishLoad(hasMore);
            updateEmptyState(adapter.getItemCount() == 0);
        }
    }


    /**
     * 关闭页面
     */
    public final void closePage() {
        finish();
    }

    @Override
    public void handleResult(int errorCode) {
        // 0 returns with no change; -1 shows the network toast; CGI_NEED_VCODE shows no toast; any
        // other code goes to ErrorToast. Example: -1 gives the network toast and then
        // finishLoad(false).
        if (errorCode == 0) {
            return;
        } else if (errorCode == -1) {
            ToastUtil.show(R.string.announcement_network_txt);
        } else if (errorCode != GameTagParser.CGI_NEED_VCODE) {
            ErrorToast.show(errorCode);
        }

        // Load-more stays enabled only when checkLogin(false) passes and the code is
        // CGI_NEED_VCODE.
        if (checkLogin(false) && errorCode == GameTagParser.CGI_NEED_VCODE) {
            refreshHelper.finishLoad(true);
        } else {
            refreshHelper.finishLoad(false);
        }

        updateEmptyState(adapter.getItemCount() == 0);
    }

    /**
     * An empty list shows the network-error empty view rather than a blank list.
     */
    public void updateEmptyState(boolean isEmpty) {
        if (isEmpty) {
            showEmptyViewNetworkError();
        } else {
            setEmptyViewVisible(false);
        }
    }

    public final void initViews() {
        Intent intent = getIntent();
        if (intent != null) {
            // Missing extras leave the type at 0 and the id null.
            timelineType = intent.getIntExtra("timeline_type", 0);
            mUnionId = intent.getStringExtra("exist_unionid");
        }

        setBackClickListener(this);
        setTitle(R.string.wenet_btn_rewards);

        recyclerView = (RecyclerView) findViewById(R.id.data_rv);
        adapter = new NoticeAdapter(this, timelineType);
        adapter.setItemListener(new NoticeItemListener(this));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        wrapperAdapter = new HeaderWrapperAdapter(adapter);
        // The RecyclerView shows the header wrapper, while the pull helper gets the inner adapter.
        recyclerView.setAdapter(wrapperAdapter);
        listReady = true;

        initPullLayout();
    }

    public final void initPullLayout() {
        refreshLayout = (PtrClassicFrameLayout) findViewById(R.id.pull_fl);
        // Needs the adapter built in initViews first, because setup receives it.
        refreshHelper = new LoadMoreHelper(refreshLayout);
        refreshHelper.setup(new RefreshListener(this), new LoadMoreListener(this), adapter);

        refreshHelper.setRefreshEnabled(true);
        // Ties the empty view's alpha to the pull slide.
        refreshHelper.setupAlphaWithSlide(getEmptyView());
    }

    /**
     * 加载下一页
     */
    public void loadNextPage() {
        getPresenter().loadCommentMine(false);
    }

    @Override
    public void onLoadMore() {
        // lastSeq stays 0 for an empty list. With 20 rows, it is the sequence of row 20, so the
        // next page starts after it.
        final LoadMoreDataSource adapter = this.adapter;
        long lastSeq = 0;
        if (adapter != null && adapter.getItemCount() > 0) {
            List<MomentCommentMine> dataList = this.adapter.getDataList();
            if (!dataList.isEmpty()) {
                lastSeq = dataList.get(dataList.size() - 1).getICmdSeq();
            }
        }
        getPresenter().loadMoreComments(lastSeq);
    }

    @Override
    public NoticePresenter createPresenter() {
        // The presenter reports back to this activity as its NoticeView.
        return new NoticePresenterImpl(this);
    }
}
