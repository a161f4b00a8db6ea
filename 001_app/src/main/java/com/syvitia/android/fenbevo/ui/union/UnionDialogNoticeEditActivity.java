/*
 * Lets a member write a notice for a group conversation, as typed text or as a recorded voice
 * clip, and send it through SendMessagePresenter after a membership check and a confirmation
 * dialog. The voiceMode flag decides which input panel is visible and what hasContent, the back
 * handler and the send path read. Switching modes throws away the other mode's content, with a
 * confirm dialog first if there is any. Recording runs in a VoiceFragemtForNotice placed in the
 * bottom frame, whose callback stores the clip's path and duration here, and playback goes through
 * the shared AudioPlayer. Send results arrive on unionListener, which closes the screen with
 * RESULT_OK on success.
 */
package com.syvitia.android.fenbevo.ui.union;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvitia.agent.IggAgent;
import com.syvitia.android.fenbevo.ui.audio.AudioPlayer;
import com.syvitia.android.fenbevo.ui.chat.extend.ChatBottomFragment;
import com.syvitia.android.fenbevo.ui.chat.extend.VoiceFragemtForNotice;
import com.syvitia.android.fenbevo.ui.union.contract.UnionSendView;
import com.syvitia.android.fenbevo.ui.union.presenter.SendMessagePresenter;
import com.syvitia.android.fenbevo.ui.widget.VoiceRecordHintViewForNotice;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.common.image.FileStorage;
import com.syvitia.app.framework.errormessage.ErrorMessages;
import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.app.framework.lm.ui.BaseActivity;
import com.syvitia.app.framework.util.DialogUtils;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.util.ChatIdUtil;
import com.syvitia.util2.FileUtils;
import com.syvitia.util2.KeyboardUtil;
import com.syvitia.widget.PressedImageButton;
import com.syvitia.widget.ResizeRelativeLayout;

import java.io.File;

/**
 * Launched only through start, so the caller gets the result in onActivityResult under request
 * code 26. State lives in plain fields, with voiceMode, voicePath and voicePlaying as the three
 * flags the click handlers keep consistent.
 */
public class UnionDialogNoticeEditActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Upper length the counter reacts to in afterTextChanged; updateCount passes its own literal
     * 140 as the limit shown next to the count.
     */
    private static final int MAX_COUNT = 140;
    /**
     * The same three keys are used for the launch Intent extras and for the saved-instance Bundle,
     * so onCreate can read either source the same way.
     */
    private static final String EXTRA_UNIONID = "external_unionid";
    private static final String EXTRA_INPUT_CONTENT = "external_input_content";
    private static final String EXTRA_TIMELEFT = "external_timeleft";

    EditText inputEdit;
    private TextView countText;
    private PressedImageButton deleteButton;
    private PressedImageButton deleteVoiceButton;
    private ForegroundColorSpan tipColorSpan;

    /**
     * True while the voice panel is shown. hasContent, the back confirmation and the send dialog
     * branch on it, so it must change together with the panel visibility.
     */
    boolean voiceMode = false;
    private ImageView voiceSwitch;
    private ImageView editSwitch;
    private RelativeLayout inputLayout;
    private RelativeLayout voiceLayout;
    ResizeRelativeLayout resizeLayout;
    VoiceRecordHintViewForNotice voiceHintView;
    private FrameLayout bottomLayout;
    private FrameLayout voiceBottomLayout;
    PressedImageButton voicePlayButton;
    private RelativeLayout playLayout;
    /**
     * Tracks whether a clip is playing; stopVoice does not reset it, so every caller clears it
     * right after stopping.
     */
    boolean voicePlaying;
    private VoiceFragemtForNotice voiceFragment;

    private String inputContent;
    /**
     * Holds whatever was passed as unionId to start; onClick parses it into a room id and passes
     * it unchanged to the presenter's send calls.
     */
    String unionName;
    /**
     * Non-null only after the recorder callback reports a finished clip; deleteVoiceFile sets it
     * back to null. It is resolved to a real file through FileStorage.getVoiceFilePath before use.
     */
    String voicePath;
    /**
     * Length in seconds reported by the recorder callback, forwarded with the file on send.
     */
    int voiceDuration;

    private boolean contentEdited;
    /**
     * Count read from the launch extra (default 0) and shown inside the send confirmation text.
     */
    private int timeLeft;

    /**
     * Hands the presenter the unionListener field, whose initializer has run by the time the
     * instance exists, so send results come back to this screen.
     */
    @Override
    protected final ActivityPresenter createPresenter() {
        return new SendMessagePresenter(unionListener);
    }

    /**
     * Always starts with empty input content. The curTimes argument is not forwarded into the
     * Intent.
     */
    public static void start(Activity activity, String unionId, int curTimes, int timeLeft) {
        Intent intent = new Intent(activity, UnionDialogNoticeEditActivity.class);
        intent.putExtra(EXTRA_UNIONID, unionId);
        intent.putExtra(EXTRA_INPUT_CONTENT, "");
        intent.putExtra(EXTRA_TIMELEFT, timeLeft);
        activity.startActivityForResult(intent, 26);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_dialog_notice_edit);

        // A fresh launch reads the Intent; a recreated activity reads the values written in
        // onSaveInstanceState instead, so the union id and timeLeft survive recreation.
        if (savedInstanceState == null) {
            Intent intent = getIntent();
            this.unionName = intent.getStringExtra(EXTRA_UNIONID);
            this.inputContent = intent.getStringExtra(EXTRA_INPUT_CONTENT);
            timeLeft = intent.getIntExtra(EXTRA_TIMELEFT,0);
        } else {
            this.unionName = savedInstanceState.getString(EXTRA_UNIONID);
            this.inputContent = savedInstanceState.getString(EXTRA_INPUT_CONTENT);
            timeLeft = savedInstanceState.getInt(EXTRA_TIMELEFT,0);
        }

        tipColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.tip_text_A_color));

        setTitle(R.string.groupchat_add_txt_sspeakers);
        // Back leaves at once when there is nothing to lose. Otherwise it asks first, and on
        // confirm deletes a recorded clip so no voice file is left behind; Cancel has no listener
        // and just dismisses.
        setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!hasContent()) {
                    UnionDialogNoticeEditActivity.this.finish();
                } else {
                    DialogUtils.createMessageResDialog(UnionDialogNoticeEditActivity.this
                            , R.string.common_edit_msg_giveupedit
                            , R.string.dlg_title_notice
                            , R.string.btn_ok
                            , R.string.btn_cancel
                            , new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    if (voiceMode) {

                                        deleteVoiceFile();
                                    }
                                    finish();
                                }
                            }, null)
                            .show();
                }
            }
        });

        // The title's right button is the send button; it starts disabled and is enabled by typed
        // text or a finished recording.
        findTitleTextById(R.string.btn_send);
        setTitleRightEnable(false);
        setTitleRightTextBtnClickListener(this);

        resizeLayout = (ResizeRelativeLayout) findViewById(R.id.rl_container);

        this.bottomLayout = (FrameLayout) findViewById(R.id.fl_bottom);
        this.voiceBottomLayout = (FrameLayout) findViewById(R.id.fl_voice_bottom);
        voicePlayButton = (PressedImageButton) findViewById(R.id.voice_play_button);
        this.playLayout = (RelativeLayout) findViewById(R.id.rl_play);
        // Initial state is text mode: the playback row and the delete-voice button are hidden
        // until a clip exists.
        playLayout.setVisibility(View.GONE);

        this.inputLayout = (RelativeLayout) findViewById(R.id.rl_input);
        this.voiceLayout = (RelativeLayout) findViewById(R.id.rl_voice);

        deleteVoiceButton = (PressedImageButton) findViewById(R.id.btn_delete_voice);
        deleteVoiceButton.setVisibility(View.INVISIBLE);
        this.voiceHintView = (VoiceRecordHintViewForNotice) findViewById(R.id.chat_view_voice);
        this.inputEdit = (EditText) findViewById(R.id.et_input);
        this.countText = (TextView) findViewById(R.id.tv_count);
        this.deleteButton = (PressedImageButton) findViewById(R.id.btn_delete);
        this.inputEdit.setSelection(inputEdit.getText().length());
        // Draws the counter once before any typing, since the watcher only fires on changes.
        updateCount(inputEdit.getText().length());

        inputEdit.addTextChangedListener(textWatcher);
        deleteButton.setOnClickListener(this);
        deleteVoiceButton.setOnClickListener(this);
        voicePlayButton.setOnClickListener(this);

        this.editSwitch = (ImageView) findViewById(R.id.iv_selectleft);
        this.voiceSwitch = (ImageView) findViewById(R.id.iv_selectright);
        this.editSwitch.setOnClickListener(this);
        this.voiceSwitch.setOnClickListener(this);
        inputEdit.requestFocus();
        if (this.resizeLayout != null) {
            // Estimates the soft-keyboard height each time the container resizes, as root view
            // height minus the visible display frame. For example, a 1920 px root with a visible
            // frame from 0 to 1100 gives 820, which is above 100 and is stored; a difference of
            // 100 or less counts as keyboard hidden and resets a stored height to 0.
            this.resizeLayout.setOnResizeListener(new ResizeRelativeLayout.OnResizeListener() {

                // height of the soft keyboard while it is shown, 0 once it is hidden
                private int keyboardHeight;

                @Override
                public void onResize(int w, int h, int oldw, int oldh) {

                    Rect r = new Rect();
                    resizeLayout.getWindowVisibleDisplayFrame(r);
                    int height = resizeLayout.getRootView().getHeight() - (r.bottom - r.top);

                    if (height > 100) {

                        keyboardHeight = height;
                    } else {

                        if (keyboardHeight > 100) {

                            keyboardHeight = 0;
                        }
                    }
                }
            });
        }
        inputEdit.requestFocus();
        // The keyboard request is posted with a 50 ms delay instead of made directly, so it runs
        // after onCreate has returned and the window is on screen.
        inputEdit.postDelayed(new Runnable() {
            @Override
            public void run() {
                KeyboardUtil.showSoftInput(inputEdit);
            }
        }, 50);
    }
    
    /**
     * Saves the current EditText text instead of the original extra, under the same keys onCreate
     * reads back.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(EXTRA_UNIONID, this.unionName);
        outState.putString(EXTRA_INPUT_CONTENT, this.inputEdit.getText().toString());
        outState.putInt(EXTRA_TIMELEFT,this.timeLeft);
    }

    /**
     * Keeps the counter, the clear button and the send button in step with the text. Only
     * afterTextChanged does work.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            int inputLen = s.toString().length();
            // The counter is refreshed only for lengths from 0 to MAX_COUNT. For example, a length
            // of 150 skips updateCount, and the counter keeps its last value.
            if (inputLen > 0) {
                if (MAX_COUNT >= inputLen) {
                    updateCount(inputLen);
                }
            } else {
                updateCount(0);
            }
            // Any non-empty text enables sending, whatever its length; empty text hides the clear
            // button and disables send.
            if (inputLen > 0) {
                deleteButton.setVisibility(View.VISIBLE);
                setTitleRightEnable(true);
            } else {
                deleteButton.setVisibility(View.GONE);
                setTitleRightEnable(false);
            }

            // Set on every change, including programmatic clears such as setText("") from the
            // delete button or the mode switch.
            contentEdited = true;
        }
    };

    /**
     * In voice mode only a finished recording counts; in text mode only non-empty text. Content
     * from the inactive mode is ignored.
     */
    final boolean hasContent() {
        return voiceMode ? voicePath != null : !TextUtils.isEmpty(inputEdit.getText());
    }

    /**
     * Builds the counter text through RtlHelper from the current count and 140, styled with the
     * tip color span created in onCreate.
     */
    public final void updateCount(int count) {
        countText.setText(com.android.igg.rtl.RtlHelper.applySpansToInts(count, 140, tipColorSpan, null));
    }
    /**
     * Deletes the clip file only if the resolved path is non-null and the file exists, but clears
     * voicePath in every case, so hasContent reports no voice content afterwards.
     */
    private void deleteVoiceFile() {
        String filePath = FileStorage.getVoiceFilePath(voicePath);
        if (filePath != null) {
            File file = new File(filePath);
            if (file.exists()) {
                FileUtils.deleteFileOrDir(file, false);
            }
        }
        voicePath = null;
    }

    /**
     * One handler serves the send button, the clear button, both mode switches, delete-voice and
     * play. The send button is handled first; its id matches none of the switch cases below, so
     * nothing else runs for it.
     */
    @Override
    public void onClick(View v) {

        if (R.id.title_bar_right_txt_btn == v.getId()) {
            // Membership is checked against the chat room module when the id is a chat room id,
            // and against the union module otherwise, using the same parsed room id and current
            // user name. A non-member gets the -340 error toast and the screen closes, the same
            // code onSendFailed treats as a reason to close.
            long chatRoomId = ChatIdUtil.parseRoomId(unionName);
            String userName = ((UnionSendView)getPresenter()).getCurrentUserName();
            if (ChatIdUtil.isChatRoomId(unionName)) {
                if (!CoreModuleHolder.getInstance().getChatRoomModule().isInUnion(chatRoomId, userName)) {
                    ErrorMessages.tryShowErrorToast(-340);
                    UnionDialogNoticeEditActivity.this.finish();
                    return;
                }
            } else {
                if (!CoreModuleHolder.getInstance().getUnionModule().isInUnion(chatRoomId, userName)) {
                    ErrorMessages.tryShowErrorToast(-340);
                    UnionDialogNoticeEditActivity.this.finish();
                    return;
                }
            }

            // Sending waits for a second confirmation whose message includes timeLeft. Cancel has
            // no listener and only dismisses.
            DialogUtils.createTitledDialog(this
                            , getString(R.string.groupchat_sspeakers_txt_sendconfirm,String.valueOf(timeLeft))
                            , getString(R.string.dlg_title_notice)
                            , R.string.btn_ok
                            , R.string.btn_cancel
                            , new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    // A send call that returns true shows the waiting dialog until
                                    // unionListener reports back. A false return shows a network
                                    // error toast at once and leaves the content in place for a
                                    // retry.
                                    if (!voiceMode) {
                                        if (((UnionSendView) getPresenter()).sendTextMessage(unionName, inputEdit.getText().toString())) {
                                            showWaitingDialog(true);
                                        } else {
                                            ToastUtil.showResId(R.string.network_tips_error);
                                        }
                                    } else {
                                        // The stored voicePath is resolved to a full file path
                                        // first; the presenter gets that path with the duration in
                                        // seconds.
                                        String path = FileStorage.getVoiceFilePath(voicePath);
                                        if (((UnionSendView) getPresenter()).sendFileMessage(unionName, path, voiceDuration)) {
                                            showWaitingDialog(true);
                                        } else {
                                            ToastUtil.showResId(R.string.network_tips_error);
                                        }
                                    }
                                }
                            }, null)
                    .show();
        }

        switch (v.getId()) {
            case R.id.btn_delete:
                // Clearing the text also triggers the watcher, which hides this button and
                // disables send; the explicit disable here repeats that.
                inputEdit.setText("");
                setTitleRightEnable(false);
                break;

            // Switching to text only acts when in voice mode. With no recording it switches at
            // once; with a clip it asks first.
            case R.id.iv_selectleft:
                if (voiceMode) {
                    if(!hasContent()){
                        editSwitch.setBackgroundResource(R.drawable.bg_rounded_gray_blue_large);
                        voiceSwitch.setBackgroundResource(R.color.transparent);
                        voiceSwitch.setImageResource(R.drawable.ic_notice_switch_voice);
                        editSwitch.setImageResource(R.drawable.ic_notice_switch_edit_hl);

                        // The bottom frame that hosts the recorder fragment is hidden, since text
                        // mode does not use it.
                        hideBottom();

                        inputLayout.setVisibility(View.VISIBLE);
                        voiceLayout.setVisibility(View.GONE);
                        deleteVoiceButton.setVisibility(View.INVISIBLE);
                        voiceMode = false;
                    }else{
                        DialogUtils.createMessageResDialog(UnionDialogNoticeEditActivity.this
                                , R.string.common_edit_msg_giveupedit
                                , R.string.dlg_title_notice
                                , R.string.btn_ok
                                , R.string.btn_cancel
                                , new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        editSwitch.setBackgroundResource(R.drawable.bg_rounded_gray_blue_large);
                                        voiceSwitch.setBackgroundResource(R.color.transparent);
                                        voiceSwitch.setImageResource(R.drawable.ic_notice_switch_voice);
                                        editSwitch.setImageResource(R.drawable.ic_notice_switch_edit_hl);
                                        // Playback is stopped before the file is deleted, so the
                                        // player is not left on a removed file.
                                        if (voicePlaying) {
                                            stopVoice();
                                            voicePlaying = false;
                                        }
                                        deleteVoiceFile();
                                        hideBottom();

                                        inputLayout.setVisibility(View.VISIBLE);
                                        voiceLayout.setVisibility(View.GONE);
                                        deleteVoiceButton.setVisibility(View.INVISIBLE);
                                        voiceMode = false;

                                        // Send is disabled because the text box is still empty
                                        // after leaving voice mode.
                                        setTitleRightEnable(false);
                                    }
                                }, null)
                                .show();
                    }

                }

                break;
            // Switching to voice only acts in text mode. Typed text needs confirmation and is then
            // cleared; with no text it switches at once.
            case R.id.iv_selectright:
                if (!voiceMode) {
                    // In text mode this is normally false, so this stop runs only if playback was
                    // left marked as running.
                    if (voicePlaying) {
                        stopVoice();
                        voicePlaying = false;
                    }
                    if (!hasContent()) {
                        voiceSwitch.setBackgroundResource(R.drawable.bg_rounded_gray_blue_large);
                        editSwitch.setBackgroundResource(R.color.transparent);
                        voiceSwitch.setImageResource(R.drawable.ic_notice_switch_voice_hl);
                        editSwitch.setImageResource(R.drawable.ic_notice_switch_edit);

                        // Hides the keyboard and attaches or reuses the recorder fragment before
                        // the voice panel is shown.
                        showVoiceFragment();

                        voiceLayout.setVisibility(View.VISIBLE);
                        inputLayout.setVisibility(View.GONE);

                        // Starts on the recorder rather than the playback row, because no clip
                        // exists yet in this mode.
                        voiceBottomLayout.setVisibility(View.VISIBLE);
                        playLayout.setVisibility(View.GONE);

                        voiceMode = true;
                    }else{
                        DialogUtils.createMessageResDialog(UnionDialogNoticeEditActivity.this
                                , R.string.common_edit_msg_giveupedit
                                , R.string.dlg_title_notice
                                , R.string.btn_ok
                                , R.string.btn_cancel
                                , new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();

                                        voiceSwitch.setBackgroundResource(R.drawable.bg_rounded_gray_blue_large);
                                        editSwitch.setBackgroundResource(R.color.transparent);
                                        voiceSwitch.setImageResource(R.drawable.ic_notice_switch_voice_hl);
                                        editSwitch.setImageResource(R.drawable.ic_notice_switch_edit);
                                        // Clearing the text fires the watcher, which also hides
                                        // the clear button; send is then disabled for the empty
                                        // voice state.
                                        inputEdit.setText("");
                                        showVoiceFragment();

                                        voiceLayout.setVisibility(View.VISIBLE);
                                        inputLayout.setVisibility(View.GONE);

                                        voiceBottomLayout.setVisibility(View.VISIBLE);
                                        playLayout.setVisibility(View.GONE);

                                        voiceMode = true;
                                        setTitleRightEnable(false);
                                    }
                                }, null)
                                .show();
                    }


                }

                break;
            // Discards the current clip and returns to the recorder panel, with the hint view put
            // back into its LOADING state and send disabled.
            case R.id.btn_delete_voice:
                if (voicePlaying) {
                    stopVoice();
                    voicePlaying = false;
                }
                deleteVoiceFile();
                voiceBottomLayout.setVisibility(View.VISIBLE);
                playLayout.setVisibility(View.GONE);
                voiceHintView.setHintViewState(VoiceRecordHintViewForNotice.HintState.LOADING);

                deleteVoiceButton.setVisibility(View.INVISIBLE);
                setTitleRightEnable(false);
                break;
            case R.id.voice_play_button:
                // Toggles playback. Playback starts only when the clip resolves to an existing
                // file; the completion listener then resets the hint view, the flag and the button
                // icon.
                if (!voicePlaying) {
                    String path = FileStorage.getVoiceFilePath(voicePath);
                    if (path != null) {
                        File file = new File(path);
                        if (file.exists()) {
                            voicePlayButton.setImageResource(R.drawable.ic_notice_voice_stop);
                            AudioPlayer.getInstance().togglePlay(path);
                            voiceHintView.startCapture();
                            voiceHintView.setOnPlayCompleteListener(new VoiceRecordHintViewForNotice.OnPlayCompleteListener() {
                                @Override
                                public void onPlayComplete() {
                                    voiceHintView.release();
                                    voicePlaying = false;
                                    voiceHintView.setHintViewState(VoiceRecordHintViewForNotice.HintState.READYPLAY);
                                    voicePlayButton.setImageResource(R.drawable.ic_notice_voice_play);
                                }
                            });
                            voiceHintView.setHintViewState(VoiceRecordHintViewForNotice.HintState.PLAYING);
                        }
                    }
                    // The flag is set even when no file was found, so the next press goes to the
                    // stop branch.
                    voicePlaying = true;
                } else {
                    stopVoice();
                    voicePlaying = false;
                }
                break;
            // Records an analytics event through IggAgent and opens NoticeTempAddActivity. This
            // view is not given this listener in onCreate.
            case R.id.iv_add:
                IggAgent.getInstance().onEvent("05050104");
                NoticeTempAddActivity.start(this);
                break;
        }
    }

    /**
     * Stops the shared player and the hint animation and restores the play icon. It leaves
     * voicePlaying for the caller to reset.
     */
    private void stopVoice() {
        AudioPlayer.getInstance().stop();
        voiceHintView.release();
        voicePlayButton.setImageResource(R.drawable.ic_notice_voice_play);
    }

    private void hideBottom() {
        bottomLayout.setVisibility(View.GONE);
    }

    /**
     * Reuses the fragment tagged "voice" when it already exists, and wires the callback and hint
     * view whenever the fragment has no callback yet.
     */
    private void showVoiceFragment() {
        KeyboardUtil.hideSoftInput(inputEdit);
        FragmentManager fragmentManager = getSupportFragmentManager();
        voiceFragment = (VoiceFragemtForNotice) fragmentManager.findFragmentByTag("voice");
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (voiceFragment == null) {
            voiceFragment = new VoiceFragemtForNotice();
            // A new fragment is added under the tag "voice", so a later call or a recreated
            // activity finds it instead of adding a second one.
            transaction.add(R.id.fl_voice_bottom, voiceFragment, "voice");
        }
        if (voiceFragment.voiceSender == null) {
            voiceFragment.voiceSender = new ChatBottomFragment.InputCallback() {
                @Override
                public void onSendText(String msg) {

                }

                @Override
                public void onMenuItemSelected(String path, int seconds) {
                    UnionDialogNoticeEditActivity.this.voiceDuration = seconds;
                    deleteVoiceButton.setVisibility(View.VISIBLE);
                    voiceBottomLayout.setVisibility(View.INVISIBLE);
                    playLayout.setVisibility(View.VISIBLE);
                    voicePath = path;
                    setTitleRightEnable(true);
                }

                @Override
                public void onSendMessage(String path, String fileName, String fileSize, boolean isImage) {

                }

                @Override
                public void onTextChanged2(String text, int start, CharSequence before, int count) {

                }

                @Override
                public void onPubMenuItemClick(String path, int seconds) {

                }

                @Override
                public void onEmoticonPanelOpen() {

                }

                @Override
                public void onMediaPanelOpen() {

                }

                @Override
                public void onVoiceModeOpen() {

                }
            };
            // The fragment drives this activity's hint view, which is made clickable here.
            voiceFragment.hintView = voiceHintView;
            if (voiceFragment.hintView != null) {
                voiceFragment.hintView.setClickable(true);
            }
            voiceFragment.targetName = "";
            transaction.show(voiceFragment);
            // commitAllowingStateLoss lets the commit go through even after the activity state has
            // been saved, instead of throwing, at the cost of losing the change if the state is
            // restored.
            transaction.commitAllowingStateLoss();
        }
        bottomLayout.setVisibility(View.VISIBLE);
        voiceBottomLayout.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resets the hint view's maximum time to 0 when the activity is destroyed.
        voiceHintView.setMaxTime(0L);
    }

    /**
     * Receives the outcome of the presenter's send calls. Both paths first hide the waiting dialog
     * shown by the send confirmation.
     */
    UnionSendView.UnionSendCallback unionListener = new UnionSendView.UnionSendCallback() {
        @Override
        public void onSendSuccess(int localMsgId) {
            showWaitingDialog(false);
            ToastUtil.showResId(R.string.group_profile_gnotice_txt_updatesuccess);
            // RESULT_OK is set before finishing, so the caller of start sees success under request
            // code 26.
            setResult(RESULT_OK);
            UnionDialogNoticeEditActivity.this.finish();
        }

        @Override
        public void onSendFailed(int errorCode) {
            showWaitingDialog(false);
            ErrorMessages.tryShowErrorToast(errorCode);
            // Only error -340, the code also used for the failed membership check, closes the
            // screen; other failures leave the content in place for another try.
            if (errorCode == -340){
                UnionDialogNoticeEditActivity.this.finish();
            }
        }
    };

    /**
     * Static accessors open the package-private and private state to other classes. setVoiceMode
     * and setVoicePath change the flags without updating any views, so a caller must keep the
     * panels consistent itself.
     */
    public static ImageView getEditSwitch(UnionDialogNoticeEditActivity o) {
        return o.editSwitch;
    }

    public static int getVoiceDuration(UnionDialogNoticeEditActivity o) {
        return o.voiceDuration;
    }

    public static VoiceRecordHintViewForNotice getVoiceHintView(UnionDialogNoticeEditActivity o) {
        return o.voiceHintView;
    }

    public static RelativeLayout getVoiceLayout(UnionDialogNoticeEditActivity o) {
        return o.voiceLayout;
    }

    public static String getVoicePath(UnionDialogNoticeEditActivity o) {
        return o.voicePath;
    }

    public static ImageView getVoiceSwitch(UnionDialogNoticeEditActivity o) {
        return o.voiceSwitch;
    }

    public static boolean isVoiceMode(UnionDialogNoticeEditActivity o) {
        return o.voiceMode;
    }

    public static void setVoiceMode(UnionDialogNoticeEditActivity o, boolean value) {
        o.voiceMode = value;
    }

    public static void setVoicePath(UnionDialogNoticeEditActivity o, String value) {
        o.voicePath = value;
    }
}
