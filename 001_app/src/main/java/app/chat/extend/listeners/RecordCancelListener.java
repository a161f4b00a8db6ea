/*
 * Runs when the recording dialog is cancelled and discards the recording the same way as the
 * button handler: delete the file, set the hint view and stored state to LOADING, re-enable the
 * record button. No dismiss call is needed, because cancelling already closes the dialog.
 */
package app.chat.extend.listeners;

import android.content.DialogInterface;

import com.syvitia.android.fenbevo.ui.chat.extend.VoiceFragemtForNotice;
import com.syvitia.android.fenbevo.ui.widget.VoiceRecordHintViewForNotice;

public class RecordCancelListener implements DialogInterface.OnCancelListener {

    public final VoiceFragemtForNotice fragment;

    public RecordCancelListener(VoiceFragemtForNotice fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        VoiceFragemtForNotice.deleteRecordFileOf(fragment, VoiceFragemtForNotice.getFilePath(fragment));
        VoiceFragemtForNotice.getHintView(fragment).setHintViewState(VoiceRecordHintViewForNotice.HintState.LOADING);
        VoiceFragemtForNotice.getRecordButton(fragment).setClickable(true);
        VoiceFragemtForNotice.setHintStateOf(fragment, VoiceRecordHintViewForNotice.HintState.LOADING);
    }
}
