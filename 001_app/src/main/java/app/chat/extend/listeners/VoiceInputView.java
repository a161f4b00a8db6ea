/*
 * Turns press-and-hold touches on a record button into voice recordings. A press passes channel,
 * call, permission and microphone checks; then prepareRecording posts VoiceRecordStartTask, and a
 * successful startRecording starts the amplitude and duration polling tasks. Moves set a cancel
 * flag when the finger leaves a touch rectangle. Lifting the finger either discards the recording
 * or, through VoiceTouchUpTask 50 ms later, stops it and passes voicePath and its length in
 * seconds to the send callback. The helper runnables share the flags, paths and start time through
 * the static accessors.
 */
package app.chat.extend.listeners;

import app.analytics2.IGGAgent;
import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.syvitia.android.fenbevo.ui.chat.extend.ChatBottomFragment;
import com.syvitia.android.fenbevo.ui.widget.VoiceRecordHintView;
import com.syvitia.android.fenbevo.ui.widget.VoiceRecordHintView.HintState;
import com.syvitia.android.pelvobex.R;

import app.audio.AudioRecorder;
import app.call.ChatVoicePresenter;
import app.chat.room.LogHelper;
import app.parse.util.ToastUtil;
import app.permission.MicrophoneChecker;
import app.permission.PermissionManager;
import app.ui.dialog.DialogFactory;
import app.util.DeviceUtils;
import app.util.DisplayUtils;
import com.syvitia.util2.LogUtils;
import app.voip.warchannel.callback.WarChannelPresenter;

import java.io.File;

public class VoiceInputView implements View.OnTouchListener {
    public final String defaultName;
    public Context mContext;
    public String fileName;
    /**
     * True from prepareRecording until finishRecording or cancelRecording clears it. It decides
     * whether a touch-up finishes the recording, discards it or only resets the UI.
     */
    public boolean recording;
    /**
     * Set by updateCancelState when a move leaves rect, and cleared on every press by
     * initTouchArea.
     */
    public boolean cancelled;
    /**
     * Set when the recorder fails to start or the microphone permission is denied; a touch-up then
     * takes the discard branch of handleTouchUp.
     */
    public boolean startFailed;
    /**
     * Starts as true. While it is true the polling tasks stop reposting themselves; within this
     * class only setPollingEnabled changes it.
     */
    public boolean pollingStopped;
    /**
     * The wall-clock start in milliseconds, set through setStartTime. A value of 0 means not
     * started, which the duration task, updateRecordingHint and finishRecording each check.
     */
    public long startTime;
    public long endTime;
    /**
     * The area a move must stay inside to keep the recording; initTouchArea rebuilds it on every
     * press.
     */
    public Rect rect;
    /**
     * finishRecording sends voicePath but first requires a file to exist at localPath; both paths
     * are cleared after each finish.
     */
    public String voicePath;
    public String localPath;
    public ImageView recordButton;
    public ChatBottomFragment.VoiceSendCallback sendListener;
    public VoiceRecordHintView hintView;
    public TextView promptText;
    /**
     * A main-looper handler created by the first prepareRecording. setPollingEnabled synchronizes
     * on it, so it must exist before polling is switched on or off.
     */
    public Handler mHandler;
    public ColorFilter pressedFilter = new PorterDuffColorFilter(0x33000000, PorterDuff.Mode.SRC_ATOP);
    public Animation recordAnimation;
    public AudioRecorder recorder;
    public final int warnSeconds = 110;
    public final int maxSeconds = 120;
    /**
     * Creates the helper runnables once, so pollTask and durationTask are the same instances that
     * removeCallbacks later has to match.
     */
    public VoiceInputView(Context context) {
        defaultName = "tempname@123";
        recording = false;
        pollingStopped = true;
        cancelled = false;
        sleepTask = new VoiceSleepTask(this);
        pollTask = new VoiceAmplitudePollTask(this);
        durationTask = new VoiceDurationPollTask(this);
        mContext = context;
    }

    public static Context getContext(VoiceInputView inputView) {
        return inputView.mContext;
    }

    public static Animation getRecordAnimation(VoiceInputView inputView) {
        return inputView.recordAnimation;
    }

