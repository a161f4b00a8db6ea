/*
 * Drives the full-screen voice and video call screen through the shared call presenter that
 * createPresenter returns. onCreate sets the window and lock behaviour, finds and wires the views,
 * then asks for the microphone, plus the camera for some call types. The presenter reports call
 * events through the VoipCallView.Listener methods below. Most of them post a task from
 * app.chat.voice.ui to the UI thread, and those tasks reach back into this activity through the
 * public static accessor and caller methods. Flags such as actionsEnabled, localVideoShown,
 * finishOnExit and mediaStarted are shared between these callbacks, the click handlers and the
 * helper tasks. updateBottomButtons maps the presenter's chat type onto one of three button bars.
 */
package com.syvitia.android.fenbevo.ui.chat.voice;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvitia.android.fenbevo.model.ChatVideoStatusBean;
import com.syvitia.android.fenbevo.model.VoipRoomInfoBean;
import com.syvitia.android.fenbevo.receiver.HeadsetReceiver;
import com.syvitia.android.fenbevo.receiver.HomeWatcherReceiver;
import com.syvitia.android.fenbevo.ui.widget.video.ChatVideoButtonView;
import com.syvitia.android.fenbevo.ui.widget.video.ChatVideoGroupView;
import com.syvitia.android.fenbevo.ui.widget.video.ChatVideoTopView;
import com.syvitia.android.fenbevo.ui.widget.video.ChatVoiceTopView;
import com.syvitia.android.im.core.model.VoipRoomInfo;
import com.syvitia.android.pelvobex.R;
import com.syvitia.imageshow.GlideImageView;
import com.pelvobex.appres.base.BaseActivity;
import com.pelvobex.appres.view.widget.AvatarImageView;

import app.chat.adapter.ChatVideoAdapter;
import com.syvitia.android.im.jni.JavaCallC;
import voip.call.view.VoipCallView;
import app.call.ChatVoicePresenter;
import app.chat.voice.ui.VoiceSessionAddViewTask;
import app.chat.voice.ui.VoiceSessionShowSelfTask;
import app.chat.voice.ui.VoiceEndDialogListener;
import app.chat.voice.ui.VoiceChatTypeCheckTask;
import app.chat.voice.ui.VoiceActivityHandler;
import app.chat.voice.ui.VoiceActivityCallback;
import app.chat.voice.ui.VoiceClearViewsTask;
import app.chat.voice.ui.VoiceChatStateTask;
import app.chat.voice.ui.VoiceButtonClickListener;
import app.chat.voice.ui.VoiceStateViewUpdater;
import app.chat.voice.ui.VoiceControlsVisibility;
import app.chat.voice.ui.VoiceExitCheck;
import app.chat.voice.ui.VoiceJoinTask;
import app.chat.voice.ui.VoiceCallLauncher;
import app.chat.voice.ui.VoiceStatusUpdateTask;
import app.chat.voice.ui.VoiceRetryTask;
import app.chat.voice.ui.VoiceEndDialogTask;
import app.chat.voice.ui.VoiceConfirmTask;
import app.chat.voice.ui.VoiceStateRefreshTask;
import app.chat.voice.ui.ScreenKeepOnClearTask;
import app.chat.navigation.ChatLauncher;
import album.media.TimerUtils;
import app.resources.strings.CoreProvider;
import app.chat.room.ChatRoomUtils;
import app.chat.room.LogHelper;
import com.syvitia.util2.LogUtils;
import app.parse.util.ToastUtil;
import app.ui.dialog.DialogFactory;
import app.permission.PermissionManager;
import com.syvitia.app.framework.util.permission.checker.PermissionChecker;

import java.util.List;

/**
 * The activity is its own click listener for the top images and frames, its own presenter
 * listener, and its own proximity-sensor listener. So one object receives all three kinds of event
 * and shares the fields below among them.
 */
public class VoiceActivity extends BaseActivity<VoipCallView> implements View.OnClickListener, VoipCallView.Listener, SensorEventListener {
    /**
     * For every chat type listed in updateBottomButtons, exactly one of these bars is made VISIBLE
     * and the other two GONE. For any other type, the bars keep their previous visibility.
     */
    public LinearLayout singleBottomBar, twoBottomBar, threeBottomBar;
    /**
     * groupSelfFrame holds the own preview in a group call (see setSelfVideo). videoChatFrame is
     * the full-screen frame that startMedia, showRemoteVideo, onCallTimeout and switchCameraView
     * fill.
     */
    public FrameLayout singleTopFrame, videoChatFrame, groupSelfFrame;
    /**
     * videoChatLayout and voiceChatLayout are switched against each other by setVoiceOnly, so only
     * one of them shows at a time.
     */
    public RelativeLayout videoChatLayout, voiceChatLayout, videoSingleTopLayout, voiceSingleTopLayout;
    public RelativeLayout videoGroupTopLayout, voiceGroupTopLayout;
    public GlideImageView minButtonImage, starImage, groupSelfBgImage;
    public GlideImageView bgImage1, bgImage2, bgImage3, bgImage4;
    public AvatarImageView groupSelfAvatar;
    public ChatVideoButtonView singleButton, twoLeftButton, twoRightButton, threeLeftButton, threeMiddleButton,
            threeRightButton;
    /**
     * Four animations loaded from two resources, alternated across bgImage1 to bgImage4.
     * setBgVisible(false) clears them.
     */
    public Animation bgAnim1, bgAnim2, bgAnim3, bgAnim4;
    public TextView awayTipsText;
    public ChatVideoTopView singleVideoTop, groupVideoTop;
    public ChatVoiceTopView singleVoiceTop, groupVoiceTop;
    /**
     * Used only for the proximity sensor. The listener is registered in onResume and unregistered
     * in onDestroy.
     */
    public SensorManager mManager;
    public PowerManager powerManager = null;
    /**
     * A proximity screen-off lock. It is created in onCreate but acquired only from
     * onSensorChanged, and only for chat types 23 and 33.
     */
    public PowerManager.WakeLock wakeLock = null;
    /**
     * Disabled in onCreate so the call shows over the lock screen, and re-enabled in onDestroy.
     */
    private KeyguardManager.KeyguardLock keyguardLock = null;
    /**
     * Both receivers are created fresh in every onResume and unregistered in onPause.
     */
    public HomeWatcherReceiver mHomeKeyReceiver = null;
    public HeadsetReceiver mHeadSetReceiver = null;
    public RelativeLayout videoGroupSendLayout, videoGroupAcceptLayout, videoGroupConnectLayout;
    public RelativeLayout voiceGroupSendConnectLayout, voiceGroupAcceptLayout;
    /**
     * One adapter instance backs all four member grids, so the send, accept and connect grids
     * always show the same data.
     */
    public ChatVideoAdapter avatarAdapter;
    public GridView  gridVideoGroupSend, gridVideoGroupAccept;
    public GridView  gridVoiceGroupSendConnect,gridVoiceGroupAccept;
    public ChatVideoGroupView groupVideoView;
    /**
     * Flipped by taps on videoChatFrame (chat type 3) or videoGroupConnectLayout (chat type 13).
     * The new value is passed to onMuteChanged.
     */
    public boolean localVideoShown = true;
    /**
     * When false, onBackPressed and onCallStarted return at once. Helper tasks write it through
     * setActionsEnabled.
     */
    public boolean actionsEnabled = true;
    /**
     * Only onVideoMuteChanged writes this. When it is false, onCallRefused tears down the call UI
     * but leaves the activity open.
     */
    public boolean finishOnExit = true;
    /**
     * Set once startMedia has put the local preview into videoChatFrame, so repeated startMedia
     * calls don't add it again.
     */
    public boolean mediaStarted = false;
    public TextView groupAcceptPromptText;  //被邀请加入群聊
    public TextView groupSendConnectText; //发起群聊
    /**
     * Read from the "from_permission" extra in findViews. bindListeners and onCallRefused use it
     * to decide whether to open the chat screen with openChatFor.
     */
    public boolean fromPermission = false;
    public VoipRoomInfo voipRoomInfo;
    /**
     * Only the createIntent overload that takes a VoipRoomInfoBean puts "voip_room_info". With the
     * user-name-list overload this stays null. initFromIntent converts it into voipRoomInfo when
     * present.
     */
    public VoipRoomInfoBean roomInfoBean;

