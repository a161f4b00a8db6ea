/*
 * Dialog button handler that stores false for the war voice first-connect setting in MingleConfig
 * and then dismisses the dialog.
 */
package war.channel.ui.listeners;

import android.content.DialogInterface;

import app.game.storage.MingleConfig;

import com.syvitia.android.fenbevo.ui.chat.warchannel.WarVoiceActivity;

public class CancelClickListener implements DialogInterface.OnClickListener {
    public final WarVoiceActivity activity;

    public CancelClickListener(WarVoiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        MingleConfig.getInstance().setWarVoiceFirstConnect(false);
        dialog.dismiss();
    }
}
