/*
 * Runs the dice-game screen of a chat room: it shows the jackpot, a countdown, the bet cost and
 * recent players, lets the user place a bet, and shows losing or winning results in dialogs.
 * Lifecycle and click handlers call DiceGamePresenter methods such as loadProfile, placeBet and
 * resetAndLoad, and the presenter answers through the DiceGameProfileView callbacks such as
 * showMembers, onBetSuccess and the error callbacks. A bet runs as a race between a rolling
 * DiceFrame in a blocking loading dialog and the bet request. onBetSuccess stores the response in
 * betResponse and tells the dice to stop, and the roll listener then reads betResponse to choose
 * the result dialog. A shared loadTimeoutPending flag decides whether a waiting dialog appears
 * when a profile load is slow.
 */
package com.syvitia.android.fenbevo.ui.chat.extend.dicegame;

import app.analytics2.IGGAgent;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.igg.rtl.RtlHelper;
import com.syvitia.android.fenbevo.ui.browser.BrowserWebActivity;
import com.syvitia.android.fenbevo.ui.chat.ChatFlipAnimator;
import com.syvitia.android.fenbevo.ui.chat.extend.dicegame.presenter2.DiceGamePresenter;
import com.syvitia.android.fenbevo.ui.chat.extend.dicegame.presenter.impl.DiceGameProfilePresenter;
import com.syvitia.android.fenbevo.ui.widget.DiceFrame;
import com.syvitia.android.im.core.model.DiceGameMemberInfo;
import com.syvitia.android.im.core.response.BetDiceResponse;
import com.syvitia.android.im.core.response.GetDiceGameProfileResponse;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.common.AppConfig;
import com.syvitia.app.framework.errormessage.ErrorMessages;
import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.app.framework.lm.ui.BaseActivity;
import com.syvitia.app.framework.lm.ui.widget.AvatarImageView;
import com.syvitia.app.framework.lm.ui.widget.CommonNoDataView;
import com.syvitia.app.framework.util.DialogUtils;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.app.framework.util.ViewUtil;
import com.syvitia.im.core.module.system.MingleConfig;
import com.syvitia.im.core.util.ValueUtils;
import com.syvitia.util2.ScreenUtil;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Keeps the room id plus the current diceId and diceCreateTime as its game identity, restoring
 * them after recreation so that every profile load asks the presenter for the same game.
 */
public class DiceGameActivity extends BaseActivity implements View.OnClickListener, DiceGamePresenter.DiceGameProfileView {

    private View                statusBarView;
    private View                titleBarBg;
    private TextView            jackpotPointText;
    TextView                    countdownMinText;
    TextView                    countdownSecondText;
    private TextView            userPointText;
    private TextView            useCountText;
    private TextView            moreText;
    private TextView            userNoText;
    private ImageView           arrowImage;
    private LinearLayout        userMemberList;

    LinearLayout                startPlayButton;
    private CommonNoDataView    emptyView;
    /**
     * Last bet result delivered by onBetSuccess; the loading dice's roll listener reads it after
     * the animation ends, and while it is null that listener only closes the loading dialog.
     */
    BetDiceResponse             betResponse;
    /**
     * Ticks the remaining play time into the two countdown views; showMembers cancels and replaces
     * it on each profile load, and onDestroy cancels it.
     */
    private CountDownTimer      countDownTimer;
    private Dialog              winDialog;
    private FrameLayout         winDiceLayout;
    private DiceFrame           winDice1;
    private DiceFrame           winDice2;
    private ImageView           winBgImage;
    private TextView            winMsgText;
    private TextView            winPointText;
    /**
     * Flip animator of the current win dialog, kept so the next showWinningDetail call can stop
     * the previous one before building its own.
     */
    private ChatFlipAnimator    winFrameAnimator;

