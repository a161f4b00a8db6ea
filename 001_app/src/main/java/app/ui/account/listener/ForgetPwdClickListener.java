/*
 * Click handler for a view inside a dialog on AccountSettingActivity; it opens ForgetPwdActivity
 * with a fixed action string and then dismisses that dialog.
 */
package app.ui.account.listener;

import android.app.Dialog;
import android.view.View;

import com.syvitia.android.fenbevo.ui.login.ForgetPwdActivity;
import com.syvitia.android.fenbevo.ui.setting.account.AccountSettingActivity;

public class ForgetPwdClickListener implements View.OnClickListener {
    private final AccountSettingActivity activity;
    /**
     * Held because a view click listener gets no dialog in onClick, yet must close the dialog it
     * sits in.
     */
    private final Dialog dialog;

    public ForgetPwdClickListener(AccountSettingActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        ForgetPwdActivity.start(activity, "ACTION_LOGINED_FORGETPWD");
        dialog.dismiss();
    }
}
