/*
 * Finishes a recording 50 ms after VoiceInputView.handleTouchUp posts it. It restores the idle
 * prompt and button. Then, if still recording, it stops the recorder and polling, sends the
 * recording through finishRecording and reports an IGGAgent event.
 */
package app.chat.extend.listeners;

import app.analytics2.IGGAgent;
import android.view.View;

import com.syvitia.android.pelvobex.R;

import app.social.base.common.util.chat.ChatUtil;
import com.syvitia.util2.LogUtils;

public class VoiceTouchUpTask implements Runnable {
    public final VoiceInputView inputView;

    public VoiceTouchUpTask(VoiceInputView inputView) { this.inputView = inputView; }

    @Override
    public void run() {
        // Skips all work when the context is null or ChatUtil.isFinishing reports it.
        if (VoiceInputView.getContext(inputView) == null || ChatUtil.isFinishing(VoiceInputView.getContext(inputView))) { return; }
        if (VoiceInputView.getRecordAnimation(inputView) != null) {
            VoiceInputView.getRecordAnimation(inputView).cancel();
        }
        VoiceInputView.getPromptText(inputView).setText(R.string.chat_input_btn_pressspeak);
        VoiceInputView.getRecordButton(inputView).setVisibility(View.VISIBLE);
        // finishRecording and cancelRecording clear this flag, so a second touch-up task cannot
        // finish the same recording twice.
        if (VoiceInputView.isRecording(inputView)) {
            // Stopping first turns polling off, so the duration task does not repost while
            // finishRecording clears startTime.
            VoiceInputView.stopRecordingNow(inputView);
            VoiceInputView.finishRecordingNow(inputView);
            IGGAgent.getInstance().onEvent("01010030");
        }
        LogUtils.debug("VoiceInputView", "=touchUp 4=");
    }
}
