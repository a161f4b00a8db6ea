/*
 * Closes the email prompt dialog after recording an analytics event, then opens the email
 * verification screen.
 */
package app.setting.listener;

import app.analytics2.IGGAgent;
import android.content.DialogInterface;

import com.syvitia.android.fenbevo.ui.setting.MyInviteActivity;
import com.syvitia.android.fenbevo.ui.setting.SendVerifyEmailActivity;


public class MyInviteEmailConfirmListener implements DialogInterface.OnClickListener {
    public final MyInviteActivity activity;

    public MyInviteEmailConfirmListener(MyInviteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        IGGAgent.getInstance().onEvent("04090103");
        dialog.dismiss();
        SendVerifyEmailActivity.openVerifyEmail(activity);
    }
}
