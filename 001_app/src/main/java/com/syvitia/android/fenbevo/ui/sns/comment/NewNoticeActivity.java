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
import com.syvitia.app.framework.util.DialogUtils;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.im.core.dao.model.MomentCommentMine;

import app.chat.room.ConvertUtil;
import app.error.ErrorMessages;
import app.kit.widget.view.refresh.LoadMoreHelper;
import app.moment.comment.detail.MomentCommentMineAdapter;
import app.sns.comment.listener.NewNoticeActionListener;
import app.sns.comment.listener.NewNoticeAtMeClickListener;
import app.sns.comment.listener.NoticeAskClickListener;
import app.sns.comment.listener.NoticeDeleteDialogListener;
import app.sns.comment.listener.NoticeForwardClickListener;
import app.sns.comment.listener.NoticeItemClickListener;
import app.sns.comment.listener.NoticeLikeClickListener;
import app.sns.comment.listener.NoticeLoadListener;
import app.sns.comment.listener.NoticeRefreshHandler;
import app.sns.comment.listener.NoticeRefreshTask;
import app.sns.comment.listener.NoticeRewardClickListener;
import app.sns.moment.MomentCommentListView;
import app.sns.moment.MomentCommentPresenter2;
import app.ui.dialog2.ItemListAdapter;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The moments' notice hub: entries that open the like, forward, reward, mention and ask notice
 * lists, above the list of comment notices on the user's moments.
 */
public class NewNoticeActivity extends BaseSkinActivity<MomentCommentPresenter2> implements View.OnClickListener {

    public static final String TAG = "NewNoticeActivity";
    // The same extras as the notice lists this screen opens.
    private static final String EXTRA_UNION_ID = "exist_unionid";
    private static final String EXTRA_TIMELINE_TYPE = "timeline_type";
    /** Comment notices are content type 2 of the notice store. */
    private static final int CONTENT_TYPE_COMMENT = 2;

    public String targetId;
    public int timelineType;

    public RecyclerView recyclerView;
    public MomentCommentMineAdapter adapter;
    public PtrClassicFrameLayout refreshLayout;
    public LoadMoreHelper refreshHelper;
    public View likeView;
    public View emptyView;
    public final Handler handler = new Handler();

    public static void start(Context context, String targetId, int timelineType) {
        Intent intent = new Intent(context, NewNoticeActivity.class);
        intent.putExtra(EXTRA_UNION_ID, targetId);
        intent.putExtra(EXTRA_TIMELINE_TYPE, timelineType);
        context.startActivity(intent);
    }

    @Override
    public MomentCommentPresenter2 createPresenter() {
        return new MomentCommentPresenter2(new NoticeListListener());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_notice);
        Intent intent = getIntent();
        if (intent != null) {
            targetId = intent.getStringExtra(EXTRA_UNION_ID);
            timelineType = intent.getIntExtra(EXTRA_TIMELINE_TYPE, 0);
        }
        setTitle(R.string.wenet_new_txt_notify);
        setBackClickListener(this);

        findViewById(R.id.notice_like).setOnClickListener(new NoticeLikeClickListener(this));
        findViewById(R.id.notice_forward).setOnClickListener(new NoticeForwardClickListener(this));
        findViewById(R.id.notice_reward).setOnClickListener(new NoticeRewardClickListener(this));
        findViewById(R.id.notice_at_me).setOnClickListener(new NewNoticeAtMeClickListener(this));
        findViewById(R.id.notice_ask).setOnClickListener(new NoticeAskClickListener(this));
        likeView = findViewById(R.id.notice_like_tip);
        emptyView = findViewById(R.id.empty_view);

        recyclerView = (RecyclerView) findViewById(R.id.data_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MomentCommentMineAdapter(this, ConvertUtil.toLong(targetId));
        adapter.setListener(new NewNoticeActionListener(this));
        recyclerView.setAdapter(adapter);

        refreshLayout = (PtrClassicFrameLayout) findViewById(R.id.pull_fl);
        refreshHelper = new LoadMoreHelper(refreshLayout);
        refreshHelper.setup(new NoticeRefreshHandler(this), new NoticeLoadListener(this), adapter);
        refreshHelper.setLoadMoreEnabled(true);

        getPresenter().setQueryParams(CONTENT_TYPE_COMMENT, timelineType, targetId);
        refreshNotices(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        handler.post(new NoticeRefreshTask(this));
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

    /** Reloads the notices from the first page. */
    public static void refreshNotices(NewNoticeActivity activity) {
        activity.getPresenter().setEmptyState(false);
    }

    public void loadMoreNotices() {
        getPresenter().loadData(false, true);
    }

    public final void updateEmptyView() {
        emptyView.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }

    public static void showCommentMenu(NewNoticeActivity activity, MomentCommentMine comment) {
        if (comment == null) {
            return;
        }
        String[] menus = new String[]{activity.getString(R.string.btn_delete)};
        DialogUtils.createListDialog(activity, null, new ItemListAdapter(activity, menus),
                new NoticeItemClickListener(activity, comment)).show();
    }

    /** Item 0 of the notice menu is delete. */
    public static void onMenuItemSelected(NewNoticeActivity activity, MomentCommentMine comment, int position) {
        if (position == 0) {
            showDeleteDialog(activity, comment);
        }
    }

    public static void showDeleteDialog(NewNoticeActivity activity, MomentCommentMine comment) {
        DialogUtils.createConfirmDialog(activity, R.string.moment_comment_msg_deleteconfirm, R.string.btn_ok,
                R.string.btn_cancel, new NoticeDeleteDialogListener(activity, comment), null).show();
    }

    public static String getTargetId(NewNoticeActivity activity) {
        return activity.targetId;
    }

    /** The timeline type the notice lists are opened with. */
    public static int getTargetType(NewNoticeActivity activity) {
        return activity.timelineType;
    }

    public static int getSourceType(NewNoticeActivity activity) {
        return activity.timelineType;
    }

    public static View getLikeView(NewNoticeActivity activity) {
        return activity.likeView;
    }

    public static MomentCommentMineAdapter getAdapter(NewNoticeActivity activity) {
        return activity.adapter;
    }

    /**
     * The presenter hands back its whole list each time; the store's unread sync runs from the
     * last notice's sequence when the local pages run out.
     */
    public class NoticeListListener implements MomentCommentListView.MomentCommentListListener {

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
            updateEmptyView();
        }

        @Override
        public void onCommentsShown(boolean refresh, List<MomentCommentMine> items, boolean hasMore, boolean needMore) {
            if (items != null) {
                adapter.setItems(new ArrayList<>(items));
            }
            refreshHelper.finishLoad(hasMore);
            updateEmptyView();
        }

        @Override
        public void onMineCommentsLoaded(List<MomentCommentMine> allList, boolean filtered) {
            if (allList != null) {
                adapter.setItems(new ArrayList<>(allList));
            }
            updateEmptyView();
        }
    }
}
