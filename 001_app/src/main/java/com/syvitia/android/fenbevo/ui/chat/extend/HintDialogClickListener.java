/*
 * Runs when the too-short-recording dialog's button is pressed: it does the same cleanup as the
 * cancel handler (discard the voice file, hide the hint, re-enable the voice button) and then
 * dismisses the dialog itself.
 */
package com.syvitia.android.fenbevo.ui.chat.extend;

import android.content.DialogInterface;

import com.syvitia.android.fenbevo.ui.widget.VoiceRecordHintView;

final class HintDialogClickListener implements DialogInterface.OnClickListener {
    private final VoiceRecordTouchListener listener;

    HintDialogClickListener(VoiceRecordTouchListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        listener.deleteVoiceFile(listener.mVoicePath);
        listener.mHintView.setHintViewState(VoiceRecordHintView.HintState.GONE);
        listener.mVoiceButton.setClickable(true);
        dialog.dismiss();
    }
}