    /**
     * getHandler hands this to the presenter. onCallFailed posts a delayed VoiceExitCheck on it,
     * and onFinish removes every pending callback and message from it.
     */
    public Handler mHandler = new VoiceActivityHandler(this);
    /**
     * A single listener is shared by all six bottom buttons, so it must tell them apart itself.
     */
    public ChatVideoButtonView.OnChatVideoButtonClickListener buttonListener = new VoiceButtonClickListener(this);

    // Accessors used by the helper classes of the voice package
    public static ChatVideoButtonView accessThreeMiddleButton(VoiceActivity activity) {
        return activity.threeMiddleButton;
    }

    public static ChatVideoButtonView accessThreeRightButton(VoiceActivity activity) {
        return activity.threeRightButton;
    }

    public static Handler accessHandler(VoiceActivity activity) {
        return activity.mHandler;
    }

    public static TextView accessAwayTipsText(VoiceActivity activity) {
        return activity.awayTipsText;
    }

    public static AvatarImageView accessGroupSelfAvatar(VoiceActivity activity) {
        return activity.groupSelfAvatar;
    }

    public static FrameLayout accessGroupSelfFrame(VoiceActivity activity) {
        return activity.groupSelfFrame;
    }

    public static GlideImageView accessGroupSelfBgImage(VoiceActivity activity) {
        return activity.groupSelfBgImage;
    }

    public static ChatVideoGroupView accessGroupVideoView(VoiceActivity activity) {
        return activity.groupVideoView;
    }

    public static ChatVideoTopView accessSingleVideoTop(VoiceActivity activity) {
        return activity.singleVideoTop;
    }

    public static ChatVoiceTopView accessSingleVoiceTop(VoiceActivity activity) {
        return activity.singleVoiceTop;
    }

    public static ChatVoiceTopView accessGroupVoiceTop(VoiceActivity activity) {
        return activity.groupVoiceTop;
    }

    public static TextView accessGroupSendConnectText(VoiceActivity activity) {
        return activity.groupSendConnectText;
    }

    public static boolean accessFromPermission(VoiceActivity activity) {
        return activity.fromPermission;
    }

    public static void callInitFromIntent(VoiceActivity activity) {
        // Lets a helper task run the intent-driven setup. finishCall at the end of the class does
        // the same.
        activity.initFromIntent();
    }

    public static void callUpdateBottomButtons(VoiceActivity activity) {
        activity.updateBottomButtons();
    }

    public static RelativeLayout accessVideoChatLayout(VoiceActivity activity) {
        return activity.videoChatLayout;
    }

    public static RelativeLayout accessVoiceChatLayout(VoiceActivity activity) {
        return activity.voiceChatLayout;
    }

    public static RelativeLayout accessVideoSingleTopLayout(VoiceActivity activity) {
        return activity.videoSingleTopLayout;
    }

    public static RelativeLayout accessVideoGroupTopLayout(VoiceActivity activity) {
        return activity.videoGroupTopLayout;
    }

    public static GlideImageView accessMinButtonImage(VoiceActivity activity) {
        return activity.minButtonImage;
    }

    public static GlideImageView accessAddFriendImage(VoiceActivity activity) {
        return activity.addFriendImage;
    }

    public static RelativeLayout accessVideoGroupSendLayout(VoiceActivity activity) {
        return activity.videoGroupSendLayout;
    }

    public static FrameLayout accessVideoChatFrame(VoiceActivity activity) {
        return activity.videoChatFrame;
    }

    public static RelativeLayout accessVideoGroupAcceptLayout(VoiceActivity activity) {
        return activity.videoGroupAcceptLayout;
    }

    public static RelativeLayout accessVideoGroupConnectLayout(VoiceActivity activity) {
        return activity.videoGroupConnectLayout;
    }

    public static ChatVideoAdapter accessAvatarAdapter(VoiceActivity activity) {
        return activity.avatarAdapter;
    }

    public static ChatVideoTopView accessGroupVideoTop(VoiceActivity activity) {
        return activity.groupVideoTop;
    }

    public static GridView accessGridVideoGroupAccept(VoiceActivity activity) {
        return activity.gridVideoGroupAccept;
    }

    public static boolean accessLocalVideoShown(VoiceActivity activity) {
        return activity.localVideoShown;
    }

    public static RelativeLayout accessVoiceSingleTopLayout(VoiceActivity activity) {
        return activity.voiceSingleTopLayout;
    }

    public static RelativeLayout accessVoiceGroupTopLayout(VoiceActivity activity) {
        return activity.voiceGroupTopLayout;
    }

    public static RelativeLayout accessVoiceGroupSendConnectLayout(VoiceActivity activity) {
        return activity.voiceGroupSendConnectLayout;
    }

    public static RelativeLayout accessVoiceGroupAcceptLayout(VoiceActivity activity) {
        return activity.voiceGroupAcceptLayout;
    }

    public static FrameLayout accessSingleTopFrame(VoiceActivity activity) {
        return activity.singleTopFrame;
    }

    public static TextView accessGroupAcceptPromptText(VoiceActivity activity) {
        return activity.groupAcceptPromptText;
    }

    public static GridView accessGridVoiceGroupAccept(VoiceActivity activity) {
        return activity.gridVoiceGroupAccept;
    }

    public static void callStartMedia(VoiceActivity activity) {
        activity.startMedia();
    }

    public static ChatVideoButtonView accessThreeLeftButton(VoiceActivity activity) {
        return activity.threeLeftButton;
    }

    public static void callSetSelfVideo(VoiceActivity activity, boolean show) {
        activity.setSelfVideo(show);
    }

    public static void callSetBgVisible(VoiceActivity activity, boolean show) {
        activity.setBgVisible(show);
    }

    /**
     * Returns the value it was given, so a helper can store the flag and use it in the same
     * expression.
     */
    public static boolean setLocalVideoShown(VoiceActivity activity, boolean localVideoShown) {
        activity.localVideoShown = localVideoShown;
        return localVideoShown;
    }

    /**
     * Like setLocalVideoShown, it returns the stored value unchanged.
     */
    public static boolean setActionsEnabled(VoiceActivity activity, boolean actionsEnabled) {
        activity.actionsEnabled = actionsEnabled;
        return actionsEnabled;
    }

    @Override
    @SuppressLint("InvalidWakeLockTag")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the screen on, shows the window over the lock screen and turns the screen on for
        // an incoming call. The flags go on before the layout is set.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);

        setContentView(R.layout.activity_video);
        // From here on the presenter's callbacks reach this instance. onCallRefused and
        // resetCallUi later pass null to detach it.
        getPresenter().setListener(this);

        KeyguardManager km = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
        keyguardLock = km.newKeyguardLock("");
        keyguardLock.disableKeyguard();

        mManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // Creating the lock does not hold it. onSensorChanged acquires and releases it, and
        // onDestroy releases it.
        wakeLock = powerManager.newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, "MyPower");

        // findViews must run first. bindListeners reads fromPermission and roomInfoBean and
        // attaches listeners to views that findViews looks up.
        findViews();
        // bindListeners may call finish() and return early. onCreate still goes on to request
        // permissions afterwards.
        bindListeners();

        Intent intent = getIntent();

        TimerUtils.cancelPendingTimer();
        // Defaults to 1 when the extra is missing. Later reads in bindListeners and onCallRefused
        // default to 2 instead.
        int audioType = intent.getIntExtra("chat_type", 1);

        String [] permissions = null;
        // Types 1, 2, 3, 11, 12 and 13 ask for the microphone and the camera. Every other type
        // asks only for the microphone; for example, type 23 yields a one-element array holding
        // RECORD_AUDIO.
        if (audioType == 1
                || audioType == 2
                || audioType == 3
                || audioType == 11
                || audioType == 12
                || audioType == 13) {
            permissions = new String[2];
            permissions[0] = Manifest.permission.RECORD_AUDIO;
            permissions[1] = Manifest.permission.CAMERA;
        } else {
            permissions = new String[1];
            permissions[0] = Manifest.permission.RECORD_AUDIO;
        }
        // The outcome goes to VoiceActivityCallback, which holds this activity.
        PermissionManager.getInstance().requestPermissions(this,  permissions,  new VoiceActivityCallback(this));

    }

    @Override
    public void onBackPressed() {
        // While actions are disabled, back presses are swallowed completely.
        if (!actionsEnabled) {
            return;
        }
        // super.onBackPressed is never called, so back only asks the presenter to hide the video
        // view and does not finish the activity by itself. The minimize button reuses this path.
        getPresenter().hideVideoView();
    }

    public final void findViews() {
        // The extras are read here, before bindListeners, because its early-exit branch depends on
        // both.
        roomInfoBean = (VoipRoomInfoBean) getIntent().getSerializableExtra("voip_room_info");
        fromPermission = getIntent().getBooleanExtra("from_permission", false);
        videoChatLayout = (RelativeLayout) findViewById(R.id.rl_video_chat);
        voiceChatLayout = (RelativeLayout) findViewById(R.id.rl_voice_chat);
        videoSingleTopLayout = (RelativeLayout) findViewById(R.id.rl_video_single_top);
        videoGroupTopLayout = (RelativeLayout) findViewById(R.id.rl_video_group_top);
        voiceSingleTopLayout = (RelativeLayout) findViewById(R.id.rl_voice_single_top);
        voiceGroupTopLayout = (RelativeLayout) findViewById(R.id.rl_voice_group_top);
        videoGroupSendLayout = (RelativeLayout) findViewById(R.id.rl_video_group_top_send);
        videoGroupAcceptLayout = (RelativeLayout) findViewById(R.id.rl_video_group_top_accept);
        videoGroupConnectLayout = (RelativeLayout) findViewById(R.id.rl_video_group_top_connect);
        voiceGroupSendConnectLayout = (RelativeLayout) findViewById(R.id.rl_voice_group_top_send_connect);
        voiceGroupAcceptLayout = (RelativeLayout) findViewById(R.id.rl_voice_group_top_accept);


        singleBottomBar = (LinearLayout) findViewById(R.id.rl_video_bottom_single_btn);
        twoBottomBar = (LinearLayout) findViewById(R.id.rl_video_bottom_two_btn);
        threeBottomBar = (LinearLayout) findViewById(R.id.rl_video_bottom_three_btn);
        singleTopFrame = (FrameLayout) findViewById(R.id.fl_video_single_top);
        videoChatFrame = (FrameLayout) findViewById(R.id.fl_video_chat);
        groupSelfFrame = (FrameLayout) findViewById(R.id.fl_video_group_self);
        minButtonImage = (GlideImageView) findViewById(R.id.iv_video_min);
        starImage = (GlideImageView) findViewById(R.id.iv_video_star);
        groupSelfBgImage = (GlideImageView) findViewById(R.id.iv_video_group_self_bg);
        bgImage1 = (GlideImageView) findViewById(R.id.iv_video_bg1);
        bgImage2 = (GlideImageView) findViewById(R.id.iv_video_bg2);
        bgImage3 = (GlideImageView) findViewById(R.id.iv_video_bg3);
        bgImage4 = (GlideImageView) findViewById(R.id.iv_video_bg4);
        addFriendImage = (GlideImageView) findViewById(R.id.iv_video_add_friend);
        singleVideoTop = (ChatVideoTopView) findViewById(R.id.cvt_video_singal_top);
        groupVideoTop = (ChatVideoTopView) findViewById(R.id.cvt_video_group_top);
        singleVoiceTop = (ChatVoiceTopView) findViewById(R.id.cvt_voice_single_top);
        groupVoiceTop = (ChatVoiceTopView) findViewById(R.id.cvt_voice_group_top);
        singleButton = (ChatVideoButtonView) findViewById(R.id.cvb_video_bottom_single);
        twoLeftButton = (ChatVideoButtonView) findViewById(R.id.cvb_video_bottom_two_left);
        twoRightButton = (ChatVideoButtonView) findViewById(R.id.cvb_video_bottom_two_right);
        threeLeftButton = (ChatVideoButtonView) findViewById(R.id.cvb_video_bottom_three_left);
        threeMiddleButton = (ChatVideoButtonView) findViewById(R.id.cvb_video_bottom_three_middle);
        threeRightButton = (ChatVideoButtonView) findViewById(R.id.cvb_video_bottom_three_right);
        // One adapter is created and set on all four grids below.
        avatarAdapter = new ChatVideoAdapter(this);
        gridVideoGroupSend = (GridView) findViewById(R.id.gv_video_group_top_send);
        gridVideoGroupSend.setAdapter(avatarAdapter);
        gridVideoGroupAccept = (GridView) findViewById(R.id.gv_video_group_top_accept);
        gridVideoGroupAccept.setAdapter(avatarAdapter);

        groupVideoView = (ChatVideoGroupView) findViewById(R.id.cvg_video_group);

        gridVoiceGroupSendConnect = (GridView) findViewById(R.id.gv_voice_group_top_send_connect);
        gridVoiceGroupSendConnect.setAdapter(avatarAdapter);
        gridVoiceGroupAccept = (GridView) findViewById(R.id.gv_voice_group_top_accept);
        gridVoiceGroupAccept.setAdapter(avatarAdapter);

        // bgImage1 and bgImage3 share the first animation resource, and bgImage2 and bgImage4
        // share the second. All four start at once and run until setBgVisible(false) clears them.
        bgAnim1 = AnimationUtils.loadAnimation(this, R.anim.anim_chat_video_bg_1);
        bgImage1.startAnimation(bgAnim1);
        bgAnim2 = AnimationUtils.loadAnimation(this, R.anim.anim_chat_video_bg_2);
        bgImage2.startAnimation(bgAnim2);
        bgAnim3 = AnimationUtils.loadAnimation(this, R.anim.anim_chat_video_bg_1);
        bgImage3.startAnimation(bgAnim3);
        bgAnim4 = AnimationUtils.loadAnimation(this, R.anim.anim_chat_video_bg_2);
        bgImage4.startAnimation(bgAnim4);

        awayTipsText = (TextView) findViewById(R.id.tv_awaytips);
        groupAcceptPromptText = (TextView)findViewById(R.id.tv_voice_group_accept_prompt);
        groupSendConnectText = (TextView)findViewById(R.id.tv_voice_group_top_send_connect);
        groupSelfAvatar= (AvatarImageView) findViewById(R.id.iv_video_group_self);
    }

    /**
     * The add-member image. Its clicks go to the iv_video_add_friend branch of onClick, which
     * enforces the member limits.
     */
    public GlideImageView  addFriendImage;

    public final void bindListeners() {
    	// If the native layer reports it is not initialised and the screen came from the
    	// permission flow, no listeners are bound. Instead the invite view is shown, the matching
    	// chat opens and the activity finishes.
    	if (!JavaCallC.isInit() && fromPermission) {
            LogUtils.debug("VoiceActivity", "VoiceActivity");
            // Defaults to 2 here, which makes openChatFor open the caller's chat when the extra is
            // missing.
            int chatType = getIntent().getIntExtra("chat_type", 2);
            getPresenter().showInviteView();
            openChatFor(chatType, roomInfoBean.iRoomId);
            finish();
            return;
        }
        // These four views send their clicks to onClick, which switches on their ids.
        minButtonImage.setOnClickListener(this);
        addFriendImage.setOnClickListener(this);
        videoChatFrame.setOnClickListener(this);
        videoGroupConnectLayout.setOnClickListener(this);

        singleButton.setChatVideoButtonListener(buttonListener);
        twoLeftButton.setChatVideoButtonListener(buttonListener);
        twoRightButton.setChatVideoButtonListener(buttonListener);
        threeLeftButton.setChatVideoButtonListener(buttonListener);
        threeMiddleButton.setChatVideoButtonListener(buttonListener);
        threeRightButton.setChatVideoButtonListener(buttonListener);

    }

    public final void updateBottomButtons() {
        // All four values are read from the presenter on each call, so the buttons always reflect
        // the presenter's current state rather than cached fields.
        boolean muted = getPresenter().isMuted();
        boolean calling = getPresenter().isCalling();
        boolean speakerOn = getPresenter().isSpeakerOn();
        int callType = getPresenter().getChatType();
        // Example: for type 23 with calling true, speaker on and a voice call, the three-button
        // bar shows "unsilence" with the sound icon, hang-up without the timer, and "earpiece"
        // with the speaker-open icon.
        switch (callType) {
            // Types 22 and 32 use the two-button bar: refuse on the left and accept on the right.
            case 22:
            case 32:
                singleBottomBar.setVisibility(View.GONE);
                twoBottomBar.setVisibility(View.VISIBLE);
                threeBottomBar.setVisibility(View.GONE);
                twoLeftButton.setIconAndText(R.drawable.ic_chat_video_refuse, getString(R.string.chat_voicesim_btn_refuse));
                twoRightButton.setIconAndText(R.drawable.ic_chat_video_answer, getString(R.string.chat_voicesim_btn_accept));
                break;
            // Types 23 and 33 build the same three buttons. The only difference is that the timer
            // on the middle button is hidden here and shown for 33.
            case 23:
                singleBottomBar.setVisibility(View.GONE);
                twoBottomBar.setVisibility(View.GONE);
                threeBottomBar.setVisibility(View.VISIBLE);
                // The left button's icon and label follow isCalling, not isMuted.
                threeLeftButton.setIconAndText(calling ? R.drawable.ic_chat_video_sound : R.drawable.ic_chat_video_mute, getString(calling ? R.string.chat_voicesim_btn_unsilence : R.string.chat_voicesim_btn_silence));
                threeMiddleButton.setIconAndText(R.drawable.ic_chat_video_refuse, getString(R.string.chat_voicesim_btn_hangup));
                threeMiddleButton.setTimeVisible(false);
                // A video call gets the "_unable" variants of the speaker icons. The label still
                // toggles between earpiece and hands-free.
                if (getPresenter().isVideoCall()) {
                    threeRightButton.setIconAndText(speakerOn ? R.drawable.ic_chat_video_speaker_open_unable : R.drawable.ic_chat_video_hands_free_unable, speakerOn ? getString(R.string.chat_voicesim_btn_earpiece) : getString(R.string.chat_voicesim_btn_handsfree));
                } else {
                    threeRightButton.setIconAndText(speakerOn ? R.drawable.ic_chat_video_speaker_open : R.drawable.ic_chat_video_hands_free_default, speakerOn ? getString(R.string.chat_voicesim_btn_earpiece) : getString(R.string.chat_voicesim_btn_handsfree));
                }
                break;
            case 33:
                singleBottomBar.setVisibility(View.GONE);
                twoBottomBar.setVisibility(View.GONE);
                threeBottomBar.setVisibility(View.VISIBLE);
                threeLeftButton.setIconAndText(calling ? R.drawable.ic_chat_video_sound : R.drawable.ic_chat_video_mute, getString(calling ? R.string.chat_voicesim_btn_unsilence : R.string.chat_voicesim_btn_silence));
                threeMiddleButton.setIconAndText(R.drawable.ic_chat_video_refuse, getString(R.string.chat_voicesim_btn_hangup));
                threeMiddleButton.setTimeVisible(true);
                if (getPresenter().isVideoCall()) {
                    threeRightButton.setIconAndText(speakerOn ? R.drawable.ic_chat_video_speaker_open_unable : R.drawable.ic_chat_video_hands_free_unable, speakerOn ? getString(R.string.chat_voicesim_btn_earpiece) : getString(R.string.chat_voicesim_btn_handsfree));
                } else {
                    threeRightButton.setIconAndText(speakerOn ? R.drawable.ic_chat_video_speaker_open : R.drawable.ic_chat_video_hands_free_default, speakerOn ? getString(R.string.chat_voicesim_btn_earpiece) : getString(R.string.chat_voicesim_btn_handsfree));
                }
                break;
            // Types 2 and 12 show three choices: switch to voice, refuse, and accept with the
            // video icon.
            case 2:
            case 12:
                singleBottomBar.setVisibility(View.GONE);
                twoBottomBar.setVisibility(View.GONE);
                threeBottomBar.setVisibility(View.VISIBLE);
                threeLeftButton.setIconAndText(R.drawable.ic_chat_video_answer_switch, getString(R.string.chat_videosim_btn_turnvoice));
                threeMiddleButton.setIconAndText(R.drawable.ic_chat_video_refuse, getString(R.string.chat_voicesim_btn_refuse));
                threeRightButton.setIconAndText(R.drawable.ic_chat_video_video, getString(R.string.chat_voicesim_btn_accept));
                break;
            // Type 3 gets a fixed turn-voice button, hang-up with the timer, and the camera
            // switch.
            case 3:
                singleBottomBar.setVisibility(View.GONE);
                twoBottomBar.setVisibility(View.GONE);
                threeBottomBar.setVisibility(View.VISIBLE);
                threeLeftButton.setIconAndText(R.drawable.ic_chat_video_sound, getString(R.string.chat_videosim_btn_turnvoice2));
                threeMiddleButton.setIconAndText(R.drawable.ic_chat_video_refuse, getString(R.string.chat_voicesim_btn_hangup));
                threeRightButton.setIconAndText(R.drawable.ic_chat_video_switch_camera, getString(R.string.chat_videosim_btn_turncamera));
                threeMiddleButton.setTimeVisible(true);
                break;
            // Type 13's left button follows isMuted. It shows the start-camera icon when muted and
            // the screen-camera icon otherwise.
            case 13:
                singleBottomBar.setVisibility(View.GONE);
                twoBottomBar.setVisibility(View.GONE);
                threeBottomBar.setVisibility(View.VISIBLE);
                threeLeftButton.setIconAndText(muted ? R.drawable.ic_chat_video_start_camera : R.drawable.ic_chat_video_screen_camera, getString(muted ? R.string.chat_videomany_btn_hidecamera2 : R.string.chat_videomany_btn_hidecamera));
                threeMiddleButton.setIconAndText(R.drawable.ic_chat_video_refuse, getString(R.string.chat_voicesim_btn_hangup));
                threeRightButton.setIconAndText(R.drawable.ic_chat_video_switch_camera, getString(R.string.chat_videosim_btn_turncamera));
                threeMiddleButton.setTimeVisible(true);
                break;
            // Types 1, 11, 21 and 31 show only the single bar, with one cancel button.
            case 1:
            case 11:
            case 21:
            case 31:
                singleBottomBar.setVisibility(View.VISIBLE);
                twoBottomBar.setVisibility(View.GONE);
                threeBottomBar.setVisibility(View.GONE);
                singleButton.setIconAndText(R.drawable.ic_chat_video_refuse, getString(R.string.chat_set_msg_cancle));
                break;
        }
    }


    public final void setSelfVideo(boolean show) {
        // The frame is emptied first, so calling this twice with true does not stack two previews.
        // Calling it with false only clears the frame.
        if (groupSelfFrame != null && groupSelfFrame.getChildCount() != 0) {
            groupSelfFrame.removeAllViews();
        }
        if (show) {
            getPresenter().showLocalVideo(getApplicationContext(), groupSelfFrame, true);
        }

    }

    public final void setBgVisible(boolean show) {
        // Showing the images again only restores their visibility. It does not restart the
        // animations that an earlier hide cleared.
        if(show){
            bgImage1.setVisibility(View.VISIBLE);
            bgImage2.setVisibility(View.VISIBLE);
            bgImage3.setVisibility(View.VISIBLE);
            bgImage4.setVisibility(View.VISIBLE);
        }else{
            bgImage1.clearAnimation();
            bgImage2.clearAnimation();
            bgImage3.clearAnimation();
            bgImage4.clearAnimation();
            bgImage1.setVisibility(View.GONE);
            bgImage2.setVisibility(View.GONE);
            bgImage3.setVisibility(View.GONE);
            bgImage4.setVisibility(View.GONE);
        }
    }

    public final void startMedia() {
        VoipCallView presenter = getPresenter();
        // The check runs without a toast. When it fails, mediaStarted stays false, so a later call
        // can still start the preview.
        if(!isReady(false)){
            return;
        }
        // Only types 11 and 1 place the local preview into videoChatFrame, and only on the first
        // successful call.
        if (!mediaStarted&&(presenter.getChatType() == 11 || presenter.getChatType() == 1)) {
            presenter.showLocalVideo(getApplicationContext(), videoChatFrame, false);
            mediaStarted = true;
        }
        // Runs on every call that passes the readiness check, whatever the chat type.
        presenter.onCallConnected();
    }

    //根据不同的状态,初始化不同的视图
    public final void initFromIntent() {
        VoipCallView presenter = getPresenter();
        // Read before initView, so the branch below sees the ringing state as it was before the
        // view was attached.
        boolean isRinging = presenter.isRinging();
        presenter.initView(this);

        // Only a call that is not already ringing is configured from the intent: chat_type
        // defaults to 1, group_id and union_type to 0, and user_name_list is null when the bean
        // overload started the screen.
        if (!isRinging) {
            presenter.setVideoState(getIntent().getIntExtra("chat_type", 1));
            presenter.setRoomId(getIntent().getLongExtra("group_id", 0));
            presenter.setRoomType(getIntent().getIntExtra("union_type", 0));
            presenter.removeMember(getIntent().getStringExtra("user_name_list"));
            presenter.showLoading();
            // The room info exists only when the screen was started with a VoipRoomInfoBean.
            if(roomInfoBean != null){
                voipRoomInfo = roomInfoBean.beanToVoip(roomInfoBean);
                presenter.showRoomInfo(voipRoomInfo);
            }
            presenter.startCallTimer();
        }
        // These three run in both branches. The last two queue member-state tasks built from the
        // presenter's current member list.
        presenter.onCallEnd();
        onCallAnswered();
        onCallUpdated();

    }

    @Override
    public void onStateChanged(final int state) {
        Log.d("111111111", "onRevSelfConnectSuccess:");
        VoipCallView presenter = getPresenter();
        // The presenter is captured now and handed to the task that runs later on the UI thread.
        runOnUiThread(new VoiceRetryTask(this, state, presenter));
    }

    @Override
    public void onMemberJoined(final String userName) {
        runOnUiThread(new VoiceStateRefreshTask(this, userName));
    }


    @Override
    public void onMemberLeft(String username) {
        // Unlike most callbacks here, this one builds and shows the dialog on the calling thread.
        // It cannot be cancelled by back or by an outside touch, so only VoiceEndDialogListener
        // closes it.
        Dialog dialog = DialogFactory.createOkDialog(this, username,  new VoiceEndDialogListener(this));
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    @Override
    public void onCallStarted() {
        // While actions are enabled, a call start runs the same teardown as a refusal.
        if (!actionsEnabled) {
            return;
        }
        onCallRefused();
    }

    @Override
    public void onCallAnswered() {
        VoipCallView presenter = getPresenter();
        // The member list is fetched on the calling thread and passed to the task as it is at that
        // moment.
        List<ChatVideoStatusBean> list = presenter.getMemberList();
        runOnUiThread(new VoiceChatStateTask(this, presenter, list));
    }

    @Override
    public void onCallRinging() {
        runOnUiThread(new VoiceSessionShowSelfTask(this));

    }

    @Override
    public void onCallBusy() {
        runOnUiThread(new VoiceEndDialogTask(this));
    }

    @Override
    public void onCallUpdated() {
        VoipCallView presenter = getPresenter();
        List<ChatVideoStatusBean> list = presenter.getMemberList();
        runOnUiThread(new VoiceStateViewUpdater(this, presenter, list));
    }

    @Override
    public void onMuteChanged(final boolean muteChanged) {
        // onClick also calls this directly, after toggling localVideoShown.
        runOnUiThread(new VoiceControlsVisibility(this, muteChanged));
    }

    @Override
    public void onCallRefused() {
        // Order: the screen-on clear is queued, resetCallUi queues the view clearing and detaches
        // the listener, and the static canRing flag is set back to true. Then the chat may open
        // and the activity may finish. After this point no presenter callback reaches this
        // instance.
        runOnUiThread(new ScreenKeepOnClearTask(this));
        resetCallUi();
        ChatVoicePresenter.canRing = true;
        getPresenter().setListener(null);
        // A screen reached through the permission flow hands over to the chat screen. The chat
        // type defaults to 2 here.
        if (fromPermission) {
            openChatFor(getIntent().getIntExtra("chat_type", 2), roomInfoBean.iRoomId);
        }
        // When onVideoMuteChanged has set the flag to false, the activity stays open after the
        // teardown.
        if (finishOnExit) {
            finish();
        }
    }

    @Override
    public void onCallCanceled() {
        runOnUiThread(new VoiceChatTypeCheckTask(this));
    }

    public boolean isSwipeBackEnabled() {
        return false;
    }

    @Override
    public VoipCallView createPresenter() {
        // Every VoiceActivity takes its presenter from ChatVoicePresenter.getInstance().
        return ChatVoicePresenter.getInstance();
    }

    @Override
    public Handler getHandler() {
        return mHandler;
    }

    @Override
    public void onCallTimeout() {
        VoipCallView presenter = getPresenter();
        // The view is re-attached first. For types 11 and 1 the local preview is added to
        // videoChatFrame again, without the mediaStarted guard that startMedia uses.
        getPresenter().initView(this);
        if (presenter.getChatType() == 11 || presenter.getChatType() == 1) {
            presenter.showLocalVideo(getApplicationContext(), videoChatFrame, false);
        }
    }

    @Override
    public void onCallFailed() {
        ToastUtil.showResShort(R.string.chat_voicesim_txt_neterrortips);
        // VoiceExitCheck runs 10000 ms (ten seconds) later, unless onFinish clears the handler
        // first.
        mHandler.postDelayed(new VoiceExitCheck(this), 10000);
    }

    @Override
    public void onCallDisconnected() {
        VoipCallView presenter = getPresenter();
        runOnUiThread(new VoiceStatusUpdateTask(this, presenter));
    }

    /**
     * Accuracy changes are ignored; onSensorChanged reads only the proximity value.
     */
    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    @Override
    public void onErrorMessage(final String error) {
        // A null or empty error shows nothing.
        if (TextUtils.isEmpty(error)) {
            return;
        }
        runOnUiThread(new VoiceConfirmTask(this, error));
    }

    @Override
    public void onResume() {
        super.onResume();
        // New receiver objects are made on every resume. onPause unregisters whichever pair the
        // fields hold at that time.
        mHomeKeyReceiver = new HomeWatcherReceiver();
        mHeadSetReceiver = new HeadsetReceiver();
        IntentFilter intentFilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        IntentFilter intentFilterNet = new IntentFilter();
        IntentFilter headSetFillter = new IntentFilter(Intent.ACTION_HEADSET_PLUG);
        intentFilterNet.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        intentFilterNet.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        registerReceiver(mHomeKeyReceiver, intentFilter);
        registerReceiver(mHeadSetReceiver, headSetFillter);
        // The proximity listener is registered here and unregistered only in onDestroy.
        mManager.registerListener(this, mManager.getDefaultSensor(Sensor.TYPE_PROXIMITY), 3);
        getPresenter().dismissCallDialog();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Undoes the two registerReceiver calls made in onResume.
        if (mHomeKeyReceiver != null) {
            unregisterReceiver(mHomeKeyReceiver);
        }

        if (mHeadSetReceiver != null) {
            unregisterReceiver(mHeadSetReceiver);
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Example: a reading of 0.0 during type 23 with the lock free acquires it, turning the
        // screen off. A later non-zero reading during type 23 or 33 while the lock is held
        // releases it. All other types leave the lock untouched.
        float[] values = event.values;
        try {
            if (wakeLock != null) {
                if (values == null) {
                    return ;
                }

                if (event.sensor.getType() == Sensor.TYPE_PROXIMITY) {
                    // 接近状态
                    int chatVoipType = getPresenter().getChatType();
                    // 0.0 is taken as near. Any other value counts as away.
                    if (values[0] == 0.0) {
                        if (chatVoipType == 23
                                || chatVoipType == 33) {
                            // An already held lock is not acquired a second time.
                            if (wakeLock.isHeld()) {
                                return;
                            } else {
                                wakeLock.acquire();
                            }
                        }
                    } else { // 离开状态
                        if (chatVoipType == 23
                                || chatVoipType == 33) {
                            if (!wakeLock.isHeld()) {
                                return;
                            }
                            // Turning reference counting off makes this single release free the
                            // lock however many times it was acquired.
                            wakeLock.setReferenceCounted(false);
                            wakeLock.release();
                        }
                    }
                }

            }
        } catch (Exception e) {
            // Any exception, such as a failing acquire or release, is logged and dropped so the
            // sensor callback never throws.
            LogUtils.errorLink("onSensorChanged " + LogHelper.getStackTraceString(e));
        }
    }


    @Override
    public void onClick(View v) {
        VoipCallView presenter = getPresenter();
        // The member list and chat type are read once per click and shared by all branches.
        List<ChatVideoStatusBean> memberList = presenter.getMemberList();
        int chatType = presenter.getChatType();
        switch (v.getId()) {
            case R.id.iv_video_min : {
                if (presenter.getGroupId() != 0 && memberList != null && memberList.size()>0) {

                }
                // The minimize path runs only when PermissionChecker.checkOrRequest returns true.
                // It then shows a toast and goes through onBackPressed, which hides the video
                // view.
                if (PermissionChecker.checkOrRequest(this)) {
                    ToastUtil.showResShort( R.string.chat_voice_txt_minimizetips);
                    onBackPressed();
                }
            }
            break;
            case R.id.fl_video_chat: {
                // Only in chat type 3 does a tap on the main frame toggle the local video.
                if (chatType == 3) {
                    localVideoShown = !localVideoShown;
                    onMuteChanged(localVideoShown);
                }
            }
            break;
            case R.id.iv_video_add_friend: {
                // Call state 2 allows up to 7 listed members and state 1 up to 3 before the next
                // member is refused. With 8 members in state 2, the toast formats the limit as 9.
                if (presenter.getCallState() == 2&& memberList != null && memberList.size() >= 8) {
                    ToastUtil.showShort(String.format(getString(R.string.chat_voicemany_txt_limittips), String.valueOf(9)));
                    return;
                }
                if (presenter.getCallState() == 1&& memberList != null && memberList.size() >= 4) {
                    ToastUtil.showShort(String.format(getString(R.string.chat_voicemany_txt_limittips), String.valueOf(5)));
                    return;
                }
                // Example: members "a" and "b" build "a#b#", and the trailing '#' is removed to
                // give "a#b". Call states other than 1 and 2, or a null list, fall through and
                // launch nothing.
                if ((presenter.getCallState() == 2&& memberList != null && memberList.size() < 8)
                        || (presenter.getCallState() == 1 && memberList != null && memberList.size() < 4)) {
                    StringBuilder memberString = new StringBuilder();
                    for (int i = 0; i < memberList.size(); i++) {
                        memberString.append(memberList.get(i).userName).append("#");
                    }
                    if (memberString.length() > 0) {
                        memberString.deleteCharAt(memberString.length() - 1);
                    }
                    VoiceCallLauncher.startCreateVideoGroup(this, presenter.getCallState(), memberString.toString(), presenter.getGroupId(), presenter.getMemberNumber());
                }
            }
            break;
            case R.id.rl_video_group_top_connect: {
                // The tap on the group-connect layout toggles the local video only in chat type
                // 13.
                if (chatType == 13) {
                    localVideoShown = !localVideoShown;
                    onMuteChanged(localVideoShown);
                }
            }
            break;
        }
    }

    public final void resetCallUi() {
        // The view clearing is posted to the UI thread, while hiding the invite view and detaching
        // the listener happen at once on the calling thread.
        runOnUiThread(new VoiceClearViewsTask(this));
        getPresenter().hideInviteView();
        getPresenter().setListener(null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Restores the keyguard that onCreate disabled.
        if (keyguardLock != null) {
            keyguardLock.reenableKeyguard();
        }
        if (mManager != null) {
            try {
                // Release can throw when the lock is not held, so any Throwable is swallowed here.
                if (wakeLock != null) {
                    wakeLock.release();
                }
            } catch (Throwable e) {

            }
            // Pairs with the registration made in onResume.
            mManager.unregisterListener(this);
        }
    }

    @Override
    public void onRoomTypeChanged(int roomType) {
        runOnUiThread(new VoiceSessionAddViewTask(this, roomType));
    }

    @Override
    public void onFinish() {
        LogUtils.debug("111111111", "onFinish");
        // Drops the delayed VoiceExitCheck and anything else queued on mHandler, so none of it
        // runs after finishing.
        mHandler.removeCallbacksAndMessages(null);
        super.onFinish();
    }

    @Override
    public void onVideoMuteChanged(boolean muteChanged) {
        // Whatever value arrives here decides whether onCallRefused finishes the activity.
        finishOnExit = muteChanged;
    }

    public final void openChatFor(int chatType, long groupId) {
        // Types 2 and 22 open the chat with the caller. Types 12 and 32 open it as well, then the
        // group's chat room or, failing that, its game room. Any other type opens nothing.
        if (chatType == 2
                || chatType == 22) {
            ChatLauncher.startChat(this, roomInfoBean.pcCallerUserName);

        } else if (chatType == 12
                || chatType == 32) {
            ChatLauncher.startChat(this, roomInfoBean.pcCallerUserName);
            String roomId = null;
            // When the group exists as both a chat room and a game room, the chat room id wins.
            if(CoreProvider.getInstance().getChatRoomModule().hasChatRoom(groupId)){
                roomId = ChatRoomUtils.makeChatRoomId(groupId);
            } else if (CoreProvider.getInstance().getGameRoomModule().roomExists(groupId)) {
                roomId = ChatRoomUtils.makeGameRoomId(groupId);
            }
            if(!TextUtils.isEmpty(roomId)){
                ChatLauncher.startChat(this, roomId);
            }
        }

    }

    public static void start(Context context, int chatType, String userNameList, long groupId, int unionType) {
        Intent intent = createIntent(context, chatType, userNameList, groupId, unionType);
        // The context need not be an activity, because createIntent adds FLAG_ACTIVITY_NEW_TASK.
        context.startActivity(intent);
    }

    public static void start(Context context, int chatType, VoipRoomInfoBean bean) {
        Intent intent = createIntent(context, chatType, bean);
        context.startActivity(intent);

        // The notification is scheduled after the activity has been asked to start.
        TimerUtils.scheduleVoipNotification(context, chatType, bean);
    }

    public static Intent createIntent(Context context, int chatType, String userNameList, long groupId, int unionType) {
        Intent intent = new Intent(context, VoiceActivity.class);
        // CLEAR_TOP closes any activities above an existing instance of this screen in the task,
        // instead of stacking them on top of it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("chat_type", chatType);
        intent.putExtra("user_name_list", userNameList);
        // group_id, user_name_list and union_type are read back in initFromIntent.
        intent.putExtra("group_id", groupId);
        intent.putExtra("union_type", unionType);
        return intent;
    }

    /**
     * This overload puts no group_id, user_name_list or union_type, so initFromIntent falls back
     * to 0, null and 0.
     */
    public static Intent createIntent(Context context, int chatType, VoipRoomInfoBean bean) {
        Intent intent = new Intent(context, VoiceActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("chat_type", chatType);
        intent.putExtra("voip_room_info", bean);
        return intent;
    }

    @Override
    public void onMembersUpdated(int groupType, List<ChatVideoStatusBean> memberList, int memberNumber) {
        LogUtils.debug("111111111", "onRevUserRejoin:");
        // Only the group type and member count are handed to the task.
        runOnUiThread(new VoiceJoinTask(this, groupType, memberNumber));
    }

    public static TextView getAwayTipsText(VoiceActivity owner) {
        return owner.awayTipsText;
    }

    public static AvatarImageView getGroupSelfAvatar(VoiceActivity owner) {
        return owner.groupSelfAvatar;
    }

    public static GlideImageView getGroupSelfBgImage(VoiceActivity owner) {
        return owner.groupSelfBgImage;
    }

    public static FrameLayout getGroupSelfFrame(VoiceActivity owner) {
        return owner.groupSelfFrame;
    }

    public static TextView getGroupSendConnectText(VoiceActivity owner) {
        return owner.groupSendConnectText;
    }

    public static ChatVideoGroupView getGroupVideoView(VoiceActivity owner) {
        return owner.groupVideoView;
    }

    public static ChatVoiceTopView getSingleVoiceTop(VoiceActivity owner) {
        return owner.singleVoiceTop;
    }

    public static ChatVoiceTopView getGroupVoiceTop(VoiceActivity owner) {
        return owner.groupVoiceTop;
    }

    public static boolean isFromPermission(VoiceActivity owner) {
        return owner.fromPermission;
    }

    public static boolean isLocalVideoShown(VoiceActivity owner) {
        return owner.localVideoShown;
    }

    // The views and steps under the names the helper tasks of app.chat.voice.ui use.
    public static RelativeLayout getVideoLayout(VoiceActivity owner) {
        return owner.videoChatLayout;
    }

    public static RelativeLayout getVoiceLayout(VoiceActivity owner) {
        return owner.voiceChatLayout;
    }

    public static RelativeLayout getSingleVideoLayout(VoiceActivity owner) {
        return owner.videoSingleTopLayout;
    }

    public static RelativeLayout getGroupVideoLayout(VoiceActivity owner) {
        return owner.videoGroupTopLayout;
    }

    public static RelativeLayout getSingleVoiceLayout(VoiceActivity owner) {
        return owner.voiceSingleTopLayout;
    }

    public static RelativeLayout getGroupVoiceLayout(VoiceActivity owner) {
        return owner.voiceGroupTopLayout;
    }

    public static RelativeLayout getGroupVideoOutgoingLayout(VoiceActivity owner) {
        return owner.videoGroupSendLayout;
    }

    public static RelativeLayout getGroupVideoIncomingLayout(VoiceActivity owner) {
        return owner.videoGroupAcceptLayout;
    }

    public static RelativeLayout getGroupVideoOngoingLayout(VoiceActivity owner) {
        return owner.videoGroupConnectLayout;
    }

    /** The group voice layout of an outgoing or ongoing call: the member grid. */
    public static RelativeLayout getGroupVoiceMemberLayout(VoiceActivity owner) {
        return owner.voiceGroupSendConnectLayout;
    }

    public static RelativeLayout getGroupVoiceIncomingLayout(VoiceActivity owner) {
        return owner.voiceGroupAcceptLayout;
    }

    /** The prompt above the invited members of an incoming group voice call. */
    public static TextView getGroupVoiceInviteLayout(VoiceActivity owner) {
        return owner.groupAcceptPromptText;
    }

    public static GridView getGroupVideoInviteGrid(VoiceActivity owner) {
        return owner.gridVideoGroupAccept;
    }

    public static GridView getGroupVoiceInviteGrid(VoiceActivity owner) {
        return owner.gridVoiceGroupAccept;
    }

    public static ChatVideoAdapter getMemberAdapter(VoiceActivity owner) {
        return owner.avatarAdapter;
    }

    public static GlideImageView getMinimizeButton(VoiceActivity owner) {
        return owner.minButtonImage;
    }

    public static ChatVideoButtonView getThreeMiddleButton(VoiceActivity owner) {
        return owner.threeMiddleButton;
    }

    /** In the ongoing video types 3 and 13 the right button of the three is the camera switch. */
    public static ChatVideoButtonView getSwitchCameraButton(VoiceActivity owner) {
        return owner.threeRightButton;
    }

    public static ChatVideoTopView getSingleVideoTop(VoiceActivity owner) {
        return owner.singleVideoTop;
    }

    /** While a one-to-one video call rings, the top shows the other member. */
    public static ChatVideoTopView getSingleVideoCallingLayout(VoiceActivity owner) {
        // Returns the same view as getSingleVideoTop and accessSingleVideoTop.
        return owner.singleVideoTop;
    }

    /** Once it is answered, the top holds the own small video. */
    public static FrameLayout getSingleVideoOngoingLayout(VoiceActivity owner) {
        // getLocalVideoContainer and accessSingleTopFrame return this same frame.
        return owner.singleTopFrame;
    }

    public static ChatVideoTopView getInviterView(VoiceActivity owner) {
        return owner.groupVideoTop;
    }

    public static ChatVoiceTopView getVoiceTopView(VoiceActivity owner) {
        return owner.singleVoiceTop;
    }

    /** The full-screen frame: the own preview while calling, the other member once answered. */
    public static FrameLayout getMainVideoContainer(VoiceActivity owner) {
        return owner.videoChatFrame;
    }

    /** The small frame at the top that holds the own video during a one-to-one call. */
    public static FrameLayout getLocalVideoContainer(VoiceActivity owner) {
        return owner.singleTopFrame;
    }

    /** The bar of three buttons that an ongoing call shows. */
    public static LinearLayout getControlBar(VoiceActivity owner) {
        return owner.threeBottomBar;
    }

    /** The add-member button, which only an ongoing group call shows. */
    public static GlideImageView getGroupControlBar(VoiceActivity owner) {
        return owner.addFriendImage;
    }

    public static View getTitleLayout(VoiceActivity owner) {
        // Looked up by id on every call instead of being kept in a field.
        return owner.findViewById(R.id.rl_video_title);
    }

    public static View getCallTimeView(VoiceActivity owner) {
        // Also looked up by id on every call, like getTitleLayout.
        return owner.findViewById(R.id.tv_video_call_time);
    }

    public static Handler getHandler(VoiceActivity owner) {
        return owner.mHandler;
    }

    /** The animated backgrounds show while the call rings and hide once it is answered. */
    public static void setCalling(VoiceActivity owner, boolean calling) {
        // true shows the four background images; false clears their animations and hides them.
        owner.setBgVisible(calling);
    }

    public static void setSelfVideoShown(VoiceActivity owner, boolean show) {
        owner.setSelfVideo(show);
    }

    public static void updateVideoLayout(VoiceActivity owner) {
        // Runs startMedia, so it carries that method's readiness check and its one-time preview
        // rule.
        owner.startMedia();
    }

    public static void refreshCallInfo(VoiceActivity owner) {
        // Identical to updateVideoLayout: both run startMedia.
        owner.startMedia();
    }

    public static void refreshCallButtons(VoiceActivity owner) {
        owner.updateBottomButtons();
    }

    /** Sets the call up from the intent once the permissions are granted. */
    public static void finishCall(VoiceActivity owner) {
        // Runs initFromIntent, the same setup as callInitFromIntent.
        owner.initFromIntent();
    }

    public static boolean getAudioMode(VoiceActivity owner) {
        // Reads the speaker state from the presenter each time; the activity keeps no copy.
        return owner.getPresenter().isSpeakerOn();
    }

    public final void applyAudioMode(boolean speakerOn) {
        getPresenter().setSpeakerOn(speakerOn);
    }

    /** Media starts only with a network and a signed-in account. */
    public final boolean isReady(boolean isNeedToast) {
        // Delegates to checkNetworkAndLogin and passes isNeedToast through unchanged.
        return checkNetworkAndLogin(isNeedToast);
    }

    /** After a network failure the call goes on only when the network and the login are back. */
    public final boolean checkCallActive(boolean isNeedToast) {
        // Same check as isReady.
        return checkNetworkAndLogin(isNeedToast);
    }

    public final boolean isUserLoggedIn(boolean isNeedToast) {
        return checkLogin(isNeedToast);
    }

    // ==== The call presenter's other callbacks ====

    @Override
    public void onCallClosed() {
        // Runs the same first steps as onCallRefused. It then always finishes, ignoring
        // finishOnExit and fromPermission, and leaves canRing as it is.
        runOnUiThread(new ScreenKeepOnClearTask(this));
        resetCallUi();
        runOnUiThread(this::finish);
    }

    @Override
    public void showRemoteVideo(final int uid) {
        runOnUiThread(() -> {
            // Clears the frame first so the remote view replaces any local preview that startMedia
            // or onCallTimeout put there.
            if (videoChatFrame.getChildCount() > 0) {
                videoChatFrame.removeAllViews();
            }
            getPresenter().startVideo(getApplicationContext(), videoChatFrame, uid, 0, false, null);
        });
    }

    @Override
    public void refreshMemberViews() {
        VoipCallView presenter = getPresenter();
        // The member list is read on the calling thread before the task is posted.
        runOnUiThread(new VoiceStateViewUpdater(this, presenter, presenter.getMemberList()));
    }

    @Override
    public void onCallEnded(boolean byRemote) {
        runOnUiThread(new VoiceStatusUpdateTask(this, getPresenter()));
    }

    @Override
    public void refreshView() {
        runOnUiThread(this::updateBottomButtons);
    }

    @Override
    public void onChatTypeChanged() {
        VoipCallView presenter = getPresenter();
        // Both runnables go through runOnUiThread in this order, so the state task runs before the
        // buttons are rebuilt.
        runOnUiThread(new VoiceChatStateTask(this, presenter, presenter.getMemberList()));
        runOnUiThread(this::updateBottomButtons);
    }

    @Override
    public void setVoiceOnly(final boolean voiceOnly) {
        runOnUiThread(() -> {
            // Exactly one of the two layouts is visible afterwards.
            videoChatLayout.setVisibility(voiceOnly ? View.GONE : View.VISIBLE);
            voiceChatLayout.setVisibility(voiceOnly ? View.VISIBLE : View.GONE);
        });
    }

    @Override
    public void switchCameraView() {
        runOnUiThread(() -> {
            // Adds the local preview only when the main frame is empty, so an existing preview or
            // remote view stays in place.
            if (videoChatFrame.getChildCount() == 0) {
                getPresenter().showLocalVideo(getApplicationContext(), videoChatFrame, false);
            }
        });
    }

    @Override
    public void onFirstConnected() {
        runOnUiThread(() -> {
            // On the first connection the animated backgrounds go away and the buttons are rebuilt
            // for the current chat type.
            setBgVisible(false);
            updateBottomButtons();
        });
    }

    @Override
    public void onMinimized() {
        runOnUiThread(this::finish);
    }

    @Override
    public void showMessage(final String message) {
        // Unlike showErrorDialog, the toast is shown on the calling thread.
        if (!TextUtils.isEmpty(message)) {
            ToastUtil.showShort(message);
        }
    }

    @Override
    public void showErrorDialog(final String errorMessage) {
        if (!TextUtils.isEmpty(errorMessage)) {
            runOnUiThread(new VoiceConfirmTask(this, errorMessage));
        }
    }

    @Override
    public void onElapsedTimeChanged(final String time) {
        runOnUiThread(() -> {
            // The hang-up button shows the time in the talking states only (see updateBottomButtons).
            int chatType = getPresenter().getChatType();
            // Example: with type 33 and "00:12", the middle button shows "00:12". With type 23,
            // the same call passes false, so the time is not shown.
            threeMiddleButton.setTime(chatType == 3 || chatType == 13 || chatType == 33, time);
        });
    }
}
