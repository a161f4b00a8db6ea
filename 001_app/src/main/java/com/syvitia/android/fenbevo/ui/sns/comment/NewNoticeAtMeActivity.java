package com.syvitia.android.fenbevo.ui.sns.comment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.pelvobex.appres.base.BaseSkinActivity;
import com.pelvobex.appres.base.titlebar.TitleBarView;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.im.core.dao.model.MomentCommentMine;

import app.chat.room.ConvertUtil;
import app.error.ErrorMessages;
import app.kit.widget.view.refresh.LoadMoreHelper;
import app.moment.comment.detail.MomentNoticeAdapter;
import app.sns.comment.listener.AtMeActionListener;
import app.sns.comment.listener.AtMeLoadListener;
import app.sns.comment.listener.AtMeRefreshHandler;
import app.sns.comment.listener.AtMeReloadRunnable;
import app.sns.moment.MomentCommentListView;
import app.sns.moment.MomentCommentPresenter2;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The notices that mention the user (notice category 4), opened from the notice hub.
 */
public class NewNoticeAtMeActivity extends BaseSkinActivity<MomentCommentPresenter2> implements View.OnClickListener {

    public static final String TAG = "NewNoticeAtMeActivity";
    private static final String EXTRA_UNION_ID = "exist_unionid";
    private static final String EXTRA_TIMELINE_TYPE = "timeline_type";
    /** Mentions are content type 4 of the notice store. */
    private static final int CONTENT_TYPE_AT_ME = 4;

    public String targetId;
    public int timelineType;

    public RecyclerView recyclerView;
    public MomentNoticeAdapter adapter;
    public PtrClassicFrameLayout refreshLayout;
    public LoadMoreHelper refreshHelper;
    public final Handler handler = new Handler();

    public static void start(Context context, String targetId, int timelineType) {
        Intent intent = new Intent(context, NewNoticeAtMeActivity.class);
        intent.putExtra(EXTRA_UNION_ID, targetId);
        intent.putExtra(EXTRA_TIMELINE_TYPE, timelineType);
        context.startActivity(intent);
    }

    @Override
    public MomentCommentPresenter2 createPresenter() {
        return new MomentCommentPresenter2(new AtMeListListener());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_notice_list);
        Intent intent = getIntent();
        if (intent != null) {
            targetId = intent.getStringExtra(EXTRA_UNION_ID);
            timelineType = intent.getIntExtra(EXTRA_TIMELINE_TYPE, 0);
        }
        setTitle(R.string.notice_at_me);
        setBackClickListener(this);

        recyclerView = (RecyclerView) findViewById(R.id.data_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MomentNoticeAdapter(this, ConvertUtil.toLong(targetId));
        adapter.setListener(new AtMeActionListener(this));
        recyclerView.setAdapter(adapter);

        refreshLayout = (PtrClassicFrameLayout) findViewById(R.id.pull_fl);
        refreshHelper = new LoadMoreHelper(refreshLayout);
        refreshHelper.setup(new AtMeRefreshHandler(this), new AtMeLoadListener(this), adapter);
        refreshHelper.setLoadMoreEnabled(true);

        getPresenter().setQueryParams(CONTENT_TYPE_AT_ME, timelineType, targetId);
        refreshNotices(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The mention notifications in the status bar are read once this list shows.
        handler.post(new AtMeReloadRunnable(this));
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == TitleBarView.rlTitleBarBackId) {
            finish();
        }
    }

    public static void refreshNotices(NewNoticeAtMeActivity activity) {
        activity.getPresenter().setEmptyState(false);
    }

    public void loadMoreNotices() {
        getPresenter().loadData(false, true);
    }

    public class AtMeListListener implements MomentCommentListView.MomentCommentListListener {

        @Override
        public void onRefreshDone(boolean done) {
            if (done) {
                refreshLayout.refreshComplete();
            }
        }

        @Override
        public void onCommentsInfo(int result, int pageSize, int pageIndex, boolean order, boolean loadAll) {
        }

        @Override
        public void onLoadEmpty() {
            long seq = 0L;
            List<MomentCommentMine> items = adapter.getItems();
            if (items != null && !items.isEmpty()) {
                seq = items.get(items.size() - 1).getICmdSeq();
            }
            getPresenter().setLastTimestamp(seq);
        }

        @Override
        public void onCommentError(int ret) {
            if (ret == 0) {
                return;
            }
            if (ret == -1) {
                ToastUtil.show(R.string.announcement_network_txt);
            } else {
                ErrorMessages.tryShowErrorToast(ret);
            }
            refreshHelper.finishLoad(false);
        }

        @Override
        public void onCommentsShown(boolean refresh, List<MomentCommentMine> items, boolean hasMore, boolean needMore) {
            if (items != null) {
                adapter.setItems(new ArrayList<>(items));
            }
            refreshHelper.finishLoad(hasMore);
        }

        @Override
        public void onMineCommentsLoaded(List<MomentCommentMine> allList, boolean filtered) {
            if (allList != null) {
                adapter.setItems(new ArrayList<>(allList));
            }
        }
    }
}
