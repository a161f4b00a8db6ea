package app.chat.extend.listeners;

import android.text.TextUtils;

import com.syvitia.android.fenbevo.ui.widget.VoiceRecordHintView.HintState;

import app.audio.AudioRecorder;
import app.chat.msgxml.ChatMsgUtil;
import app.parse.util.ChatStorageUtil;
import app.resources.strings.CoreProvider;

/**
 * Runs 100 ms after prepareRecording. Builds the message key and cache path, then starts the
 * recorder if the press is still held.
 */
public class VoiceRecordStartTask implements Runnable {
    public final VoiceInputView inputView;

    public VoiceRecordStartTask(VoiceInputView inputView) { this.inputView = inputView; }

    @Override
    public void run() {
        VoiceInputView.setStartTime(inputView, System.currentTimeMillis());
        // Uses the same default name held in defaultName when setFileName was never called.
        if (TextUtils.isEmpty(VoiceInputView.getFileName(inputView))) {
            VoiceInputView.setFileNameOf(inputView, "tempname@123");
        }
        VoiceInputView.setVoicePath(inputView, ChatMsgUtil.buildMsgKey("IGG_VOICE", CoreProvider.getInstance().getAccountInfo().getUserName(), VoiceInputView.getFileName(inputView), VoiceInputView.getStartTime(inputView)));
        VoiceInputView.setLocalPath(inputView, ChatStorageUtil.getVoiceCachePath(VoiceInputView.getVoicePath(inputView)));
        // The press may have ended during the delay, so the recorder starts only while recording
        // is still set.
        if (VoiceInputView.isRecording(inputView)) {
            VoiceInputView.setRecorder(inputView, AudioRecorder.getInstance(VoiceInputView.getHandler(inputView)));
            VoiceInputView.startRecordingAt(inputView, VoiceInputView.getLocalPath(inputView));
            VoiceInputView.getHintView(inputView).setHintViewState(HintState.RECORDING);
        }
    }
}
