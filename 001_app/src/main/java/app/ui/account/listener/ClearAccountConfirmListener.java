/*
 * Confirm handler for clearing the account from AccountSettingActivity without asking for a
 * password.
 */
package app.ui.account.listener;

import android.content.DialogInterface;

import com.syvitia.android.fenbevo.ui.setting.account.AccountSettingActivity;
import com.syvitia.android.pelvobex.R;

import app.parse.util.ToastUtil;
import app.util.DeviceUtils;

public class ClearAccountConfirmListener implements DialogInterface.OnClickListener {
    private final AccountSettingActivity activity;

    public ClearAccountConfirmListener(AccountSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // The dialog is already closed here, so a refused canProceed check or a missing network
        // ends the flow with no dialog left to retry from.
        if (!activity.canProceed(true)) return;
        if (!DeviceUtils.isNetworkConnected(activity)) {
            ToastUtil.showResMessage(R.string.notice_tip_txt_network, 1);
        } else {
            activity.showProgressDialog(R.string.setting_profile_txt_deleting, true);
            // Unlike DeleteAccountConfirmListener, nothing is read from the dialog; an empty
            // string goes to deleteAccount.
            activity.getPresenter().deleteAccount("");
        }
    }
}
