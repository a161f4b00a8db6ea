/*
 * Implements the chat's hold-to-talk voice button: pressing asks for microphone permission, then
 * starts an AMR recording into a cache file after a short delay. Dragging the finger out of a band
 * around the button marks the take for cancelling, and releasing either discards it or, after a 50
 * ms delay, stops it and hands the file name and length in seconds to chatVoiceCallback. The touch
 * handler, the permission callback and the Handler runnables all share the recording, timing and
 * path fields, so those fields are the real state machine. While recording, one runnable polls the
 * volume every 200 ms and another ticks the timer, switching to a countdown near the limit and
 * stopping on its own at 120 seconds. Hiding or pausing the fragment cancels any take in progress
 * and deletes its file.
 */
package com.syvitia.android.fenbevo.ui.chat.extend;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.Toast;

import app.util.Logger;
import com.syvitia.util.NetworkUtils;
import com.syvitia.util2.ScreenUtil;
import com.syvitia.android.fenbevo.ui.audio.AudioRecorder;
import com.syvitia.android.fenbevo.ui.chat.ChatSkinFragment;
import com.syvitia.android.fenbevo.ui.chat.voice.call.VoipCallManager;
import com.syvitia.android.fenbevo.ui.widget.VoiceRecordHintView;
import com.syvitia.app.framework.util.DialogUtils;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.android.fenbevo.utils.permission.PermissionCallback;
import com.syvitia.android.fenbevo.utils.permission.PermissionManager;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.common.util.CachePaths;
import com.syvitia.analytics.Analytics;
import com.syvitia.im.core.ImCore;
import com.syvitia.im.core.module.chat.xml.ChatMsgUtils;
import com.syvitia.im.core.module.system.ConfigManager;

import java.io.File;
import java.io.IOException;

/**
 * 语音
 */
