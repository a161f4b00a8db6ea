/*
 * Confirm handler bound to one member's status bean. On click it reports the forbid event, shows
 * progress and asks the presenter to cancel that member's admin role by user name, then dismisses
 * the dialog.
 */
package war.channel.ui.listeners;

import android.content.DialogInterface;

import com.syvitia.android.fenbevo.model.ChatVideoStatusBean;
import com.syvitia.android.fenbevo.ui.chat.warchannel.WarVoiceActivity;

public class ForbidConfirmListener implements DialogInterface.OnClickListener {

    public final WarVoiceActivity activity;
    public final ChatVideoStatusBean statusBean;

    public ForbidConfirmListener(WarVoiceActivity activity, ChatVideoStatusBean statusBean) {
        this.activity = activity;
        this.statusBean = statusBean;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        WarVoiceActivity.reportForbidEvent("01080118");
        activity.showProgress(true);
        // statusBean is dereferenced here, so a null bean throws when the button is pressed.
        WarVoiceActivity.getPresenter(activity).cancelMemberAdmin(statusBean.userName);
        dialog.dismiss();
    }
}
