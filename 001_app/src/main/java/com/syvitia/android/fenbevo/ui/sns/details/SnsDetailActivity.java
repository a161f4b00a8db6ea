/*
 * Shows one moment with its header, media or video, like, reward and comment counters, and a paged
 * comment list, and handles commenting, replying, liking, rewarding, sharing, collecting and
 * moderation. onCreate sets up the Facebook callbacks, reads the launch extras and builds the
 * views from the locally cached moment. loadMomentDetail then binds that cached copy and asks the
 * presenter for the server detail and the first comment page. The presenter answers through the
 * DetailView callbacks, which replace mMoment and redraw the header, the counters and the adapter.
 * Listener classes receive the activity and work on its fields through the static accessors at the
 * end. closeWithResult packs what changed into the result intent for the calling screen.
 */
package com.syvitia.android.fenbevo.ui.sns.details;

import com.syvitia.android.fenbevo.utils.SpanUtils;
import app.moment.ui.SnsDetailLauncher;
import app.moment.ui.SnsDetailActionListener;
import app.moment.ui.FacebookLoginCallback;
import app.moment.ui.ScrollToViewRunnable;
import app.moment.ui.FacebookShareCallback2;
import app.moment.ui.KeyboardLayoutListener;
import app.moment.ui.CommentItemListener;
import app.moment.ui.SnsDetailTouchListener;
import app.moment.ui.CommentBottomCallback;
import app.moment.ui.CommentActionListener;
import app.union.profile.listener.UnionProfileOpener;
import app.moment.ui.SnsDetailMomentListener;
import app.moment.ui.SnsMomentMenuListener;
import app.moment.ui.SnsDetailRefreshHandler;
import app.moment.ui.CommentItemClickListener2;
import app.moment.ui.ScrollOnLayoutListener;
import app.moment.ui.InitialScrollRunnable;
import app.moment.ui.SnsDetailScrollListener;
import app.moment.ui.ConfirmDeleteClickListener;
import app.moment.ui.ForwardListener;
import app.moment.ui.SnsForwardListener;
import app.moment.ui.SnsPointsDialogListener;
import app.moment.ui.SnsCancelDialogListener;
import app.moment.ui.SnsNewPointsDialogListener;
import app.moment.ui.DismissDialogListener;
import app.moment.ui.LikeAnimatorListener;
import app.moment.ui.SnsDetailCallbacks;
import app.moment.ui.ReplyMenuItemClickListener;
import app.moment.ui.CommentMenuItemClickListener2;
import app.moment.ui.ActivityDismissListener;
import app.moment.ui.ReplyCommentClickListener;
import app.moment.ui.ReplyCommentDeleteClickListener;
import app.moment.ui.CommentDeleteClickListener;
import app.moment.ui.DetailReadyCallback;
import app.moment.ui.DeleteMomentListener;
import app.moment.ui.SnsPhotoBrowserCallback;
import app.moment.ui.CommentMenuItemClickListener;
import app.moment.ui.PhotoCommentListener;
import app.moment.ui.SnsDeleteConfirmListener;
import app.moment.ui.MomentDetailHeadViewHolder;
import app.moment.ui.NewsVideoController;
import app.chat.room.MomentUtils;
import app.analytics.event.ClientCommentEvent;
import app.moment.ui.ReasonCodeMapper;
import app.analytics2.IGGAgent;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import app.ui.util.IntentUtils;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;
import com.facebook.login.widget.LoginButton;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.syvitia.android.fenbevo.model.ReportData;
import com.syvitia.android.fenbevo.ui.collection.AddLabelActivity;
import com.syvitia.android.fenbevo.ui.main.MainActivity;
import com.syvitia.android.fenbevo.ui.photo.PhotoBrowserFragment;
import com.syvitia.android.fenbevo.ui.profile.ProfileRouter;
import app.sns.moment.anim.ViewAnimUtils;
import com.syvitia.android.fenbevo.ui.sns.comment.MomentCommentBottomFragment;
import app.moment.comment.detail.MomentCommentAdapter;
import app.sns.detail.presenter.SnsDetailPresenter;
import app.moment.share.MomentShareInfo;
import com.syvitia.android.fenbevo.ui.sns.share.MomentShareActivity;
import com.syvitia.android.fenbevo.ui.video.GravityEffectView;
import moment.point.PointPayDialog;
import com.syvitia.android.fenbevo.ui.widget.FlowLikeView;
import album.media.TimeFormatUtil;
import com.syvitia.android.im.core.model.SnsCommentInfo;
import com.syvitia.android.im.core.model.SnsReplyCommentInfo;
import com.syvitia.android.im.core.model.TopGamer;
import com.syvitia.android.im.core.response.AddCollectionResp;
import com.syvitia.android.im.core.response.BatchModCollectionResp;
import com.syvitia.android.im.core.response.GetNewContentNearByCommentResponse;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.app.framework.util.ActivityStack;
import com.syvitia.common.widget.toast.error.ErrorToast;
import app.util.AppDebugFlags;
import com.syvitia.util2.AppUtil;
import app.util.Logger;
import com.syvitia.util.NetworkUtils;
import app.util.TimeUtils;
import com.syvitia.im.core.ImCore;
import com.syvitia.im.core.dao.model.AccountInfo;
import com.syvitia.im.core.dao.model.CollectionBean;
import com.syvitia.im.core.dao.model.Moment;
import com.syvitia.im.core.dao.model.MomentComment;
import com.syvitia.im.core.dao.model.MomentCommentMine;
import com.syvitia.im.core.dao.model.MomentMedia;
import com.syvitia.im.core.dao.model.MomentVideo;
import com.syvitia.im.core.module.chat.model.ShareMomentBeanForXml;
import lib.client.im.core.module.moment.upload.MomentTranscodeTask;
import app.resources.strings.CoreProvider;
import com.syvitia.im.core.module.settings.GameReadTracker;
import com.syvitia.im.core.module.settings.GameSettingsStore;
import com.syvitia.im.core.module.sns.model.GetCommentResult;
import com.syvitia.im.core.module.sns.model.LiveHistoryShareBean;
import app.analytics.event.SnsUserEvent;
import app.game.storage.MingleConfig;
import com.syvitia.im.core.util.ValueUtils;
import com.syvitia.imageshow.GlideImageView;
import core.lib.theme.base.manager.ImageLoader2;
import com.syvitia.widget.ResizeRelativeLayout;
import com.pelvobex.appres.base.BaseActivity;
import com.pelvobex.appres.base.BaseSkinActivity;
import com.pelvobex.appres.base.titlebar.TitleBarView;
import com.belrito.newslibrary.util.NetworkUtil;
import app.login.tips.LoginTipsManager;
import com.pelvobex.appres.view.CommonComment2;
import com.pelvobex.appres.view.CommonDetails1;
import com.pelvobex.appres.view.CommonFollowButton;
import com.syvitia.app.framework.util.DialogUtils;
import app.ui.dialog2.ItemListAdapter;
import app.kit.widget.view.refresh.LoadMoreHelper;
import app.ui.recycler.HeaderWrapperAdapter;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Clicks from the title bar, the bottom bar and the prompt views all go to onClick. The presenter
 * reports back through the DetailView methods overridden below.
 */