    public static String getFileName(VoiceInputView inputView) {
        return inputView.fileName;
    }

    public static String getVoicePath(VoiceInputView inputView) {
        return inputView.voicePath;
    }

    public static String getLocalPath(VoiceInputView inputView) {
        return inputView.localPath;
    }

    public static AudioRecorder getRecorder(VoiceInputView inputView) {
        return inputView.recorder;
    }

    public static Handler getHandler(VoiceInputView inputView) {
        return inputView.mHandler;
    }

    public static VoiceRecordHintView getHintView(VoiceInputView inputView) {
        return inputView.hintView;
    }

    public static boolean isPollingStopped(VoiceInputView inputView) {
        return inputView.pollingStopped;
    }

    public static Runnable getPollTask(VoiceInputView inputView) {
        return inputView.pollTask;
    }

    public static TextView getPromptText(VoiceInputView inputView) {
        return inputView.promptText;
    }

    public static void triggerTouchUp(VoiceInputView inputView) {
        inputView.handleTouchUp();
    }

    public static Runnable getDurationTask(VoiceInputView inputView) {
        return inputView.durationTask;
    }

    public static ImageView getRecordButton(VoiceInputView inputView) {
        return inputView.recordButton;
    }

    public static boolean isRecording(VoiceInputView inputView) {
        return inputView.recording;
    }

    public static void stopRecordingNow(VoiceInputView inputView) {
        inputView.stopRecording();
    }

    public static void finishRecordingNow(VoiceInputView inputView) {
        inputView.finishRecording();
    }

    public static void prepareRecordingNow(VoiceInputView inputView) {
        inputView.prepareRecording();
    }

    public static long getStartTime(VoiceInputView inputView) {
        return inputView.startTime;
    }

    /**
     * The checks run in order, and any failure ends the press. An active war channel or a ringing
     * call shows a dialog, and a non-down event is ignored. A missing RECORD_AUDIO permission is
     * requested, and the press is handed to VoicePermissionCallback to resume. A failed
     * MicrophoneChecker check simply returns.
     */
    public final void onPressDown(MotionEvent event) {
        if (isBlockedByChannel()) {
            return;
        }
        if (isCallBusy()) {
            return;
        }
        if (event.getAction() != MotionEvent.ACTION_DOWN) {
            return;
        }
        if (!PermissionManager.getInstance().hasPermission(mContext, Manifest.permission.RECORD_AUDIO)) {
            PermissionManager.getInstance().requestPermissions((Activity) mContext, new String[]{Manifest.permission.RECORD_AUDIO}, new VoicePermissionCallback(this, event));
            return;
        }
        if (!MicrophoneChecker.checkAudioRecordSupport(mContext)) {
            return;
        }
        // Clears any failure left from an earlier press or a permission denial before starting
        // again.
        startFailed = false;
        promptText.setText(R.string.chat_input_btn_releaseover);
        prepareRecording();
    }

    /**
     * Returns true, after showing a dialog, while WarChannelPresenter reports a created channel;
     * onPressDown then records nothing.
     */
    public final boolean isBlockedByChannel() {
        if (WarChannelPresenter.getInstance().isCreated()) {
            DialogFactory.createMessageResSingleButtonDialog(mContext, R.string.groupchat_warchannel_txt_connected, R.string.btn_ok, null).show();
            return true;
        }
        return false;
    }

    /**
     * Any ringing call blocks recording. Call states 1 and 2 each show their own dialog message;
     * other states block without a dialog.
     */
    public final boolean isCallBusy() {
        if (ChatVoicePresenter.getInstance().isRinging()) {
            if (ChatVoicePresenter.getInstance().getCallState() == 1) {
                DialogFactory.createMessageResSingleButtonDialog(mContext, R.string.chat_video_txt_againminitips, R.string.btn_ok, null).show();
            } else if (ChatVoicePresenter.getInstance().getCallState() == 2) {
                DialogFactory.createMessageResSingleButtonDialog(mContext, R.string.chat_voice_txt_againminitips, R.string.btn_ok, null).show();
            }
            return true;
        }
        return false;
    }

    /**
     * VoiceSleepTask calls stopRecording when it runs.
     */
    public final Runnable sleepTask;
    public final Runnable pollTask;
    public final Runnable durationTask;

