package app.chat.extend.listeners;

import android.text.TextUtils;

import com.syvitia.android.fenbevo.ui.chat.extend.VoiceFragemtForNotice;
import com.syvitia.android.fenbevo.ui.widget.VoiceRecordHintViewForNotice;

import app.audio.AudioRecorder;
import app.chat.msgxml.ChatMsgUtil;
import app.parse.util.ChatStorageUtil;
import app.resources.strings.CoreProvider;

/**
 * Starts a voice recording and derives its file name and path from the start time.
 */
public class VoiceRecordStartTask implements Runnable {

    public final VoiceFragemtForNotice fragment;

    public VoiceRecordStartTask(VoiceFragemtForNotice fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // 开始时间
        VoiceFragemtForNotice.setStartTimeOf(fragment, System.currentTimeMillis());

        // A fixed placeholder replaces an empty hint text, so the key never gets an empty part.
        if (TextUtils.isEmpty(VoiceFragemtForNotice.getHintText(fragment))) {
            VoiceFragemtForNotice.setHintTextOf(fragment, "tempname@123");
        }

        // The key combines account name, hint text and start time, so two starts in the same
        // millisecond with the same hint share a name.
        VoiceFragemtForNotice.setFileNameOf(fragment, ChatMsgUtil.buildMsgKey("IGG_VOICE",
                CoreProvider.getInstance().getCurrentAccount().getUserName(), VoiceFragemtForNotice.getHintText(fragment),
                VoiceFragemtForNotice.getStartTime(fragment)));

        VoiceFragemtForNotice.setFilePathOf(fragment, ChatStorageUtil.getVoiceCachePath(VoiceFragemtForNotice.getFileName(fragment)));

        //开始录音
        if (VoiceFragemtForNotice.isRecording(fragment)) {
            VoiceFragemtForNotice.setRecorderOf(fragment, AudioRecorder.getInstance(VoiceFragemtForNotice.getHandler(fragment)));
            VoiceFragemtForNotice.startRecorderOf(fragment, VoiceFragemtForNotice.getFilePath(fragment));
            // The view state and the stored state are both set so they stay in step.
            VoiceFragemtForNotice.getHintView(fragment).setHintViewState(VoiceRecordHintViewForNotice.HintState.RECORDING);
            VoiceFragemtForNotice.setHintStateOf(fragment, VoiceRecordHintViewForNotice.HintState.RECORDING);
        }

    }
}
