/*
 * Confirm handler for leaving the war voice channel. It dismisses the dialog, shows the activity's
 * progress indicator, asks the presenter to reject the voip channel and reports the exit event
 * under a fixed code.
 */
package war.channel.ui.listeners;

import android.content.DialogInterface;

import com.syvitia.android.fenbevo.ui.chat.warchannel.WarVoiceActivity;

public class ExitConfirmListener implements DialogInterface.OnClickListener {

    public final WarVoiceActivity activity;

    public ExitConfirmListener(WarVoiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.showProgress(true);
        WarVoiceActivity.getPresenter(activity).rejectVoipChannel();
        WarVoiceActivity.reportExitEvent("01080110");
    }
}
