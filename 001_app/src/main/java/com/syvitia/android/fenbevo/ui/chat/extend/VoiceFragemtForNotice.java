/*
 * Press-and-hold voice recording for a notice. Pressing the button asks for microphone permission,
 * then 100 ms later starts the recorder on a file whose key is built from the account, the target
 * and the start time. Releasing finishes 50 ms later, passing the file name and the whole-second
 * duration to voiceSender or showing a too-short dialog. Dragging away marks the take cancelled,
 * and releasing then discards the file. One Handler runs the delayed start, amplitude polling and
 * timer ticks, and the flags recording, cancelled, touchDown and permissionDenied tie touch events
 * to those delayed tasks. Hiding or pausing the fragment cancels an active take.
 */
package com.syvitia.android.fenbevo.ui.chat.extend;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.syvitia.agent.IggAgent;
import com.syvitia.android.fenbevo.ui.chat.ChatSkinFragment;
import com.syvitia.android.fenbevo.ui.chat.voice.call2.VoipCallPresenter;
import com.syvitia.android.fenbevo.ui.widget.VoiceRecordHintViewForNotice;
import com.syvitia.android.fenbevo.ui.widget.VoiceRecordHintViewForNotice.HintState;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.common.image.FileStorage;
import com.syvitia.app.framework.util.DialogUtils;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.android.fenbevo.utils.permission.PermissionCallback;
import com.syvitia.android.fenbevo.utils.permission.PermissionManager;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.module.chat.helper.ChatMsgHelper;
import com.syvitia.im.core.module.system.MingleConfig;
import com.syvitia.util2.DeviceUtil;
import com.syvitia.util2.LogUtils;
import com.syvitia.util2.ScreenUtil;

import java.io.File;

import app.audio.AudioRecorder;

public class VoiceFragemtForNotice extends ChatSkinFragment implements View.OnTouchListener {
    /**
     * At 110 s the hint switches to its countdown state (RECIPROCAL).
     */
    private final int warnSeconds = 110;
    /**
     * At 120 s the timer finishes the take, and a longer duration is clamped to 120.
     */
    private final int maxSeconds = 120;
    /**
     * Must be set by the host; while it is null, onTouch ignores every event.
     */
    public VoiceRecordHintViewForNotice hintView;
    /**
     * Receives the voice file name and duration when a take completes.
     */
    public ChatBottomFragment.InputCallback voiceSender;
    /**
     * Part of the voice file key; when it is empty, defaultName is used instead.
     */
    public String targetName;
    /**
     * Fetched from AudioRecorder.getInstance(mHandler) each time a start task begins recording. It
     * stays null until the first start, so discardVoiceFile does nothing before then.
     */
    AudioRecorder recorder;
    private TextView hintText;
    private TextView topHintText;
    /**
     * Cancel zone, built on ACTION_DOWN: from 10 dp above the button's top down to the screen
     * bottom, across the full screen width.
     */
    private Rect rect;
    /**
     * Zero means the recorder has not started yet. The delayed start task sets it, and
     * finishVoiceInput clears it.
     */
    long recordStartTime;
    private long recordEndTime;
    String voicePath;
    String voiceFileName;
    /**
     * Created lazily on the first granted press. It is non-null whenever recording is true, which
     * resetRecording and finishVoiceInput rely on.
     */
    Handler mHandler;
    /**
     * Set when permission is denied or the recorder fails to start; release and move handling then
     * skip finishing and hint updates.
     */
    private boolean permissionDenied;

    ImageView voiceButton;
    private final String defaultName = "tempname@123";

    /**
     * Set right after the start task is scheduled and cleared by finish or cancel. The start task
     * checks it, so a release within the first 100 ms stops the recorder from starting.
     */
    boolean recording = false;
    /**
     * Recomputed on every move from the cancel zone; it decides whether releasing sends or
     * discards the take.
     */
    private boolean cancelled = false;
    /**
     * Cleared on up or cancel, so a permission grant that arrives after the finger lifts starts
     * nothing.
     */
    private boolean touchDown = false;

