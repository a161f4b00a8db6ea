/*
 * On dialog confirmation, shows the activity's loading state, asks the activity's presenter to let
 * the given user speak, and then dismisses the dialog.
 */
package war.channel.ui.listeners;

import android.content.DialogInterface;

import com.syvitia.android.fenbevo.ui.chat.warchannel.WarVoiceActivity;

public class ConfirmUserClickListener implements DialogInterface.OnClickListener {
    public final WarVoiceActivity activity;
    public final String userName;

    public ConfirmUserClickListener(WarVoiceActivity activity, String userName) {
        this.activity = activity;
        this.userName = userName;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.updateLoading(true, false);
        WarVoiceActivity.getPresenter(activity).requestSpeak(userName);
        dialog.dismiss();
    }
}
