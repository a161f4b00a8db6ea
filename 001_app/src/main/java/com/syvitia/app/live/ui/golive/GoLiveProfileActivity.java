/*
 * Hosts a broadcaster's live screen. It reads room and encoding settings from the launching
 * intent, falling back to values kept on the presenter, adds top, bottom and video fragments, and
 * asks for camera and microphone permission before the presenter enters or restores the room. The
 * presenter calls back through the GoLiveChatView methods to update coins, viewers, chat, bag
 * dialogs and live status, and the activity in turn drives the presenter and the camera or video
 * fragment. Pausing and resuming go through suspendLive and continueLive, guarded by the suspended
 * and continued flags that onLiveStatusChanged clears. Screen capture consent is kept in the
 * static mediaProjectionIntent, set in onActivityResult and cleared when a live starts or capture
 * ends.
 */
package com.syvitia.app.live.ui.golive;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvitia.agent.IggAgent;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.SdkManager;
import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.app.framework.lm.ui.BaseActivity;
import com.syvitia.app.framework.lm.ui.BaseFragment;
import com.syvitia.app.framework.lm.ui.widget.recyclerview.WrapRecyclerView;
import com.syvitia.app.framework.util.DialogUtils;
import com.syvitia.app.framework.util.ExToast;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.app.framework.util.image.ImageOptions;
import com.syvitia.android.fenbevo.utils.permission.PermissionCallback;
import com.syvitia.android.fenbevo.utils.permission.PermissionManager;
import com.syvitia.app.live.LiveCoreInitializer;
import com.syvitia.app.live.broadcast.LiveImageHelper;
import com.syvitia.app.live.ui.golive.contract.GoLiveChatPresenter;
import com.syvitia.app.live.ui.golive.contract.impl.GoLivePresenter;
import com.syvitia.app.live.ui.golive.contract.impl.OpenMeldeLorCallBack;
import com.syvitia.app.live.ui.golive.occlusion.OcclusionPopupManager;
import com.syvitia.app.live.ui.golive.push.PushAudioRecorder;
import com.syvitia.app.live.ui.live.MeldelorDetailActivity;
import com.syvitia.app.live.ui.widget.MeldeLorDialog2;
import com.syvitia.app.live.ui.widget.MeldeLorDialogHelper;
import com.syvitia.im.core.module.system.MingleConfig;
import com.syvitia.im.core.util.LanguageUtil;
import com.syvitia.livecore.LiveCore;
import com.syvitia.livecore.im.bean.respones.ClarityResponse;
import com.syvitia.livecore.im.bean.respones.MeldeLorResponse;
import com.syvitia.livecore.im.bean.respones.ResolutionResponse;
import com.syvitia.livecore.model.ChatMsgBean;
import com.syvitia.livecore.model.LiveRoomModel;
import com.syvitia.util2.DeviceUtil;
import com.syvitia.util2.LogUtils;
import com.syvitia.util2.ScreenUtil;
import com.syvitia.util2.TimeUtil;

import java.util.List;

public class GoLiveProfileActivity extends BaseActivity implements View.OnClickListener, GoLiveChatPresenter.GoLiveChatView {

    public static final String TAG = GoLiveProfileActivity.class.getSimpleName();

    //直播间ID
    String tagId;
    //横屏 =1 竖屏=0
    int across;
    /**
     * thumb holds the "thumb" extra, which start fills from its description argument, or the
     * presenter's streamUrl when empty; it also feeds the background image.
     */
    String title, thumb;
    //分辨率
    int mWidth, mHeight, fps, bitrate;

    /**
     * Copied to presenter.floatWindow once permissions are granted.
     */
    boolean isFloat;

    //录屏授权码
    protected static Intent mediaProjectionIntent;
    /**
     * Fetched lazily on the first consent request in createShareIntent.
     */
    private MediaProjectionManager mediaProjectionManager;
    /**
     * Set from the intent only in setTheme. It picks the theme, hides the whole layout in
     * onCreate, and decides whether the countdown end closes the screen.
     */
    private boolean isActive;
    //上一次可见窗口高度
    int lastWindowHeight;

    //退出确认弹窗
    private Dialog exitDialog;
    //消息弹窗
    private Dialog messageDialog;

    //金币 人员等相关信息
    GoLiveTopFragment topFragment;
    //禮物列表 评论 点赞 等相关信息
    GoLiveBottomFragment bottomFragment;
    //直播视频
    GoLiveCameraFragment cameraFragment;
    //录屏视频
    private GoLiveVideoFragment videoFragment;
    /**
     * The bottom fragment's container; its global layout listener watches the visible window
     * height.
     */
    View bottomView;

    //续播界面
    private View continuePlayView;
    //续播存档,倒计时
    private TextView continueTimeTip;
    //未读数
    private TextView unreadCountText;
    //背景
    private ImageView bgImage;

    //礼包界面
    private View smallMeldeLorBg;
    private View smallMeldeLorClose;
    private ImageView smallMeldeLorStar;
    private RelativeLayout wholeLayout;
    /**
     * Entry for bags: clicked in onClick, shown or hidden by onMeldeLorCountChanged.
     */
    private View giftLayout;

    /**
     * The open bag dialog, or null. Its onDismiss clears it, onViewCount4 refreshes it and
     * onFollowResult marks it.
     */
    private MeldeLorDialog2 meldeLorDialog;
    //普通提示内容
    private ExToast exToast;
    //礼包旋转动画
    private Animation meldeLorRotateAnim;

    /**
     * True from a suspendLive call until onLiveStatusChanged, and blocks both suspendLive and
     * continueLive meanwhile.
     */
    private boolean suspended = false;
    //是否正在续播
    private boolean continued = false;
    //续播按钮可见
    private boolean showSuspendIcon = true;
    //是否可点击
    private boolean meldeLorClickable = true;

    /**
     * Start value of the countdown queued in onActivityResult: tips 3, 2, 1, then the finish
     * message, one second apart.
     */
    private static final int BASE_INITCOUNTDOWN = 3;
    //continueLiveTime
    public static final int CONTINUE_LIVE_TIME = 5 * 60;

    /**
     * Message codes for mHandler: tips carries the remaining second in arg1, and finish ends the
     * countdown.
     */
    private static final int HANDLER_COUNTDOWN_TIPS = 1;
    private static final int HANDLER_COUNTDOWN_FINISH = 2;

