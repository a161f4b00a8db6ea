/*
 * Drives the setup screen shown before a broadcast, where the user picks a game, title,
 * orientation and video quality (a preset, a custom clarity or an automatic speed test), ticks the
 * agreement box and taps Continue. onCreate restores the last saved choices from the presenter and
 * asks it for the live status. Continue then either submits at once, when isAuthPassed is already
 * set, or asks the presenter to check the status first. Presenter results come back through the
 * GoLiveSettingsView callbacks, which chain submitLive, checkPermissionsAndStart and setCoverInfo,
 * and reach goToProfile through onCoverChanged, onCategoryChanged or the bad-network dialog. A
 * Timer posts one-second ticks to mHandler to count down the speed test, and mHandler also builds
 * the clarity and bad-network dialogs.
 */
package com.syvitia.app.live.ui.golive;

import android.Manifest;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvitia.agent.IggAgent;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.common.AppConfig;
import com.syvitia.app.framework.lm.SdkManager;
import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.app.framework.lm.ui.BaseActivity;
import com.syvitia.app.framework.lm.ui.widget.AvatarImageView;
import com.syvitia.app.framework.util.DialogUtils;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.app.framework.util.image.ImageOptions;
import com.syvitia.android.fenbevo.utils.permission.PermissionCallback;
import com.syvitia.android.fenbevo.utils.permission.PermissionManager;
import com.syvitia.app.live.broadcast.LiveImageHelper;
import com.syvitia.app.live.login.LiveErrorHelper;
import com.syvitia.app.live.ui.golive.contract.GoLiveSettingsPresenter;
import com.syvitia.app.live.ui.golive.contract.impl.GoLiveSettingPresenter;
import com.syvitia.app.live.ui.live.FloatWindowVoiceManager;
import com.syvitia.app.live.ui.widget.ClarityPicker;
import com.syvitia.app.live.ui.widget.MessageDialog;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.eventbus.model.StartLiveEvent;
import com.syvitia.im.core.module.live.model.GoLiveLocalTemp;
import com.syvitia.im.core.util.ValueUtils;
import com.syvitia.livecore.im.bean.respones.ClarityResponse;
import com.syvitia.livecore.im.bean.respones.GameSetting;
import com.syvitia.util2.LogUtils;
import com.syvitia.widget.PressedImageButton;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Holds the screen's choices in plain fields (gameId, videoType, isLandscape, screenModel,
 * coverUrl, title) that the click handlers, presenter callbacks and submitLive all read and write
 * on this one instance.
 */
public class GoLiveStartActivity extends BaseActivity implements View.OnClickListener {
    private PressedImageButton  closeButton;
    private PressedImageButton  helpButton;
    private EditText            titleEdit;
    private TextView            gameNameView;
    TextView                    continueView;
    TextView                    approveView;
    TextView                    approvePassView;
    private TextView            smoothView;
    private TextView            hdView;
    private AvatarImageView avatarView;
    private CheckBox agreeCheckBox;
    private ImageView coverImage;
    private TextView landscapeView;
    private TextView portraitView;
    private TextView protocolView;
    private TextView                    bdView;
    private TextView customView;
    private TextView autoView;

    private final int requestCode = 101;
    String              gameId;
    String              gameThumbUrl;
    String              gameName;
    /**
     * isLandscape and screenModel are set together by the orientation buttons, the restore in
     * onCreate and applyGameSetting, with landscape paired with screenModel 1 and portrait with 0.
     * isLandscape becomes the 1/0 orientation sent to setCoverInfo and GoLiveProfileActivity.
     */
    boolean             isLandscape = true;
    /**
     * Quality index from 1 to 4, matching smoothView, hdView, bdView and customView in that order.
     * It is also the index passed to getClarityAt.
     */
    int                 videoType = 1;
    int screenModel;
    private String title;
    private String imgPath;
    private MessageDialog countdownDialog;
    /**
     * Remaining seconds shown in the countdown dialog. startCountdown resets it to 8 before each
     * run, and each tick lowers it by one.
     */
    private int countdownSeconds = 5;
    /**
     * Replaced rather than reused by getTimer, because a cancelled java.util.Timer cannot schedule
     * new tasks.
     */
    private Timer timer = new Timer();
    /**
     * Cover used for the broadcast. It starts as the presenter's default cover and is replaced by
     * the URL given to onRoomNotice. While it is null, submitLive uploads a bundled bitmap
     * instead.
     */
    String coverUrl;
    /**
     * Set by a successful onSettingsChanged. After that, Continue calls submitLive directly
     * instead of checking the live status again.
     */
    boolean isAuthPassed = false;

