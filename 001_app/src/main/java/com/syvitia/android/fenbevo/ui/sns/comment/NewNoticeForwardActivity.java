/*
 * Hosts a pull-to-refresh, load-more list of MomentCommentMine notices backed by a
 * NoticeForwardPresenter, which reports back through the NoticeView callbacks here. onCreate reads
 * the timeline type and union id from the launch intent and builds the list and refresh helper. It
 * then hands both values to the presenter before starting the first refresh. Loaded pages flow
 * into applyData, which updates the adapter and settles the refresh helper, while failures go
 * through onLoadError. Item, menu and delete listeners call into forwardComment, showCommentMenu,
 * handleCommentAction and toggleTranslation, and translation results are matched back to list
 * items by client id.
 */
package com.syvitia.android.fenbevo.ui.sns.comment;

import app.moment.ui.SnsDetailLauncher;
import app.chat.room.MomentUtils;
import app.analytics2.IGGAgent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.Moment;
import com.syvitia.im.core.dao.model.MomentCommentMine;
import com.pelvobex.appres.base.BaseSkinActivity;
import com.pelvobex.appres.base.titlebar.TitleBarView;

import app.ui.recycler.HeaderWrapperAdapter;
import lib.gametalk.android.ui.sns.moment.comment.adapter.NoticeForwardAdapter;
import lib.gametalk.android.ui.sns.moment.comment.presenter.NoticeContract;
import lib.gametalk.android.ui.sns.moment.comment.presenter.NoticeForwardPresenter;
import lib.gametalk.android.ui.sns.moment.comment.presenter.impl.NoticeForwardPresenterImpl;
import lib.gametalk.android.ui.sns.moment.comment.ForwardCommentMenuListener;
import lib.gametalk.android.ui.sns.moment.comment.ForwardDeleteListener;
import lib.gametalk.android.ui.sns.moment.comment.ForwardItemListener;
import lib.gametalk.android.ui.sns.moment.comment.ForwardLoadMoreListener;
import lib.gametalk.android.ui.sns.moment.comment.ForwardPostRunnable;
import lib.gametalk.android.ui.sns.moment.comment.ForwardRefreshListener;
import lib.gametalk.android.ui.text.HtmlUrlHelper;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.common.widget.toast.error.ErrorToast;
import com.syvitia.util.NetworkUtils;
import app.util.Logger;
import lib.gametalk.im.core.module.game.GameTagParser;
import lib.gametalk.im.core.util.AppBootstrap;
import com.syvitia.app.framework.util.DialogUtils;
import app.ui.dialog2.ItemListAdapter;
import app.kit.widget.view.refresh.LoadMoreHelper;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.List;

/**
 * @des 通知转帖
 */
public class NewNoticeForwardActivity extends BaseSkinActivity<NoticeForwardPresenter> implements NoticeContract.NoticeView, View.OnClickListener {

    public static final String TAG = "NewNoticeForwardActivity";

    public RecyclerView recyclerView;
    public NoticeForwardAdapter adapter;
    public HeaderWrapperAdapter wrapperAdapter; //头部添加wrapperr

    /**
     * Read from the "exist_unionid" extra in initView; it stays null when the intent has no such
     * extra.
     */
    public String mUnionId;//公会id
    /**
     * Read from the "timeline_type" extra, defaulting to 0; forwardComment checks union membership
     * only for 0 and picks a different detail argument for 1.
     */
    public int timelineType;

    public PtrClassicFrameLayout refreshLayout;
    public LoadMoreHelper refreshHelper;

    /**
     * initView sets this once the header wrapper is attached; applyData checks it so that an
     * adapter is attached to the RecyclerView at most once.
     */
    public boolean adapterAttached = false;//true时adapter已添加到recyclerview