    /**
     * Non-winning bet result dialog; showWinningDetail and onDestroy dismiss it if it is still up.
     */
    Dialog                      resultDialog;
    /**
     * Blocking dialog holding the rolling dice while a bet is in flight; the bet callbacks dismiss
     * it and set it to null, and onBetSuccess checks it before stopping the dice.
     */
    Dialog                      loadingDialog;
    private DiceFrame           loadingDice;
    long                        mRoomId;
    /**
     * Id of the game whose profile is loaded; start() puts no dice_id extra, so a plain launch
     * begins with null here. It is set back to null whenever the user moves on to a new game.
     */
    private String              diceId;
    /**
     * Creation time paired with diceId; it defaults to 0 when the intent or saved state lacks it.
     */
    private long                diceCreateTime;
    /**
     * Jackpot figure passed in by start(), used only as the argument shown before the first
     * profile arrives.
     */
    private int                 roomPoint;
    /**
     * Set by postLoadTimeout and cleared by showMembers and showError; the delayed runnable shows
     * the waiting dialog only while this is still true.
     */
    private boolean             loadTimeoutPending;

    @Override
    protected final ActivityPresenter createPresenter() {
        return new DiceGameProfilePresenter(this);
    }

    @Override
    protected final boolean isSkinEnabled() {
        return false;
    }

    /**
     * The extras written here must match the keys read in onCreate; dice_id and dice_create_time
     * are not written, so they fall back to null and 0.
     */
    public static void start(Context context, long roomId, int roomPoint) {
        Intent intent = new Intent(context, DiceGameActivity.class);
        intent.putExtra("room_id", roomId);
        intent.putExtra("room_point", roomPoint);
        context.startActivity(intent);
    }

    @Override
    protected void onResume() {
        // Reloads the profile on every resume, so the screen refreshes after returning from the
        // member list or the rule page.
        super.onResume();
        ((DiceGamePresenter) getPresenter()).loadProfile(mRoomId, diceId, diceCreateTime);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves under the same four keys that onCreate reads back when savedInstanceState is not
        // null, so a recreated activity keeps its game identity.
        outState.putString("dice_id", diceId);
        outState.putLong("dice_create_time", diceCreateTime);
        outState.putLong("room_id", mRoomId);
        outState.putInt("room_point", roomPoint);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dice_game);

        // A fresh launch takes its state from the intent, and a recreation takes it from the saved
        // bundle; both paths use 0 or null defaults for missing keys.
        if (savedInstanceState == null) {
            Intent intent = getIntent();
            diceId = intent.getStringExtra("dice_id");
            diceCreateTime = intent.getLongExtra("dice_create_time", 0L);
            mRoomId = intent.getLongExtra("room_id", 0L);
            roomPoint = intent.getIntExtra("room_point", 0);
        } else {
            diceId = savedInstanceState.getString("dice_id");
            diceCreateTime = savedInstanceState.getLong("dice_create_time", 0L);
            mRoomId = savedInstanceState.getLong("room_id", 0L);
            roomPoint = savedInstanceState.getInt("room_point", 0);
        }
        statusBarView = findViewById(R.id.view_status);
        // The status strip gets the action-bar color, but it and the title bar start fully
        // transparent, so the cover image shows through until the profile arrives.
        statusBarView.setBackgroundColor(getResources().getColor(R.color.base_action_bar));
        setBackFinish();
        setTitle(R.string.groupchat_button_dice);
        titleBarBg = findViewById(R.id.view_title_bg);
        setTitleBarAlpha(0.0f);
        ViewUtil.setAlpha(statusBarView, 0.0f);
        jackpotPointText = (TextView) findViewById(R.id.tv_jackpot_point);
        countdownMinText = (TextView) findViewById(R.id.tv_countdown_min);
        countdownSecondText = (TextView) findViewById(R.id.tv_countdown_second);
        userPointText = (TextView) findViewById(R.id.tv_user_point);
        useCountText = (TextView) findViewById(R.id.tv_use_count);
        moreText = (TextView) findViewById(R.id.tv_more);
        userNoText = (TextView) findViewById(R.id.tv_user_no);
        arrowImage = (ImageView) findViewById(R.id.iv_arrow);
        startPlayButton = (LinearLayout) findViewById(R.id.btn_start_play);
        userMemberList = (LinearLayout) findViewById(R.id.ll_user_member_list);
        emptyView = (CommonNoDataView) findViewById(R.id.view_empty);
        // The empty view is set up as a network-error panel but hidden; showError reveals it, and
        // tapping it retries the load.
        emptyView.showIconWithText(R.drawable.ic_no_network, getString(R.string.message_msg_networkerror));
        emptyView.setVisibility(View.GONE);

