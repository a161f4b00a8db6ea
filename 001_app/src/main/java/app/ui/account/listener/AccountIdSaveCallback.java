/*
 * Handles the save result for AccountIdSettingActivity. Success and failure take the same path:
 * clear loading, show a short toast and leave the settings screen. They differ only in the string
 * resource shown, and the failure code is not shown to the user.
 */
package app.ui.account.listener;

import com.syvitia.android.fenbevo.ui.setting.account.AccountIdSettingActivity;
import com.syvitia.android.pelvobex.R;

import app.account.binding.GameBindPresenter;
import app.parse.util.ToastUtil;

public class AccountIdSaveCallback implements GameBindPresenter.GameBindView {
    private final AccountIdSettingActivity activity;

    public AccountIdSaveCallback(AccountIdSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSaveSuccess() {
        activity.setLoading(false);
        ToastUtil.showResShort(R.string.me_privacy_tips_savesucces);
        AccountIdSettingActivity.exitSetting(activity);
    }

    @Override
    public void onSaveFailed(int errCode) {
        activity.setLoading(false);
        ToastUtil.showResShort(R.string.me_privacy_tips_savefail);
        AccountIdSettingActivity.exitSetting(activity);
    }
}
