/*
 * Handles a button press on the recording dialog by discarding the current recording: it deletes
 * the file at the fragment's stored path, returns the hint view and the saved hint state to
 * LOADING, makes the record button clickable again, then closes the dialog.
 */
package app.chat.extend.listeners;

import android.content.DialogInterface;

import com.syvitia.android.fenbevo.ui.chat.extend.VoiceFragemtForNotice;
import com.syvitia.android.fenbevo.ui.widget.VoiceRecordHintViewForNotice;

public class RecordCancelDialogListener implements DialogInterface.OnClickListener {

    public final VoiceFragemtForNotice fragment;

    public RecordCancelDialogListener(VoiceFragemtForNotice fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        VoiceFragemtForNotice.deleteRecordFileOf(fragment, VoiceFragemtForNotice.getFilePath(fragment));
        VoiceFragemtForNotice.getHintView(fragment).setHintViewState(VoiceRecordHintViewForNotice.HintState.LOADING);
        VoiceFragemtForNotice.getRecordButton(fragment).setClickable(true);
        VoiceFragemtForNotice.setHintStateOf(fragment, VoiceRecordHintViewForNotice.HintState.LOADING);
        dialog.dismiss();
    }
}