        // Shows a jackpot value at once, passing roomPoint from the launch intent, before any
        // profile response replaces it.
        jackpotPointText.setText(String.valueOf(((DiceGamePresenter) getPresenter()).getCurPointsOr(roomPoint)));
        // Starts the 1.5-second watch for the profile request that onResume issues.
        postLoadTimeout();

        findViewById(R.id.btn_start_play).setOnClickListener(this);
        findViewById(R.id.ll_bottom).setOnClickListener(this);
        findViewById(R.id.tv_btn_desc).setOnClickListener(this);
        emptyView.setOnClickListener(this);
    }

    /**
     * Raises the pending flag, then posts a check 1500 ms later on the button's handler. If
     * neither showMembers nor showError has cleared the flag by then, the waiting dialog appears.
     * Each call posts a new runnable, and any earlier runnable still checks the same shared flag.
     */
    private void postLoadTimeout() {
        loadTimeoutPending = true;
        startPlayButton.postDelayed(new Runnable() {
            @Override
            public final void run() {
                if (loadTimeoutPending) {
                    showWaitingDialog(true);
                }
            }
        }, 1500L);
    }

    @Override
    public final boolean isStatusBarEnabled() {
        return false;
    }

    /**
     * Load failure path: clears the timeout flag so a late runnable shows no waiting dialog,
     * closes any waiting dialog, and shows the retry panel; errCode is not used.
     */
    @Override
    public final void showError(int errCode) {
        loadTimeoutPending = false;
        showWaitingDialog(false);
        emptyView.setVisibility(View.VISIBLE);
    }

    /**
     * Bet failure path: closes the rolling dice without a result and shows the message mapped from
     * errCode.
     */
    @Override
    public final void showBetError(int errCode) {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        ToastUtil.showToast(ErrorMessages.getErrorMessage(errCode));
    }

    @Override
    public final void onGameExpired() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        // Clicking OK restarts the load timeout, clears diceId so later loads ask for no
        // particular game, and has the presenter reset and load the room again; cancel leaves the
        // screen as it is.
        DialogUtils.createNoticeResDialog(this, R.string.groupchat_dice_txt_endtips, R.string.btn_ok, R.string.btn_cancel,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, int which) {
                        dialog.dismiss();
                        postLoadTimeout();
                        diceId = null;
                        ((DiceGamePresenter) getPresenter()).resetAndLoad(mRoomId);
                    }
                }, null).show();
    }

    /**
     * The dialog is closed before the no-points dialog opens, so the two never stack.
     */
    @Override
    public final void onBetLimitReached() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        // no enough point
        showNoPointsDialog();
    }

    @Override
    public final void onBetSuccess(BetDiceResponse bet) {
        // Stores the response before stopping the dice, because the roll listener that fires when
        // the dice settle reads betResponse.
        betResponse = bet;
        jackpotPointText.setText(String.valueOf(bet.iCurPoints));
        // Stops the dice only while the loading dialog still exists, on the face parsed from the
        // iDice string.
        if (loadingDialog != null && loadingDice != null) {
            loadingDice.setBetDiceGameStop(ValueUtils.parseInt(bet.iDice));
        }
    }

    @Override
    public final void showProfile(GetDiceGameProfileResponse profile, String diceId, String dice, String price) {
        if (profile != null) {
            jackpotPointText.setText(String.valueOf(profile.iCurPoints));
        }
        showWinning(ValueUtils.parseInt(dice), diceId, ValueUtils.parseLong(price), true);
    }

    @Override
    public final void showProfileWithResult(GetDiceGameProfileResponse profile, String diceId, String dice, String price, String name, boolean more) {
        if (profile != null) {
            jackpotPointText.setText(String.valueOf(profile.iCurPoints));
        }
        showWinningDetail(ValueUtils.parseInt(dice), diceId, ValueUtils.parseLong(price), name, false, more);
    }

    @Override
    public final void onPointsInsufficient() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        ToastUtil.showToast(R.string.groupchat_dice_tips_limits);
    }

    @Override
    public final void showMembers(GetDiceGameProfileResponse profile, List<DiceGameMemberInfo> members) {

        // A null profile is handled as a load failure with code -1, so the retry panel shows
        // instead of a half-filled screen.
        if (profile == null) {
            this.showError(-1);
            return;
        }
        loadTimeoutPending = false;
        showWaitingDialog(false);
        emptyView.setVisibility(View.GONE);
        jackpotPointText.setText(String.valueOf(profile.iCurPoints));
        userPointText.setText(getString(R.string.groupchat_dice_button_points, String.valueOf(profile.iNeedPoint)));
        useCountText.setText(String.valueOf(profile.iMemberCount));

        // Cancels any timer from an earlier load so that two timers never write the countdown
        // views at the same time.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Locale.US with two minimum integer digits gives zero-padded ASCII numbers, for example
        // 125 seconds gives minute 02 and second 05.
        final NumberFormat format = NumberFormat.getInstance(Locale.US);
        format.setMinimumIntegerDigits(2);
        // With no members, the remaining time is shown once and does not tick; otherwise a
        // one-second timer counts iLeftPlayTime down and shows 00:00 when it finishes.
        if (profile.iMemberCount == 0) {
            String second = format.format(profile.iLeftPlayTime % 60);
            String minute = format.format(profile.iLeftPlayTime / 60);
            countdownMinText.setText(minute);
            countdownSecondText.setText(second);
        } else {
            countDownTimer = new CountDownTimer(profile.iLeftPlayTime * 1000L, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    String second = format.format(millisUntilFinished / 1000 % 60);
                    String minute = format.format(millisUntilFinished / 1000 / 60);
                    countdownMinText.setText(minute);
                    countdownSecondText.setText(second);
                }

                @Override
                public void onFinish() {
                    countdownMinText.setText("00");
                    countdownSecondText.setText("00");
                }
            };
            countDownTimer.start();
        }
        // Any points already spent in this round lock the play button and show the drawing label
        // instead of the play label and cost.
        if (profile.iMyPointSpent != 0) {
            startPlayButton.setEnabled(false);
            findViewById(R.id.tv_play).setVisibility(View.GONE);
            findViewById(R.id.tv_user_point).setVisibility(View.GONE);
            findViewById(R.id.tv_lottering).setVisibility(View.VISIBLE);
        } else {
            startPlayButton.setEnabled(true);
            findViewById(R.id.tv_play).setVisibility(View.VISIBLE);
            findViewById(R.id.tv_user_point).setVisibility(View.VISIBLE);
            findViewById(R.id.tv_lottering).setVisibility(View.GONE);
        }

        // INVISIBLE rather than GONE keeps the row's space when there are no members to show.
        if (members == null || members.size() == 0) {
            userMemberList.setVisibility(View.INVISIBLE);
            arrowImage.setVisibility(View.GONE);
        } else {
            userMemberList.setVisibility(View.VISIBLE);
            arrowImage.setVisibility(View.VISIBLE);
            // item margin
            int margin = ScreenUtil.dpToPx(20.0f);
            // item width
            int width = (ScreenUtil.getScreenWidth() - arrowImage.getWidth() - getResources().getDimensionPixelOffset(R.dimen.margin_chat_name)
                    * 2 - margin * 4) / 5;
            // list height
            LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams) userMemberList.getLayoutParams();
            linearLayoutParams.height = width;
            userMemberList.setLayoutParams(linearLayoutParams);
            // The row is rebuilt from scratch on each load, so old avatars never pile up.
            userMemberList.removeAllViews();
            List<String> addedNames = new ArrayList<>();
            // Each skipped duplicate raises len by one, so the loop shows up to five distinct
            // users and stops at the end of the list; for example, names A, A, B, C, D, E raise
            // len to 6 and show A, B, C, D, E.
            for (int i = 0, len = 5; i < len && members.size() > i; i++) {
                DiceGameMemberInfo item = members.get(i);
                // duplicate user: skip it and allow one more entry
                if (addedNames.contains(item.pcUserName)) {
                    len++;
                    continue;
                }

                AvatarImageView iconView = new AvatarImageView(this);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, width);
                RtlHelper.setLeftMargin(layoutParams, margin);
                iconView.setLayoutParams(layoutParams);
                userMemberList.addView(iconView);
                iconView.displayAvatar(item.pcUserName, 0, item.pcSmallImgUrl);
                addedNames.add(item.pcUserName);
            }
        }
        // The cover, header and bottom bar are revealed only after the first successful profile
        // load.
        titleBarBg.setVisibility(View.GONE);
        findViewById(R.id.iv_cover).setVisibility(View.VISIBLE);
        findViewById(R.id.ll_bottom).setVisibility(View.VISIBLE);
        findViewById(R.id.iv_head).setVisibility(View.VISIBLE);
        findViewById(R.id.ll_head).setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_start_play:
                IGGAgent.getInstance().onEvent("01010057");
                DiceGamePresenter presenter = (DiceGamePresenter) getPresenter();
                boolean canStart = true;
                // On a first play only the rules dialog is shown and no bet is placed; its OK
                // button then checks the user's points, and the user must tap play again to bet.
                if (presenter.isFirstPlay()) {
                    View dialogView = LayoutInflater.from(this).inflate(R.layout.layout_dice_game_dialog, null);
                    TextView tvMsg = (TextView) dialogView.findViewById(R.id.tv_message);
                    TextView tvTipsMsg = (TextView) dialogView.findViewById(R.id.tv_tips);
                    tvMsg.setText(R.string.groupchat_dice_txt_playtips);
                    tvTipsMsg.setText(R.string.groupchat_dice_button_rule);
                    tvTipsMsg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            openRule();
                        }
                    });
                    DialogUtils.createViewDialog(this, dialogView, getString(R.string.groupchat_dice_txt_playtips),
                            getString(R.string.dlg_title_notice), R.string.groupchat_dice_button_ok, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    if (!((DiceGamePresenter) getPresenter()).canAffordBet()) {
                                        showNoPointsDialog();
                                    }
                                }
                            }).show();
                    ((DiceGamePresenter) getPresenter()).markFirstPlayDone(false);
                    canStart = false;
                } else if (!presenter.canAffordBet()) {
                    // no enough point
                    showNoPointsDialog();
                    canStart = false;
                }
                if (canStart) {
                    // The dialog cannot be cancelled by touch or back, so it stays until the roll
                    // listener or a bet callback dismisses it.
                    loadingDialog = new Dialog(this, R.style.UnionDialogNormalStyle);
                    LinearLayout layout = new LinearLayout(this);
                    loadingDice = new DiceFrame(this);
                    layout.addView(loadingDice);
                    loadingDice.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    // The dice is sized to a 100 dp square with a 38 dp bottom margin.
                    int size = ScreenUtil.dpToPx(100.0f);
                    loadingDialog.setContentView(layout);
                    loadingDialog.show();
                    loadingDialog.setCanceledOnTouchOutside(false);
                    loadingDialog.setCancelable(false);
                    LinearLayout.LayoutParams diceParams = new LinearLayout.LayoutParams(size, size);
                    // ui margin
                    diceParams.bottomMargin = ScreenUtil.dpToPx(38.0f);
                    loadingDice.setLayoutParams(diceParams);
                    // The roll animation starts before placeBet is sent below; onBetSuccess later
                    // tells this dice where to stop, and this listener then shows the outcome.
                    loadingDice.roll(0, new DiceFrame.DiceResultListener() {
                        @Override
                        public void onResult(final Bitmap bitmap) {
                            loadingDialog.dismiss();
                            if (betResponse != null) {
                                // After a settled bet the play button is locked in the drawing
                                // state, and the profile is reloaded so the counts and the jackpot
                                // update.
                                startPlayButton.setEnabled(false);
                                findViewById(R.id.tv_play).setVisibility(View.GONE);
                                findViewById(R.id.tv_user_point).setVisibility(View.GONE);
                                findViewById(R.id.tv_lottering).setVisibility(View.VISIBLE);
                                ((DiceGamePresenter) getPresenter()).reloadProfile(mRoomId);
                                // An iWinStatus of 1 goes to the win dialog; any other value
                                // builds the loss dialog with the points spent and the new
                                // jackpot.
                                if (betResponse.iWinStatus == 1) {
                                    showWinning(ValueUtils.parseInt(betResponse.iDice), betResponse.llDiceGameId, betResponse.iCurPoints, true);
                                } else {
                                    resultDialog = new Dialog(DiceGameActivity.this, R.style.UnionDialogNormalStyle);
                                    View resultLayout = LayoutInflater.from(DiceGameActivity.this).inflate(R.layout.layout_dice_game_result, null);
                                    resultDialog.setContentView(resultLayout);
                                    final FrameLayout diceLayout = (FrameLayout) resultLayout.findViewById(R.id.fl_dice);
                                    final ImageView iv1 = (ImageView) resultLayout.findViewById(R.id.iv_dice_num);
                                    final ImageView iv2 = (ImageView) resultLayout.findViewById(R.id.iv_dice_num2);
                                    // Both flip faces show the same final dice bitmap, so the flip
                                    // animation does not change the face shown.
                                    iv1.setImageBitmap(bitmap);
                                    iv2.setImageBitmap(bitmap);
                                    ((TextView) resultLayout.findViewById(R.id.tv_need_point)).setText("-" + betResponse.iMyPointSpent);
                                    TextView tvMsg = ((TextView) resultLayout.findViewById(R.id.tv_message));
                                    tvMsg.setText(getString(R.string.groupchat_dice_failtips2, String.valueOf(betResponse.iMyPointSpent))
                                            + getString(R.string.groupchat_dice_failtips3, String.valueOf(betResponse.iCurPoints)));
                                    resultLayout.findViewById(R.id.tv_btn).setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            resultDialog.dismiss();
                                        }
                                    });
                                    resultDialog.show();
                                    resultDialog.setCanceledOnTouchOutside(true);
                                    Window window = resultDialog.getWindow();
                                    WindowManager.LayoutParams layoutParams = window.getAttributes();
                                    // The loss dialog is made 416 dp tall and is applied through
                                    // onWindowAttributesChanged as well as setAttributes.
                                    layoutParams.height = ScreenUtil.dpToPx(416.0f);
                                    resultDialog.onWindowAttributesChanged(layoutParams);
                                    window.setAttributes(layoutParams);
                                    // animator
                                    final ChatFlipAnimator frameAnimator = new ChatFlipAnimator(iv1, iv2, diceLayout);
                                    frameAnimator.flipWithDelay(3000);
                                    // Stops this dialog's own animator on dismissal, whether by
                                    // the button, by a touch outside or in onDestroy.
                                    resultDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                        @Override
                                        public final void onDismiss(DialogInterface dialog) {
                                            if (frameAnimator != null) {
                                                frameAnimator.stop();
                                            }
                                        }
                                    });
                                }
                            }
                        }
                    });
                    ((DiceGamePresenter) getPresenter()).placeBet(mRoomId);
                }
                break;
            case R.id.ll_bottom:
                presenter = (DiceGamePresenter) getPresenter();
                // Opens the member list for the presenter's game id and create time, passing the
                // activity's own values as the fallback arguments.
                DiceGameMemberActivity.start(this, presenter.getDiceGameIdOr(diceId), presenter.getCreateTimeOr(diceCreateTime), mRoomId, false);
                break;
            case R.id.tv_btn_desc:
                // open url
                openRule();
                break;
            case R.id.view_empty:
                postLoadTimeout();
                ((DiceGamePresenter) getPresenter()).loadProfile(mRoomId, diceId, diceCreateTime);
                break;
            default:
                break;
        }
    }

    final void openRule() {
        // The rule page address depends on the stored key_curr_ip_status value, with a second
        // address used only when it equals 33; the page language comes from MingleConfig.
        int env = MingleConfig.getInstance().getInt("key_curr_ip_status", 0);
        String url = "http://app.dicegame.example/gameTalent/DiceRule.php?ac=instruction&lang=" + MingleConfig.getLanguageOrDefault();
        if (env == 33) {
            url = "http://203.0.113.81:9902/gameTalent/DiceRule.php?ac=instruction&lang=" + MingleConfig.getLanguageOrDefault();
        }
        BrowserWebActivity.start(this, getString(R.string.groupchat_button_dice), url, true, false);
    }

    /**
     * needReload is not forwarded; every call passes true, with no name, so the win dialog shows
     * the current-user message.
     */
    private void showWinning(int winDice, String dicId, long points, final boolean needReload) {
        showWinningDetail(winDice, dicId, points, null, true, false);
    }

    private void showWinningDetail(int winDice, final String dicId, long points, final String name, final boolean needReload,
            boolean showWinName) {
        // Any loss dialog or earlier win dialog is closed first, so only one result dialog is on
        // screen.
        if (resultDialog != null && resultDialog.isShowing()) {
            resultDialog.dismiss();
        }
        if (winDialog != null && winDialog.isShowing()) {
            winDialog.dismiss();
        }
        winDialog = new Dialog(DiceGameActivity.this, R.style.UnionDialogNormalStyle);
        View resultLayout = LayoutInflater.from(DiceGameActivity.this).inflate(R.layout.layout_dice_game_result_winning, null);
        winDialog.setContentView(resultLayout);
        // The dice frames, texts and background are kept in fields so that this dialog's animator
        // and result views can be set up below.
        this.winDiceLayout = (FrameLayout) resultLayout.findViewById(R.id.fl_dice);
        this.winDice1 = (DiceFrame) resultLayout.findViewById(R.id.iv_dice_num);
        this.winDice2 = (DiceFrame) resultLayout.findViewById(R.id.iv_dice_num2);
        this.winPointText = (TextView) resultLayout.findViewById(R.id.tv_point);
        this.winBgImage = (ImageView) resultLayout.findViewById(R.id.iv_win_bg);
        this.winMsgText = (TextView) resultLayout.findViewById(R.id.tv_msg);
        resultLayout.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Close leaves the whole dice screen, not only the dialog.
                winDialog.dismiss();
                DiceGameActivity.this.finish();
            }
        });
        resultLayout.findViewById(R.id.tv_btn_details).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                winDialog.dismiss();
                // Details opens the member list for this winning game in its result mode, then
                // clears diceId and resets the presenter before finishing.
                DiceGameMemberActivity.start(DiceGameActivity.this, dicId, ((DiceGamePresenter) getPresenter()).getCreateTimeOr(diceCreateTime), mRoomId, true);
                DiceGameActivity.this.diceId = null;
                ((DiceGamePresenter) getPresenter()).reset();
                finish();
            }
        });
        resultLayout.findViewById(R.id.tv_next_play).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Next play keeps the screen and starts a new round by resetting and loading the
                // room again.
                winDialog.dismiss();
                diceId = null;
                ((DiceGamePresenter) getPresenter()).resetAndLoad(mRoomId);
            }
        });
        // With touches outside ignored, only the back key cancels the dialog, which runs the
        // cancel listener and starts a new round like Next play.
        winDialog.setCanceledOnTouchOutside(false);
        Window window = winDialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // The win dialog is 316 by 495 dp, anchored at the bottom centre and lifted 24 dp by the y
        // offset.
        layoutParams.height = ScreenUtil.dpToPx(495.0f);
        layoutParams.width = ScreenUtil.dpToPx(316.0f);
        window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        int[] location = new int[2];
        findViewById(R.id.tv_btn_desc).getLocationOnScreen(location);
        // ui margin
        layoutParams.y = ScreenUtil.dpToPx(24.0f);
        winDialog.onWindowAttributesChanged(layoutParams);
        window.setAttributes(layoutParams);
        // animator
        if (winFrameAnimator != null) {
            winFrameAnimator.stop();
        }
        final ChatFlipAnimator frameAnimator = new ChatFlipAnimator(winDice1, winDice2, winDiceLayout);
        winFrameAnimator = frameAnimator;
        winDice1.showResult(winDice);
        winDice2.showResult(winDice);
        winPointText.setText(String.valueOf(points));
        // Only the other-winner case without the more flag gets the alternate background.
        if (!needReload && !showWinName) {
            winBgImage.setImageResource(R.drawable.ic_dice_game_winning_more_bg);
        } else {
            winBgImage.setImageResource(R.drawable.ic_dice_game_winning_bg);
        }
        // Other-winner calls pick between two messages that use the winner's name, while
        // current-user calls pick the message by whether winDice equals 20.
        if (!needReload) {
            if (!showWinName) {
                winMsgText.setText(getString(R.string.groupchat_dice_txt_winnertips_other, name));
            } else {
                winMsgText.setText(getString(R.string.groupchat_dice_txt_wintips, name));
            }
        } else {
            if (winDice == 20) {
                winMsgText.setText(getString(R.string.groupchat_dice_txt_winnertips));
            } else {
                winMsgText.setText(getString(R.string.groupchat_dice_txt_wintips_you));
            }
        }
        winDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public final void onCancel(DialogInterface dialog) {
                diceId = null;
                ((DiceGamePresenter) getPresenter()).resetAndLoad(mRoomId);
            }
        });
        // The dismiss listener uses the final local animator, so it stops this dialog's animator
        // even after the field points to a newer one.
        winDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public final void onDismiss(DialogInterface dialog) {
                frameAnimator.stop();
            }
        });
        if (!winDialog.isShowing()) {
            winDialog.show();
        }
        // The flip starts with a delay of 3000, after the dice already show the winning face.
        winFrameAnimator.flipWithDelay(3000);
    }

    /**
     * Shows the not-enough-points notice with a link to the points rule page, whose address is the
     * configured base plus the language; the dialog's OK button has no listener.
     */
    final void showNoPointsDialog() {
        View dialogView = LayoutInflater.from(this).inflate(R.layout.layout_dice_game_dialog, null);
        TextView tvMsg = (TextView) dialogView.findViewById(R.id.tv_message);
        TextView tvTipsMsg = (TextView) dialogView.findViewById(R.id.tv_tips);
        tvMsg.setText(R.string.groupchat_dice_txt_nopoints_tips);
        tvTipsMsg.setText(R.string.me_mypoints_txt_howtogetpoints);
        tvTipsMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BrowserWebActivity.start(DiceGameActivity.this, getString(R.string.me_mypoints_btn_pointsandrankrule),
                        AppConfig.integralUserUrl + MingleConfig.getLanguageOrDefault(), true, false);
            }
        });
        DialogUtils.createViewDialog(this, dialogView, getString(R.string.groupchat_dice_txt_nopoints_tips),
                getString(R.string.dlg_title_notice), R.string.btn_ok, null).show();

    }

    @Override
    public final void onCancel2() {
        ViewUtil.apply(this, 0, null);
    }

    @Override
    protected void onDestroy() {
        // The dialogs are dismissed after super.onDestroy so that no window is left attached to a
        // finished activity.
        super.onDestroy();
        // A result dialog still showing is dismissed, which also stops its flip animator.
        if (winDialog != null && winDialog.isShowing()) {
            winDialog.dismiss();
        }
        if (resultDialog != null && resultDialog.isShowing()) {
            resultDialog.dismiss();
        }

        if (countDownTimer != null) {
            // After cancelling, onFinish is called directly so the countdown views end at 00:00.
            countDownTimer.cancel();
            countDownTimer.onFinish();
            countDownTimer = null;
        }
    }

}
