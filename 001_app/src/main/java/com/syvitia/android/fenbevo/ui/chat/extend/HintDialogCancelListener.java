/*
 * Handles the user backing out of the too-short-recording dialog by discarding the touch
 * listener's voice file, hiding its hint and making the voice button clickable again, which undoes
 * the lock set when that dialog opens.
 */
package com.syvitia.android.fenbevo.ui.chat.extend;

import android.content.DialogInterface;

import com.syvitia.android.fenbevo.ui.widget.VoiceRecordHintView;

final class HintDialogCancelListener implements DialogInterface.OnCancelListener {
    private final VoiceRecordTouchListener listener;

    HintDialogCancelListener(VoiceRecordTouchListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        listener.deleteVoiceFile(listener.mVoicePath);
        listener.mHintView.setHintViewState(VoiceRecordHintView.HintState.GONE);
        listener.mVoiceButton.setClickable(true);
    }
}
