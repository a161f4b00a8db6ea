/*
 * Other choice of the id-switch dialog built in AccountIdResultCallback: it closes the dialog,
 * shows a waiting dialog and asks the setting module to turn switch 4 on, without exiting the
 * settings screen.
 */
package app.ui.account.listener;

import android.content.DialogInterface;

import com.syvitia.android.fenbevo.ui.setting.account.AccountIdSettingActivity;
import com.syvitia.android.pelvobex.R;

public class ConfirmWaitListener implements DialogInterface.OnClickListener {
    private final AccountIdResultCallback callback;

    public ConfirmWaitListener(AccountIdResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        callback.activity.showWaitingDialog(callback.activity.getResources().getString(R.string.msg_waiting), true, false);
        AccountIdSettingActivity.getSettingModule(callback.activity).setSwitch(4, true);
    }
}