    /**
     * Disabling sets pollingStopped as well as removing the posted tasks, because each task checks
     * that flag before reposting itself. Enabling posts the amplitude task after 200 ms and the
     * duration task after 1000 ms.
     */
    public final void setPollingEnabled(boolean enabled) {
        synchronized (mHandler) {
            if (!enabled) {
                LogUtils.debugLink("==mPollTask remove==");
                pollingStopped = true;
                mHandler.removeCallbacks(pollTask);
                mHandler.removeCallbacks(durationTask);
            } else {
                LogUtils.debugLink("==mPollTask add==");
                pollingStopped = false;
                mHandler.postDelayed(pollTask, 200L);
                mHandler.postDelayed(durationTask, 1000L);
            }
        }
    }

    /**
     * Discards an active recording: stops it, deletes the file at localPath, and restores the idle
     * hint, prompt and button. Does nothing when not recording.
     */
    public void cancelRecording() {
        if (recording) {
            recording = false;
            stopRecording();
            deleteRecording(localPath);
            hintView.setHintViewState(HintState.GONE);
            if (recordAnimation != null) {
                recordAnimation.cancel();
            }
            promptText.setText(R.string.chat_input_btn_pressspeak);
            recordButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Turns polling off before stopping the recorder, so no task reposts. Any exception is logged,
     * and the steps after it, such as resetting the volume level, are skipped.
     */
    public final void stopRecording() {
        try {
            setPollingEnabled(false);
            if (recorder != null) {
                recorder.stop();
            }
            hintView.setVolumeLevel(0.0);
        } catch (Exception e) {
            LogUtils.errorLink("recordVoiceStop" + LogHelper.getStackTraceString(e));
        }
    }

    /**
     * Returns true, after showing a long toast, when the SD card is unavailable; onTouch then
     * ignores the event.
     */
    public final boolean checkSdcardUnavailable() {
        if (!DeviceUtils.isSDcardEnabel()) {
            ToastUtil.showResMessage(R.string.send_voice_sdcard_error, Toast.LENGTH_LONG);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Sends the recording if it lasted at least one whole second; otherwise shows the too-short
     * dialog. In either case it clears recording, both times and both paths so the next press
     * starts fresh.
     */
    public final void finishRecording() {
        recording = false;
        endTime = System.currentTimeMillis();
        // Whole seconds, truncated: 900 ms gives 0 and takes the too-short branch, while 1600 ms
        // gives 1, which the check below raises to 2.
        int duration = (int) ((endTime - startTime) / 1000);
        // A one-second recording of 1.5s or more counts as two seconds
        if (duration == 1 && (double) (endTime - startTime) * 1.0D / 1000.0D >= 1.5D) {
            duration = 2;
        }
        // A startTime of 0 means no start was ever recorded, and that case is also treated as too
        // short.
        if (startTime != 0 && duration >= 1) {
            hintView.setHintViewState(HintState.GONE);
            // The length is capped at maxSeconds, so a 125-second recording is sent as 120.
            int voiceTime = duration > maxSeconds ? maxSeconds : duration;
            // If the local file is missing or voicePath is empty, nothing is sent and a short
            // toast appears instead.
            if (!TextUtils.isEmpty(localPath) && (new File(localPath)).exists() && !TextUtils.isEmpty(voicePath)) {
                sendListener.sendVoice(voicePath, voiceTime);
            } else {
                ToastUtil.showResShort(R.string.chat_txt_record_short_title);
            }
        } else {
            hintView.setHintViewState(HintState.TOOSHORT);
            Dialog dialog = DialogFactory.createTitleResSingleButtonDialog(mContext, R.string.chat_txt_record_short, R.string.chat_txt_record_short_title, R.string.btn_ok, new VoiceShortDialogOkListener(this));
            dialog.show();
            dialog.setOnCancelListener(new VoiceShortDialogCancelListener(this));
            // The button stays unclickable until the dialog's OK or cancel listener re-enables it;
            // meanwhile onTouch ignores the button's events.
            recordButton.setClickable(false);
        }
        endTime = 0L;
        startTime = 0L;
        localPath = "";
        voicePath = "";
    }

    /**
     * Shows the loading hint and posts VoiceRecordStartTask to run 100 ms later on the main
     * looper. recording is set true at once, so a touch-up before that task runs already takes the
     * finishing branch.
     */
    public final void prepareRecording() {
        hintView.setHintViewState(HintState.LOADING);
        promptText.setText(R.string.chat_input_btn_releaseover);
        if (mHandler == null) {
            mHandler = new Handler(Looper.getMainLooper());
        }
        mHandler.postDelayed(new VoiceRecordStartTask(this), 100L);
        recording = true;
    }

    /**
     * Runs on each move over the button. It shows SHOWCANCEL when dragged out, RECIPROCAL from
     * warnSeconds on (115 s gives RECIPROCAL, 30 s gives RECORDING), and changes nothing while
     * startTime is 0 or after a start failure.
     */
    public final void updateRecordingHint() {
        if (recording && !startFailed) {
            HintState state;
            if (cancelled) {
                state = HintState.SHOWCANCEL;
                hintView.setHintViewState(state);
            } else if (startTime != 0L) {
                int duration = (int) ((System.currentTimeMillis() - startTime) / 1000);
                if (duration >= warnSeconds) {
                    state = HintState.RECIPROCAL;
                    hintView.setHintViewState(state);
                } else {
                    state = HintState.RECORDING;
                    hintView.setHintViewState(state);
                }
            }
        }
    }

    /**
     * There are three outcomes. A cancelled or failed recording is stopped and deleted at once.
     * With nothing recording, only the idle prompt and button come back. Otherwise finishing is
     * handed to VoiceTouchUpTask, 50 ms later on the handler.
     */
    public final void handleTouchUp() {
        LogUtils.debug("VoiceInputView", "=touchUp 0=");
        recordButton.setColorFilter((ColorFilter) null);
        if (cancelled || startFailed) {
            LogUtils.debug("VoiceInputView", "=touchUp 1=");
            if (recording) {
                stopRecording();
                deleteRecording(localPath);
                hintView.setHintViewState(HintState.GONE);
                if (recordAnimation != null) {
                    recordAnimation.cancel();
                }
                promptText.setText(R.string.chat_input_btn_pressspeak);
                recordButton.setVisibility(View.VISIBLE);
                LogUtils.debug("VoiceInputView", "=touchUp 2=");
            }
        } else if (!recording) {
            promptText.setText(R.string.chat_input_btn_pressspeak);
            recordButton.setVisibility(View.VISIBLE);
            LogUtils.debug("VoiceInputView", "=touchUp 3=");
        } else {
            mHandler.postDelayed(new VoiceTouchUpTask(this), 50L);
        }
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    /**
     * Reports an IGGAgent event and builds rect from 90 dp above the view's top down to the screen
     * bottom, across the full width. For a view top at 1500 px with dpToPx(90F) returning 270,
     * rect spans y 1230 to the screen height.
     */
    public final void initTouchArea(View v) {
        IGGAgent.getInstance().onEvent("01010029");
        int top = v.getTop() - DisplayUtils.dpToPx(90F);
        rect = new Rect(0, top, DisplayUtils.getScreenWidth(), DisplayUtils.getScreenHeight());
        recordButton.setColorFilter(pressedFilter);
        cancelled = false;
    }

    public final void deleteRecording(String recordPath) {
        if (recorder != null) {
            recorder.delete(recordPath);
        }
    }

    /**
     * Returns whether the recorder started; success clears startFailed and starts polling. On
     * failure it marks startFailed and posts VoiceRecordFailTask to reset the UI. It then shows
     * the microphone-access dialog only when the exception message equals the media recorder
     * initialization text exactly; any other message is shown as a toast.
     */
    public final boolean startRecording(String recordPath) {
        try {
            recorder.start(recordPath);
        } catch (Exception e) {
            LogUtils.errorLink("recordVoiceStart " + LogHelper.getStackTraceString(e));
            startFailed = true;
            mHandler.post(new VoiceRecordFailTask(this));
            if (e.getMessage() != null && e.getMessage().equals("Unable to initialize media recorder")) {
                DialogFactory.createMessageResSingleButtonDialog(mContext, R.string.chat_txt_accessright_mic, R.string.btn_ok, null).show();
            } else {
                ToastUtil.showShort(e.getMessage());
            }
            return false;
        }
        startFailed = false;
        setPollingEnabled(true);
        return true;
    }

    /**
     * Handles only single-pointer events, and only once a hint view is set. Area setup and cancel
     * tracking run before the record-button id check. On the button, up and cancel go to
     * handleTouchUp, down goes to onPressDown, and move goes to updateRecordingHint. Every path
     * returns false, and exceptions are logged instead of thrown.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        boolean ret = false;
        if (hintView != null && event.getPointerCount() <= 1) {
            LogUtils.debug("VoiceInputView", "==onTouch== " + event.toString());
            // This check runs on every handled event, so the toast repeats for each event while
            // the card is unavailable.
            if (checkSdcardUnavailable()) {
                return false;
            }
            try {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    initTouchArea(v);
                }
                // The cancel flag is updated before the button's move handling below, so
                // updateRecordingHint sees the current value.
                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    updateCancelState(v, event);
                }
                if (recordButton.getId() == v.getId()) {
                    if (!recordButton.isClickable()) {
                        return false;
                    }
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_OUTSIDE: {
                            LogUtils.debug("VoiceInputView", "ACTION_OUTSIDE:");
                            break;
                        }
                        case MotionEvent.ACTION_CANCEL:
                        case MotionEvent.ACTION_UP: {
                            handleTouchUp();
                            break;
                        }
                        case MotionEvent.ACTION_DOWN: {
                            onPressDown(event);
                            break;
                        }
                        case MotionEvent.ACTION_MOVE: {
                            updateRecordingHint();
                            break;
                        }
                    }
                }
            } catch (Exception e) {
                LogUtils.error("VoiceInputView", LogHelper.getStackTraceString(e));
                ret = false;
            }
        }
        return ret;
    }

    // A move outside the area above the button marks the recording as cancelled
    public final void updateCancelState(View v, MotionEvent event) {
        // Converts the view-relative point to the parent's coordinates, the same space in which
        // rect's top was built. With the view top at 1500 and rect's top at 1230, a move to y =
        // -300 in the view gives 1200 and cancels.
        int[] touchPoint = new int[]{(int) event.getX() + v.getLeft(), (int) event.getY() + v.getTop()};
        if (!rect.contains(touchPoint[0], touchPoint[1])) {
            cancelled = true;
        } else {
            cancelled = false;
        }
    }

    public static String setFileNameOf(VoiceInputView inputView, String fileName) {
        inputView.fileName = fileName;
        return fileName;
    }

    public static String setVoicePath(VoiceInputView inputView, String path) {
        inputView.voicePath = path;
        return path;
    }

    public static String setLocalPath(VoiceInputView inputView, String path) {
        inputView.localPath = path;
        return path;
    }

    public static boolean startRecordingAt(VoiceInputView inputView, String recordPath) {
        return inputView.startRecording(recordPath);
    }

    public static AudioRecorder setRecorder(VoiceInputView inputView, AudioRecorder recorder) {
        inputView.recorder = recorder;
        return recorder;
    }

    public static boolean setStartFailed(VoiceInputView inputView, boolean failed) {
        inputView.startFailed = failed;
        return failed;
    }

    public static long setStartTime(VoiceInputView inputView, long time) {
        inputView.startTime = time;
        return time;
    }

    public static void deleteRecordingAt(VoiceInputView inputView, String recordPath) {
        inputView.deleteRecording(recordPath);
    }

    /**
     * Registers this object as the button's touch listener and makes the button clickable; onTouch
     * needs both before it handles the button's events.
     */
    public void bindViews(ImageView recordButton, TextView promptView) {
        promptText = promptView;
        this.recordButton = recordButton;
        this.recordButton.setOnTouchListener(this);
        this.recordButton.setClickable(true);
    }

    /**
     * A null hint view is accepted, but onTouch then ignores every event.
     */
    public void setHintView(VoiceRecordHintView hintView) {
        this.hintView = hintView;
        if (hintView != null) {
            this.hintView.setClickable(true);
        }
    }

    public void setSendListener(ChatBottomFragment.VoiceSendCallback listener) {
        sendListener = listener;
    }
}
