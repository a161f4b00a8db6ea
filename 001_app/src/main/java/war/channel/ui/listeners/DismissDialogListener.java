/*
 * Dialog button handler that only dismisses the dialog it belongs to, whichever button was
 * pressed.
 */
package war.channel.ui.listeners;

import android.content.DialogInterface;

import com.syvitia.android.fenbevo.ui.chat.warchannel.WarVoiceActivity;

public class DismissDialogListener implements DialogInterface.OnClickListener {

    public final WarVoiceActivity activity;

    public DismissDialogListener(WarVoiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