    /**
     * Handler bound to the looper of the thread that builds the activity. It carries the countdown
     * messages and the delayed camera and gift runnables, and onFinish removes all of them.
     */
    private Handler mHandler = new Handler() {

        @Override
        public final void handleMessage(Message msg) {
            switch (msg.what) {
                case HANDLER_COUNTDOWN_TIPS:
                    // The toast is built and shown on the first tip and reused for the later ones
                    // until hideToast drops it.
                    if (exToast == null) {
                        exToast = new ExToast(getApplicationContext());
                        exToast.initView();
                        exToast.show();
                    }
                    exToast.showCountDown(msg.arg1, R.anim.anim_toast_alpha);
                    break;
                case HANDLER_COUNTDOWN_FINISH:
                    LogUtils.error(TAG, "HANDLER_COUNTDOWN_FINISH");
                    // The toast is hidden in every case, but onStopLive runs only for an active
                    // launch.
                    hideToast();
                    if(isActive) {
                        onStopLive();
                    }
                    break;
            }
        }
    };

    /**
     * Nulling the field makes the next tip build a fresh toast.
     */
    private void hideToast() {
        if (exToast != null) {
            exToast.hide();
            exToast = null;
        }
    }

    /**
     * Delay in milliseconds before cameraRunnable starts the camera after a switch to camera mode.
     */
    private static final int CAMERA_WAITING_TIME = 2 * 1000;
    /**
     * Posted by onMeldeLorState. It checks the fragment when it runs, not when it is posted.
     */
    private Runnable cameraRunnable = new Runnable() {
        @Override
        public final void run() {
            if (null != cameraFragment) {
                cameraFragment.startLiveCamera();
            }
        }
    };

    /**
     * Reposts itself every 2000 ms, so the close icon's rotation repeats until onFinish removes
     * the callback.
     */
    private Runnable giftAnimRunnable = new Runnable() {
        @Override
        public final void run() {
            if (meldeLorRotateAnim != null) {
                smallMeldeLorClose.startAnimation(meldeLorRotateAnim);
            }
            mHandler.postDelayed(this, 2000);
        }
    };

