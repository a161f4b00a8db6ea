/*
 * Shows the chat_voicesim_msg_otheroslowtips message in an OK dialog that back presses and outside
 * taps cannot close, so the only way out is OK, handled by VoiceEndDialogListener2.
 */
package app.chat.voice.ui;

import android.app.Dialog;

import com.syvitia.android.fenbevo.ui.chat.voice.VoiceActivity;
import com.syvitia.android.pelvobex.R;

import app.ui.dialog.DialogFactory;

public class VoiceEndDialogTask implements Runnable {
    /**
     * Public so the listener can reach the presenter.
     */
    public final VoiceActivity activity;

    public VoiceEndDialogTask(VoiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Dialog dialog = DialogFactory.createOkDialog(activity,
                activity.getString(R.string.chat_voicesim_msg_otheroslowtips),
                new VoiceEndDialogListener2(this));
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }
}
