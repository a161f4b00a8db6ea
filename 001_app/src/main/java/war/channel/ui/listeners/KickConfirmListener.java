/*
 * Confirm handler bound to one member's status bean. It reports the kick event, shows progress and
 * calls the presenter's cancelMemberAdmin with that member's user name, the same call the forbid
 * confirm makes, then dismisses the dialog.
 */
package war.channel.ui.listeners;

import android.content.DialogInterface;

import com.syvitia.android.fenbevo.model.ChatVideoStatusBean;
import com.syvitia.android.fenbevo.ui.chat.warchannel.WarVoiceActivity;

public class KickConfirmListener implements DialogInterface.OnClickListener {

    public final WarVoiceActivity activity;
    public final ChatVideoStatusBean statusBean;

    public KickConfirmListener(WarVoiceActivity activity, ChatVideoStatusBean statusBean) {
        this.activity = activity;
        this.statusBean = statusBean;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        WarVoiceActivity.reportKickEvent("01080107");
        activity.showProgress(true);
        // statusBean is dereferenced here, so a null bean throws when the button is pressed.
        WarVoiceActivity.getPresenter(activity).cancelMemberAdmin(statusBean.userName);
        dialog.dismiss();
    }
}
