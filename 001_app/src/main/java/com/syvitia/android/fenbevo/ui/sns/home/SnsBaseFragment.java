/*
 * Shows a scrolling feed of moments in a RecyclerView and keeps it in step with the presenter's
 * callbacks, which arrive through MomentView.MomentViewCallback and change rows in place. The view
 * is built in order: onCreateView reads the arguments and the account, onViewCreated creates the
 * adapter, wraps it in a header adapter, sets up pull-to-refresh and load-more, then calls
 * loadData. The first list arrives in onMomentListLoaded, which starts an auto refresh. A refresh
 * runs through requestData to requestMoments("0", true), and each further page runs through
 * loadMoreData, using the adapter's last moment id as the cursor. Rows are looked up by adding the
 * wrapper's header count to the adapter index. One shared PlayVideoView is moved between cells,
 * guarded by isVideoLoading, playPosition and lastPlayPosition.
 */
package com.syvitia.android.fenbevo.ui.sns.home;

import com.syvitia.android.fenbevo.ui.moment.presenter.MomentPublisher;
import app.moment.ui.SnsDetailLauncher;
import app.moment.ui.ReasonCodeMapper;
import app.analytics.event.ClientCommentEvent;
import app.analytics2.IGGAgent;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvitia.android.fenbevo.ui.ask.AskDetailActivity;
import com.syvitia.android.fenbevo.ui.main.MainActivity;
import com.syvitia.android.fenbevo.ui.photo.PhotoBrowserFragment;
import com.syvitia.android.fenbevo.ui.sns.comment.MomentCommentReplyActivity;
import com.syvitia.android.fenbevo.ui.sns.details.MomentGalleryActivity;
import com.syvitia.android.fenbevo.ui.view.PlayVideoView;
import com.syvitia.android.im.core.model.RecommendGroupsItem;
import com.syvitia.android.im.core.model.TopGamer;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.AccountInfo;
import com.syvitia.im.core.dao.model.Moment;
import com.syvitia.im.core.dao.model.MomentComment;
import com.syvitia.im.core.dao.model.MomentMedia;
import com.pelvobex.appres.base.BaseFragment;
import com.pelvobex.appres.base.LazyFragment;
import com.pelvobex.appres.view.CommonFollowButton;

import app.ui.recycler.HeaderWrapperAdapter;
import in.srain.cube.views.loadmore.LoadMoreContainer;
import lib.client.app.ui.tab.MainTabHelper;
import app.moment.feed.adapter.MomentListAdapter;
import app.moment.feed.holder2.VideoHolder;
import app.moment.feed.holder2.MomentViewHolder;
import app.feed.askobject.SnsPresenter;
import app.moment.view.MomentView;
import app.sns.home.DeleteConfirmListener;
import app.sns.home.DismissDialogListener;
import app.sns.home.PointsDialogListener;
import lib.client.app.ui.feature.sns.home.PhotoBrowserListener;
import app.sns.home.MomentSubmitCallback;
import app.sns.home.SnsBaseCancelDialogListener;
import app.sns.home.SnsBasePointsDialogListener;
import app.sns.home.MomentItemClickListener;
import app.sns.home.SnsPresenterCallback;
import app.sns.home.SnsScrollListener;
import lib.client.app.ui.feature.sns.home.RecyclerScrollListener;
import lib.client.app.ui.feature.sns.home.LoadMoreListener;
import app.sns.home.SnsRefreshHandler;
import app.sns.home.VideoPlayCallback;
import lib.client.app.ui.feature.sns.home.CommentRefreshTask;
import lib.client.app.ui.feature.sns.home.TranscodeResultListener;
import moment.point.PointPayDialog;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.common.widget.toast.error.ErrorToast;
import lib.client.common.base.core.list.host.HomeHostListener;
import com.syvitia.util.NetworkUtils;
import app.util.Logger;
import app.analytics.event.IssueUserEvent;
import app.resources.strings.CoreProvider;
import lib.client.im.core.module.moment.upload.MomentTranscodeTask;
import com.syvitia.im.core.module.settings.GameReadTracker;
import com.syvitia.im.core.util.ValueUtils;
import app.login.tips.LoginTipsManager;
import com.syvitia.app.framework.lm.skin.SkinUtils;
import com.syvitia.app.framework.util.DialogUtils;
import app.kit.widget.view.refresh.LoadMoreHelper;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Subclasses supply the presenter, the page request, the empty view, the end of a refresh, the
 * inflater binding and the source type. The flow here calls the hooks createAdapter,
 * initExtraViews, onPtrInitialized, beforeNavigate, onPostFinished and canRefresh, which
 * subclasses may override.
 */
@SuppressLint("ResourceAsColor")
public abstract class SnsBaseFragment<T extends SnsPresenter> extends LazyFragment<T> implements MomentView.MomentViewCallback {
    /**
     * 动态Tab定义
     * */
    public int flagTab;
    /**
     * 是否有草稿的动态在发送
     * */
    public boolean hasSendingMoment = false;
    /**
     * 是否正在检查时间线
     * */
    public boolean isCheckingTimeline = false;
    /**
     * 当前页面是否可见
     * */
    public boolean isUserVisible = true;

    /**
     * Set in onAttach only when the host context implements HomeHostListener; otherwise it stays
     * null.
     */
    public HomeHostListener snsListener;
    /**
     * Read from the presenter in onCreateView. checkSendingMoments does nothing while it is null,
     * and both play methods use its user name to build a moment's video URL.
     */
    public AccountInfo accountInfo;
    /**
     * Created by createAdapter inside initListeners. Many callbacks check it for null because
     * presenter events can arrive before onViewCreated has run.
     */
    public MomentListAdapter momentAdapter;
    /**
     * Wraps momentAdapter with header rows, so a RecyclerView position is the adapter index plus
     * getHeaderCount(). For example, with one header, the moment at index 3 sits at position 4.
     */
    public HeaderWrapperAdapter wrapperAdapter;

    public RecyclerView momentList;
    public LinearLayout promptLayout;
    /**
     * Hidden by loadData during the first load and shown again in onMomentListLoaded.
     * onUserVisibilityChanged does nothing while it is null.
     */
    public PtrClassicFrameLayout ptrFrame;

    /**
     * These argument values, together with mUnionId and the activity id, are read in readArguments
     * and passed unchanged to the presenter's loadMoments.
     */
    public String gametagId;
    public String gametagUsername;
    public String unionUsername;
    // union
    public String mUnionId;
    public long gameId;
    public LayoutInflater layoutInflater;

    public boolean reloadPending;
    /**
     * Added in initListeners after the SnsScrollListener, so on each scroll the SnsScrollListener
     * is called first.
     */
    public RecyclerView.OnScrollListener scrollListener = new RecyclerScrollListener(this);

    public long extFlag = 0;
    public boolean isCategoryMyself = false;

    public String mActivitiesId;
    public String mActivitiesTitle;
    public long mActivitiesBeginTime;

    /**
     * Built once by showDissolveDialog and reused on later calls. onDestroy dismisses it if it is
     * still showing.
     */
    public Dialog dissolveDialog;
    /**
     * Created in initPullToRefresh. The load-more paths check it for null, but insertMomentAt and
     * updateLoadMoreState use it directly, so they need the view to be set up first.
     */
    public LoadMoreHelper loadMoreController;
    /**
     * RecyclerView 布局
     * */
    public LinearLayoutManager layoutManager;
    /**
     * 视频播放view
     * */
    public PlayVideoView videoView;
    /**
     * 视频播放的位置
     * */
    public int playPosition;
    /**
     * 上次视频播放的位置
     * */
    public int lastPlayPosition;

    /**
     * 是否正在准备播放视频
     * */
    public boolean isVideoLoading = false;
    /**
     * Holds the points or level dialog from onAwardFailed or onSnsCommentFail. onSnsCommentFail
     * shows the stored dialog again instead of building a new one, and onResume dismisses it and
     * sets it to null.
     */
    public Dialog actionDialog;

    public long lastActionTime = 0;

    /**
     * Bound to the main looper, so the CommentRefreshTask posted by delayedRefresh runs on the UI
     * thread.
     */
    public Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Set by openPhotoBrowser. onActivityResult forwards OK results to it while it is visible,
     * before its own request-code handling.
     */
    public PhotoBrowserFragment photoBrowserFragment;