public class SnsDetailActivity extends BaseSkinActivity<SnsDetailPresenter> implements View.OnClickListener,
        SnsDetailPresenter.DetailView {
    public static final String TAG = "SnsDetailActivity";

    public CommonComment2              commentBar;
    public MomentCommentAdapter        commentAdapter;
    public ShareDialog                 shareDialog;
    /**
     * Id of the comment to highlight and scroll to. It comes from the launch extra and is replaced
     * by the id in the own-comment record when commentMineClientId is set. It is returned as a
     * string only when commentType is 2.
     */
    public long                        commentId;
    public CallbackManager             callbackManager;
    public PhotoBrowserFragment        photoBrowserFragment;
    /**
     * Playback cursor from the launch extra. It is passed to initVideoPlayer only when the first
     * bind creates the video controller.
     */
    public long                        videoPosition;
    public CommonDetails1              detailsView;
    /**
     * Stays empty until onShareUrlResult gets code 0. runWithShareUrl loads the share info first
     * while it is empty, and shareLink parses it into the Facebook link content.
     */
    public String                      shareUrl;
    /**
     * The comment the page was opened for. While it is set, showCommentList shows the cached
     * comments and loadMoreComments loads nearby comments around it instead of plain pages.
     */
    public MomentComment               myComment;
    public FrameLayout                 titleLayout;
    /**
     * Last row of the first cached block shown by showCommentList. For example, with 45 cached
     * comments it is the one at index 29. onNearbyCommentsResult compares its timestamp with the
     * first fetched comment.
     */
    public MomentComment               lastComment;
    /**
     * Client id of the user's own comment record. When it is present, loadMomentDetail takes
     * commentId and myComment from that record instead of the extra.
     */
    public String                      commentMineClientId;
    public NewsVideoController       videoController;
    public MomentDetailHeadViewHolder          headerHolder;
    public TextView                    deleteText;
    public TextView                    likeCountText;
    public LinearLayout                bottomShareLayout;
    public GlideImageView              shareIcon;
    public PtrClassicFrameLayout       pullRefreshLayout;
    public View                        likeLayout;
    public RecyclerView                commentList;
    public GlideImageView              likeIcon;
    public View                        rewardsLayout;
    public GlideImageView              rewardsIcon;
    public TextView                    rewardsCountText;
    public int                         scrollState;
    public View                        commentLayout;
    public TextView                    commentCountText;
    public LottieAnimationView         likeAnimation;
    public FlowLikeView                flowLikeView;
    public Dialog                      tipDialog;
    public FlowLikeView                rewardFlowLikeView;
    public View                        buttonsLayout;
    public View                        bottomEmptyView;
    public RelativeLayout              commentNewLayout;
    public View                        translatePromptView;
    public FrameLayout                 commentLayoutFrame;
    public LoadMoreHelper              loadMoreHelper;
    public GlideImageView              bottomLikeImage;
    public FragmentManager             fragmentManager;
    public TextView                    promptText;
    public TextView                    bottomLikeText;
    public TextView                    emptyText;
    public GlideImageView              bottomOperatorIcon;
    /**
     * Comment paging cursor: 0 asks for the first page. onCommentsFetched raises it only when the
     * server returns a larger iNextSkip, and a value that is not larger marks the last page.
     */
    public long                        nextSkip;
    public ResizeRelativeLayout        rootLayout;
    public MomentCommentBottomFragment commentFragment;
    /**
     * Set through setCompleteUrls and returned to the caller under RESULT_COMPLETE_URLS.
     */
    public String[]                    completeUrls;
    public Moment                      mMoment;
    /**
     * Media waiting to be collected. When request 102 returns, the chosen labels are stored on it
     * and it is passed to the presenter's collectMedia.
     */
    public MomentMedia                 pendingCollectMedia;
    /**
     * True when there is no cached moment, or its union id is "0", and the source is 4 or 5. For
     * example, an unknown moment opened from source 4 is in channel mode.
     */
    public boolean                     isChannelMode;
    public HeaderWrapperAdapter        adapterWrapper;
    public String                      momentId;
    /**
     * Source screen code from the extras. It is mapped to a reason code for every event. In the
     * shown code, 1 hides the share button, 4 and 5 skip the union-membership gate, 8 uses this
     * page's own menu and 10 keeps gallery moments on this page.
     */
    public int                         fragmentType;
    public LinearLayoutManager         layoutManager;
    public View                        commentLayoutView;
    public CollectionBean              collectionBean;
    public GravityEffectView           lockEffectView;
    public String                      collectId;
    public FrameLayout                 videoFragmentLayout;
    public String                      customId;
    public Dialog                      labelDialog;
    /**
     * Only the value 2 is checked: it makes closeWithResult return commentId.
     */
    public int                         commentType;
    public String                      gameCustom;
    public LoginButton                 fbLoginButton;
    /**
     * Its only shown uses are delayed scroll runnables. onDestroy clears its queue.
     */
    public MomentHandler               mHandler = new MomentHandler(this);
    /**
     * While set, showCommentMenu returns at once, so only one comment menu opens at a time.
     * setMenuShowing is the only other writer in the shown code.
     */
    public boolean                     isMenuShowing = false;
    /**
     * Makes the trim to 30 and the highlight setup in showCommentList run only once per detail
     * request. checkCommentLoaded resets it.
     */
    public boolean                     hasLoadedComments = false;
    /**
     * Sent back as result_is_delete. While it is set, onCommentsResult ignores incoming pages.
     */
    public boolean                     isDeleted = false;
    /**
     * Set by every like toggle, in either direction, and sent back as result_is_liked.
     */
    public boolean                     hasLiked = false;
    /**
     * Set whenever comments change, and also when a detail arrives. Sent back as
     * result_is_commented.
     */
    public boolean                     isCommented = false;
    /**
     * When set, the list scrolls to position 1, the first row after the header, once comments
     * exist.
     */
    public boolean                     scrollToFirstComment = false;
    /**
     * When set, loadMomentDetail scrolls the list to position 2.
     */
    public boolean                     isDragged = false;
    /**
     * Guards against concurrent comment requests. It is set only when the presenter accepts a
     * request, and cleared by finishLoadMore and at the end of each result handler. The load-more
     * callback and the retry tap return early while it is set.
     */
    public boolean                     isLoading = false;
    /** Height of the soft keyboard, measured by KeyboardLayoutListener while it is shown. */
    public int                         keyboardHeight;
    /**
     * Makes the scroll to the target comment happen once per detail request. checkCommentLoaded
     * resets it.
     */
    public boolean                     scrolledToComment = false;
    /**
     * Comments deleted on this page. When a first page arrives, onCommentsFetched removes any of
     * them that the adapter still holds.
     */
    public List<MomentComment>         removedComments = new ArrayList<>();
    /**
     * While set, onSourceMomentLoaded ends the loading state and opens the source moment's detail.
     * onRewardFail clears it.
     */
    public boolean                     isRewarding = false;
    /**
     * Time of the last accepted like toggle. toggleLike drops taps that come less than 1000 ms
     * later.
     */
    public long                        lastLikeTime = 0L;
    /**
     * Visible time summed over every onStart and onStop pair, reported once in onDestroy when
     * above zero.
     */
    public long                        viewDuration = 0L;
    public long                        startTime = 0L;
    /**
     * Decides whether onCommentsFetched replaces the adapter rows (true) or appends to them.
     * refreshComments sets it and loadMoreComments clears it.
     */
    public boolean                     isFirstPage = true;
    /**
     * Total hot comments from the server. If the server sends 0 while hot rows arrive, it falls
     * back to the size of the hot list.
     */
    public long                        hotTotal = 0L;
    public long                        normalTotal = 0L;
    /**
     * Adapter index of the last hot comment, which is the hot list size minus one, so -1 means no
     * hot rows. deleteComment compares row positions against it.
     */
    public int                         hotCount = -1;
    public boolean                     mIsCollectMoment = false;
    public String                      mCollectTag = "";
    public boolean                     showCollectTag = false;
    public boolean                     isGameManager = false;
    public boolean                     isGameManagerIdentified = false;
    /**
     * Extension flags of the moment from the extras: 128 for sticky and 64 for best.
     * onGameFlagResult updates it, and it goes back to the caller as game_from_exflag.
     */
    public long                        gameFlag = 0L;
    /**
     * Sent back as game_from_remove. It is set when the game tag is removed or the moment is taken
     * out of the game.
     */
    public boolean                     gameRemoved = false;
    /**
     * Lets the pulse on the bottom share icon run at most once per page.
     */
    public boolean                     shareTipShown = false;
    /** The share click of the tip is counted once per screen. */
    public boolean                     shareReported = false;
    public boolean                     galleryOpened = false;
    /**
     * Lets the follow buttons fade in only on the first bind that shows them.
     */
    public boolean                     followAnimated = false;
    public boolean                     keyboardShown = false;
    /**
     * Both of these callback objects are built at field initialisation and handed to the comment
     * bar and the details views during initViews and bindHeader.
     */
    public CommonComment2.OnMomentActionListener commentCallback = new SnsDetailActionListener(this);
    public FacebookCallback            facebookCallback = new FacebookLoginCallback(this);
    public CommonDetails1.OnDetailsActionListener detailsCallback = new DetailsHeaderListener(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before the layout is inflated, so callbackManager and shareDialog exist before
        // fbLoginButton or the share flow can produce results. onActivityResult feeds
        // callbackManager first.
        initFacebook();

        setContentView(R.layout.activity_sns_detail);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        // Must run before initViews. momentId picks the cached moment, and fragmentType and the
        // game-manager flags go into the header holder and the adapter.
        readIntent(getIntent());
        initViews();
        // Needs headerHolder and adapterWrapper from initViews, because it puts the header view
        // into the list.
        initLabelButton();
        loadMomentDetail();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The start of each visible stretch; onStop adds the stretch to viewDuration.
        startTime = TimeUtils.currentMillis();
    }

    @Override
    public void onStop() {
        super.onStop();
        long now = TimeUtils.currentMillis();
        // Adds time only when the clock moved forward. For example, start 1000 and stop 4000 add
        // 3000 ms, while a clock moved back adds nothing.
        if (startTime < now) {
            viewDuration += now - startTime;
        }
    }

    @Override
    public void onDestroy() {
        // The "view" event carries the summed visible time. It is skipped when no moment was ever
        // held or no time was counted.
        if (mMoment != null && viewDuration > 0L) {
            SnsUserEvent.report("view", mMoment.getUnionId(), momentId, viewDuration, mMoment.getIGameId(), mMoment.getUserName(), ReasonCodeMapper.toReasonCode(fragmentType));
        }
        if (mHandler != null) {
            // Drops pending scroll runnables so none runs after the page is gone.
            mHandler.removeCallbacksAndMessages(null);
        }
        if (removedComments != null) {
            removedComments.clear();
        }
        super.onDestroy();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Type 13 moments skip both the language refresh and the video resizing.
        if (mMoment != null && mMoment.getType().intValue() == 13) {
            super.onConfigurationChanged(newConfig);
            return;
        }

        MingleConfig.applyLanguage(this);
        if (videoController == null) {
            super.onConfigurationChanged(newConfig);
            return;
        }
        // Only two transitions change the video: inline to landscape enters the large height, and
        // fullscreen to portrait leaves it. For example, a landscape change while already
        // fullscreen goes to the plain pass-through branch and does not notify the controller.
        if (!videoController.isFullScreen() && newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            videoController.setVideoHeight(true);
        } else if (videoController.isFullScreen() && newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            videoController.setVideoHeight(false);
        } else {
            super.onConfigurationChanged(newConfig);
            return;
        }
        videoController.onScreenModeChanged(newConfig.orientation);
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Keeps the typed draft and closes the keyboard whenever the page leaves the foreground.
        if (commentFragment != null) {
            commentFragment.saveDraft();
            commentFragment.hideKeyboard();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Takes focus away from the input and gives it to the list, so returning to the page does
        // not raise the keyboard.
        commentFragment.setFocusable(false);
        commentList.requestFocus();
    }

    public final void readIntent(Intent data) {
        // A null intent leaves every field at its default, and momentId stays null.
        if (data == null) {
            return;
        }
        momentId = data.getStringExtra("extrs_moment_id");
        fragmentType = data.getIntExtra("extrs_fragment_type", 0);
        commentType = data.getIntExtra("extrs_comment_type", 0);
        commentMineClientId = data.getStringExtra("extrs_comment_mine_clientid");
        commentId = data.getLongExtra("extrs_comment_id", 0L);
        videoPosition = data.getLongExtra("extrs_video_position", 0L);
        isDragged = data.getBooleanExtra("extrs_is_drag", false);
        scrollToFirstComment = data.getBooleanExtra("extrs_is_scrollfirstcomment", false);

        collectId = data.getStringExtra("collect_id");
        mCollectTag = data.getStringExtra("collect_tag");
        showCollectTag = data.getBooleanExtra("extrs_is_collect_show", false);

        isGameManager = data.getBooleanExtra("extrs_is_game_manager", false);
        isGameManagerIdentified = data.getBooleanExtra("extrs_game_manager_identify", false);
        gameFlag = data.getLongExtra("extrs_is_game_exflag", 0L);
        customId = data.getStringExtra("extrs_game_manager_curent_custiomid");
        gameCustom = data.getStringExtra("extrs_game_manager_game_custom");

        // When readIntent runs from onCreate, mMoment is still null, so the collect flag reaches
        // the moment later through onDetailLoaded and the collection callbacks.
        if (!TextUtils.isEmpty(collectId)) {
            mIsCollectMoment = true;
            if (mMoment != null) {
                mMoment.mIsCollectMoment = true;
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back-key event is handled; repeats from a held key are ignored.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            // The header holder gets the first chance to use the back key.
            if (headerHolder != null && headerHolder.onBackPressed()) {
                return false;
            }

            // A deleted moment only allows leaving the page
            if (mMoment != null && mMoment.getIDeleteFlag().intValue() != 2 && buttonsLayout.getVisibility() != View.GONE) {
                // The branches are tried in order: the photo browser, fullscreen video, the emoji
                // panel, then a hidden share bar, which means the comment input is open. Each
                // consumes one back press, and only when none applies does the page close.
                Fragment fragment = getSupportFragmentManager().findFragmentByTag(PhotoBrowserFragment.SIMPLE_NAME);
                if (fragment instanceof PhotoBrowserFragment) {
                    ((PhotoBrowserFragment) fragment).finishBrowsing();
                    return false;
                }
                if (videoController != null && videoController.isFullScreen()) {
                    videoController.onFullScreenToggled(false);
                } else if (commentFragment != null && commentFragment.isEmojiPanelShown()) {
                    commentFragment.hideEmojiPanel();
                } else if (bottomShareLayout != null && bottomShareLayout.getVisibility() == View.GONE) {
                    bottomShareLayout.setVisibility(View.VISIBLE);
                    bottomEmptyView.setVisibility(View.VISIBLE);
                    commentFragment.hide();
                } else {
                    closeWithResult();
                }
            } else {
                closeWithResult();
            }
        }
        return false;
    }

    public final void closeWithResult() {
        // While the video is fullscreen, this leaves fullscreen instead of closing.
        if (videoController != null && videoController.isFullScreen()) {
            videoController.onFullScreenToggled(false);
            return;
        }
        Intent intent = new Intent();
        // A page opened from a collection returns that collection's like, reward, comment and
        // collect state. Any other page returns the moment id with the delete, comment and like
        // flags and the game flags.
        if (!TextUtils.isEmpty(collectId)) {
            if (mMoment != null) {
                intent.putExtra("result_collect_hava", mIsCollectMoment);
                intent.putExtra("result_collect_like_flag", mMoment.getLikeFlag());
                intent.putExtra("result_reward_flag", mMoment.getIAwardFlag());
                intent.putExtra("result_collect_like_num", mMoment.getLikeCount());
                intent.putExtra("result_reward_num", mMoment.getIAwardCount());
                intent.putExtra("result_comment_num", mMoment.getCommentCount());
                intent.putExtra("result_collect_id", collectId);
            }
        } else {
            intent.putExtra("extrs_moment_id", momentId);
            intent.putExtra("result_is_delete", isDeleted);
            intent.putExtra("result_is_commented", isCommented);
            intent.putExtra("result_is_liked", hasLiked);
            intent.putExtra("result_fragment_type", fragmentType);
            intent.putExtra("RESULT_COMPLETE_URLS", completeUrls);
            intent.putExtra("game_from_exflag", gameFlag);
            intent.putExtra("game_from_remove", gameRemoved);
            if (2 == commentType) {
                intent.putExtra("result_comment_id", String.valueOf(commentId));
            }
        }
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void finish() {
        // If the activity stack holds no MainActivity, for example when this page was opened
        // directly, the main screen is started before this one finishes.
        if (!ActivityStack.hasActivityOf(MainActivity.class)) {
            MainActivity.startMain(this);
        }

        super.finish();
    }

    @SuppressLint("NewApi")
    public void scrollToView(View view) {
        // The on-screen position is captured now and handed to the runnable that runs 300 ms
        // later, so the scroll works from where the row was at click time.
        int[] location = new int[2];
        view.getLocationOnScreen(location);

        mHandler.postDelayed(new ScrollToViewRunnable(this, view, location), 300L);
    }

    public final void initFacebook() {
        // Login results and share results both go through the one callbackManager, which
        // onActivityResult checks before any other request code.
        FacebookSdk.sdkInitialize(this);
        callbackManager = CallbackManager.Factory.create();

        LoginManager.getInstance().registerCallback(callbackManager, facebookCallback);

        shareDialog = new ShareDialog(this);

        shareDialog.registerCallback(callbackManager, getShareCallback());
    }

    public FacebookCallback<Sharer.Result> getShareCallback() {
        // Builds a new share callback for each call; it receives this activity.
        return new FacebookShareCallback2(this);
    }

    public final void initViews() {
        fragmentManager = getSupportFragmentManager();
        // Comes from the local cache and is null on a first open. loadMomentDetail then starts a
        // refresh, and onDetailLoaded fills it in.
        mMoment = getPresenter().getLocalMoment(momentId);
        isChannelMode = (mMoment == null || "0".equals(mMoment.getUnionId())) && (fragmentType == 4 || fragmentType == 5);
        View videoContainer = findViewById(R.id.view_video_full);
        // Built with the cached moment, which may be null; later binds pass it the fresh moment.
        headerHolder = new MomentDetailHeadViewHolder(this, mMoment, fragmentType, videoContainer, getPresenter().getAccountInfo(), isGameManager, isChannelMode, mHandler, getPresenter().isUnionRestricted(), isGameManagerIdentified);

        rootLayout = (ResizeRelativeLayout) findViewById(R.id.rl_root);
        pullRefreshLayout = (PtrClassicFrameLayout) findViewById(R.id.detail_pull_fl);
        commentList = (RecyclerView) findViewById(R.id.detail_listview);
        layoutManager = new LinearLayoutManager(this);
        commentList.setLayoutManager(layoutManager);
        // Needs commentList to exist, because it attaches the wrapped adapter to it.
        initAdapter();
        emptyText = (TextView) findViewById(R.id.empty_txt);

        translatePromptView = findViewById(R.id.translate_prompt_view);
        promptText = (TextView) findViewById(R.id.tv_prompt);
        flowLikeView = (FlowLikeView) findViewById(R.id.divergeView);
        rewardFlowLikeView = (FlowLikeView) findViewById(R.id.divergeView_reward);
        fbLoginButton = (LoginButton) findViewById(R.id.fblogin);
        fbLoginButton.setReadPermissions(Arrays.asList("public_profile, email, user_birthday"));

        setBackClickListener(this);
        setTitleClickListener(this);
        setTitle(R.string.moments_details_all_txt);
        setTitleRightImage(R.drawable.skin_ic_titlebar_more);
        setTitleRightImageBtnClickListener(this);

        translatePromptView.setOnClickListener(this);
        findViewById(R.id.iv_prompt_delete).setOnClickListener(this);

        // Needs pullRefreshLayout and commentAdapter from the lines above.
        initLoadMore();

        commentList.setTag(R.id.TAG_LONG_CLICK, false);
        commentFragment = (MomentCommentBottomFragment) fragmentManager.findFragmentById(R.id.fragment_comment);
        commentFragment.setHandlerAndSource(mHandler, fragmentType);
        commentLayoutView = findViewById(R.id.layout_comment);
        bottomEmptyView = findViewById(R.id.view_bottom_empty);
        // The comment input starts hidden; the bottom share bar is shown instead.
        commentFragment.hide();
        bottomShareLayout = (LinearLayout) findViewById(R.id.ll_moment_bottom_share);
        likeIcon = (GlideImageView) findViewById(R.id.iv_like);
        shareIcon = (GlideImageView) findViewById(R.id.iv_share);
        likeLayout = findViewById(R.id.ll_like);
        likeCountText = (TextView) findViewById(R.id.tv_like);
        rewardsLayout = findViewById(R.id.ll_rewards);
        rewardsIcon = (GlideImageView) findViewById(R.id.iv_rewards);
        rewardsCountText = (TextView) findViewById(R.id.tv_rewards);
        commentCountText = (TextView) findViewById(R.id.tv_comment_count);
        likeAnimation = (LottieAnimationView) findViewById(R.id.like_anim);
        deleteText = (TextView) findViewById(R.id.content_del_tv);
        buttonsLayout = findViewById(R.id.moment_buttons);
        commentLayout = findViewById(R.id.ll_comment);
        // The standalone counters stay hidden until updateCounts finds a value above zero.
        likeCountText.setVisibility(View.GONE);
        rewardsCountText.setVisibility(View.GONE);

        bottomShareLayout.setVisibility(View.VISIBLE);
        bottomEmptyView.setVisibility(View.VISIBLE);
        commentNewLayout = (RelativeLayout) findViewById(R.id.layout_detail_comment_new);
        commentLayoutFrame = (FrameLayout) findViewById(R.id.layout_detail_comment);
        bottomLikeImage = (GlideImageView) findViewById(R.id.img_detail_bottom_like);
        bottomLikeText = (TextView) findViewById(R.id.txt_detail_bottom_like);
        bottomOperatorIcon = (GlideImageView) findViewById(R.id.iv_moment_bottom_operator);

        detailsView = (CommonDetails1) findViewById(R.id.cd_details1);
        detailsView.setICommonDetails1(detailsCallback);
        titleLayout = (FrameLayout) findViewById(R.id.layout_title);

        commentLayout.setOnClickListener(this);
        bottomLikeImage.setOnClickListener(this);
        shareIcon.setOnClickListener(this);
        bottomOperatorIcon.setOnClickListener(this);
        if (likeAnimation != null) {
            likeAnimation.addAnimatorListener(new LikeAnimationListener(this));
        }
        // The listener on the root layout measures the keyboard that keyboardHeight and
        // keyboardShown describe.
        rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(new KeyboardLayoutListener(this));

        commentAdapter.setItemClickListener(new CommentItemListener(this));
        commentList.setOnTouchListener(new SnsDetailTouchListener(this));
        commentFragment.setOnBottomActionListener(new CommentBottomCallback(this));

        commentBar = (CommonComment2) findViewById(R.id.cc_comment2);
        // Source 1 hides the share button on the comment bar; every other source shows it.
        if (fragmentType == 1) {
            commentBar.setBtnShareShow(false);
        } else {
            commentBar.setBtnShareShow(true);
        }
        commentBar.bindMoment(mMoment, commentCallback);
    }

    public final void initAdapter() {
        // Creates the adapter only once, so a later call keeps the rows and listeners already
        // attached.
        if (commentAdapter != null) {
            return;
        }
        commentAdapter = new MomentCommentAdapter(this, fragmentType);
        commentAdapter.setListener(new CommentActionListener(this));
        // The wrapper adds header rows before the comment rows. The moment header added by
        // initLabelButton is row 0, so list position 1 is the first comment and scrollToLastItem
        // can use the item count as the last position.
        adapterWrapper = new HeaderWrapperAdapter(commentAdapter);
        commentList.setAdapter(adapterWrapper);

        AccountInfo accountInfo = getPresenter().getAccountInfo();
        // Binding needs both the moment and the account. If either is missing here, onDetailLoaded
        // binds again once the detail arrives.
        if (mMoment != null && accountInfo != null) {
            commentAdapter.bindMoment(mMoment.getUnionId(), mMoment, 2, accountInfo);
        }
    }

    public final void initLabelButton() {
        View view = headerHolder.getHeadView();
        adapterWrapper.addHeaderView(view);
        initHeaderListener();
        headerHolder.collectionTagsView.setOnClickListener(v -> {
            // Label editing opens only for collected moments, with request code 20, which
            // onActivityResult handles.
            if (!TextUtils.isEmpty(collectId)) {
                AddLabelActivity.startEdit(this, ValueUtils.parseLong(collectId), 20);
            }
        });
    }

    public final void initHeaderListener() {
        headerHolder.setActionHandler(new SnsDetailMomentListener(this));
    }

    public final void showMomentMenu(Moment moment) {
        // The network is checked before the null check, so an offline tap shows the error even
        // without a moment.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            ErrorToast.showNetworkError();
            return;
        }
        if (moment == null) {
            return;
        }

        // Ext flag 128 marks a sticky moment, 64 a best moment
        String stringTop = getString(R.string.cha_set_btn_top_chat);
        // Each menu row shows the opposite of the current state. For example, a moment whose ext
        // flags include 128 shows the "not on top" text.
        boolean isTop = ValueUtils.hasFlag(moment.getIExtFlag(), 128L);
        if (isTop) {
            stringTop = getString(R.string.recent_chat_txt_not_on_top);
        }
        String stringBest = getString(R.string.moments_group_txt_best);
        boolean isBest = ValueUtils.hasFlag(moment.getIExtFlag(), 64L);
        if (isBest) {
            stringBest = getString(R.string.moments_best_txt_cancel);
        }
        String stringBlock = getString(R.string.sns_txt_block);

        String[] array = {
              getString(R.string.group_members_txt_remove),
              stringTop,
              stringBest
        };
        String[] array2 = {
                getString(R.string.group_members_txt_remove),
                stringTop,
                stringBest,
                stringBlock
        };
        String[] items;
        // An identified game manager looking at someone else's moment gets a fourth row to block
        // the author; every other case gets remove, top and best. getCurrentAccount never returns
        // null, so the name comparison needs no account check.
        if (isGameManagerIdentified && !moment.getUserName().equals(getCurrentAccount().getUserName())) {
            items = array2;
        } else {
            items = array;
        }

        // The listener receives the current top and best states so that it knows which way to
        // toggle each row.
        DialogUtils.createActionSheet(this, null,
                new ItemListAdapter(this, items),
                new SnsMomentMenuListener(this, moment, isTop, isBest)).show();
    }

    public final void initLoadMore() {
        loadMoreHelper = new LoadMoreHelper(pullRefreshLayout);
        // Pull-down goes to SnsDetailRefreshHandler. A load-more request is ignored while busy,
        // ends at once for a user who is not logged in, and otherwise asks for the next page.
        loadMoreHelper.setup(new SnsDetailRefreshHandler(this),
                loadMoreContainer -> {
                    if (isLoading) {
                        return;
                    }
                    if (!checkLogin(false)) {
                        finishLoadMore();
                    } else {
                        loadMoreComments();
                    }
                }, commentAdapter);
        pullRefreshLayout.disableWhenHorizontalMove(true);

        // Clears the footer state before any request; -1 means no text.
        updateLoadMore(false, -1);
        // Tapping the footer retries from the first page unless a request is already running.
        loadMoreHelper.getLoadMoreContainer().getView().setOnClickListener(v -> {
            if (isLoading) {
                return;
            }
            updateLoadMore(false, -1);
            refreshComments();
        });
    }

    public final void handleMomentMore() {
        if (mMoment == null) {
            return;
        }
        // Moments in a union (id not "0") open the header's menu in its union form. Source 8 uses
        // this page's action sheet. Other sources use the header's menu with the other flag value.
        if (!"0".equals(mMoment.getUnionId())) {
            updateHeader();
        } else if (fragmentType == 8) {
            if (headerHolder != null) {
                showMomentMenu(mMoment);
            }
        } else {
            if (headerHolder != null) {
                headerHolder.showMomentMenu(mMoment, true);
            }
        }
    }

    public final void updateHeader() {
        if (mMoment == null) {
            return;
        }
        if (headerHolder != null) {
            headerHolder.showMomentMenu(mMoment, false);
        }
    }

    public final void bindMoment() {
        if (mMoment == null) {
            return;
        }

        // The input fragment gets the moment first, so its target and hint refer to this moment.
        commentFragment.setMoment(mMoment);
        headerHolder.show();
        headerHolder.bindHeadView(mMoment);

        // A moment that cannot be viewed yet but has a video switches to the video layout: the
        // title bar shows a white back icon, the inline title and the operator row hide, and the
        // video details view appears. The controller is created once and only rebound on later
        // calls.
        if (!mMoment.isCanViewFlag() && mMoment.isExistVideo()) {
            if (videoController == null) {
                initVideoPlayer(videoPosition);
            } else {
                videoController.bindMoment(mMoment);
            }
            getTitleBar().setVisibility(View.VISIBLE);
            getTitleBar().setBackIcon(R.drawable.svg_titlebar_return, R.color.white);
            getTitleBar().setTitleRightImageVisibility(View.GONE);
            getTitleBar().setOnClickListener(this);
            titleLayout.setVisibility(View.GONE);
            headerHolder.videoDetailsView.setVisibility(View.VISIBLE);
            headerHolder.operatorLayout.setVisibility(View.GONE);
        } else {
            getTitleBar().setVisibility(View.GONE);
            headerHolder.videoDetailsView.setVisibility(View.GONE);
            titleLayout.setVisibility(View.VISIBLE);
        }
        // The share icon shows only for moments without a union name.
        shareIcon.setVisibility(TextUtils.isEmpty(mMoment.unionName) ? View.VISIBLE : View.GONE);

        headerHolder.refresh();
        bottomShareLayout.setVisibility(View.VISIBLE);
        bottomEmptyView.setVisibility(View.VISIBLE);
        // Copies the counts from the moment; updateCounts also picks which of the two counter
        // layouts is used.
        updateCounts(mMoment.getLikeCount().intValue(), mMoment.getIAwardCount().intValue(), mMoment.getCommentCount().intValue(), mMoment);
        commentFragment.hide();

        // Gallery moments use the separate comment layout
        if (mMoment.getType().intValue() == 14) {
            commentNewLayout.setVisibility(View.GONE);
            commentLayoutFrame.setVisibility(View.VISIBLE);
        } else {
            commentNewLayout.setVisibility(View.VISIBLE);
            commentLayoutFrame.setVisibility(View.GONE);
        }
        bindHeader(mMoment);
    }

    /**
     * Feeds the same author, time, fans and follow values into both the inline details view and
     * the video details view, so both views always show the same author.
     */
    public final void bindHeader(Moment moment) {
        String showNickName = moment.showNickName;
        moment.getUserName();
        long identityFlag = moment.getIIdentityFlag();
        moment.getSex().intValue();
        String headImgUrl;
        // Type 11 uses its own head image and nickname. Types 101 and 103 with a nonzero privacy
        // value become anonymous, with the anonymous name and no image. Everything else uses the
        // display fields. For example, type 101 with privacy 0 still shows the author.
        if (moment.getType().intValue() == 11) {
            headImgUrl = moment.getHeadImgUrl();
            showNickName = moment.getNickName();
        } else if (moment.getType().intValue() != 101 && moment.getType().intValue() != 103
                || moment.getPrivacy().intValue() == 0) {
            headImgUrl = moment.showHeadImgUrl;
        } else {
            showNickName = getResources().getString(R.string.faqcommunity_txt_anuser);
            headImgUrl = null;
        }
        // Bit 1 of the identity flags marks a verified identity, but the badge is never shown for
        // type 11.
        boolean hasIdentity = ValueUtils.hasFlag(identityFlag, 1L);
        boolean showFollow = false;
        boolean showIdentity = hasIdentity && moment.getType().intValue() != 11;
        String fansText = moment.getIFansCount() + "  " + getResources().getString(R.string.profile_btn_fans);
        // The timestamp is in seconds, so it is multiplied by 1000 before formatting.
        String timeText = TimeFormatUtil.formatRelativeDate(moment.getTimestamp() * 1000L, this);
        AccountInfo accountInfo = getPresenter().getAccountInfo();
        boolean showFollowing;
        // Your own moment shows neither follow button. For other authors, the follow button shows
        // when the followed flag is not 1, and the following state shows otherwise.
        if (accountInfo != null && accountInfo.getUserName().equals(moment.getUserName())) {
            showFollowing = false;
            showFollow = false;
        } else {
            if (moment.getIAuthorFollowed().longValue() != 1L) {
                showFollow = true;
            }
            showFollowing = !showFollow;
        }
        boolean isBest = ValueUtils.hasFlag(moment.getIExtFlag(), 64L);
        detailsView.bindDetails(headImgUrl, showIdentity, moment.getUserName(), showNickName, timeText, fansText, false, isBest, showFollowing, showFollow, moment);
        headerHolder.videoDetailsView.bindDetails(headImgUrl, showIdentity, moment.getUserName(), showNickName, timeText, fansText, false, isBest, showFollowing, showFollow, moment);
        headerHolder.videoDetailsView.setICommonDetails1(detailsCallback);
        // The fade-in runs on the first bind that shows the follow button; after that the buttons
        // just appear.
        if (showFollow && !followAnimated) {
            fadeInView(detailsView.getTvFollow());
            fadeInView(headerHolder.videoDetailsView.getTvFollow());
            followAnimated = true;
        }
    }

    public final void reportComment(int position) {
        // The position indexes the adapter's item list, not the RecyclerView, so the header row is
        // not counted.
        MomentComment comment = commentAdapter.getItems().get(position);
        if (comment == null) {
            return;
        }
        IGGAgent.getInstance().onEvent("03054004");
        // ReportData with type 2 supplies the reason titles and their type ids for the action
        // sheet.
        ReportData data = new ReportData(this, 2);
        DialogUtils.createActionSheet(this, null,
                new ItemListAdapter(this, data.strArrTitle, data.typeIds),
                new CommentItemClickListener2(this, comment)).show();
    }

    public final void setEmptyCommentVisibility(int visible) {
        // The empty-comment view is looked up each time and may be absent from the current layout,
        // hence the null check.
        View emptyView = findViewById(R.id.tv_head_empty_comment);
        if (emptyView != null) {
            emptyView.setVisibility(visible);
        }
    }

    public final boolean isLiked() {
        // A flag value of 1 means liked; any other value, or no moment, counts as not liked.
        return mMoment != null && mMoment.getLikeFlag().intValue() == 1;
    }

    public final boolean isAwarded() {
        return mMoment != null && mMoment.getIAwardFlag().intValue() == 1;
    }

    public final void bindCommentInput() {
        // Only a page opened for a specific comment points the input at that comment and updates
        // its hint.
        if (myComment != null) {
            commentFragment.setMoment(mMoment);
            commentFragment.setCommentTarget(myComment);
            commentFragment.updateHint();
        }
    }

    public final void showCommentList() {
        // Used only by the opened-for-a-comment flow, since myComment must be set.
        if (mMoment == null || commentAdapter == null || myComment == null) {
            return;
        }

        List comments = getPresenter().getComments(momentId);

        if (comments != null && comments.size() > 0) {
            // On the first call after a detail request, the cached list is cut to 30 and the rest
            // is cached by the presenter. For example, 45 cached comments give 30 rows, 15 cached
            // for later, load-more position 30 and lastComment at index 29.
            if (!hasLoadedComments) {
                hasLoadedComments = true;

                if (comments.size() > 30) {
                    List subList = comments.subList(30, comments.size());
                    getPresenter().cacheComments(subList);
                    comments = comments.subList(0, 30);
                }

                int commentCount = comments.size();
                if (commentCount > 0) {
                    commentAdapter.setLoadMorePosition(commentCount);
                    lastComment = (MomentComment) comments.get(commentCount - 1);
                }

                commentAdapter.setHighlightCommentId(commentId);
            }

            // The scroll is set up once. Later calls are not trimmed, so a list longer than 30
            // uses a layout-change listener. A shorter list posts a runnable after 300 ms.
            if (!scrolledToComment) {
                if (comments.size() > 30) {
                    for (int i = 0; i < comments.size(); i++) {
                        if (((MomentComment) comments.get(i)).getCommentId().longValue() == commentId) {
                            scrolledToComment = true;
                            commentList.addOnLayoutChangeListener(new ScrollOnLayoutListener(this, i));
                            break;
                        }
                    }
                } else {
                    for (int i = 0; i < comments.size(); i++) {
                        if (((MomentComment) comments.get(i)).getCommentId().longValue() == commentId) {
                            scrolledToComment = true;
                            mHandler.postDelayed(new InitialScrollRunnable(this, i), 300L);
                            break;
                        }
                    }
                }
            }
            // The hot index passed here is 0. The counters from a comment page replace it when
            // onCommentsFetched runs.
            commentAdapter.setItems(comments);
            commentAdapter.setCommentCounts(0, hotTotal, mMoment.getCommentCount().intValue(), mMoment.getTotalAwardLikeCount().longValue());
            showCommentCount(mMoment.getCommentCount().intValue());
        }
    }

    public final void checkCommentLoaded() {
        // With no moment and no logged-in user, the page shows its empty state with a network
        // error and stops the refresh without sending a request.
        if (mMoment == null && !checkLogin(true)) {
            hidePageLoading();
            emptyText.setVisibility(View.VISIBLE);
            ErrorToast.showNetworkError();
            pullRefreshLayout.refreshComplete();
            return;
        }

        int errorCode;
        // A new detail request allows the trim and the scroll in showCommentList to run once more.
        hasLoadedComments = false;
        scrolledToComment = false;
        // Live moments, whose moment type is 2, use the live detail request.
        if (mMoment != null && mMoment.getIMomentType().intValue() == 2) {
            errorCode = getPresenter().requestLiveMomentDetail(momentId);
        } else {
            errorCode = getPresenter().requestMomentDetail(momentId);
        }

        // 0 means the request went out, and load-more is enabled. On failure, a list that already
        // has rows shows "no more", and an empty list ends loading and shows the error.
        if (errorCode == 0) {
            loadMoreHelper.getLoadMoreContainer().setLoadMoreEnabled(true);
        } else if (commentAdapter != null && commentAdapter.getItemCount() > 0) {
            setLoadMoreState(R.string.custom_listview_txt_nomore);
        } else {
            hidePageLoading();
            pullRefreshLayout.refreshComplete();
            ErrorToast.showError(errorCode);
        }
    }

    public final void loadMomentDetail() {

        if (!AppDebugFlags.release) {
            Logger.e("momentDetail:" + momentId);
        }

        // A cached moment with delete flag 2 shows the deleted text and hides the input and share
        // bar, and no request is sent.
        if (mMoment != null && mMoment.getIDeleteFlag().intValue() == 2) {
            hidePageLoading();
            emptyText.setVisibility(View.VISIBLE);
            emptyText.setText(R.string.post_orginaldelet_txt);

            detailsView.setIvMoreShow(false);
            pullRefreshLayout.refreshComplete();

            commentFragment.hide();
            bottomShareLayout.setVisibility(View.GONE);
            bottomEmptyView.setVisibility(View.GONE);
            return;
        }
        // With nothing cached, the page shows title loading and starts the pull-to-refresh. The
        // later calls in this method return early until the detail arrives.
        if (mMoment == null) {
            showTitlePageLoading();
            commentFragment.hide();
            bottomShareLayout.setVisibility(View.GONE);
            bottomEmptyView.setVisibility(View.GONE);
            pullRefreshLayout.autoRefresh();
        } else {
            // Gallery moments (type 14) open the gallery screen instead, unless the source is 10.
            if (mMoment.getType().intValue() == 14 && fragmentType != 10) {
                MomentGalleryActivity.launch(this, -1, momentId, 0, fragmentType, isGameManager, isGameManagerIdentified);
                finish();
                return;
            }
            SnsUserEvent.report("click", mMoment.getUnionId(), mMoment.getMomentId(), 0L, mMoment.getIGameId(), mMoment.getUserName(), ReasonCodeMapper.toReasonCode(fragmentType));
            commentFragment.show();
            // Group moments are only visible to group members
            if (!"0".equals(mMoment.getUnionId()) && (fragmentType == 1 || fragmentType == 2) && MomentUtils.findUnion(mMoment.getUnionId()) == null) {
                ToastUtil.showRes(R.string.moments_notgroupmember_txt_msg);
                finish();
                return;
            }
        }

        // The own-comment record wins over the plain comment id. For example, a client id with a
        // matching record sets both commentId and myComment from it.
        if (!TextUtils.isEmpty(commentMineClientId)) {
            MomentCommentMine mine = getPresenter().getCommentMine(commentMineClientId);
            if (mine != null) {
                commentId = mine.getCommentId();
                myComment = mine.getMomentComment();
            }
        } else if (commentId > 0L) {
            myComment = getPresenter().getComment(momentId, commentId);
        }

        // The order matters: bind the cached moment, request the first page, show the cached list
        // around the target comment, point the input at it, then request the fresh detail.
        bindMoment();
        refreshComments();
        showCommentList();

        bindCommentInput();
        checkCommentLoaded();
        getPresenter().onMomentOpened(mMoment);
        if (isDragged) {
            commentList.scrollToPosition(2);
        }

        if (scrollToFirstComment) {
            if (commentAdapter != null && commentAdapter.getItemCount() != 0) {
                commentList.scrollToPosition(1);
            }
        }
        if (mMoment != null && mMoment.getType().intValue() == 11) {
            BaseActivity.trackEvent("03010701");
        }
        // From here on, list scrolling is reported to SnsDetailScrollListener.
        commentList.addOnScrollListener(new SnsDetailScrollListener(this));
    }

    public final void updateLoadMore(boolean init, int resId) {
        // A resId of 0 or less shows no text. For example, setLoadMoreState(0) clears the footer
        // message, and a string id shows that message.
        String emptyInfo = resId > 0 ? getString(resId) : null;
        loadMoreHelper.showLoadMoreState(init, emptyInfo);
    }

    public final void setPullLoadEnabled(boolean enabled) {
        if (loadMoreHelper != null) {
            loadMoreHelper.setLoadMoreEnabled(enabled);
        }
    }

    public final void refreshComments() {
        if (mMoment == null || commentAdapter == null) {
            return;
        }
        // Resets paging to the first page. A nonzero return means the presenter did not send the
        // request, so the loading row hides and load-more ends.
        nextSkip = 0L;
        isFirstPage = true;
        if (getPresenter().loadComments(momentId, nextSkip, 2, true, 0L, 10L, 30L) != 0) {
            setEmptyCommentVisibility(View.GONE);
            headerHolder.commentLoadingView.setVisibility(View.GONE);
            finishLoadMore();
        } else {
            headerHolder.commentLoadingView.setVisibility(View.VISIBLE);
            isLoading = true;
        }
    }

    public final void finishLoadMore() {
        // Clears the busy flag, turns off pull-to-load and puts the footer into its error state.
        isLoading = false;
        setPullLoadEnabled(false);
        loadMoreHelper.getLoadMoreContainer().loadMoreError(-1, null);
    }

    public final void loadMoreComments() {
        if (commentAdapter == null) {
            return;
        }
        // While a target comment is held, the first call after the cached block loads around
        // commentId. Later calls load after the last row. Without a target, the next plain page is
        // requested from nextSkip.
        if (myComment != null) {
            if (commentAdapter.getItemCount() == commentAdapter.getLoadMorePositionIndex()) {
                getPresenter().loadNearbyComments(momentId, Long.valueOf(commentId), 10, 10);
            } else {
                MomentComment comment = commentAdapter.getItems().get(commentAdapter.getItemCount() - 1);
                getPresenter().loadNearbyComments(momentId, comment.getCommentId(), 20, 0);
            }
        } else {
            isFirstPage = false;
            if (getPresenter().loadComments(momentId, nextSkip, 2, false, 0L, 0L, 30L) != 0) {
                finishLoadMore();
            } else {
                isLoading = true;
            }
        }
    }

    public final void onCommentsLoaded() {
        // Redraws from the cache. An empty adapter afterwards clears the footer text.
        showCommentList();
        if (commentAdapter != null && commentAdapter.getItemCount() == 0) {
            setLoadMoreState(0);
        }
    }

    public final void setLoadMoreState(int resId) {
        updateLoadMore(false, resId);
    }

    public final void openCommentInput() {

        // loginIfEnabled returning true means a login flow took over the tap.
        if (LoginTipsManager.getInstance().loginIfEnabled(this)) {
            return;
        }

        IGGAgent.getInstance().onEvent("07060001");
        if (mMoment == null) {
            return;
        }
        // Union moments and public moments are counted under different event ids.
        if (!TextUtils.isEmpty(mMoment.getUnionId()) && !"0".equals(mMoment.getUnionId())) {
            IGGAgent.getInstance().onEvent("07060006");
        } else {
            IGGAgent.getInstance().onEvent("07060005");
        }
        showReplyInput();
    }

    public final void openInputMode(int inputMode) {
        // Modes 0, 1 and 2 each hide the share bar, save any draft, clear the reply target, show
        // the panel and scroll to the end. Mode 0 opens the keyboard, 1 is the emoji mode and 2
        // the picture mode. Any other value does nothing once the network check passes.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            ErrorToast.showNetworkError();
            return;
        }

        if (inputMode == 0) {
            bottomShareLayout.setVisibility(View.GONE);
            bottomEmptyView.setVisibility(View.GONE);
            if (commentFragment.getComment() != null || commentFragment.canSend()) {
                commentFragment.saveDraft();
            }
            commentFragment.setCommentTarget((MomentComment) null);
            commentFragment.showKeyboard();
            commentFragment.setFocusable(true);
            commentFragment.show();
            scrollToLastItem();
        } else if (inputMode == 1) {
            bottomShareLayout.setVisibility(View.GONE);
            bottomEmptyView.setVisibility(View.GONE);
            if (commentFragment.getComment() != null || commentFragment.canSend()) {
                commentFragment.saveDraft();
            }
            commentFragment.setCommentTarget((MomentComment) null);
            commentFragment.setInputMode(1);
            commentFragment.setFocusable(true);
            commentFragment.show();
            scrollToLastItem();
        } else if (inputMode == 2) {
            bottomShareLayout.setVisibility(View.GONE);
            bottomEmptyView.setVisibility(View.GONE);
            if (commentFragment.getComment() != null || commentFragment.canSend()) {
                commentFragment.saveDraft();
            }
            commentFragment.setCommentTarget((MomentComment) null);
            commentFragment.setInputMode(2);
            commentFragment.setFocusable(true);
            commentFragment.show();
            scrollToLastItem();
        }
    }

    public final void showReplyInput() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            ErrorToast.showNetworkError();
            return;
        }
        bottomShareLayout.setVisibility(View.GONE);
        bottomEmptyView.setVisibility(View.GONE);
        // The draft is saved when a target comment is set or there is sendable text, before the
        // target is cleared.
        if (commentFragment.getComment() != null || commentFragment.canSend()) {
            commentFragment.saveDraft();
        }
        commentFragment.show();
        commentFragment.setCommentTarget((MomentComment) null);
        commentFragment.showKeyboard();
    }

    public final void rewardMoment() {

        if (LoginTipsManager.getInstance().loginIfEnabled(this)) {
            return;
        }

        if (!NetworkUtils.isNetworkAvailable(this)) {
            ToastUtil.showRes(R.string.announcement_network_txt);
            return;
        }
        // Users cannot reward their own moment. An account without a user name skips this check.
        if (!TextUtils.isEmpty(getCurrentAccount().getUserName())
                && getCurrentAccount().getUserName().equals(mMoment.getUserName())) {
            ToastUtil.showRes(R.string.wenet_rewards_txt_own);
            return;
        }
        // The floating animation plays before the request, whatever its result. Failures come back
        // through onRewardFail.
        flowLikeView.playAnimation();
        IGGAgent.getInstance().onEvent("07050001");
        if (!TextUtils.isEmpty(mMoment.getUnionId()) && !"0".equals(mMoment.getUnionId())) {
            IGGAgent.getInstance().onEvent("07050006");
        } else {
            IGGAgent.getInstance().onEvent("07050005");
        }
        ClientCommentEvent.reportClientComment("create", "award", mMoment.getUnionId(), momentId,
                mMoment.getIGameId(), mMoment.getUserName(), ReasonCodeMapper.toReasonCode(fragmentType), mMoment.getPllTagId(), mMoment.getTagActivitIds(), mMoment.getIAuthorFollowed());
        getPresenter().rewardMoment(mMoment);
    }

    public final void shareMoment() {
        // A missing moment shows the same network error as being offline.
        if (!NetworkUtils.isNetworkAvailable(this) || mMoment == null) {
            ErrorToast.showNetworkError();
            return;
        }
        // Request code 88 brings the share screen's choice back to onActivityResult.
        MomentShareActivity.startMomentShareFromSource(this, mMoment, 1, fragmentType, 88);
    }

    public final void updateCounts(long likeCount, long rewardCount, long commentCount, Moment moment) {
        // Gallery moments (type 14), or a missing moment or header, use the standalone like and
        // reward counters. Every other moment uses the header stats and the bottom bar texts. The
        // icon states are then set from mMoment in both cases.
        if (moment == null || headerHolder == null || moment.getType().intValue() == 14) {
            if (likeCount > 0L) {
                likeCountText.setVisibility(View.VISIBLE);
                likeCountText.setText(String.valueOf(likeCount));
            } else {
                likeCountText.setVisibility(View.GONE);
            }
            if (rewardCount > 0L) {
                rewardsCountText.setText(String.valueOf(rewardCount));
                rewardsCountText.setVisibility(View.VISIBLE);
            } else {
                rewardsCountText.setVisibility(View.GONE);
            }
        } else {
            headerHolder.updateStatsText(moment, 0, likeCount, rewardCount, commentCount, isLiked(), isAwarded());
            if (commentCount > 0L) {
                // With a count, the bar shows the formatted comment count; with none, it shows the
                // prompt text instead.
                commentBar.setTvDetailBottom(getResources().getString(R.string.post_detail_txt_comnum, String.valueOf(commentCount)));
            } else {
                commentBar.setTvDetailBottom(getResources().getString(R.string.post_detail_txt_expucom));
            }
            if (likeCount > 0L) {
                bottomLikeText.setText(String.valueOf(likeCount));
            } else {
                bottomLikeText.setText("");
            }
        }
        setLikeSelected(isLiked());
        setRewardSelected(isAwarded());
    }

    public final void setLikeSelected(boolean selected) {
        // The icon swap and the comment bar's like state change together, and only once likeIcon
        // exists.
        if (likeIcon != null) {
            if (selected) {
                likeIcon.setImageDrawable(ImageLoader2.getInstance().getDrawable(R.drawable.skin_ic_details_praise2));
            } else {
                likeIcon.setImageDrawable(ImageLoader2.getInstance().getDrawable(R.drawable.skin_ic_details_praise));
            }
            commentBar.setLikeSel(selected);
        }
    }

    public final void setRewardSelected(boolean selected) {
        if (rewardsIcon != null) {
            if (selected) {
                rewardsIcon.setImageDrawable(ImageLoader2.getInstance().getDrawable(R.drawable.skin_ic_details_rewards2));
            } else {
                rewardsIcon.setImageDrawable(ImageLoader2.getInstance().getDrawable(R.drawable.skin_ic_details_rewards));
            }
            commentBar.setRewardSel(selected);
        }
    }

    public final void playLikeAnimation() {
        likeAnimation.setVisibility(View.VISIBLE);
        likeAnimation.playAnimation();
    }

    public final void showCommentCount(long commentCount) {
        // Zero or fewer hides the comment counter instead of showing 0.
        if (commentCount > 0L) {
            commentCountText.setText(String.valueOf(commentCount));
            commentCountText.setVisibility(View.VISIBLE);
        } else {
            commentCountText.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        final int viewId = view.getId();
        // For union moments from sources other than 4 and 5, any click except the title bar back
        // is blocked when the user is not in the union.
        if (mMoment != null && viewId != TitleBarView.rlTitleBarBackId && !"0".equals(mMoment.getUnionId())) {
            if (fragmentType != 4 && fragmentType != 5 && MomentUtils.findUnion(mMoment.getUnionId()) == null) {
                SpanUtils.showGroupErrorDialog(this, getPresenter().isUnionRestricted(), true);
                return;
            }
        }
        if (viewId == TitleBarView.rlTitleBarBackId || viewId == R.id.rl_title_bar_back) {
            closeWithResult();
        } else if (viewId == TitleBarView.titleBarTitleId) {
            commentList.scrollToPosition(0);
        } else if (viewId == TitleBarView.titleBarRightImageId) {
            handleMomentMore();
        } else if (viewId == R.id.ll_like) {
            toggleLike();
        } else if (viewId == R.id.ll_rewards) {
            rewardMoment();
        } else if (viewId == R.id.ll_comment) {
            openCommentInput();
        } else if (viewId == R.id.iv_share) {
            shareMoment();
        } else if (viewId == R.id.btn_comment_collection || viewId == R.id.iv_moment_bottom_operator) {
            showMomentMenu(mMoment);
        } else if (viewId == R.id.edit_moment_detail_bottom) {
            IGGAgent.getInstance().onEvent("07060001");
            if (mMoment == null) {
                return;
            }
            if (!TextUtils.isEmpty(mMoment.getUnionId()) && !"0".equals(mMoment.getUnionId())) {
                IGGAgent.getInstance().onEvent("07060006");
            } else {
                IGGAgent.getInstance().onEvent("07060005");
            }
            IGGAgent.getInstance().onEvent("07060007");
            if (!LoginTipsManager.getInstance().loginIfEnabled(this)) {
                showReplyInput();
            }
        } else if (viewId == R.id.chat_bottom_sel_pic_btn) {
            IGGAgent.getInstance().onEvent("07060009");
            openInputMode(2);
        } else if (viewId == R.id.img_detail_bottom_like) {
            if (!isLiked()) {
                IGGAgent.getInstance().onEvent("07040007");
            }
            toggleLike();
        } else if (viewId == R.id.chat_bottom_emoji_btn) {
            IGGAgent.getInstance().onEvent("07060008");
            openInputMode(1);
        } else if (viewId == R.id.tv_title_follow) {
            toggleFollow(view);
        } else if (viewId == R.id.iv_moment_title_head || viewId == R.id.layout_user_title) {
            openUserProfile();
        }
        // A second, separate chain runs after the first one, for the translate prompt and its
        // close button.
        if (viewId == R.id.iv_prompt_delete) {
            translatePromptView.setVisibility(View.GONE);
        } else if (viewId == R.id.translate_prompt_view) {
            // Finds the first comment by another user, scrolls to it and opens its menu. The
            // prompt hides only if such a comment exists.
            int commentPosition = commentAdapter.findFirstOtherUserIndex();
            if (commentPosition != -1) {
                commentList.scrollToPosition(commentPosition);
                showCommentMenu(commentPosition, commentList.getChildAt(commentPosition));
                translatePromptView.setVisibility(View.GONE);
            }
        }
    }

    public final void openUserProfile() {
        // Both the login check and a held moment are needed before the author's profile opens.
        if (!checkLogin(true)) {
            return;
        }
        if (mMoment != null) {
            ProfileRouter.openProfile(this, mMoment.getUserName(), 125, "");
        }
    }

    public final void toggleLike() {

        if (!checkLogin(true)) return;
        // Taps are dropped with no moment, on a hidden moment, or within 1000 ms of the last
        // accepted toggle. For example, a second tap 600 ms after the first does nothing.
        if (mMoment == null || MomentUtils.isMomentHidden(mMoment) || System.currentTimeMillis() - lastLikeTime < 1000L) {
            return;
        }

        if (LoginTipsManager.getInstance().loginIfEnabled(this)) {
            return;
        }

        // The time is stamped before the request, so a quick second tap is dropped even while the
        // first is still pending.
        lastLikeTime = System.currentTimeMillis();
        hasLiked = true;

        // Read before the presenter call. It decides both whether the animation plays and whether
        // the event is a create or a delete.
        boolean wasLiked = isLiked();
        getPresenter().toggleLike(mMoment);

        if (!wasLiked) {
            playLikeAnimation();

            IGGAgent.getInstance().onEvent("07040001");
            if (!TextUtils.isEmpty(mMoment.getUnionId()) && !"0".equals(mMoment.getUnionId())) {
                IGGAgent.getInstance().onEvent("07040006");
            } else {
                IGGAgent.getInstance().onEvent("07040005");
            }
        }
        String source = ReasonCodeMapper.toReasonCode(fragmentType);
        if (wasLiked) {
            ClientCommentEvent.reportClientComment("delete", "good", mMoment.getUnionId(), momentId,
                    mMoment.getIGameId(), mMoment.getUserName(), source, mMoment.getPllTagId(), mMoment.getTagActivitIds(), mMoment.getIAuthorFollowed());
        } else {
            ClientCommentEvent.reportClientComment("create", "good", mMoment.getUnionId(), momentId,
                    mMoment.getIGameId(), mMoment.getUserName(), source, mMoment.getPllTagId(), mMoment.getTagActivitIds(), mMoment.getIAuthorFollowed());
        }
    }

    public final void toggleFollow(View view) {

        if (LoginTipsManager.getInstance().loginIfEnabled(this)) {
            return;
        }
        // Blacklisted users get a message and no follow request.
        if (getPresenter().isBlacklisted()) {
            ToastUtil.showRes(R.string.blacklist_err_user);
            return;
        }
        if (!checkLogin(true)) {
            return;
        }
        if (mMoment == null) return;
        // An author who is already followed gets a confirm dialog for unfollowing. Otherwise the
        // button turns to status 5 before the request, and onFollowResult puts it back to 1 on
        // failure.
        if (mMoment.getIAuthorFollowed().longValue() == 1L) {
            DialogUtils.createNoticeDialog(this,
                    R.string.profile_follow_pop_unfollow,
                    R.string.profile_follow_txt_unfollow,
                    R.string.btn_ok,
                    R.string.btn_cancel,
                    new ConfirmDeleteClickListener(this), null).show();
        } else {
            BaseActivity.trackEvent("07040010");
            if (view instanceof CommonFollowButton) {
                ((CommonFollowButton) view).setStatus(5);
            }
            getPresenter().setFollowing(mMoment);
            getPresenter().followUser(mMoment.getUserName(), mMoment.getMomentId(), true);
        }
    }

    public final void showCollectSuccess() {
        showWaiting(false);
        GameSettingsStore settings = GameReadTracker.getInstance();
        // The first successful collect shows a dialog and stores the flag, and later ones show
        // only a toast.
        if (settings.getBoolean("COLLECTION_FITST", true)) {
            DialogUtils.createMessageDialog(this, getString(R.string.message_collection_msg_success2), null).show();
            settings.putBoolean("COLLECTION_FITST", false);
            settings.commit();
        } else {
            ToastUtil.showRes(R.string.message_collection_msg_success);
        }
    }

    public final void toggleTranslation(int position) {

        MomentComment comment = commentAdapter.getItems().get(position);
        if (comment == null) {
            return;
        }

        // String concatenation of the moment id and the comment id, used as the key to cancel this
        // comment's translation.
        String pluralKey = comment.getMomentId() + comment.getCommentId();

        // A shown translation is cleared and cancelled. Otherwise a placeholder shows while the
        // request runs, and onTranslated or onTranslateFailed replaces it.
        if (comment.isTranslationShow()) {
            comment.setTranslation("", false, false);
            getPresenter().cancelTranslation(pluralKey);
        } else {
            comment.setTranslation(getString(R.string.moment_comment_reply_translate_translate), true, true);
            getPresenter().translate(
                    2,
                    mMoment.getMomentId(),
                    comment.getCommentId().longValue(),
                    null,
                    comment.getContent(),
                    0,
                    false);
        }

        if (commentAdapter != null) {
            commentAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Facebook login and share results are consumed here and go no further.
        if (callbackManager.onActivityResult(requestCode, resultCode, data)) {
            return;
        }

        if (photoBrowserFragment != null && photoBrowserFragment.isVisible()) {
            photoBrowserFragment.onActivityResult(requestCode, resultCode, data);
        }
        // Requests 102, 1 and 200 are handled whatever the result code. Request 102 returns only
        // when there is no data.
        if (requestCode == 102) {
            if (data == null) {
                return;
            }
            ArrayList<String> tagList = data.getStringArrayListExtra("collect_labels");
            pendingCollectMedia.tagList = tagList;
            getPresenter().collectMedia(pendingCollectMedia);
            return;
        }

        // Request 1 refreshes the commenters' and likers' user info, then redraws the header.
        if (requestCode == 1) {
            if (commentAdapter != null && mMoment != null) {
                commentAdapter.refreshUserInfo();
            }
            if (mMoment != null && mMoment.likers != null && mMoment.likers.size() > 0) {
                for (int i = 0, max = mMoment.likers.size(); i < max; i++) {
                    MomentComment liker = mMoment.likers.get(i);
                    liker.reSetUserInfo(getCurrentAccount(), mMoment.getUnionId());
                }
                if (headerHolder != null) {
                    headerHolder.refresh();
                }
            }
            return;
        }

        if (requestCode == 200) {
            refreshComments();
            return;
        }

        // Every request below needs RESULT_OK.
        if (RESULT_OK != resultCode) {
            return;
        }

        switch (requestCode) {
            case 55: {
                if (data != null && data.getBooleanExtra("result_quit_union", false)) {
                    SpanUtils.quitGroupResult(this);
                }
                break;
            }
            case 99: {
                commentFragment.loadLatestAlbumPic();
                break;
            }
            case 88: {
                int reqType = data.getIntExtra("req_type", 0);
                // A forwarded moment is only reported. Otherwise req_type is the share screen's
                // menu choice: delete (2), translate (3), report (4), collect (5), or label
                // editing (6, only when collected).
                if (!TextUtils.isEmpty(data.getStringExtra("extrs_forward_momentid"))) {
                    ClientCommentEvent.reportClientComment("create", "forward", mMoment.getUnionId(), momentId,
                            mMoment.getIGameId(), mMoment.getUserName(),
                            ReasonCodeMapper.toReasonCode(fragmentType), mMoment.getPllTagId(), mMoment.getTagActivitIds(), mMoment.getIAuthorFollowed());
                } else if (headerHolder != null) {
                    if (reqType == 2) {
                        headerHolder.deleteMoment(mMoment);
                    } else if (reqType == 3) {
                        headerHolder.onTranslateClick(mMoment);
                    } else if (reqType == 4) {
                        headerHolder.showReportMenu(mMoment);
                    } else if (reqType == 5) {
                        getPresenter().toggleCollect(momentId, mIsCollectMoment, collectId);
                    } else if (reqType == 6 && !TextUtils.isEmpty(collectId)) {
                        AddLabelActivity.startEdit(this, ValueUtils.parseLong(collectId), 20);
                    }
                }
                break;
            }
            // Request 20 is label editing. A count of 0 clears the tag. New content replaces it.
            // Otherwise the old tag stays. For example, count 2 with content "a,b" shows "a,b"
            // when tags are visible.
            case 20: {
                if (data != null) {
                    data.getStringArrayListExtra("collect_labels");
                    String labelContent = !TextUtils.isEmpty(mCollectTag) ? mCollectTag : "";
                    int labelsNum = data.getIntExtra("collect_labels_num", -1);
                    String stringExtra = data.getStringExtra("collect_labels_content");
                    if (labelsNum == 0) {
                        mCollectTag = "";
                        labelContent = "";
                    } else if (!TextUtils.isEmpty(stringExtra)) {
                        labelContent = stringExtra;
                    }
                    if (headerHolder != null && showCollectTag) {
                        headerHolder.setCollectTag(labelContent);
                    }
                }
                break;
            }
            case 50: {
                if (data != null) {
                    // Request 50 takes the game flags returned by the web page and closes this
                    // page with them.
                    gameFlag = data.getLongExtra("game_from_exflag_web", 0L);
                    gameRemoved = data.getBooleanExtra("game_from_remove_web", false);
                    closeWithResult();
                }
                break;
            }
            // Requests 1001 and 1002 first build the share info, then pass it to the forward
            // listener.
            case 1001: {
                loadShareBean(new ForwardListener(this, data));
                break;
            }
            case 1002: {
                loadShareBean(new SnsForwardListener(this));
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onRewardFail(int resultCode) {
        isRewarding = false;
        showLoading("", false);

        // Codes 344 and 345 open a points dialog that cannot be dismissed by touching outside; 345
        // uses the other message. Every other code shows a server error.
        if (resultCode != 344 && resultCode != 345) {
            ErrorToast.showServerError(resultCode);
        } else {
            tipDialog = DialogUtils.createConfirmDialog(
                    this, resultCode == 345
                            ? R.string.wenet_rewards_txt_four
                            : R.string.wenet_rewards_txt_points,
                    R.string.wenet_rewards_btn_earn,
                    R.string.rateapp_btn_later,
                    new SnsPointsDialogListener(this),
                    new SnsCancelDialogListener(this));
            tipDialog.setCanceledOnTouchOutside(false);
            tipDialog.show();
        }
    }

    @Override
    public void onMomentDetailRefreshed(Moment moment, int errorCode) {
        if (isFinishing()) {
            return;
        }

        // A null moment keeps the held one, but the header is still rebound.
        if (moment != null) {
            mMoment = moment;
        }

        headerHolder.bindHeadView(mMoment);

        if (errorCode != 0) {
            ErrorToast.showError(errorCode);
        }
    }

    @Override
    public void onOperateFail(int errorCode) {
        showWaiting(false);
        ErrorToast.showError(errorCode);
    }

    public final void fadeInView(View view) {
        // Fades the view from transparent to opaque over 500 ms.
        ViewAnimUtils.animateAlphaWithListener(view, 500L, new LikeAnimatorListener(this, view), new float[] {0.0F, 1.0F});
    }

    @Override
    public void onFollowChanged(String userName, boolean isFollow) {
        if (TextUtils.isEmpty(userName)) {
            return;
        }
        // Status 5 means followed and 1 means not followed, the same values toggleFollow uses.
        // Only the details views showing that user change; the header's gamer list and the
        // moment's followed flag follow too.
        int status = isFollow ? 5 : 1;
        if (detailsView != null && userName.equals(detailsView.getUserName())) {
            detailsView.setFollowStatus(status);
        }
        if (headerHolder.videoDetailsView != null && userName.equals(headerHolder.videoDetailsView.getUserName())) {
            headerHolder.videoDetailsView.setFollowStatus(status);
        }
        if (headerHolder != null) {
            headerHolder.updateGamerFollow(userName, isFollow);
        }
        if (mMoment != null) mMoment.setIAuthorFollowed(isFollow ? 1L : 0L);
    }

    @Override
    public void onFollowResult(boolean isSuccess, boolean isFollow) {
        if (isFinished()) {
            return;
        }

        // On failure the inline button goes back to not followed. On success the moment keeps the
        // confirmed state.
        if (!isSuccess) {
            detailsView.setFollowStatus(1);
            ToastUtil.showRes(R.string.common_txt_serviceerror);
        } else {
            mMoment.setIAuthorFollowed(isFollow ? 1L : 0L);
        }
    }

    @Override
    public void onGameTagRemoved() {
        customId = null;
        gameRemoved = true;
        ToastUtil.showRes(R.string.msg_operated_succ);
    }

    @Override
    public void onGameTagAdded(long tagId) {
        customId = String.valueOf(tagId);
        ToastUtil.showRes(R.string.msg_operated_succ);
    }

    @Override
    public void onCollectSuccess() {
        showCollectSuccess();
        String source = ReasonCodeMapper.toReasonCode(fragmentType);
        ClientCommentEvent.reportClientComment("create", "collect", mMoment.getUnionId(), momentId, mMoment.getIGameId(), mMoment.getUnionId(), source,
                mMoment.getPllTagId(), mMoment.getTagActivitIds(), mMoment.getIAuthorFollowed());
    }

    @Override
    public void onTopGamersLoaded(List<TopGamer> hotTalkers) {
        showWaiting(false);
        if (headerHolder != null) {
            headerHolder.setTopGamers(hotTalkers);
        }
    }

    @Override
    public void onTopGamersUpdated(List<TopGamer> hotTalkers, String tags) {
        if (headerHolder != null) {
            headerHolder.setTopGamers(hotTalkers);
        }
    }

    @Override
    public void onCollectionLoaded(CollectionBean collection) {
        // No collection, or a collection of another moment, means not collected. A match stores
        // the collection id, shows its tag only when tags are visible, and copies the flag to the
        // moment.
        if (collection == null) {
            mIsCollectMoment = false;
            if (mMoment != null) mMoment.mIsCollectMoment = mIsCollectMoment;
            return;
        }
        if (!collection.getMomentId().equals(momentId)) {
            mIsCollectMoment = false;
        } else {
            collectionBean = collection;
            collectId = String.valueOf(collectionBean.getICollectionId());
            mIsCollectMoment = true;
            if (showCollectTag) {
                headerHolder.setCollectTag(collectionBean.getTagContent());
            } else {
                headerHolder.setCollectTag("");
            }
        }
        if (mMoment != null) mMoment.mIsCollectMoment = mIsCollectMoment;
    }

    @Override
    public void onSourceMomentLoaded(Moment sourceMoment) {
        // Runs only when the held moment already has a source moment. The fresh source is stored
        // and redrawn, and a pending reward then opens the source's detail with request 103.
        if (mMoment != null && mMoment.sourceMoment != null) {
            ClientCommentEvent.reportClientComment("create", "award", sourceMoment.getUnionId(), sourceMoment.getMomentId(),
                    sourceMoment.getIGameId(), sourceMoment.getUserName(), ReasonCodeMapper.toReasonCode(fragmentType), sourceMoment.getPllTagId(),
                    sourceMoment.getTagActivitIds(), sourceMoment.getIAuthorFollowed());
            mMoment.sourceMoment = sourceMoment;
            headerHolder.bindHeadView(mMoment);
            if (isRewarding) {
                isRewarding = false;
                showLoading("", false);
                SnsDetailLauncher.openDetailForResult(this, 103, sourceMoment.getMomentId(), false, 4, false);
            }
        }
    }

    @Override
    public void onMomentRefreshed(String momentId) {
        if (isFinishing()) {
            return;
        }

        // Only a refresh of this moment reloads it from the cache.
        if (mMoment != null && mMoment.getMomentId().equals(momentId)) {
            onMomentChanged(1);
        }
    }

    public final void onTranslateFailed(long commentId, boolean isTitle, String errorMessage) {
        if (isFinishing()) {
            return;
        }

        // A positive comment id clears that comment's translation. An id that is not in the list
        // returns before any message. Otherwise the moment's title or body translation is cleared.
        // The message then depends on the network and on the server text.
        if (commentId > 0L) {
            int commentPosition = commentAdapter.findPositionByCommentId(commentId);
            if (commentPosition == -1) {
                return;
            }

            commentAdapter.getItems().get(commentPosition).setTranslation("", false, false);
            if (commentAdapter != null) {
                commentAdapter.notifyDataSetChanged();
            }
        } else {
            if (isTitle) {
                mMoment.setTranslationTitle("");
            } else {
                mMoment.setTranslation("", false, false);
            }
            headerHolder.updateTranslation(mMoment);
        }

        if (!NetworkUtils.isNetworkAvailable(this)) {
            ToastUtil.showRes(R.string.network_tips_error);
        } else if (!TextUtils.isEmpty(errorMessage)) {
            ToastUtil.showText(errorMessage);
        } else {
            ToastUtil.showRes(R.string.message_chat_msg_transfai);
        }
    }

    public final void onTranslated(long commentId, String translation, boolean isTitle) {
        // If the page is closing, the pending translation is cancelled and nothing is shown.
        if (isFinishing()) {
            getPresenter().cancelTranslation(mMoment.getMomentId());
            return;
        }

        if (commentId > 0L) {
            int commentPosition = commentAdapter.findPositionByCommentId(commentId);
            if (commentPosition == -1) {
                return;
            }

            commentAdapter.getItems().get(commentPosition).setTranslation(translation, true, false);
            if (commentAdapter != null) {
                commentAdapter.notifyDataSetChanged();
            }
        } else {
            if (isTitle) {
                mMoment.setTranslationTitle(translation);
            } else {
                mMoment.setTranslation(translation, true, false);
            }
            headerHolder.updateTranslation(mMoment);
        }
    }

    @Override
    public void onBuyViewResult(int errorCode) {
        showWaiting(false);
        // A paid unlock is followed by a new detail request, so the unlocked content arrives
        // through the detail callback.
        if (errorCode == 0) {
            if (mMoment != null) {
                getPresenter().requestMomentDetail(mMoment.getMomentId());
            }
        } else {
            ErrorToast.showError(errorCode);
        }
    }

    @Override
    public void onReportResult(String errorMessage) {
        if (isFinished()) {
            return;
        }

        showWaiting(false);
        if (TextUtils.isEmpty(errorMessage)) {
            ToastUtil.showRes(R.string.report_post_txt_submit);
        } else {
            ToastUtil.showText(errorMessage);
        }
    }

    @Override
    public void onCollectFail(int errorCode) {
        showWaiting(false);
        // -341 and -345 have their own messages; other codes use the generic error text.
        if (errorCode == -341) {
            ToastUtil.showRes(R.string.message_collection_msg_fail1);
            return;
        }
        if (errorCode == -345) {
            ToastUtil.showRes(R.string.message_collection_msg_fail2);
            return;
        }
        ToastUtil.showText(ErrorToast.get(errorCode));
    }

    @Override
    public void onTopMomentsLoaded(List<Moment> successList) {
        showWaiting(false);
        if (headerHolder != null) {
            headerHolder.setRecommendMoments(successList);
        }
    }

    @Override
    public void onVideoUrlResult(int code, String message) {
        // An empty message starts no transcoding task.
        if (TextUtils.isEmpty(message)) {
            return;
        }

        try {
            MomentTranscodeTask.start(message, new TranscodeResultListener(this));
        } catch (Exception ignore) {}
    }

    @Override
    public void onShareInfoLoaded(Moment moment) {
        // Only the share image, title and host are copied, and only for the held moment.
        if (!isFinished() && moment != null && mMoment != null && moment.getMomentId().equals(mMoment.getMomentId())) {
            mMoment.setHtmlImage(moment.getHtmlImage());
            mMoment.setHtmlTitle(moment.getHtmlTitle());
            mMoment.setHtmlHost(moment.getHtmlHost());
        }
    }

    @Override
    public void onMomentDetailOk(Moment moment, boolean isNextLike, boolean isNextComment) {
        // Details for any other moment id are ignored.
        if (!isFinishing() && moment != null && momentId.equals(moment.getMomentId())) {
            onDetailLoaded(moment, isNextLike, isNextComment);
        }
    }

    @Override
    public void onMomentDetailFail(int code, String momentId, Moment moment) {
        if (!isFinishing() && this.momentId.equals(momentId)) {
            onDetailFail(code, momentId, moment);
        }
    }

    @Override
    public void onCommentsResult(GetCommentResult result) {
        if (!isFinishing() && headerHolder != null) {
            setEmptyCommentVisibility(View.GONE);
            headerHolder.commentLoadingView.setVisibility(View.GONE);
        }

        if (!isFinishing()) {
            // Only results for the held, undeleted moment with operation type 2 reach the list.
            if (mMoment != null && !isDeleted && mMoment.getMomentId().equals(result.momentId) && result.iOpType == 2L) {
                onCommentsFetched(result.isSuccess, result.iNextSkip, result.resultCommentCount, result.isAllData, result);
            }
        }
    }

    @Override
    public void onCommentSendFail(int code, int type, Moment moment) {
        // A send failure is ignored while the page is paused or closing.
        if (!isActivityPaused() && !isFinishing() && moment != null) {
            handleCommentFail(code, moment, type);
        }
    }

    @Override
    public void onReplyDeleted(SnsReplyCommentInfo reply, long commentId) {
        showWaiting(false);
        ToastUtil.showRes(R.string.chat_set_msg_clear_success);
        if (commentAdapter != null) {
            commentAdapter.removeReply(reply, commentId);
        }
    }

    @Override
    public void onReplySent(MomentComment comment, SnsReplyCommentInfo reply) {
        showWaiting(false);
        if (commentAdapter != null) {
            // The share tip can pulse after a reply is sent, before the reply is added to its
            // comment.
            showShareTip();
            commentAdapter.addReplyToComment(comment, reply);
        }
    }

    public final void initVideoPlayer(long videoCursor) {
        MomentVideo momentVideo = mMoment.momentVideo;
        LiveHistoryShareBean liveHistoryShareBean = mMoment.liveHistoryShareBean;
        // Needs a moment video, or a live history with a video URL; otherwise no controller is
        // created.
        if (momentVideo == null && (liveHistoryShareBean == null || liveHistoryShareBean.videourl == null)) {
            return;
        }
        setTitle("");
        lockEffectView = (GravityEffectView) findViewById(R.id.gev_lock);
        videoFragmentLayout = (FrameLayout) findViewById(R.id.fragment_video);
        videoController = new NewsVideoController(this, mMoment, lockEffectView, videoFragmentLayout, getTitleBar(), commentFragment, commentLayoutView, bottomShareLayout, videoCursor);
        // Moves the list and the translate prompt below the video frame. removeRule exists only
        // from API 17, so older releases just set the new anchor.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) pullRefreshLayout.getLayoutParams();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            params.removeRule(RelativeLayout.BELOW);
        }
        params.addRule(RelativeLayout.BELOW, R.id.fragment_video);
        pullRefreshLayout.setLayoutParams(params);

        RelativeLayout.LayoutParams promptParams = (RelativeLayout.LayoutParams) translatePromptView.getLayoutParams();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            promptParams.removeRule(RelativeLayout.BELOW);
        }
        promptParams.addRule(RelativeLayout.BELOW, R.id.fragment_video);
        translatePromptView.setLayoutParams(promptParams);
        videoController.setVideoListener(new SnsDetailCallbacks(this));
    }

    @Override
    public void onGroupFlagResult(Moment target, int type, int flag) {
        showLoading("", false);
        // 0 is success: types 9, 10 and 12 show the best message and 11 the sticky message. -343
        // has its own hint, and other codes show a service error.
        if (flag == 0) {
            if (type == 9 || type == 10) {
                ToastUtil.showRes(R.string.moments_best_txt_succ);
            } else if (type == 11) {
                ToastUtil.showRes(R.string.moments_stick_txt_succ);
            } else if (type == 12) {
                ToastUtil.showRes(R.string.moments_best_txt_succ);
            }
        } else if (flag == -343) {
            ToastUtil.showRes(R.string.moments_group_hint_stick);
        } else {
            ToastUtil.showRes(R.string.common_txt_serviceerror);
        }
    }

    @Override
    public void onTagUpdateFail(int code, String message) {
        headerHolder.restoreCollectTag(message);
        ToastUtil.showRes(R.string.common_txt_serviceerror);
    }

    @Override
    public SnsDetailPresenter createPresenter() {
        return new SnsDetailPresenter(this);
    }

    public final void onCommentClick(int position, View commentView) {

        if (LoginTipsManager.getInstance().loginIfEnabled(this)) {
            return;
        }

        // -1 means no row was tapped, so the plain comment input opens.
        if (position != -1) {
            MomentComment comment = commentAdapter.getItems().get(position);
            if (comment == null) {
                return;
            }
            comment.requestSourceType = 1;
            // Your own comment opens a menu instead: status 13 or 15 adds a resend row to the
            // delete row. Comments flagged illegal cannot be replied to.
            if (comment.getUserName().equals(getCurrentAccount().getUserName())) {
                int state = comment.getStatus();
                String[] items = state != 13 && state != 15 ? getResources().getStringArray(R.array.moment_del) : getResources().getStringArray(R.array.moment_resend_del);
                DialogUtils.createActionSheet(this, null,
                        new ItemListAdapter(this, items),
                        new ReplyMenuItemClickListener(this, state, comment, position)).show();
                return;
            }
            if (comment.getIIllegal().longValue() == 1L) {
                return;
            }
            bottomShareLayout.setVisibility(View.GONE);
            bottomEmptyView.setVisibility(View.GONE);
            // The draft is saved only when the input has no target yet, before it switches to this
            // comment.
            if (commentFragment.getComment() == null) {
                commentFragment.saveDraft();
            }
            commentFragment.setCommentTarget(comment);
            commentFragment.show();
            commentFragment.setFocusable(true);
            commentFragment.showKeyboard();
            if (commentView != null) {
                scrollToView(commentView);
            }
        } else {
            showReplyInput();
        }
    }

    public void showCommentMenu(int position, View view) {
        if (isMenuShowing) return;

        MomentComment comment = commentAdapter.getItems().get(position);
        if (comment == null) return;

        String userName = getCurrentAccount().getUserName();
        boolean isMyMoment = mMoment.getUserName().equals(userName);
        int menuType = 0;
        String[] items;

        // Own comments get the delete menu (type 0). Others' comments on your moment get delete
        // and translate (type 2), and on someone else's moment translate only (type 1). The third
        // row reads "original" while a translation shows.
        if (isMyMoment) {
            if (comment.getUserName().equals(userName)) {
                items = getResources().getStringArray(R.array.moment_del);
            } else {
                if (comment.getIIllegal().longValue() == 1L) {
                    return;
                }
                items = getResources().getStringArray(R.array.moment_comment_reply_del_translate);
                if (comment.isTranslationShow()) {
                    items[2] = getString(R.string.message_chat_btn_txtoriginal);
                }
                menuType = 2;
            }
        } else if (comment.getUserName().equals(userName)) {
            items = getResources().getStringArray(R.array.moment_del);
        } else {
            if (comment.getIIllegal().longValue() == 1L) {
                return;
            }
            items = getResources().getStringArray(R.array.moment_comment_reply_translate);
            if (comment.isTranslationShow()) {
                items[2] = getString(R.string.message_chat_btn_txtoriginal);
            }
            menuType = 1;
        }

        labelDialog = DialogUtils.createActionSheet(this, null,
                new ItemListAdapter(this, items),
                new CommentMenuItemClickListener2(this, menuType, comment, position, view));
        labelDialog.show();
        isMenuShowing = true;
        labelDialog.setOnDismissListener(new ActivityDismissListener(this));
    }

    public final void onMomentUpdated(Moment moment, int flag) {
        // Updates for other moments, or before the adapter exists, are ignored.
        if (mMoment == null || !mMoment.getMomentId().equals(moment.getMomentId())) {
            return;
        }

        if (commentAdapter == null) {
            return;
        }

        mMoment = moment;
        // Flags 1 and 7 redraw the header, and 7 also sends an event. Flag 2 redraws the comment
        // list. Other flags only replace the moment.
        if (flag != 1 && flag != 7) {
            if (flag == 2) {
                commentAdapter.notifyDataSetChanged();
            }
        } else {
            if (flag == 7) {
                IGGAgent.getInstance().onEvent("03010020");
            }
            if (headerHolder != null) {
                headerHolder.refresh();
            }
        }
    }

    @Override
    public void onMomentInfoChanged(int flag, Moment moment) {
        if (!isFinishing() && moment != null) {
            // The header's like state is refreshed before the moment is replaced and the counters
            // redrawn.
            headerHolder.refreshContentLike(moment);
            onMomentUpdated(moment, flag);
            updateCounts(moment.getLikeCount().intValue(), moment.getIAwardCount().intValue(), moment.getCommentCount().intValue(),
                    moment);
            commentAdapter.setCommentCounts(hotCount, hotTotal, moment.getCommentCount().intValue(), moment.getTotalAwardLikeCount().longValue());
            long itemCount = commentAdapter.getItemCount();
            // Keeps the hot count within the hot total. For example, 25 rows with a hot total of 3
            // set the hot count to 3.
            if (itemCount > hotTotal) {
                commentAdapter.setHotCount((int) hotTotal);
            }
        }
    }

    public final ShareMomentBeanForXml toShareBean(MomentShareInfo bean) {
        // Copies the share info field by field into the chat share bean; null input gives null.
        if (bean == null) {
            return null;
        }
        ShareMomentBeanForXml shareBean = new ShareMomentBeanForXml();
        shareBean.snsid = bean.momentId;
        shareBean.objecttype = bean.shareType;
        shareBean.thumb = bean.imageUrl;
        shareBean.title = bean.title;
        shareBean.nickname = bean.showNickName;
        shareBean.content = bean.content;
        shareBean.iTagCount = bean.tagCount;
        shareBean.pcTagJson = bean.pcTagJson;
        shareBean.roomShareBean = bean.chatRoomShare;
        shareBean.headImg = bean.headImg;
        return shareBean;
    }

    public final void confirmDeleteReply(MomentComment comment, int position, SnsReplyCommentInfo reply) {
        DialogUtils.createConfirmDialog(this, R.string.moment_comment_msg_deleteconfirm, R.string.btn_ok, R.string.btn_cancel,
                new ReplyCommentClickListener(this, comment, position, reply), null).show();
    }

    public final void onCommentSendResult(MomentComment comment, int errorCode) {
        // An error toast does not stop the comment from being placed in the list.
        if (errorCode != 0) {
            ErrorToast.showError(errorCode);
        }
        // Status 11 adds a new top-level comment with counting: normalTotal goes up and the list
        // jumps to the end. Any other status adds the comment without touching the counters,
        // hides the no-comments line and reloads the local list.
        if (comment.getStatus().intValue() == 11) {
            if (commentAdapter != null) {
                // Replies go under their parent. updateComment returning true means a matching row
                // was updated, so nothing is added.
                if (comment.getReplyId() > 0L) {
                    commentAdapter.appendReplyComment(comment);
                } else if (!commentAdapter.updateComment(comment)) {
                    commentAdapter.addItem(comment);
                    normalTotal += 1L;
                    commentAdapter.setCommentCounts(hotCount, hotTotal, mMoment.getCommentCount().intValue(), mMoment.getTotalAwardLikeCount().longValue());
                    showCommentCount(normalTotal);
                    if (headerHolder != null) {
                        headerHolder.showEmptyComment(false);
                    }
                    scrollToLastItem();
                }
            }
        } else {
            if (comment.getReplyId() > 0L) {
                commentAdapter.appendReplyComment(comment);
            } else if (!commentAdapter.updateComment(comment)) {
                commentAdapter.addItem(comment);
                commentAdapter.notifyDataSetChanged();
            }
            setEmptyCommentVisibility(View.GONE);
            onMomentChanged(2);
        }
        // Set on every send result, failure included.
        isCommented = true;
    }

    public final void confirmDeleteComment(MomentComment comment, int position) {
        DialogUtils.createConfirmDialog(this, R.string.moment_comment_msg_deleteconfirm, R.string.btn_ok, R.string.btn_cancel,
                new CommentDeleteClickListener(this, comment, position), null).show();
    }

    public final void runWithShareUrl(Runnable runnable) {
        if (runnable == null) {
            return;
        }

        // Without a share URL, the share info is built first and the runnable waits for it.
        if (TextUtils.isEmpty(shareUrl)) {
            loadShareBean(new DetailReadyCallback(this, runnable));
        } else {
            runnable.run();
        }
    }

    public void deleteReply(MomentComment comment, int position, SnsReplyCommentInfo reply) {
        isCommented = true;
        ClientCommentEvent.reportClientComment("delete", "comment", mMoment.getUnionId(), mMoment.getMomentId(), mMoment.getIGameId(),
                mMoment.getUserName(), ReasonCodeMapper.toReasonCode(fragmentType), mMoment.getPllTagId(), mMoment.getTagActivitIds(),
                mMoment.getIAuthorFollowed());
        getPresenter().deleteReply(comment, reply);
    }

    public void deleteReplyComment(MomentComment comment, int position, SnsReplyCommentInfo reply) {
        isCommented = true;
        ClientCommentEvent.reportClientComment("delete", "comment", mMoment.getUnionId(), mMoment.getMomentId(), mMoment.getIGameId(),
                mMoment.getUserName(), ReasonCodeMapper.toReasonCode(fragmentType), mMoment.getPllTagId(), mMoment.getTagActivitIds(),
                mMoment.getIAuthorFollowed());
        getPresenter().deleteReply(comment, reply);
    }

    public void confirmDeleteMoment(Moment moment) {
        if (moment == null) {
            return;
        }
        // Type 102 uses the comment-deletion text; other types use the general delete text.
        DialogUtils.createConfirm(this,
                moment.getType().intValue() == 102 ? getResources().getString(R.string.moment_comment_msg_deleteconfirm)
                : getResources().getString(R.string.dynamic_delete_content), R.string.btn_yes, R.string.btn_cancel,
                new DeleteMomentListener(this, moment), null).show();
    }

    public final void onDetailLoaded(Moment moment, boolean isNextLike, boolean isNextComment) {
        Logger.d(TAG, " onSnsObjectDetailOK_isNextComment:" + isNextComment + ",isNextLike:" + isNextLike);
        // True when nothing was cached at open. Then the first-page request and the comment bar
        // binding that returned early in loadMomentDetail run here.
        boolean isFirstLoad = mMoment == null;
        if (moment != null) {
            isCommented = true;
            mMoment = moment;
            mMoment.mIsCollectMoment = mIsCollectMoment;
        }
        hidePageLoading();
        pullRefreshLayout.refreshComplete();

        // Still no moment after this response means the page shows its deleted state.
        if (mMoment == null) {
            showDeletedState();
            return;
        }
        commentFragment.show();
        AccountInfo accountInfo = getPresenter().getAccountInfo();
        if (mMoment != null && accountInfo != null) {
            commentAdapter.bindMoment(mMoment.getUnionId(), mMoment, 2, accountInfo);
            // A moment that can now be viewed unlocks the header content.
            if (mMoment.isCanViewFlag()) {
                if (headerHolder != null) {
                    headerHolder.unlockContent();
                }
            }
        }
        bindMoment();
        bindCommentInput();
        getPresenter().loadGameInfo(mMoment.getIGameId());
        headerHolder.bindHeadView(mMoment);
        // An empty list hides the loading row at once; otherwise the comment page callback hides
        // it.
        if (commentAdapter.getItemCount() == 0) {
            headerHolder.commentLoadingView.setVisibility(View.GONE);
        }
        Logger.d(TAG, "snsObjectDetailOK_adapterCount:" + commentAdapter.getItemCount() + ",commentCount:" + mMoment.getCommentCount());
        if (isFirstLoad) {
            refreshComments();
            commentBar.bindMoment(mMoment, commentCallback);
        }
        showTranslatePrompt();
        if (scrollToFirstComment && commentAdapter.getItemCount() != 0) {
            commentList.scrollToPosition(1);
        }
        // Same hot-count clamp as onMomentInfoChanged, applied with the fresh comment count.
        commentAdapter.setCommentCounts(hotCount, hotTotal, mMoment.getCommentCount().intValue(), mMoment.getTotalAwardLikeCount().longValue());
        long itemCount = commentAdapter.getItemCount();
        if (itemCount > hotTotal) {
            commentAdapter.setHotCount((int) hotTotal);
        }
    }

    public final void confirmDeleteOwnReply(MomentComment comment, int position, SnsReplyCommentInfo reply) {
        DialogUtils.createConfirmDialog(this, R.string.moment_comment_msg_deleteconfirm, R.string.btn_ok, R.string.btn_cancel,
                new ReplyCommentDeleteClickListener(this, comment, position, reply), null).show();
    }

    public void loadShareBean(ShareBeanCallback callback) {
        if (mMoment == null) {
            return;
        }
        // Two asynchronous builds: the moment's share info, then the source moment's, which is
        // attached as parentInfo before the callback runs. Without a source moment, the callback
        // runs after the first build.
        MomentShareInfo.build(mMoment, 1, fragmentType, bean -> {
            Moment sourceMoment = mMoment.sourceMoment;
            if (sourceMoment != null) {
                MomentShareInfo.build(sourceMoment, 1, fragmentType, sourceBean -> {
                    bean.parentInfo = sourceBean;
                    if (callback != null) {
                        callback.onShareBeanReady(bean);
                    }
                });
            } else if (callback != null) {
                callback.onShareBeanReady(bean);
            }
        });
    }

    public void deleteComment(MomentComment comment, int position) {
        // The row is removed first. An empty list then clears the footer, and the empty-comment
        // line shows only when the moment has no award likes.
        commentAdapter.removeItem(position);
        if (commentAdapter.getItemCount() == 0) {
            setLoadMoreState(0);
            if (mMoment.getTotalAwardLikeCount().longValue() == 0L) {
                headerHolder.showEmptyComment(true);
            } else {
                headerHolder.showEmptyComment(false);
            }
        }
        // Remembered so that the next first page can drop it if the server still returns it.
        removedComments.add(comment);
        isCommented = true;
        ClientCommentEvent.reportClientComment("delete", "comment", mMoment.getUnionId(), mMoment.getMomentId(), mMoment.getIGameId(),
                mMoment.getUserName(), ReasonCodeMapper.toReasonCode(fragmentType), mMoment.getPllTagId(), mMoment.getTagActivitIds(),
                mMoment.getIAuthorFollowed());
        getPresenter().deleteComment(comment);
        int hotIndex = hotCount;
        // Rows up to the hot count are hot comments. For example, with hot count 2, deleting row 1
        // lowers both totals and passes 1 as the hot index. Deleting row 5 lowers only the normal
        // total.
        if (position <= hotIndex) {
            hotTotal -= 1L;
            normalTotal -= 1L;
            commentAdapter.setCommentCounts(hotIndex - 1, hotTotal, mMoment.getCommentCount().intValue(), mMoment.getTotalAwardLikeCount().longValue());
            showCommentCount(normalTotal);
        } else {
            normalTotal -= 1L;
            commentAdapter.setCommentCounts(hotIndex, hotTotal, mMoment.getCommentCount().intValue(), mMoment.getTotalAwardLikeCount().longValue());
            showCommentCount(normalTotal);
        }
        if (commentFragment != null) {
            if (normalTotal > 0L) {
                commentCountText.setText(String.valueOf(normalTotal));
            } else {
                commentCountText.setText("");
            }
        }
        commentAdapter.notifyDataSetChanged();
    }

    @SuppressLint("ResourceAsColor")
    public final void showPhotoBrowser(Moment moment, int position) {
        if (moment == null) {
            return;
        }
        // The keyboard is hidden before the browser opens over the page.
        List<MomentMedia> mediaList = moment.medias;
        commentFragment.hideKeyboard();
        photoBrowserFragment = PhotoBrowserFragment.newMomentInstance(
                this,
                R.id.fragment_photo_browse_view,
                moment.getMomentId(),
                mMoment.getUserName(),
                mediaList,
                position,
                MomentUtils.isMomentHidden(mMoment));
        // The browser can fail to be created; no listener is attached then.
        if (photoBrowserFragment == null) {
            return;
        }
        photoBrowserFragment.setOnBrowseListener(new SnsPhotoBrowserCallback(this));
    }

    public final void onReplyClick(int position, View commentView, SnsReplyCommentInfo commentReply) {
        // Fast repeated taps are dropped. The bounds check avoids reading past the item list.
        if (NetworkUtil.isFastClick()) {
            return;
        }
        if (position != -1) {
            if (position >= commentAdapter.getItems().size()) return;
            MomentComment comment = commentAdapter.getItems().get(position);
            if (comment == null || commentReply == null) return;

            comment.requestSourceType = 1;
            // Your own reply opens the delete or resend menu. Illegal comments cannot be replied
            // to, and any other reply sets the input to answer that reply.
            if (commentReply.pcUserName.equals(getCurrentAccount().getUserName())) {
                int state = comment.getStatus();
                String[] items = state != 13 && state != 15 ? getResources().getStringArray(R.array.moment_del) : getResources().getStringArray(R.array.moment_resend_del);
                DialogUtils.createActionSheet(this, null,
                        new ItemListAdapter(this, items),
                        new CommentMenuItemClickListener(this, comment, position, commentReply)).show();
                return;
            }
            if (comment.getIIllegal().longValue() == 1L) {
                return;
            }
            bottomShareLayout.setVisibility(View.GONE);
            bottomEmptyView.setVisibility(View.GONE);
            if (commentFragment.getComment() == null) {
                commentFragment.saveDraft();
            }
            commentFragment.setReplyTarget(comment, commentReply);
            commentFragment.show();
        } else {
            // A missing position clears the target, but the keyboard and focus are still given to
            // the input.
            commentFragment.setCommentTarget((MomentComment) null);
        }
        commentFragment.setFocusable(true);
        commentFragment.showKeyboard();
        if (commentView != null) {
            scrollToView(commentView);
        }
    }

    @Override
    public void onGameFlagResult(int code, int operation, String message) {
        showWaiting(false);
        if (code == 0) {
            ToastUtil.showRes(R.string.msg_operated_succ);
            // 128 and 64 are the sticky and best flags, 192 both
            long flag = gameFlag;
            // The state moves as follows: operation 1 sets sticky, 2 clears it, 3 sets best and 4
            // clears it. For example, 192 with operation 2 becomes 64. Any flag value other than
            // 192, 128 or 64 is treated as none.
            if (flag == 192L) {
                if (operation == 2) {
                    gameFlag = 64L;
                } else if (operation == 4) {
                    gameFlag = 128L;
                }
            } else if (flag == 128L) {
                if (operation == 2) {
                    gameFlag = 0L;
                } else if (operation == 3) {
                    gameFlag = 192L;
                }
            } else if (flag == 64L) {
                if (operation == 1) {
                    gameFlag = 192L;
                } else if (operation == 4) {
                    gameFlag = 0L;
                }
            } else if (operation == 1) {
                gameFlag = 128L;
            } else if (operation == 3) {
                gameFlag = 64L;
            }
            // Operation 0 takes the moment out of the game and closes the page. Positive
            // operations write the new flags into the moment and redraw the header.
            if (operation == 0) {
                gameRemoved = true;
                closeWithResult();
            }
            if (operation > 0 && headerHolder != null) {
                mMoment.setIExtFlag(gameFlag);
                headerHolder.bindHeadView(mMoment);
            }
        } else {
            ErrorToast.showError(code);
        }
    }

    public final void onDetailFail(int errorCode, String momentId, Moment moment) {
        Logger.d(TAG, "onSnsObjectDetailFail_code: " + errorCode + ",MommentID:" + momentId);
        hidePageLoading();
        pullRefreshLayout.refreshComplete();

        isLoading = false;
        loadMoreHelper.getLoadMoreContainer().setLoadMoreEnabled(false);
        // Failure codes mean the moment is gone. -430 with your own moment shows it once, then
        // empties the list and replaces the content with the deleted text. -430 with another
        // user's moment does nothing more.
        if (MomentUtils.isFailureCode(errorCode)) {
            showDeletedState();
        } else if (errorCode == -430) {
            if (moment == null) {
                showDeletedState();
            } else if (moment.getUserName().equals(getCurrentAccount().getUserName())) {
                if (mMoment == null) {
                    onDetailLoaded(moment, false, false);
                }
                commentAdapter.clear();
                buttonsLayout.setVisibility(View.GONE);
                headerHolder.headHolder.contentView.setVisibility(View.GONE);
                headerHolder.headHolder.mediaLayout.setVisibility(View.GONE);
                deleteText.setVisibility(View.VISIBLE);

                headerHolder.commentLoadingView.setVisibility(View.GONE);
                updateLoadMore(false, -1);
            }
        } else {
            // Other codes show the error; the empty text appears only when nothing is held.
            ErrorToast.showError(errorCode);
            if (mMoment == null) {
                emptyText.setVisibility(View.VISIBLE);
                emptyText.setText(R.string.err_txt_arg);
            }
        }
    }

    public void handleCommentFail(int code, Moment moment, int type) {
        // Only failures for the held moment are handled.
        if (mMoment != null && mMoment.getMomentId().equals(moment.getMomentId())) {
            showWaiting(false);
            Logger.d(TAG, "onSnsCommentFail-nCode:" + code + ",momentId:" + moment.getMomentId());
            // -102 is a size limit (type 2 for comments, otherwise likes). 205 is a failure
            // message for likes (type 1) or comments.
            if (code == -102) {
                if (type == 2) {
                    ToastUtil.showRes(R.string.err_txt_sns_comment_too_large);
                } else {
                    ToastUtil.showRes(R.string.err_txt_sns_like_too_large);
                }
            } else if (code == 205) {
                if (type == 1) {
                    ToastUtil.showRes(R.string.dynamic_like_failure);
                } else {
                    ToastUtil.showRes(R.string.dynamic_comment_failure);
                }
            } else if (code != 344 && code != 345) {
                // These codes open the group error dialog and return before the moment is updated;
                // 202 passes true.
                if (code == 208 || code == 8 || code == 202 || code == -35) {
                    SpanUtils.showGroupErrorDialog(this, code == 202, true);
                    return;
                }
                ErrorToast.showError(code);
            } else {
                // A points dialog that is already showing is left alone, and an existing hidden
                // one is shown again. Otherwise one is built: for 345, the text holds the grade
                // needed from login config entry 7.
                if (tipDialog != null && tipDialog.isShowing()) {
                    return;
                }
                if (tipDialog != null && !tipDialog.isShowing()) {
                    tipDialog.setCanceledOnTouchOutside(false);
                    tipDialog.show();
                } else {
                    String points = getString(R.string.wenet_rewards_txt_points);
                    int buttonText;
                    if (code == 345) {
                        String level = String.valueOf(CoreProvider.getInstance().getLoginModule().getUrlConfig(7L).iGrade);
                        points = String.format(getString(R.string.userlevel_toast_needlv9), level);
                        buttonText = R.string.userlevel_btn_levelup;
                    } else {
                        buttonText = R.string.wenet_rewards_btn_earn;
                    }
                    tipDialog = DialogUtils.createTextConfirmDialog(this, points, getString(buttonText), getString(R.string.rateapp_btn_later),
                            new SnsNewPointsDialogListener(this), new DismissDialogListener(this));
                    tipDialog.setCanceledOnTouchOutside(false);
                    tipDialog.show();
                }
            }
            // The failure type is passed as the update flag, so type 1 redraws the header and type
            // 2 the comment list.
            onMomentUpdated(moment, type);
        }
    }

    @Override
    public void onTranslateFail(int code, String message, long commentId, String errorMessage, boolean isTitle) {
        onTranslateFailed(commentId, isTitle, errorMessage);
    }

    @Override
    public void onTranslateSuccess(int code, String message, long commentId, String translation, boolean isTitle) {
        onTranslated(commentId, translation, isTitle);
    }

    @SuppressLint("ResourceAsColor")
    public final void showCommentPhotos(MomentComment comment, int index, String[] url, String[] thumbUrl, String momentId) {
        // The photo browser gets the comment's image URLs and thumbnails, and its listener knows
        // the comment.
        commentFragment.hideKeyboard();
        photoBrowserFragment = PhotoBrowserFragment.newInstance(this, R.id.fragment_photo_browse_view,
                index, url, thumbUrl, true, momentId);
        photoBrowserFragment.setOnBrowseListener(new PhotoCommentListener(this, comment));
    }

    public final void onCommentsFetched(boolean isSuccess, long iNextSkip, int resultCount, boolean isAllData, GetCommentResult result) {
        Logger.d(TAG, "snsGetComment_isSuccess:" + isSuccess + ",isAllData:" + isAllData + ",iNextSkip:" + iNextSkip + ",resultCount:" + resultCount);
        // Successful pages are merged, and failed ones end load-more. In both cases the busy flag
        // clears at the end.
        if (isSuccess) {
            // Drop locally deleted comments that the first page still returns
            if (this.nextSkip == 0L) {
                int itemCount = commentAdapter.getItemCount();
                if (removedComments != null && removedComments.size() > 0) {
                    List<MomentComment> deleteComments = new ArrayList<>();
                    for (int i = 0; i < removedComments.size(); i++) {
                        MomentComment comment = removedComments.get(i);
                        // Each removed comment is compared with each adapter row by positive
                        // comment id. Matches are deleted locally and dropped from the list, and
                        // the moment's comment count goes down by the number dropped.
                        for (int j = 0; j < itemCount; j++) {
                            MomentComment dataComment = commentAdapter.getItems().get(j);
                            if (dataComment.getCommentId() > 0L
                                    && dataComment.getCommentId().longValue() == comment.getCommentId().longValue()) {
                                getPresenter().deleteLocalComment(dataComment.getCommentId(), mMoment.getMomentId());
                                deleteComments.add(dataComment);
                            }
                        }
                    }
                    if (deleteComments.size() > 0) {
                        for (MomentComment comment : deleteComments) {
                            commentAdapter.removeComment(comment);
                            if (commentAdapter.getItemCount() == 0 && mMoment.getTotalAwardLikeCount().longValue() == 0L) {
                                if (headerHolder != null) {
                                    headerHolder.showEmptyComment(true);
                                }
                            }
                        }
                        mMoment.setCommentCount(mMoment.getCommentCount().intValue() - deleteComments.size());
                        commentAdapter.notifyDataSetChanged();
                    }
                }
            }
            List<MomentComment> ptCommentList = result.ptCommentList;
            List<MomentComment> ptHotCommentList = result.ptHotCommentList;
            long resultNextSkip = result.iNextSkip;
            // Counters are refreshed only from results whose next skip is 0 or 30. For example, 3
            // hot comments give hot count 2, and a hot total of 0 then falls back to 3.
            if (resultNextSkip == 30L || resultNextSkip == 0L) {
                hotCount = ptHotCommentList.size() - 1;
                hotTotal = result.totalHotCount;
                normalTotal = result.totalNormalCount;
                if (hotTotal == 0L && ptHotCommentList != null && ptHotCommentList.size() > 0) {
                    hotTotal = ptHotCommentList.size();
                }
                commentAdapter.setCommentCounts(hotCount, hotTotal, mMoment.getCommentCount().intValue(),
                        mMoment.getTotalAwardLikeCount().longValue());
                showCommentCount(result.totalNormalCount);
            }
            // Later pages are appended. The first page replaces the rows with the hot list, then
            // appends the normal comments after it, or sets them alone when there is no hot list.
            if (commentAdapter.getItemCount() > 0 && !isFirstPage) {
                if (ptHotCommentList != null) {
                    commentAdapter.appendItems(ptHotCommentList);
                }
                if (ptCommentList != null) {
                    commentAdapter.appendItems(ptCommentList);
                }
            } else {
                if (ptHotCommentList != null) {
                    commentAdapter.setItems(ptHotCommentList);
                }
                if (ptCommentList != null && ptHotCommentList.size() == 0) {
                    commentAdapter.setItems(ptCommentList);
                } else if (ptHotCommentList.size() > 0) {
                    commentAdapter.appendItems(ptCommentList);
                }
            }
            boolean isLastPage;
            // The cursor moves only forward. For example, cursor 30 with 60 returned allows more
            // pages, while 30 again marks the last page.
            if (iNextSkip > this.nextSkip) {
                this.nextSkip = iNextSkip;
                isLastPage = false;
            } else {
                isLastPage = true;
            }
            if (commentAdapter.getItemCount() > 0 && headerHolder != null) {
                headerHolder.showEmptyComment(false);
            } else if (mMoment != null && mMoment.getTotalAwardLikeCount().longValue() == 0L) {
                if (headerHolder != null) {
                    headerHolder.showEmptyComment(true);
                }
            }
            if (isLastPage) {
                // On the last page, a list with rows shows "no more". An empty list shows the
                // empty line when there are no award likes, and no footer text.
                if (commentAdapter.getItemCount() > 0) {
                    setLoadMoreState(R.string.custom_listview_txt_nomore);
                    if (headerHolder != null) {
                        headerHolder.showEmptyComment(false);
                    }
                } else {
                    if (mMoment != null && mMoment.getTotalAwardLikeCount().longValue() == 0L) {
                        if (headerHolder != null) {
                            headerHolder.showEmptyComment(true);
                        }
                    }
                    setLoadMoreState(0);
                }
            } else {
                if (this.nextSkip > 0L) {
                    setPullLoadEnabled(true);
                }
                if (commentAdapter.getItemCount() < iNextSkip) {
                    setPullLoadEnabled(true);
                }
            }
            // With a target comment, the cached block is redrawn and the nearby load starts after
            // every page.
            if (myComment != null) {
                showCommentList();
                loadMoreComments();
            }
            // The scroll to the first comment applies only while the cursor is still 0.
            if (scrollToFirstComment && this.nextSkip == 0L && commentAdapter.getItemCount() != 0) {
                commentList.scrollToPosition(1);
            }
        } else {
            finishLoadMore();
        }
        isLoading = false;
    }

    @Override
    public void onCommentSent(MomentComment comment, int errorCode, Moment moment) {
        // Only sends from this page's comment paths, with requestSourceType 1, are handled.
        if (!isFinishing() && comment.requestSourceType == 1) {
            if (moment != null) {
                mMoment = moment;
            }
            onCommentSendResult(comment, errorCode);
            headerHolder.bindHeadView(mMoment);
            updateCounts(mMoment.getLikeCount().intValue(), mMoment.getIAwardCount().intValue(),
                    mMoment.getCommentCount().intValue(), mMoment);
            showShareTip();
        }
    }

    @Override
    public void onCollectResult(int code, AddCollectionResp addResp, BatchModCollectionResp batchResp) {
        showWaiting(false);
        // A non-null add response means a collect attempt; otherwise the result is a removal,
        // which clears the tag on success.
        if (addResp != null) {
            if (code == 0) {
                mIsCollectMoment = true;
                if (mMoment != null) {
                    mMoment.mIsCollectMoment = mIsCollectMoment;
                }
                ToastUtil.showRes(R.string.message_collection_msg_success);
            } else {
                if (code == -341) {
                    ToastUtil.showRes(R.string.message_collection_msg_fail1);
                    return;
                }
                if (code == -345) {
                    ToastUtil.showRes(R.string.message_collection_msg_fail2);
                    return;
                }
                ToastUtil.showText(ErrorToast.get(code));
            }
        } else if (code == 0) {
            mIsCollectMoment = false;
            if (mMoment != null) {
                mMoment.mIsCollectMoment = mIsCollectMoment;
            }
            if (headerHolder != null) {
                headerHolder.setCollectTag("");
            }
        } else {
            ToastUtil.showText(ErrorToast.get(code));
        }
    }

    @Override
    public void onNearbyCommentsResult(int code, GetNewContentNearByCommentResponse response, boolean hasMore) {
        if (code == 0 && response != null) {
            SnsCommentInfo[] ptCommentList = response.ptCommentList;
            if (ptCommentList != null && ptCommentList.length > 0) {
                // The load-more marker is cleared when no last cached comment is known, or when
                // the first fetched comment is newer than it.
                if (lastComment == null) {
                    commentAdapter.setLoadMorePosition(-1);
                } else if (ptCommentList[0].iCreateTime > lastComment.getTimestamp()) {
                    commentAdapter.setLoadMorePosition(-1);
                }
            }
            // With more to load, pull-to-load is enabled; otherwise the footer shows "no more", or
            // nothing when the list is empty.
            if (hasMore) {
                setPullLoadEnabled(true);
            } else if (commentAdapter.getItemCount() > 0) {
                setLoadMoreState(R.string.custom_listview_txt_nomore);
            } else {
                setLoadMoreState(0);
            }
            onCommentsLoaded();
        } else {
            finishLoadMore();
        }
        isLoading = false;
    }

    @Override
    public void onCommentLikeResult(int code, String message, long commentId, long likeFlag, long likeCount) {
        if (code == 0) {
            // The comment id is passed as a string to find the row to update.
            commentAdapter.updateLikeState(String.valueOf(commentId), likeFlag, likeCount);
        } else {
            ToastUtil.showText(ErrorToast.get(code));
        }
    }

    @Override
    public void onShareUrlResult(int code, String url, Runnable runnable) {
        showWaiting(false);
        // The runnable runs even after a failure, with shareUrl still unset.
        if (code == 0) {
            shareUrl = url;
        } else {
            ErrorToast.showServerError(code);
        }
        if (runnable != null) {
            runnable.run();
        }
    }

    @Override
    public void onLoadFinished() {}

    @Override
    public void showUploadResult(int code, String fileId) {
        if (code != 0) {
            onOperateFail(code);
        }
    }

    @Override
    public void refreshMoment(Moment moment) {
        // Each of these presenter results is routed to onMomentUpdated: flag 1 redraws the header
        // and flag 2 the comment list.
        onMomentUpdated(moment, 1);
    }

    @Override
    public void showMomentResult(int code, Moment moment) {
        if (code != 0) {
            onOperateFail(code);
        } else if (moment != null) {
            onMomentUpdated(moment, 1);
        }
    }

    @Override
    public void showMomentItemResult(int code, int position, Moment moment) {
        if (code != 0) {
            onOperateFail(code);
        } else if (moment != null) {
            onMomentUpdated(moment, 2);
        }
    }

    @Override
    public void showCommentFlags(Moment moment, boolean commentUpTo, boolean commentAtMe) {
        if (moment != null) {
            onMomentUpdated(moment, 1);
        }
    }

    @Override
    public void showMomentUrlResult(int code, String url, Moment moment) {
        if (code != 0) {
            onOperateFail(code);
        } else if (moment != null) {
            onMomentUpdated(moment, 1);
        }
    }

    @Override
    public void showMomentStatus(Moment moment, int status, int publicFlag) {
        if (moment != null) {
            onMomentUpdated(moment, 1);
        }
    }

    @Override
    public void onInitDone() {
        // The moment is gone: the caller learns it through result_is_delete.
        isDeleted = true;
        closeWithResult();
    }

    @Override
    public void onMomentResent() {
        onMomentChanged(1);
    }

    public final void onMomentChanged(int flag) {
        // Flag 1 reloads the moment from the cache and redraws the header and counts. Any other
        // flag redraws the comments and resets the input.
        if (flag == 1) {
            Moment moment = getPresenter().getLocalMoment(momentId);
            if (moment == null) {
                return;
            }

            mMoment = moment;
            if (headerHolder != null) {
                headerHolder.refresh();
            }
            updateCounts(mMoment.getLikeCount().intValue(), mMoment.getIAwardCount().intValue(), mMoment.getCommentCount().intValue(), mMoment);
        } else {
            onCommentsLoaded();
            refreshInputMoment();
        }
    }

    public void refreshInputMoment() {
        commentFragment.resetInput();
        commentFragment.setMoment(mMoment);
    }

    public final AccountInfo getCurrentAccount() {
        AccountInfo account = getPresenter().getAccountInfo();
        // Returns an empty AccountInfo instead of null, so callers can call getUserName without
        // first checking the account.
        return account != null ? account : new AccountInfo();
    }

    public final void showPointPayDialog(Moment moment) {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            ToastUtil.showRes(R.string.announcement_network_txt);
            return;
        }
        IGGAgent.getInstance().onEvent("03010027");
        // The dialog is given the moment's view price.
        new PointPayDialog().showPayDialog(this, moment.getIViewPrice().intValue(), new SnsDeleteConfirmListener(this, moment));
    }

    public final void showDeletedState() {
        // Hides the buttons, the list and the header, and sets isDeleted so the caller is told.
        buttonsLayout.setVisibility(View.GONE);
        emptyText.setVisibility(View.VISIBLE);
        detailsView.setIvMoreShow(false);
        pullRefreshLayout.setVisibility(View.GONE);
        if (headerHolder != null) {
            headerHolder.headRootLayout.setVisibility(View.GONE);
        }
        isDeleted = true;
    }

    public final void showShareTip() {
        if (!shareTipShown) {
            // Pulses once, and only while the comment bar's share icon is visible.
            if (commentBar != null && commentBar.getIvDetailBottomShare() != null
                    && commentBar.getIvDetailBottomShare().getVisibility() == View.VISIBLE) {
                shareTipShown = true;
                ViewAnimUtils.pulseThenFadeIn(commentBar.getIvDetailBottomShare());
            }
        }
    }

    public final void scrollToLastItem() {
        // The header row shifts every position by one, so the item count is the last row.
        commentList.scrollToPosition(commentAdapter.getItemCount());
    }

    public void shareLink() {
        String url = shareUrl;
        // Uses the cached share URL as the link of the Facebook share.
        ShareLinkContent content = new ShareLinkContent.Builder()
                .setContentUrl(Uri.parse(url))
                .build();
        shareDialog.show(content);
    }

    public final void shareToFacebook() {
        try {
            // The waiting state shows only when the Facebook app is not installed. With no token,
            // the login button starts login. Any exception ends the waiting state and shows an
            // error.
            if (!AppUtil.isAppInstalled(this, "com.facebook.katana")) {
                showWaiting(true);
            }
            if (AccessToken.getCurrentAccessToken() != null) {
                shareLink();
            } else {
                fbLoginButton.performClick();
            }
        } catch (Exception e) {
            showWaiting(false);
            Logger.e("shareToFacebook:" + e);
            ToastUtil.showRes(R.string.common_txt_serviceerror);
        }
    }

    public final void showTranslatePrompt() {
        // Shows the prompt only when a comment by another user exists and the presenter allows the
        // tip. Showing it marks it as shown.
        if (mMoment == null) return;

        if (commentAdapter == null) return;
        if (commentAdapter.findFirstOtherUserIndex() == -1
                || !getPresenter().shouldShowTranslateTip()) {
            translatePromptView.setVisibility(View.GONE);
            return;
        }
        getPresenter().markTranslateTipShown();
        translatePromptView.setVisibility(View.VISIBLE);

        // Drops the alpha byte and writes the color as hex. For example, 0xFF3A7BD5 gives
        // "3a7bd5".
        String colorHex = Integer.toHexString(getResources().getColor(R.color.general_color_3) & 0xffffff);
        String string = String.format("%s<font color=\"#%s\">%s</font>",
                getString(R.string.translate_featuretips_txt),
                colorHex,
                getString(R.string.translate_try_btn));
        promptText.setText(Html.fromHtml(string));
    }

    // Accessors used by the listener classes of this page

    public static void callShareToFacebook(SnsDetailActivity activity) {
        activity.shareToFacebook();
    }

    public static RecyclerView getCommentList(SnsDetailActivity activity) {
        return activity.commentList;
    }

    public static LinearLayout getBottomShareLayout(SnsDetailActivity activity) {
        return activity.bottomShareLayout;
    }

    public static LinearLayoutManager getLayoutManager(SnsDetailActivity activity) {
        return activity.layoutManager;
    }

    public static MomentHandler getHandler(SnsDetailActivity activity) {
        return activity.mHandler;
    }

    public static View getBottomEmptyView(SnsDetailActivity activity) {
        return activity.bottomEmptyView;
    }

    /**
     * Both this accessor and isActivityClosed return isFinished().
     */
    public static boolean isActivityFinished(SnsDetailActivity activity) {
        return activity.isFinished();
    }

    public static void callCloseWithResult(SnsDetailActivity activity) {
        activity.closeWithResult();
    }

    public static boolean isActivityClosed(SnsDetailActivity activity) {
        return activity.isFinished();
    }

    public static void callOpenUserProfile(SnsDetailActivity activity) {
        activity.openUserProfile();
    }

    public static void callHandleMomentMore(SnsDetailActivity activity) {
        activity.handleMomentMore();
    }

    public static String getMomentId(SnsDetailActivity activity) {
        return activity.momentId;
    }

    public static int getFragmentType(SnsDetailActivity activity) {
        return activity.fragmentType;
    }

    public static void callScrollToLastItem(SnsDetailActivity activity) {
        activity.scrollToLastItem();
    }

    public static LottieAnimationView getLikeAnimation(SnsDetailActivity activity) {
        return activity.likeAnimation;
    }

    public static ResizeRelativeLayout getRootLayout(SnsDetailActivity activity) {
        return activity.rootLayout;
    }

    public static void callShowReplyInput(SnsDetailActivity activity) {
        activity.showReplyInput();
    }

    public static long getLastLikeTime(SnsDetailActivity activity) {
        return activity.lastLikeTime;
    }

    public static boolean callIsLiked(SnsDetailActivity activity) {
        return activity.isLiked();
    }

    public static void callPlayLikeAnimation(SnsDetailActivity activity) {
        activity.playLikeAnimation();
    }

    public static AccountInfo callGetCurrentAccount(SnsDetailActivity activity) {
        return activity.getCurrentAccount();
    }

    public static FlowLikeView getRewardFlowLikeView(SnsDetailActivity activity) {
        return activity.rewardFlowLikeView;
    }

    public static boolean isShareTipShown(SnsDetailActivity activity) {
        return activity.shareTipShown;
    }

    public static CommonComment2 getCommentBar(SnsDetailActivity activity) {
        return activity.commentBar;
    }

    public static boolean isKeyboardShown(SnsDetailActivity activity) {
        return activity.keyboardShown;
    }

    public static PtrClassicFrameLayout getPullRefreshLayout(SnsDetailActivity activity) {
        return activity.pullRefreshLayout;
    }

    public static void callCheckCommentLoaded(SnsDetailActivity activity) {
        activity.checkCommentLoaded();
    }

    public static void callShareMoment(SnsDetailActivity activity) {
        activity.shareMoment();
    }

    public static MomentDetailHeadViewHolder getHeaderHolder(SnsDetailActivity activity) {
        return activity.headerHolder;
    }

    public static boolean checkGameManager(SnsDetailActivity activity) {
        return activity.isGameManager;
    }

    /**
     * Each of these event helpers passes the event id to BaseActivity.trackEvent.
     */
    public static void logEvent(String event) {
        BaseActivity.trackEvent(event);
    }

    public static boolean checkGameManagerIdentified(SnsDetailActivity activity) {
        return activity.isGameManagerIdentified;
    }

    public static void reportEvent(String event) {
        BaseActivity.trackEvent(event);
    }

    public static PhotoBrowserFragment getPhotoBrowserFragment(SnsDetailActivity activity) {
        return activity.photoBrowserFragment;
    }

    public static void recordEvent(String event) {
        BaseActivity.trackEvent(event);
    }

    public static void callBindMoment(SnsDetailActivity activity) {
        activity.bindMoment();
    }

    public static void sendEvent(String event) {
        BaseActivity.trackEvent(event);
    }

    public static void callUpdateHeader(SnsDetailActivity activity) {
        activity.updateHeader();
    }

    public static void postEvent(String event) {
        BaseActivity.trackEvent(event);
    }

    public static boolean isCollectMoment(SnsDetailActivity activity) {
        return activity.mIsCollectMoment;
    }

    public static void submitEvent(String event) {
        BaseActivity.trackEvent(event);
    }

    public static String getCollectId(SnsDetailActivity activity) {
        return activity.collectId;
    }

    public static View getTranslatePromptView(SnsDetailActivity activity) {
        return activity.translatePromptView;
    }

    public static Moment getMoment(SnsDetailActivity activity) {
        return activity.mMoment;
    }

    public static MomentCommentAdapter getCommentAdapter(SnsDetailActivity activity) {
        return activity.commentAdapter;
    }

    public static String getShareUrl(SnsDetailActivity activity) {
        return activity.shareUrl;
    }

    /**
     * Each setter returns the value it stores, so it can be used inside an expression.
     */
    public static long setLastLikeTime(SnsDetailActivity activity, long lastLikeTime) {
        activity.lastLikeTime = lastLikeTime;
        return lastLikeTime;
    }

    public static boolean setKeyboardShown(SnsDetailActivity activity, boolean shown) {
        activity.keyboardShown = shown;
        return shown;
    }

    public static boolean setMenuShowing(SnsDetailActivity activity, boolean showing) {
        activity.isMenuShowing = showing;
        return showing;
    }

    public static boolean setRewarding(SnsDetailActivity activity, boolean rewarding) {
        activity.isRewarding = rewarding;
        return rewarding;
    }

    public static boolean setDeleted(SnsDetailActivity activity, boolean deleted) {
        activity.isDeleted = deleted;
        return deleted;
    }

    public static boolean setHasLiked(SnsDetailActivity activity, boolean liked) {
        activity.hasLiked = liked;
        return liked;
    }

    public static void callShowMomentMenu(SnsDetailActivity activity, Moment moment) {
        activity.showMomentMenu(moment);
    }

    public static MomentComment setMyComment(SnsDetailActivity activity, MomentComment comment) {
        activity.myComment = comment;
        return comment;
    }

    public static void callConfirmDeleteOwnReply(SnsDetailActivity activity, MomentComment comment, int position, SnsReplyCommentInfo reply) {
        activity.confirmDeleteOwnReply(comment, position, reply);
    }

    public static void callShowPointPayDialog(SnsDetailActivity activity, Moment moment) {
        activity.showPointPayDialog(moment);
    }

    public static void callToggleTranslation(SnsDetailActivity activity, int position) {
        activity.toggleTranslation(position);
    }

    public static void callOnCommentClick(SnsDetailActivity activity, int position, View view) {
        activity.onCommentClick(position, view);
    }

    public static void callShowPhotoBrowser(SnsDetailActivity activity, Moment moment, int position) {
        activity.showPhotoBrowser(moment, position);
    }

    public static PhotoBrowserFragment setPhotoBrowserFragment(SnsDetailActivity activity, PhotoBrowserFragment fragment) {
        activity.photoBrowserFragment = fragment;
        return fragment;
    }

    public static void callShowCommentPhotos(SnsDetailActivity activity, MomentComment comment, int index, String[] url, String[] thumbUrl, String momentId) {
        activity.showCommentPhotos(comment, index, url, thumbUrl, momentId);
    }

    public static void callOnReplyClick(SnsDetailActivity activity, int position, View view, SnsReplyCommentInfo reply) {
        activity.onReplyClick(position, view, reply);
    }

    public static void callConfirmDeleteReply(SnsDetailActivity activity, MomentComment comment, int position, SnsReplyCommentInfo reply) {
        activity.confirmDeleteReply(comment, position, reply);
    }

    public static ShareMomentBeanForXml callToShareBean(SnsDetailActivity activity, MomentShareInfo bean) {
        return activity.toShareBean(bean);
    }

    public static void callRunWithShareUrl(SnsDetailActivity activity, Runnable runnable) {
        activity.runWithShareUrl(runnable);
    }

    public static void callConfirmDeleteComment(SnsDetailActivity activity, MomentComment comment, int position) {
        activity.confirmDeleteComment(comment, position);
    }

    public static void callReportComment(SnsDetailActivity activity, int position) {
        activity.reportComment(position);
    }

    public static String[] setCompleteUrls(SnsDetailActivity activity, String[] completeUrls) {
        activity.completeUrls = completeUrls;
        return completeUrls;
    }

    public static void callToggleFollow(SnsDetailActivity activity, View view) {
        activity.toggleFollow(view);
    }

    /**
     * A comment or reply went out from the bottom panel; the caller hears that commenting happened.
     */
    public final void afterCommentSent() {
        isCommented = true;
    }

    /**
     * The comment input was dismissed: the share bar comes back, as with the back key.
     */
    public static void onCommentPanelClosed(SnsDetailActivity activity) {
        activity.bottomShareLayout.setVisibility(View.VISIBLE);
        activity.bottomEmptyView.setVisibility(View.VISIBLE);
        activity.commentFragment.hide();
    }

    /**
     * Row 0 of the own-reply menu: asks before deleting the reply.
     */
    public static void onReplyItemClick(SnsDetailActivity activity, MomentComment comment, int position, SnsReplyCommentInfo reply) {
        activity.confirmDeleteOwnReply(comment, position, reply);
    }

    /**
     * Copies the text of the comment at the list position to the clipboard.
     */
    public static void copyComment(SnsDetailActivity activity, int position) {
        MomentComment comment = activity.commentAdapter.getItems().get(position);
        if (comment == null) {
            return;
        }
        IntentUtils.copyToClipboard(activity, comment.getContent());
    }

    /** True when no moment is held (not loaded yet, or gone). */
    public static boolean isMomentEmpty(SnsDetailActivity activity) {
        return activity.mMoment == null;
    }

    /** True when the comment list has no adapter yet or no rows. */
    public static boolean isCommentsEmpty(SnsDetailActivity activity) {
        return activity.commentAdapter == null || activity.commentAdapter.getItemCount() == 0;
    }

    /**
     * true starts the pull-to-refresh, whose handler reloads the first comment page; false ends
     * it.
     */
    public static void setRefreshing(SnsDetailActivity activity, boolean refreshing) {
        if (refreshing) {
            activity.pullRefreshLayout.autoRefresh();
        } else {
            activity.pullRefreshLayout.refreshComplete();
        }
    }

    /** Asks the server for the moment's detail again; onDetailLoaded or onDetailFail answers. */
    public static void reloadData(SnsDetailActivity activity) {
        activity.getPresenter().requestMomentDetail(activity.momentId);
    }

    /**
     * Sets the busy flag that the load-more callback and the retry tap check before starting a
     * request.
     */
    public static void setLoading(SnsDetailActivity activity, boolean loading) {
        activity.isLoading = loading;
    }

    /** Redraws the header and the like, reward and comment counts from the held moment. */
    public static void refreshMomentView(SnsDetailActivity activity) {
        Moment moment = activity.mMoment;
        if (moment == null) {
            return;
        }
        if (activity.headerHolder != null) {
            activity.headerHolder.refresh();
        }
        activity.updateCounts(moment.getLikeCount().intValue(), moment.getIAwardCount().intValue(), moment.getCommentCount().intValue(), moment);
    }

    /** Opens the profile of the union the held moment belongs to. */
    public static void openUnionDetail(SnsDetailActivity activity) {
        if (activity.mMoment == null) {
            return;
        }
        UnionProfileOpener.openProfile(activity, activity.mMoment.getUnionIdByLong());
    }

    /** Set when a gallery screen was started from this page's header. */
    public static boolean setGalleryOpened(SnsDetailActivity activity, boolean opened) {
        activity.galleryOpened = opened;
        return opened;
    }

    public static boolean isShareReported(SnsDetailActivity activity) {
        return activity.shareReported;
    }

    public static boolean setShareReported(SnsDetailActivity activity, boolean reported) {
        activity.shareReported = reported;
        return reported;
    }

    /**
     * Receives the built share info. loadShareBean calls it only after the source moment's info
     * has been attached, when there is one.
     */
    public interface ShareBeanCallback {
        void onShareBeanReady(MomentShareInfo bean);
    }

    /**
     * Holds the activity through a weak reference. The shown code only posts delayed runnables to
     * it, and onDestroy clears them.
     */
    public static class MomentHandler extends Handler {

        public final WeakReference<SnsDetailActivity> activityRef;

        public MomentHandler(SnsDetailActivity activity) {
            activityRef = new WeakReference<>(activity);
        }
    }
}