public class VoiceFragemt extends ChatSkinFragment implements View.OnTouchListener {
    /**
     * Must be set before touches are handled, because onTouch returns false and does nothing while
     * it is null.
     */
    VoiceRecordHintView recordHintView;
    /**
     * Stays null until the first recording starts, so deleteRecord does nothing before then.
     */
    AudioRecorder voiceRecorder;
    /**
     * tempName is one part of the file key and falls back to defaultTempName when empty;
     * recordPath is reset to "" after each stop.
     */
    String tempName, recordPath;
    String recordFileName;
    /**
     * Called without a null check when a valid recording ends, so it must be set before the user
     * can finish one.
     */
    ChatBottomFragment.ChatInputListener chatVoiceCallback;
    /**
     * Created on the first granted press; stopRecorder and every runnable post through it, so they
     * assume it already exists.
     */
    private Handler mHandler;
    ImageView voiceButton;
    /**
     * Cancel-free zone built on each press: full screen width, from 10 dp above the button's top
     * edge down to the bottom of the screen.
     */
    private Rect rect;
    private Animation fadeAnimation;
    private final String defaultTempName = "tempname@123";
    /**
     * Set true right after the start runnable is posted, so a release or cancel inside those 100
     * ms clears it and the runnable then skips starting.
     */
    boolean recording = false;
    /**
     * Zero means the delayed start has not run yet; the stop logic treats that as a too-short
     * take.
     */
    long recordStartTime;
    private long recordStopTime;
    /**
     * Set when permission is refused or the recorder throws; a release then discards the take
     * instead of sending it.
     */
    private boolean permissionDenied;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_voice, container, false);
        voiceButton = (ImageView) view.findViewById(R.id.voice_fragment_button);
        voiceButton.setClickable(true);
        // The button must stay clickable because onTouch ignores all events while it is not; the
        // too-short dialog uses this to block new presses.
        voiceButton.setOnTouchListener(this);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //show flag
        ConfigManager configManager = ConfigManager.getInstance();
        // The guide popup shows once, because the flag is written false right after.
        if (configManager.getBoolean("guide_voice_notice", true)) {
            if (getSafeActivity() != null) {
                View contentView = getLayoutInflater().inflate(R.layout.layout_popup_notice_voice, null);
                final PopupWindow window = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                window.setTouchable(true);
                window.setFocusable(true);
                window.setOutsideTouchable(true);
                window.setAnimationStyle(android.R.style.Animation_Dialog);
                // Offset from the top is screen height minus 199 dp minus the status bar; for
                // example 1920 − 597 − 72 = 1251 px on a 3x screen.
                window.showAtLocation(voiceButton, Gravity.CENTER_HORIZONTAL | Gravity.TOP, 0, (ScreenUtil.getScreenHeight() - ScreenUtil.dp2px(199) - ScreenUtil.getStatusBarHeight()));
                voiceButton.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // 銷毀彈出框
                        if (window != null && window.isShowing()) {
                            window.dismiss();
                        }
                    }
                }, 1000 * 3 + 200);
            }
            // Cleared even when no activity was available, so in that case the guide is never
            // shown.
            configManager.putBoolean2("guide_voice_notice", false);
            configManager.commitEditor();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            // 發現當界面 遷移的時候 需要 終止語音
            cancelRecording();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen always drops an unfinished take rather than sending it.
        cancelRecording();
    }

    /**
     * Recomputed on every move event, so moving back inside the zone before release cancels the
     * cancel.
     */
    private boolean cancelPending = false;
    /**
     * Lets the permission callback tell whether the finger is still down after a system prompt.
     */
    private boolean touchDown = false;
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (recordHintView == null) {
            return false;
        }
        // Multi-touch gestures are ignored entirely, so a second finger cannot start or stop
        // anything.
        if (event.getPointerCount() > 1) {
            return false;
        }
        // Checked on every event, so losing storage mid-gesture makes later events return early
        // without stopping the recorder.
        if (!NetworkUtils.isSdCardAvailable()) {
            FragmentActivity activity = getSafeActivity();
            if(activity != null){
                Toast.makeText(activity, R.string.send_voice_sdcard_error, Toast.LENGTH_LONG).show();
            }
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            Analytics.getInstance().onEvent("01010029");
            touchDown = true;
            // The zone is fixed at press time from the button's current top edge.
            rect = new Rect(0, view.getTop() - ScreenUtil.dp2px(10), ScreenUtil.getScreenWidth(), ScreenUtil.getScreenHeight());
        }
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            touchDown = false;
        }
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // Event coordinates are relative to the button, so adding its left and top gives
            // parent coordinates to compare with rect. Example: top 800 and 10 dp = 30 px put
            // rect's top at 770; a finger at y = −40 maps to 760, outside, so cancelPending
            // becomes true.
            if (rect.contains(view.getLeft() + (int) event.getX(), view.getTop() + (int) event.getY())) {
                cancelPending = false;
            } else {
                cancelPending = true;
            }
        }
        // The state updates above run first, so touchDown and cancelPending stay current even when
        // the button then ignores the event.
        if (voiceButton.getId() != view.getId() || !voiceButton.isClickable()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN://按下
                // While a call is active, only a notice is shown: callType 1 and 2 pick different
                // texts, and no recording starts.
                if (VoipCallManager.getInstance().inCall) {
                    if (VoipCallManager.getInstance().callType == 1) {
                        DialogUtils.showOkDialogRes(getSafeActivity(), R.string.chat_video_txt_againminitips, R.string.btn_ok, null).show();
                    } else if (VoipCallManager.getInstance().callType == 2) {
                        DialogUtils.showOkDialogRes(getSafeActivity(), R.string.chat_voice_txt_againminitips, R.string.btn_ok, null).show();
                    }
                } else {
                    PermissionManager.getInstance().requestPermissions(this, new String[]{
                            Manifest.permission.RECORD_AUDIO
                    }, new PermissionCallback() {

                        @Override
                        public void onPermissionsGranted() {
                            Log.i("VoiceFragment", "onGranted: Read Storage");
                            // onGranted may run after a permission prompt, so it starts only if
                            // the finger is still down.
                            if (touchDown) {
                                permissionDenied = false;
                                voiceButton.setVisibility(View.GONE);
                                fadeOut(voiceButton, 100);
                                // Clears timing and the recording flag from any earlier take
                                // before the delayed start is armed.
                                recordStartTime = 0;
                                recordStopTime = 0;
                                recording = false;
                                recordHintView.setHintViewState(VoiceRecordHintView.HintState.LOADING);
                                voiceButton.setVisibility(View.GONE);
                                fadeOut(voiceButton, 100);
                                if (mHandler == null) mHandler = new Handler();
                                // The start is deferred 100 ms and only goes ahead if recording is
                                // still true by then, so a very quick tap never opens the
                                // microphone.
                                mHandler.postDelayed(new Runnable() {

                                    @Override
                                    public void run() {
                                        recordStartTime = System.currentTimeMillis();
                                        if(TextUtils.isEmpty(tempName)){
                                            tempName = defaultTempName;
                                        }
                                        // The key includes the current user name and the start
                                        // time in milliseconds, so each take gets its own file
                                        // name.
                                        recordFileName = ChatMsgUtils.joinKey("IGG_VOICE", ImCore.getInstance().getCurrentUser().getUserName(), tempName, recordStartTime);
                                        recordPath = CachePaths.getVoicePath(recordFileName);
                                        if (recording) {
                                            voiceRecorder = AudioRecorder.getInstance();
                                            startRecording(recordPath);
                                            recordHintView.setHintViewState(VoiceRecordHintView.HintState.RECORDING);
                                        }
                                    }
                                }, 100);
                                recording = true;
                            }
                        }

                        @Override
                        public void onPermissionDenied(String permissions) {
                            Log.i("VoiceFragment", "onDenied: Write Storage: " + permissions);
                            permissionDenied = true;
                            DialogUtils.showOkDialogRes(getSafeActivity(), R.string.chat_txt_accessright_mic, R.string.btn_ok, null).show();
                        }

                    });
                }
                break;
            case MotionEvent.ACTION_UP://松开
                // Either a cancel gesture or a failed start discards the take; the file is deleted
                // and the button shown again, with nothing sent.
                if (cancelPending || permissionDenied) {
                    if (recording) {
                        stopRecorder();
                        recording = false;
                        deleteRecord(recordPath);
                        recordHintView.setHintViewState(VoiceRecordHintView.HintState.GONE);
                        if (fadeAnimation != null) {
                            fadeAnimation.cancel();
                        }
                        voiceButton.setVisibility(View.VISIBLE);
                    }
                } else {
                    // A normal release goes through the delayed stop, which decides between
                    // sending the take and reporting it as too short.
                    stopRecordingDelayed();
                }
                break;
            case MotionEvent.ACTION_OUTSIDE:
                Logger.log("", "ACTION_OUTSIDE:");
                break;
            case MotionEvent.ACTION_MOVE:
                // Updates the hint on each move: the cancel prompt outside the zone, otherwise the
                // countdown from maxWarnSeconds (110 s) on.
                if (recording && !permissionDenied) {
                    if (cancelPending) {
                        recordHintView.setHintViewState(VoiceRecordHintView.HintState.SHOWCANCEL);
                    } else if (recordStartTime != 0) {
                        // Whole seconds, truncated; 109.9 s still counts as 109 and shows the
                        // normal state.
                        int passTime = (int) ((System.currentTimeMillis() - recordStartTime) / 1000);
                        if (passTime >= maxWarnSeconds) {
                            recordHintView.setHintViewState(VoiceRecordHintView.HintState.RECIPROCAL);
                        } else {
                            recordHintView.setHintViewState(VoiceRecordHintView.HintState.RECORDING);
                        }
                    }
                }
                break;
        }
        return false;
    }

    private final int maxWarnSeconds = 110;
    private final int maxRecordSeconds = 120;

    /**
     * Without an active take this only shows the button again; otherwise the stop runs 50 ms later
     * on the Handler.
     */
    private void stopRecordingDelayed() {
        if (!recording) {
            voiceButton.setVisibility(View.VISIBLE);
        } else {
            mHandler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    if (fadeAnimation != null) {
                        fadeAnimation.cancel();
                    }
                    voiceButton.setVisibility(View.VISIBLE);
                    if (recording) {
                        stopRecorder();
                        recording = false;
                        recordStopTime = System.currentTimeMillis();
                        // Truncation turns 1.0–1.99 s into 1; the branch below raises 1.5 s and
                        // more to 2. For example 1600 ms becomes 1, then d = 1.6, so 2. Anything
                        // under 1000 ms gives 0 and counts as too short.
                        int localSeconds = (int)((recordStopTime-recordStartTime) / 1000);
                        //长度处理 < 1.5s
                        if (localSeconds !=0 && localSeconds == 1) {
                            double d = (recordStopTime - recordStartTime) * 1.0 / 1000;
                            if (d >= 1.5) {
                                localSeconds = 2;
                            }
                        }
                        // recordStartTime is 0 when the release came before the 100 ms start ran,
                        // for example a stop at 70 ms; the later start then sees recording false
                        // and does not record.
                        if (recordStartTime == 0 || localSeconds <= 0) {
                            recordHintView.setHintViewState(VoiceRecordHintView.HintState.TOOSHORT);
                            Dialog dialog = DialogUtils.showDialogWithTitleRes(getSafeActivity(), R.string.chat_txt_record_short, R.string.chat_txt_record_short_title, R.string.btn_ok, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    deleteRecord(recordPath);
                                    recordHintView.setHintViewState(VoiceRecordHintView.HintState.GONE);
                                    voiceButton.setClickable(true);
                                    dialog.dismiss();
                                }
                            });
                            dialog.show();
                            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                                @Override
                                public void onCancel(DialogInterface dialog) {
                                    deleteRecord(recordPath);
                                    recordHintView.setHintViewState(VoiceRecordHintView.HintState.GONE);
                                    voiceButton.setClickable(true);
                                }
                            });
                            // Blocks new presses until the dialog is confirmed or cancelled; both
                            // paths delete the file and make the button clickable again.
                            voiceButton.setClickable(false);
                        } else {
                            recordHintView.setHintViewState(VoiceRecordHintView.HintState.GONE);
                            // Caps the reported length at 120 s in case the timer tick and the
                            // stop land a little past the limit.
                            if (localSeconds > maxRecordSeconds) {
                                localSeconds = maxRecordSeconds;
                            }
                            // The file may be missing when the recorder never really started; the
                            // user then gets a notice and nothing is sent.
                            if (TextUtils.isEmpty(recordPath) || !new File(recordPath).exists()) {
                                ToastUtil.showShortRes(R.string.chat_txt_record_short_title);
                            } else {
                                chatVoiceCallback.onMediaSelected(recordFileName, localSeconds);
                            }
                        }
                        // Resets every field for the next take; recordPath is cleared only after
                        // the dialog listeners above have captured the field, and they read it
                        // when they fire.
                        recordStopTime = 0;
                        recordStartTime = 0;
                        recordPath = "";
                        recordFileName = "";
                        Analytics.getInstance().onEvent("01010030");
                    }
                }
            }, 50);
        }
    }

    /**
     * One animation object is reused. Fill-after keeps the view at zero alpha until the animation
     * is cancelled, and every path that shows the button again cancels it first.
     */
    private void fadeOut(View view, int duration) {
        if (view != null) {
            if (fadeAnimation != null) {
                fadeAnimation.cancel();
            } else {
                fadeAnimation = new AlphaAnimation(1.0F, 0.0F);
                fadeAnimation.setDuration(100);
                fadeAnimation.setFillAfter(true);
            }
            view.startAnimation(fadeAnimation);
        }
    }

    /**
     * 停止语音
     */
    public final void cancelRecording() {
        if (recording) {
            recording = false;
            stopRecorder();
            deleteRecord(recordPath);
            recordHintView.setHintViewState(VoiceRecordHintView.HintState.GONE);
            if (fadeAnimation != null) {
                fadeAnimation.cancel();
            }
            voiceButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A new MediaRecorder is set up only when none is running, external storage is mounted and no
     * recorder instance is left. If any check fails, nothing is started, yet the method still
     * returns true and starts polling.
     */
    final boolean startRecording(String path) {
        boolean result;
        try {
            result = true;
            AudioRecorder recorder = this.voiceRecorder;
            if (!recorder.started && Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) && recorder.mediaRecorder == null) {
                recorder.mediaRecorder = new MediaRecorder();
                recorder.mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
                recorder.mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
                recorder.mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
                recorder.mediaRecorder.setAudioEncodingBitRate(100);
                recorder.mediaRecorder.setOutputFile(path);
                try {
                    recorder.mediaRecorder.prepare();
                    recorder.mediaRecorder.start();
                    recorder.started = true;
                    recorder.amplitude = 0.0;
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                    // Both exceptions are rethrown so that the outer catch does the shared
                    // cleanup.
                    throw e;
                } catch (IOException e) {
                    e.printStackTrace();
                    throw e;
                }
            }
        } catch (Exception e) {
            // Marks the take as failed so the coming release discards it; the cleanup is posted to
            // the Handler.
            permissionDenied = true;
            mHandler.post(new Runnable() {

                @Override
                public void run() {
                    stopRecorder();
                    deleteRecord(recordPath);
                    recordHintView.setHintViewState(VoiceRecordHintView.HintState.GONE);
                    if (fadeAnimation != null) {
                        fadeAnimation.cancel();
                    }
                    voiceButton.setVisibility(View.VISIBLE);
                }
            });
            // This exact recorder message is shown as the microphone-permission dialog; any other
            // message is shown as raw toast text.
            if (e.getMessage() != null && e.getMessage().equals("Unable to initialize media recorder")) {
                DialogUtils.showOkDialogRes(getSafeActivity(), R.string.chat_txt_accessright_mic, R.string.btn_ok, null).show();
            } else {
                ToastUtil.showShortText(e.getMessage());
            }
            return false;
        }
        permissionDenied = false;
        // The volume poll starts after 200 ms and the timer after 1 s; stopRecorder removes both.
        mHandler.postDelayed(amplitudeRunnable, 200);
        mHandler.postDelayed(timerRunnable, 1000);
        return result;
    }

    //删除 录音文件
    final void deleteRecord(String path) {
        if (voiceRecorder != null) {
            AudioRecorder.deleteFile(path);
        }
    }

    private final Runnable stopRecordingRunnable = new Runnable() {

        @Override
        public void run() {
            stopRecorder();
        }
    };
    /**
     * Every 200 ms, MediaRecorder.getMaxAmplitude (the peak since the previous call) divided by
     * 1000 sets the volume; for example 16000 gives 16.0. Updates pause while the cancel prompt is
     * shown, but polling goes on.
     */
    private final Runnable amplitudeRunnable = new Runnable() {

        @Override
        public void run() {
            if (recordHintView.getHintViewState() == VoiceRecordHintView.HintState.SHOWCANCEL) {
                mHandler.postDelayed(amplitudeRunnable, 200);
                return;
            }
            AudioRecorder recorder = voiceRecorder;
            double ratio = recorder.mediaRecorder != null ? recorder.mediaRecorder.getMaxAmplitude() / 1000.0 : 0.0;
            recordHintView.setVolume(ratio);
            mHandler.postDelayed(amplitudeRunnable, 200);
        }
    };
    /**
     * Ticks every second with the elapsed time; from 110 to 120 s it ticks every 500 ms and shows
     * the countdown. At exactly 120 s it starts the delayed stop, whose stopRecorder call 50 ms
     * later removes the next tick posted here.
     */
    private final Runnable timerRunnable = new Runnable() {

        @Override
        public void run() {
            if (recordStartTime > 0) {
                int localSeconds = (int)((System.currentTimeMillis() - recordStartTime) / 1000);
                if (recordStartTime != 0 && localSeconds >= maxWarnSeconds && localSeconds <= maxRecordSeconds) {
                    // The countdown state is set only at second 110, so a cancel prompt shown
                    // later is not overwritten on every tick.
                    if (localSeconds == maxWarnSeconds) {
                        recordHintView.setHintViewState(VoiceRecordHintView.HintState.RECIPROCAL);
                    }
                    recordHintView.setRecordTime(System.currentTimeMillis() - recordStartTime, true);
                    if ((maxRecordSeconds - localSeconds) == 0) {
                        stopRecordingDelayed();
                        mHandler.removeCallbacks(timerRunnable);
                    }
                    mHandler.postDelayed(timerRunnable, 500);
                    return;
                } else {
                    recordHintView.setRecordTime(System.currentTimeMillis() - recordStartTime, false);
                }
            }
            mHandler.postDelayed(timerRunnable, 1000);
        }
    };

    /**
     * Removes all pending runnables before stopping, so no volume or timer update can run against
     * a stopped recorder; it needs mHandler to exist.
     */
    private void stopRecorder() {
        mHandler.removeCallbacks(stopRecordingRunnable);
        mHandler.removeCallbacks(amplitudeRunnable);
        mHandler.removeCallbacks(timerRunnable);
        if (voiceRecorder != null) {
            voiceRecorder.stop();
        }
        // Resets the volume display so the next take starts from silence.
        recordHintView.setVolume(0d);
    }
}
