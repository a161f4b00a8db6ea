/*
 * Shows and drives the list of moments for one game. Views are built in a fixed order: the
 * RecyclerView gets a MomentAdapter wrapped in a HeaderWrapperAdapter, then LoadMoreHelper wires
 * pull-to-refresh and load-more onto that adapter. Subclasses supply fetching, headers, empty
 * pages and detail navigation through the abstract methods. Presenter results come in through
 * FeedListener, which checks that the adapter and activity still exist before touching rows. Row
 * taps come in through MomentActionListener, which sends them to playback, paid viewing, detail
 * screens, profiles or menus. One PlayVideoView is created lazily and moved from row to row, and
 * the static accessors at the end let outside listener classes reach this fragment's state.
 */
package com.syvitia.android.fenbevo.ui.sns.game;

import app.analytics2.IGGAgent;
import app.moment.ui.SnsDetailLauncher;
import app.chat.room.MomentUtils;
import app.sns.SnsManager;
import app.moment.ui.ReasonCodeMapper;
import app.analytics.event.ClientCommentEvent;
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
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.syvitia.android.fenbevo.model.ReportData;
import com.syvitia.android.fenbevo.ui.ask.AskDetailActivity;
import com.syvitia.android.fenbevo.ui.game.GameProfileActivityNew;
import com.syvitia.android.fenbevo.ui.gameroom.profile.GameRoomProfileActivity;
import com.syvitia.android.fenbevo.ui.main.MainActivity;
import com.syvitia.android.fenbevo.ui.photo.PhotoBrowserFragment;
import com.syvitia.android.fenbevo.ui.sns.comment.MomentCommentReplyActivity;
import com.syvitia.android.fenbevo.ui.sns.details.MomentGalleryActivity;
import com.syvitia.android.fenbevo.ui.sns.details.MomentWebActivity;
import com.syvitia.android.fenbevo.ui.sns.share.MomentShareActivity;
import com.syvitia.android.fenbevo.ui.union.profile.MyUnionProfileActivity;
import com.syvitia.android.fenbevo.ui.view.PlayVideoView;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.AccountInfo;
import com.syvitia.im.core.dao.model.Moment;
import com.syvitia.im.core.dao.model.MomentComment;
import com.syvitia.im.core.dao.model.MomentMedia;
import com.syvitia.im.core.listener.sns.UpVideoStatus;
import com.pelvobex.appres.base.BaseActivity;
import com.pelvobex.appres.base.LazyFragment;

import app.ui.recycler.HeaderWrapperAdapter;
import album.media.MomentTextUtils;
import lib.client.app.ui.tab.MainTabHelper;
import app.translate.CachedTranslator;
import app.chatroom.listener2.ChatRoomLauncher;
import app.moment.feed.holder.MomentVideoHolder;
import app.ui.sns.game.listener.MomentMenuItemClickListener;
import app.ui.sns.game.listener.MomentItemClickListener;
import app.ui.sns.game.listener.FragmentDismissListener;
import shared.app.client.ui.moment.game.DelayedUpdateRunnable;
import app.ui.sns.game.listener.DeleteMomentClickListener;
import app.ui.sns.game.listener.HideTipRunnable;
import app.ui.sns.game.listener.LoadMoreListener;
import app.ui.sns.game.listener.PhotoBrowserCallback;
import app.ui.sns.game.listener.ReportMomentHandler;
import app.ui.sns.game.listener.PullRefreshHandler;
import app.ui.sns.game.listener.CommentItemClickListener;
import app.ui.sns.game.listener.OpenPointsClickListener;
import app.ui.sns.game.listener.OpenPointsFromBlockClickListener;
import app.ui.sns.game.listener.DismissBlockClickListener;
import app.ui.sns.game.listener.DismissDialogClickListener;
import app.ui.sns.game.listener.MomentScrollListener;
import app.ui.sns.game.listener.TranscodeListener;
import app.ui.sns.game.listener.VideoPlayListener;
import app.ui.sns.game.listener.DeleteOrEditMomentClickListener;
import app.moment.row.MomentRowBase;
import app.moment.feed.holder.MomentPostHolder;
import app.community.game.moment.MomentPresenter;
import app.news.listener.NewsNavigator;
import com.syvitia.android.fenbevo.ui.profile.ProfileRouter;
import moment.point.PointPayDialog;
import com.syvitia.common.widget.toast.error.ErrorToast;
import lib.client.common.base.core.list.host.HomeHostListener;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.im.core.ImCore;
import app.resources.strings.CoreProvider;
import com.syvitia.im.core.module.settings.GameReadTracker;
import com.syvitia.im.core.module.settings.GameSettingsStore;
import lib.client.im.core.module.moment.upload.MomentTranscodeTask;
import app.analytics.event.IssueUserEvent;
import app.analytics.event.SnsUserEvent;
import com.syvitia.android.fenbevo.translate.BaseTranslator;
import com.syvitia.im.core.util.ValueUtils;
import com.syvitia.util2.ScreenUtil;
import com.syvitia.util.NetworkUtils;
import app.util.TimeUtils;
import app.login.tips.LoginTipsManager;
import com.syvitia.app.framework.util.DialogUtils;
import app.ui.dialog2.ItemListAdapter;
import app.kit.widget.view.refresh.LoadMoreHelper;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;

/**
 * @param <T> 对应抽象presenter
 */
public abstract class BaseGameMonentFragment<T extends MomentPresenter> extends LazyFragment<T> {

    /**
     * Set in onAttach only when the context passed there implements HomeHostListener; otherwise it
     * stays null.
     */
    public HomeHostListener listener;
    /**
     * Set in onAttach only when the hosting activity is a GameProfileActivityNew; null on any
     * other host.
     */
    public GameProfileActivityNew gameProfileActivity;
    /**
     * Case 102 of onActivityResult writes the returned labels into its tagList and passes it to
     * collectMedia, so it has to be set before that result comes back.
     */
    public MomentMedia collectMoment;
    public String gameThumb;
    /**
     * Read from the extra_game_identify argument and compared against a moment's identity flag
     * wherever isAdmin is worked out: showMomentMenu, openMoment and onMomentClicked.
     */
    public long gameIdentify;
    /**
     * Recomputed from adapter.hasSendingMoment() by updateHasPending after posts, reposts, upload
     * results and list reloads.
     */
    public boolean hasPendingPost;
    public TextView promptText;
    public RecyclerView recyclerView;
    public LinearLayoutManager layoutManager;
    public app.moment.row.MomentAdapter adapter;
    public HeaderWrapperAdapter wrapperAdapter;
    public PtrClassicFrameLayout refreshLayout;
    public LoadMoreHelper loadMoreHelper;
    public PlayVideoView videoView;
    /**
     * Adapter index of the row that holds, or is receiving, the shared player. It is stored
     * without the wrapper's header count.
     */
    public int videoPosition;
    /**
     * Index of the row where playback last started successfully. Both play methods compare it with
     * -1 before pulling the player out of its previous row.
     */
    public int lastVideoPosition;
    public long lastRefreshTime = 0;
    /**
     * Written through setLastActionTime. onMomentPrivacyChanged refuses to open the menu until
     * operateIntervalMs has passed since this time.
     */
    public long lastClickTime = 0;

    /**
     * Debounce window in milliseconds. A click at 10,000 ms after one stored at 9,000 ms gives a
     * gap of 1,000, which is below 1,500, so the "operating" toast shows instead of the menu.
     */
    public final long operateIntervalMs = 1500;
    /**
     * True while a play method is attaching the player. Every return after it is set clears it
     * again, and both play methods return at once while it is true.
     */
    public boolean videoLoading = false;
    /**
     * While true, showActionError returns on errors 344 and 345 without showing the points dialog.
     */
    public boolean rewardEnabled = true;
    /**
     * Set by onPause and cleared by onResume and onMomentPosted. onMomentModified skips row
     * updates while it is true.
     */
    public boolean paused = false;

    public String userName = "";

    /**
     * When onAwarded finds this set, it clears it and opens the detail screen for result 103.
     * onLoadError also clears it.
     */
    public boolean awaitingForward = false;
    public boolean loadingMore = false;
    /**
     * Bound to the main looper, so the delayed HideTipRunnable and DelayedUpdateRunnable run on
     * the UI thread.
     */
    public Handler mHandler = new Handler(Looper.getMainLooper());
    public AccountInfo accountInfo;
    /**
     * Guards showCopyMenu against a second menu. The static setDialogShowing resets it.
     */
    public boolean copyMenuShowing = false;

    /**
     * The points prompt created by showActionError or onLoadError. onResume dismisses it and drops
     * it, and showActionError shows it again if it exists but is hidden.
     */
    public Dialog pendingDialog;

    public long gameId;
    public String gameName;
    public long discussCount;
    public long fanCount;
    /**
     * While it is visible, onActivityResult hands it each OK result before this fragment handles
     * the request code.
     */
    public PhotoBrowserFragment photoBrowser;

    /**
     * A result of 8 turns on extra analytics events and is the only value for which
     * onOperationResult reacts at all.
     */
    public abstract int getFlag();

    // 用标签名替换内容中的标签占位符
    public static String buildDisplayContent(Moment moment) {
        String content = moment.getContent();
        if (!TextUtils.isEmpty(moment.getPllTagId())) {
            String language = GameReadTracker.getLanguage();
            String[] tagIds = moment.getPllTagId().split("\u2465");
            String[] tagJsons = moment.getPcTagJson().split("\u2465");
            for (int i = 0; i < tagIds.length; i++) {
                String tagName = SnsManager.getGameTagContent(tagJsons[i], language);
                if (!TextUtils.isEmpty(tagName)) {
                    // quoteReplacement keeps any $ or \ in a tag name literal. Without it,
                    // replaceFirst would read them as group references.
                    content = content.replaceFirst("\u2465", Matcher.quoteReplacement("#" + tagName + "#"));
                } else {
                    content = content.replaceFirst("\u2465", "");
                }
            }
        }
        return content;
    }

    /**
     * Does nothing while a refresh is already running. Becoming visible starts the layout's auto
     * refresh; becoming hidden goes through loadDataOrEmpty. onMomentsLoadedEvent also calls this
     * with true after every load.
     */
    @Override
    public void onUserVisibilityChanged(boolean isVisibleToUser) {
        if (refreshLayout != null && !refreshLayout.isRefreshing())  {
            hideProgress();
            if(isVisibleToUser){
                refreshLayout.autoRefresh();
            } else {
                loadDataOrEmpty();
            }
        }
    }

