/*
 * OK handler for the permission-denied notice. It dismisses the dialog and makes the presenter
 * leave the channel, reaching the activity through the callback that built the dialog.
 */
package war.channel.ui.listeners;

import android.content.DialogInterface;

import com.syvitia.android.fenbevo.ui.chat.warchannel.WarVoiceActivity;

public class WarVoiceDialogOkListener implements DialogInterface.OnClickListener {

    public final WarVoiceCallback callback;

    public WarVoiceDialogOkListener(WarVoiceCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        WarVoiceActivity.getPresenter(callback.activity).leaveChannel(true);
    }
}
