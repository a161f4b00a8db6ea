/*
 * Runs the screen for watching either a live room or a replayed video. The static starters build
 * the intent, and ask for confirmation first whenever SdkManager reports it is ready. onCreate
 * reads the extras, hands them to LiveCenterProfilePresenter through initLive, and places a video
 * fragment above a detail bottom fragment. The presenter calls back through the session-listener
 * methods, and most of those forward to whichever bottom fragment is current. setFullScreen and
 * onConfigurationChanged swap the bottom fragments and resize the video frame together. One
 * Handler runs the delayed title-bar hide (what 1), the gift-queue watchdog (what 2), the blink
 * loop and the replay poll.
 */
package com.syvitia.app.live.ui.live;

import app.analytics2.IGGAgent;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentTransaction;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.sahasbhop.apngview.ApngDrawable;
import com.github.sahasbhop.apngview.SimpleApngSurfaceView;
import com.github.sahasbhop.apngview.ApngImageLoader;
import com.github.sahasbhop.apngview.assist.ApngListener;
import com.syvitia.android.im.core.constant.NetCmd;
import com.syvitia.android.im.core.request.CheckLiveVideoReq;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.SdkManager;
import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.app.framework.lm.ui.BaseActivity;
import com.syvitia.app.framework.util.DialogUtils;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.app.framework.util.permission.checker.PermissionChecker;
import com.syvitia.app.live.broadcast.GiftCounter;
import com.syvitia.app.live.broadcast.ScreenOrientationController;
import com.syvitia.app.live.model.GiftBelong;
import com.syvitia.app.live.ui.live.presenter.LiveRoomSessionView;
import com.syvitia.app.live.ui.live.presenter.LiveRoomView;
import com.syvitia.app.live.ui.live.presenter.impl.LiveCenterProfilePresenter;
import com.syvitia.app.live.ui.live.presenter.model.RecvGiftModel;
import com.syvitia.app.live.ui.widget.MeldeLorDialog2;
import com.syvitia.app.live.ui.widget.MeldeLorDialogHelper;
import com.syvitia.app.live.ui.widget.GravityEffectView;
import com.syvitia.app.live.ui.widget.GuardEffectView;
import com.syvitia.app.live.ui.widget.ReportDialog;
import com.syvitia.app.live.ui.widget.videoview.IjkVideoView;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.api.ApiManager;
import com.syvitia.im.core.dao.model.AccountInfo;
import com.syvitia.im.core.event.UserViewReport;
import com.syvitia.im.core.module.live.LiveModule;
import com.syvitia.im.core.module.live.LiveModule$5;
import com.syvitia.im.core.module.live.model.LiveListBean;
import com.syvitia.im.core.util.LanguageUtil;
import com.syvitia.livecore.LiveCore;
import com.syvitia.livecore.im.bean.respones.MeldeLorResponse;
import com.syvitia.livecore.model.ChatMsgBean;
import com.syvitia.livecore.model.Gifts;
import com.syvitia.livecore.model.LiveRoomModel;
import com.syvitia.livecore.model.RoomAudienceModel;
import com.syvitia.livecore.model.UserModel;
import com.syvitia.livecore.util.LiveAccessUtil;
import com.syvitia.livecore.util.SharedPreferencesUtils;
import com.syvitia.util2.AppUtil;
import com.syvitia.util2.LogUtils;
import com.syvitia.util2.ScreenUtil;
import com.syvitia.widget.PressedImageButton;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class LiveCenterProfileActivity extends BaseActivity implements View.OnClickListener, LiveRoomSessionView.LiveRoomSessionListener {

    /**
     * When SdkManager.isReady() is true, the launch waits behind a yes/cancel dialog: yes clears
     * the SDK cache and then starts the activity, and cancel does nothing. Otherwise the activity
     * starts at once. Only the live-room extras are set, so onCreate reads videoid as 0 and takes
     * the live path.
     */
    public static void start(Context context, int studioId, String avtar, String nickName, String thumb) {
        if (SdkManager.isReady()) {
            DialogUtils.createNoticeResDialog(context, R.string.gamelive_txt_calltips, R.string.btn_yes, R.string.btn_cancel, (dialogInterface, i) -> {
                        dialogInterface.dismiss();
                        // The cache is cleared only on the confirmed path, and before the intent
                        // is built.
                        SdkManager.clearCache(context);
                        Intent intent = new Intent(context, LiveCenterProfileActivity.class)
                                .putExtra("studioid", studioId)
                                .putExtra("avtar", avtar)
                                .putExtra("nick_name", nickName)
                                .putExtra("thumb", thumb);
                        // CLEAR_TOP brings an existing instance of this activity to the top rather
                        // than stacking a second one above it.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        context.startActivity(intent);
                    }, null
            ).show();
        } else {
            Intent intent = new Intent(context, LiveCenterProfileActivity.class)
                    .putExtra("studioid", studioId)
                    .putExtra("avtar", avtar)
                    .putExtra("nick_name", nickName)
                    .putExtra("thumb", thumb);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
        }
    }

    /**
     * Works the same as start, but also adds FLAG_ACTIVITY_NEW_TASK, which Android requires when
     * the context is not an Activity.
     */
    public static void startNewTask(Context context, int studioId, String avtar, String nickName, String thumb) {
        if (SdkManager.isReady()) {
            DialogUtils.createNoticeResDialog(context, R.string.gamelive_txt_calltips, R.string.btn_yes, R.string.btn_cancel,
                    (dialogInterface, i) -> {
                        dialogInterface.dismiss();
                        SdkManager.clearCache(context);
                        Intent intent = new Intent(context, LiveCenterProfileActivity.class)
                                .putExtra("studioid", studioId)
                                .putExtra("avtar", avtar)
                                .putExtra("nick_name", nickName)
                                .putExtra("thumb", thumb);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        // addFlags keeps the CLEAR_TOP set one line above, whereas a second
                        // setFlags would overwrite it.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }, null
            ).show();
        } else {
            Intent intent = new Intent(context, LiveCenterProfileActivity.class)
                    .putExtra("studioid", studioId)
                    .putExtra("avtar", avtar)
                    .putExtra("nick_name", nickName)
                    .putExtra("thumb", thumb);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * Starts the replay path: a non-zero videoid makes onCreate build a LiveRoomModel from these
     * extras instead of loading the room by studioid alone. The confirmation and cache-clearing
     * rule matches start.
     */
    public static void startVideo(Context context, int videoId, String url, int studioId, String
            thumb, String nickName, String avtar, int viewNum, int follow, String username, int level, String title, long gameId, long anchorId) {
        if (SdkManager.isReady()) {
            DialogUtils.createNoticeResDialog(context, R.string.gamelive_txt_calltips, R.string.btn_yes, R.string.btn_cancel,
                    (dialogInterface, i) -> {
                        dialogInterface.dismiss();
                        SdkManager.clearCache(context);
                        Intent intent = new Intent(context, LiveCenterProfileActivity.class)
                                .putExtra("videoid", videoId)
                                .putExtra("studioid", studioId)
                                .putExtra("url", url)
                                .putExtra("nick_name", nickName)
                                .putExtra("thumb", thumb)
                                .putExtra("avtar", avtar)
                                .putExtra("browse_num", viewNum)
                                .putExtra("follow", follow)
                                .putExtra("username", username)
                                .putExtra("level", level)
                                .putExtra("title", title)
                                .putExtra("gameid", gameId)
                                .putExtra("anchorid", anchorId);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        context.startActivity(intent);
                    }, null
            ).show();
        } else {
            Intent intent = new Intent(context, LiveCenterProfileActivity.class)
                    .putExtra("videoid", videoId)
                    .putExtra("studioid", studioId)
                    .putExtra("url", url)
                    .putExtra("nick_name", nickName)
                    .putExtra("thumb", thumb)
                    .putExtra("avtar", avtar)
                    .putExtra("browse_num", viewNum)
                    .putExtra("follow", follow)
                    .putExtra("username", username)
                    .putExtra("level", level)
                    .putExtra("title", title)
                    .putExtra("gameid", gameId)
                    .putExtra("anchorid", anchorId);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
        }
    }

    /**
     * Created in onCreate only when at least one id is non-zero; later code checks it for null
     * because the activity can finish before it is set.
     */
    private LiveVideoFragment videoFragment;
    /**
     * Points at whichever of detailBottomFragment or fullScreenBottomFragment is showing, and the
     * rest of the class compares by reference to tell which layout mode is active.
     */
    private LiveBottomFragment bottomFragment;

    /**
     * Created lazily the first time full screen is entered, so it stays null until then.
     */
    private LiveBottomFullScreenFragment fullScreenBottomFragment;
    private LiveDetailBottomFragment detailBottomFragment;
    private SimpleApngSurfaceView giftAnimationView;
    private FrameLayout recommendLayout;
    /**
     * Created on the first onLiveListLoaded. Once it exists, the orientation callback returns
     * early, and showTitleBar and hideTitleBar do nothing while it is visible.
     */
    private RecommendPanel recommendPanel;

    /**
     * Both flags must be true before enableControlsIfReady enables rotation and the full-screen
     * buttons. onRefreshStart resets both to false for a live room.
     */
    private boolean isRoomLoaded;
    private boolean isVideoReady;

    /**
     * Copied from the intent extras in onCreate; thumb is also forwarded to both fragments through
     * their arguments.
     */
    private String avtar;
    private String nickName;
    private String thumb;

    private ImageView hideChatButton;
    private ImageView hideGiftButton;
    private ImageView followButton;
    private ImageView shareButton;
    private ImageView reportButton;

    private View lockIconView;
    private GravityEffectView lockView;
    private PressedImageButton backButton;

    private TextView marqueeTitleView;
    private TextView centerTitleView;

    private View titleBarView;
    private View gestureMaskView;

    private View rootView;

    /**
     * Pending gift animations in play order. currentGift is the entry being played, and it stays
     * in the list until its animation ends or fails.
     */
    List<GiftBelong> giftQueue = new ArrayList<GiftBelong>();
    GiftBelong currentGift;

    private View giftView;

    private Animation fadeOutAnimation;
    private Animation fadeInAnimation;

    /**
     * Disabled in onCreate, onPause, onRefreshStart and while gift-bag dialogs are open; enabled
     * in onResume and enableControlsIfReady, but only once the room and the video are both ready.
     */
    private ScreenOrientationController orientationLocker;
    private ImageView smallMeldeLorBg;
    private ImageView smallMeldeLorClose;
    private ImageView smallMeldeLorStar;

    private TextView unreadCountView;
    private GuardEffectView guardEffectView;

    /**
     * Kept so that onMuteChanged builds and shows the deletion notice at most once.
     */
    private Dialog videoDeleteDialog;

    /**
     * Holds the dialog from onMeldeLorSent and is set back to null when that dialog is dismissed.
     */
    MeldeLorDialog2 meldeLorDialog;

    /**
     * Starts true and becomes false once the float-permission check fails; nothing in this class
     * sets it back to true.
     */
    private boolean hasFloatPermission = true;
    /**
     * Set by tryMinimizeOrExit just before finish. onFinish reads it once, clears it, and shows
     * the floating window for this room.
     */
    private boolean needsEndFlag;

    /**
     * The activity's own room model: set in onCreate for a replay and replaced in onRoomLoaded.
     * The presenter keeps a separate mLiveRoomModel, and checks in this class read one or the
     * other.
     */
    private LiveRoomModel mLiveRoomModel;

    /**
     * what 1 fades out the title bar; showTitleBar posts it 5 s ahead. what 2 is the gift watchdog
     * that playNextGiftAnimation posts 30 s ahead: if it fires, the whole queue is dropped and
     * every animation stops.
     */
    private Handler mHandler = new Handler() {
        @Override
        public final void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    hideTitleBar(false);
                    break;
                case 2:
                    LogUtils.debug("LiveCenterProfileActivity", " removeApngList");
                    currentGift = null;
                    giftQueue.clear();
                    ApngImageLoader.getInstance().stopAllAnimations();
                    // The queue is empty at this point, so this call hides the animation surface
                    // and stops the loader's animations.
                    playNextGiftAnimation();
                    break;
                default:
                    break;
            }
        }

    };

    /**
     * Re-posts itself every 2 seconds until the activity is destroyed, and onFinish also removes
     * it. meldeLorRotateAnim is null until onCreate loads it, so an early run skips the animation.
     */
    Runnable blinkRunnable = new Runnable() {
        @Override
        public final void run() {
            // 每2秒提示
            if (meldeLorRotateAnim != null) {
                smallMeldeLorClose.startAnimation(meldeLorRotateAnim);
            }

            if (!destroyed) {
                mHandler.postDelayed(this, 2 * 1000);
            }
        }
    };

    /**
     * Null until onCreate loads it; blinkRunnable checks for null before using it.
     */
    private Animation meldeLorRotateAnim;

    /**
     * Detects the soft keyboard from changes in the visible height of the window around rootView.
     * The first layout after a rotation only records the new orientation and clears the baseline.
     * The next layout stores a fresh baseline, and later layouts compare against it.
     */
    ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        // Starts at portrait to match the orientation onCreate requests.
        public int previousOrientation = Configuration.ORIENTATION_PORTRAIT;

        @Override
        public final void onGlobalLayout() {
            int orientation = getResources().getConfiguration().orientation;
            if (previousOrientation != orientation) {
                previousOrientation = orientation;
                // Zero marks the baseline as unset, so the next pass records a fresh height
                // instead of comparing heights taken in different orientations.
                lastVisibleHeight = 0;
                return;
            }

            Rect r = new Rect();
            rootView.getWindowVisibleDisplayFrame(r);
            int visibleHeight = r.height();
            if (lastVisibleHeight == 0) {
                lastVisibleHeight = visibleHeight;
            } else if (lastVisibleHeight != visibleHeight) {

                int screenHeight = ScreenUtil.getScreenHeight();
                int screenWidth = ScreenUtil.getScreenWidth();
                // The shorter screen side. In landscape the keyboard check runs only while the
                // baseline is no taller than this side.
                int screenHeightMin = screenHeight < screenWidth ? screenHeight : screenWidth;
                if (orientation == Configuration.ORIENTATION_PORTRAIT || (orientation == Configuration.ORIENTATION_LANDSCAPE && lastVisibleHeight <= screenHeightMin)) {
                    // Example: baseline 1800 and current height 1100 give a difference of 700,
                    // which is over 200. If input is not yet enabled, the baseline becomes 1100,
                    // the full-screen video shrinks by 700 px, and the input row is shown.
                    if (lastVisibleHeight - visibleHeight > 200 && bottomFragment != null && !bottomFragment.isInputEnabled()) {//当屏幕高度和上次高度差距超过200，返回高度差
                        int heightDifference = lastVisibleHeight - visibleHeight;
                        lastVisibleHeight = visibleHeight;
                        if (bottomFragment != null) {
                            if (bottomFragment == fullScreenBottomFragment) {
                                setVideoLayoutHeight(true, heightDifference);
                            }
                            bottomFragment.setInputVisible(true);
                        }
                    } else if (visibleHeight - lastVisibleHeight > 200) {//当上次高度和屏幕高度差距超过200
                        lastVisibleHeight = visibleHeight;
                        if (bottomFragment != null) {
                            if (bottomFragment == fullScreenBottomFragment) {
                                setVideoLayoutHeight(true, 0);
                            }
                            bottomFragment.setInputVisible(false);
                        }
                    }
                }
            }
        }
    };

    /**
     * Baseline for the keyboard check in layoutListener, where 0 means unset. It is reset by
     * rotation, by hiding the detail fragment, and by entering landscape in setFullScreen.
     */
    int lastVisibleHeight;

    /**
     * Both callbacks remove the finished entry and start the next one. When currentGift is already
     * null, for example after the watchdog cleared the queue, the callback does nothing.
     */
    ApngListener apngCallback = new ApngListener() {
        @Override
        public final void onAnimationEnd(ApngDrawable apng) {
            if (giftQueue.size() > 0 && currentGift != null) {
                giftQueue.remove(currentGift);
                currentGift = null;
                playNextGiftAnimation();
            }
        }

        @Override
        public final void onError(int errorCode) {
            LogUtils.error("LiveCenterProfileActivity", " onAnimation onError type :" + errorCode);
            // The error path also stops all animations before moving on, unlike the completion path.
            if (giftQueue.size() > 0 && currentGift != null) {
                giftQueue.remove(currentGift);
                currentGift = null;
                // 还是移除所有的
                ApngImageLoader.getInstance().stopAllAnimations();
                playNextGiftAnimation();
            }
        }
    };

    /**
     * run calls checkLiveVideo, which posts this same runnable again 5 minutes later. That makes a
     * polling loop, which onPause and onMuteChanged break by removing the callback.
     */
    private Runnable hideTitleRunnable = new Runnable() {
        @Override
        public final void run() {
            mHandler.removeCallbacks(hideTitleRunnable);

            checkLiveVideo();
        }
    };

    @Override
    public final int getStatusBarColor() {
        return R.color.black;
    }

    @Override
    protected final ActivityPresenter createPresenter() {
        // Passes this activity for both constructor arguments. Every later getPresenter() call
        // casts back to LiveCenterProfilePresenter.
        return new LiveCenterProfilePresenter(this, this);
    }

    @Override
    protected final boolean isSkinEnabled() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only live rooms (videoid 0) are refused for a blacklisted user; replays continue.
        if (getIntent().getIntExtra("videoid", 0) == 0 && ((LiveCenterProfilePresenter) getPresenter()).isUserBlackListed()) {
            ToastUtil.show(R.string.blacklist_err_user);
            finish();
            return;
        }
        // Removes any floating voice window still on screen before this screen takes over;
        // onFinish may create one again when needsEndFlag is set.
        if (FloatWindowVoiceManager.isWindowShowing()) {
            FloatWindowVoiceManager.removeWindow(this);
        }
        setContentView(R.layout.activity_live_center_profile);
        // The screen always opens in portrait. Later orientation changes come from setFullScreen
        // and from the orientation controller.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // The shared APNG loader is set up once per process, only while it has no configuration.
        ApngImageLoader apngLoader = ApngImageLoader.getInstance();
        boolean initialized = apngLoader.isInited();
        if (!initialized) {
            ApngImageLoader.enableDebugLog(false);
            ApngImageLoader.enableVerboseLog(false);
            apngLoader.init(this, null, null);
        }

        Intent intent = getIntent();
        if (intent != null) {
            int studioid = intent.getIntExtra("studioid", 0);
            int videoid = intent.getIntExtra("videoid", 0);
            avtar = intent.getStringExtra("avtar");
            nickName = intent.getStringExtra("nick_name");
            thumb = intent.getStringExtra("thumb");
            // videoid 0 means a live room that the presenter loads by studioid, with no model
            // passed in. Otherwise the extras are turned into a replay model.
            if (videoid == 0) {// 直播间
                ((LiveCenterProfilePresenter) getPresenter()).initLive(studioid, (LiveRoomModel) null);
            } else {
                // 回看视频
                LiveRoomModel liveRoomModel = new LiveRoomModel();
                // These locals shadow the fields of the same names and read the same extras again.
                String thumb = intent.getStringExtra("thumb");
                String nickName = intent.getStringExtra("nick_name");
                String avtar = intent.getStringExtra("avtar");
                String m3u8 = intent.getStringExtra("url");
                String username = intent.getStringExtra("username");
                String title = intent.getStringExtra("title");
                long anchorId = intent.getLongExtra("anchorid", 0);
                int browseNum = intent.getIntExtra("browse_num", 0);
                int follow = intent.getIntExtra("follow", 0);
                int level = intent.getIntExtra("level", 0);
                int videoId = intent.getIntExtra("videoid", 0);
                int studioId = intent.getIntExtra("studioid", 0);
                long gameId = intent.getLongExtra("gameid", 0);
                liveRoomModel.studioid = studioId;
                liveRoomModel.views = browseNum;
                liveRoomModel.isfollow = follow;
                liveRoomModel.rlv = level;
                liveRoomModel.historyvideoid = videoId;
                liveRoomModel.title = title;
                liveRoomModel.gameid = gameId;
                // The long anchor id is narrowed with a cast to fit the model's int userid.
                liveRoomModel.userid = (int) anchorId;
                // Empty or missing string extras leave the model's default values in place.
                if (!TextUtils.isEmpty(username))
                    liveRoomModel.wgusername = username;
                if (!TextUtils.isEmpty(m3u8))
                    liveRoomModel.m3u8 = m3u8;
                if (!TextUtils.isEmpty(avtar))
                    liveRoomModel.avtar = avtar;
                if (!TextUtils.isEmpty(nickName))
                    liveRoomModel.nickname = nickName;
                if (!TextUtils.isEmpty(thumb))
                    liveRoomModel.thumb = thumb;

                // olstatus 3 is the value this replay path sets, and many checks below branch on
                // it (for example, the replay poll, the report type and the share path).
                liveRoomModel.olstatus = 3;

                mLiveRoomModel = liveRoomModel;

                ((LiveCenterProfilePresenter) getPresenter()).initLive(studioid, mLiveRoomModel);

                // mLiveRoomModel was just assigned, so this block always runs on the replay path
                // and sends one view event. The age is reported as 0 when the account has none.
                if (mLiveRoomModel != null) {
                    AccountInfo accountInfo = CoreModuleHolder.getInstance().getAccountInfo();
                    UserViewReport userViewReport = new UserViewReport();
                    userViewReport.userId = SharedPreferencesUtils.getIggId(this);
                    userViewReport.sexCode = accountInfo.getSex();
                    userViewReport.age = accountInfo.getAge() == null ? 0 : accountInfo.getAge().intValue();
                    userViewReport.gameTag = String.valueOf(mLiveRoomModel.gameid);
                    userViewReport.videoType = String.valueOf("2");
                    userViewReport.roomId = String.valueOf(mLiveRoomModel.studioid);
                    userViewReport.eventId = String.valueOf(mLiveRoomModel.historyvideoid);
                    userViewReport.anchorId = String.valueOf(mLiveRoomModel.userid);
                    IGGAgent.getInstance().onEvent(userViewReport);
                }
            }

            // When both ids are 0 there is nothing to show, so the activity finishes and skips all
            // view setup below; the orientation controller is still created afterwards.
            if (studioid == 0 && videoid == 0) {
                finish();
                LogUtils.error("LiveCenterProfileActivity", "passed studioid = 0 and videoId = 0.");
            } else {
                Bundle fragmentArgs = new Bundle();
                fragmentArgs.putInt("studioid", studioid);
                fragmentArgs.putInt("videoid", videoid);
                if (!TextUtils.isEmpty(thumb)) {
                    fragmentArgs.putString("thumb", thumb);
                }
                if (mLiveRoomModel != null) {
                    // oltype is added only for a replay, because only that path has set
                    // mLiveRoomModel by now.
                    fragmentArgs.putInt("oltype", mLiveRoomModel.olstatus);
                }
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                // Portrait video height is width × 9 / 16; for example, a width of 1080 px gives
                // 607 px.
                setVideoLayoutHeight(false, 0);
                videoFragment = new LiveVideoFragment();
                videoFragment.setArguments(fragmentArgs);
                transaction.replace(R.id.fl_video, videoFragment, LiveVideoFragment.class.getSimpleName());
                detailBottomFragment = new LiveDetailBottomFragment();
                detailBottomFragment.setArguments(fragmentArgs);
                detailBottomFragment.setCallback(bottomListener);
                // The detail fragment is the first bottom fragment; the full-screen fragment is
                // added only when full screen is first entered.
                bottomFragment = detailBottomFragment;
                transaction.replace(R.id.fl_detail_bottom, bottomFragment, LiveDetailBottomFragment.class.getSimpleName());

                // commitAllowingStateLoss commits even after state has been saved, and accepts
                // that the transaction may be lost if the activity is later restored.
                transaction.commitAllowingStateLoss();
                updateChatListMode(false);
                // The commit is carried out later on the main thread, so setting the callback here
                // still comes before the fragment's own lifecycle runs.
                videoFragment.callback = videoListener;

                giftAnimationView = (SimpleApngSurfaceView) findViewById(R.id.iv_gift_animation);
                rootView = findViewById(R.id.fl_detail_bottom);
                recommendLayout = (FrameLayout) findViewById(R.id.fl_live_recommend);
                // Watches the bottom container for the height changes used to detect the keyboard;
                // onFinish removes this listener.
                rootView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);

                giftView = findViewById(R.id.rl_gift);

                guardEffectView = (GuardEffectView) findViewById(R.id.rl_guard);
                unreadCountView = (TextView) findViewById(R.id.tv_unread_count);
                smallMeldeLorBg = (ImageView) findViewById(R.id.iv_small_gift_bag_bg);
                smallMeldeLorClose = (ImageView) findViewById(R.id.iv_smal_gift_bag_close);
                smallMeldeLorStar = (ImageView) findViewById(R.id.iv_small_gift_bag_star);

                // Starts the looping background and close-icon animations of the small gift bag
                // once, at creation.
                Animation rotateAnim = AnimationUtils.loadAnimation(this, R.anim.rotate_anim);
                smallMeldeLorBg.startAnimation(rotateAnim);

                Animation rotateClose = AnimationUtils.loadAnimation(this, R.anim.gift_bag_anim);
                smallMeldeLorClose.startAnimation(rotateClose);

                // Loaded here and replayed on the close icon every 2 s by blinkRunnable.
                meldeLorRotateAnim = AnimationUtils.loadAnimation(this, R.anim.gift_bag_ratate);

                // The resource is cast to AnimationDrawable, so it must be an animation-list;
                // start begins the star frames.
                AnimationDrawable drawable = (AnimationDrawable) getResources().getDrawable(R.drawable.star_small_anim);
                smallMeldeLorStar.setImageDrawable(drawable);
                drawable.start();

                hideGiftButton = (ImageView) findViewById(R.id.btn_hidegift);
                hideChatButton = (ImageView) findViewById(R.id.btn_hidechat);
                followButton = (ImageView) findViewById(R.id.btn_follow);
                shareButton = (ImageView) findViewById(R.id.btn_share);
                reportButton = (ImageView) findViewById(R.id.btn_report);
                gestureMaskView = findViewById(R.id.v_gift_monk);
                // The gesture mask stays hidden until onGiftPanelChanged(true) shows it; a tap on
                // it sends the bottom panel back to its default state.
                gestureMaskView.setVisibility(View.GONE);
                lockView = (GravityEffectView) findViewById(R.id.gev_lock);
                // The click target is the icon inside the lock view, not the whole lock view.
                lockIconView = lockView.findViewById(R.id.ll_lock_icon);

                findViewById(R.id.btn_config).setOnClickListener(this);
                findViewById(R.id.rl_title_bar_back).setOnClickListener(this);
                reportButton.setOnClickListener(this);
                hideGiftButton.setOnClickListener(this);
                hideChatButton.setOnClickListener(this);
                followButton.setOnClickListener(this);
                shareButton.setOnClickListener(this);
                lockIconView.setOnClickListener(this);
                gestureMaskView.setOnClickListener(this);

                titleBarView = findViewById(R.id.layout_live_title_bar);
                marqueeTitleView = (TextView) findViewById(R.id.tv_live_marquee_title);
                centerTitleView = (TextView) findViewById(R.id.tv_center_title);
                backButton = (PressedImageButton) findViewById(R.id.rl_title_bar_back);

                // 每2秒提示
                mHandler.postDelayed(blinkRunnable, 2 * 1000);

                // Gift button on title bar
                giftView.setVisibility(View.GONE);
                giftView.setOnClickListener(this);
                // Both fades last 500 ms. showTitleBar and hideTitleBar cancel them before
                // starting either one, so two fades never overlap.
                fadeOutAnimation = new AlphaAnimation(1f, 0f);
                fadeOutAnimation.setDuration(500);
                fadeInAnimation = new AlphaAnimation(0f, 1f);
                fadeInAnimation.setDuration(500);
            }
        } else {
            finish();
            LogUtils.error("LiveCenterProfileActivity", "No intent passed for live");
        }
        // Created even when the activity is already finishing, so later calls to enable and
        // disable always have an object to act on.
        orientationLocker = new ScreenOrientationController(this);
        orientationLocker.listener = new ScreenOrientationController.OrientationCallback() {
            @Override
            public final int getOrientation() {
                return getRequestedOrientation();
            }

            @Override
            public final void onOrientationSet(int orientation, boolean orientationChanged) {
                // Once the recommend panel exists, rotation no longer moves or redraws the lock
                // view.
                if (recommendPanel != null) {
                    return;
                }

                boolean left = false;
                if (orientationChanged) {
                    int currentOrientation = LiveCenterProfileActivity.this.getRequestedOrientation();
                    if (orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                        //设置lock按钮的位置：中间、左方，右方
                        if (currentOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                            lockView.showLockRotated(((LiveCenterProfilePresenter) getPresenter()).isLockScreen, -90);
                            left = true;
                        } else if (currentOrientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
                            lockView.showLockRotated(((LiveCenterProfilePresenter) getPresenter()).isLockScreen, 90);
                            left = true;
                        } else {
                            lockView.showLockRotated(((LiveCenterProfilePresenter) getPresenter()).isLockScreen, 0);
                            left = true;
                        }
                    } else if (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                        if (currentOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                            lockView.showLockRotated(((LiveCenterProfilePresenter) getPresenter()).isLockScreen, 90);
                            left = true;
                        } else if (currentOrientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
                            lockView.showLockRotated(((LiveCenterProfilePresenter) getPresenter()).isLockScreen, 180);
                            left = true;
                        } else {
                            lockView.showLockRotated(((LiveCenterProfilePresenter) getPresenter()).isLockScreen, 0);
                            left = true;
                        }
                    } else if (orientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
                        if (currentOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                            lockView.showLockRotated(((LiveCenterProfilePresenter) getPresenter()).isLockScreen, -90);
                            left = true;
                        } else if (currentOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                            lockView.showLockRotated(((LiveCenterProfilePresenter) getPresenter()).isLockScreen, 180);
                            left = true;
                        }
                    } else {
                        return;
                    }
                }

                if (!left) {
                    lockView.showLockRotated(((LiveCenterProfilePresenter) getPresenter()).isLockScreen, 0);
                }
            }
        };
        // Starts disabled; enableControlsIfReady turns it on once both the room and the video are
        // ready.
        orientationLocker.disable();
        LogUtils.debug("LiveCenterProfileActivity", " onCreate");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // GiftCounter runs only between onResume and onPause. For a replay (presenter model with
        // olstatus 3), resuming also runs checkLiveVideo at once, which restarts the five-minute
        // deletion poll.
        GiftCounter.getInstance().start();

        //如果是回看有些功能没有
        if (((LiveCenterProfilePresenter) getPresenter()).mLiveRoomModel != null && ((LiveCenterProfilePresenter) getPresenter()).mLiveRoomModel.olstatus == 3)
            checkLiveVideo();

        // Rotation comes back only when both ready flags are set, matching the rule in
        // enableControlsIfReady.
        if (isRoomLoaded && isVideoReady && videoFragment != null) {
            orientationLocker.enable();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the counter. For a replay it also removes the pending poll, which onResume starts
        // again.
        GiftCounter.getInstance().stop();
        //如果是回看有些功能没有
        if (((LiveCenterProfilePresenter) getPresenter()).mLiveRoomModel != null && ((LiveCenterProfilePresenter) getPresenter()).mLiveRoomModel.olstatus == 3)
            mHandler.removeCallbacks(hideTitleRunnable);

        // Rotation stays off while the activity is paused.
        orientationLocker.disable();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        LanguageUtil.applyCurrentLanguage(this);

        LogUtils.debug("LiveCenterProfileActivity", " onConfigurationChanged:");
        if (bottomFragment == detailBottomFragment && newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // Full height with no panel taken off; for example, a screen height of 1080 and a
            // status bar of 60 give 1140 px.
            setVideoLayoutHeight(true, 0);
            detailBottomFragment.setChangeView(true);
        } else if (bottomFragment == fullScreenBottomFragment && newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            setVideoLayoutHeight(false, 0);
            detailBottomFragment.setChangeView(false);
        } else {
            super.onConfigurationChanged(newConfig);
            return;
        }

        if (videoFragment != null) {
            // After the resize, a player of mType 1 is nudged. If its video size is still unknown,
            // it starts when targetState is 3. Otherwise the render view gets the size and aspect
            // ratio, and start runs unless the view must wait for a resize that the surface has
            // not yet matched. Other players just show their controller.
            if (videoFragment.mType == 1) {
                IjkVideoView ijkVideoView = videoFragment.ijkVideoView;
                if (ijkVideoView.mVideoWidth == 0 || ijkVideoView.mVideoHeight == 0) {
                    if (ijkVideoView.targetState == 3) {
                        ijkVideoView.start();
                    }
                } else {
                    if (ijkVideoView.renderView != null) {
                        ijkVideoView.renderView.setVideoSize(ijkVideoView.mVideoWidth, ijkVideoView.mVideoHeight);
                        ijkVideoView.renderView.setVideoSampleAspectRatio(ijkVideoView.mVideoSarNum, ijkVideoView.mVideoSarDen);
                        boolean shouldWaitForResize = ijkVideoView.renderView.shouldWaitForResize();
                        // True when the surface already has the video's exact pixel size, so there
                        // is no resize left to wait for.
                        boolean isCompat = ijkVideoView.surfaceWidth == ijkVideoView.mVideoWidth && ijkVideoView.surfaceHeight == ijkVideoView.mVideoHeight;
                        if (!shouldWaitForResize || isCompat) {
                            if (ijkVideoView.targetState == 3) {
                                ijkVideoView.start();
                            }
                        }
                    }
                }
            } else
                videoFragment.setControllerVisible(true, true);
        }

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (bottomFragment == detailBottomFragment) {
            // On the first entry into full screen, the detail fragment's presenter is stored as
            // the shared globalBottomPresenter, so the new fragment can get it back through
            // getSharedPresenter.
            if (fullScreenBottomFragment == null) {
                ((LiveCenterProfilePresenter) getPresenter()).globalBottomPresenter = detailBottomFragment.getLivePresenter();//横竖切换
                fullScreenBottomFragment = new LiveBottomFullScreenFragment();
                fullScreenBottomFragment.setCallback(bottomListener);
                bottomFragment = fullScreenBottomFragment;
                transaction.replace(R.id.fl_bottom, bottomFragment, LiveBottomFullScreenFragment.class.getSimpleName());
            } else {
                bottomFragment = fullScreenBottomFragment;
                transaction.show(bottomFragment);
            }

            // Hiding the detail fragment also clears the keyboard baseline, so layoutListener
            // measures afresh in the full-screen layout.
            if (!detailBottomFragment.isHidden()) {
                lastVisibleHeight = 0;
                detailBottomFragment.onPauseView();
                transaction.hide(detailBottomFragment);
            }
        } else {
            bottomFragment = detailBottomFragment;
            transaction.show(bottomFragment);
            // This branch runs only when bottomFragment is the full-screen fragment, so that
            // fragment exists here.
            if (!fullScreenBottomFragment.isHidden()) {
                fullScreenBottomFragment.onPauseView();
                transaction.hide(fullScreenBottomFragment);
            }
        }

        transaction.commitAllowingStateLoss();

        boolean isFullscreen = bottomFragment == fullScreenBottomFragment;
        // The second argument is true in portrait, which shows the hide-gift and hide-chat toggles
        // instead of follow and share.
        updateControlsVisibility(isFullscreen, newConfig.orientation == Configuration.ORIENTATION_PORTRAIT);

        if (videoFragment != null) {
            videoFragment.setFullscreen(isFullscreen);
        }

        if (bottomFragment != null) {
            bottomFragment.onViewReady();
        }

        LiveCenterProfilePresenter presenter = (LiveCenterProfilePresenter) getPresenter();
        // Re-syncs both toggle icons with the presenter's flags, because the visible bottom
        // fragment has just changed.
        if (presenter.isHideGiftAnimation) {
            hideGiftButton.setImageResource(R.drawable.ic_live_hide_gift_en);
        } else {
            hideGiftButton.setImageResource(R.drawable.ic_live_hide_gift);
        }
        if (presenter.isHideChatList) {
            hideChatButton.setImageResource(R.drawable.ic_live_hide_chat_en);
        } else {
            hideChatButton.setImageResource(R.drawable.ic_live_hide_chat);
        }
        // Pushes both flags to the fragment that is now current, so its state matches the buttons.
        bottomFragment.updateFlags(presenter.isHideGiftAnimation, presenter.isHideChatList);
        updateChatListMode(isFullscreen);
        // On this path super runs last, after the swap; in the early-return branch it is the only
        // step.
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Chat uses the dark theme in full screen and the normal theme otherwise; nothing happens
     * while the presenter has no mChatListUtils yet.
     */
    private void updateChatListMode(boolean isFullscreen) {
        LiveCenterProfilePresenter presenter = (LiveCenterProfilePresenter) getPresenter();
        if (presenter.mChatListUtils != null) {
            presenter.mChatListUtils.setDarkTheme(isFullscreen);
        }
    }

    @Override
    protected final void onFinish() {
        super.onFinish();
        LogUtils.debug("LiveCenterProfileActivity", " onFinish");

        if (layoutListener != null && rootView != null) {
            // The older, deprecated method name is used up to API 16; later releases use
            // removeOnGlobalLayoutListener.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN) {
                rootView.getViewTreeObserver().removeGlobalOnLayoutListener(layoutListener);
            } else {
                rootView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
            }
        }
        ((LiveCenterProfilePresenter) getPresenter()).onRelease();

        cancelHideTitleBar();
        mHandler.removeCallbacks(blinkRunnable);

        mHandler.removeMessages(1);
        mHandler.removeMessages(2);
        if (videoFragment != null) {
            videoFragment.finish();
            // The floating window is built on the application context rather than on this
            // finishing activity.
            Context ctx = AppUtil.getAppContext(this);
            if (needsEndFlag) {
                needsEndFlag = false;
                if (mLiveRoomModel != null) {
                    FloatWindowVoiceManager.createWindow(ctx);
                    FloatWindowVoiceManager.setRoomModel(mLiveRoomModel, 1);
                }
                FloatWindowVoiceManager.showWindow(true);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Full screen: screen height minus panelHeight plus the status-bar height; for example, 1080 −
     * 400 + 60 = 740 px while a 400 px panel is open. Otherwise the height is 16:9 of the screen
     * width.
     */
    private void setVideoLayoutHeight(boolean fullScreen, int panelHeight) {
        FrameLayout layout = (FrameLayout) findViewById(R.id.fl_video);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) layout.getLayoutParams();
        if (fullScreen) {
            layoutParams.height = ScreenUtil.getScreenHeight() - panelHeight + ScreenUtil.getStatusBarHeight();
        } else {
            layoutParams.height = ScreenUtil.getScreenWidth() * 9 / 16;
        }
        layout.setLayoutParams(layoutParams);
    }

    /**
     * One instance is passed to both bottom fragments, so either fragment's requests land here;
     * most of its methods read or write presenter state.
     */
    LiveBottomFragment.Callback bottomListener = new LiveBottomFragment.Callback() {
        @Override
        public final boolean onMemberTapped(int uin) {
            // Returns whatever openMeldeLor returns for the tapped member's uin.
            return ((LiveCenterProfilePresenter) getPresenter()).openMeldeLor(uin);
        }

        @Override
        public final void setTouchEnabled(boolean enable) {
            // Only full screen toggles FLAG_FULLSCREEN. setFlags(0, mask) clears the flag, so the
            // status bar comes back while touch is disabled.
            if (bottomFragment == fullScreenBottomFragment) {
                if (enable == false) {
                    getWindow().setFlags(0, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                } else {
                    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                }
            }
        }

        @Override
        public final boolean isGiftHidden() {
            return ((LiveCenterProfilePresenter) getPresenter()).isHideGiftAnimation;
        }

        @Override
        public final boolean isChatHidden() {
            return ((LiveCenterProfilePresenter) getPresenter()).isHideChatList;
        }

        @Override
        public final void setChatHidden(boolean enable) {
            ((LiveCenterProfilePresenter) getPresenter()).setHideChatList(enable);
        }

        @Override
        public final void setTopBarShown(boolean enable) {
            showTitleBar(true);
        }

        @Override
        public final void openLiveCenter(Activity activity) {
            shareLive(activity);
        }

        @Override
        public final void onInputOpened() {
            showTitleBar(true);
            cancelHideTitleBar();
        }

        // Recomputes the full-screen video height with the panel height taken off.
        @Override
        public final void setEmojiPanelHeight(int height) {
            setVideoLayoutHeight(true, height);
        }

        @Override
        public final void onSeatChanged(int selectGift, int giftCount) {
            if (bottomFragment == fullScreenBottomFragment) {
                if (selectGift == 0 && giftCount != 0) {
                    followButton.setVisibility(View.GONE);
                } else {
                    followButton.setVisibility(View.VISIBLE);
                }
            }
        }

        @Override
        public final void onGiftPanelChanged(boolean enable) {
            if (enable) {
                gestureMaskView.setVisibility(View.VISIBLE);
            } else {
                gestureMaskView.setVisibility(View.GONE);
            }
        }

        @Override
        public final void onUserUpdated(long ownerid, String presenterName) {
            LiveCenterProfilePresenter presenter = (LiveCenterProfilePresenter) getPresenter();
            if (ownerid != 0 && presenter.mView != null) {
                presenter.loadMember((int) ownerid, new LiveCenterProfilePresenter.EnterMessageCallback(presenter, presenterName));
            }
        }

        @Override
        public final void setGiftHidden(boolean enable) {
            ((LiveCenterProfilePresenter) getPresenter()).setHideGiftAnimation(enable);
        }

        @Override
        public final ScreenOrientationController getBackKeyHelper() {
            return orientationLocker;
        }

        @Override
        public final LiveRoomView getSharedPresenter() {
            LiveRoomView globalBottomPresenter = ((LiveCenterProfilePresenter) getPresenter()).globalBottomPresenter;
            // Returns null until full screen has been entered once, because globalBottomPresenter
            // is set only there.
            return globalBottomPresenter == null ? null : globalBottomPresenter;
        }

        @Override
        public final RoomAudienceModel getAudienceModel() {
            return ((LiveCenterProfilePresenter) getPresenter()).getSelfAudienceModel();
        }

        @Override
        public final void onKeyboardHidden() {
            if (bottomFragment == fullScreenBottomFragment) {
                setVideoLayoutHeight(true, 0);
            }
        }

        @Override
        public final void requestRefresh() {
            LiveCenterProfilePresenter presenter = (LiveCenterProfilePresenter) getPresenter();
            presenter.loadLiveNotice();
        }

        @Override
        public final void showGiftEffect(RecvGiftModel recvGiftModel) {
            LiveCenterProfilePresenter presenter = (LiveCenterProfilePresenter) getPresenter();
            presenter.mChatListUtils.addGiftMessages(recvGiftModel.userInfo, recvGiftModel.gift, recvGiftModel.toNum, recvGiftModel.toNum);
            presenter.mView.onGiftSelected(recvGiftModel.userId, recvGiftModel.gift, 1);
        }
    
        @Override
        public final void hideTopBar() {
            hideTitleBar(false);
        }
    };

    /**
     * Receives the video fragment's requests; full-screen toggles, taps on the video and the ready
     * signal all pass through here.
     */
    LiveVideoFragment.LiveControlCallback videoListener = new LiveVideoFragment.LiveControlCallback() {
        @Override
        public final void onFullscreenToggle(boolean fullscreen) {
            setFullScreen(fullscreen);
        }

        @Override
        public final void onPlayFailed() {
            finish();
        }

        @Override
        public final void onResumeRequest() {
            if (videoFragment == null) {
                return;
            }
            if (recommendLayout.getVisibility() != View.GONE) {
                return;
            }
            if (titleBarView.getVisibility() == View.VISIBLE) {
                if (bottomFragment.getFlag() != bottomFragment.getDefaultViewStatus()) {
                    bottomFragment.onViewReady();
                } else {
                    hideTitleBar(false);
                }
            } else {
                showTitleBar(false);
            }
            // hideTitleBar and showTitleBar change visibility at once and only fade visually, so
            // this reads the new state.
            videoFragment.setControllerVisible(titleBarView.getVisibility() != View.GONE, false);
        }

        @Override
        public final void onStreamStop() {
            // Keeps the bar shown with no auto-hide after the stream stops.
            showTitleBar(true);
            cancelHideTitleBar();
        }

        @Override
        public final void onVideoReady() {
            // Whichever of onVideoReady and onRoomLoaded arrives second enables the controls.
            isVideoReady = true;
            enableControlsIfReady();
        }

        @Override
        public final boolean isGiftHidden() {
            return toggleGiftAnimation();
        }

        @Override
        public final boolean isChatHidden() {
            return toggleChatList();
        }

        @Override
        public final boolean isControllerShown() {
            if (titleBarView != null && titleBarView.getVisibility() == View.VISIBLE) {
                return true;
            } else {
                return false;
            }
        }

        @Override
        public final LiveRoomModel getLiveRoomModel() {
            return ((LiveCenterProfilePresenter) getPresenter()).mLiveRoomModel;
        }

        @Override
        public final void onPlayClicked() {
            if (bottomFragment == null) {
                return;
            }
            if (recommendLayout.getVisibility() != View.GONE) {
                return;
            }
            if (titleBarView.getVisibility() == View.VISIBLE) {
                if (bottomFragment.getFlag() != bottomFragment.getDefaultViewStatus()) {
                    bottomFragment.onViewReady();
                } else {
                    hideTitleBar(false);
                }
            } else {
                showTitleBar(false);
            }
        }

        @Override
        public final void endBroadcast() {
            ((LiveCenterProfilePresenter) getPresenter()).endBroadcast();
        }
    };

    /**
     * Two paths. If the video fragment reports portrait, the screen stays portrait: the fragments
     * swap and the video frame is resized here. Otherwise the current bottom fragment is paused
     * and hidden and a new orientation is requested; onConfigurationChanged holds the matching
     * fragment swap.
     */
    public final void setFullScreen(boolean fullScreen) {
        //判断横竖转换
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // portrait comes from the video fragment, and lets full screen stay upright for portrait
        // video.
        if (videoFragment.portrait) {
            if (fullScreen) {
                setVideoLayoutHeight(true, 0);
                if (fullScreenBottomFragment == null) {
                    ((LiveCenterProfilePresenter) getPresenter()).globalBottomPresenter = detailBottomFragment.getLivePresenter();//横竖切换
                    fullScreenBottomFragment = new LiveBottomFullScreenFragment();
                    fullScreenBottomFragment.setCallback(bottomListener);
                    bottomFragment = fullScreenBottomFragment;
                    // onViewReady runs before the transaction adds the fragment.
                    fullScreenBottomFragment.onViewReady();
                    transaction.hide(detailBottomFragment);
                    transaction.replace(R.id.fl_bottom, bottomFragment, LiveBottomFullScreenFragment.class.getSimpleName());
                } else {
                    bottomFragment = fullScreenBottomFragment;
                    transaction.hide(detailBottomFragment);
                    transaction.show(fullScreenBottomFragment);
                }
            } else {
                setVideoLayoutHeight(false, 0);
                bottomFragment = detailBottomFragment;
                // The full-screen fragment is hidden rather than removed, so the next entry reuses
                // it and keeps its state.
                transaction.hide(fullScreenBottomFragment);
                transaction.show(detailBottomFragment);
            }
            transaction.commitAllowingStateLoss();
            // Always passes isChat as true, because this path never leaves portrait.
            updateControlsVisibility(fullScreen, true);
            videoFragment.setFullscreen(fullScreen);
        } else {
            // The fragment is paused before it is hidden, and the commit happens before the
            // orientation request.
            bottomFragment.onPauseView();
            transaction.hide(bottomFragment);
            transaction.commitAllowingStateLoss();
            if (fullScreen) {
                lastVisibleHeight = 0;
                // lastOrientation is recorded on the controller before the request is made.
                // Entering landscape also clears the keyboard baseline.
                orientationLocker.lastOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            } else {
                orientationLocker.lastOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
        // Runs on both paths, so the chat theme follows the requested mode at once.
        updateChatListMode(fullScreen);
    }

    /**
     * height is in dp and is converted to pixels: 42 dp in full screen and 40 dp otherwise.
     */
    private void setTitleBarHeight(int height) {
        RelativeLayout.LayoutParams titleBarLayoutParams = (RelativeLayout.LayoutParams) titleBarView.getLayoutParams();
        titleBarLayoutParams.height = ScreenUtil.dpToPx(height);
        titleBarView.setLayoutParams(titleBarLayoutParams);
    }

    /**
     * isFullscreen sets the window flag and the bar height. In full screen, isChat chooses between
     * the hide toggles (shown only for a known non-replay model) and follow plus share. Follow
     * appears only when the anchor is found among the members with followed equal to 0. Outside
     * full screen, share shows and hide-gift is dropped only for a replay. Report is always shown.
     */
    private void updateControlsVisibility(boolean isFullscreen, boolean isChat) {
        // The anchor is looked up by the presenter model's userid, which must be set by the time
        // this runs.
        RoomAudienceModel audienceModel = LiveCenterProfilePresenter.findMember(((LiveCenterProfilePresenter) getPresenter()).mLiveRoomModel.userid);
        if (isFullscreen) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            setTitleBarHeight(42);
            if (isChat) {
                if (mLiveRoomModel != null && mLiveRoomModel.olstatus != 3) {
                    hideGiftButton.setVisibility(View.VISIBLE);
                    hideChatButton.setVisibility(View.VISIBLE);
                } else {
                    hideGiftButton.setVisibility(View.GONE);
                    hideChatButton.setVisibility(View.GONE);
                }
                followButton.setVisibility(View.GONE);
                shareButton.setVisibility(View.GONE);
            } else {
                if (audienceModel != null && audienceModel.followed == 0) {
                    followButton.setVisibility(View.VISIBLE);
                } else {
                    followButton.setVisibility(View.GONE);
                }
                shareButton.setVisibility(View.VISIBLE);
                hideGiftButton.setVisibility(View.GONE);
                hideChatButton.setVisibility(View.GONE);
            }
        } else {
            getWindow().setFlags(0, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            setTitleBarHeight(40);

            if (mLiveRoomModel != null && mLiveRoomModel.olstatus == 3) {
                hideGiftButton.setVisibility(View.GONE);
            } else {
                hideGiftButton.setVisibility(View.VISIBLE);
            }

            shareButton.setVisibility(View.VISIBLE);
            followButton.setVisibility(View.GONE);
            hideChatButton.setVisibility(View.GONE);
        }

        reportButton.setVisibility(View.VISIBLE);
    }

    /**
     * Reads the presenter flag, flips it, stores it, updates the icon, and returns the new value;
     * for example, shown becomes hidden and true is returned.
     */
    private boolean toggleChatList() {
        boolean isChatHidden = ((LiveCenterProfilePresenter) getPresenter()).isHideChatList;
        isChatHidden = !isChatHidden;
        ((LiveCenterProfilePresenter) getPresenter()).setHideChatList(isChatHidden);

        if (isChatHidden) {
            hideChatButton.setImageResource(R.drawable.ic_live_hide_chat_en);
        } else {
            hideChatButton.setImageResource(R.drawable.ic_live_hide_chat);
        }

        // The gift panel opens on every toggle, whichever way the flag went.
        bottomFragment.showGiftPanel();
        return isChatHidden;
    }

    /**
     * Flips the presenter's gift-animation flag and the icon. Once it is hidden, the next
     * playNextGiftAnimation empties the queue.
     */
    private boolean toggleGiftAnimation() {
        boolean isGiftHidden = ((LiveCenterProfilePresenter) getPresenter()).isHideGiftAnimation;
        isGiftHidden = !isGiftHidden;

        ((LiveCenterProfilePresenter) getPresenter()).setHideGiftAnimation(isGiftHidden);
        if (isGiftHidden) {
            hideGiftButton.setImageResource(R.drawable.ic_live_hide_gift_en);
        } else {
            hideGiftButton.setImageResource(R.drawable.ic_live_hide_gift);
        }

        return isGiftHidden;
    }

    /**
     * Does nothing while the room has ended, while the recommend panel is visible, or while the
     * video fragment's viewStatus is 1. Every call that gets past those checks re-arms the 5 s
     * auto-hide, even if the bar is already visible. The fade and the companion views change only
     * when immediate is true or the bar is not yet visible.
     */
    public final void showTitleBar(boolean immediate) {
        if (mLiveRoomModel != null && mLiveRoomModel.isendlive)
            return;

        if (recommendPanel != null && recommendPanel.isVisible())
            return;

        if (videoFragment != null && videoFragment.viewStatus == 1)
            return;

        // destroyed blocks any scheduling after teardown, so no hide message is posted to a
        // finished activity.
        if (((LiveCenterProfilePresenter) getPresenter()).mLiveRoomModel != null && !destroyed) {
            Message dismissMessage = mHandler.obtainMessage(1);
            // The new message is obtained before the old ones are removed. Because it is not
            // queued yet, only earlier hide messages are dropped, and exactly one remains pending.
            mHandler.removeMessages(1);
            mHandler.sendMessageDelayed(dismissMessage, 5000);

            if (immediate || titleBarView.getVisibility() != View.VISIBLE) {
                // Both fades are cancelled first, so a running fade-out cannot end after the bar
                // has been made visible again.
                fadeInAnimation.cancel();
                fadeOutAnimation.cancel();

                titleBarView.clearAnimation();
                if (!immediate)
                    titleBarView.startAnimation(fadeInAnimation);
                titleBarView.setVisibility(View.VISIBLE);

                if (bottomFragment != null && bottomFragment == fullScreenBottomFragment) {
                    // In full screen, the bottom panel is hidden while the title bar shows, and
                    // hideTitleBar does the reverse.
                    fullScreenBottomFragment.setBottomPanelShown(false, immediate);
                }

                // For olstatus 1 the play background is toggled with the bar; for any other status
                // the video controller is toggled.
                if (mLiveRoomModel != null && mLiveRoomModel.olstatus == 1) {
                    if (videoFragment != null) {
                        videoFragment.setPlayBgVisible(true, immediate);
                    }
                } else {
                    if (videoFragment != null) {
                        videoFragment.setControllerVisible(true, immediate);
                    }
                }
            }
        }
    }

    /**
     * Mirrors showTitleBar but arms no timer and skips the ended-room and viewStatus checks. With
     * isImmediately true it runs even when the bar is already gone.
     */
    public final void hideTitleBar(boolean isImmediately) {
        if (recommendPanel != null && recommendPanel.isVisible())
            return;

        LiveCenterProfilePresenter presenter = (LiveCenterProfilePresenter) getPresenter();
        if (presenter.mLiveRoomModel != null && !destroyed && (isImmediately || titleBarView.getVisibility() != View.GONE)) {
            fadeInAnimation.cancel();
            fadeOutAnimation.cancel();

            titleBarView.clearAnimation();
            if (!isImmediately)
                titleBarView.startAnimation(fadeOutAnimation);
            titleBarView.setVisibility(View.GONE);

            if (bottomFragment != null && bottomFragment == fullScreenBottomFragment) {
                fullScreenBottomFragment.setBottomPanelShown(true, isImmediately);
            }

            if (mLiveRoomModel != null && mLiveRoomModel.olstatus == 1) {
                if (videoFragment != null) {
                    videoFragment.setPlayBgVisible(false, isImmediately);
                }
            } else {
                if (videoFragment != null) {
                    videoFragment.setControllerVisible(false, isImmediately);
                }
            }
        }
    }

    /**
     * Drops any pending hide message, so the bar stays visible until something hides it.
     */
    public final void cancelHideTitleBar() {
        mHandler.removeMessages(1);
    }

    @Override
    public void onBackPressed() {
        if (bottomFragment != null && bottomFragment.getFlag() != bottomFragment.getDefaultViewStatus()) {
            bottomFragment.onViewReady();
        } else if (bottomFragment != null && bottomFragment == fullScreenBottomFragment) {
            setFullScreen(false);
        } else if (mLiveRoomModel != null && mLiveRoomModel.olstatus == 1) {
            tryMinimizeOrExit();
        } else {
            DialogUtils.createNoticeResDialog(this, R.string.live_scene_txt_sureexit, R.string.btn_yes, R.string.btn_cancel,
                    (dialogInterface, which) -> {
                        dialogInterface.dismiss();
                        finish();
                    }, null
            ).show();
        }
    }

    /**
     * Blocks repeated gift-bag taps: false after openMeldeLor returns true, true again in
     * onRankUpdated.
     */
    private boolean giftClickable = true;

    /**
     * Dispatches on view id. Unlike back, the title-bar back button finishes without a dialog.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.rl_gift) {
            // The gift bag needs a login and opens only while no earlier open is still waiting.
            if (checkLogin(true)) {
                if (giftClickable) {
                    IGGAgent.getInstance().onEvent("04050724");
                    // When openMeldeLor returns true the button stays locked until onRankUpdated;
                    // when it returns false the button stays clickable.
                    giftClickable = !((LiveCenterProfilePresenter) getPresenter()).openMeldeLor(-1);
                }
            }
        } else if (id == R.id.btn_share) {
            shareLive(this);
        } else if (id == R.id.rl_title_bar_back) {
            if (bottomFragment != null && bottomFragment.getFlag() != bottomFragment.getDefaultViewStatus()) {
                bottomFragment.onViewReady();
            } else if (bottomFragment == fullScreenBottomFragment) {
                setFullScreen(false);
            } else if (mLiveRoomModel != null && mLiveRoomModel.olstatus == 1)
                tryMinimizeOrExit();
            else
                finish();
        } else if (id == R.id.btn_hidegift) {
            toggleGiftAnimation();
        } else if (id == R.id.btn_hidechat) {
            toggleChatList();
        } else if (id == R.id.btn_follow) {
            // The button hides first. A follow is sent only if the anchor is found with followed
            // equal to 0.
            followButton.setVisibility(View.GONE);
            LiveCenterProfilePresenter presenter = (LiveCenterProfilePresenter) getPresenter();
            RoomAudienceModel audienceModel = presenter.mLiveRoomModel == null ? null : LiveCenterProfilePresenter.findMember(presenter.mLiveRoomModel.userid);
            if (audienceModel != null && audienceModel.followed == 0) {
                bottomFragment.followUser(audienceModel.userid, audienceModel.username, 1);
            }
        } else if (id == R.id.ll_lock_icon) {
            LiveCenterProfilePresenter presenter = (LiveCenterProfilePresenter) getPresenter();
            // Flips the lock, keeping the controller's fullScreen, the presenter flag and the icon
            // in step.
            if (presenter.isLockScreen) {
                orientationLocker.fullScreen = false;

                presenter.isLockScreen = false;
                lockView.showLockState(false);
            } else {
                orientationLocker.fullScreen = true;

                presenter.isLockScreen = true;
                lockView.showLockState(true);
            }
        } else if (id == R.id.v_gift_monk) {
            if (bottomFragment != null) {
                bottomFragment.onViewReady();
            }
        } else if (id == R.id.btn_report) {
            // Report type and index come from the presenter model: olstatus 1 sends type 1 with
            // eventid, and olstatus 3 sends type 2 with historyvideoid. Any other status logs an
            // error and sends 0 for both. Nothing is sent without a model.
            ReportDialog.show(this, new ReportDialog.ReportListener() {
                @Override
                public final void onReport(Dialog dialog, int reportId, String reason) {
                    LiveCenterProfilePresenter presenter = (LiveCenterProfilePresenter) getPresenter();
                    if (presenter.mLiveRoomModel != null) {
                        int type = 0;
                        int index = 0;
                        if (presenter.mLiveRoomModel.olstatus == 1) {
                            type = 1;
                        } else if (presenter.mLiveRoomModel.olstatus == 3) {
                            type = 2;
                        } else {
                            LogUtils.error("LiveCenterProfilePresenter", "type error");
                        }

                        if (presenter.mLiveRoomModel.olstatus == 1) {
                            index = presenter.mLiveRoomModel.eventid;
                        } else if (presenter.mLiveRoomModel.olstatus == 3) {
                            index = presenter.mLiveRoomModel.historyvideoid;
                        } else {
                            LogUtils.error("LiveCenterProfilePresenter", "type error");
                        }

                        LiveCore.getInstance().flagReport(1, reportId, type, presenter.mLiveRoomModel.userid, index, reason,
                                new LiveCenterProfilePresenter.ReportResultCallback(presenter, presenter.getApiRecycler()));
                    }
                }
            }, orientationLocker);
        }
    }

    /**
     * If animations are hidden, the queue is dropped. Otherwise, while entries remain, the 30 s
     * watchdog is re-armed, and if nothing is playing the head of the queue is loaded from the
     * image service URL joined with the gift's swf path. An empty queue hides the view and stops
     * every animation.
     */
    final void playNextGiftAnimation() {
        if (((LiveCenterProfilePresenter) getPresenter()).isHideGiftAnimation) {
            giftQueue.clear();
        } else {
            if ((giftQueue != null) && (giftQueue.size() > 0)) {
                Message message = mHandler.obtainMessage(2);
                // Removing before sending leaves a single watchdog pending, counting from this
                // call.
                mHandler.removeMessages(2);
                mHandler.sendMessageDelayed(message, 30 * 1000);
                // While a gift is already playing, the call only re-arms the watchdog; the end
                // callback plays the next gift.
                if (currentGift == null) {
                    currentGift = giftQueue.get(0);
                    String giftLocalPath = SharedPreferencesUtils.getImgServiceUrl(this) + currentGift.gifts.swf;
                    ApngImageLoader.ApngConfig option = new ApngImageLoader.ApngConfig(1, true, true);
                    SurfaceHolder holder = giftAnimationView.getHolder();
                    // lockCanvas returns null when the surface is not ready, and clearing is then
                    // skipped.
                    Canvas canvas = holder.lockCanvas();
                    if (canvas != null) {
                        try {
                            // 这样就透明了
                            canvas.drawColor(0, PorterDuff.Mode.CLEAR);
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            // unlockCanvasAndPost is in finally, so the canvas is released even if
                            // drawing throws.
                            holder.unlockCanvasAndPost(canvas);
                        }
                    }
                    ApngImageLoader.getInstance().displayApng(giftLocalPath, giftAnimationView, option, apngCallback);
                }
            } else {
                giftAnimationView.setVisibility(View.GONE);
                // 移除所有的
                ApngImageLoader.getInstance().stopAllAnimations();
            }
        }
    }

    @Override
    public final void onRoomLoaded(LiveRoomModel liveRoomModel) {
        if (liveRoomModel != null) {
            videoFragment.refreshRoom();
            bottomFragment.setLiveRoomModel2(liveRoomModel);
            marqueeTitleView.setText(liveRoomModel.title);

            centerTitleView.setVisibility(View.GONE);
            showTitleBar(true);
            cancelHideTitleBar();
            updateControlsVisibility(false, false);

            if (liveRoomModel.olstatus == 1) {
                // Removing before adding keeps a single registration of the layout listener.
                // olstatus 1 also switches the back icon to the minimise image.
                rootView.getViewTreeObserver().removeGlobalOnLayoutListener(layoutListener);
                rootView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
                backButton.setImageResource(R.drawable.ic_live_title_minimum);
            } else {
                backButton.setImageResource(R.drawable.ic_live_title_back);
            }

            isRoomLoaded = true;
            // Replaces the activity's model, including the one built for a replay in onCreate.
            mLiveRoomModel = liveRoomModel;
            enableControlsIfReady();
        }
    }

    @Override
    public final void onUserLoaded(UserModel userModel) {
        // A null user model is ignored.
        if (userModel != null) {
            bottomFragment.updateUserModel(userModel);
        }
    }

    @Override
    public final void onCountUpdated(int count) {
        if (bottomFragment != null) {
            bottomFragment.onStatusChanged2(count);
        }
    }

    @Override
    public final void onStateChanged(boolean isShowTip, int loadingTipRes, int waitingTipRes) {
        if (bottomFragment != null) {
            bottomFragment.updateButtons(false, loadingTipRes, waitingTipRes);
        }
    }

    @Override
    public final void onSessionStart() {
        if (!paused && videoFragment != null) {
            videoFragment.resumePlayback();
        }
    }

    @Override
    public final void onSessionStop() {
        finish();
    }

    @Override
    public final void onPanelOpen() {
        if (videoFragment != null) {
            videoFragment.releasePlayer();
        }

        Dialog dialog = DialogUtils.createResMessageDialog(this, R.string.live_sence_txt_kickouttip1, R.string.btn_ok,
                new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        finish();
                    }
                }
        );
        Window window = dialog.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    @Override
    public final void onPanelClose() {
        if (bottomFragment != null) {
            bottomFragment.onResumeView();
        }
    }

    @Override
    public final void onRefreshStart() {
        LogUtils.debug("LiveCenterProfileActivity", "endBroadCast");
        //伪回看不需要关闭直播间
        if (mLiveRoomModel != null && mLiveRoomModel.olstatus == 3) {
            bottomFragment.setLoading(false);
        } else {
            if (videoFragment != null) {
                videoFragment.setWaitingTip(View.GONE);
                videoFragment.setViewStatue(2);
                videoFragment.releasePlayer();
            }
            isRoomLoaded = false;
            isVideoReady = false;
            orientationLocker.disable();
            hideTitleBar(true);
            cancelHideTitleBar();
        }
    }

    @Override
    public final void onRefreshEnd() {
        LogUtils.debug("LiveCenterProfileActivity", "onLoginByWeb");
        if (videoFragment != null)
            videoFragment.releasePlayer();
        Dialog dialog = DialogUtils.createTitledTextButtonDialog(this, getString(R.string.live_scene_toast_errorcode9), getResources().getString(R.string.dlg_title_notice), getResources().getString(R.string.btn_ok),
                (dialogInterface, i) -> {
                    dialogInterface.dismiss();
                    finish();
                }
        );

        if (!dialog.isShowing()) {
            dialog.setCancelable(false);
            dialog.show();
        }
    }

    @Override
    public final void onSeatUpdated(int seatId) {
        bottomFragment.onStatusChanged(seatId);
    }

    @Override
    public final void onSessionUpdated(int messageId, int messageType, String content, boolean updateMedia) {
        if (bottomFragment != null) {
            if (updateMedia)
                bottomFragment.onSeatChanged(0, messageId);
            bottomFragment.onMessageReceived(messageType, content, messageId);
        }
    }

    @Override
    public final void onRankUpdated(int level) {
        giftClickable = true;

        onLevelUpdated(level);
    }

    @Override
    public final void onLevelUpdated(int count) {
        if (count == 0) {
            giftView.setVisibility(View.GONE);
        } else {
            giftView.setVisibility(View.VISIBLE);
            if (count > 1) {
                unreadCountView.setVisibility(View.VISIBLE);
                unreadCountView.setText(String.valueOf(count));
            } else {
                unreadCountView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public final void onMeldeLorResult(MeldeLorResponse response) {
        MeldelorDetailActivity.start(this, response.packetid, response.nickname, response.avtar);
    }

    @Override
    public final void onMeldeLorLoaded(MeldeLorResponse response) {
        orientationLocker.disable();
        Dialog dialog = MeldeLorDialogHelper.show(this, new MeldeLorDialogHelper.MeldeLorDialogListener() {
            @Override
            public final void onOpenFail(Dialog dialog) {
                dialog.dismiss();
            }

            @Override
            public final void onOtherLuck(Dialog dialog) {
                dialog.dismiss();
                MeldelorDetailActivity.start(LiveCenterProfileActivity.this, response.packetid, response.nickname, response.avtar);
            }
        });
        if (dialog != null) {
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public final void onCancel(DialogInterface dialogInterface) {
                    orientationLocker.enable();
                }
            });
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public final void onDismiss(DialogInterface dialogInterface) {
                    orientationLocker.enable();
                }
            });
        }
    }

    @Override
    public final void onMeldeLorSent(MeldeLorResponse response, int amount, int type, String message) {
        orientationLocker.disable();
        // The dialog is kept in meldeLorDialog until dismissed, when the reference is cleared and
        // rotation comes back.
        meldeLorDialog = MeldeLorDialog2.show(this, response, amount, type, message, new MeldeLorDialog2.MeldeLorDialogListener() {
            @Override
            public final void onDismiss(DialogInterface dialogInterface) {
                meldeLorDialog = null;
                orientationLocker.enable();
            }

            @Override
            public final void onOpenSuccess(Dialog dialog) {
                dialog.dismiss();
                IGGAgent.getInstance().onEvent("04050725");
            }

            @Override
            public final void onShare(Dialog dialog, String username) {
                IGGAgent.getInstance().onEvent("04050726");
                // The follow from this dialog needs a login and a bottom fragment.
                if (checkLogin(true) && bottomFragment != null) {
                    bottomFragment.followUser(response.userid, username, 1);
                }
            }

            @Override
            public final void onOtherLuck(Dialog dialog) {
                dialog.dismiss();
                MeldelorDetailActivity.start(LiveCenterProfileActivity.this, response.packetid, response.nickname, response.avtar);
            }
        });
    }

    @Override
    public final void onMuteChanged(boolean showTip) {
        if (showTip) {
            mHandler.removeCallbacks(hideTitleRunnable);
            videoFragment.setViewStatue(2);
            videoFragment.releasePlayer();

            orientationLocker.disable();
            if (videoDeleteDialog == null) {
                videoDeleteDialog = DialogUtils.createNoticeResDialog(this, R.string.live_scene_txt_videodelete, R.string.btn_ok, 0,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public final void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                finish();
                            }
                        }, null);
                videoDeleteDialog.setCancelable(false);
                videoDeleteDialog.show();
            }
        }
    }

    /** A nickname in the chat was tapped: the member's card opens, as a tap in the member list does. */
    @Override
    public final void onUserClicked(int uid) {
        if (bottomFragment != null) {
            bottomFragment.showMemberDialog(uid);
        }
    }

    @Override
    public final void onAudienceToggled(RoomAudienceModel audienceModel, boolean isShowGuard) {
        if (bottomFragment != null) {
            bottomFragment.onAudienceUpdated(audienceModel);
        }
        if (isShowGuard) {
            showGuardArrival();
        }
    }

    @Override
    public final void onNoticeShown(String notice, boolean isShowGuard) {
        if (bottomFragment != null) {
            bottomFragment.onNoticeText(notice);
        }
        if (isShowGuard) {
            showGuardArrival();
        }
    }

    /**
     * Builds the arrival text by putting the shortened guard nickname into the %1$s slot and
     * colouring that span. The index is taken before the replacement, so it marks where the
     * nickname starts; for example, a slot at index 4 with the nickname "Ann" colours 4 to 7. The
     * entrance animation replays only when more than 120 s have passed since its last start;
     * otherwise only the text and avatar change.
     */
    private void showGuardArrival() {
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.color_chat_gift_txt));
        String tips = getString(R.string.live_scene_txt_guardianiscome);
        int nickIndex = tips.indexOf("%1$s");
        String guardianNick = LiveAccessUtil.getEclipseNickName(mLiveRoomModel.guardnickname);
        tips = tips.replace("%1$s", guardianNick);
        SpannableStringBuilder style = new SpannableStringBuilder(tips);
        style.setSpan(colorSpan, nickIndex, nickIndex + guardianNick.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        String prefix = SharedPreferencesUtils.getLiveImgPrefix(this);
        final GuardEffectView effectView = guardEffectView;
        String avatarUrl = SharedPreferencesUtils.getImgFullUrl(prefix, mLiveRoomModel.guardavtar);
        effectView.avatarView.setAvatar(avatarUrl);
        effectView.titleView.setText(style);
        GuardEffectView comeEffectView = guardEffectView;
        long currentTimeMillis = System.currentTimeMillis();
        long lastShowInterval = currentTimeMillis - comeEffectView.startTime;
        // 120 × 1000 ms: two minutes between entrance animations.
        if (lastShowInterval > 120 * 1000) {
            comeEffectView.startAnimation(comeEffectView.comeEffectAnim);
            comeEffectView.setVisibility(View.VISIBLE);
            comeEffectView.titleView.setVisibility(View.INVISIBLE);
            comeEffectView.startTime = System.currentTimeMillis();
        }
    }

    @Override
    public final void onTextShown(String text) {
        if (bottomFragment != null) {
            bottomFragment.onTitleText(text);
        }
    }

    @Override
    public final void onGiftSelected(int uin, Gifts gift, int gift_num) {
        switch (gift.type) {
            case 2: {
                boolean hasUnreadSwf = giftQueue.size() > 0;
                giftAnimationView.setVisibility(View.VISIBLE);
                for (int i = 0; i < gift_num; i++) {
                    GiftBelong giftBelong = new GiftBelong();
                    giftBelong.gifts = gift;
                    giftBelong.uin = uin;
                    giftQueue.add(giftBelong);
                }

                Collections.sort(giftQueue, new Comparator<GiftBelong>() {
                    // Read once when the comparator is built, so each comparison uses the same
                    // uin.
                    int selfUin = ((LiveCenterProfilePresenter) getPresenter()).getSelfAudienceModel().uin;

                    @Override
                    public final int compare(GiftBelong lhs, GiftBelong rhs) {
                        boolean leftIsForMe = lhs.uin != rhs.uin && lhs.uin == selfUin;
                        boolean rightIsForMe = lhs.uin != rhs.uin && rhs.uin == selfUin;
                        // Returns 0 for two gifts with the same uin, so their relative order stays
                        // as it was.
                        return leftIsForMe ? -1 : (rightIsForMe ? 1 : 0);
                    }
                });

                if (!hasUnreadSwf) {
                    playNextGiftAnimation();
                }
            }
            break;
            case 1:

                break;

            default:
                break;
        }
    }

    @Override
    public final void onGiftReceived(RoomAudienceModel audienceModel, Gifts gift, int giftNum, int total) {
        if (bottomFragment != null) {
            bottomFragment.onGiftSent(audienceModel, gift, giftNum, total);
        }
    }

    @Override
    public final void onRoomEnded(LiveRoomModel model) {
        if (videoFragment != null) {
            if (model.sdk_type == LiveRoomModel.SDK_MODE_AGORA) {
                videoFragment.revText.setVisibility(View.GONE);
            } else {
                int lineIndex = videoFragment.selectRevision(model);
                if (videoFragment.substreamMap.size() > 1) {
                    videoFragment.revText.setVisibility(View.VISIBLE);
                    videoFragment.revText.setText(LiveVideoFragment.revLabels[lineIndex]);
                } else {
                    videoFragment.revText.setVisibility(View.GONE);
                }
                videoFragment.switchRevision(false, videoFragment.substreamMap.get(model.currRev));
            }
        }
    }

    @Override
    public final void onAudienceUpdated(int type, RoomAudienceModel audienceModel) {
        if (bottomFragment != null) {
            bottomFragment.onAudienceJoined(type, audienceModel);
        }
    }

    @Override
    public final void onRoomInfoUpdated(int value) {
        if (bottomFragment != null) {
            bottomFragment.updateRoomInfo(value);
        }
    }

    @Override
    public final void onMessagesUpdated(boolean unused, List<ChatMsgBean> newMessages) {
        if (bottomFragment != null) {
            bottomFragment.appendMessages(unused, newMessages);
        }
    }

    @Override
    public final void onSeatStateUpdated(int state) {
        if (videoFragment != null) {
            if (state == 3) {
                videoFragment.setWaitingTip(View.VISIBLE);
            } else if (state == 0) {
                if (mLiveRoomModel != null && mLiveRoomModel.olstatus == 3) {
                    bottomFragment.setLoading(false);
                }
            } else if (state == 1) {
                if (mLiveRoomModel != null) {
                    if (mLiveRoomModel.olstatus == 3) {
                        bottomFragment.setLoading(true);
                    } else if (mLiveRoomModel.isendlive || mLiveRoomModel.olstatus == 2) {
                        videoFragment.waitingText.setVisibility(View.VISIBLE);
                        videoFragment.waitingText.setText(R.string.live_scene_txt_autoload);
                        videoFragment.waitingAnim.start();
                        recommendLayout.setVisibility(View.GONE);
                    } else {
                        videoFragment.setWaitingTip(View.GONE);
                        if (!videoFragment.videoPlaying) {
                        }
                    }
                }
            } else {
                videoFragment.setWaitingTip(View.GONE);
            }
        }
    }

    @Override
    public final void onRoomChanged(LiveRoomModel data) {
        if (bottomFragment != null) {
            bottomFragment.onRoomUpdated(data);
        }
    }

    @Override
    public final void onTimeUpdated(long serverAlive, long serverTotal, long tickTsMs) {
        if (bottomFragment != null) {
            bottomFragment.onTimeUpdate(serverAlive, serverTotal, tickTsMs);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        showTitleBar(true);
    }

    @Override
    public final void onLiveListLoaded(boolean ulistIsNull, ArrayList<LiveListBean> alistBeen) {
        if (recommendPanel == null) {
            recommendPanel = new RecommendPanel(this, recommendLayout);
        }

        //横屏状态处理
        if (bottomFragment == fullScreenBottomFragment) {
            // recommendPanel already exists here, so the orientation callback ignores the rotation
            // this triggers.
            setFullScreen(false);
        }

        if (((LiveCenterProfilePresenter) getPresenter()).mLiveRoomModel != null && !destroyed) {
            titleBarView.setVisibility(View.VISIBLE);
            hideGiftButton.setVisibility(View.GONE);
            hideChatButton.setVisibility(View.GONE);
            followButton.setVisibility(View.GONE);
            reportButton.setVisibility(View.GONE);
            shareButton.setVisibility(View.VISIBLE);
            marqueeTitleView.setText("");
            if (ulistIsNull) {
                centerTitleView.setText(R.string.live_scene_txt_liveisover);
            } else {
                centerTitleView.setText(R.string.live_scene_txt_viewother);
            }
            titleBarView.setBackgroundResource(R.color.transparent);
            centerTitleView.setVisibility(View.VISIBLE);
        }

        recommendPanel.recommendAdapter.setItems(alistBeen);
        recommendPanel.suppressReport = ulistIsNull;

        //进入推荐列表设置没有主播数据和直播结束的文字提示
        if (ulistIsNull && alistBeen.size() == 0) {
            recommendPanel.emptyView.setVisibility(View.VISIBLE);
        } else {
            recommendPanel.emptyView.setVisibility(View.GONE);
        }

        recommendPanel.container.setVisibility(View.VISIBLE);
    }

    /**
     * A room that is not a replay uses the SDK share dialog. A replay passes the model's fields to
     * uiDelegate.shareHistoryVideo, and only when that delegate is set. Any exception, such as a
     * missing model, is printed and the share is dropped.
     */
    public final void shareLive(Activity ctx) {
        try {
            LiveCenterProfilePresenter presenter = (LiveCenterProfilePresenter) getPresenter();
            LiveRoomModel roomModel = presenter.mLiveRoomModel;
            // Drops the pending hide, so the bar stays up while the share UI opens.
            cancelHideTitleBar();
            if (roomModel.olstatus != 3) {
                SdkManager.showShareDialog(ctx, roomModel.userid, roomModel.studioid, roomModel.avtar, roomModel.nickname, roomModel.thumb, roomModel.title, false, roomModel.gameid, roomModel.link);
            } else {
                int eventid = roomModel.historyvideoid;
                String url = roomModel.m3u8;
                int studioid = roomModel.studioid;
                String frontcover = roomModel.thumb;
                String title = roomModel.nickname;
                String linkUrl = roomModel.avtar;
                int onlineCnt = roomModel.viewer;
                int isFollowed = roomModel.isfollow;
                String userName = roomModel.wgusername;
                int level = roomModel.rlv;
                String liveTitle = roomModel.title;
                long gameId = roomModel.gameid;
                String presenterId = String.valueOf(roomModel.userid);
                String link = roomModel.link;
                if (SdkManager.uiDelegate != null) {
                    SdkManager.uiDelegate.shareHistoryVideo(ctx, eventid, url, studioid, frontcover, title, linkUrl, onlineCnt, isFollowed, userName, level, liveTitle, gameId, presenterId, link);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs from both onRoomLoaded and onVideoReady, and only the second of the two does the work.
     * The controller's lock mirrors the video fragment's portrait flag, and the title bar gets its
     * full-screen background.
     */
    private void enableControlsIfReady() {
        if (isRoomLoaded && isVideoReady) {
            showTitleBar(true);
            orientationLocker.locked = videoFragment.portrait;
            orientationLocker.enable();
            videoFragment.fullScreenButton.setEnabled(true);
            videoFragment.fullButton.setEnabled(true);
            titleBarView.setBackgroundResource(R.color.color_live_fullscreen_title_bg);
        }
    }

    /**
     * 轮询检查回看可能被删除的问题
     */
    private void checkLiveVideo() {
        // Removing before posting keeps one pending poll, which runs again after 5 × 60 × 1000 =
        // 300000 ms.
        mHandler.removeCallbacks(hideTitleRunnable);
        mHandler.postDelayed(hideTitleRunnable, 5 * 60 * 1000);

        LiveCenterProfilePresenter presenter = (LiveCenterProfilePresenter) getPresenter();
        // Without a presenter model no request is sent, but the next poll is still scheduled.
        if (presenter.mLiveRoomModel != null) {
            long videoId = presenter.mLiveRoomModel.historyvideoid;
            LiveModule liveModule = CoreModuleHolder.getInstance().getLiveModule();
            LiveCenterProfilePresenter.MuteResultCallback listener = new LiveCenterProfilePresenter.MuteResultCallback(presenter, presenter.getApiRecycler());
            CheckLiveVideoReq req = new CheckLiveVideoReq();
            // The request carries the model's historyvideoid, and the outcome goes to the
            // presenter's MuteResultCallback.
            req.iVideoId = videoId;
            // The result goes to the presenter'FragmentTransaction listener; historyvideoid is widened to long for
            // the request.
            ApiManager.getInstance().sendRequest(NetCmd.MM_CheckLiveVideo, req, new LiveModule$5(liveModule, listener));
        }
    }

    /* ------ floating implementations ------ */
    private void tryMinimizeOrExit() {
        // Without float permission and with fewer than 3 earlier prompts, a dialog is shown and
        // the method returns, leaving the choice to the dialog's buttons. With permission and a
        // running olstatus 1 room, any old floating window is removed, needsEndFlag is set, and
        // the activity finishes so onFinish can show the window again. Otherwise it simply
        // finishes; for example, no permission with floatCount 3 finishes at once. A null
        // application context returns without finishing.
        boolean willShowDialog = false;
        boolean isLiveRunning = mLiveRoomModel != null && mLiveRoomModel.olstatus == 1 && !mLiveRoomModel.isendlive;
        int floatCount = SharedPreferencesUtils.getVideoFloatFirst(this);

        // The checker is initialised again before each check.
        PermissionChecker.init();
        if (!PermissionChecker.checkFloatPermission(this)) {
            // Once the check fails, the field stays false for the rest of this instance.
            hasFloatPermission = false;
        }

        if (floatCount < 3 && !hasFloatPermission) {
            DialogUtils.createNoticeResDialog(this, R.string.gamelive_minimize_txt_floatrighttips, R.string.add_txt_nopermission_3,
                    R.string.group_chat_waralarm_btn_ignore, new FloatPermissionRequestListener(this),
                    new FloatPermissionIgnoreListener(this, this, floatCount)).show();
            willShowDialog = true;
        }

        if (hasFloatPermission && isLiveRunning) {
            Context ctx = AppUtil.getAppContext(this);
            if (ctx == null) {
                return;
            }
            if (FloatWindowVoiceManager.hasWindow()) {
                FloatWindowVoiceManager.removeWindow(ctx);
            }
            needsEndFlag = true;
        } else if (willShowDialog && !hasFloatPermission) {
            return;
        }

        finish();
    }

    /**
     * The positive button of the permission prompt: it asks the system for float permission and
     * finishes without a floating window.
     */
    static final class FloatPermissionRequestListener implements DialogInterface.OnClickListener {
        final LiveCenterProfileActivity this$0;

        FloatPermissionRequestListener(LiveCenterProfileActivity this$0) {
            this.this$0 = this$0;
        }

        @Override
        public final void onClick(DialogInterface dialogInterface, int which) {
            dialogInterface.dismiss();

            PermissionChecker.init();
            PermissionChecker.requestFloatPermission(this.this$0);
            this.this$0.finish();
        }
    }

    /**
     * The ignore button stores floatCount + 1 and finishes. For example, 2 becomes 3, so the
     * floatCount < 3 test stops the prompt from appearing again.
     */
    static final class FloatPermissionIgnoreListener implements DialogInterface.OnClickListener {
        final LiveCenterProfileActivity this$0;
        final Context val$ctx;
        final int val$floatCount;

        FloatPermissionIgnoreListener(LiveCenterProfileActivity this$0, Context context, int floatCount) {
            this.this$0 = this$0;
            this.val$ctx = context;
            this.val$floatCount = floatCount;
        }

        @Override
        public final void onClick(DialogInterface dialogInterface, int which) {
            SharedPreferencesUtils.setVideoFloatFirst(this.val$ctx, this.val$floatCount + 1);
            this.this$0.finish();
        }
    }
}
