/*
 * Cancel-side choice of the id-switch dialog built in AccountIdResultCallback: closes the dialog
 * and leaves the settings screen through the callback's activity.
 */
package app.ui.account.listener;

import android.content.DialogInterface;

import com.syvitia.android.fenbevo.ui.setting.account.AccountIdSettingActivity;

public class ConfirmExitListener implements DialogInterface.OnClickListener {
    private final AccountIdResultCallback callback;

    public ConfirmExitListener(AccountIdResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        AccountIdSettingActivity.exitSetting(callback.activity);
    }
}
