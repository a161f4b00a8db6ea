/*
 * Runs either for the notice voice fragment or for a VoiceInputView: each constructor sets one
 * target and leaves the other null, and run takes the input view path whenever that field is set.
 * Both paths stamp the start time, make sure a name exists, build a message key from the account
 * name, that name and the start time, and turn the key into a cache file path. The recorder starts
 * at that path only if the target still reports recording when the task runs.
 */
package app.chat.extend.listeners;

import android.text.TextUtils;

import com.syvitia.android.fenbevo.ui.chat.extend.VoiceFragemtForNotice;
import com.syvitia.android.fenbevo.ui.widget.VoiceRecordHintView.HintState;
import com.syvitia.android.fenbevo.ui.widget.VoiceRecordHintViewForNotice;

import app.audio.AudioRecorder;
import app.chat.msgxml.ChatMsgUtil;
import app.parse.util.ChatStorageUtil;
import app.resources.strings.CoreProvider;

/**
 * Starts a voice recording and derives its file name and path from the start time. For a
 * VoiceInputView it runs 100 ms after prepareRecording, and starts the recorder only if the press
 * is still held.
 */
public class VoiceRecordStartTask implements Runnable {

    public final VoiceFragemtForNotice fragment;
    public final VoiceInputView inputView;

    public VoiceRecordStartTask(VoiceFragemtForNotice fragment) {
        this.fragment = fragment;
        this.inputView = null;
    }

    public VoiceRecordStartTask(VoiceInputView inputView) {
        this.fragment = null;
        this.inputView = inputView;
    }

    @Override
    public void run() {
        if (inputView != null) {
            runForInputView();
            return;
        }
        // 开始时间
        VoiceFragemtForNotice.setStartTimeOf(fragment, System.currentTimeMillis());

        // An empty hint text is swapped for a fixed placeholder so the key always has a name part.
        if (TextUtils.isEmpty(VoiceFragemtForNotice.getHintText(fragment))) {
            VoiceFragemtForNotice.setHintTextOf(fragment, "tempname@123");
        }

        VoiceFragemtForNotice.setFileNameOf(fragment, ChatMsgUtil.buildMsgKey("IGG_VOICE",
                CoreProvider.getInstance().getCurrentAccount().getUserName(), VoiceFragemtForNotice.getHintText(fragment),
                VoiceFragemtForNotice.getStartTime(fragment)));

        VoiceFragemtForNotice.setFilePathOf(fragment, ChatStorageUtil.getVoiceCachePath(VoiceFragemtForNotice.getFileName(fragment)));

        //开始录音
        if (VoiceFragemtForNotice.isRecording(fragment)) {
            // The key and path are stored before this check, so they are set even when no
            // recording starts.
            VoiceFragemtForNotice.setRecorderOf(fragment, AudioRecorder.getInstance(VoiceFragemtForNotice.getHandler(fragment)));
            VoiceFragemtForNotice.startRecorderOf(fragment, VoiceFragemtForNotice.getFilePath(fragment));
            // The view and the fragment's saved state are both set to RECORDING, as the cancel and
            // stop handlers in this package set both back to LOADING.
            VoiceFragemtForNotice.getHintView(fragment).setHintViewState(VoiceRecordHintViewForNotice.HintState.RECORDING);
            VoiceFragemtForNotice.setHintStateOf(fragment, VoiceRecordHintViewForNotice.HintState.RECORDING);
        }

    }

    private void runForInputView() {
        VoiceInputView.setStartTime(inputView, System.currentTimeMillis());
        if (TextUtils.isEmpty(VoiceInputView.getFileName(inputView))) {
            VoiceInputView.setFileNameOf(inputView, "tempname@123");
        }
        // Here the account name comes from getAccountInfo and the key is stored as the voice path,
        // from which the local path is derived next.
        VoiceInputView.setVoicePath(inputView, ChatMsgUtil.buildMsgKey("IGG_VOICE", CoreProvider.getInstance().getAccountInfo().getUserName(), VoiceInputView.getFileName(inputView), VoiceInputView.getStartTime(inputView)));
        VoiceInputView.setLocalPath(inputView, ChatStorageUtil.getVoiceCachePath(VoiceInputView.getVoicePath(inputView)));
        if (VoiceInputView.isRecording(inputView)) {
            VoiceInputView.setRecorder(inputView, AudioRecorder.getInstance(VoiceInputView.getHandler(inputView)));
            VoiceInputView.startRecordingAt(inputView, VoiceInputView.getLocalPath(inputView));
            VoiceInputView.getHintView(inputView).setHintViewState(HintState.RECORDING);
        }
    }
}
