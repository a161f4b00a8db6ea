/*
 * Drives hold-to-talk voice messages: a press on the voice button starts an audio recording,
 * moving the finger more than 90 dp above the button marks it for cancellation, and releasing
 * either discards it or hands the file name and length in seconds to the send callback. onTouch
 * routes each event; startRecord begins recording after a 100 ms delay, two handler tasks then
 * poll volume and elapsed time, and handleTouchUp finishes 50 ms after release. These steps share
 * the pressing, cancel and error flags plus the start time and file fields, and run on the
 * main-looper Handler that startRecord creates. onTouch ignores every event until mHintView is set
 * from outside.
 */
package com.syvitia.android.fenbevo.ui.chat.extend;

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
import android.widget.ImageView;
import android.widget.TextView;

import com.syvitia.android.fenbevo.ui.chat.voice.call2.VoipCallPresenter;
import com.syvitia.android.fenbevo.ui.chat.warchannel.presenter2.WarChannelPresenter;
import com.syvitia.android.fenbevo.ui.widget.VoiceRecordHintView;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.common.image.FileStorage;
import com.syvitia.app.framework.util.DialogUtils;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.android.fenbevo.utils.permission.PermissionManager;
import com.syvitia.app.live.ui.live.FloatWindowVoiceManager;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.module.chat.helper.ChatMsgHelper;
import com.syvitia.util2.DeviceUtil;
import com.syvitia.util2.LogUtils;
import com.syvitia.util2.ScreenUtil;

import java.io.File;

import app.audio.AudioRecorder;

public final class VoiceRecordTouchListener implements View.OnTouchListener {
    private AudioRecorder mRecorder; // 语音录制
    private static final String TAG = "VoiceInputView";
    /**
     * Applied to the button on each press and cleared with setColorFilter(null) in handleTouchUp.
     */
    private ColorFilter mPressedColorFilter = new PorterDuffColorFilter(0x33000000, PorterDuff.Mode.SRC_ATOP);
    Context mContext;
    ImageView mVoiceButton;
    TextView mPressButtonText;
    VoiceRecordHintView mHintView;

    /**
     * Zero means no recording has started yet; it is set only when the delayed start task in
     * startRecord runs, and handleTouchUp and the timer task test it before using it.
     */
    private long mRecordStartTime;
    /**
     * Rebuilt on every ACTION_DOWN and read on every ACTION_MOVE.
     */
    private Rect rect;// 取消录音的判定区域
    private long mRecordEndTime;
    /**
     * Created lazily in startRecord; mIsPressing only becomes true there, so code guarded by
     * mIsPressing can use it.
     */
    private Handler mHandler;

    /**
     * Used as the session part of the file key when mSessionName is empty.
     */
    private final String mDefaultName = "tempname@123";
    private String mVoiceFileName;// 语音文件名
    String mVoicePath;// 语音文件路径

    boolean mIsPressing = false; // 在开始录音标记
    String mSessionName; // 语音录制会话的名字

    /**
     * Both poll tasks check this before rescheduling, so setting it true ends their loops.
     */
    private boolean mPollingStopped = true; // 录音状态轮询
    boolean mRecordError; // 录制发生错误状态
    ChatBottomFragment.InputCallback mVoiceSendListener;

    /**
     * At 110 s the hint switches to the countdown state; the timer task then updates it every 500
     * ms.
     */
    private final int mWarnSeconds = 110; // 录音到110秒时开始倒计时提示
    /**
     * Recording is ended at this length, and longer measured lengths are clamped to it before
     * sending.
     */
    private final int mMaxSeconds = 120; // 录音最大的允许秒数
    /**
     * Reset on each down, recomputed on each move and forced true on ACTION_CANCEL; when set,
     * release discards the recording instead of sending it.
     */
    private boolean mCancelPending = false;

    public VoiceRecordTouchListener(Context c) {
        mContext = c;
    }

