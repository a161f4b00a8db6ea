/*
 * Dialog handler on AccountIdSettingActivity that closes the dialog, hides the soft keyboard from
 * the account id field and finishes the activity without sending anything.
 */
package app.ui.account.listener;

import android.content.DialogInterface;

import com.syvitia.android.fenbevo.ui.setting.account.AccountIdSettingActivity;

import com.syvitia.util2.KeyboardUtil;

public class LogoutConfirmListener implements DialogInterface.OnClickListener {
    private final AccountIdSettingActivity activity;

    public LogoutConfirmListener(AccountIdSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // The keyboard is hidden before finish, while the edit view still belongs to a live
        // activity.
        KeyboardUtil.hideSoftInput(AccountIdSettingActivity.getAccountIdEdit(activity));
        activity.finish();
    }
}