    @Override
    public void onMomentUpdated(Moment moment) {
        // A moment that arrives while the list is empty is not added here, only moments already in
        // the list are updated. Adding is done by onMomentAdded.
        if (getSafeActivity() == null || moment == null || momentAdapter.getItemCount() == 0) {
            return;
        }
        momentAdapter.updateMoment(moment);
    }

    /**
     * Called from onResume only after a pause. It runs only when the activity, the account and a
     * non-empty adapter are all present, no check is already running, and hasSendingMoment (kept
     * by updateHasSendingMoment) is true.
     */
    public void checkSendingMoments() {
        if (getSafeActivity() == null || accountInfo == null
                || momentAdapter == null || momentAdapter.isEmpty() || isCheckingTimeline) {
            return;
        }
        if (!hasSendingMoment) {
            return;
        }
        // Only tabs 7 and 11 check the timeline. The presenter is given a copy of the list, so the
        // adapter can keep changing while the check runs, and the answer comes back in
        // onRefreshed.
        if (flagTab == 7 || flagTab == 11) {
            // The flag is set before the presenter call so that a second resume cannot start
            // another check while one is running. It is cleared only in onRefreshed.
            isCheckingTimeline = true;
            // 复制一份动态列表用于检查时间线
            ArrayList<Moment> moments = new ArrayList<>(momentAdapter.getItems());
            ((SnsPresenter) getPresenter()).addMoments(moments);
        }
    }
    /**
     * 列表滚动到顶部
     */
    public void scrollToTop() {
        if (momentList != null) {
            momentList.scrollToPosition(0);
        }
    }


    /**
     * Set in onPause and cleared in onResume and handleSubmittedMoment. While it is true,
     * onSnsObjectDetailOK and onCommentFailed ignore their updates, and onResume uses it to decide
     * whether to check sending moments.
     */
    public boolean isPaused = false;
    /**
     * Checked by onAwardSuccess: when it is true, the progress dialog call is made and the detail
     * screen opens. onAwardFailed clears it as well.
     */
    public boolean isAwardPending = false;

    @Override
    public void onMessageReceived(String msgId) {
        if (momentAdapter == null || getSafeActivity() == null) {
            return;
        }
        // Removes any rows that match msgId through the adapter's name-based removal.
        momentAdapter.removeByName(msgId);
    }

    public final void loadData() {
        // First-load path. The empty state is hidden and a loading indicator shown, and the
        // refresh frame stays hidden until onMomentListLoaded shows it. This runs last in
        // onViewCreated, so the views and presenter must already be set up.
        hideEmptyState();
        showLoading();
        ptrFrame.setVisibility(View.GONE);
        getMomentPresenter().loadMoments(getActivity(), flagTab, mUnionId, mActivitiesId, gametagId, gametagUsername, unionUsername, gameId);
    }