    /**
     * Returns false on every path, so the view's own touch handling still runs; multi-touch events
     * are ignored entirely.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (mHintView == null || event.getPointerCount() > 1) {
            return false;
        }
        LogUtils.debug(TAG, "==onTouch== " + event.toString());
        boolean needToFinish = false;
        // Without storage the toast is shown and all recording logic for this event is skipped.
        if (!DeviceUtil.isSDcardEnabel()) {
            ToastUtil.showDurationToast(R.string.send_voice_sdcard_error, 1);
            needToFinish = true;
        }
        if (!needToFinish) {
            try {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    IGGAgent.getInstance().onEvent("01010029");

                    /**
                     * When enter recording voice, a canceled-hot-region is set.
                     * When moving, determine whether cancel record is needed
                     * by judges whether point is in that region.
                     */
                    rect = new Rect(0, v.getTop() - ScreenUtil.dpToPx(90.0F), ScreenUtil.getScreenWidth(), ScreenUtil.getScreenHeight());
                    // The tint marks the press and is removed on release or cancel.
                    mVoiceButton.setColorFilter(mPressedColorFilter);
                    mCancelPending = false;
                }
                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    int l = v.getLeft();
                    int t = v.getTop();
                    int x = (int) event.getX();
                    int y = (int) event.getY();
                    // Event coordinates are relative to the view, so the view's left and top are
                    // added; e.g. with a button top of 1500 and 90 dp equal to 270 px the region
                    // starts at 1230, and a move to y = -300 gives 1200, outside, so cancel is
                    // pending.
                    if (!rect.contains(l + x, t + y)) {
                        mCancelPending = true;
                    } else {
                        mCancelPending = false;
                    }
                }

                // The button is made unclickable while the too-short dialog is open, which blocks
                // new recordings until one of the dialog listeners re-enables it.
                if (mVoiceButton.getId() == v.getId() && mVoiceButton.isClickable()) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN: {
                            // 如果发部落战通道语音，点击无效
                            boolean isWarChannel = WarChannelPresenter.getInstance().isCreated;
                            if (isWarChannel) {
                                DialogUtils.createResMessageDialog(mContext, R.string.groupchat_warchannel_txt_connected, R.string.btn_ok, null).show();
                            }
                            /**
                             * 如果已经开始了通话，给出提示，避免和通话冲突
                             */
                            boolean inCall = !isWarChannel && VoipCallPresenter.getInstance().started;
                            if (!isWarChannel && inCall) {
                                if (VoipCallPresenter.getInstance().callType == 1) {
                                    DialogUtils.createResMessageDialog(mContext, R.string.chat_video_txt_againminitips, R.string.btn_ok, null).show();
                                } else if (VoipCallPresenter.getInstance().callType == 2) {
                                    DialogUtils.createResMessageDialog(mContext, R.string.chat_voice_txt_againminitips, R.string.btn_ok, null).show();
                                }
                            }
                            // Recording starts only when neither a war channel nor a call is
                            // active; the other two cases only show their dialog.
                            if (!isWarChannel && !inCall && event.getAction() == MotionEvent.ACTION_DOWN) {
                                // A floating voice window is removed before the microphone is
                                // taken.
                                if (FloatWindowVoiceManager.isWindowShowing()) {
                                    FloatWindowVoiceManager.removeWindow(mContext);
                                }

                                if (PermissionManager.getInstance().hasPermission(mContext, Manifest.permission.RECORD_AUDIO)) {
                                    mRecordError = false;
                                    mPressButtonText.setText(R.string.chat_input_btn_releaseover);
                                    startRecord();
                                } else {
                                    // The callback keeps this event and starts recording itself if
                                    // permission is granted.
                                    PermissionManager.getInstance().requestPermissions((Activity) mContext, new String[]{Manifest.permission.RECORD_AUDIO}, new RecordPermissionCallback(this, event));
                                    return false;
                                }
                            }
                        }
                        break;

                        case MotionEvent.ACTION_UP:
                            handleTouchUp();
                            break;

                        case MotionEvent.ACTION_CANCEL:
                            // A system cancel is treated like dragging out of the region, so the
                            // recording is discarded.
                            mCancelPending = true;
                            handleTouchUp();
                            break;

                        case MotionEvent.ACTION_MOVE: {
                            if (mIsPressing && !mRecordError) {
                                if (mCancelPending) {
                                    mHintView.setHintViewState(VoiceRecordHintView.HintState.SHOWCANCEL);
                                } else {
                                    // During the 100 ms before recording really starts the time is
                                    // zero and the loading hint is left in place.
                                    if (mRecordStartTime != 0) {
                                        long diff = (System.currentTimeMillis() - mRecordStartTime) / 1000;
                                        // For example, after 115 s of holding a move shows the
                                        // countdown hint instead of the recording hint.
                                        if (diff >= mWarnSeconds) {// 录音到110秒开始倒计时提示
                                            mHintView.setHintViewState(VoiceRecordHintView.HintState.RECIPROCAL);
                                        } else {
                                            mHintView.setHintViewState(VoiceRecordHintView.HintState.RECORDING);
                                        }
                                    }
                                }
                            }
                        }
                        break;

                        case MotionEvent.ACTION_OUTSIDE: {
                            LogUtils.debug(TAG, "ACTION_OUTSIDE:");
                        }
                        break;
                    }
                }
            } catch (Exception e) {
                // Any exception during handling is only logged; the method still returns false.
                LogUtils.error(TAG, e.getMessage());
            }
        }
        return false;
    }

    /**
     * Ends a press in one of three ways: discard the recording if cancel is pending or an error
     * occurred, only reset the button if nothing is recording, or finish and send after a 50 ms
     * delay.
     */
    private void handleTouchUp() {
        LogUtils.debug(TAG, "=touchUp 0=");
        mVoiceButton.setColorFilter(null);
        if (mCancelPending || mRecordError) {
            LogUtils.debug(TAG, "=touchUp 1=");
            // Without an active recording there is nothing to stop or delete here.
            if (mIsPressing) {
                stopRecord();
                mIsPressing = false;
                mRecordStartTime = 0;
                mRecordEndTime = 0;
                deleteVoiceFile(mVoicePath);
                mHintView.setHintViewState(VoiceRecordHintView.HintState.GONE);
                mPressButtonText.setText(R.string.chat_input_btn_pressspeak);
                mVoiceButton.setVisibility(View.VISIBLE);
                LogUtils.debug(TAG, "=touchUp 2=");
            }
        } else if (!mIsPressing) {
            mPressButtonText.setText(R.string.chat_input_btn_pressspeak);
            mVoiceButton.setVisibility(View.VISIBLE);
            LogUtils.debug(TAG, "=touchUp 3=");
        } else {
            // If release comes before startRecord's 100 ms task, this runs first with a start time
            // of zero and shows the too-short dialog; the start task then only fills the name
            // fields because pressing is already false.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mPressButtonText.setText(R.string.chat_input_btn_pressspeak);
                    mVoiceButton.setVisibility(View.VISIBLE);
                    if (mIsPressing) {
                        stopRecord();
                        mIsPressing = false;
                        int seconds = 0;
                        mRecordEndTime = System.currentTimeMillis();
                        // Whole seconds are truncated and then 1.5 s or more is rounded up to 2:
                        // 1600 ms gives 1 then 2, 1200 ms stays 1, and 900 ms gives 0 and is
                        // treated as too short.
                        seconds = (int) ((mRecordEndTime - mRecordStartTime) / 1000);
                        if (seconds == 1 && (mRecordEndTime - mRecordStartTime) * 1.0 / 1000 >= 1.5) {
                            seconds = 2;
                        }

                        if (mRecordStartTime != 0 && seconds > 0) { // 时间够长才发，否则不发
                            mHintView.setHintViewState(VoiceRecordHintView.HintState.GONE);
                            if (seconds > mMaxSeconds) {
                                seconds = mMaxSeconds;// 超过最大允许秒数的情况
                            }
                            // Sends only if the recorder produced a file and a name exists;
                            // otherwise the short-recording toast is shown.
                            if (!TextUtils.isEmpty(mVoicePath) && (new File(mVoicePath)).exists() && !TextUtils.isEmpty(mVoiceFileName)) {
                                mVoiceSendListener.onMenuItemSelected(mVoiceFileName, seconds);
                            } else {
                                ToastUtil.showResToast(R.string.chat_txt_record_short_title);
                            }
                        } else {
                            // The button stays unclickable until the dialog is clicked or
                            // cancelled, because both listeners restore it.
                            mHintView.setHintViewState(VoiceRecordHintView.HintState.TOOSHORT);
                            Dialog dialog = DialogUtils.createTitledOkDialog(
                                mContext,
                                R.string.chat_txt_record_short, R.string.chat_txt_record_short_title, R.string.btn_ok,
                                new HintDialogClickListener(VoiceRecordTouchListener.this));
                            dialog.show();
                            dialog.setOnCancelListener(new HintDialogCancelListener(VoiceRecordTouchListener.this));
                            mVoiceButton.setClickable(false);
                        }
                        // Clearing time, path and name ensures the next press starts a new file.
                        mRecordEndTime = 0;
                        mRecordStartTime = 0;
                        mVoicePath = "";
                        mVoiceFileName = "";
                        IGGAgent.getInstance().onEvent("01010030");
                    }
                    LogUtils.debug(TAG, "=touchUp 4=");
                }
            }, 50);
        }
    }

    /**
     * @category 开始录音
     */
    void startRecord() {
        // Shows the loading hint immediately and defers the real start by 100 ms, so a very short
        // tap never opens the recorder.
        mHintView.setHintViewState(VoiceRecordHintView.HintState.LOADING);
        mPressButtonText.setText(R.string.chat_input_btn_releaseover);
        if (mHandler == null) {
            mHandler = new Handler(Looper.getMainLooper());
        }
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mRecordStartTime = System.currentTimeMillis();
                if (TextUtils.isEmpty(mSessionName)) {
                    mSessionName = mDefaultName;
                }
                // The file key combines the current account's user name, the session name and the
                // start time, so each press gets its own file.
                mVoiceFileName = ChatMsgHelper.buildKey("IGG_VOICE", CoreModuleHolder.getInstance().getCurrentAccount().getUserName(), mSessionName, mRecordStartTime);
                mVoicePath = FileStorage.getVoiceFilePath(mVoiceFileName);
                // If the finger was lifted during the delay, only the name fields are set and
                // nothing is recorded.
                if (mIsPressing) {
                    mRecorder = AudioRecorder.getInstance(mHandler);
                    startRecording(mVoicePath);
                    mHintView.setHintViewState(VoiceRecordHintView.HintState.RECORDING);
                }
            }
        }, 100);
        // Set after posting, which works because the posted task runs on the main looper at least
        // 100 ms later.
        mIsPressing = true;
    }

    /**
     * @param path
     * @return 是否开始录制成功
     * @category 开始录制
     */
    private boolean startRecording(String path) {
        // On failure the error flag is set, cleanup is posted to the handler, and the user gets
        // the microphone dialog for that one initialization message or a toast with the message
        // otherwise.
        try {
            mRecorder.start(path);
        } catch (final Exception e) {
            LogUtils.errorLink("recordVoiceStart " + e.getMessage());
            mRecordError = true;
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    stopRecord();
                    deleteVoiceFile(mVoicePath);
                    mHintView.setHintViewState(VoiceRecordHintView.HintState.GONE);
                    mPressButtonText.setText(R.string.chat_input_btn_pressspeak);
                    mVoiceButton.setVisibility(View.VISIBLE);
                }
            });
            if (e.getMessage() != null && e.getMessage().equals("Unable to initialize media recorder")) {
                DialogUtils.createResMessageDialog(
                        mContext, R.string.chat_txt_accessright_mic, R.string.btn_ok, null).show();
            } else {
                ToastUtil.showTextToast(e.getMessage());
            }
            return false;
        }
        // Polling starts only after a successful start, so volume and timer updates never run for
        // a failed recording.
        mRecordError = false;
        setPollingEnabled(true);
        return true;
    }

    void deleteVoiceFile(String filePath) {
        // Does nothing until a recorder has been obtained in startRecord.
        if (null != mRecorder) {
            mRecorder.delete(filePath);
        }
    }

    /**
     * @category 停止录音
     */
    final void stopRecord() {
        // Polling is turned off first so neither task reschedules itself, then the recorder is
        // stopped and the volume display reset; failures are only logged.
        try {
            setPollingEnabled(false);
            if (null != mRecorder) {
                mRecorder.stop();
            }
            mHintView.setVolumeLevel(0);
        } catch (Exception e) {
            LogUtils.errorLink("recordVoiceStop" + e.getMessage());
        }
    }

    private void setPollingEnabled(boolean isEnabled) {
        // Locks on the handler so enabling and disabling never interleave.
        synchronized (mHandler) {
            if (!isEnabled) {
                LogUtils.debugLink("==mPollTask remove==");
                mPollingStopped = true;
                mHandler.removeCallbacks(mPollVolumeTask);
                mHandler.removeCallbacks(mPollTimerTask);
            } else {
                LogUtils.debugLink("==mPollTask add==");
                mPollingStopped = false;
                // The first volume poll comes after 200 ms and the first timer poll after 1 s.
                mHandler.postDelayed(mPollVolumeTask, 200); // 200ms,录音音量
                mHandler.postDelayed(mPollTimerTask, 1000);// 1秒，录音计时
            }
        }
    }

    private final Runnable mStopTask = new Runnable() {
        @Override
        public void run() {
            LogUtils.debugLink("==mSleepTask==");
            stopRecord();
        }
    };

    /**
     * Polls the MediaRecorder for the current volume level.
     */
    private final Runnable mPollVolumeTask = new Runnable() {
        public void run() {
            if (!mPollingStopped) {
                // While the cancel hint is shown the amplitude is not read, but polling keeps
                // going so it resumes when the finger returns.
                if (mHintView.getHintViewState() == VoiceRecordHintView.HintState.SHOWCANCEL) {
                    LogUtils.debugLink("==mPollTask4 add==");
                    mHandler.postDelayed(mPollVolumeTask, 200);
                } else {
                    AudioRecorder recorder = mRecorder;
                    // The raw amplitude is divided by 1000, so 8000 becomes 8.0; with no
                    // underlying recorder the level is 0.
                    double amp = recorder.recorder != null ? recorder.recorder.getMaxAmplitude() / 1000.0d : 0.0d;
                    mHintView.setVolumeLevel(amp);
                    LogUtils.debugLink("==mPollTask5 add==");
                    mHandler.postDelayed(mPollVolumeTask, 200);
                }
            }
        }
    };
    /**
     * Polls the chronometer for until the timeLimit of record is exceeded
     */
    private final Runnable mPollTimerTask = new Runnable() {
        public void run() {
            // Does nothing until the start time is set, but keeps polling each second.
            if (mRecordStartTime > 0) {
                int seconds = (int) ((System.currentTimeMillis() - mRecordStartTime) / 1000.0);
                // Between 110 and 120 s the task runs every 500 ms and shows a countdown.
                if (mRecordStartTime != 0 && seconds >= mWarnSeconds && seconds <= mMaxSeconds) {
                    // The countdown state is set only on the exact 110 s tick, not on later ticks.
                    if (seconds == mWarnSeconds) {
                        mHintView.setHintViewState(VoiceRecordHintView.HintState.RECIPROCAL);
                    }
                    mHintView.setRecordTime(System.currentTimeMillis() - mRecordStartTime, true);
                    // 到达最大秒数时结束录音
                    if (mMaxSeconds - seconds == 0) {
                        // At 120 s the press is finished as if released, so the recording is sent
                        // after handleTouchUp's 50 ms delay.
                        handleTouchUp();
                        mHandler.removeCallbacks(mPollTimerTask);
                    }
                    LogUtils.debugLink("==mPollTask3 add==");
                    // Once polling is stopped the task does not reschedule.
                    if (mPollingStopped) {
                        return;
                    }
                    mHandler.postDelayed(mPollTimerTask, 500);
                    return;
                }
                // Below 110 s the elapsed time is shown without the countdown flag.
                mHintView.setRecordTime(System.currentTimeMillis() - mRecordStartTime, false);
            }

            // If the recording is not yet stopped, check again soon.
            LogUtils.debugLink("==mPollTask2 add==");
            // Reschedules every second until stopRecord turns polling off.
            if (!mPollingStopped) {
                mHandler.postDelayed(mPollTimerTask, 1000);
            }
        }
    };
}
