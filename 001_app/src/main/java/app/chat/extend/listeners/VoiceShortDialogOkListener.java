/*
 * The OK handler of the too-short dialog from VoiceInputView.finishRecording. It does the same
 * cleanup as the cancel listener (deleting the file at localPath, hiding the hint and re-enabling
 * the record button) and then dismisses the dialog.
 */
package app.chat.extend.listeners;

import android.content.DialogInterface;

import com.syvitia.android.fenbevo.ui.widget.VoiceRecordHintView.HintState;

public class VoiceShortDialogOkListener implements DialogInterface.OnClickListener {
    public final VoiceInputView inputView;

    public VoiceShortDialogOkListener(VoiceInputView inputView) { this.inputView = inputView; }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        VoiceInputView.deleteRecordingAt(inputView, VoiceInputView.getLocalPath(inputView));
        VoiceInputView.getHintView(inputView).setHintViewState(HintState.GONE);
        VoiceInputView.getRecordButton(inputView).setClickable(true);
        dialog.dismiss();
    }
}