    /**
     * Launches with full room and encoding settings. NEW_TASK allows a non-activity context, and
     * CLEAR_TOP clears activities above an existing instance in its task.
     */
    public static void start(Context context, String tagid, String title, String description, int across, int width, int height, int fps, int bitrate, boolean isActive, boolean isFloat) {
        context.startActivity(new Intent(context, GoLiveProfileActivity.class)
                .putExtra("tagid", tagid)
                .putExtra("across", across)
                .putExtra("title", title)
                .putExtra("thumb", description)
                .putExtra("width", width)
                .putExtra("height", height)
                .putExtra("fps", fps)
                .putExtra("bitrate", bitrate)
                .putExtra("isActive", isActive)
                .putExtra("isFloat", isFloat)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }

    /**
     * Launches with only isActive false, so onCreate falls back to the presenter's roomId,
     * roomTitle and streamUrl and to the default encoding values.
     */
    public static void startInactive(Context context) {
        context.startActivity(new Intent(context, GoLiveProfileActivity.class)
                .putExtra("isActive", false)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }

    /**
     * A non-active launch always gets LinkAppTheme; an active one keeps the theme it was given.
     */
    @Override
    public void setTheme(int resid) {
        Intent intent = getIntent();
        if (null != intent) {
            isActive = intent.getBooleanExtra("isActive", false);
        }
        super.setTheme(!isActive ? R.style.LinkAppTheme : resid);
    }

    /**
     * GoLivePresenter.create supplies the presenter that every getPresenter cast in this class
     * expects.
     */
    @Override
    protected final ActivityPresenter createPresenter() {
        return GoLivePresenter.create(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the presenter's countdown has already ended, the screen closes before any layout or
        // fragment work.
        if (((GoLivePresenter) getPresenter()).countdownEnded) {
            finish();
            return;
        }
        LiveCoreInitializer.init(this);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);       //保持常亮
        setContentView(R.layout.activity_golive_center_profile);

        // Only showSuspendIcon is restored; everything else is read again from the intent and the
        // presenter.
        if (savedInstanceState != null) {
            showSuspendIcon = savedInstanceState.getBoolean("show.suspend.icon", true);
        }
        //传入参数
        Intent intent = getIntent();
        if (null != intent) {
            tagId = intent.getStringExtra("tagid");
            // Empty extras fall back to the presenter's stored values, so a relaunch reuses the
            // current room.
            if (TextUtils.isEmpty(tagId)) {
                tagId = ((GoLivePresenter) getPresenter()).roomId;
            }
            title = intent.getStringExtra("title");
            if (TextUtils.isEmpty(title)) {
                title = ((GoLivePresenter) getPresenter()).roomTitle;
            }
            thumb = intent.getStringExtra("thumb");
            if (TextUtils.isEmpty(thumb)) {
                thumb = ((GoLivePresenter) getPresenter()).streamUrl;
            }
            isFloat = intent.getBooleanExtra("isFloat", false);

            across = intent.getIntExtra("across", 0);
            // Defaults when absent are 480x720 at 20 fps and bitrate 1000; they reach the
            // presenter's clarityConfig after permissions are granted.
            mWidth = intent.getIntExtra("width", 480);
            mHeight = intent.getIntExtra("height", 720);
            fps = intent.getIntExtra("fps", 20);
            bitrate = intent.getIntExtra("bitrate", 1000);
        }

        // Orientation is set only on a fresh start. Landscape needs across 1 and Lollipop or
        // newer; every other case gets portrait.
        if (savedInstanceState == null) {
            if (across == 1 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }

        wholeLayout = (RelativeLayout) findViewById(R.id.rl_whole);
        // Active launches hide the whole layout.
        if (isActive) {
            wholeLayout.setVisibility(View.GONE);
        }
        continuePlayView = findViewById(R.id.ll_continue_play);
        continueTimeTip = (TextView) findViewById(R.id.tv_continue_time_tip);
        unreadCountText = (TextView) findViewById(R.id.tv_unread_count);
        smallMeldeLorBg = findViewById(R.id.iv_small_gift_bag_bg);
        smallMeldeLorClose = findViewById(R.id.iv_smal_gift_bag_close);
        smallMeldeLorStar = (ImageView) findViewById(R.id.iv_small_gift_bag_star);

        // The bag background rotates, the close icon plays its bag animation and the star frame
        // animation starts; 2000 ms later giftAnimRunnable begins rerunning the close icon's
        // rotate animation.
        Animation bgRotateAnim = AnimationUtils.loadAnimation(this, R.anim.rotate_anim);
        smallMeldeLorBg.startAnimation(bgRotateAnim);

        Animation meldeLorAnim = AnimationUtils.loadAnimation(this, R.anim.gift_bag_anim);
        smallMeldeLorClose.startAnimation(meldeLorAnim);

        meldeLorRotateAnim = AnimationUtils.loadAnimation(this, R.anim.gift_bag_ratate);
        AnimationDrawable starAnim = (AnimationDrawable) getResources().getDrawable(R.drawable.star_small_anim);
        smallMeldeLorStar.setImageDrawable(starAnim);
        starAnim.start();
        mHandler.postDelayed(giftAnimRunnable, 2000);

        giftLayout = findViewById(R.id.rl_gift);
        // Stays hidden until onMeldeLorCountChanged reports a non-zero count.
        giftLayout.setVisibility(View.GONE);
        giftLayout.setOnClickListener(this);


        // The continue panel starts hidden; updateLiveStatusView shows it for status 2.
        continuePlayView.setVisibility(View.GONE);
        findViewById(R.id.tv_continue_golive).setOnClickListener(this);

        // Top, bottom and video fragments are added in one transaction, and the bottom one gets
        // across and isActive as arguments.
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();

        topFragment = new GoLiveTopFragment();
        transaction.add(R.id.fl_top, topFragment, "top");

        Bundle bundle = new Bundle();
        bundle.putInt("across", across);
        bundle.putBoolean("isActive", isActive);

        bottomFragment = new GoLiveBottomFragment();
        bottomFragment.setArguments(bundle);
        transaction.add(R.id.fl_bottom, bottomFragment, "bottom");

        // Adds the video or camera fragment according to the presenter's current push mode.
        showLiveFragment(((GoLivePresenter) getPresenter()).getPushMode(), transaction);

        // commitAllowingStateLoss lets the commit go through even after state was saved.
        transaction.commitAllowingStateLoss();

        bottomView = findViewById(R.id.fl_bottom);
        // Watches the visible frame height. A drop of more than 200 px sets bottom flag 3, a rise
        // of more than 200 px sets flag 1, and smaller changes are ignored.
        bottomView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                bottomView.getWindowVisibleDisplayFrame(r);

                int screenHeight = r.height();

                // The first layout only records the baseline height.
                if (lastWindowHeight == 0) {
                    lastWindowHeight = screenHeight;
                    return;
                } else {
                    /**
                     * 涉及到横竖屏切换时屏幕宽高会颠倒 导致滑动方向判断错误 bug
                     * 所以暂时处理方案改为中间参照值的对比
                     */

                    if (lastWindowHeight == screenHeight) {
                        return;
                    }
                    // Changes of 200 px or less leave lastWindowHeight unchanged, so later changes
                    // are measured against the old baseline.
                    int deviceWidth = ScreenUtil.getScreenWidth();
                    int deviceHeight = ScreenUtil.getScreenHeight();
                    // middleValue is the shorter screen side. In landscape the check runs only
                    // while the last height is below it; for example, a 1080x1920 screen gives
                    // 1080, so a landscape baseline of 1000 is checked but 1500 is not.
                    int middleValue = deviceWidth > deviceHeight ? deviceHeight : deviceWidth;
                    if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT || getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE && lastWindowHeight < middleValue) {
                        // Example: baseline 1800 and new height 1100 is a drop of 700, so flag 3
                        // is set. While the gift dialog is showing, the baseline is kept and the
                        // drop is checked again at the next layout.
                        if (lastWindowHeight - screenHeight > 200) {
                            if (bottomFragment != null && !(bottomFragment.giftDialog != null && bottomFragment.giftDialog.isShowing())) {
                                lastWindowHeight = screenHeight;
                                setBottomFlagStatus(3);
                            }

                        } else if (screenHeight - lastWindowHeight > 200) {
                            {
                                // On a rise the baseline moves even when bottomFragment is null.
                                lastWindowHeight = screenHeight;
                                if (bottomFragment != null) {
                                    setBottomFlagStatus(1);
                                }
                            }
                        }
                    }
                }
            }
        });

