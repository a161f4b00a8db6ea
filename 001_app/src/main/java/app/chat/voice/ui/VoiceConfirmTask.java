/*
 * Shows a message in an OK dialog that back presses and outside taps cannot cancel, and disables
 * the voice activity's actions until VoiceConfirmListener re-enables them on OK.
 */
package app.chat.voice.ui;

import android.app.Dialog;

import com.syvitia.android.fenbevo.ui.chat.voice.VoiceActivity;

import app.ui.dialog.DialogFactory;

public class VoiceConfirmTask implements Runnable {
    /**
     * Public so VoiceConfirmListener can reach the activity.
     */
    public final VoiceActivity activity;
    private final String message;

    public VoiceConfirmTask(VoiceActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        Dialog dialog = DialogFactory.createOkDialog(activity,
                message,
                new VoiceConfirmListener(this));
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        VoiceActivity.setActionsEnabled(activity, false);
    }
}