    /**
     * The extra keys must match the ones initView reads; if the timeline extra is missing, the
     * screen falls back to timeline 0.
     */
    public static void launch(Context context, String unionId, int timeType) {
        Intent intent = new Intent(context, NewNoticeForwardActivity.class);
        intent.putExtra("timeline_type", timeType);
        intent.putExtra("exist_unionid", unionId);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_notice_list);
        // initView must run first: it reads the intent values and creates refreshLayout, and
        // loadInitialData uses both.
        initView();
        loadInitialData();
    }

    //加载初始化数据
    public final void loadInitialData() {
        // The presenter gets the timeline and union before autoRefresh starts, so the first
        // refresh already has them.
        getPresenter().initNoticeInfo(timelineType, mUnionId);
        refreshLayout.autoRefresh();
    }

    @Override
    public NoticeForwardPresenter createPresenter() {
        return new NoticeForwardPresenterImpl(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onFinish() {
        // Marks the notices read for this union and timeline before release, so the call is made
        // while the presenter is still set up.
        getPresenter().markNoticesRead(0, mUnionId, String.valueOf(6), timelineType);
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
            // Without an intent the timeline stays 0 and the union id stays null.
            timelineType = intent.getIntExtra("timeline_type", 0);
            mUnionId = intent.getStringExtra("exist_unionid");
        }

        setBackClickListener(this);
        setTitle(R.string.wenet_mention_txt_relay);

        recyclerView = (RecyclerView) findViewById(R.id.data_rv);
        // The adapter takes timelineType, so the intent has to be read above before this line.
        adapter = new NoticeForwardAdapter(this, timelineType);
        adapter.setItemListener(new ForwardItemListener(this));
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // The list adapter is wrapped for header support, and the wrapper goes on the
        // RecyclerView; the refresh helper and getAdapter use the inner adapter instead.
        wrapperAdapter = new HeaderWrapperAdapter(adapter);
        recyclerView.setAdapter(wrapperAdapter);
        adapterAttached = true;
        initRefreshLayout();
    }

    //刷新
    public final void initRefreshLayout() {
        refreshLayout = findViewById(R.id.pull_fl);
        refreshHelper = new LoadMoreHelper(refreshLayout);
        refreshHelper.setup(new ForwardRefreshListener(this), new ForwardLoadMoreListener(this), adapter);
        refreshHelper.setLoadMoreEnabled(true);
        refreshHelper.setupAlphaWithSlide(getEmptyView());
    }

    public final void closeActivity() {
        finish();
    }

    @Override
    public void onClick(View v) {
        // Only the title bar back button is handled, and any other view routed here is ignored.
        if (v.getId() == TitleBarView.rlTitleBarBackId) {
            closeActivity();
        }
    }

    @Override
    public void onDataChanged(boolean refresh) {
        // true reloads from the first page after hiding the wait indicator; false only redraws the
        // items already held.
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
        // The next-page cursor is the iCmdSeq of the last loaded item: if the last item has seq
        // 1520, loadMoreNotices(1520) is called, and an empty list sends 0.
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
        getPresenter().loadNotices(true);
    }

    public void loadMoreData() {
        getPresenter().loadNotices(false);
    }

    @Override
    public void onLoadError(int errCode) {
        // Code 0 returns before finishLoad, leaving the refresh helper untouched. -1 shows the
        // network toast, ERROR_RETRY shows no toast, and any other code goes to ErrorToast.
        if (errCode == 0) {
            return;
        } else if (errCode == -1) {
            ToastUtil.show(R.string.announcement_network_txt);
        } else if (errCode != GameTagParser.ERROR_RETRY) {
            ErrorToast.show(errCode);
        }
        // finishLoad(true) happens only for a retry error while logged in; every other path,
        // including a logged-out user, reports failure.
        if (checkLogin(false)) {
            if (errCode == GameTagParser.ERROR_RETRY) {
                refreshHelper.finishLoad(true);
            } else {
                refreshHelper.finishLoad(false);
            }
        } else {
            refreshHelper.finishLoad(false);
        }
        // An empty list switches to the network-error empty view.
        updateEmptyView(adapter.getItemCount() == 0);
    }

    @Override
    public void onTranslateSuccess(String pcClientId, String result) {
        if (adapter == null) {
            return;
        }
        // The result is matched by client id, and it is dropped if that item is no longer in the
        // list.
        MomentCommentMine comment = adapter.findByClientId(pcClientId);
        if (comment == null) {
            return;
        }
        comment.setTranslation(result, true, false);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onTranslateFailed(String pcClientId, String errMsg) {
        if (adapter == null) {
            return;
        }
        MomentCommentMine comment = adapter.findByClientId(pcClientId);
        if (comment == null) {
            return;
        }
        //翻译失败，显示原文字
        comment.setTranslation("", false, false);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }

        // Toast priority is the offline message first, then the server's error text, then a
        // generic failure string.
        if (!NetworkUtils.isConnected(this)) {
            ToastUtil.show(R.string.network_tips_error);
        } else if (!TextUtils.isEmpty(errMsg)) {
            ToastUtil.showText(errMsg);
        } else {
            ToastUtil.show(R.string.message_chat_msg_transfai);
        }
    }

    @Override
    public void onDataLoaded(boolean isFirstLoad, List<MomentCommentMine> dataList, boolean loadServerSuccess, boolean isNothing) {
        // isFirstLoad becomes applyData's isOverride, and isNothing becomes its alreadyLastPage.
        applyData(isFirstLoad, dataList, loadServerSuccess, isNothing);
    }

    @Override
    public void onUnReadCommentsLoaded(List<MomentCommentMine> dataList, boolean freshUnReadCount) {
        int dataCount = dataList != null ? dataList.size() : 0;
        Logger.d(TAG, "onLoadUnReadCommentMine_dataCount:" + dataCount + ",isFreshUnReadCount:" + freshUnReadCount);
        // Null or empty lists are ignored, so the current items and the empty view stay as they
        // are.
        if (dataCount > 0) {
            adapter.updateList(dataList);
            updateEmptyView(adapter.getItemCount() == 0);
        }
    }

    @Override
    public void onPageChanged(int loadComTmCount, int pageNo, int iOpenId, boolean freshUnReadCount, boolean loadServerSuccess) {
        // The page arguments are unused; a ForwardPostRunnable is posted 1000 ms later on a
        // Handler bound to the calling thread's Looper.
        new Handler().postDelayed(new ForwardPostRunnable(this), 1000);
    }

    public final void applyData(boolean isOverride, List<MomentCommentMine> dataList, boolean loadServerSuccess, boolean alreadyLastPage) {
        // A null list leaves the current items in place.
        if (dataList != null && adapter != null) {
            adapter.updateList(dataList);
        }

        if (!adapterAttached) {
            adapterAttached = true;
            recyclerView.setAdapter(adapter);
        }

        // On the last page, completeLoad runs only when this is not a first load, so a first load
        // that is already the last page skips both the helper update and the empty-view check.
        // Otherwise finishLoad reports the server result and the empty view follows the item
        // count.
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
     * Callers pass whether the list is empty, so an empty list shows the network-error empty view
     * and a non-empty one hides it.
     */
    public void updateEmptyView(boolean isNetworkError) {
        if (isNetworkError) {
            showEmptyViewNetworkError();
        } else {
            setEmptyViewVisible(false);
        }
    }

    /**
     * <p>评论菜单</p>
     */
    public final void handleCommentAction(MomentCommentMine mine, int type) {
        if (mine == null) {
            return;
        }
        Moment connectMoment = new Moment();
        connectMoment.setMomentId(mine.getMomentId());
        connectMoment.setUserName(mine.getMomentUsername());
        connectMoment.setUnionId(mine.getUnionId());
        // 0 opens a confirm dialog whose ForwardDeleteListener performs the deletion, 1 toggles
        // translation, and any other code does nothing.
        switch (type) {
            case 0:
                //0:删除评论
                String sureMsg = getString(R.string.moment_comment_msg_deleteconfirm);
                // Items of type 6 get a different confirm message from other items.
                DialogUtils.createConfirmDialog(this,
                        mine.getType() == 6 ? getString(R.string.friend_profile_msg_sure) : sureMsg,
                        R.string.btn_ok, R.string.btn_cancel, new ForwardDeleteListener(this, mine), null).show();
                break;
            case 1:
                toggleTranslation(mine);
                break;
        }
    }

    /**
     * 翻译or显示原文
     */
    public final void toggleTranslation(MomentCommentMine comment) {
        if (comment == null) {
            return;
        }
        String selfUserName = AppBootstrap.getSelfUserName();
        // A translation that is showing switches back to the original text without any request.
        if (comment.isTranslationShow()) {
            comment.setTranslation("", false, false);
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        } else {
            // Otherwise the item first shows a placeholder text and redraws, then the translation
            // is requested; the answer comes back through onTranslateSuccess or onTranslateFailed,
            // keyed by client id.
            comment.setTranslation(getString(R.string.moment_comment_reply_translate_translate), true, true);
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            // For type 6 the text sent is the referenced moment's content, formatted by
            // HtmlUrlHelper with the user's own name, rather than the item's own content.
            if (comment.getType() == 6) {//回复
                Moment referMoment = comment.referMoment;
                String content = referMoment.getContent();
                String result = HtmlUrlHelper.formatContent(this, referMoment, content, selfUserName).toString();
                getPresenter().translate(3, comment.getPcClientId(), 0, result, 0, false);

            } else {//评论
                // Empty content is never sent; the placeholder is cleared straight away instead.
                if (TextUtils.isEmpty(comment.getContent())) {
                    comment.setTranslation("", true, false);
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    getPresenter().translate(3, comment.getPcClientId(), 0, comment.getContent(), 0, false);
                }

            }

        }
    }

    /**
     * 点击通知，打开对应的内容
     */
    public final void forwardComment(MomentCommentMine comment) {
        if (comment == null) {
            return;
        }
        // Timeline 0 requires the comment's union to be found locally; otherwise a toast is shown
        // and nothing opens.
        if (timelineType == 0) {
            if (MomentUtils.findUnion(comment.getUnionId()) == null) {//是否是某个公会成员
                ToastUtil.show(R.string.moments_notgroupmember_txt_msg);
                return;
            }
        }
        // A source moment of type 14 opens that moment's detail and takes priority over both the
        // reply and the comment branches.
        if (comment.sourceMoment != null && comment.sourceMoment.getType() == 14) {

            // 进入文章详情（原文）
            SnsDetailLauncher.openDetailForResult(this, 0, comment.sourceMoment.getMomentId(), false, 10, false);
            return;
        }
        // A positive reply id opens the reply screen with the commenter's names and the source
        // moment's author, which is null when there is no source moment.
        if (comment.getReplyId() > 0L) {//回复
            IGGAgent.getInstance().onEvent("03220106");
            String mainUsername = comment.sourceMoment != null ? comment.sourceMoment.getUserName() : null;
            MomentCommentReplyActivity.start(this,
                    14,
                    comment.getMomentId(),
                    comment.getReplyId(),
                    2,
                    comment.getUserName(),
                    comment.getNickName(),
                    mainUsername,
                    200);
        } else {//评论
            // Only notify types 0 and 1 open the comment detail, and any other notify type does
            // nothing. The last argument is 4 for timeline 1 and 14 otherwise.
            if (comment.getNotifyType() == 0 || comment.getNotifyType() == 1) {
                IGGAgent.getInstance().onEvent("03220106");
                if (timelineType == 1) {
                    SnsDetailLauncher.openCommentDetail(this, comment.getMomentId(), 2, comment.getPcClientId(), 4);
                } else {
                    SnsDetailLauncher.openCommentDetail(this, comment.getMomentId(), 2, comment.getPcClientId(), 14);
                }
            }
        }
    }

    public final void showCommentMenu(MomentCommentMine comment) {
        // The menu appears only for types 2 and 6. Both variants keep delete first and the
        // translation toggle second, matching the 0 and 1 cases of handleCommentAction.
        if (comment != null && (comment.getType() == 2 || comment.getType() == 6)) {
            String[] menus;
            if (comment.isTranslationShow()) {
                menus = new String[2];
                menus[0] = getString(R.string.btn_delete);
                menus[1] = getString(R.string.message_chat_btn_txtoriginal);

            } else {
                menus = new String[2];
                menus[0] = getString(R.string.btn_delete);
                menus[1] = getString(R.string.message_chat_btn_txttrans);
            }
            DialogUtils.createListDialog(this, null, new ItemListAdapter(this, menus), new ForwardCommentMenuListener(this, comment)).show();
        }
    }

    /**
     * Static access to the inner list adapter, not the header wrapper, for code outside this
     * class.
     */
    public static NoticeForwardAdapter getAdapter(NewNoticeForwardActivity owner) {
        return owner.adapter;
    }
}
