/*
 * Confirm handler for leaving the war channel. The dialog is dismissed first and loading is shown.
 * The presenter then closes the voip channel before leaving it with false, and the analytics event
 * is reported last.
 */
package war.channel.ui.listeners;

import android.content.DialogInterface;

import com.syvitia.android.fenbevo.ui.chat.warchannel.WarVoiceActivity;

public class LeaveChannelClickListener implements DialogInterface.OnClickListener {
    public final WarVoiceActivity activity;

    public LeaveChannelClickListener(WarVoiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.updateLoading(true, false);
        WarVoiceActivity.getPresenter(activity).closeVoipChannel();
        WarVoiceActivity.getPresenter(activity).leaveChannel(false);
        WarVoiceActivity.reportEvent("01080111");
    }
}