    /**
     * Mirrors the adapter into hasPendingPost. A null adapter counts as nothing pending.
     */
    public void updateHasPending() {
        app.moment.row.MomentAdapter adapter = this.adapter;
        if(adapter != null && adapter.hasSendingMoment()){
            hasPendingPost = true;
        } else {
            hasPendingPost = false;
        }
    }

    /**
     * Entry point for refresh and load-more. lazyListener.onLoad fires only when the layout is not
     * already refreshing. Data is requested only once initPullRefresh has created loadMoreHelper.
     * The refresh time is stored and ensureLogin(true) is called last, with its result ignored.
     */
    public void onRefreshStarted(boolean loadMore) {
        if (!refreshLayout.isRefreshing() && null != lazyListener) {
            lazyListener.onLoad();
        }
        updateEmptyState();
        if (loadMoreHelper != null) {
            loadMomentsData(loadMore);
        }
        lastRefreshTime = System.currentTimeMillis();
        ensureLogin(true);
    }

    /**
     * When ensureLogin(false) is false, existing rows are reloaded through onRefreshStarted, and
     * an empty list ends the refresh and shows the empty page. When it is true, the list goes
     * through refreshList.
     */
    public void loadDataOrEmpty(){
        if(!ensureLogin(false)){
            if(adapter.getItemCount() > 0){
                onRefreshStarted(false);
            } else {
                refreshLayout.refreshComplete();
                showEmptyView();
            }
        } else {
            refreshList();
        }
    }

    public final void insertMoment(Moment moment) {
        insertMomentAt(moment, 0);
    }
    /**
     * The adapter decides where the row lands. The position only chooses where to scroll, and it
     * is ignored unless it falls inside 0 to itemCount-1.
     */
    public final void insertMomentAt(Moment moment, int position) {
        if (adapter != null && moment != null) {
            adapter.insertMoment(moment);
            // With fewer than 4 items the list's load-more container (loadMoreHelper's) turns load-more off.
            if (adapter.getItemCount() < 4) {
                loadMoreHelper.getLoadMoreContainer().setLoadMoreEnabled(false);
            }
            if (position >= 0 && position < adapter.getItemCount()) {
                recyclerView.scrollToPosition(position);
            }
        }
    }

    public void setRewardEnabled(boolean rewardEnabled) {
        this.rewardEnabled = rewardEnabled;
    }

    /**
     * Creates the player once and reuses it on later calls. VideoPlayListener gets this fragment
     * so it can react to player events.
     */
    public final void initVideoView() {
        if (videoView != null) {
            return;
        }
        videoView = new PlayVideoView(getActivity());
        videoView.initPlayer();
        videoView.setOnVideoFragmentListener(new VideoPlayListener(this));

    }

    /**
     * Works only when the safe activity is a BaseActivity; any other host gets no waiting
     * indicator.
     */
    public final void showActivityWaiting() {
        if (getSafeActivity() instanceof BaseActivity) {
            ((BaseActivity) getSafeActivity()).showWaiting(true);
        }
    }

    public void hideLoading2() {
        setListLoading(false);
    }

    /**
     * A server moment id wins: the stored moment is inserted at the top. Otherwise a non-empty
     * client id republishes the saved snapshot and inserts it. The empty state is re-checked
     * either way.
     */
    public void onMomentPosted(String momentId, String clientId) {
        paused = false;
        if (!TextUtils.isEmpty(momentId)) {
            insertMoment(getPresenter().getMomentById(momentId));
        } else if (!TextUtils.isEmpty(clientId)) {
            rePostMoment(getPresenter().getMomentSnapshot(clientId), true);
        }
        updateEmptyState();
    }

    /**
     * Returns early on an empty client id. Otherwise the stored moment must exist and the row is
     * looked up under momentId + clientId, so "m1" and "42" give the key "m142". Like flag, reply
     * count and like count are copied from the stored comment onto that row before it is upserted.
     */
    public void updateMomentLike(String momentId, String clientId) {
        if (TextUtils.isEmpty(clientId)) {
            return;
        }
        Moment modifyMoment = null;
        if (!TextUtils.isEmpty(clientId)) {
            final Moment moment = getPresenter().getMomentById(momentId);
            if (moment == null) {
                return;
            }
            modifyMoment = adapter.findByKey(momentId + clientId);
            if (modifyMoment != null) {
                MomentComment comment = getPresenter().getMomentComment(momentId, ValueUtils.toLong(clientId));
                if (comment != null) {
                    modifyMoment.setLikeFlag(ValueUtils.toInt(comment.getILikeFlag()));
                    modifyMoment.setCommentCount(ValueUtils.toInt(comment.getITotalReplyCount()));
                    modifyMoment.setLikeCount(ValueUtils.toInt(comment.getITotalLikeCount()));
                }
            }
        } else {
            modifyMoment = getPresenter().getMomentById(momentId);
        }
        if (modifyMoment == null) {
            return;
        }
        if (adapter != null) {
            adapter.upsertMoment(modifyMoment);
        }
    }

    /**
     * 分享
     */
    public void forwardMoment(final Moment modifyMoment) {
        // Only checks that a stored copy exists. The row's own copy passed in is what the share
        // screen receives.
        Moment moment = getPresenter().getMomentById(modifyMoment.getMomentId());
        if (moment == null) {
            ToastUtil.showToast(R.string.wenet_forward_msg_defalut);
        } else {
            MomentShareActivity.startMomentShareFromSource(getSafeActivity(), modifyMoment, 3, 8, 88);
        }
    }

    /**
     * 刷新消息
     */
    public void refreshList() {
        // Ends early without an activity or list, and shows the empty page when login is not
        // confirmed and no rows exist. Playback is stopped and the player detached before the jump
        // to position 0, because that row may be recycled. setListLoading(true) then hands the
        // reload to the subclass.
        FragmentActivity activity = getSafeActivity();
        if (activity == null || recyclerView == null) {
            return;
        }
        if (!ensureLogin(false) && adapter.isEmpty()) {
            showEmptyView();
            return;
        }

        if (videoView != null && videoView.isPlaying()) {
            videoView.pauseAndStop();
            detachVideoFromView();
        }
        adapter.clearPendingCache();
        recyclerView.scrollToPosition(0);
        setListLoading(true);
    }

    /**
     * Toggles a moment's translation. When one is showing, it is cleared and the pending request
     * is cancelled. Otherwise a placeholder label is set and the text is sent through
     * uploadMomentContent. The text is rebuilt with tag names unless a cached translation exists,
     * and cut to 100 characters plus "..." when isCanViewFlag is set, so 150 characters become
     * 103. Type 11 content is Base64 and is decoded first. The adapter is redrawn on both paths.
     */
    public void toggleTranslation(Moment moment) {
        BaseTranslator.getInstance();
        if (moment.isTranslationShow()) {
            moment.setTranslationTitle("");
            moment.setTranslation("", false, false);
            IGGAgent.getInstance().onEvent("04102002");
            getPresenter().cancelUpload(moment.getMomentId());
        } else {
            moment.setTranslationTitle("");
            moment.setTranslation(getContext().getString(R.string.moment_copy_translate_cancel_translate), true, true);
            String content = moment.getContent();
            if (TextUtils.isEmpty(CachedTranslator.getCachedText(moment.getMomentId()))) {
                content = buildDisplayContent(moment);
            }
            if (!TextUtils.isEmpty(content)) {
                if (content.length() > 100 && moment.isCanViewFlag()) {
                    content = content.substring(0, 100) + "...";
                }
                if (moment.getType() == 11) {
                    content = ValueUtils.decodeBytes(Base64.decode(content, Base64.DEFAULT), "");
                }
            }
            String cminment = moment.getPcTitle();
            IGGAgent.getInstance().onEvent("04102001");
            getPresenter().uploadMomentContent(1, moment.getMomentId(), 0, cminment, content, moment.getICanViewFlag());
        }
        adapter.notifyChanged(null);
    }