        bgImage = (ImageView) findViewById(R.id.iv_bg);
        initData(savedInstanceState);

    }

    /**
     * Clears the stored capture grant unless the presenter is reporting, then requests camera and
     * microphone. On grant it copies this screen's settings into the presenter before entering or
     * restoring the room.
     */
    protected void initData(Bundle savedInstanceState) {
        LogUtils.error(TAG, TAG + " initData");
        if (!((GoLivePresenter) getPresenter()).reporting) {
            mediaProjectionIntent = null;
        }

        PermissionManager.getInstance().request(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO}, new PermissionCallback() {
            @Override
            public void onPermissionsGranted() {
                GoLivePresenter presenter = (GoLivePresenter) getPresenter();
                LogUtils.error("GoLiveProfilePresenter", "GoLiveProfilePresenter startLiveRoom:title:" + title + " across:" + across
                        + " width:" + mWidth + " height:" + mHeight + " fps:" + fps + " bitrate:" + bitrate);
                // liveStatus 0 means no room yet, so the presenter enters one. Any other value
                // means a live is in progress, and the views are refreshed from the presenter's
                // room model and online count.
                int status = presenter.liveStatus;
                presenter.floatWindow = isFloat;
                presenter.clarityConfig = new ClarityResponse();
                presenter.clarityConfig.resolution = new ResolutionResponse();
                presenter.clarityConfig.resolution.width = mWidth;
                presenter.clarityConfig.resolution.height = mHeight;
                presenter.clarityConfig.fps = fps;
                presenter.clarityConfig.bitrate = bitrate;
                presenter.roomTitle = title;
                presenter.roomId = tagId;
                presenter.streamUrl = thumb;
                if (status == 0) {
                    presenter.intoLiveRoom(tagId, title, thumb, across);
                } else {
                    //已在直播中, 恢复界面数据
                    LiveRoomModel liveRoomModel = presenter.mLiveRoomModel;
                    if (presenter.view != null && liveRoomModel != null) {
                        presenter.view.onRoomUpdated(liveRoomModel);
                        presenter.view.onOnlineCountChanged(presenter.onlineCount);
                    }
                    // A paused live (status 2) stays paused; other in-progress states are restored
                    // by the presenter.
                    if (status != 2) {
                        presenter.restoreLive();
                    }
                }
            }

            @Override
            public void onPermissionDenied(String permission) {
                // On denial, a non-cancelable message is shown whose button stops the live and
                // closes the screen.
                showMessageDialog(getString(R.string.chat_videocall_msg_limitstips), R.string.btn_ok);
            }
        });

        // The background image is loaded only when thumb is non-empty.
        if (!TextUtils.isEmpty(thumb)) {
            LiveImageHelper.displayImage(thumb, bgImage, ImageOptions.getDefaultOptions());
        }
    }

    /**
     * Saves showSuspendIcon under the key that onCreate reads back.
     */
    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        savedInstanceState.putBoolean("show.suspend.icon", showSuspendIcon);
    }

    /**
     * Hides the toast and the exit dialog and removes every message and runnable this class queues
     * on mHandler, so no countdown step or animation runs after finishing.
     */
    @Override
    protected final void onFinish() {
        LogUtils.errorLink(TAG + " onFinish ");
        hideToast();
        if (exitDialog != null && exitDialog.isShowing()) {
            exitDialog.dismiss();
        }
        mHandler.removeMessages(HANDLER_COUNTDOWN_TIPS);
        mHandler.removeMessages(HANDLER_COUNTDOWN_FINISH);
        mHandler.removeCallbacks(cameraRunnable);
        mHandler.removeCallbacks(giftAnimRunnable);
        super.onFinish();
    }

    /**
     * Makes onWindowFocusChanged refresh the status view only on the first focus gain.
     */
    private boolean hasFocused = false;

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus && !hasFocused) {
            hasFocused = true;
            // Skipped while the session is still first.
            if (!isFirst()) {
                updateLiveStatusView(((GoLivePresenter) getPresenter()).liveStatus);
            }
        }
    }

    /**
     * Closes the screen and hides the occlusion popup. The exit dialog, the countdown end, failed
     * starts and rejected results all end here.
     */
    @Override
    public final void onStopLive() {
        finish();
        OcclusionPopupManager.getInstance().hide();
    }

    /**
     * Drops the stored capture grant, so the next screen push asks for consent again, and releases
     * the camera and its push.
     */
    @Override
    public final void onLiveStarted() {
        mediaProjectionIntent = null;
        if (null != cameraFragment) {
            cameraFragment.releaseCamera();
            cameraFragment.stopClosePush();
        }
    }

    /**
     * Reapplies the app language after a configuration change and resets the bottom flag to 1.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        LanguageUtil.applyCurrentLanguage(this);
        if (bottomFragment != null) {
            setBottomFlagStatus(1);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_continue_golive) {
            continueLive();
        } else if (id == R.id.rl_gift) {
            if (!checkLogin(true)) {
                return;
            }
            // Opens the first bag in the list. Clicks stay blocked until onMeldeLorRemaining re-enables
            // them. An empty list leaves the entry clickable.
            if (meldeLorClickable) {
                IggAgent.getInstance().onEvent("04050724");
                GoLivePresenter presenter = (GoLivePresenter) getPresenter();
                MeldeLorResponse response;
                if (presenter.mMeldeLorList != null && presenter.mMeldeLorList.size() > 0) {
                    response = presenter.mMeldeLorList.get(0);
                } else {
                    response = null;
                }
                boolean opened;
                if (response == null) {
                    opened = false;
                } else {
                    LogUtils.error("GoLiveProfilePresenter", "GoLiveProfilePresenter openMeldeLor");
                    LiveCore.getInstance().getMeldeLor(response.packetid, new OpenMeldeLorCallBack(presenter, presenter.getApiRecycler(), response));
                    opened = true;
                }
                meldeLorClickable = !opened;
            }
        }
    }

    /**
     * The nickname comes from the top fragment's presenter model, not from the argument; the coins
     * always come from the argument's totalincome.
     */
    @Override
    public final void onRoomUpdated(LiveRoomModel liveRoomModel) {
        if (null != liveRoomModel && null != topFragment) {
            GoLiveTopFragment fragment = topFragment;
            if (fragment.getLivePresenter() != null && fragment.getLivePresenter().mLiveRoomModel != null) {
                LiveRoomModel roomModel = fragment.getLivePresenter().mLiveRoomModel;
                if (roomModel != null && !TextUtils.isEmpty(roomModel.nickname)) {
                    fragment.nickNameText.setText(roomModel.nickname
                            + fragment.getResources().getString(R.string.gamelive_app_txt_livesign));
                }
            }
            topFragment.setCoinsText(String.valueOf(liveRoomModel.totalincome));
        }
    }

    /**
     * Shows the new income on the top fragment when it exists.
     */
    @Override
    public final void onIncomeChanged(int count) {
        if (null != topFragment) {
            topFragment.setCoinsText(String.valueOf(count));
        }
    }

    /**
     * Count 0 hides the entry, count 1 shows it without a badge, and 2 or more shows the number as
     * a badge.
     */
    @Override
    public final void onMeldeLorCountChanged(int count) {
        if (count == 0) {
            giftLayout.setVisibility(View.GONE);
        } else {
            giftLayout.setVisibility(View.VISIBLE);
            if (count > 1) {
                unreadCountText.setVisibility(View.VISIBLE);
                unreadCountText.setText(String.valueOf(count));
            } else {
                unreadCountText.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Refreshes the bag dialog only while one is open.
     */
    @Override
    public final void onViewCount4(int time) {
        if (meldeLorDialog != null) {
            meldeLorDialog.refresh();
        }
    }

    /**
     * Reenables the bag entry after an open attempt and sets its badge to the remaining count.
     */
    @Override
    public final void onMeldeLorRemaining(int count) {
        meldeLorClickable = true;
        onMeldeLorCountChanged(count);
    }

    /**
     * Clears both guards first, so suspendLive and continueLive accept the next call.
     */
    @Override
    public final void onLiveStatusChanged(int liveStatus) {
        suspended = false;
        continued = false;
        updateLiveStatusView(liveStatus);
        GoLivePresenter presenter = ((GoLivePresenter) getPresenter());
        // Status 2 with the icon shown starts the continue countdown. The presenter's start time
        // is set one second ahead, message 101 is sent at that time, and the view gets the text
        // for 300 seconds at once, while the post-decrement leaves countdownSeconds at 299.
        if (liveStatus == 2) {
            if (showSuspendIcon) {
                //开始续播倒计时
                presenter.startTime = SystemClock.uptimeMillis() + 1000L;
                presenter.elapsedSeconds = 0;
                presenter.countdownSeconds = CONTINUE_LIVE_TIME;
                presenter.mHandler.sendEmptyMessageAtTime(101, presenter.startTime);
                if (presenter.view != null) {
                    String timeText = TimeUtil.formatSeconds(presenter.countdownSeconds--);
                    presenter.view.onContinueCountdown(false, timeText);
                }
            }
        } else {
            // Any other status sets the presenter to status 1 and stops its countdown.
            presenter.changeLiveStatus(1);
            presenter.stopCountdown();
        }
        // The new status is stored on the presenter only after the view update and countdown
        // handling.
        presenter.liveStatus = liveStatus;
        LogUtils.debug(TAG, "onLiveStatusChanged: " + liveStatus + " Suspend: " + suspended + " continue: " + continued);
    }

    /**
     * Only logs, and only for a non-zero giftId.
     */
    @Override
    public final void onGiftCount(int giftId, int count) {
        if (0 != giftId) {
            LogUtils.error(TAG, "onChangeLiveStatus ret = " + giftId);
        }
    }

    /**
     * Each tick updates the tip. When finished, the stored deep-link id is cleared, the live is
     * stopped and the screen closes.
     */
    @Override
    public final void onContinueCountdown(boolean finished, String timeText) {
        continueTimeTip.setText(getString(R.string.gamelive_app_txt_autoovertips, timeText));
        if (finished) {
            MingleConfig.getInstance().remove2("key_deeplink_liveid");
            MingleConfig.getInstance().commit();
            ((GoLivePresenter) getPresenter()).stopLive();
            finish();
            OcclusionPopupManager.getInstance().hide();
        }
    }

    /**
     * A failed open just closes the dialog; the other-luck button opens the detail page for the
     * received bag.
     */
    @Override
    public final void onMeldeLorReceived(MeldeLorResponse bagResp) {
        MeldeLorDialogHelper.show(this, new MeldeLorDialogHelper.MeldeLorDialogListener() {
            @Override
            public void onOpenFail(Dialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void onOtherLuck(Dialog dialog) {
                dialog.dismiss();
                MeldelorDetailActivity.start(GoLiveProfileActivity.this, bagResp.packetid, bagResp.nickname, bagResp.avtar);
            }
        });
    }

    /**
     * Keeps the dialog in meldeLorDialog until it is dismissed, so onViewCount4 and onFollowResult
     * can reach it.
     */
    @Override
    public final void showMeldeLorDialog(MeldeLorResponse bagResp, int giftCount, int coinCount, String tip) {
        meldeLorDialog = MeldeLorDialog2.show(this, bagResp, giftCount, coinCount, tip, new MeldeLorDialog2.MeldeLorDialogListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                meldeLorDialog = null;
            }

            @Override
            public void onOpenSuccess(Dialog dialog) {
                dialog.dismiss();
                IggAgent.getInstance().onEvent("04050725");
            }

            @Override
            public void onShare(Dialog dialog, String text) {
                IggAgent.getInstance().onEvent("04050726");
                // Only after a login check, sharing asks the presenter to follow the bag's sender
                // with the text; onFollowResult then marks the dialog.
                if (checkLogin(true)) {
                    ((GoLivePresenter) getPresenter()).followUser(text, bagResp.userid, 1);
                }
            }

            @Override
            public void onOtherLuck(Dialog dialog) {
                dialog.dismiss();
                MeldelorDetailActivity.start(GoLiveProfileActivity.this, bagResp.packetid, bagResp.nickname, bagResp.avtar);
            }
        });
    }

    @Override
    public final void onFollowResult(int followed) {
        // Only followed 1 marks the dialog, and only while it is open.
        if (followed == 1 && meldeLorDialog != null) {
            meldeLorDialog.markFollowed();
        }
    }

    /** A step of the start chain failed (the presenter has shown why): the screen closes. */
    @Override
    public final void onShareStart() {
        onStopLive();
    }

    /** The screen capture ended: its grant is dropped, so a new start asks for consent again. */
    @Override
    public final void onShareEnd() {
        mediaProjectionIntent = null;
    }

    /**
     * Replaces the video container with the fragment for pushMode. In camera mode 2 it also
     * schedules the camera start and updates the bottom flag or waiting dialog by status.
     */
    @Override
    public final void onMeldeLorState(int pushMode, boolean force) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        showLiveFragment(pushMode, transaction);
        transaction.commitAllowingStateLoss();
        if(pushMode == 2){
            LogUtils.error(TAG, TAG + " updateCameraLiveView");
            GoLivePresenter presenter = ((GoLivePresenter) getPresenter());
            LogUtils.error(TAG, TAG + " updateCameraLiveView1:");
            // A paused live (status 2) does not schedule the camera start unless force is set.
            int status = presenter.liveStatus;
            //mGoLiveStatus => current LiveStatus
            if (status != 2 || force) {
                mHandler.postDelayed(cameraRunnable, CAMERA_WAITING_TIME);
            }
            // Status 1 calls showWaitingDialog(false); any other status sets bottom flag 1
            // instead.
            if (status != 1) {

               setBottomFlagStatus(1);
            } else {
               showWaitingDialog(false);
            }
            if (cameraFragment != null) {
                GoLiveCameraFragment fragment = cameraFragment;
                if (fragment.livePusher != null) {
                    // A pusher that already exists is reset on every switch to camera mode.
                    fragment.livePusher.resetState();
                }
            }
        }
    }

    /**
     * Posted to the UI thread. In push mode 1 the video fragment's presenter handles the unusual
     * status and the tip is shown on screen and as a toast; in other modes the camera fragment is
     * told.
     */
    @Override
    public final void onStartLive() {
        LogUtils.error(TAG, "onErrorStatus");
        runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                if (null != videoFragment && isPushModeOne(GoLiveProfileActivity.this)) {
                    GoLiveVideoFragment fragment = videoFragment;
                    if (fragment.getLivePresenter() != null) {
                        fragment.getLivePresenter().handleUnusualStatus();
                    }
                    fragment.loadingText.setText(R.string.gamelive_app_txt_unusualtips);
                    ToastUtil.showToast(R.string.gamelive_app_txt_unusualtips, 1);
                }
                if (null != cameraFragment && !isPushModeOne(GoLiveProfileActivity.this)) {
                    cameraFragment.onUnusualStatus();
                }
            }
        });
    }

    @Override
    public void onLiveTimeout() {
        finish();
    }

    @Override
    public final void onCloseLive() {
        finish();
    }

    /**
     * Back never closes the screen directly; it always opens the exit dialog.
     */
    @Override
    public void onBackPressed() {
        showExitDialog();
    }

    /**
     * Confirming clears the stored deep-link id, stops the live and closes the screen. A user who
     * passes checkLogin(false) sees the normal prompt, anyone else the forced-exit prompt.
     */
    public final void showExitDialog() {
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                MingleConfig.getInstance().remove2("key_deeplink_liveid");
                MingleConfig.getInstance().commit();
                ((GoLivePresenter) getPresenter()).stopLive();
                onStopLive();
            }
        };
        if (checkLogin(false)) {
            exitDialog = DialogUtils.createNoticeResDialog(this, R.string.gamelive_app_txt_appendtips, R.string.btn_yes, R.string.btn_cancel, listener, null);
        } else {
            exitDialog = DialogUtils.createNoticeResDialog(this, R.string.gamelive_app_txt_appendtips2, R.string.gamelive_app_btn_forcedexit, R.string.btn_cancel, listener, null);
        }
        exitDialog.show();
    }

    /**
     * The recording button: during a screen push it offers to switch to the camera, during a
     * camera push to stop the camera and go back to the screen.
     */
    public final void recording() {
        if (((GoLivePresenter) getPresenter()).getPushMode() == 2) {
            DialogUtils.createNoticeResDialog(this, R.string.gamelive_app_txt_cameralive, R.string.btn_yes,
                    R.string.btn_cancel, new CameraStopListener(this), null).show();
        } else {
            DialogUtils.createNoticeResDialog(this, R.string.gamelive_app_txt_turntocamera, R.string.gamelive_app_btn_gocamera,
                    R.string.btn_cancel, new RecordStartListener(this), null).show();
        }
    }

    public final void setBottomFlagStatus(int status) {
        if (null != bottomFragment) {
            bottomFragment.setFlagStatus(status);
        }
    }

    /**
     * Push mode 1 is the video fragment and 2 the camera fragment, matching FLAG_VIDEO and
     * FLAG_CAMERA.
     */
    protected static boolean isPushModeOne(GoLiveProfileActivity activity) {
        return ((GoLivePresenter) activity.getPresenter()).getPushMode() == 1;
    }

    /**
     * Empty text leaves the previous time on screen.
     */
    @Override
    public final void onTextReceived(String liveTime) {
        if (null != topFragment) {
            GoLiveTopFragment fragment = topFragment;
            if (!TextUtils.isEmpty(liveTime)) {
                fragment.timeText.setText(liveTime);
            }
        }
    }

    /**
     * Returns the stored grant when there is one, or null below Lollipop when none is stored.
     * Otherwise it opens the consent screen with request 100 and returns null, because the grant
     * only arrives later in onActivityResult.
     */
    @Override
    public final Intent createShareIntent() {
        Intent intent;
        if (mediaProjectionIntent != null || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            intent = mediaProjectionIntent;
        } else {
            if (mediaProjectionManager == null) {
                mediaProjectionManager = (MediaProjectionManager) getSystemService(Context.MEDIA_PROJECTION_SERVICE);
            }
            LogUtils.error(TAG, "initRecord");
            startActivityForResult(mediaProjectionManager.createScreenCaptureIntent(), 100);
            intent = mediaProjectionIntent;
        }
        return intent;
    }

    /**
     * Formats the count into the top fragment's online-users string.
     */
    @Override
    public final void onOnlineCountChanged(int viewCount) {
        GoLiveTopFragment fragment = topFragment;
        fragment.peopleText.setText(fragment.getString(R.string.gamelive_app_txt_onlineusers, String.valueOf(viewCount)));
    }

    @Override
    public final void onChatSendFailed() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showMessageDialog(getString(R.string.network_low_close_tip), R.string.btn_ok);
            }
        });
    }

    /**
     * Appends the batch and scrolls to the last item at index itemCount - 1; for example, 12 items
     * scroll to position 11.
     */
    @Override
    public final void onChatMsgs(List<ChatMsgBean> batchMessages) {
        GoLiveBottomFragment fragment = bottomFragment;
        fragment.chatAdapter.addMessages(batchMessages);
        if (fragment.chatList != null) {
            int itemCount = fragment.chatAdapter.getItemCount();
            if (itemCount > 0) {
                WrapRecyclerView recyclerView = fragment.chatList;
                itemCount--;
                recyclerView.smoothScrollToPosition(itemCount);
            }
        }
    }

    /**
     * Picks the network-error or interrupted message by connectivity; both dialogs stop the live
     * when confirmed.
     */
    @Override
    public final void onChatCleared() {
        if (!DeviceUtil.isNetworkConnected(getApplicationContext())) {
            showMessageDialog(getString(R.string.common_net_connect_error), R.string.btn_cancel);
        } else {
            showMessageDialog(getString(R.string.common_playing_interrupt), R.string.btn_cancel);
        }
        onChatSendFailed();
    }

    /**
     * Builds a new message dialog only when none is showing. It cannot be cancelled, and its
     * button stops the live and closes the screen.
     */
    final void showMessageDialog(String message, int buttonRes) {
        if (messageDialog == null || !messageDialog.isShowing()) {
            messageDialog = DialogUtils.createMessageDialog(this, message, buttonRes, new DialogInterface.OnClickListener() {
                @Override
                public final void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    ((GoLivePresenter) getPresenter()).stopLive();
                    finish();
                }
            });
            messageDialog.setCancelable(false);
            messageDialog.show();
        }
    }

    /**
     * On the UI thread, shows the occlusion button once the bottom fragment has created it.
     */
    @Override
    public final void onChatRefresh() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (bottomFragment != null) {
                    GoLiveBottomFragment fragment = bottomFragment;
                    if (fragment.occlusionButton != null) {
                        fragment.occlusionButton.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    /**
     * Always releases the camera and its push. When isMuted, it also shows the other-device
     * message, whose button ends the live.
     */
    @Override
    public final void onMuteChanged(boolean isMuted) {
        if (null != cameraFragment) {
            cameraFragment.releaseCamera();
            cameraFragment.stopClosePush();
        }
        if (isMuted) {
            showMessageDialog(getString(R.string.gamelive_app_txt_otherdevicetips), R.string.btn_ok);
        }
    }

    /**
     * When a deep-link live id is stored, asks the user. The first listener only dismisses; the
     * second opens that room through uiDelegate, clears the id, stops this live and closes the
     * screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        LogUtils.errorLink(TAG + " onResume ");
        String deepLinkId = MingleConfig.getInstance().getString("key_deeplink_liveid", "");
        if (!TextUtils.isEmpty(deepLinkId)) {
            Dialog dialog = DialogUtils.createMessageResDialog(this, R.string.wg_deeplink_txt_end, R.string.dlg_title_notice, R.string.btn_cancel, R.string.btn_ok,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public final void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }, new DialogInterface.OnClickListener() {
                        @Override
                        public final void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // The id is read again at click time rather than taken from the value
                            // read above.
                            String extId = MingleConfig.getInstance().getString("key_deeplink_liveid", "");
                            if (null != SdkManager.uiDelegate) {
                                SdkManager.uiDelegate.showLiveRoom(GoLiveProfileActivity.this, extId);
                            }
                            MingleConfig.getInstance().remove2("key_deeplink_liveid");
                            MingleConfig.getInstance().commit();
                            ((GoLivePresenter) getPresenter()).stopLive();
                            onStopLive();
                        }
                    });
            dialog.show();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        LogUtils.errorLink(TAG + " onPause ");
    }

    @Override
    protected void onStop() {
        super.onStop();
        LogUtils.errorLink(TAG + " onStop ");
    }

    /**
     * Tells the UI delegate, if one is set, that the live screen closed, passing 1.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogUtils.errorLink(TAG + " onDestroy ");
        if (null != SdkManager.uiDelegate) {
            SdkManager.uiDelegate.onLiveClosed(this, 1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 100 is the screen capture consent started by createShareIntent.
        if (resultCode == RESULT_OK && requestCode == 100) {
            SdkManager.setDebugMode(true);
            mediaProjectionIntent = data;
            GoLivePresenter presenter = (GoLivePresenter) getPresenter();
            if (presenter != null) {
                // The presenter's liveType replaces across here. Values 0 and 1 set portrait or
                // landscape, and other values leave the orientation as it is.
                across = presenter.liveType;
                if (across == 0) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                } else if (across == 1) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
            }
            // Only the first grant runs the countdown. It queues tips 3, 2 and 1 at 0, 1000 and
            // 2000 ms and the finish at 3000 ms, and clears isFirst so later grants skip it.
            if (isFirst()) {
                ((GoLivePresenter) getPresenter()).isFirst = false;
                GoLivePresenter.logSessionStart();
                for (int i = BASE_INITCOUNTDOWN; i >= 0; i--) {
                    Message message = Message.obtain();
                    if (i != 0) {
                        message.what = HANDLER_COUNTDOWN_TIPS;
                        message.arg1 = i;
                    } else {
                        message.what = HANDLER_COUNTDOWN_FINISH;
                    }
                    mHandler.sendMessageDelayed(message, (BASE_INITCOUNTDOWN - i) * 1000);
                }
            }
            ((GoLivePresenter) getPresenter()).startScreenLive(mediaProjectionIntent, across, true, false);
        } else if (resultCode == RESULT_OK && requestCode == 101) {
            // Request 101 returns whether the occlusion popup should show, and then the live
            // resumes.
            if (data.getBooleanExtra("result_is_show", false)) {
                OcclusionPopupManager.getInstance().show(this);
            } else {
                OcclusionPopupManager.getInstance().hide();
            }
            continueLive();

        } else if (requestCode != 7569) {
            // Any other result except request 7569, including refused consent, resets the
            // presenter instance, turns debug mode off and closes the screen.
            GoLivePresenter.resetInstance();
            SdkManager.setDebugMode(false);
            onStopLive();
        }
    }

    /**
     * Reads the presenter's isFirst, which onActivityResult clears on the first capture grant.
     */
    public final boolean isFirst() {
        return ((GoLivePresenter) getPresenter()).isFirst;
    }

    /**
     * Mode 2 follows across (1 is landscape, anything else portrait); every other mode sets
     * portrait.
     */
    public final void setLiveOrientation(int mode) {
        if (mode == 2) {
            if (across == 1) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /**
     * Push modes handled by showLiveFragment; any other value leaves the video container
     * unchanged.
     */
    private static final int FLAG_VIDEO = 1;
    private static final int FLAG_CAMERA = 2;

    /**
     * Creates each fragment once and reuses it, with its across argument fixed at creation. It
     * replaces fl_video only when the chosen fragment is not already there, so repeating the same
     * mode adds nothing to the transaction.
     */
    private void showLiveFragment(int pushMode, FragmentTransaction transaction) {
        BaseFragment fg = null;
        if (pushMode == FLAG_VIDEO) {
            if (videoFragment == null) {
                Bundle videoBundle = new Bundle();
                videoBundle.putInt("across", across);
                videoFragment = new GoLiveVideoFragment();
                videoFragment.setArguments(videoBundle);
            }
            fg = videoFragment;
        } else if (pushMode == FLAG_CAMERA) {
            if (cameraFragment == null) {
                Bundle cameraBundle = new Bundle();
                cameraBundle.putInt("across", across);
                cameraFragment = new GoLiveCameraFragment();
                cameraFragment.setArguments(cameraBundle);
            }
            fg = cameraFragment;
        }
        if (fg != null && fg != getSupportFragmentManager().findFragmentById(R.id.fl_video)) {
            transaction.replace(R.id.fl_video, fg, "video");
        }
    }

    /**
     * Pauses the live: it sets presenter status 2, pauses the pusher for the current mode, adjusts
     * RTC audio and logs the pause.
     */
    public final void suspendLive(boolean showIcon) {
        // suspended stays true until onLiveStatusChanged clears it, so repeated calls are dropped until
        // the status change arrives.
        if (suspended || continued) {
            LogUtils.error(TAG, "suspendLive isContinue " + continued + " isSuspendLive=" + suspended);
            return;
        }
        // A live already at status 2 is not suspended again.
        if (((GoLivePresenter) getPresenter()).liveStatus == 2) {
            LogUtils.error(TAG, "mGoLiveStatus == GOLIVE_STATUS_SUSPEND");
            return;
        }

        LogUtils.error(TAG, "suspend Live");
        suspended = true;
        showSuspendIcon = showIcon;
        ((GoLivePresenter) getPresenter()).changeLiveStatus(2);
        final int pushMode = ((GoLivePresenter) getPresenter()).getPushMode();
        // Mode 1 pauses the static video push. Mode 2 pauses audio recording unless it has
        // stopped, marks the camera pusher stopped and sends event 1000007.
        if (pushMode == 1) {
            if (null != videoFragment) {
                GoLiveVideoFragment.pausePush();
            }
        } else if (pushMode == 2) {
            if (null != cameraFragment) {
                GoLiveCameraFragment fragment = cameraFragment;
                if (fragment.livePusher != null) {
                    LiveCameraHandler pusher = fragment.livePusher;
                    LogUtils.error(pusher.TAG, pusher.TAG + "pausePush:" + PushAudioRecorder.getInstance().stopped);
                    if (!PushAudioRecorder.getInstance().stopped) {
                        PushAudioRecorder.getInstance().paused = true;
                    }
                    pusher.stopped = true;
                    pusher.eventType = 1000007;
                    pusher.notifyEvent();
                }
            }
        }
        GoLivePresenter presenter = ((GoLivePresenter) getPresenter());
        // Only an RTC engine in sdkMode 1 has its audio reset; the second flag is true here and
        // false in continueLive.
        if (null != presenter.rtcEngine) {
            if(presenter.sdkMode == 1) {
                presenter.rtcEngine.setupAudio(false, true, true, presenter.isWiredHeadsetOn());
            }
        }
        GoLivePresenter.logPauseState(true);
    }

    public final void continueLive() {
        // Mirrors suspendLive. continued blocks repeats until onLiveStatusChanged, and status 1 means
        // already playing.
        if (continued || suspended) {
            LogUtils.error(TAG, "continueLive isContinue " + continued + " isSuspendLive=" + suspended);
            return;
        }
        if (((GoLivePresenter) getPresenter()).liveStatus == 1) {
            LogUtils.error(TAG, "mGoLiveStatus == GOLIVE_STATUS_PLAYING");
            return;
        }
        continued = true;
        LogUtils.error(TAG, "continueLive");

        final int pushMode = ((GoLivePresenter) getPresenter()).getPushMode();
        if (pushMode == 1) {
            if (null != videoFragment) {
                GoLiveVideoFragment.resumePush();
            }
        } else if (pushMode == 2) {
            if (null != cameraFragment) {
                GoLiveCameraFragment fragment = cameraFragment;
                if (fragment.livePusher != null) {
                    LiveCameraHandler pusher = fragment.livePusher;
                    LogUtils.error(pusher.TAG, pusher.TAG + "countinePush:" + PushAudioRecorder.getInstance().stopped);
                    // A stopped recorder is started again, and a running one is only unpaused. A
                    // missing send thread is created and started before event 1000011 is sent.
                    if (PushAudioRecorder.getInstance().stopped) {
                        PushAudioRecorder.getInstance().start();
                    } else {
                        PushAudioRecorder.getInstance().paused = false;
                    }
                    pusher.stopped = false;
                    if (pusher.sendThread == null) {
                        pusher.sendThread = pusher.new FrameSendThread();
                        pusher.sendThread.start();
                    }
                    pusher.eventType = 1000011;
                    pusher.notifyEvent();
                }
            }
        }
        GoLivePresenter presenter = ((GoLivePresenter) getPresenter());
        if (null != presenter.rtcEngine) {
            if(presenter.sdkMode == 1) {
                presenter.rtcEngine.setupAudio(false, false, true, presenter.isWiredHeadsetOn());
            }
        }
        GoLivePresenter.logPauseState(false);
    }

    /**
     * Status 2 shows the continue panel when showSuspendIcon is set and hides the video loading
     * view; other statuses hide the panel and, in mode 1, show loading. The bottom button shows
     * stop for 1 and continue for 2, and is hidden otherwise.
     */
    private void updateLiveStatusView(int liveStatus) {
        int pushMode = ((GoLivePresenter) getPresenter()).getPushMode();
        if (liveStatus == 2) {
            if (showSuspendIcon) {
                continuePlayView.setVisibility(View.VISIBLE);
            }

            if (pushMode == 1 && null != videoFragment) {
                videoFragment.setLoadingVisibility(View.GONE);
            }
        } else {
            continuePlayView.setVisibility(View.GONE);
            if (pushMode == 1 && null != videoFragment) {
                videoFragment.setLoadingVisibility(View.VISIBLE);
            }
        }

        if (topFragment != null) {
            topFragment.updateRecordingIcon(pushMode, liveStatus);
        }

        if (null != bottomFragment) {
            GoLiveBottomFragment fragment = bottomFragment;
            fragment.liveStatusButton.setVisibility(View.VISIBLE);
            if (liveStatus == 1) {
                fragment.liveStatusButton.setImageResource(R.drawable.ic_golive_stop_live);
            } else if (liveStatus == 2) {
                fragment.liveStatusButton.setImageResource(R.drawable.ic_golive_continue_live);
            } else {
                fragment.liveStatusButton.setVisibility(View.GONE);
            }
        }
    }
}