    public VoiceFragemtForNotice() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Registers the fragment as the button's touch listener; the two text views show the hint
        // text below and above it.
        View view = inflater.inflate(R.layout.fragment_voice_notice,
                container, false);
        voiceButton = (ImageView) view.findViewById(R.id.voice_fragment_button);
        voiceButton.setClickable(true);
        voiceButton.setOnTouchListener(this);
        hintText = (TextView) view.findViewById(R.id.tv_hint);
        topHintText = (TextView)view.findViewById(R.id.tv_top_hint);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // One-time guide: the flag defaults to true, so the popup shows only until the flag is
        // stored false.
        MingleConfig config = MingleConfig.getInstance();
        if (config.getBoolean("guide_voice_notice", true)) {
            if (getSafeActivity() != null) {
                View popupView = getLayoutInflater().inflate(R.layout.layout_popup_notice_voice, null);
                final PopupWindow window = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                window.setTouchable(true);
                window.setFocusable(true);
                window.setOutsideTouchable(true);
                window.setAnimationStyle(android.R.style.Animation_Dialog);
                // The y offset places the popup above the bottom edge. For example, if 199 dp plus
                // the status bar come to 700 px on a 2000 px screen, y is 1300.
                window.showAtLocation(voiceButton,
                        Gravity.TOP | Gravity.CENTER,
                        0,
                        ScreenUtil.getScreenHeight() - (ScreenUtil.dpToPx(199.0F) + ScreenUtil.getStatusBarHeight()));
                // Hides the guide after 3.2 s if the user has not already dismissed it.
                voiceButton.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (window != null && window.isShowing()){
                            window.dismiss();
                        }
                    }
                }, 3200);
            }

            // Cleared even when no activity was available, so the guide is tried at most once.
            config.putBoolean("guide_voice_notice", false);
            config.commit();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            // Hiding the fragment mid-take stops the recorder and deletes the partial file.
            cancelRecording();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing the fragment mid-take has the same effect.
        cancelRecording();
    }

    @Override
    public boolean onTouch(View view, final MotionEvent event) {
        if(hintView == null){
            return false;
        }
        // Multi-touch gestures are ignored entirely.
        if (event.getPointerCount() > 1) {
            return false;
        }
        // Checked on every event, so without storage no recording can begin.
        if (!DeviceUtil.isSDcardEnabel()) {
            ToastUtil.showToastWithDuration(R.string.send_voice_sdcard_error, 1);
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            IggAgent.getInstance().onEvent("01010029");
            touchDown = true;
            // Coordinates are relative to the parent plus the touch offset. Moving more than 10 dp
            // above the button's top leaves the zone and sets cancelled.
            rect = new Rect(0, view.getTop() - ScreenUtil.dpToPx(10.0F),ScreenUtil.getScreenWidth(),ScreenUtil.getScreenHeight());
        }

        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            touchDown = false;
        }
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // This relies on rect from an earlier ACTION_DOWN in the same gesture.
            if (!rect.contains(view.getLeft() + (int) event.getX(), view.getTop() + (int) event.getY())) {
                cancelled = true;
            } else {
                cancelled = false;
            }
        }
        // The button is non-clickable while the too-short dialog is open, which blocks new takes
        // until that dialog closes.
        if (voiceButton.getId() == view.getId() && voiceButton.isClickable()) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_OUTSIDE:
                    LogUtils.debug("", "ACTION_OUTSIDE:");
                    break;
                case MotionEvent.ACTION_DOWN:
                    // While a VoIP call is active, a dialog is shown and no recording starts.
                    if (VoipCallPresenter.getInstance().started) {
                        if (VoipCallPresenter.getInstance().callType == 1) {// video call
                            DialogUtils.createResMessageDialog(getSafeActivity(), R.string.chat_video_txt_againminitips, R.string.btn_ok, null).show();
                        } else if(VoipCallPresenter.getInstance().callType == 2){//voice call
                            DialogUtils.createResMessageDialog(getSafeActivity(), R.string.chat_voice_txt_againminitips, R.string.btn_ok, null).show();
                        }
                        break;
                    }
                    // onGranted may run after a permission prompt, so it starts only if the
                    // finger is still down.
                    PermissionManager.getInstance().requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO}, new PermissionCallback() {
                        @Override
                        public void onPermissionsGranted() {
                            Log.i("VoiceFragment", "onGranted: Read Storage");
                            if (touchDown) {
                                permissionDenied = false;
                                voiceButton.setImageResource(R.drawable.ic_notice_voice_processing);
                                // State is reset before scheduling so that leftovers from an
                                // earlier take cannot affect this one.
                                recordStartTime = 0;
                                recordEndTime = 0;
                                recording = false;
                                hintView.setHintViewState(HintState.LOADING);
                                voiceButton.setImageResource(R.drawable.ic_notice_voice_processing);
                                if (mHandler == null) {
                                    mHandler = new Handler();
                                }
                                // The recorder starts 100 ms after the grant. The file key and
                                // path are built when the task runs, from that moment's start
                                // time.
                                mHandler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        recordStartTime = System.currentTimeMillis();
                                        if (TextUtils.isEmpty(targetName)) {
                                            targetName = defaultName;
                                        }
                                        voiceFileName = ChatMsgHelper.buildKey("IGG_VOICE", CoreModuleHolder.getInstance().getCurrentAccount().getUserName(),
                                                targetName, recordStartTime);
                                        voicePath = FileStorage.getVoiceFilePath(voiceFileName);
                                        // This is false if a release or cancel ran during the
                                        // delay; the names are still built, but no recorder
                                        // starts.
                                        if (recording) {
                                            recorder = AudioRecorder.getInstance(mHandler);
                                            startRecording(voicePath);
                                            hintView.setHintViewState(HintState.RECORDING);
                                            updateHintState(HintState.RECORDING);
                                        }
                                    }
                                }, 100);
                                recording = true;
                            }
                        }

                        @Override
                        public void onPermissionDenied(String permission) {
                            Log.i("VoiceFragment", "onDenied: Write Storage: " + permission);
                            // With this set, releasing skips finishVoiceInput, and moves leave the
                            // hint alone.
                            permissionDenied = true;
                            DialogUtils.createResMessageDialog(getSafeActivity(), R.string.chat_txt_accessright_mic, R.string.btn_ok, null).show();
                        }
                    });
                    break;
                case MotionEvent.ACTION_UP:
                    // A release inside the zone with permission sends the take; otherwise any
                    // active take is stopped and its file deleted.
                    if (!cancelled && !permissionDenied) {
                        finishVoiceInput();
                    } else {
                        if (recording) {
                            // discard the voice file
                            resetRecording();
                            recording = false;
                            discardVoiceFile(voicePath);
                            hintView.setHintViewState(HintState.LOADING);
                            voiceButton.setImageResource(R.drawable.ic_notice_voice_record);
                            updateHintState(HintState.LOADING);
                        }
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Before a take starts, or after a failure, moves change no hint.
                    if (!recording || permissionDenied) {
                        break;
                    }
                    if (cancelled) {
                        updateHintState(HintState.SHOWCANCEL);
                        hintView.setHintViewState(HintState.SHOWCANCEL);
                    } else {
                        updateHintState(HintState.RECORDING);
                        // Until the start task runs, only the texts change. After that, for
                        // example, at 112 s the hint view shows RECIPROCAL.
                        if (recordStartTime != 0) {
                            long time = System.currentTimeMillis();
                            int sec = (int) ((time - recordStartTime) / 1000);
                            if (sec >= warnSeconds) {
                                hintView.setHintViewState(HintState.RECIPROCAL);
                            } else {
                                hintView.setHintViewState(HintState.RECORDING);
                            }
                        }
                    }
                    break;
            }

            // Every path returns false, so the clickable ImageView's own touch handling still
            // takes the event and later MOVE and UP events keep arriving.
            return false;
        }
        return false;
    }

    /**
     * When no take is active it only resets the UI. Otherwise it does the work 50 ms later on the
     * handler.
     */
    private void finishVoiceInput() {
        if (!recording) {
            voiceButton.setImageResource(R.drawable.ic_notice_voice_record);
            hintView.setHintViewState(HintState.LOADING);
            updateHintState(HintState.LOADING);
            return;

        }
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                voiceButton.setImageResource(R.drawable.ic_notice_voice_record);
                // Checked again because a cancel may have run during the 50 ms delay.
                if (recording) {
                    resetRecording();
                    recording = false;
                    recordEndTime = System.currentTimeMillis();
                    // Durations are truncated to whole seconds: 1600 ms gives 1, raised to 2
                    // below; 1400 ms stays 1; 800 ms gives 0, which is too short.
                    int duration = (int) ((recordEndTime - recordStartTime) / 1000L);
                    // a recording of 1.5 seconds or more counts as 2 seconds
                    if (duration == 1 && 1.0 * (recordEndTime - recordStartTime) / 1000 >= 1.5) {
                        duration = 2;
                    }
                    // A zero start time means release came before the start task ran. The duration
                    // is then meaningless, so this case counts as too short.
                    if (recordStartTime == 0 || duration <= 0) {
                        Dialog dialog = DialogUtils.createTitledOkDialog(getSafeActivity(), R.string.chat_txt_record_short, R.string.chat_txt_record_short_title,
                                R.string.btn_ok, new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Pressing OK or cancelling the dialog both delete the
                                        // file, reset the hints and make the button clickable
                                        // again.
                                        discardVoiceFile(voicePath);
                                        hintView.setHintViewState(HintState.LOADING);
                                        voiceButton.setClickable(true);
                                        updateHintState(HintState.LOADING);
                                        dialog.dismiss();
                                    }
                                });
                        dialog.show();
                        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

                            @Override
                            public void onCancel(DialogInterface dialog) {
                                discardVoiceFile(voicePath);
                                hintView.setHintViewState(HintState.LOADING);
                                voiceButton.setClickable(true);
                                updateHintState(HintState.LOADING);
                            }
                        });
                        // Blocks new presses until the dialog is closed.
                        voiceButton.setClickable(false);
                    } else {
                        if (duration > maxSeconds) {
                            duration = maxSeconds;
                        }
                        // A missing file means the recorder wrote nothing, so the take is dropped
                        // with a toast.
                        if (TextUtils.isEmpty(voicePath) || !new File(voicePath).exists()) {
                            //录音时长过短
                            ToastUtil.showResToast(R.string.chat_txt_record_short_title);
                            hintView.setHintViewState(HintState.LOADING);
                            updateHintState(HintState.LOADING);

                        } else {
                            // Only here is a take delivered; READYPLAY leaves the text views
                            // unchanged, because updateHintState has no case for it.
                            voiceSender.onMenuItemSelected(voiceFileName, duration);
                            hintView.setMaxTime(duration);
                            hintView.setHintViewState(HintState.READYPLAY);
                            updateHintState(HintState.READYPLAY);
                        }
                    }
                    // Cleared so the next take starts from zero and a stale path is never deleted
                    // twice.
                    recordEndTime = 0;
                    recordStartTime = 0;
                    voicePath = "";
                    voiceFileName = "";
                    IggAgent.getInstance().onEvent("01010030");
                }
            }

        }, 50);
    }

    /**
     * Only acts mid-take, so repeated pause or hide calls are harmless.
     */
    private void cancelRecording() {
        if (recording) {
            recording = false;
            resetRecording();
            // discard the voice file
            discardVoiceFile(voicePath);
            hintView.setHintViewState(HintState.LOADING);
            updateHintState(HintState.LOADING);
            voiceButton.setImageResource(R.drawable.ic_notice_voice_record);
        }
    }

    /**
     * Returns false when recorder.start throws, true when recording has begun.
     */
    boolean startRecording(String voicePath) {
        try {
            recorder.start(voicePath);
        } catch (Exception e) {
            // Marking denial stops release and move handling from treating the failed take as
            // live.
            permissionDenied = true;
            // Cleanup is posted to the handler rather than run inline.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    resetRecording();
                    discardVoiceFile(VoiceFragemtForNotice.this.voicePath);
                    hintView.setHintViewState(HintState.LOADING);
                    voiceButton.setImageResource(R.drawable.ic_notice_voice_record);
                    updateHintState(HintState.LOADING);
                }
            });
            // This exact message is shown as the microphone-permission dialog; any other failure
            // message is shown as a toast.
            if (e.getMessage() != null && e.getMessage().equals("Unable to initialize media recorder")) {
                DialogUtils.createResMessageDialog(getSafeActivity(), R.string.chat_txt_accessright_mic, R.string.btn_ok, null).show();

            } else {
                ToastUtil.showTextToast(e.getMessage());
            }
            return false;
        }
        permissionDenied = false;
        // Starts amplitude polling every 100 ms and the timer after 1 s; resetRecording removes
        // both.
        mHandler.postDelayed(amplitudeRunnable, 100);
        mHandler.postDelayed(timerRunnable, 1000);
        return true;
    }

    /**
     * Updates only the two text views; the hint view's own state is set separately by the callers.
     */
    private void updateHintState(HintState hintState) {
        switch (hintState) {
            case LOADING:
                hintText.setText(R.string.groupchat_sspeakers_txt_voicetips);
                topHintText.setVisibility(View.GONE);
                hintText.setVisibility(View.VISIBLE);
                break;
            case RECORDING:
                hintText.setText(R.string.groupchat_sspeakers_txt_finishtips);
                topHintText.setVisibility(View.VISIBLE);
                hintText.setVisibility(View.VISIBLE);
                break;
            case SHOWCANCEL:
                hintText.setText(R.string.chat_voice_txt_cancel);
                topHintText.setVisibility(View.GONE);
                hintText.setVisibility(View.VISIBLE);
                break;
        }
    }

    final void discardVoiceFile(String voicePath) {
        if (recorder != null) {
            recorder.delete(voicePath);
        }
    }

    private void resetRecording() {
        // All three runnables are removed before the recorder stops, so no tick reads a stopped
        // recorder. The clip rate is then zeroed.
        mHandler.removeCallbacks(stopRunnable);
        mHandler.removeCallbacks(amplitudeRunnable);
        mHandler.removeCallbacks(timerRunnable);
        if (recorder != null) {
            recorder.stop();
        }
        hintView.pushClipRate(0.0f);
    }

    private final Runnable stopRunnable = new Runnable() {
        @Override
        public void run() {
            resetRecording();
        }
    };

    private final Runnable amplitudeRunnable = new Runnable() {
        @Override
        public void run() {
            AudioRecorder current = recorder;
            // Dividing by 32768, the 16-bit sample range, gives a fraction, so 16384 becomes 0.5;
            // with no inner recorder, 0 is pushed.
            float rate = current.recorder != null ? current.recorder.getMaxAmplitude() / 32768f : 0.0f;
            hintView.pushClipRate(rate);
            // Reposts itself every 100 ms until resetRecording removes it.
            mHandler.postDelayed(amplitudeRunnable, 100);
        }
    };

    private final Runnable timerRunnable = new Runnable() {
        @Override
        public void run() {
            // Until the start task sets a start time, each tick only reschedules.
            if (recordStartTime > 0) {
                long time = System.currentTimeMillis();
                int sec = (int) ((time - recordStartTime) / 1000);
                // Outside the 110–120 s window it updates progress and ticks once a second.
                if(recordStartTime == 0 || (sec < warnSeconds || sec > maxSeconds)){
                    hintView.setProgressTime(System.currentTimeMillis() - recordStartTime, false);
                } else {
                    // Fires once, on the tick whose whole-second value is exactly 110.
                    if (sec == warnSeconds) {
                        hintView.setHintViewState(HintState.RECIPROCAL);
                    }
                    hintView.setProgressTime(System.currentTimeMillis() - recordStartTime, false);
                    // Inside the window, ticks come every 500 ms, so the whole-second value cannot
                    // skip 120.
                    if (maxSeconds - sec == 0){ // 时间到
                        finishVoiceInput();
                        mHandler.removeCallbacks(timerRunnable);
                    }
                    // The tick reposted after finishing is removed by resetRecording when the
                    // finish task runs 50 ms later.
                    mHandler.postDelayed(timerRunnable, 500);
                    return;
                }
            }
            mHandler.postDelayed(timerRunnable, 1000);
        }
    };

    /**
     * Returns null before the first granted press.
     */
    public static Handler getHandler(VoiceFragemtForNotice owner) {
        return owner.mHandler;
    }

    public static VoiceRecordHintViewForNotice getHintView(VoiceFragemtForNotice owner) {
        return owner.hintView;
    }

    /**
     * Null until a take has started.
     */
    public static AudioRecorder getRecorder(VoiceFragemtForNotice owner) {
        return owner.recorder;
    }

    public static boolean isRecording(VoiceFragemtForNotice owner) {
        return owner.recording;
    }
}