    /**
     * Only a row that is currently laid out can be found. An off-screen row is left alone, and its
     * info layout is restored when it is bound again.
     */
    public final void detachVideoFromView() {
        int count = wrapperAdapter.getHeaderCount();
        int index = videoPosition + count;
        RecyclerView.ViewHolder vh = recyclerView.findViewHolderForAdapterPosition(index);
        if (vh != null) {
            View item = vh.itemView;
            if (item != null) {
                FrameLayout fragment = (FrameLayout) item.findViewById(R.id.fragment_video);
                if (fragment != null) {
                    fragment.removeAllViews();
                    item.findViewById(R.id.video_info_layout).setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * An empty adapter gets the empty page and load-more switched off. Any rows, or no adapter
     * yet, only hide the empty view.
     */
    public final void updateEmptyState() {
        if (adapter != null && adapter.getItemCount() == 0) {
            showEmptyView();
            setLoadMoreState(false, "");
        } else {
            hideProgress();
        }
    }

    public final void hideProgress() {
        setEmptyVisible(false);
    }

    /**
     * Needs initPullRefresh to have run, since loadMoreHelper is created there.
     */
    public final void setLoadMoreState(boolean hasMore, String message) {
        loadMoreHelper.showLoadMoreState(hasMore, message);
    }

    public abstract void setListLoading(boolean visible);
    public abstract void loadMomentsData(boolean loadMore);

    /**
     * Every result other than RESULT_OK is dropped, including for the photo browser. Requests 103
     * and 105 share one handler that passes the detail screen's delete, like, comment and flag
     * extras to updateMomentState. Request 102 reads data without a null check, so that result has
     * to carry an Intent.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        if(photoBrowser != null && photoBrowser.isVisible()){
            photoBrowser.onActivityResult(requestCode, resultCode, data);
        }
        switch (requestCode) {
            case 101: {
                if (data == null) {
                    break;
                }
                // A forward result carries this id. It is reported as a forward and the case ends
                // there. A post result carries the two extras read below instead.
                String momentId = data.getStringExtra("extrs_forward_momentid");
                if (!TextUtils.isEmpty(momentId)) {
                    Moment moment = getPresenter().getMomentById(momentId);
                    if (moment != null) {
                        ClientCommentEvent.reportClientComment("create", "forward", moment.getUnionId(), moment.getMomentId(), moment.getIGameId(),
                                moment.getUserName(), ReasonCodeMapper.toReasonCode(8), moment.getPllTagId(), moment.getTagActivitIds(), moment.getIAuthorFollowed());

                    }
                    break;
                }
                String momentClientId = (String) data.getSerializableExtra("extra_moment_id");
                String moemntClientIdAdd = (String) data.getSerializableExtra("extra_clientid_add");
                onMomentPosted(momentClientId, moemntClientIdAdd);
                break;
            }
            case 103: {
                if(null != data) {
                    String momentId = data.getStringExtra("extrs_moment_id");
                    boolean isDelete = data.getBooleanExtra("result_is_delete", false);
                    boolean isLiked = data.getBooleanExtra("result_is_liked", false);
                    boolean isCommented = data.getBooleanExtra("result_is_commented", false);
                    long flag = data.getLongExtra("game_from_exflag", 0L);
                    boolean remove = data.getBooleanExtra("game_from_remove", false);
                    updateMomentState(momentId, data.getStringExtra("result_comment_id"),
                            isDelete, isLiked, isCommented, data.getStringArrayExtra("RESULT_COMPLETE_URLS"), flag, remove);
                }
                break;
            }
            case 105: {
                if(null != data) {
                    String momentId = data.getStringExtra("extrs_moment_id");
                    boolean isDelete = data.getBooleanExtra("result_is_delete", false);
                    boolean isLiked = data.getBooleanExtra("result_is_liked", false);
                    boolean isCommented = data.getBooleanExtra("result_is_commented", false);
                    long flag = data.getLongExtra("game_from_exflag", 0L);
                    boolean remove = data.getBooleanExtra("game_from_remove", false);
                    updateMomentState(momentId, data.getStringExtra("result_comment_id"),
                            isDelete, isLiked, isCommented, data.getStringArrayExtra("RESULT_COMPLETE_URLS"), flag, remove);
                }
                break;
            }
            case 102: {
                collectMoment.tagList = data.getStringArrayListExtra("collect_labels");
                getPresenter().collectMedia(collectMoment);
                break;
            }
        }
    }

    public abstract void updateMomentState(String momentId, String commentId,
                                  boolean isDelete, boolean isLiked, boolean isCommented, String[] commentLinkIds, long flag, boolean remove);


    /**
     * Captures host references once per attach. Both stay null when the host is neither kind.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof HomeHostListener) {
            this.listener = (HomeHostListener) context;
        }
        if (getSafeActivity() != null && getSafeActivity() instanceof GameProfileActivityNew) {
            gameProfileActivity = (GameProfileActivityNew) getSafeActivity();
        }
    }

    /**
     * All view setup is in initViews, so the returned view is fully wired before the lifecycle
     * continues.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_game_moment_list, container, false);
        initViews(inflater, view);
        return view;
    }

    /**
     * The order matters. Arguments come first so gameId and the rest are set for initAccount and
     * the subclass hooks. The layout manager is attached before the adapter. initRecyclerViews
     * must come before initPullRefresh, because LoadMoreHelper.setup is given the adapter it
     * creates.
     */
    public final void initViews(LayoutInflater inflater, View view){
        readArguments();

        accountInfo = getPresenter().getAccountInfo();
        if (accountInfo != null) {
            userName = accountInfo.getUserName();
        }
        initAccount();

        promptText = view.findViewById(R.id.timeline_prompt_txt);

        recyclerView = view.findViewById(R.id.lst_moments);
        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        initRecyclerViews(inflater);
        initPullRefresh(view);

    }

    /**
     * With no argument bundle the game fields keep their defaults of 0 and null, and
     * applyArguments is not called.
     */
    public void readArguments(){
        Bundle arg = getArguments();
        if (arg != null) {
            gameId = arg.getLong("extra_game_id");
            gameName = arg.getString("extra_game_name");
            gameThumb = arg.getString("extra_game_thumb");
            discussCount = arg.getLong("extra_game_discuss_count");
            fanCount = arg.getLong("extra_game_fan_count");
            gameIdentify = arg.getLong("extra_game_identify");
            applyArguments(arg);
        }
    }

    public abstract void applyArguments(Bundle arg);
    public abstract void initListViews(LayoutInflater inflater);
    public abstract int getPageType();
    public abstract void initAccount();

    /**
     * The fully qualified type is the list adapter. The unqualified MomentAdapter inside the call
     * is the inner row class declared below.
     */
    public app.moment.row.MomentAdapter createAdapter() {
        return new app.moment.row.MomentAdapter(getContext(), recyclerView, isSelfPage(), new MomentAdapter(getContext()), new MomentActionListener());
    }

    /**
     * The wrapper is attached before initListViews runs, so subclasses can use wrapperAdapter
     * there. The scroll listener goes on last.
     */
    public final void initRecyclerViews(LayoutInflater inflater) {
        adapter = createAdapter();
        wrapperAdapter = new HeaderWrapperAdapter(adapter);
        adapter.setCallback(wrapperAdapter);
        recyclerView.setAdapter(wrapperAdapter);
        initListViews(inflater);
        recyclerView.addOnScrollListener(new MomentScrollListener(this));
    }

    /**
     * Horizontal drags do not start a refresh, and the layout intercepts vertical moves. Load-more
     * starts enabled; insertMomentAt turns it off for short lists.
     */
    public void initPullRefresh(View ctView) {
        refreshLayout = ctView.findViewById(R.id.load_more_list_view_ptr_frame);
        loadMoreHelper = new LoadMoreHelper(refreshLayout);
        loadMoreHelper.setup(new PullRefreshHandler(BaseGameMonentFragment.this), new LoadMoreListener(BaseGameMonentFragment.this), adapter);
        loadMoreHelper.setupAlphaWithSlide(getEmptyView());
        loadMoreHelper.setLoadMoreEnabled(true);
        refreshLayout.setInterruptVertical(true);
        refreshLayout.disableWhenHorizontalMove(true);
    }

    /**
     * Marks the page loaded and puts up the loading state with the list hidden.
     * onMomentsLoadedEvent makes the list visible again.
     */
    @Override
    public void lazyLoad() {
        setLoaded(true);
        resetListState();
    }


    /**
     * refreshLayout is set to GONE here and back to VISIBLE only in onMomentsLoadedEvent.
     */
    public final void resetListState() {
        hideProgress();
        showLoading();
        refreshLayout.setVisibility(View.GONE);
        hideHeader();
    }

    public abstract boolean isSelfPage();
    public abstract void hideHeader();
    public abstract void showEmptyPage();
    public abstract boolean isFragmentDetached();
    public abstract void openMomentById(String momentId, Moment moment, boolean delete, long extFlag, boolean isAdmin);

    /**
     * Stops the player without releasing it. onUserVisibilityChanged and onMomentModified rely on
     * the paused flag set here.
     */
    @Override
    public void onPause() {
        super.onPause();
        paused = true;
        if (videoView != null && videoView.isPlaying()) {
            videoView.pauseVideo();
        }
    }

    /**
     * A dialog left open from before the pause is closed and dropped. Playback resumes only if the
     * player still reports playing and the user did not pause it by hand.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (pendingDialog != null) {
            pendingDialog.dismiss();
            pendingDialog = null;
        }
        if (videoView != null && videoView.isPlaying() && !videoView.isManualPaused()) {

            videoView.resumeVideo();
        }
        paused = false;
    }

    /**
     * isJustRePost is set before the optional insert so the row is drawn as a repost. The pending
     * flag is updated before publishMoment starts the send.
     */
    public void rePostMoment(Moment moment, boolean add) {
        moment.isJustRePost = true;
        if (add) {
            insertMoment(moment);
        }
        updateHasPending();
        getPresenter().publishMoment(moment);
    }

    /**
     * Pushes the empty view 130 dp down before the subclass shows its empty page.
     */
    public final void showEmptyView() {
        getEmptyView().setEmptyViewLayoutMargin(ScreenUtil.dpToPx(130.0F));
        showEmptyPage();
    }

    /**
     * Counts failed posts for this game. With 3 failures the prompt reads the failure string
     * formatted with "3", slides in, and HideTipRunnable is posted to hide it after 3,000 ms. With
     * no failures the prompt is hidden at once.
     */
    public void showPostFailure() {
        final FragmentActivity activity = getSafeActivity();
        if (activity == null || isFragmentDetached()) {
            return;
        }

        resetMainTab();
        int failureCount = adapter.countFailedByGameId(gameId);
        if (failureCount == 0) {
            promptText.setVisibility(View.GONE);
            return;
        }
        String message = getString(R.string.moments_post_failure_txt, String.valueOf(failureCount));
        promptText.setText(message);
        promptText.setAnimation(AnimationUtils.loadAnimation(activity, R.anim.push_top_in));
        promptText.setVisibility(View.VISIBLE);

        mHandler.postDelayed(new HideTipRunnable(BaseGameMonentFragment.this), 3000);
    }

    /**
     * Returns on a null moment, a paid one (isCanViewFlag) or a load already in progress. The URL
     * comes from the moment's own video, or failing that its live-history share. With neither, a
     * source moment of type 5 or 10 is played through playVideoAtPosition instead. For example,
     * with row 3 playing, a tap on row 5 stops playback and moves the player, while a second tap
     * on row 3 returns without change.
     */
    public final void playVideoInline(final Moment moment, int videoPosition) {
        if (moment == null || moment.isCanViewFlag() || videoLoading) {
            return;
        }
        String url = null;
        String frameUrl = null;
        if (moment.isExistVideo()) {
            url = moment.momentVideo.getVideoUrl(moment, accountInfo.getUserName());
            frameUrl = moment.momentVideo.imgShowUrl;
        } else if (moment.isExistHistoryVideo()) {
            url = moment.liveHistoryShareBean.videourl;
            frameUrl = moment.liveHistoryShareBean.videocover;
        }
        if (TextUtils.isEmpty(url)) {
            if (moment.sourceMoment != null && (moment.sourceMoment.getType() == 5 || moment.sourceMoment.getType() == 10)) {
                playVideoAtPosition(moment.sourceMoment, videoPosition);
            }
            return;
        }

        initVideoView();

        if (videoView.isPlaying()) {
            if (videoPosition != lastVideoPosition) {
                videoView.pauseAndStop();
            } else if (videoPosition == this.videoPosition) {
                return;
            }
        }
        this.videoPosition = videoPosition;
        videoLoading = true;
        // Pulls the player out of the row it last played in and shows that row's info layout
        // again. The check below removes it from any parent left over.
        if (lastVideoPosition != -1) {
            ViewGroup parent = (ViewGroup) videoView.getParent();
            if (parent != null) {
                parent.removeAllViews();
                View videoItem = (View) parent.getParent();
                if (videoItem != null) {
                    videoItem.findViewById(R.id.video_info_layout).setVisibility(View.VISIBLE);
                }
            }
        }

        if (videoView.getParent() != null) {
            ((ViewGroup) videoView.getParent()).removeAllViews();
        }

        // Rows in recyclerView are offset from adapter rows by the wrapper's header count, so every
        // view-holder lookup in this class adds it to the adapter position; videoPosition itself
        // is kept without the offset.
        int index = this.videoPosition + wrapperAdapter.getHeaderCount();
        RecyclerView.ViewHolder vh = recyclerView.findViewHolderForAdapterPosition(index);
        // lastVideoPosition moves only when the player is attached. A holder that is not laid out
        // just clears videoLoading, and the next tap tries again.
        if (vh != null) {
            View item = vh.itemView;
            if (item == null) {
                videoLoading = false;
                return;
            }
            FrameLayout fragment = (FrameLayout) item.findViewById(R.id.fragment_video);
            if (fragment == null) {
                videoLoading = false;
                return;
            }
            fragment.removeAllViews();
            fragment.addView(videoView);
            item.findViewById(R.id.video_info_layout).setVisibility(View.GONE);
            videoView.startPlay(frameUrl, url);
            lastVideoPosition = videoPosition;
            videoLoading = false;
            videoView.setRelateMoment(moment);
        } else {
            videoLoading = false;
        }
    }

    /**
     * Plays the moment's own video or live-history video only, with no source-moment fallback. The
     * row must be a MomentVideoHolder, and the player goes into its content view. Stop, detach and
     * bookkeeping follow the same rules as playVideoInline.
     */
    public final void playVideoAtPosition(final Moment moment, int position) {
        if (moment == null || moment.isCanViewFlag() || videoLoading) {
            return;
        }

        String videoUrl = null;
        String imgShowUrl = null;
        if (moment.isExistVideo()) {
            videoUrl = moment.momentVideo.getVideoUrl(moment, accountInfo.getUserName());
            imgShowUrl = moment.momentVideo.imgShowUrl;
        } else if (moment.isExistHistoryVideo()) {
            videoUrl = moment.liveHistoryShareBean.videourl;
            imgShowUrl = moment.liveHistoryShareBean.videocover;
        }
        if (TextUtils.isEmpty(videoUrl)) {
            return;
        }

        initVideoView();

        if (videoView.isPlaying()) {
            if (position != lastVideoPosition) {
                videoView.pauseAndStop();
            } else if (position == videoPosition) {
                return;
            }
        }
        videoPosition = position;
        videoLoading = true;
        if (lastVideoPosition != -1) {
            ViewGroup parent = (ViewGroup) videoView.getParent();
            if (parent != null) {
                parent.removeAllViews();
                View videoItem = (View) parent.getParent();
                if (videoItem != null) {
                    videoItem.findViewById(R.id.video_info_layout).setVisibility(View.VISIBLE);
                }
            }
        }

        if (videoView.getParent() != null) {
            ((ViewGroup) videoView.getParent()).removeAllViews();
        }
        int index = videoPosition + wrapperAdapter.getHeaderCount();
        RecyclerView.ViewHolder vh = recyclerView.findViewHolderForAdapterPosition(index);
        if (vh != null && vh.itemView != null) {
            if (vh instanceof MomentVideoHolder) {
                View item = ((MomentVideoHolder) vh).getContentView();
                FrameLayout fragment = (FrameLayout) item.findViewById(R.id.fragment_video);
                if (fragment == null) {
                    videoLoading = false;
                    return;
                }
                fragment.removeAllViews();
                fragment.addView(videoView);
                item.findViewById(R.id.video_info_layout).setVisibility(View.GONE);
                videoView.startPlay(imgShowUrl, videoUrl);
                lastVideoPosition = position;
                videoLoading = false;
                videoView.setRelateMoment(moment);
            } else {
                videoLoading = false;
            }
        } else {
            videoLoading = false;
        }
    }

    /**
     * Passes the tags straight to the adapter under the given client id; update is forwarded
     * unchanged.
     */
    public void bindTagsTo(String clientId, String[] tags, boolean update) {
        adapter.updateMediaUrls(clientId, tags, update);
    }

    public abstract LinkedHashMap<Long, String> buildTagMap(Moment moment);
    public abstract void bindTags(Moment moment, LinkedHashMap<Long, String> tags);

    public abstract boolean isCollectAllowed();

    /**
     * Receives presenter callbacks for both listener interfaces. Most handlers return without
     * effect once the adapter or activity is gone. Extending PointsDialogHost lets the
     * points-prompt buttons built here reach the fragment.
     */
    public abstract class FeedListener extends PointsDialogHost
            implements MomentPresenter.MomentPresenterListener, MomentPresenter.MomentActionListener {

        @Override
        public void onMomentRemoved(Moment moment) {
            String clientId = moment.getClientId();
            if (adapter != null && getSafeActivity() != null) {
                adapter.countByClientId(clientId);
            }
        }

        /**
         * When the adapter reports a change for these ids, the failure prompt is refreshed. The
         * pending flag is re-read either way.
         */
        @Override
        public void onImagesSelected(String[] clientIDs) {
            if (adapter != null && getSafeActivity() != null) {
                if (adapter.markSentByClientIds(clientIDs)) {
                    showPostFailure();
                }
                updateHasPending();
            }
        }

        @Override
        public void onMomentSent(final boolean success, final int error, final Moment moment, final String videoPath) {
            // A null adapter or a detached activity drops the result. The fourth argument arrives
            // at onPostResultEvent as its clientId and is used there for the -436 transcode retry.
            if (adapter == null || getSafeActivity() == null) {
                return;
            }
            onPostResultEvent(success, error, moment, videoPath);
        }

        @Override
        public void onActionError(final int error, int operation, final Moment moment) {
            if (adapter != null && getSafeActivity() != null && moment != null) {
                showActionError(error, moment, operation);
            }
        }

        @Override
        public void onMomentUpdated(Moment moment) {
            // An empty list is left untouched, so a late update never becomes its first row.
            if (getSafeActivity() != null && moment != null) {
                if (adapter.getItemCount() == 0) {
                    return;
                }
                adapter.upsertMoment(moment);
            }
        }

        @Override
        public void onMomentsLoaded(final List<Moment> moments, final String gameId, final List<Moment> remains) {
            if (adapter != null && getSafeActivity() != null) {
                onMomentsLoadedEvent(moments, gameId, remains);
            }
        }

        @Override
        public void onAwarded(Moment moment) {
            // Reported as an award before the row is refreshed with the new award data.
            ClientCommentEvent.reportClientComment("create", "award", moment.getUnionId(), moment.getMomentId(), moment.getIGameId(), moment.getUserName(), ReasonCodeMapper.toReasonCode(8), moment.getPllTagId(), moment.getTagActivitIds(), moment.getIAuthorFollowed());

            adapter.upsertMoment(moment);
            if (awaitingForward) {
                awaitingForward = false;
                showProgressDialog("", false);
                SnsDetailLauncher.openDetailForResult(getActivity(),
                        103, moment.getMomentId(), false, 4, false);
            }
        }

        /**
         * Errors 344 and 345 build a new points prompt with the block listeners, replacing any
         * older pendingDialog. 345 only picks the other message. Any other error shows a toast.
         */
        @Override
        public void onLoadError(int error) {
            awaitingForward = false;
            showProgressDialog("", false);
            if (error == 344 || error == 345) {
                int resId = R.string.wenet_rewards_txt_points;
                if (error == 345) {
                    resId = R.string.wenet_rewards_txt_four;
                }
                pendingDialog = DialogUtils.createConfirmDialog(getActivity(), resId, R.string.wenet_rewards_btn_earn, R.string.rateapp_btn_later,
                        new OpenPointsFromBlockClickListener(this), new DismissBlockClickListener(this));
                pendingDialog.setCanceledOnTouchOutside(false);
                pendingDialog.show();
            } else {
                ErrorToast.showError(error);
            }
        }

        @Override
        public void onRepostResult(int error, Moment moment) {
            // Success reloads the moment from the presenter, and the row changes once the reload
            // reports back.
            showWaiting(false);
            if (error == 0) {
                getPresenter().reloadMoment(moment.getMomentId());
            } else {
                ErrorToast.showError(error);
            }
        }

        @Override
        public void onMomentModified(Moment moment, boolean refresh, boolean remove) {
            // Skipped while paused, so a hidden fragment does not rebind rows.
            if (!paused && moment != null) {
                adapter.upsertMoment(moment);
            }
        }

        @Override
        public void onMomentReload(final String clientIdAdd) {
            refreshMoment(clientIdAdd);
        }

        @Override
        public void onRefreshComplete() {
            showCollectionResult();
        }

        /**
         * Hides the waiting indicator, then maps the collection errors -341 and -345 to their own
         * messages. Every other code uses ErrorToast's text.
         */
        @Override
        public void onStatusChanged(final int error) {
            showWaiting(false);
            if (error == -341) {
                ToastUtil.showToast(R.string.message_collection_msg_fail1);
            } else if (error == -345) {
                ToastUtil.showToast(R.string.message_collection_msg_fail2);
            } else {
                ToastUtil.showText(ErrorToast.getMessage(error));
            }
        }

        @Override
        public void onUploadProgress(int error, int operation, String tag) {
            // The presenter sends (error, operation), while onOperationResult takes (operation,
            // error), so the order is swapped here.
            BaseGameMonentFragment.this.onOperationResult(operation, error, tag);
        }

        @Override
        public void onMomentStateChanged(int operation, Moment moment) {
            // Only operation 7 changes anything: the award data is updated in the adapter, and a
            // visible MomentPostHolder is redrawn directly through the header-offset index.
            if (adapter != null && getSafeActivity() != null && moment != null) {
                if (operation == 7) {
                    IGGAgent.getInstance().onEvent("03010020");
                    adapter.updateAward(moment);
                    RecyclerView.ViewHolder vh = recyclerView.findViewHolderForAdapterPosition(adapter.indexOfMomentId(moment)
                            + wrapperAdapter.getHeaderCount());
                    if (vh != null && vh instanceof MomentPostHolder) {
                        ((MomentPostHolder) vh).updateAward(moment);
                    }
                }
            }
        }

        @Override
        public void onCommentsRemoved(String clientId) {
            // Same pattern as onImagesSelected, but the adapter is asked to mark the client id as
            // reposted.
            if (adapter != null && getSafeActivity() != null) {
                if (adapter.markRePostByClientId(clientId)) {
                    showPostFailure();
                }
                updateHasPending();
            }
        }

        @Override
        public void onLikeUpdated(String momentId, String commentId, boolean toMoment) {
            if (adapter != null && getSafeActivity() != null) {
                // toMoment removes the whole row. Otherwise the adapter is asked to count by the
                // comment id.
                if (toMoment) {
                    adapter.removeMomentById(momentId);
                } else {
                    adapter.countByClientId(commentId);
                }
            }
        }

        /**
         * Only a MainActivity host has tab state to refresh; other hosts are ignored.
         */
        @Override
        public void onMainTabNeedReset() {
            if(getActivity() instanceof MainActivity){
                ((MainActivity)getActivity()).refreshTabState();
            }
        }

        @Override
        public void onDeleteSuccess(String msg) {
            showSubmitResult(msg);
        }
        @Override
        public void onLikeSuccess(int error, String momentId, long isLike, long likeCount, long commentCount) {
            if (getSafeActivity() == null) {
                return;
            }
            // A nonzero error only shows a toast. The row keeps its old like state until a later
            // update.
            if (error != 0) {
                ErrorToast.showError(error);
            } else {
                adapter.updateLike(momentId, isLike, commentCount, likeCount);
            }
        }

        @Override
        public void onMediaUploaded(boolean success, boolean complete, String clientId, List<MomentMedia> medias, String error) {
            if (adapter != null && getSafeActivity() != null) {
                onMediaUploadedEvent(success, complete, clientId, medias, error);
            }
        }

        @Override
        public void onMomentCountChanged(Moment moment, int notifyType) {

        }


        @Override
        public void onReplySuccess(int error, String momentId, long momentTimestamp, String toLanguage, boolean isComment) {
            // Both translation callbacks ignore results while the list is empty. The first
            // argument of updateTranslation is false here and true in onCommentSuccess.
            if (getSafeActivity() == null
                    || adapter.isEmpty()) {
                return;
            }
            adapter.updateTranslation(false, momentId, "", isComment, toLanguage);
        }

        @Override
        public void onCommentSuccess(int error, String momentId, long commentTimestamp, String commentLanguage, boolean isComment) {
            if (getSafeActivity() == null
                    || adapter.isEmpty()) {
                return;
            }
            adapter.updateTranslation(true, momentId, commentLanguage, isComment, null);
        }

        @Override
        public void onVideoUploadProgress(final UpVideoStatus status, final int progress, final String clientIdAdd, final String clientIdVideo) {
            onVideoStatusChanged(status, progress, clientIdAdd, clientIdVideo);
        }
        /**
         * loadingMore and the pending flag are reset before the early return, so a detached or
         * empty page still clears them. Rows are changed only when remove is set.
         */
        @Override
        public void onMomentListReady(boolean remove, List<Moment> visibles, List<Moment> garbages) {
            loadingMore = false;
            updateHasPending();
            if (getSafeActivity() == null
                    || adapter.isEmpty()) {
                return;
            }
            if (remove) {
                adapter.updateStatusesFromList(visibles);
                adapter.replaceMoments(garbages);
            }
        }

        @Override
        public void onLikeStateChanged(String id, boolean like) {
            // Deferred 300 ms through postDelayedUpdate instead of applied at once.
            postDelayedUpdate(id, like);
        }

        @Override
        public void onLikeStatusChanged(int error, int operation, Moment moment) {
            // A like (1) or comment (2) that the server refused.
            onActionError(error, operation, moment);
        }

        @Override
        public void onCommentAdded(int type, Moment moment) {
            // A comment the server took: type 7 is an award, the others refresh the row.
            if (moment == null) {
                return;
            }
            if (type == 7) {
                onAwarded(moment);
            } else {
                onMomentUpdated(moment);
            }
        }

        @Override
        public void onSendFinished() {
            // A pending post was sent or dropped: the failure prompt and the pending flag follow.
            if (adapter != null && getSafeActivity() != null) {
                showPostFailure();
                updateHasPending();
            }
        }

        @Override
        public void onUploadFailed(String clientId) {
            // A second pending copy of a post was removed from the store; its row goes too.
            if (adapter != null && getSafeActivity() != null) {
                adapter.removeLocalMomentByClientId(clientId);
                updateHasPending();
            }
        }

        @Override
        public void onShareFinished(String momentId) {
            refreshMoment(momentId);
        }

        @Override
        public void onVideoStatus(String momentId, boolean uploading) {
            refreshMoment(momentId);
        }

        @Override
        public void onMomentLiked(String momentId) {
            refreshMoment(momentId);
        }

        @Override
        public void onMomentsRefreshed(List<Moment> moments, boolean isRefresh, boolean hasMore, long error, String source) {
            if (adapter != null && getSafeActivity() != null) {
                onMomentsLoadedEvent(moments, source, null);
            }
        }

        @Override
        public void onDraftSaved(String clientId, String mediaId, boolean success) {
            // Comment media results change no row of these lists.
        }

        @Override
        public void onContentHidden(int error, String momentId) {
            // Operation 9 hides a moment from a game's list, 10 shows it there again.
            onOperationResult(9, error, momentId);
        }

        @Override
        public void onContentShown(int error, String momentId) {
            onOperationResult(10, error, momentId);
        }

    }

    /**
     * The first collection shows a message dialog and then stores false under COLLECTION_FITST.
     * commit writes it to the settings store, so later collections only show a toast.
     */
    public final void showCollectionResult() {
        showWaiting(false);
        GameSettingsStore sp = GameReadTracker.getInstance();
        if (sp.getBoolean("COLLECTION_FITST", true)) {
            DialogUtils.createMessageDialog(getSafeActivity(), getString(R.string.message_collection_msg_success2), null).show();
            sp.putBoolean("COLLECTION_FITST", false);
            sp.commit();
        } else {
            ToastUtil.showToast(R.string.message_collection_msg_success);
        }
    }

    /**
     * Runs only when getFlag() is 8; any other flag leaves the result, and the waiting indicator,
     * untouched. For operation 0 with rows present, the adapter is asked to count by the moment id
     * and the list is not reloaded. Any other successful operation reloads through
     * setListLoading(true).
     */
    public void onOperationResult(int operation, int error, String tag) {
        if (getFlag() == 8) {
            showWaiting(false);
            if (error == 0) {
                ToastUtil.showToast(R.string.msg_operated_succ);
                if (operation == 0) {
                    if (adapter != null && adapter.getMomentList() != null && adapter.getMomentList().size() > 0) {
                        adapter.countByMomentId(tag);
                        return;
                    }
                }
                setListLoading(true);
            } else {
                ErrorToast.showError(error);
            }
        }
    }

    /**
     * Maps an error to a message by operation. -102 means too large, with operation 2 choosing the
     * comment text. 205 is a failure, with operation 1 choosing the like text. 211 means the
     * moment does not exist. The final upsert puts the row back to the moment's current state.
     * Errors 344 and 345 return before it when rewardEnabled is set or a dialog is already
     * showing.
     */
    public final void showActionError(final int error, final Moment moment, int operation) {
        if (error == -102) {
            if (operation == 2) {
                ToastUtil.showToast(R.string.err_txt_sns_comment_too_large);
            } else {
                ToastUtil.showToast(R.string.err_txt_sns_like_too_large);
            }
        } else if (error == 205) {
            if (operation == 1) {
                ToastUtil.showToast(R.string.dynamic_like_failure);
            } else {
                ToastUtil.showToast(R.string.dynamic_comment_failure);
            }
        } else if (error == 344 || error == 345) {
            if (rewardEnabled) {
                return;
            }
            // An existing hidden prompt is shown again as it is. A new one is built only when none
            // exists.
            if (pendingDialog != null && pendingDialog.isShowing()) {
                return;
            } else if (pendingDialog != null && !pendingDialog.isShowing()) {
                pendingDialog.setCanceledOnTouchOutside(false);
                pendingDialog.show();
            } else {
                int resId = R.string.wenet_rewards_txt_points;
                if (error == 345) {
                    resId = R.string.wenet_rewards_txt_four;
                }
                pendingDialog = DialogUtils.createConfirmDialog(getActivity(), resId, R.string.wenet_rewards_btn_earn, R.string.rateapp_btn_later, new OpenPointsClickListener(BaseGameMonentFragment.this), new DismissDialogClickListener(BaseGameMonentFragment.this));
                pendingDialog.setCanceledOnTouchOutside(false);
                pendingDialog.show();
            }
        } else if (error == 211) {
            ToastUtil.showToast(R.string.moment_not_exist);
        } else {
            ErrorToast.showError(error);
        }
        adapter.upsertMoment(moment);
    }
    public final void showMomentMenu(final Moment moment) {
        // With the bit-1 test false, gameIdentify is compared with flag & 1. A flag of 6 gives 0
        // there, so any gameIdentify of 1 or more marks the viewer as admin. Otherwise it is
        // compared with the whole flag: 5 needs 6 or more. openMoment and onMomentClicked repeat
        // the same test.
        boolean isAdmin = false;
        if (!ValueUtils.hasFlag(moment.getIIdentityFlag(), 1L)) {
            if (gameIdentify > (moment.getIIdentityFlag() & 1L)) {
                isAdmin = true;
            }
        } else {
            if (gameIdentify > moment.getIIdentityFlag()) {
                isAdmin = true;
            }
        }
        final Map<String, String> menuMap = MomentTextUtils.getMomentMenu(getContext(), moment, isSelfPage(), isAdmin, isCollectAllowed());
        if (menuMap == null || menuMap.isEmpty()) {
            return;
        }
        boolean isRemoved = ValueUtils.hasFlag(moment.getIExtFlag(), 128L);
        boolean isClosed = ValueUtils.hasFlag(moment.getIExtFlag(), 64L);
        // Keys and labels are copied in the map's iteration order, so the list item at index i
        // maps to keyList.get(i) in MomentMenuItemClickListener.
        List<String> keyList = new ArrayList<>(menuMap.size());
        List<String> valueList = new ArrayList<>(menuMap.size());
        for (Map.Entry<String, String> map : menuMap.entrySet()) {
            keyList.add(map.getKey());
            valueList.add(map.getValue());
        }

        ItemListAdapter adapter = new ItemListAdapter(getContext(), valueList.toArray(new String[valueList.size()]));
        Dialog dialog = DialogUtils.createListDialog(getContext(),
                null, adapter, new MomentMenuItemClickListener(this, keyList,
                        moment, isRemoved, isClosed));
        dialog.show();
    }
    /**
     * A null moment does nothing. Type 102 gets the comment-delete wording; every other type gets
     * the general one.
     */
    public void confirmDelete(Moment moment){
        if(moment == null){
            return;
        }
        String message;
        if(moment.getType() == 102){
            message = getContext().getString(R.string.moment_comment_msg_deleteconfirm);
        } else {
            message = getContext().getString(R.string.dynamic_delete_content);
        }
        DialogUtils.createConfirm(getSafeActivity(),
                message , R.string.btn_yes, R.string.btn_cancel, new DeleteMomentClickListener(BaseGameMonentFragment.this, moment), null).show();
    }

    /**
     * Without a network only a toast shows. Otherwise the point-pay dialog is opened with the
     * moment's view price, and ReportMomentHandler handles its outcome.
     */
    public final void payToView(final Moment moment) {
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            ToastUtil.showToast(R.string.announcement_network_txt);
        } else {
            IGGAgent.getInstance().onEvent("03010027");
            new PointPayDialog().showPayDialog(getActivity(), moment.getIViewPrice(), new ReportMomentHandler(this, moment));
        }
    }

    /**
     * The analytics event fires only when the row is laid out as a MomentPostHolder whose comment
     * section is shown.
     */
    public final void markItemViewed(Moment moment) {
        if (recyclerView != null && adapter != null) {
            int position = adapter.indexOfMomentId(moment)
                    + wrapperAdapter.getHeaderCount();
            RecyclerView.ViewHolder vh = recyclerView.findViewHolderForAdapterPosition(position);
            if (vh instanceof MomentPostHolder
                    && ((MomentPostHolder) vh).isCommentShown) {
                trackEvent("04103001");
            }
        }
    }

    /**
     * A hidden moment is ignored. The analytics events fire before the login check, but the award
     * report and the presenter call happen only when no login prompt was raised.
     */
    public final void awardMoment(Moment moment) {
        if (MomentUtils.isMomentHidden(moment)) {
            return;
        }
        IGGAgent.getInstance().onEvent("07050001");
        if (getFlag() == 8) {
            IGGAgent.getInstance().onEvent("07050003");
        }
        IGGAgent.getInstance().onEvent("07050002");
        if (LoginTipsManager.getInstance().loginIfEnabled(getSafeActivity())) {
            return;
        }
        ClientCommentEvent.reportClientComment("create", "award", moment.getUnionId(), moment.getMomentId(), moment.getIGameId(),
                moment.getUserName(), ReasonCodeMapper.toReasonCode(8), moment.getPllTagId(), moment.getTagActivitIds(),
                moment.getIAuthorFollowed());
        getPresenter().awardMoment(moment);
    }

    /**
     * Any playing video is stopped first. Paid moments with delete set open the detail screen with
     * request code 0; without delete they go through payToView. Type 101 opens the question page.
     * Type 103 opens its source's comment. Type 102 opens a reply page when privacy is above 0,
     * otherwise the comment in detail. Type 14 opens the gallery, or detail when delete is set.
     * Other types go to openMomentById.
     */
    public final void openMoment(Moment modifyMoment, boolean delete) {
        if (videoView != null && videoView.isPlaying()) {
            videoView.pauseAndStop();
            detachVideoFromView();
        }
        if (modifyMoment.isCanViewFlag()) {
            if (delete) {
                SnsDetailLauncher.openDetailForResult(BaseGameMonentFragment.this, 0,
                        modifyMoment.getMomentId(), false, 10, false);
            } else {
                payToView(modifyMoment);
            }
        } else {
            if (modifyMoment.getType() == 101) {
                markItemViewed(modifyMoment);
                AskDetailActivity.start(getActivity(), modifyMoment.getClientId());
            } else if (modifyMoment.getType() == 103) {
                if (modifyMoment.sourceMoment != null) {
                    markItemViewed(modifyMoment);
                    AskDetailActivity.startToComment(getActivity(), modifyMoment.sourceMoment.getClientId(), ValueUtils.toLong(modifyMoment.getClientId()));
                }
            } else if (modifyMoment.getType() == 102) {
                if (modifyMoment.sourceMoment != null) {
                    if (LoginTipsManager.getInstance().loginIfEnabled(getSafeActivity())) {
                        return;
                    }
                    if (modifyMoment.getPrivacy() > 0) {
                        MomentCommentReplyActivity.start(getActivity(), 8, modifyMoment.sourceMoment.getMomentId(), ValueUtils.toLong(modifyMoment.getClientId()), 0,
                                modifyMoment.getUserName(), modifyMoment.getNickName(), modifyMoment.sourceMoment.getUserName(), 200);
                    } else {
                        SnsDetailLauncher.openCommentFromFragment(BaseGameMonentFragment.this, modifyMoment.sourceMoment.getMomentId(), 2,
                                ValueUtils.toLong(modifyMoment.getClientId()), getPageType(), 103);
                    }
                }
            } else if (modifyMoment.getType() == 14) {
                if (delete) {
                    SnsDetailLauncher.openDetailForResult(BaseGameMonentFragment.this, 103, modifyMoment.getMomentId(), false, 10, false);
                } else {
                    boolean isAdmin = false;
                    if (!ValueUtils.hasFlag(modifyMoment.getIIdentityFlag(), 1L)) {
                        if (gameIdentify > (modifyMoment.getIIdentityFlag() & 1L)) {
                            isAdmin = true;
                        }
                    } else {
                        if (gameIdentify > modifyMoment.getIIdentityFlag()) {
                            isAdmin = true;
                        }
                    }
                    MomentGalleryActivity.launch(BaseGameMonentFragment.this, 103, modifyMoment.getMomentId(), 0, 8, isSelfPage(), isAdmin);
                }
                markItemViewed(modifyMoment);
            } else {
                IGGAgent.getInstance().onEvent("07020002");
                boolean isAdmin = false;
                if (!ValueUtils.hasFlag(modifyMoment.getIIdentityFlag(), 1L)) {
                    if (gameIdentify > (modifyMoment.getIIdentityFlag() & 1L)) {
                        isAdmin = true;
                    }
                } else {
                    if (gameIdentify > modifyMoment.getIIdentityFlag()) {
                        isAdmin = true;
                    }
                }
                markItemViewed(modifyMoment);
                openMomentDetail(modifyMoment.getMomentId(), modifyMoment, delete,
                        modifyMoment.getIExtFlag(), isAdmin);
            }
        }
        // This sits outside the branches above, so a type 101 or 103 click is reported even when
        // it went to payToView.
        if (modifyMoment.getType() == 101 || modifyMoment.getType() == 103) {
            IssueUserEvent.reportIssueUser("click", modifyMoment.getClientId(),
                    0, ValueUtils.toLong(modifyMoment.getIGameId()), modifyMoment.getUserName(), "");
        }
    }

    public final void openMomentDetail(String momentId, Moment moment, boolean delete, long extFlag, boolean isAdmin) {
        openMomentById(momentId, moment, delete, extFlag, isAdmin);
    }

    /**
     * Does nothing while the activity is finishing. An empty message falls back to the standard
     * submitted text.
     */
    public final void showSubmitResult(String msg) {
        if (getActivity() != null && getActivity().isFinishing()) {
            return;
        }
        showWaiting(false);
        if (TextUtils.isEmpty(msg)) {
            ToastUtil.showToast(R.string.report_post_txt_submit);
        } else {
            ToastUtil.showText(msg);
        }
    }

    /**
     * The runnable holds this fragment, the id and the like state, and runs 300 ms later on the
     * main thread.
     */
    public final void postDelayedUpdate(String id, Boolean like) {
        mHandler.postDelayed(new DelayedUpdateRunnable(BaseGameMonentFragment.this,
                like, id), 300);
    }

    /**
     * Row-level hooks that the list adapter calls back into. Each hook reads fragment state such
     * as the presenter, page type and player.
     */
    public class MomentAdapter extends MomentRowBase {
        public MomentAdapter(Context context) {
            super(context);
        }

        @Override
        public void bindMoment(Moment modifyMoment) {
            // HTML in the moment is parsed by the presenter off the call, using the row base's
            // context.
            getPresenter().parseHtmlAsync(context, modifyMoment);
        }

        @Override
        public boolean hasVideo() {
            // The header's more button shows on every page type except 9.
            return getPageType() != 9;
        }

        @Override
        public boolean isLinkable() {
            // Defers to the subclass's hasMoreItems.
            return hasMoreItems();
        }

        @Override
        public boolean handleAction(int videoPosition, Moment moment) {
            // True only for the row that now holds the player while it plays, so the row can tell
            // it owns playback.
            return videoPosition == BaseGameMonentFragment.this.videoPosition && videoView != null && videoView.isPlaying();
        }
    }

    public abstract boolean hasMoreItems();

    /**
     * Returns false without showing anything while a copy menu is open. Another user's moment gets
     * the copy/translate/cancel list, with its second entry swapped to "original" while a
     * translation shows. The viewer's own moment gets copy/cancel only. The dismiss listener is
     * attached after show.
     */
    public final boolean showCopyMenu(Moment modifyMoment, String text) {
        if (copyMenuShowing) {
            return false;
        }
        final String[] mMenu;
        if (accountInfo == null || accountInfo.getUserName() == null || !accountInfo.getUserName().equals(modifyMoment.getUserName())) {
            mMenu = getContext().getResources().getStringArray(R.array.moment_copy_translate_cancel);
            if (modifyMoment.isTranslationShow()) {
                mMenu[1] = getContext().getString(R.string.message_chat_btn_txtoriginal);
            }
        } else {
            mMenu = getContext().getResources().getStringArray(R.array.moment_copy_cancel);
        }

        ItemListAdapter adapter = new ItemListAdapter(getContext(), mMenu);
        Dialog dialog = DialogUtils.createListDialog(getContext(), null, adapter,
                new MomentItemClickListener(BaseGameMonentFragment.this, modifyMoment, text));
        dialog.show();
        copyMenuShowing = true;
        dialog.setOnDismissListener(new FragmentDismissListener(BaseGameMonentFragment.this));

        return true;
    }
    /**
     * Type 101, and type 103 with nonzero privacy, never open a profile.
     */
    public final void openUserProfile(Moment modifyMoment) {
        if (modifyMoment.getType() == 101 || (modifyMoment.getType() == 103 && modifyMoment
                .getPrivacy() != 0)) {
            return;
        }
        ProfileRouter.openProfile(getActivity(), modifyMoment.getUserName(), 125, "");
    }

    public final void reportMoment(final Moment modifyMoment) {
        // The daily report limit is checked before anything else, so the dialog never opens once
        // it is reached.
        if (!CoreProvider.getInstance().getFriendModule().canReportToday()) {
            ToastUtil.showToast(R.string.report_tip);
            return;
        }
        FragmentActivity activity = getSafeActivity();
        if (null == activity) {
            return;
        }

        // Report reasons come from ReportData; its titles and type ids fill the list, and
        // CommentItemClickListener receives the chosen item.
        ReportData maps = new ReportData(getSafeActivity(), 2);

        ItemListAdapter adapter = new ItemListAdapter(getSafeActivity(), maps.strArrTitle, maps.typeIds);

        DialogUtils.createListDialog(getSafeActivity(), null, adapter, new CommentItemClickListener(this, modifyMoment)).show();
    }

    /**
     * Rows without a stored copy are left as they are. A visible MomentPostHolder is rebound right
     * away, without waiting for the adapter to redraw.
     */
    public final void refreshMoment(String momentId) {
        Moment cache = getPresenter().getMomentById(momentId);
        if (cache == null) {
            return;
        }
        adapter.upsertMomentWithSource(cache, false);
        int position = adapter.indexOfMomentId(cache);
        position += wrapperAdapter.getHeaderCount();
        RecyclerView.ViewHolder vh = recyclerView.findViewHolderForAdapterPosition(position);
        if (vh != null && vh instanceof MomentPostHolder) {
            ((MomentPostHolder) vh).bindMoment(cache);
        }
    }


    /**
     * Only a MainActivity host has badges and tabs; other hosts return early.
     */
    public final void resetMainTab() {
        FragmentActivity activity = getSafeActivity();
        if (activity == null || !(activity instanceof MainActivity)) {
            return;
        }
        MainTabHelper.get(activity).refreshBadges();
        ((MainActivity) getActivity()).refreshTabState();
    }

    /**
     * A non-empty result replaces every row. An empty one shows the empty state only when
     * ensureLogin(true) is false, and otherwise keeps the old rows. The list is made visible again
     * after lazyLoad hid it.
     */
    public final void onMomentsLoadedEvent(final List<Moment> moments, final String gameId, final List<Moment> remains) {
        hideLoading();
        refreshLayout.setVisibility(View.VISIBLE);
        if (moments != null && moments.size() > 0) {
            adapter.resetMoments(moments);
        } else if (!ensureLogin(true)) {
            updateEmptyState();
        }
        onUserVisibilityChanged(true);
    }

    /**
     * Media are stored under the client id, and rows are redrawn only when the upload finished
     * successfully. A non-empty fifth argument is given to setVideoPath for that client id. Any
     * failure marks the row failed and updates the failure prompt.
     */
    public final void onMediaUploadedEvent(final boolean success, final boolean complete, final String clientId, final List<MomentMedia> medias, final String modifyClientId) {
        if (medias != null && medias.size() > 0) {
            adapter.setMedias(clientId, medias);
            if (complete && success) {
                adapter.notifyChanged(null);
            }
        }
        if (!TextUtils.isEmpty(modifyClientId)) {
            adapter.setVideoPath(clientId, modifyClientId);
        }
        if (!success) {
            adapter.markFailedByClientId(clientId);
            showPostFailure();
        }
    }

    /**
     * On success the local row is replaced by the server copy, and on a MainActivity host the
     * prompt is hidden once no failures remain. Error 210 drops the post from both the adapter and
     * the store. Errors 2 and 3 show the transcoding toast. -436 restarts transcoding for
     * clientId, and a throw there is swallowed. The pending flag is re-read for every non-null
     * moment.
     */
    public final void onPostResultEvent(final boolean success, final int error, final Moment moment, final String clientId) {
        if (moment == null) {
            return;
        }
        if (success) {
            adapter.replaceByClientId(moment);
            int postCount = adapter.countFailedByGameId(gameId);
            if (getSafeActivity() instanceof MainActivity) {
                if (postCount == 0) {
                    // 重置提示状态
                    ((MainActivity)getSafeActivity()).refreshTabState();
                    promptText.setVisibility(View.GONE);
                }
            }
        } else {
            if (error == 210) {
                adapter.removeLocalMomentByClientId(moment.getClientId());
                getPresenter().removeMomentLocally(moment.getClientId());
                ErrorToast.showError(error);
            } else {
                adapter.updateMediaCount(moment.getClientId(), error);
                showPostFailure();
                if(error == 2 || error == 3){
                    ToastUtil.showToast(R.string.moments_videopost_hint_transcodingfailed);
                }else if(error == -436){
                    if(!TextUtils.isEmpty(clientId)){
                        try {
                            MomentTranscodeTask.start(clientId, new TranscodeListener(BaseGameMonentFragment.this));
                        } catch (Exception ignore) {
                        }                    }
                } else {
                    ErrorToast.showError(error);
                }
            }
        }
        updateHasPending();
    }

    /**
     * The value passed in as error is the progress from onVideoUploadProgress. So the row is
     * refreshed from the snapshot only when it is 0 and the status is one of the three listed.
     */
    public final void onVideoStatusChanged(final UpVideoStatus upVideoStatus, final int error, final String clientId, final String clientIdVideo) {
        if (error == 0 && (upVideoStatus == UpVideoStatus.START_COMPRESSION
                || upVideoStatus == UpVideoStatus.START_TRANSCODING
                || upVideoStatus == UpVideoStatus.TRANSCODING_COMPLETE)) {
            Moment moment = getPresenter().getMomentSnapshot(clientId);
            if (moment != null) {
                adapter.upsertMoment(moment);
            }
        }
    }

    /**
     * Paid moments go to payToView. Type 12 opens its news item. Type 15 opens a post id found in
     * its HTML URL as a detail screen, and otherwise shows the page in MomentWebActivity, with
     * isSelf true only on a self page with flag 8. Other types are ignored here.
     */
    public final void onMomentClicked(Moment modifyMoment) {
        if (modifyMoment.isCanViewFlag()) {
            payToView(modifyMoment);
        } else if (modifyMoment.getType() == 12) {
            if (modifyMoment.newsShareBean != null) {
                NewsNavigator.openByType((Activity) getContext(), modifyMoment.newsShareBean.objecttype, modifyMoment.newsShareBean.infoid);
            }
        } else if (modifyMoment.getType() == 15) {
            String url = modifyMoment.getHtmlUrl();
            final String momentId = MomentTextUtils
                    .extractPostId(url);
            if (!TextUtils.isEmpty(momentId)) {
                SnsDetailLauncher.openDetail(getContext(), momentId,
                        0);
            } else {
                boolean isSelf = getFlag() == 8 && isSelfPage();
                boolean isAdmin = false;
                if (!ValueUtils.hasFlag(modifyMoment.getIIdentityFlag(), 1L)) {
                    if (gameIdentify > (modifyMoment.getIIdentityFlag() & 1L)) {
                        isAdmin = true;
                    }
                } else {
                    if (gameIdentify > modifyMoment.getIIdentityFlag()) {
                        isAdmin = true;
                    }
                }
                MomentWebActivity.start(getContext(), modifyMoment.getMomentId(),
                        url, modifyMoment.getHtmlTitle(),
                        8, isSelf, isAdmin);
            }
            if (!TextUtils.isEmpty(modifyMoment.getReportid())) {
                IGGAgent.getInstance().onEvent("04020458");
            }
        }
    }

    /**
     * newMomentInstance may return null, and then no browse listener is set.
     */
    public final void initPhotoBrowser(String momentId, String userName,
                                    List<MomentMedia> medias, int position, boolean isAdmin){
        photoBrowser = PhotoBrowserFragment
                .newMomentInstance(getActivity(), R.id.fragment_photo_browse_view,
                        momentId, userName, medias, position, isAdmin);
        if(photoBrowser == null) {
            return;
        }
        photoBrowser.setOnBrowseListener(new PhotoBrowserCallback(this));
    }

    /**
     * Handles each tap on a row. Extending MomentActionHost lets DeleteOrEditMomentClickListener
     * reach the fragment.
     */
    public class MomentActionListener extends MomentActionHost implements app.ui.sns.game.listener.MomentActionListener {
        @Override
        public void onVideoPlay(int position, Moment moment) {
            if(moment == null || !moment.isExistVideoOrHistory()){
                return;
            }
            IGGAgent.getInstance().onEvent("03030000");

            // On mobile data the user must confirm first, and DeleteOrEditMomentClickListener gets
            // the moment and position. On Wi-Fi, or with no network, it goes straight to pay or
            // inline play.
            if (NetworkUtils.isNetworkAvailable(getContext())
                    && !NetworkUtils.isWifi(getContext())) {
                DialogUtils.createConfirmDialog(getContext(),
                        R.string.moments_watchvideo_nowifi_msg,
                        R.string.btn_yes, R.string.btn_cancel, new DeleteOrEditMomentClickListener(this, moment, position), null).show();
            } else {
                if(moment.isCanViewFlag()){
                    payToView(moment);
                } else {
                    playVideoInline(moment, position);
                }
            }
        }

        @Override
        public void onMomentFailed(int position, Moment modifyMoment) {
            // Type 15 is handled as a plain click. Other rows need a source moment, and without
            // one the tap is ignored.
            if (modifyMoment.getType() == 15) {
                onMomentClicked(modifyMoment);
                return;
            }
            Moment sourceMoment = modifyMoment.sourceMoment;
            if (sourceMoment == null) {
                return;
            }
            openMoment(modifyMoment, false);
        }

        @Override
        public void onMomentDeleted(int position, Moment moment) {
            openUserProfile(moment);
        }

        @Override
        public void onMomentCountChanged(int position, Moment moment, int photoPosition) {
            if(moment == null){
                return;
            }
            // Type 14 opens the gallery through openMoment. Other types report the photo click, as
            // an issue event for 101 to 103, and open the photo browser at the tapped image. The
            // hidden state is passed as its isAdmin argument.
            if (moment.getType() == 14) {
                openMoment(moment, false);
            } else {
                if(moment.getType() == 101
                        || moment.getType() == 102
                        || moment.getType() == 103) {
                    IssueUserEvent.reportIssueUser("clickphoto", moment.getClientId(),
                            0, ValueUtils.toLong(moment.getIGameId()), moment.getUserName(), "");
                } else {
                    SnsUserEvent.report("clickphoto",
                            moment.getUnionId(), moment.getMomentId(), 0,
                            moment.getIGameId(), moment.getUserName(), "");
                }
                initPhotoBrowser(moment.getMomentId(),
                        moment.getUserName(), moment.medias, photoPosition,
                        MomentUtils.isMomentHidden(moment));
            }
        }

        @Override
        public void onMomentCommented(int position, Moment moment) {
            // A repost shares its source moment instead of the repost row itself.
            if (moment.sourceMoment != null) {
                forwardMoment(moment.sourceMoment);
            } else {
                forwardMoment(moment);
            }
        }

        @Override
        public void onMomentHidden(int position, Moment moment) {
            openUserProfile(moment);
        }

        @Override
        public void onMomentMoved(int position, Moment moment) {
            if(moment != null) {
                if (MomentUtils.isMomentHidden(moment)) {
                    return;
                }
                openMoment(moment, false);
            }
        }

        @Override
        public void onMomentLoaded(int position, Moment moment) {
            if (MomentUtils.isMomentHidden(moment)) {
                return;
            }
            openMoment(moment, false);
        }

        @Override
        public void onMomentShared(int position, Moment modifyMoment) {
            if (LoginTipsManager.getInstance().loginIfEnabled(getSafeActivity())) {
                return;
            }
            // A current flag of 1 means this tap removes the like ("delete"). Any other value adds
            // one ("create").
            boolean like = (modifyMoment.getLikeFlag() != 1);

            String action;
            if(like){
                action = "create";
            } else {
                action = "delete";
            }
            ClientCommentEvent.reportClientComment(action, "good", modifyMoment.getUnionId(), modifyMoment.getMomentId(),
                    modifyMoment.getIGameId(), modifyMoment.getUserName(), ReasonCodeMapper.toReasonCode(8),
                    modifyMoment.getPllTagId(), modifyMoment.getTagActivitIds(), modifyMoment.getIAuthorFollowed());
            if (like && getFlag() == 8) {
                IGGAgent.getInstance().onEvent("07040003");
            }
            getPresenter().toggleLike(modifyMoment);
        }

        @Override
        public void onMomentTapped(int position, Moment moment) {
            awardMoment(moment);
        }

        @Override
        public void onMomentRemoved(int position, Moment modifyMoment) {
            payToView(modifyMoment);
        }

        @Override
        public void onMomentRefreshed(int position, Moment moment) {
            // Paid moments go to payToView, and moments with video open the detail screen. The
            // rest only show the removed-live toast; with the live module open, type 10 shows it
            // only when a share bean exists.
            if (moment.isCanViewFlag()) {
                payToView(moment);
            } else {
                if (moment.isExistVideo()) {
                    SnsDetailLauncher.openDetail(getContext(), moment.getMomentId(), getFlag());
                } else if (ImCore.getInstance().getLiveModule().isLiveOpen()) {
                    if (moment.getType() == 9) {
                        ToastUtil.showToast(R.string.live_msg_weremove);
                    } else if (moment.getType() == 10) {
                        if (moment.liveHistoryShareBean != null) {
                            ToastUtil.showToast(R.string.live_msg_weremove);
                        }
                    }
                } else {
                    ToastUtil.showToast(R.string.live_msg_weremove);
                }
            }
        }

        @Override
        public void onMomentSynced(int position, Moment moment) {
            onMomentClicked(moment);
        }

        @Override
        public void onMomentPrivacyChanged(int position, Moment moment) {
            // Taps inside the 1,500 ms window after the stored click time are refused with a
            // toast.
            if (System.currentTimeMillis() - lastClickTime < operateIntervalMs) {
                ToastUtil.showToast(R.string.msg_operating);
                return;
            }
            showMomentMenu(moment);
        }

        @Override
        public void onChatRoomClick(int position, Moment moment) {
            if (getSafeActivity() != null && moment != null) {
                if (moment.mChatRoomShareBean != null) {
                    FragmentActivity activity = getSafeActivity();
                    ChatRoomLauncher.openChatRoom(activity, moment.mChatRoomShareBean.roomid, moment.mChatRoomShareBean.roomname);
                }
            }
        }

        @Override
        public void onMomentSelected(int position, Moment moment) {
            if (getSafeActivity() != null && moment != null) {
                if (moment.mChatRoomShareBean != null) {
                    // Room type 2000 opens the game-room profile; any other type opens the union
                    // profile.
                    if (moment.mChatRoomShareBean.roomtype == 2000) {
                        GameRoomProfileActivity.start(getSafeActivity(),
                                moment.mChatRoomShareBean.roomid);
                    } else {
                        MyUnionProfileActivity.start(getSafeActivity(),
                                moment.mChatRoomShareBean.roomid, false);
                    }
                }
            }
        }

        @Override
        public void onMomentRestored(int position, Moment modifyMoment) {
            // The events fire before the hidden check. The moment then opens with delete set, so
            // paid and type 14 moments go to the detail screen.
            IGGAgent.getInstance().onEvent("07060001");
            if(getFlag() == 8){
                IGGAgent.getInstance().onEvent("07060003");
            }
            if (MomentUtils.isMomentHidden(modifyMoment)) {
                return;
            }
            openMoment(modifyMoment, true);
        }

        @Override
        public void onMomentReported(int position, Moment modifyMoment) {
            if (modifyMoment == null) {
                return;
            }
            // The post is cancelled first. A row not already at status 11 is given status 11, a
            // new timestamp in seconds and the repost flag, then redrawn.
            getPresenter().cancelPost(modifyMoment.getClientId());
            if ((modifyMoment.getStatus()) != 11) {
                modifyMoment.setTimestamp(TimeUtils.currentSeconds());
                modifyMoment.setStatus(11);
                modifyMoment.isJustRePost = true;
                adapter.notifyChanged(null);
            }

        }

        @Override
        public boolean onMomentTextChanged(int position, Moment moment, String copyText) {
            return showCopyMenu(moment, copyText);
        }

        @Override
        public boolean onMomentMediaAdded(int position, Moment moment, MomentMedia media) {
            // Returning false tells the caller the media tap was not handled here.
            return false;
        }

    }

    /**
     * Hands this fragment to the points prompt's buttons (app.ui.sns.game.listener).
     */
    public class PointsDialogHost {
        /**
         * Points back to the enclosing fragment so outside listeners can reach it through the host
         * object.
         */
        public final BaseGameMonentFragment fragment = BaseGameMonentFragment.this;
    }

    /**
     * Hands this fragment to the row actions' confirm buttons (app.ui.sns.game.listener).
     */
    public class MomentActionHost {
        public final BaseGameMonentFragment fragment = BaseGameMonentFragment.this;
    }

    // Accessors the listeners in app.ui.sns.game.listener call.
    public static FragmentActivity getActivityOrNull(BaseGameMonentFragment fragment) {
        return fragment.getSafeActivity();
    }

    public static FragmentActivity getHostActivity(BaseGameMonentFragment fragment) {
        return fragment.getSafeActivity();
    }

    public static FragmentActivity getActivityContext(BaseGameMonentFragment fragment) {
        return fragment.getSafeActivity();
    }

    public static FragmentActivity getPointsContext(BaseGameMonentFragment fragment) {
        return fragment.getSafeActivity();
    }

    public static MomentPresenter getReportPresenter(BaseGameMonentFragment fragment) {
        // Every get…Presenter accessor here returns the same presenter cast to MomentPresenter;
        // only the names differ.
        return (MomentPresenter) fragment.getPresenter();
    }

    public static MomentPresenter getTopPresenter(BaseGameMonentFragment fragment) {
        return (MomentPresenter) fragment.getPresenter();
    }

    public static MomentPresenter getUntopPresenter(BaseGameMonentFragment fragment) {
        return (MomentPresenter) fragment.getPresenter();
    }

    public static MomentPresenter getBestPresenter(BaseGameMonentFragment fragment) {
        return (MomentPresenter) fragment.getPresenter();
    }

    public static MomentPresenter getUnbestPresenter(BaseGameMonentFragment fragment) {
        return (MomentPresenter) fragment.getPresenter();
    }

    public static MomentPresenter getTopMomentPresenter(BaseGameMonentFragment fragment) {
        return (MomentPresenter) fragment.getPresenter();
    }

    public static MomentPresenter getLikePresenter(BaseGameMonentFragment fragment) {
        return (MomentPresenter) fragment.getPresenter();
    }

    public static MomentPresenter getStatusPresenter(BaseGameMonentFragment fragment) {
        return (MomentPresenter) fragment.getPresenter();
    }

    public static MomentPresenter getMomentPresenter(BaseGameMonentFragment fragment) {
        return (MomentPresenter) fragment.getPresenter();
    }

    public static MomentPresenter getCommentPresenter(BaseGameMonentFragment fragment) {
        return (MomentPresenter) fragment.getPresenter();
    }

    public static MomentPresenter getPayPresenter(BaseGameMonentFragment fragment) {
        return (MomentPresenter) fragment.getPresenter();
    }

    /**
     * Menu operations start here; onOperationResult hides the waiting indicator again.
     */
    public static void resetMenuState(BaseGameMonentFragment fragment) {
        fragment.showWaiting(true);
    }

    public static void setLastActionTime(BaseGameMonentFragment fragment, long time) {
        // onMomentPrivacyChanged measures its 1,500 ms debounce from the time stored here.
        fragment.lastClickTime = time;
    }

    public static void setDialogShowing(BaseGameMonentFragment fragment, boolean showing) {
        // Clearing it lets showCopyMenu open a menu again.
        fragment.copyMenuShowing = showing;
    }

    public static void reportMoment(BaseGameMonentFragment fragment, Moment moment) {
        fragment.reportMoment(moment);
    }

    public static void viewMoment(BaseGameMonentFragment fragment, Moment moment) {
        fragment.payToView(moment);
    }

    public static void loadMomentVideo(BaseGameMonentFragment fragment, Moment moment, int position) {
        fragment.playVideoInline(moment, position);
    }

    public static void openMomentDetail(BaseGameMonentFragment fragment, Moment moment, boolean delete) {
        fragment.openMoment(moment, delete);
    }

    public static String getMomentShareText(Moment moment) {
        // Returns the same tag-filled text that buildDisplayContent produces.
        return buildDisplayContent(moment);
    }

    public static PlayVideoView getVideoView(BaseGameMonentFragment fragment) {
        return fragment.videoView;
    }

    public static Handler getHandlerOrNull(BaseGameMonentFragment fragment) {
        // Returns the main-looper handler created with the fragment, for outside listeners that
        // post delayed work.
        return fragment.mHandler;
    }
}