    public final void readArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // A missing tab key gives 6. With no bundle at all, flagTab keeps its field default of
            // 0, the strings stay null and the longs stay 0.
            flagTab = bundle.getInt("extra_flag_tab", 6);
            mUnionId = bundle.getString("extra_unionId");
            gametagId = bundle.getString("extra_gametag_id");
            gameId = bundle.getLong("extra_game_id");
            gametagUsername = bundle.getString("extra_gametag_username_txt");
            unionUsername = bundle.getString("extra_union_username");
            isCategoryMyself = bundle.getBoolean("category_type_in_game_myself", false);
            mActivitiesId = bundle.getString("extra_activities_id");
            mActivitiesTitle = bundle.getString("extra_activities_title");
            mActivitiesBeginTime = bundle.getLong("extra_activities_begintime");
        }
    }

    @Override
    public void onDataChanged() {
        momentAdapter.notifyDataSetChanged();
    }

    @Override
    public void onReportResult(String errorMsg) {
        showReportResult(errorMsg);
    }

    @Override
    public void onAwardFailed(int nCode) {
        // The pending flag is cleared first, so a later onAwardSuccess does not navigate after
        // this failure.
        isAwardPending = false;
        showProgressDialog("", false);
        // Codes other than 344 and 345 go to the generic error toast. Only those two codes build
        // the dialog.
        if (nCode != 344 && nCode != 345) {
            ErrorToast.showError(nCode);
        } else {
            // 积分或等级不足时弹出提示
            String message = getContext().getString(R.string.wenet_rewards_txt_points);
            int buttonId;
            // For 345, the message is the level string formatted with the iGrade of URL config 7,
            // and the button is the level-up label. For 344, the points message is kept and the
            // button is the earn label.
            if (nCode == 345) {
                String grade = String.valueOf(CoreProvider.getInstance().getLoginModule().getUrlConfig(7L).iGrade);
                message = String.format(getContext().getString(R.string.userlevel_toast_needlv9), grade);
                buttonId = R.string.userlevel_btn_levelup;
            } else {
                buttonId = R.string.wenet_rewards_btn_earn;
            }
            // Stored in actionDialog so that onResume can dismiss it. A touch outside the dialog
            // does not close it.
            actionDialog = DialogUtils.createDialog(getActivity(), message, buttonId, R.string.rateapp_btn_later,
                    new SnsBasePointsDialogListener(this), new SnsBaseCancelDialogListener(this));
            actionDialog.setCanceledOnTouchOutside(false);
            actionDialog.show();
        }
    }

    @Override
    public void onMomentRemoved(String momentId) {
        if (momentAdapter == null || getSafeActivity() == null) {
            return;
        }
        // removeSendingMoment returns true only when a sending row was removed, and only then is
        // the onPostFinished hook called. hasSendingMoment is recomputed in both cases.
        if (momentAdapter.removeSendingMoment(momentId)) {
            onPostFinished();
        }
        updateHasSendingMoment();
    }

    @Override
    public void onUserVisibilityChanged(boolean isFragmentVisible) {
        // Nothing happens while a refresh is running, before ptrFrame exists, or when canRefresh
        // returns false. A visible page starts the frame's auto refresh, which reaches requestData
        // through the refresh handler. A hidden page goes straight to refreshOrShowEmpty without
        // the pull animation.
        if (ptrFrame != null && !ptrFrame.isRefreshing() && canRefresh()) {
            hideEmptyState();
            if (isFragmentVisible) {
                ptrFrame.autoRefresh();
            } else {
                refreshOrShowEmpty();
            }
        }
    }

    public void createAdapter() {
        // Overridable. The list language comes from GameReadTracker and the tab flag from the
        // arguments, so readArguments must run before this.
        momentAdapter = new MomentListAdapter(getActivity(), flagTab, GameReadTracker.getLanguage(), isCategoryMyself);
    }

    public final void initListeners() {
        // Must run after momentList is found and before the HeaderWrapperAdapter is built, because
        // the wrapper wraps the adapter created here.
        createAdapter();

        momentAdapter.setItemClickListener(new MomentItemClickListener(this));
        momentAdapter.setActionListener(new SnsPresenterCallback(this));

        momentList.addOnScrollListener(new SnsScrollListener(this));
        momentList.addOnScrollListener(scrollListener);
    }

    public void onRefreshFinished(boolean isHasMoreData) {
        // When the frame is not in a pull refresh, this was a plain load, and the lazy-load
        // listener is told the page has loaded.
        if (!ptrFrame.isRefreshing()) {
            if (lazyListener != null) {
                lazyListener.onLoad();
            }
        }
        // Subclasses end their own refresh UI here. The load-more helper is then told whether
        // another page exists.
        finishRefresh();
        // 设置是否有更多数据
        if (loadMoreController != null) {
            Logger.d("SnsCommonFragment", "--onRefreshComplete: " + isHasMoreData);
            loadMoreController.finishLoad(isHasMoreData);
        }
    }

    public abstract int getSourceType();

    public abstract void finishRefresh();

    public View createPlaceholderView(Context context) {
        View v = new View(context);
        // A blank View whose minimum height is the main tab height dimension.
        v.setMinimumHeight(context.getResources().getDimensionPixelSize(R.dimen.main_tab_height));
        return v;
    }

    public final void checkMomentPrice(Moment moment) {
        // With no network only a toast is shown. The pay dialog needs getIViewPrice to be non-null
        // because it is unboxed with intValue.
        if (!NetworkUtils.isAvailable(getActivity())) {
            ToastUtil.show(R.string.announcement_network_txt);
            return;
        }
        IGGAgent.getInstance().onEvent("03010027");
        // The pay dialog is given the moment's view price, and MomentSubmitCallback receives the
        // outcome for this moment.
        new PointPayDialog().showPayDialog(getActivity(), moment.getIViewPrice().intValue(), new MomentSubmitCallback(this, moment));
    }

    public void setVisibleToUser(boolean isVisibleToUser) {
        // Stored even before the view exists. onSnsCommentFail reads it to skip the points dialog
        // when the page is not visible.
        isUserVisible = isVisibleToUser;
        if (getView() == null) {
            return;
        }
    }

    public abstract void showEmptyView();

    public final void trackMomentView(Moment moment) {
        if (momentList == null || momentAdapter == null) {
            return;
        }

        // 筛选被点击的RecyclerView中的Item
        int position = momentAdapter.indexOf(moment) + wrapperAdapter.getHeaderCount();
        if (momentAdapter.indexOf(moment) < 0) {
            return;
        }

        RecyclerView.ViewHolder holder = momentList.findViewHolderForAdapterPosition(position);
        // Only a visible MomentViewHolder with a pending comment logs the event. Off-screen rows
        // give a null holder and log nothing.
        if (holder instanceof MomentViewHolder) {
            MomentViewHolder momentViewHolder = (MomentViewHolder) holder;
            if (momentViewHolder.isPendingComment()) {
                BaseFragment.trackEvent("04103001");
            }
        }
    }

    public void handleSubmittedMoment(String strMomentId, String strClientId) {
        // Clearing isPaused here lets detail and comment callbacks that arrive before onResume
        // update the list.
        isPaused = false;
        // A server moment id is preferred: that moment is loaded and inserted at the top, and
        // insertMomentAt ignores null. With only a client id, the local draft is inserted and sent
        // again through addRepostedMoment.
        if (!TextUtils.isEmpty(strMomentId)) {
            insertMomentAtTop(getMomentPresenter().getMomentById(strMomentId));
        } else if (!TextUtils.isEmpty(strClientId)) {
            Moment moment = getMomentPresenter().getLocalMoment(strClientId);
            addRepostedMoment(moment, true);
        }
        finishRefresh();
    }

    public void onPtrInitialized() {
    }

    public boolean canRefresh() {
        return true;
    }

    public void onPageReady() {
    }

    public void beforeNavigate() {
    }


    public final void refreshOrShowEmpty() {
        // When ensureLogin(false) fails, a list that already has rows just ends the refresh with
        // no more pages, and an empty list completes the pull and shows the empty view. When it
        // succeeds, a full request is made.
        if (!ensureLogin(false)) {
            if (momentAdapter.getItemCount() > 0) {
                onRefreshFinished(false);
            } else {
                ptrFrame.refreshComplete();
                showEmptyState();
            }
        } else {
            requestData();
        }
    }

    public void initExtraViews() {
    }

    /**
     * Returns 0 when the request was sent. Any other value is treated as an error code and shown
     * by ErrorToast. The first page uses "0" as next, and later pages use the last moment id.
     */
    public abstract int requestMoments(String next, boolean isRefresh);

    public abstract SnsPresenter getMomentPresenter();

    public final void resetLoadMoreState() {
        if (loadMoreController != null) {
            loadMoreController.reset();
        }
    }

    public void showLoadMoreError(int nCode) {
        if (loadMoreController != null) {
            loadMoreController.showError(nCode);
        }
    }

    public boolean shouldRespondTo(boolean isRefresh) {
        // Default: respond only to refresh results. Subclasses may widen this.
        return isRefresh;
    }
    @Override
    public void onCommentDataChanged(String strMomentId) {
        refreshMomentItem(strMomentId);
    }

    public abstract void bindInflater(LayoutInflater inflater);

    public void insertMomentAtTop(Moment moment) {
        // The adapter's insertMoment places the moment; the 0 is used only to scroll the list back
        // to the top.
        insertMomentAt(moment, 0);
    }

    public void onRecommendGroupClick(RecommendGroupsItem recommendGroupsItem) {
    }

    @Override
    public void lazyLoad() {
        // Only marks the fragment as loaded; the data itself is requested by loadData in
        // onViewCreated.
        setLoaded(true);
    }

    public final void initVideoView() {
        // One PlayVideoView is created lazily and reused for every cell, so later calls return at
        // once.
        if (videoView != null) {
            return;
        }
        videoView = new PlayVideoView(getActivity());
        videoView.initPlayer();
        videoView.setOnVideoFragmentListener(new VideoPlayCallback(this));
    }

    public void initPullToRefresh(View rootV) {
        ptrFrame = (PtrClassicFrameLayout) rootV.findViewById(R.id.load_more_list_view_ptr_frame);

        // Must run after initListeners, because the helper is set up with momentAdapter.
        // SnsRefreshHandler handles pulls and LoadMoreListener handles the footer.
        loadMoreController = new LoadMoreHelper(ptrFrame);
        loadMoreController.setup(new SnsRefreshHandler(this),
                new LoadMoreListener(this), momentAdapter);

        loadMoreController.setHideUpdateTime(true);

        loadMoreController.getLoadMoreContainer().setAutoLoadMore(true);
        // The empty view built by initEmptyView is faded by the helper as the list slides. The
        // header's last-update text is then given skin color t2, and the subclass hook runs last.
        loadMoreController.setupAlphaWithSlide(initEmptyView(rootV));

        SkinUtils.setTextColor(SkinUtils.wrapViewForContext(ptrFrame.findViewById(R.id.tv_ptr_header_lasttime)), R.color.t2);
        onPtrInitialized();
    }

    public void requestData() {
        Logger.d("SnsCommonFragment", "requestData,flag:" + flagTab);
        // Full refresh. It returns early if the fragment is detached or the list is not yet
        // created.
        if (getSafeActivity() == null || momentList == null) {
            return;
        }
        // Logged-out users with nothing listed get the empty view, and the refresh ends with no
        // more pages.
        if (!ensureLogin(false) && momentAdapter.isEmpty()) {
            showEmptyState();
            onRefreshFinished(false);
            return;
        }
        // A playing video is stopped and taken out of its cell before the clear, because after the
        // clear its row position no longer matches any moment.
        if (videoView != null && videoView.isPlaying()) {
            videoView.pauseAndStop();
            removeVideoFromCell();
        }
        momentAdapter.clear();

        momentList.scrollToPosition(0);
        // Page cursor "0" with isRefresh true. If the request cannot be sent, the error is shown
        // and the refresh closed so the spinner does not stay.
        int ret = requestMoments("0", true);
        if (ret != 0) {
            ErrorToast.showError(ret);
            onRefreshFinished(false);
        }
    }

    public void loadMoreData(String strMomentId) {
        Logger.d("SnsCommonFragment", "more data");
        TextUtils.isEmpty(strMomentId);
        // The cursor comes from the adapter's last moment id, not from the parameter. A failure
        // shows both a toast and the load-more footer error.
        int ret = requestMoments(momentAdapter.getLastMomentId(), false);
        if (ret != 0) {
            ErrorToast.showError(ret);
            showLoadMoreError(ret);
        }
    }

    @Override
    public void onTabReselected() {
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).refreshTabState();
        }
    }
    /**
     * 把播放视频移除
     */
    public final void removeVideoFromCell() {
        // playPosition is an adapter index, so the header count is added to find the row. If that
        // row is off screen the holder is null and nothing changes; otherwise the video frame is
        // emptied and the info layout shown again.
        int position = playPosition + wrapperAdapter.getHeaderCount();
        RecyclerView.ViewHolder holder = momentList.findViewHolderForAdapterPosition(position);
        if (holder != null) {
            View v = holder.itemView;
            if (v != null) {
                FrameLayout fragmentVideo = (FrameLayout) v.findViewById(R.id.fragment_video);
                if (fragmentVideo != null) {
                    fragmentVideo.removeAllViews();
                    v.findViewById(R.id.video_info_layout).setVisibility(View.VISIBLE);
                }
            }
        }
    }
    public void updateMoment(Moment moment) {
        if (momentAdapter != null) {
            momentAdapter.updateMoment(moment);
        }
    }
    public void hideEmptyState() {
        setEmptyVisible(false);
    }
    public void showEmptyState() {
        showEmptyView();
    }
    @Override
    public void onPageLoaded(int reqId, String userName, final List<Moment> list, boolean isHasNewData, boolean isRefresh) {
        if (momentAdapter != null && getSafeActivity() == null) {
        }
    }
    @Override
    public void onStateChanged(int nId, int errCode, int state, boolean isAdd, boolean isTagMoment) {
    }
    @Override
    public void onMediaRemoved(String[] momentIds) {
        // Same pattern as onMomentRemoved: the hook runs only when media were removed, and the
        // sending flag is recomputed either way.
        if (momentAdapter == null || getSafeActivity() == null) {
            return;
        }

        if (momentAdapter.removeMedias(momentIds)) {
            onPostFinished();
        }
        updateHasSendingMoment();
    }
    @Override
    public void onMomentAction(Moment moment, int id) {
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every non-OK result is dropped here, including the forward to the photo browser below.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (photoBrowserFragment != null && photoBrowserFragment.isVisible()) {
            photoBrowserFragment.onActivityResult(requestCode, resultCode, data);
        }
        switch(requestCode) {
            // 分享
            case 101:
                if (data == null) {
                    return;
                }
                // A forward result only reports a "forward" event for that moment and returns
                // without changing the list.
                String strForwardMomentId = data.getStringExtra("extrs_forward_momentid");
                if (!TextUtils.isEmpty(strForwardMomentId)) {
                    Moment moment = getMomentPresenter().getMomentById(strForwardMomentId);
                    if (moment != null) {
                        ClientCommentEvent.reportClientComment("create", "forward", moment.getUnionId(), moment.getMomentId(), moment.getIGameId(), moment.getUserName(), ReasonCodeMapper.toReasonCode(getSourceType()), moment.getPllTagId(), moment.getTagActivitIds(), moment.getIAuthorFollowed());
                    }
                    return;
                }
                // Without a forward id, the result is a submitted moment, read as serializable
                // strings and handed to handleSubmittedMoment.
                String strMomentId = (String) data.getSerializableExtra("extra_moment_id");
                String strClientId = (String) data.getSerializableExtra("extra_clientid_add");
                //回来刷新一下
                handleSubmittedMoment(strMomentId, strClientId);
                break;
            //点赞评论
            case 103:
                if (data != null) {
                    String strMomentClientId = data.getStringExtra("extrs_moment_id");
                    boolean isDeleted = data.getBooleanExtra("result_is_delete", false);
                    boolean isLiked = data.getBooleanExtra("result_is_liked", false);
                    boolean isCommented = data.getBooleanExtra("result_is_commented", false);
                    // This local extFlag hides the field of the same name, so the field is left
                    // unchanged.
                    long extFlag = data.getLongExtra("game_from_exflag", 0);
                    boolean updatefollow = data.getBooleanExtra("game_from_remove", false);
                    String commentId = data.getStringExtra("result_comment_id");
                    String[] completeUrls = data.getStringArrayExtra("RESULT_COMPLETE_URLS");
                    onCommentUpdated(strMomentClientId, commentId, isDeleted, isLiked, isCommented, completeUrls, extFlag, updatefollow);
                }
                break;
            // Request 105 carries the same extras as 103 and is handled the same way.
            case 105:
                if (data != null) {
                    String strMomentClientId = data.getStringExtra("extrs_moment_id");
                    boolean isDeleted = data.getBooleanExtra("result_is_delete", false);
                    boolean isLiked = data.getBooleanExtra("result_is_liked", false);
                    boolean isCommented = data.getBooleanExtra("result_is_commented", false);
                    long extFlag = data.getLongExtra("game_from_exflag", 0);
                    boolean updatefollow = data.getBooleanExtra("game_from_remove", false);
                    String commentId = data.getStringExtra("result_comment_id");
                    String[] completeUrls = data.getStringArrayExtra("RESULT_COMPLETE_URLS");
                    onCommentUpdated(strMomentClientId, commentId, isDeleted, isLiked, isCommented, completeUrls, extFlag, updatefollow);
                }
                break;
            default:
                break;
        }
    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof HomeHostListener) {
            snsListener = (HomeHostListener) context;
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // setLoaded(false) resets the lazy-load state each time the view is rebuilt. Arguments are
        // read before the account and presenter are used.
        super.onCreateView(inflater, container, savedInstanceState);
        setLoaded(false);
        readArguments();
        Logger.d("SnsCommonFragment", " start view : " + flagTab);

        accountInfo = getMomentPresenter().getAccountInfo();
        // The layout is inflated with the activity's inflater, while the inflater passed in is
        // kept for bindInflater in onViewCreated.
        View vContent = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_sns_base, container, false);
        layoutInflater = inflater;
        return vContent;
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (dissolveDialog != null && dissolveDialog.isShowing()) {
            dissolveDialog.dismiss();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The video is paused but left in its cell, so onResume can continue it.
        isPaused = true;
        if (videoView != null && videoView.isPlaying()) {
            videoView.pauseVideo();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The sending check runs only when coming back from a pause, not on the first resume, and
        // the flag is cleared afterwards.
        if (isPaused) {
            checkSendingMoments();
        }
        isPaused = false;
        // Any points or level dialog left from before is closed and dropped.
        if (actionDialog != null) {
            actionDialog.dismiss();
            actionDialog = null;
        }
        // A video is resumed unless the user paused it by hand.
        if (videoView != null && videoView.isPlaying() && !videoView.isManualPaused()) {
            videoView.resumeVideo();
        }
        // A refresh that was waiting is started now, as if the page had just become visible.
        if (isRefreshPending()) {
            onUserVisibilityChanged(true);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 无数据提示
        promptLayout = (LinearLayout) view.findViewById(R.id.ll_prompt);
        momentList = (RecyclerView) view.findViewById(R.id.lst_moments);

        // Order matters: the adapter must exist before it is wrapped, the pull-to-refresh setup
        // needs the adapter, and loadData must come last, once every view is ready.
        initListeners();

        // 使用线性布局
        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        momentList.setLayoutManager(layoutManager);
        wrapperAdapter = new HeaderWrapperAdapter(momentAdapter);
        momentList.setAdapter(wrapperAdapter);

        initExtraViews();
        initPullToRefresh(view);
        bindInflater(layoutInflater);
        // 初始化数据，准备显示
        loadData();
    }

    @Override
    public void onVisibilityChanged(boolean bWaiting) {
        showWaiting(bWaiting);
    }
    public final void showReportResult(String errorMsg) {
        // getActivity must be non-null here. A finishing activity shows nothing.
        if (getActivity().isFinishing()) {
            return;
        }
        showWaiting(false);
        // An empty message shows the default "submitted" text; otherwise the server's own text is
        // shown.
        if (TextUtils.isEmpty(errorMsg)) {
            ToastUtil.show(R.string.report_post_txt_submit);
        } else {
            //显示服务端文案
            ToastUtil.showText(errorMsg);
        }
    }

    public final void refreshMomentItem(String moment_id) {
        // The moment is read again from the presenter. A null result is only logged.
        final Moment moment = getMomentPresenter().getMomentById(moment_id);
        if (moment == null) {
            Logger.e("SnsCommonFragment", "refreshCommentData" + moment_id);
            return;
        }
        Logger.d("SnsCommonFragment", "refreshCommentData,LikeCount:" + moment.getLikeCount() + ",likeFlag:" + moment.getLikeFlag());
        // The item is updated without notifying, and only the comment section of a visible row is
        // rebound, so the rest of the cell is not redrawn.
        momentAdapter.updateMoment(moment, false);
        int position = momentAdapter.indexOf(moment) + wrapperAdapter.getHeaderCount();
        if (momentAdapter.indexOf(moment) < 0) {
            return;
        }
        RecyclerView.ViewHolder holder = null;
        // The position is checked against the wrapper's item count, headers included. With one
        // header and 10 moments, positions 0 to 10 are valid.
        if (position >= 0 && position < wrapperAdapter.getItemCount()) {
            holder = momentList.findViewHolderForAdapterPosition(position);
        }
        if (holder != null) {
            if (holder instanceof MomentViewHolder) {
                MomentViewHolder momentViewHolder = (MomentViewHolder) holder;
                momentViewHolder.bindComments(moment);
            }
        }
    }
    /**
     * 刷新主tab
     */
    public void refreshMainTabs() {
        // Badges and tab state are refreshed only when the host is a MainActivity.
        FragmentActivity safeActivity = getSafeActivity();
        if (safeActivity != null && safeActivity instanceof MainActivity) {
            MainTabHelper.get(safeActivity).refreshBadges();
            ((MainActivity) getActivity()).refreshTabState();
        }
    }

    public void removeMomentByClientId(String id) {
        if (momentAdapter != null) {
            momentAdapter.removeMoment(id);
        }
    }

    public void onAwardSuccessPlaceholder() {
    }

    public final void showDissolveDialog(String unionId, boolean isAdmin, boolean dissolve) {
        // unionId must be non-null because equals is called on it. Events for other unions are
        // ignored.
        if (unionId.equals(mUnionId)) {
            // The dialog is built once, and its message comes from the first call's dissolve flag.
            // Later calls show the same dialog even if dissolve differs. It has one button and
            // cannot be cancelled.
            if (dissolveDialog == null) {
                int messageId = dissolve ? R.string.moments_dissolutiongroup_txt_msg : R.string.moments_notgroupmember_txt_msg;
                dissolveDialog = DialogUtils.createDialog(getSafeActivity(), messageId, R.string.login_txt_account_locked_i_know,
                        0, new DeleteConfirmListener(this), null);
                dissolveDialog.setCancelable(false);
            }
            dissolveDialog.show();
        }
    }

    /**
     * The footer shows the empty state when the adapter holds no items.
     */
    public void updateLoadMoreState(boolean hasMore, String errMsg) {
        loadMoreController.showLoadMoreState(hasMore, errMsg);
    }

    @Override
    public void onMomentDeleted(Moment oMoment, int nRet) {
        // nRet 0 means the delete succeeded. Deleting the last row ends the refresh with no more
        // pages and shows the empty view.
        if (nRet == 0) {
            momentAdapter.removeByMomentId(oMoment.getMomentId());
            if (momentAdapter.getItemCount() == 0) {
                // 如果删除一条朋友圈后为空,显示空界面.
                onRefreshFinished(false);
                showEmptyState();
            }
        } else {
            ToastUtil.show(R.string.common_txt_serviceerror);
        }
    }

    public void updateHasSendingMoment() {
        // False when there is no adapter; otherwise it reflects whether any row is still sending.
        hasSendingMoment = momentAdapter != null && momentAdapter.hasSendingItem();
    }

    public void onPostFinished() {
    }

    public Moment findMomentById(String strMomentId) {
        return getMomentPresenter().getMomentById(strMomentId);
    }

    public Moment findMomentByClientId(String strClientId) {
        return getMomentPresenter().getLocalMoment(strClientId);
    }

    /**
     * 第一页动态数据列表返回
     */
    public abstract void onMomentsPageLoaded(List<Moment> list, boolean isHasMoreData, boolean isTimeOut, long extFlag, int newMessage);

    @Override
    public void onPageLoadedWithMoments(List<Moment> list, boolean isHasMoreData, boolean isTimeOut, long extFlag, int newMessage) {
        onMomentsPageLoaded(list, isHasMoreData, isTimeOut, extFlag, newMessage);
    }

    /**
     * 更新动态列表
     */
    public void onMomentListLoaded(List<Moment> list, String next, List<Moment> mListLike) {
        // The refresh frame becomes visible, and a non-empty list replaces the adapter's items and
        // then refreshes the top-gamer data.
        hideLoading();
        ptrFrame.setVisibility(View.VISIBLE);

        if (list != null && list.size() > 0) {
            momentAdapter.setItems(list);
            momentAdapter.refreshTopGamers();
        } else {
            // With an empty list, the refresh is ended only when ensureLogin(true) fails.
            if (ensureLogin(true)) {
            } else {
                finishRefresh();
            }
        }
        // In every case an auto refresh is requested, subject to canRefresh and the frame not
        // already refreshing.
        onUserVisibilityChanged(true);
    }

    @Override
    public void onMomentsLoaded(List<Moment> list, String next, List<Moment> mListLike) {
        // Dropped when the view has not been set up or the fragment is detached.
        if (momentAdapter != null && getSafeActivity() != null) {
            onMomentListLoaded(list, next, mListLike);
        }
    }

    public void addRepostedMoment(Moment moment, boolean insert) {
        // The moment is marked as just reposted, optionally inserted, and the sending flag
        // recomputed after insertion so it counts. It is then cached in the presenter before
        // MomentPublisher submits it. The moment must be non-null.
        moment.isJustRePost = true;
        if (insert) {
            insertMomentAtTop(moment);
        }
        updateHasSendingMoment();
        getMomentPresenter().cacheMoment(moment);
        MomentPublisher.prepareAndSubmit(moment, null);
    }

    public final void playMomentVideo(Moment moment, int position) {
        // Returns for a null moment, a moment flagged can-view, or while another start is in
        // progress.
        if (moment == null || moment.isCanViewFlag() || isVideoLoading) {
            return;
        }
        String videoUrl = null;
        String mediaId = null;
        // The URL comes from the moment's own video, built with the account's user name, or from
        // its shared live-history video. The cover URL is used as the media id.
        if (moment.isExistVideo()) {
            videoUrl = moment.momentVideo.getVideoUrl(moment, accountInfo.getUserName());
            mediaId = moment.momentVideo.imgShowUrl;
        }else if (moment.isExistHistoryVideo()) {
            videoUrl = moment.liveHistoryShareBean.videourl;
            mediaId = moment.liveHistoryShareBean.videocover;
        }
        if (TextUtils.isEmpty(videoUrl)) {
            Logger.d("SnsCommonFragment", "clickPlay_return_videoUrl is null");
            // With no URL, a quoted source moment of type 5 or 10 is played instead in the same
            // cell through playVideoInCell.
            if (moment.sourceMoment != null && (moment.sourceMoment.getType().intValue() == 5 || moment.sourceMoment.getType().intValue() == 10)) {
                playVideoInCell(moment.sourceMoment, position);
            }
            return;
        }
        initVideoView();
        // If a video is playing at another position, it is stopped. If the same position is asked
        // for while it is both the last and current position, the call returns and playback
        // continues.
        if (videoView.isPlaying()) {
            if(position != lastPlayPosition) {
                // 停止其他的视频
                videoView.pauseAndStop();
            }else if (position == playPosition) {
                return;
            }
        }
        playPosition = position;

        // While isVideoLoading is true, every call into either play method returns at the first
        // check. The flag is cleared where a container is found or missing, and where no row is
        // found.
        isVideoLoading = true;
        Logger.d("SnsCommonFragment", "clickPlay:" + playPosition);
        // 上次播放的视频位置不为-1，则清空上次视频播放的父容器中的内容，显示出视频信息
        if (lastPlayPosition != -1) {
            ViewGroup parent = (ViewGroup) videoView.getParent();
            if (parent != null) {
                parent.removeAllViews();
                // 显示上次播放的视频的信息
                View lastRoot = (View) parent.getParent();
                if (lastRoot != null) {
                    lastRoot.findViewById(R.id.video_info_layout).setVisibility(View.VISIBLE);
                }
            }
        }
        if (videoView.getParent() != null) {
            ViewGroup p = (ViewGroup) videoView.getParent();
            p.removeAllViews();
        }

        // 获取位置
        int wrapPosition = playPosition + wrapperAdapter.getHeaderCount();

        RecyclerView.ViewHolder holder = momentList.findViewHolderForAdapterPosition(wrapPosition);
        // An off-screen row gives a null holder. Then the loading flag is cleared and nothing
        // plays.
        if (holder != null) {
            View v = holder.itemView;
            if(v != null){
                FrameLayout fl = (FrameLayout) v.findViewById(R.id.fragment_video);
                if (fl == null) {
                    isVideoLoading = false;
                    return;
                }
                // The player is placed in the cell's frame, the info overlay is hidden, and
                // playback starts. lastPlayPosition is recorded so the next play can restore this
                // cell.
                fl.removeAllViews();
                fl.addView(videoView);
                v.findViewById(R.id.video_info_layout).setVisibility(View.GONE);
                videoView.startPlay(mediaId, videoUrl);
                lastPlayPosition = position;
                isVideoLoading = false;
                videoView.setRelateMoment(moment);
            }
        } else {
            isVideoLoading = false;
        }
    }
    /**
     * 插入评论点赞刷新
     */
    @Override
    public void onCommentActionResult(int nRet, String strMomentClientId, long nTime, String strFeedId, boolean isLiked) {
        if (getSafeActivity() == null || momentAdapter.isEmpty()) {
            return;
        }
        // The adapter is given true, the client id, the feed id and the like state, with no error
        // value.
        momentAdapter.updateTranslation(true, strMomentClientId, strFeedId, isLiked, null);
    }
    /**
     * 插入评论点赞刷新
     */
    @Override
    public void onLikeCancelled(int nRet, String moment,long nTime ,String likeId,boolean isSuccess) {
        if (getSafeActivity() == null || momentAdapter.isEmpty()) {
            return;
        }
        // The adapter is given false, an empty feed id, the success flag and the like id.
        momentAdapter.updateTranslation(false, moment, "", isSuccess, likeId);
    }
    public final void insertMomentAt(Moment moment, int nPosition) {
        if (momentAdapter == null) {
            return;
        }
        if (moment == null) {
            return;
        }
        setEmptyVisible(false);
        // The adapter's insertMoment decides where the moment goes. nPosition is used only to
        // scroll.
        momentAdapter.insertMoment(moment);
        // With fewer than 4 items, load-more is turned off. For example, inserting into an empty
        // list gives 1 item, so it is disabled.
        if (momentAdapter.getItemCount() < 4) {
            loadMoreController.getLoadMoreContainer().setLoadMoreEnabled(false);
        }
        // The list scrolls only when nPosition lies within the adapter's current item count.
        if (nPosition >= 0 && nPosition < momentAdapter.getItemCount()) {
            momentList.scrollToPosition(nPosition);
        }
    }

    @Override
    public void onTipShown(int type, String strMsg, boolean isTop) {
        if (momentAdapter != null && getSafeActivity() == null) {
        }
    }

    /**
     * 删除动态回调
     * @param id
     * @param name
     * @param isGroup
     */
    @Override
    public void onRemoveMoment(String id,String name ,boolean isGroup) {
        if (momentAdapter == null || getSafeActivity() == null) {
            return;
        }
        // Group removals match by id and all others by name.
        if(isGroup) {
            momentAdapter.removeMoment(id);
        }else {
            momentAdapter.removeByName(name);
        }
    }

    /**
     * 播放视频
     *
     * @param moment
     * @param position
     */
    public final void playVideoInCell(Moment moment, int position) {
        // Same checks and URL choice as playMomentVideo, but a moment without a URL simply
        // returns, with no source fallback.
        if (moment == null || moment.isCanViewFlag() || isVideoLoading) {
            return;
        }
        String videoUrl = null;
        String mediaId = null;
        if (moment.isExistVideo()) {
            videoUrl = moment.momentVideo.getVideoUrl(moment, accountInfo.getUserName());
            mediaId = moment.momentVideo.imgShowUrl;
        }else if (moment.isExistHistoryVideo()) {
            videoUrl = moment.liveHistoryShareBean.videourl;
            mediaId = moment.liveHistoryShareBean.videocover;
        }
        if (TextUtils.isEmpty(videoUrl)) {
            Logger.d("SnsCommonFragment", "clickPlay_return_videoUrl is null");
            return;
        }
        initVideoView();
        // Same stop-or-return rule as playMomentVideo. isVideoLoading is shared, so a start in
        // either method blocks both.
        if (videoView.isPlaying()) {
            if(position != lastPlayPosition) {
                // 停止其他的视频
                videoView.pauseAndStop();
            }else if (position == playPosition) {
                return;
            }
        }
        playPosition = position;

        isVideoLoading = true;
        Logger.d("SnsCommonFragment", "clickPlay:" + playPosition);
        // 上次播放的视频位置不为-1，则清空上次视频播放的父容器中的内容，显示出视频信息
        if (lastPlayPosition != -1) {
            ViewGroup parent = (ViewGroup) videoView.getParent();
            if (parent != null) {
                parent.removeAllViews();
                // 显示上次播放的视频的信息
                View lastRoot = (View) parent.getParent();
                if (lastRoot != null) {
                    lastRoot.findViewById(R.id.video_info_layout).setVisibility(View.VISIBLE);
                }
            }
        }
        if (videoView.getParent() != null) {
            ViewGroup p = (ViewGroup) videoView.getParent();
            p.removeAllViews();
        }

        // 获取位置
        int wrapPosition = playPosition + wrapperAdapter.getHeaderCount();

        RecyclerView.ViewHolder holder = momentList.findViewHolderForAdapterPosition(wrapPosition);
        // Unlike playMomentVideo, only a VideoHolder is used, and the frame is looked up
        // inside its video container.
        if (holder != null && holder.itemView != null && holder instanceof VideoHolder) {
            View v = ((VideoHolder) holder).getVideoContainer();
            FrameLayout fl = (FrameLayout) v.findViewById(R.id.fragment_video);
            if (fl == null) {
                isVideoLoading = false;
                return;
            }
            fl.removeAllViews();
            fl.addView(videoView);
            v.findViewById(R.id.video_info_layout).setVisibility(View.GONE);
            videoView.startPlay(mediaId, videoUrl);
            lastPlayPosition = position;
            isVideoLoading = false;
            videoView.setRelateMoment(moment);
        } else {
            isVideoLoading = false;
        }
    }

    @Override
    public void onSnsObjectDetailOK(Moment moment, boolean isSuccess, boolean isUpdate) {
        // Ignored while paused, so detail results read during a pause do not change the list.
        // handleSubmittedMoment clears the pause flag early.
        if (!isPaused && moment != null && momentAdapter != null) {
            Logger.d("SnsCommonFragment", "SnsCommonFragment onSnsObjectDetailOK ");
            momentAdapter.updateMoment(moment);
        }
    }

    @Override
    public void onPostDismissed(Moment moment, int nRet,int nType) {
        // Hides the waiting indicator whatever the result.
        showWaiting(false);
    }
    @Override
    public void onSnsPostResult(boolean isSuccess, int nRet, Moment moment, String errorMsg) {
        // Dropped when the view has not been set up or the fragment is detached.
        if (momentAdapter != null && getSafeActivity() != null) {
            handleSnsPostResult(isSuccess, nRet, moment, errorMsg);
        }
    }

    public final void handleSnsPostResult(boolean isSuccess, int nRet, Moment moment, String errorMsg) {
        if (moment == null) {
            return;
        }
        Logger.d("SnsCommonFragment", "resultSnsPost_isSuccess:" + isSuccess +",nRet:" + nRet);
        // On success the server moment replaces its draft row through putMoment, and the main tabs
        // are refreshed when the host is MainActivity.
        if (isSuccess) {
            momentAdapter.putMoment(moment);
            if (getSafeActivity() instanceof MainActivity) {
                ((MainActivity) getSafeActivity()).refreshTabState();
            }
        } else if (nRet == 210) {
            momentAdapter.removeByClientId(moment.getClientId());
            getMomentPresenter().deleteLocalMoment(moment.getClientId());
            ErrorToast.showError(nRet);
        } else {
            // Any other failure marks the row as failed and calls the hook. Codes 2 and 3 show the
            // transcoding message.
            momentAdapter.setSendFailed(moment.getClientId());
            onPostFinished();
            if (nRet == 2 || nRet == 3) {
                ToastUtil.show(R.string.moments_videopost_hint_transcodingfailed);
            } else if (nRet == -436) {
                if (!TextUtils.isEmpty(errorMsg)) {
                    try {
                        MomentTranscodeTask.start(errorMsg, new TranscodeResultListener(this));
                    } catch (Exception e) {

                    }
                }
            } else {
                ErrorToast.showError(nRet);
            }
        }

        // Recomputed on every path after the null check, because each path can change whether a
        // row is still sending.
        updateHasSendingMoment();
    }


    public final void updateMediaList(boolean success, boolean needRefreshAdapter, String strMomentId, List<MomentMedia> list, String errorMsg) {
        // New media are stored for the moment. The whole list is redrawn only when both
        // needRefreshAdapter and success are true.
        if (list != null && list.size() > 0) {
            momentAdapter.setMedias(strMomentId, list);
            if (needRefreshAdapter && success) {
                momentAdapter.notifyDataSetChanged();
            }
        }

        // A non-empty errorMsg is passed to the adapter as the moment's video path.
        if (!TextUtils.isEmpty(errorMsg)) {
            momentAdapter.setVideoPath(strMomentId, errorMsg);
        }
        if (!success) {
            momentAdapter.setSendFailed(strMomentId);
            onPostFinished();
        }
    }

    @Override
    public void onMediaUploaded(boolean success, boolean needRefreshAdapter, String strMomentId, List<MomentMedia> list, String errorMsg) {
        if (momentAdapter != null && getSafeActivity() != null) {
            updateMediaList(success, needRefreshAdapter, strMomentId, list, errorMsg);
        }
    }

    @Override
    public void onCommentCountChanged(Moment moment, String strMomentClientId, long flag) {
        // The row with this client id is marked as sent, and its ext flag set.
        momentAdapter.markSentByClientIds(new String[]{strMomentClientId});
        momentAdapter.setExtFlag(strMomentClientId, flag);
    }

    @Override
    public void onCommentCountFailed(int nRet, Moment moment, String strMomentClientId) {
        // The row is marked failed and a generic service error is shown.
        momentAdapter.setSendFailed(strMomentClientId);
        ToastUtil.show(R.string.common_txt_serviceerror);
    }

    @Override
    public void onStatsLoaded(int nRet, String strMomentId, long commentId, long countValue, long flagValue) {
        if (getSafeActivity() == null) {
            return;
        }
        // A non-zero nRet only shows the error. Note that flagValue is passed before countValue.
        if (nRet != 0) {
            ErrorToast.showError(nRet);
        } else {
            // The row is the one with this moment id and this comment id as its client id.
            momentAdapter.updateLikeCounts(strMomentId, commentId, flagValue, countValue);
        }
    }

    @Override
    public void onRefreshed(boolean isSuccess, List<Moment> statusList, List<Moment> replaceList) {
        // Both lists must be non-null because their sizes are logged.
        Logger.e("SnsCommonFragment",
                "onCheckTimelineBySending_statusList:" + statusList.size() + ",replaceList:" + replaceList.size());
        // The checking flag is cleared even when detached or unsuccessful, so the next resume can
        // check again.
        isCheckingTimeline = false;
        updateHasSendingMoment();
        // Statuses and replacements are applied only on success with a non-empty list.
        if (getSafeActivity() != null && !momentAdapter.isEmpty() && isSuccess) {
            momentAdapter.updateTempStatus(statusList);
            momentAdapter.replaceMoments(replaceList);
        }
    }

    public void onCommentUpdated(String strMomentClientId, String commentId, boolean isDeleted, boolean isLiked, boolean isCommented, String[] completeUrls, long flag, boolean updatefollow) {
        // A deleted moment's row is removed and nothing else is updated.
        if (isDeleted) {
            momentAdapter.removeMoment(strMomentClientId);
            return;
        }

        // Media URLs are updated without an immediate refresh. A like or comment then refreshes
        // counts, with the comment id passed as the client id.
        updateMomentMedia(strMomentClientId, completeUrls, false);

        if (isLiked || isCommented) {
            refreshCommentData(strMomentClientId, commentId, flag);
        }
    }

    public void updateMomentMedia(String strMomentClientId, String[] completeUrls, boolean refresh) {
        momentAdapter.updateMediaUrls(strMomentClientId, completeUrls, refresh);
    }

    @Override
    public void onCommentFailed(int nCode, int nType, Moment moment) {
        // Ignored while paused, detached, or before the adapter exists.
        if (isPaused || momentAdapter == null || getSafeActivity() == null) {
            return;
        }
        if (moment == null) {
            return;
        }
        onSnsCommentFail(nCode, moment, nType);
    }

    public final void onSnsCommentFail(int nCode, Moment moment, int nType) {
        Logger.d("SnsCommonFragment", "onSnsCommentFail-nCode:" + nCode + ",strMomentId:" + moment.getMomentId());
        // -102 picks the comment or like "too large" message by type. 205 picks the like or
        // comment failure message.
        if (nCode == -102) {
            if (nType == 2) {
                ToastUtil.show(R.string.err_txt_sns_comment_too_large);
            } else {
                ToastUtil.show(R.string.err_txt_sns_like_too_large);
            }

        } else if (nCode == 205) {
            //点赞失败
            if (nType == 1) {
                ToastUtil.show(R.string.dynamic_like_failure);
            } else {
                ToastUtil.show(R.string.dynamic_comment_failure);
            }
        } else if (nCode == 344 || nCode == 345) {
            //弹出余额不足对话框，提示积分不足
            if (!isUserVisible) {
                return;
            }
            Dialog dialog = actionDialog;
            if (dialog != null && dialog.isShowing()) {
                return;
            }
            // A stored but hidden dialog is shown again as it is. It may be the one built by
            // onAwardFailed, with that dialog's buttons and listeners.
            if (dialog != null && !dialog.isShowing()) {
                actionDialog.setCanceledOnTouchOutside(false);
                actionDialog.show();
            } else {
                // Only a new dialog is built here. 345 chooses its own message, and both codes use
                // the earn button.
                int messageId = (nCode == 345) ? R.string.wenet_rewards_txt_four : R.string.wenet_rewards_txt_points;
                actionDialog = DialogUtils.createDialog(getActivity(), messageId, R.string.wenet_rewards_btn_earn,
                        R.string.rateapp_btn_later, new PointsDialogListener(this), new DismissDialogListener(this));
                actionDialog.setCanceledOnTouchOutside(false);
                actionDialog.show();
            }

        } else if (nCode == 211) {
            ToastUtil.show(R.string.moment_not_exist);
        }else{
            ErrorToast.showError(nCode);
        }
        // After any toast, the row is rebound from the moment passed in.
        momentAdapter.updateMoment(moment);
    }

    public final void delayedRefresh(String id, Boolean popComment) {
        // Posted 300 ms later on the main looper. CommentRefreshTask gets this fragment, the pop
        // flag and the id.
        mHandler.postDelayed(new CommentRefreshTask(this, popComment, id), 300L);
    }

    @Override
    public void onCommentRefresh(String id, boolean popComment) {
        delayedRefresh(id, Boolean.valueOf(popComment));
    }

    /**
     * 跳转动态详情
     */
    public void openCommentScreen(boolean shouldPop, String momentId, boolean showKeyboard, long flag) {
        // Uses request code 103, so the result comes back through onActivityResult's 103 branch.
        beforeNavigate();
        SnsDetailLauncher.openDetailForResult(this, 103, momentId,
                shouldPop, getSourceType(), showKeyboard, flag);
    }

    /**
     * 刷新评论点赞数据
     */
    public void refreshCommentData(String momentId, String strClientId,long flag) {
        Moment moment = null;
        // A non-empty client id means a comment row: the parent moment must exist, then the row is
        // found by moment id and the comment id as a long.
        if (!TextUtils.isEmpty(strClientId)) {
            Moment tempMoment = getMomentPresenter().getMomentById(momentId);
            if (tempMoment == null) {
                return;
            }
            // The row quoting this moment whose client id is the comment id (onCommentUpdated
            // passes the comment id in as strClientId).
            moment = momentAdapter.findSourceMoment(momentId, ValueUtils.toLong(strClientId));
            if(moment != null) {
                // The row's like flag, reply count and like count are copied from the stored
                // comment when that comment is found.
                MomentComment comment = getMomentPresenter().findComment(momentId, ValueUtils.toLong(strClientId));
                if (comment != null) {
                    moment.setLikeFlag(ValueUtils.toInt(comment.getILikeFlag()));
                    moment.setCommentCount(ValueUtils.toInt(comment.getITotalReplyCount()));
                    moment.setLikeCount(ValueUtils.toInt(comment.getITotalLikeCount()));
                }
            }
        } else {
            // Without a client id, the moment itself is read from the presenter.
            moment = getMomentPresenter().getMomentById(momentId);
        }
        if (moment == null) {
            Logger.e("SnsCommonFragment", "refreshCommentData" + momentId);
            return;
        }
        // The ext flag from the result is set before the row is updated.
        moment.setIExtFlag(flag);
        Logger.d("SnsCommonFragment", "refreshCommentData,LikeCount:" + moment.getLikeCount() + ",likeFlag:" + moment.getLikeFlag());
        if (momentAdapter != null) {
            momentAdapter.updateMoment(moment);
        }
    }

    public final void openPhotoBrowser(String id, long time, String name, List<MomentMedia> medias, int index, boolean flag) {
        // The browser is created in R.id.fragment_photo_browse_view. When newMomentInstance
        // returns null, no browse listener is attached.
        photoBrowserFragment = PhotoBrowserFragment.newMomentInstance(getActivity(), R.id.fragment_photo_browse_view, id, name,
                medias, index, flag);
        PhotoBrowserFragment fragment = photoBrowserFragment;
        if (fragment == null) {
            return;
        }
        fragment.setOnBrowseListener(new PhotoBrowserListener(this));
    }

    @Override
    public void onMomentEvent(int id, Moment moment) {
        if (momentAdapter == null || getSafeActivity() == null) {
            return;
        }
        switch (id) {
            // Only event 7 (an award) is handled. The award flag and count go onto the listed copy and
            // the visible row's award count is rebound without notifying the adapter.
            case 7:
                if (moment == null) {
                    return;
                }
                IGGAgent.getInstance().onEvent("03010020");
                momentAdapter.updateAwardInfo(moment);
                // The index is checked separately below, because a missing moment (-1) plus the
                // header count could still be a valid row.
                int position = momentAdapter.indexOf(moment) + wrapperAdapter.getHeaderCount();
                if (momentAdapter.indexOf(moment) < 0) {
                    return;
                }

                RecyclerView.ViewHolder holder = null;
                if (position >= 0 && position < wrapperAdapter.getItemCount()) {
                    holder = momentList.findViewHolderForAdapterPosition(position);
                }
                if (holder != null) {
                    if (holder instanceof MomentViewHolder) {
                        MomentViewHolder momentViewHolder = (MomentViewHolder) holder;
                        momentViewHolder.bindRewards(moment);
                    }
                }
                break;
            default:
                break;
        }
    }
    @Override
    public void onMomentAdded(Moment moment) {
        if (momentAdapter == null || getSafeActivity() == null) {
            return;
        }
        // putMoment is used as with a successful post; nothing is added when detached.
        momentAdapter.putMoment(moment);
    }

    @Override
    public void onAwardSuccess(Moment moment) {
        // The award is reported with the reason code from getSourceType before the row is updated.
        ClientCommentEvent.reportClientComment("create", "award", moment.getUnionId(), moment.getMomentId(), moment.getIGameId(), moment.getUserName(),
                ReasonCodeMapper.toReasonCode(getSourceType()), moment.getPllTagId(), moment.getTagActivitIds(), moment.getIAuthorFollowed());
        momentAdapter.updateMoment(moment);
        // Navigation happens only for an award marked pending. It opens the detail with request
        // code 103 and source 4.
        if (isAwardPending) {
            isAwardPending = false;
            showProgressDialog("", false);
            beforeNavigate();
            SnsDetailLauncher.openDetailForResult(getActivity(), 103, moment.getMomentId(), false, 4, false);
        }
    }

    public final void onMomentClicked(Moment moment, boolean isCommentClick) {
        // Any playing video is stopped and taken out of its cell before navigating.
        if (videoView != null && videoView.isPlaying()) {
            videoView.pauseAndStop();
            removeVideoFromCell();
        }
        // The can-view flag is checked before the type. A comment tap opens the detail with
        // request code 0, which matches none of onActivityResult's cases; any other tap goes to
        // the price check.
        if (moment.isCanViewFlag()) {
            if (isCommentClick) {
                beforeNavigate();
                SnsDetailLauncher.openDetailForResult(this, 0, moment.getMomentId(), false, 10, false);
            } else {
                checkMomentPrice(moment);
            }
        } else if (moment.getType().intValue() == 101) {
            beforeNavigate();
            trackMomentView(moment);
            AskDetailActivity.start(getActivity(), moment.getClientId());
        } else if (moment.getType().intValue() == 103) {
            if (moment.sourceMoment != null) {
                beforeNavigate();
                trackMomentView(moment);
                AskDetailActivity.startToComment(getActivity(), moment.sourceMoment.getClientId(),
                        ValueUtils.toLong(moment.getClientId()));
            }
        } else if (moment.getType().intValue() == 102) {
            if (moment.sourceMoment != null) {
                beforeNavigate();
                // With privacy above 0, the login tip may take over and end the click. Otherwise
                // the reply screen opens with request code 200; without privacy, the source's
                // comment screen opens with request code 103.
                if (moment.getPrivacy().intValue() > 0) {
                    if (LoginTipsManager.getInstance().loginIfEnabled(getSafeActivity())) {
                        return;
                    }
                    MomentCommentReplyActivity.start(getActivity(), getSourceType(), moment.sourceMoment.getMomentId(),
                            ValueUtils.toLong(moment.getClientId()), 0, moment.getUserName(), moment.getNickName(),
                            moment.sourceMoment.getUserName(), 200);
                } else {
                    SnsDetailLauncher.openCommentFromFragment(this, moment.sourceMoment.getMomentId(), 2, ValueUtils.toLong(moment.getClientId()),
                            getSourceType(), 103);
                }
            }
        } else if (moment.getType().intValue() == 14) {
            beforeNavigate();
            if (isCommentClick) {
                SnsDetailLauncher.openDetailForResult(this, 103, moment.getMomentId(), false, 10, false);
            } else {
                MomentGalleryActivity.launch(this, 103, moment.getMomentId(), 0, getSourceType(), false, false);
            }
            trackMomentView(moment);
        } else {
            trackMomentView(moment);
            openCommentScreen(false, moment.getMomentId(), isCommentClick, moment.getIExtFlag().longValue());
        }
        // Types 101 and 103 report a click event, even when a 103 row has no source.
        if (moment.getType().intValue() == 101 || moment.getType().intValue() == 103) {
            IssueUserEvent.reportIssueUser("click", moment.getClientId(), 0L, ValueUtils.toLong(moment.getIGameId()),
                    moment.getUserName(), ReasonCodeMapper.toReasonCode(getSourceType()));
        }
    }

    @Override
    public void onMomentCallback(int nRet, String strId,Moment moment) {
    }
    @Override
    public void onError(int id, String errMsg){
    }
    @Override
    public void onEventCallback(int type, String moment_id,String reserved, int action, long nTime, String errorMsg) {
    }
    @Override
    public void onExtraCallback(String moment_id,int nType, long flag, String reserved){
    }

    @Override
    public void onTopGamersLoaded(List<TopGamer> list) {
    }

    @Override
    public void onUnreadCountChanged(int count) {
    }

    public void onFollowStateChanged(Moment moment, CommonFollowButton btn, int remove, boolean needLogin,boolean isGroup){

    }

    @Override
    public void onGroupDissolved(String strUnionId, boolean isAdmin,boolean dissolve) {
        // Ignored when detached or before the adapter exists.
        if(getSafeActivity() == null || momentAdapter == null ) {
            return;
        }
        showDissolveDialog(strUnionId,isAdmin,dissolve);
    }

    /**
     * The moment's creation finished and its stored status changed: the sending flag is recomputed
     * and the list shows the new status.
     */
    @Override
    public void onAllLoaded() {
        if (getSafeActivity() == null || momentAdapter == null) {
            return;
        }
        updateHasSendingMoment();
        momentAdapter.notifyDataSetChanged();
    }

    /**
     * An award like was sent for the moment: its item is read again and rebound.
     */
    @Override
    public void onSubtitleChanged(String momentId) {
        if (getSafeActivity() == null || momentAdapter == null) {
            return;
        }
        refreshMomentItem(momentId);
    }

    /**
     * A moment sent again by its client id: the sending flag is recomputed and the list redrawn.
     */
    @Override
    public void onNameChanged(String strClientId, boolean isResent) {
        if (getSafeActivity() == null || momentAdapter == null) {
            return;
        }
        updateHasSendingMoment();
        momentAdapter.notifyDataSetChanged();
    }

    /**
     * The option (report) could not be submitted at all.
     */
    @Override
    public void onMomentActionResult(int result, Moment moment, String text) {
        if (getSafeActivity() == null) {
            return;
        }
        showWaiting(false);
        ErrorToast.showError(result);
    }

    /**
     * Translation of a moment's body (isTitle false) or title came back.
     */
    @Override
    public void onItemActionResult(int type, String momentId, long commentId, String value, boolean isTitle) {
        if (getSafeActivity() == null || momentAdapter.isEmpty()) {
            return;
        }
        momentAdapter.updateTranslation(true, momentId, value, isTitle, null);
    }

    @Override
    public void onReplyResult(int type, String momentId, long commentId, String errMsg, boolean isTitle) {
        if (getSafeActivity() == null || momentAdapter.isEmpty()) {
            return;
        }
        momentAdapter.updateTranslation(false, momentId, "", isTitle, errMsg);
    }

    /**
     * Static accessors for the listener and callback classes built with this fragment.
     */
    public static PlayVideoView getVideoView(SnsBaseFragment owner) {
        return owner.videoView;
    }

    public static Context getActivityContext(SnsBaseFragment fragment) {
        return fragment.getActivity();
    }

    public static Activity getHostActivity(SnsBaseFragment fragment) {
        return fragment.getActivity();
    }

    /**
     * The tracker SnsScrollListener hands vertical scrolls to. This page has none: its host hears
     * of scrolls through scrollListener, which pages take off while they scroll by code.
     */
    public static RecyclerScrollListener getScrollTracker(SnsBaseFragment owner) {
        return null;
    }
}