    /**
     * Starts the activity with an intent that carries only a null key_thumb extra.
     */
    public static void start(Context context, String gameId) {
        Intent intent = new Intent(context, GoLiveStartActivity.class);
        intent.putExtra("key_thumb", (String) null);
        context.startActivity(intent);
    }

    /**
     * Delivered on the main thread. It switches the approve area to the "authorising" tip, the
     * same state that onCoverCleared produces.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(StartLiveEvent event) {
        approveView.setVisibility(View.GONE);
        approvePassView.setVisibility(View.VISIBLE);
        approvePassView.setText(R.string.gamelive_auth_txt_authingtips);
    }

    @Override
    protected boolean isSkinEnabled() {
        return false;
    }

    /**
     * The view callbacks below are the presenter's only route back into this screen. Those that
     * end a request hide the waiting dialog shown before it, and several failure paths re-enable
     * Continue so the user can retry.
     */
    @Override
    protected ActivityPresenter createPresenter() {
        return new GoLiveSettingPresenter(new GoLiveSettingsPresenter.GoLiveSettingsView() {
            @Override
            public void onLocationChanged() {
                finish();
            }

            @Override
            public void onCoverCleared() {
                approveView.setVisibility(View.GONE);
                approvePassView.setVisibility(View.VISIBLE);
                approvePassView.setText(R.string.gamelive_auth_txt_authingtips);
            }

            @Override
            public void onCoverChanged() {
                goToProfile();
            }

            @Override
            public void onCategoryChanged(int flagOne) {
                showWaitingDialog(false);
                // Zero means success: an event is reported for the current videoType, then the
                // screen either runs the speed test or goes straight to the profile screen. Any
                // other value only re-enables Continue.
                if (flagOne == 0) {
                    ClarityResponse clarity = ((GoLiveSettingsPresenter) getPresenter()).getClarityAt(videoType);
                    // Each of the four types reports its own event id. A videoType outside 1 to 4
                    // reports none.
                    if (videoType == 1) {
                        IggAgent.getInstance().onEvent("08011001");
                    } else if (videoType == 2) {
                        IggAgent.getInstance().onEvent("08011002");
                    } else if (videoType == 3) {
                        IggAgent.getInstance().onEvent("08011003");
                    } else if (videoType == 4) {
                        IggAgent.getInstance().onEvent("08011006");
                    }
                    // && binds tighter than ||, so this reads as BD (3), or custom (4) with a
                    // clarity exactly 1280 wide. Custom at 1280x720 therefore counts down and
                    // tests, while custom at any other width, smooth or HD calls goToProfile.
                    // Short-circuiting means clarity is only dereferenced for type 4.
                    if (videoType == 3 || videoType == 4 && clarity.resolution.width == 1280) {
                        startCountdown();
                        ((GoLiveSettingsPresenter) getPresenter()).startSpeedTest(true);
                    } else {
                        goToProfile();
                    }
                } else {
                    continueView.setEnabled(true);
                }
            }

            @Override
            public void onClarityConfirm(String title, final int videoType) {
                // Posts message 1 with the title text and the suggested videoType. mHandler then
                // closes any running countdown and asks the user whether to switch to that type.
                Message msg = Message.obtain();
                msg.what = 1;
                msg.obj = title;
                msg.arg1 = videoType;
                mHandler.sendMessage(msg);
            }

            @Override
            public void onClarityChanged() {
                approveView.setVisibility(View.VISIBLE);
                approvePassView.setVisibility(View.GONE);
            }

            @Override
            public void onRoomNotice(int flagOne, String errorMsg, final String coverUrl) {
                showWaitingDialog(false);
                // On success Continue stays disabled while the cover and permission steps run. The
                // coverUrl parameter shadows the field, so the assignment below names the activity
                // explicitly.
                if (flagOne == 0) {
                    continueView.setEnabled(false);
                    // Only portrait starts report this event.
                    if (!isLandscape) {
                        IggAgent.getInstance().onEvent("08010101");
                    }
                    ((GoLiveSettingsPresenter) getPresenter()).setCoverInfoWithSize(gameId, gameName, gameThumbUrl, videoType, screenModel);
                    GoLiveStartActivity.this.coverUrl = coverUrl;
                    checkPermissionsAndStart();
                } else {
                    LiveErrorHelper.showErrorToast(flagOne, errorMsg);
                }
            }

            @Override
            public void onRoomInfo(int errorCode, String errorMsg, boolean isFlagTwo) {
                showWaitingDialog(false);
                // When isFlagTwo is set it suppresses both the re-enable on error and submitLive
                // on success, so an error produces only the toast.
                if (errorCode != 0) {
                    LiveErrorHelper.showErrorToast(errorCode, errorMsg);
                    if (!isFlagTwo) {
                        continueView.setEnabled(true);
                    }
                } else if (!isFlagTwo){
                    submitLive();
                }
            }

            @Override
            public void onSettingsChanged(boolean skipCover, boolean success, final boolean isEndAgain, int msg) {
                // There are three outcomes. Failure shows the error and re-enables Continue only
                // when skipCover is set. Success without skipCover marks auth as passed and only
                // asks about ending the previous live when isEndAgain is set. Success with
                // skipCover also hides the waiting dialog and then either asks the same question
                // or submits at once.
                if (!success) {
                    showWaitingDialog(false);
                    LiveErrorHelper.showErrorToast(msg, "");
                    if (skipCover) {
                        continueView.setEnabled(true);
                    }
                } else if (!skipCover) {
                    isAuthPassed = true;
                    if (isEndAgain) {
                        final Dialog messageDialog = DialogUtils.createMessageResDialog(GoLiveStartActivity.this,
                                R.string.gamelive_app_txt_enderrortips, R.string.dlg_title_notice,
                                R.string.btn_ok, R.string.btn_cancel, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        // OK shows the waiting dialog again and reports the
                                        // previous live as ended. This branch passes true, while
                                        // the skipCover branch below passes false.
                                        showWaitingDialog(true);
                                        ((GoLiveSettingsPresenter) getPresenter()).reportLastLiveEnd(true);
                                    }
                                }, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        finish();
                                    }
                                });
                        // The user must pick an option: OK retries through reportLastLiveEnd, and Cancel
                        // closes the screen.
                        messageDialog.setCancelable(false);
                        messageDialog.setCanceledOnTouchOutside(false);
                        messageDialog.show();
                    }
                } else {
                    isAuthPassed = true;
                    showWaitingDialog(false);
                    if (isEndAgain) {
                        final Dialog messageDialog = DialogUtils.createMessageResDialog(GoLiveStartActivity.this,
                                R.string.gamelive_app_txt_enderrortips, R.string.dlg_title_notice,
                                R.string.btn_ok, R.string.btn_cancel, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        showWaitingDialog(true);
                                        ((GoLiveSettingsPresenter) getPresenter()).reportLastLiveEnd(false);
                                    }
                                }, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        finish();
                                    }
                                });
                        // Not cancelable, for the same reason as the dialog in the branch above:
                        // the user has to choose OK or Cancel.
                        messageDialog.setCancelable(false);
                        messageDialog.setCanceledOnTouchOutside(false);
                        messageDialog.show();
                    } else {
                        // No earlier live needs ending, so the broadcast is submitted straight
                        // away.
                        submitLive();
                    }
                }
            }

            @Override
            public void onTitleChanged(String title) {
                approveView.setVisibility(View.GONE);
                approvePassView.setVisibility(View.VISIBLE);
                // An empty title leaves the approve-pass text as it was. Otherwise the title fills
                // both format arguments and its first two occurrences are coloured. For example,
                // if the text came out as "Ann passed, welcome Ann", first is 0 and second is 20,
                // so the spans cover 0..3 and 20..23.
                if (!TextUtils.isEmpty(title)) {
                    String authedTip = String.format(getString(R.string.gamelive_auth_txt_authapproved), title, title);
                    int first = authedTip.indexOf(title);
                    // Searching from first + 1 finds the next occurrence instead of matching the
                    // same one again.
                    int second = authedTip.indexOf(title, first + 1);
                    SpannableString s = new SpannableString(authedTip);
                    s.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.golive_start_approve_txt_bg)),
                            first, first + title.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
                    s.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.golive_start_approve_txt_bg)),
                            second, second + title.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
                    approvePassView.setText(s);
                }
            }

            @Override
            public void onNetworkBad() {
                // Posts message 3 so mHandler builds the bad-network dialog. Choosing to go on
                // from that dialog still calls goToProfile.
                Message msg = Message.obtain();
                msg.what = 3;
                mHandler.sendMessage(msg);
            }
        }, this);
    }

    /**
     * Views must be bound before the listeners are set and before the saved settings are restored,
     * because the restore writes into those views. selectVideoType runs after the restore so that
     * an unknown saved type falls back to 1.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_golive_setting);
        // Registered here and unregistered in onDestroy, so StartLiveEvent only reaches a screen
        // that is still alive.
        EventBus.getDefault().register(this);

        // Any floating voice window that is showing is removed when this screen opens.
        if (FloatWindowVoiceManager.isWindowShowing()) {
            FloatWindowVoiceManager.removeWindow(this);
        }

        titleEdit = (EditText) findViewById(R.id.et_title);
        continueView = (TextView) findViewById(R.id.tv_continue);
        closeButton = (PressedImageButton) findViewById(R.id.iv_close);
        helpButton = (PressedImageButton) findViewById(R.id.iv_help);
        coverImage = (ImageView) findViewById(R.id.iv_live_load_bg);
        gameNameView = (TextView) findViewById(R.id.tv_select_game);
        landscapeView = (TextView) findViewById(R.id.tv_landscape);
        portraitView = (TextView) findViewById(R.id.tv_portrait);
        approveView = (TextView) findViewById(R.id.tv_approve);
        approvePassView = (TextView) findViewById(R.id.tv_approve_pass);
        avatarView = (AvatarImageView) findViewById(R.id.iv_game_avatar);
        agreeCheckBox = (CheckBox) findViewById(R.id.iv_selected);
        protocolView = (TextView) findViewById(R.id.tv_go_live_protocol);
        smoothView = (TextView) findViewById(R.id.tv_video_smooth);
        hdView = (TextView) findViewById(R.id.tv_video_hd);
        bdView = (TextView) findViewById(R.id.tv_video_bd);
        customView = (TextView) findViewById(R.id.tv_video_custom);
        autoView = (TextView) findViewById(R.id.tv_auto);

        continueView.setOnClickListener(this);
        landscapeView.setOnClickListener(this);
        portraitView.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        helpButton.setOnClickListener(this);
        approveView.setOnClickListener(this);
        protocolView.setOnClickListener(this);
        smoothView.setOnClickListener(this);
        hdView.setOnClickListener(this);
        bdView.setOnClickListener(this);
        customView.setOnClickListener(this);
        autoView.setOnClickListener(this);
        findViewById(R.id.ll_select_game).setOnClickListener(this);

        // Ticking the box and editing the title both re-run updateStartButton, so Continue follows
        // the current inputs.
        agreeCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                updateStartButton();
            }
        });

        titleEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateStartButton();
            }
        });
        titleEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int actionId, KeyEvent keyEvent) {
                // IME actions may come without a key event
                if (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    return true;
                }
                return false;
            }
        });
        // Location is optional. A grant triggers one location request, and a denial is ignored so
        // setup can continue.
        PermissionManager.getInstance().requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                new PermissionCallback() {
                    @Override
                    public void onPermissionsGranted() {
                        CoreModuleHolder.getInstance().getLocationModule().requestLocation(null);
                    }

                    @Override
                    public void onPermissionDenied(String msg) {

                    }
                });

        updateStartButton();

        // Restores the game, quality and orientation saved by the presenter. With no saved temp,
        // the field defaults stay: landscape and type 1.
        GoLiveLocalTemp gameTemp = ((GoLiveSettingsPresenter) getPresenter()).getLocalTemp();
        if (gameTemp != null) {
            gameId = gameTemp.gameId;
            gameThumbUrl = gameTemp.gameThumbUrl;
            gameName = gameTemp.gameName;
            avatarView.loadAvatarWithType(gameTemp.gameThumbUrl, R.drawable.game_default_head);
            avatarView.setVisibility(View.VISIBLE);
            gameNameView.setText(gameTemp.gameName);
            videoType = gameTemp.videoType;
            screenModel = gameTemp.screenModel;
            // A saved screenModel of 0 restores portrait and 1 restores landscape. Any other value
            // keeps the default landscape.
            if (screenModel == 0) {
                portraitView.setBackgroundResource(R.drawable.bg_round_corners_white);
                landscapeView.setBackgroundColor(getResources().getColor(R.color.transparent));
                isLandscape = false;
            } else if (screenModel == 1) {
                portraitView.setBackgroundColor(getResources().getColor(R.color.transparent));
                landscapeView.setBackgroundResource(R.drawable.bg_round_corners_white);
                isLandscape = true;
            }
        }
        // Highlights the restored type and normalises any value outside 2 to 4 to 1.
        selectVideoType(videoType);

        // The cover image is only loaded when the presenter has a default cover URL. Otherwise
        // coverUrl stays empty and submitLive later falls back to the bundled bitmap if it is
        // null.
        imgPath = null;
        coverUrl = ((GoLiveSettingsPresenter) getPresenter()).getDefaultCoverUrl();
        if (!TextUtils.isEmpty(coverUrl)) {
            LiveImageHelper.displayImage(coverUrl, coverImage, ImageOptions.createDefaultCoverOptions());
        }

        // The live status is checked at open only for a logged-in user. Continue repeats the check
        // with true unless isAuthPassed is already set.
        if (checkLogin(true)) {
            ((GoLiveSettingsPresenter) getPresenter()).checkLiveStatus(false);
        }

        ((GoLiveSettingsPresenter) getPresenter()).onCoverSelect();
        ((GoLiveSettingsPresenter) getPresenter()).onCoverClear();
    }

    /**
     * Dismisses the countdown dialog and cancels the timer, so no further tick reaches mHandler
     * after the activity is gone.
     */
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (countdownDialog != null) {
            countdownDialog.dismiss();
        }
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * Captures the title, then takes one of two paths. With no cover URL, it hands the presenter a
     * decoded bundled drawable and waits. With a cover, it stores the cover info with size, logs
     * the portrait event and moves on to the permission step.
     */
    void submitLive() {
        GoLiveSettingsPresenter presenter = (GoLiveSettingsPresenter) getPresenter();
        title = titleEdit.getText().toString();
        if (coverUrl == null) {
            showWaitingDialog(true);
            // decodeResource returns null when decoding fails. In that case the waiting dialog is
            // hidden again and only a log entry is left.
            Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.drawable.ic_contact_default_male);
            if (bmp != null) {
                presenter.setCoverBitmap(bmp);
            } else {
                showWaitingDialog(false);
                LogUtils.error("GoLiveStartActivity:", "bmp is null?");
            }
        } else {
            presenter.setCoverInfoWithSize(gameId, gameName, gameThumbUrl, videoType, screenModel);
            if (!isLandscape) {
                IggAgent.getInstance().onEvent("08010101");
            }
            checkPermissionsAndStart();
        }
    }

    /**
     * Dispatches by view id. The orientation and preset quality buttons change only local fields
     * and highlights. Continue, Auto, the custom picker, game selection and the approve link hand
     * off to the presenter, to pickers or to other screens.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_continue) {
            // Below API 21 (Lollipop), Continue only shows an unsupported-version toast.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                ToastUtil.showResId(R.string.gamelive_app_txt_androidsupport);
            } else if (checkLogin(true)) {
                if (isAuthPassed) {
                    submitLive();
                } else {
                    showWaitingDialog(true);
                    // Continue is disabled while the status check runs, so a second tap cannot
                    // start another check. Several result callbacks re-enable it on failure.
                    continueView.setEnabled(false);
                    ((GoLiveSettingsPresenter) getPresenter()).checkLiveStatus(true);
                }
            }
        } else if (v.getId() == R.id.ll_select_game) {
            if (SdkManager.uiDelegate != null) {
                // Request code 102 is matched in onActivityResult to read the chosen game. Nothing
                // happens when no UI delegate is set.
                SdkManager.uiDelegate.selectGame(this, 102);
            }
        } else if (v.getId() == R.id.tv_portrait) {
            portraitView.setBackgroundResource(R.drawable.bg_round_corners_white);
            landscapeView.setBackgroundColor(getResources().getColor(R.color.transparent));
            isLandscape = false;
            // Portrait is stored as screenModel 0 alongside isLandscape false.
            screenModel = 0;
        } else if (v.getId() == R.id.tv_landscape) {
            portraitView.setBackgroundColor(getResources().getColor(R.color.transparent));
            landscapeView.setBackgroundResource(R.drawable.bg_round_corners_white);
            isLandscape = true;
            // Landscape is stored as screenModel 1 alongside isLandscape true.
            screenModel = 1;
        } else if (v.getId() == R.id.iv_close) {
            finish();
        } else if (v.getId() == R.id.iv_help) {
            // The first button copies a fixed help address to the clipboard and confirms with a
            // toast. The second button has a null listener.
            DialogUtils.createNoticeResDialog(this, R.string.gamelive_setting_txt_pctips, R.string.group_profile_share_txt_copyurl,
                    R.string.common_txt_close, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                            ClipData clip = ClipData.newPlainText(null, "http://www.streamapp.example/plive.php");
                            clipboardManager.setPrimaryClip(clip);
                            ToastUtil.showResId(R.string.groupprofile_share_txt_copysuccess);
                            dialog.dismiss();
                        }
                    }, null).show();
        } else if (v.getId() == R.id.tv_go_live_protocol) {
            SdkManager.openUrl(this, getResources().getString(R.string.gamelive_app_title_liveprotocol), "http://streamapp.example/rule/broadcaster.php");
        } else if (v.getId() == R.id.tv_video_smooth) {
            smoothView.setBackgroundResource(R.drawable.bg_round_corners_white);
            hdView.setBackgroundColor(getResources().getColor(R.color.transparent));
            bdView.setBackgroundColor(getResources().getColor(R.color.transparent));
            customView.setBackgroundColor(getResources().getColor(R.color.transparent));
            videoType = 1;
        } else if (v.getId() == R.id.tv_video_hd) {
            smoothView.setBackgroundColor(getResources().getColor(R.color.transparent));
            hdView.setBackgroundResource(R.drawable.bg_round_corners_white);
            bdView.setBackgroundColor(getResources().getColor(R.color.transparent));
            customView.setBackgroundColor(getResources().getColor(R.color.transparent));
            videoType = 2;
        } else if (v.getId() == R.id.tv_video_bd) {
            smoothView.setBackgroundColor(getResources().getColor(R.color.transparent));
            hdView.setBackgroundColor(getResources().getColor(R.color.transparent));
            bdView.setBackgroundResource(R.drawable.bg_round_corners_white);
            customView.setBackgroundColor(getResources().getColor(R.color.transparent));
            videoType = 3;
        } else if (v.getId() == R.id.tv_video_custom) {
            IggAgent.getInstance().onEvent("08011005");
            // The picker opens on the presenter's current selection. Only onConfirm switches to
            // type 4 and hands the chosen clarity to the presenter, so closing the picker any
            // other way keeps the previous type.
            ClarityPicker.showClarityDialog(this, ((GoLiveSettingsPresenter) getPresenter()).getSelectedClarity(), new ClarityPicker.ClarityCallback() {
                @Override
                public void onConfirm(Dialog dialog, ClarityResponse clarity) {
                    smoothView.setBackgroundColor(getResources().getColor(R.color.transparent));
                    hdView.setBackgroundColor(getResources().getColor(R.color.transparent));
                    bdView.setBackgroundColor(getResources().getColor(R.color.transparent));
                    customView.setBackgroundResource(R.drawable.bg_round_corners_white);
                    videoType = 4;
                    dialog.dismiss();
                    ((GoLiveSettingsPresenter) getPresenter()).setClarity(clarity);
                }
            });
        } else if (v.getId() == R.id.tv_auto) {
            IggAgent.getInstance().onEvent("08011004");
            // The auto path counts down with startSpeedTest(false), while onCategoryChanged uses
            // true.
            if (checkLogin(true)) {
                startCountdown();
                ((GoLiveSettingsPresenter) getPresenter()).startSpeedTest(false);
            }
        } else if (v.getId() == R.id.tv_approve) {
            IggAgent.getInstance().onEvent("08020101");
            // When status flag 2048 is absent, the user gets a prompt whose Yes calls
            // SdkManager.onActivityStop. Otherwise the page at AppConfig.h5ApplyUrl opens,
            // provided a UI delegate is set.
            if (!ValueUtils.hasFlag(CoreModuleHolder.getInstance().getCurrentUser().getStatus(), 2048L)) {
                DialogUtils.createNoticeResDialog(this, R.string.gamelive_auth_txt_emailverifytips, R.string.btn_yes,
                        R.string.btn_cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                SdkManager.onActivityStop(GoLiveStartActivity.this);
                            }
                        }, null).show();
            } else {
                String url = AppConfig.h5ApplyUrl;
                if (SdkManager.uiDelegate != null) {
                    SdkManager.uiDelegate.openWebPage(this, null, url, true);
                }

            }
        }
    }

    /**
     * Clears all four highlights first, then lights one and stores the type. Any value other than
     * 2, 3 or 4, for example 0 or 7, becomes 1, so videoType always ends in the range 1 to 4.
     */
    private void selectVideoType(int type) {
        smoothView.setBackgroundColor(getResources().getColor(R.color.transparent));
        hdView.setBackgroundColor(getResources().getColor(R.color.transparent));
        bdView.setBackgroundColor(getResources().getColor(R.color.transparent));
        customView.setBackgroundColor(getResources().getColor(R.color.transparent));
        if (type == 2) {
            hdView.setBackgroundResource(R.drawable.bg_round_corners_white);
            videoType = 2;
        } else if (type == 3) {
            bdView.setBackgroundResource(R.drawable.bg_round_corners_white);
            videoType = 3;
        } else if (type == 4) {
            customView.setBackgroundResource(R.drawable.bg_round_corners_white);
            videoType = 4;
        } else {
            smoothView.setBackgroundResource(R.drawable.bg_round_corners_white);
            videoType = 1;
        }
    }

    /**
     * Cancels the current timer and returns a fresh one. Callers that only want to stop the
     * countdown ignore the result. startCountdown schedules on the result, which works because a
     * new Timer has never been cancelled.
     */
    public final Timer getTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        timer = new Timer();
        return timer;
    }

    /**
     * Created with the no-argument Handler constructor while the activity's fields are
     * initialised, so it is bound to that thread's looper. Messages posted from the Timer thread
     * or from presenter callbacks therefore run on that thread. what 1 is a clarity suggestion, 2
     * a countdown tick and 3 a bad network.
     */
    Handler mHandler = new Handler() {
        @Override
        public final void handleMessage(Message message) {
            switch (message.what) {
                case 1: {
                    // A clarity result ends any countdown first and cancels its ticks. Yes then
                    // applies the suggested type through selectVideoType, and the other button
                    // keeps the current one.
                    if (countdownDialog != null) {
                        countdownDialog.dismiss();
                        getTimer();
                    }
                    final int videoType = message.arg1;
                    final Dialog messageDialog = DialogUtils.createNoticeDialog(GoLiveStartActivity.this,
                            message.obj.toString(), R.string.btn_yes, R.string.btn_cancel, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    selectVideoType(videoType);
                                }
                            }, null);
                    messageDialog.show();
                    break;
                }
                case 2:
                    if (countdownDialog != null) {
                        // Each tick shows the current count and then lowers it by one. If the
                        // dialog has no msgView, only the count drops.
                        if (countdownSeconds > 0) {
                            MessageDialog dialog = countdownDialog;
                            String tip = getString(R.string.screenrec_setclarity_txt_waittsettips, String.valueOf(countdownSeconds));
                            if (dialog.msgView != null) {
                                dialog.msgView.setText(tip);
                            }
                            countdownSeconds--;
                        } else {
                            // At zero the countdown closes itself and stops the speed test with
                            // true, whereas the dialog's own button stops it with false.
                            countdownDialog.dismiss();
                            getTimer();
                            ((GoLiveSettingsPresenter) getPresenter()).stopSpeedTest(true);
                        }
                    }
                    break;
                case 3:
                    // Going on from this dialog calls goToProfile with the current settings. The
                    // other button has a null listener.
                    Dialog messageDialog = DialogUtils.createNoticeResDialog(GoLiveStartActivity.this,
                            R.string.screenrec_settings_txt_netbadtips, R.string.screenrec_settings_txt_goonlive, R.string.btn_cancel, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    goToProfile();
                                }
                            }, null);
                    messageDialog.show();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Resets the count to 8 and shows it at once. The first tick comes a second later and shows 8
     * again, so the ticks show 8 down to 1 and the ninth tick, about nine seconds in, ends the
     * test.
     */
    void startCountdown() {
        countdownSeconds = 8;
        // The dialog's button stops the countdown early: it dismisses, cancels the ticks through
        // getTimer and stops the speed test with false.
        countdownDialog = MessageDialog.show(GoLiveStartActivity.this,
                getString(R.string.screenrec_setclarity_txt_waittsettips, String.valueOf(countdownSeconds)), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        getTimer();
                        ((GoLiveSettingsPresenter) getPresenter()).stopSpeedTest(false);
                    }
                });

        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                Message msg = Message.obtain();
                msg.what = 2;
                mHandler.sendMessage(msg);
            }
        };
        // Delay and period are both 1000 ms. The task only posts message 2, because TimerTask.run
        // executes on the Timer's own background thread, not on the UI thread.
        getTimer().schedule(timerTask, 1000, 1000);
    }

    /**
     * Needs a clarity for the current videoType. When getClarityAt returns null nothing happens
     * and the screen stays open. Otherwise it passes orientation 1/0 plus height, width, fps and
     * bitrate, then finishes so that Back does not return here.
     */
    public final void goToProfile() {
        ClarityResponse clarity = ((GoLiveSettingsPresenter) getPresenter()).getClarityAt(videoType);
        if (clarity != null) {
            GoLiveProfileActivity.start(GoLiveStartActivity.this, gameId, title, coverUrl,
                    isLandscape ? 1 : 0, clarity.resolution.height, clarity.resolution.width, clarity.fps, clarity.bitrate, false, false);
            finish();
        }
    }

    /**
     * Only an OK result for request 102 with data is applied. The picked game's id, thumbnail and
     * name replace the current ones, the Continue state is rechecked and that game's saved
     * settings are applied. super is called for every result.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            if (requestCode == 102) {
                if (data != null) {
                    gameId = data.getStringExtra("key_gameid");
                    gameThumbUrl = data.getStringExtra("key_gamethumb");
                    gameName = data.getStringExtra("key_gamename");
                    avatarView.loadAvatarWithType(gameThumbUrl, R.drawable.game_default_head);
                    avatarView.setVisibility(View.VISIBLE);
                    gameNameView.setText(gameName);
                    updateStartButton();
                    LogUtils.debug("GoLiveStartActivity:", "GoLiveStartActivity: selectGameId:" + gameId);
                    applyGameSetting(gameId);
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Compares each setting's gameid with the numeric gameId. A non-numeric id makes
     * Integer.valueOf throw NumberFormatException, and an empty id skips the whole method. Every
     * matching item is passed to setGameSetting, even one without a definition, so with duplicates
     * the last match shown wins.
     */
    private void applyGameSetting(String gameId) {
        if (!TextUtils.isEmpty(gameId)) {
            List<GameSetting> settings = ((GoLiveSettingsPresenter) getPresenter()).getGameSettings();
            for (GameSetting item : settings) {
                if (Integer.valueOf(gameId).intValue() == item.gameid) {
                    if (item != null && !TextUtils.isEmpty(item.definition)) {
                        int videoType = 1;
                        // Maps fhd to 3, hd to 2, sd to 1 and diy to 4. Any other definition stays
                        // at 1.
                        if (item.definition.equals("fhd")) {
                            videoType = 3;
                        } else if (item.definition.equals("hd")) {
                            videoType = 2;
                        } else if (item.definition.equals("sd")) {
                            videoType = 1;
                        } else if (item.definition.equals("diy")) {
                            videoType = 4;
                        }
                        selectVideoType(videoType);
                        // cross 0 selects portrait and any other value selects landscape, keeping
                        // screenModel in step with isLandscape.
                        if (item.cross == 0) {
                            portraitView.setBackgroundResource(R.drawable.bg_round_corners_white);
                            landscapeView.setBackgroundColor(getResources().getColor(R.color.transparent));
                            isLandscape = false;
                            screenModel = 0;
                        } else {
                            portraitView.setBackgroundColor(getResources().getColor(R.color.transparent));
                            landscapeView.setBackgroundResource(R.drawable.bg_round_corners_white);
                            isLandscape = true;
                            screenModel = 1;
                        }
                    }
                    ((GoLiveSettingsPresenter) getPresenter()).setGameSetting(item);
                }
            }
        }
    }

    /**
     * Continue is enabled only when the agreement box is checked, a game is chosen and the title
     * is non-empty. The text is opaque white when enabled. When disabled, Integer.MAX_VALUE gives
     * 0x7FFFFFFF, which is white at about half alpha.
     */
    void updateStartButton() {
        if (agreeCheckBox.isChecked() && !TextUtils.isEmpty(gameId) && !TextUtils.isEmpty(titleEdit.getText().toString())) {
            continueView.setEnabled(true);
            continueView.setTextColor(0xffffffff);
        } else {
            continueView.setEnabled(false);
            continueView.setTextColor(Integer.MAX_VALUE);
        }
    }

    /**
     * Camera and microphone are required. When both are granted and the user is still logged in,
     * it shows the waiting dialog and sends the game, the title last read by submitLive, the cover
     * and the 1/0 orientation to setCoverInfo. A denial shows a notice whose OK closes the screen.
     */
    void checkPermissionsAndStart() {
        PermissionManager.getInstance().requestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO},
                new PermissionCallback() {
                    @Override
                    public void onPermissionsGranted() {
                        if (checkLogin(true)) {
                            showWaitingDialog(true);
                            ((GoLiveSettingsPresenter) getPresenter()).setCoverInfo(gameId, title, coverUrl, isLandscape ? 1 : 0);
                        }
                    }

                    @Override
                    public void onPermissionDenied(String msg) {
                        DialogUtils.createResMessageDialog(GoLiveStartActivity.this, R.string.chat_videocall_msg_limitstips,
                                R.string.btn_ok, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        finish();
                                    }
                                }).show();
                    }
                });
    }
}
