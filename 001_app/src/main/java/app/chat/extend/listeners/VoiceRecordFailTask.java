/*
 * Posted by VoiceInputView.startRecording when the recorder fails to start. It stops polling and
 * the recorder, deletes the file at localPath, hides the hint and any animation, and restores the
 * idle prompt and record button.
 */
package app.chat.extend.listeners;

import android.view.View;

import com.syvitia.android.fenbevo.ui.widget.VoiceRecordHintView.HintState;
import com.syvitia.android.pelvobex.R;

public class VoiceRecordFailTask implements Runnable {
    public final VoiceInputView inputView;

    public VoiceRecordFailTask(VoiceInputView inputView) { this.inputView = inputView; }

    @Override
    public void run() {
        VoiceInputView.stopRecordingNow(inputView);
        // Deleting does nothing if no recorder has been set.
        VoiceInputView.deleteRecordingAt(inputView, VoiceInputView.getLocalPath(inputView));
        VoiceInputView.getHintView(inputView).setHintViewState(HintState.GONE);
        if (VoiceInputView.getRecordAnimation(inputView) != null) {
            VoiceInputView.getRecordAnimation(inputView).cancel();
        }
        VoiceInputView.getPromptText(inputView).setText(R.string.chat_input_btn_pressspeak);
        VoiceInputView.getRecordButton(inputView).setVisibility(View.VISIBLE);
    }
}
