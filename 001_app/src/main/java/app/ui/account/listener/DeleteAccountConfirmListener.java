/*
 * Confirm handler for deleting the account with a password typed into the dialog on
 * AccountSettingActivity.
 */
package app.ui.account.listener;

import android.content.DialogInterface;

import com.syvitia.android.fenbevo.ui.setting.account.AccountSettingActivity;
import com.syvitia.android.pelvobex.R;

import app.login2.LoginModule;
import app.ui.dialog.DialogFactory;
import app.util.DeviceUtils;
import app.parse.util.ToastUtil;

public class DeleteAccountConfirmListener implements DialogInterface.OnClickListener {
    private final AccountSettingActivity activity;

    public DeleteAccountConfirmListener(AccountSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog stays open when canProceed fails or the network is down, so the typed
        // password is kept for another try; it is dismissed only after the delete request is sent.
        if (activity.canProceed(true)) {
            if (!DeviceUtils.isNetworkConnected(activity)) {
                ToastUtil.showResMessage(R.string.notice_tip_txt_network, 1);
            } else {
                // The password is trimmed and then passed through LoginModule.normalizeKey before
                // it reaches deleteAccount.
                String pwd = LoginModule.normalizeKey(
                        DialogFactory.findPasswordField(dialog).getText().toString().trim());
                activity.showProgressDialog(R.string.setting_profile_txt_deleting, true);
                activity.getPresenter().deleteAccount(pwd);
                dialog.dismiss();
            }
        }
    }
}
