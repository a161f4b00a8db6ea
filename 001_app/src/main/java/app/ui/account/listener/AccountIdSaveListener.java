/*
 * Dialog button handler that sends the account id typed into AccountIdSettingActivity's edit field
 * as the new link id.
 */
package app.ui.account.listener;

import android.content.DialogInterface;

import com.syvitia.android.fenbevo.ui.setting.account.AccountIdSettingActivity;

public class AccountIdSaveListener implements DialogInterface.OnClickListener {
    private final AccountIdSettingActivity activity;

    public AccountIdSaveListener(AccountIdSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog is dismissed before the canProceed check, so it closes even when the request
        // is then refused.
        dialog.dismiss();
        if (!activity.canProceed(true)) return;
        activity.setLoading(true);
        activity.getPresenter().setLinkId(AccountIdSettingActivity.getAccountIdEdit(activity).getText().toString());
    }
}
