/*
 * Reacts to the result of a link-id request for AccountIdSettingActivity. An error clears loading
 * and toasts the code. Success toasts and then exits the screen, unless the setting module's id
 * switch is off; in that case a two-button dialog is shown whose choices are handled by
 * ConfirmWaitListener and ConfirmExitListener.
 */
package app.ui.account.listener;

import com.syvitia.android.fenbevo.ui.setting.account.AccountIdSettingActivity;
import com.syvitia.android.pelvobex.R;

import app.account.binding.PcLinkPresenter;
import app.error.ErrorMessages;
import app.parse.util.ToastUtil;
import app.ui.dialog.DialogFactory;

public class AccountIdResultCallback implements PcLinkPresenter.PcLinkView {
    /**
     * Package-private so ConfirmWaitListener and ConfirmExitListener, which are built here with
     * this callback, can reach the activity through it.
     */
    final AccountIdSettingActivity activity;

    public AccountIdResultCallback(AccountIdSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLinkError(int retCode, String errCode) {
        activity.setLoading(false);
        ErrorMessages.showErrorToast(retCode);
    }

    @Override
    public void onLinked() {
        activity.setLoading(false);
        ToastUtil.showResMessage(R.string.setting_msg_user_name_modify_success, 1);
        if (!AccountIdSettingActivity.getSettingModule(activity).isIdSwitchOn()) {
            DialogFactory.createTwoButtonDialog(activity, activity.getString(R.string.add_txt_id_switchclose),
                    null, R.string.btn_ok, R.string.btn_cancel,
                    new ConfirmWaitListener(this), new ConfirmExitListener(this)).show();
        } else {
            AccountIdSettingActivity.exitSetting(activity);
        }
    }
}
