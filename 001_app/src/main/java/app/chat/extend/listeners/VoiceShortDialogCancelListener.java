/*
 * Handles cancelling the too-short dialog that VoiceInputView.finishRecording shows. It deletes
 * the file at localPath, hides the hint, and makes the record button clickable again after
 * finishRecording turned that off.
 */
package app.chat.extend.listeners;

import android.content.DialogInterface;

import com.syvitia.android.fenbevo.ui.widget.VoiceRecordHintView.HintState;

public class VoiceShortDialogCancelListener implements DialogInterface.OnCancelListener {
    public final VoiceInputView inputView;

    public VoiceShortDialogCancelListener(VoiceInputView inputView) { this.inputView = inputView; }

    @Override
    public void onCancel(DialogInterface dialog) {
        VoiceInputView.deleteRecordingAt(inputView, VoiceInputView.getLocalPath(inputView));
        VoiceInputView.getHintView(inputView).setHintViewState(HintState.GONE);
        VoiceInputView.getRecordButton(inputView).setClickable(true);
    }
}
