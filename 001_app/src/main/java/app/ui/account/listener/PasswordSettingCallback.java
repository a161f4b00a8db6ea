/*
 * Receives password-change and re-login results for PasswordSettingActivity. A completed change
 * finishes every other activity and logs out. A confirmed change toasts, logs out through
 * AppController and 500 ms later either logs in again over a connected socket or starts
 * connecting. Retry types 101 and 102 choose between logging in and a no-network dialog, and a
 * zero login result opens LoginActivity.
 */
package app.ui.account.listener;

import com.syvitia.android.fenbevo.ui.login.LoginActivity;
import com.syvitia.android.fenbevo.ui.setting.account.PasswordSettingActivity;
import com.syvitia.android.pelvobex.R;

import com.syvitia.android.fenbevo.ui.setting.presenter.BindGamePresenter;
import app.error.ErrorMessages;
import app.game.storage.SocketConnectModule;
import app.login.tips.LoginTipsManager;
import app.parse.util.ToastUtil;
import app.resources.strings.CoreProvider;
import app.startup.AppController;
import app.ui.util.ActivityStack;
import app.util.DeviceUtils;
import com.syvitia.util2.LogUtils;

public class PasswordSettingCallback implements BindGamePresenter.BindGameView {
    private final PasswordSettingActivity activity;

    public PasswordSettingCallback(PasswordSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPasswordChangeDone() {
        // Other activities are closed first, so only the password screen remains when the logout
        // call goes out.
        ActivityStack.getInstance().finishActivitiesExcept(PasswordSettingActivity.class);
        CoreProvider.getInstance().getLoginModule().callLogout();
    }

    @Override
    public void onPasswordError(int retCode) {
        activity.setLoading(false);
        ErrorMessages.tryShowErrorToast(retCode);
    }

    @Override
    public void onPasswordRetry(int type) {
        // Types other than 101 and 102 do nothing here, so loading stays on for them.
        if (type == 101) {
            activity.getPresenter().login();
        } else if (type == 102) {
            activity.setLoading(false);
            LoginTipsManager.getInstance().showNotNetworkDialog(activity);
        }
    }

    @Override
    public void onPasswordChanged() {
        activity.setLoading(false);
        ToastUtil.showResShort(R.string.me_changepassword_msg_txt1);
        AppController.logout(activity, true);
        // The network and socket checks run 500 ms after the logout call, so they see the state at
        // that moment, not when the change was confirmed.
        PasswordSettingActivity.getUiHandler(activity).postDelayed(() -> {
            SocketConnectModule v1 = CoreProvider.getInstance().getSocketConnectModule();
            if (!DeviceUtils.isNetworkConnected(activity)) {
                LoginTipsManager.getInstance().showNotNetworkDialog(activity);
                return;
            }
            if (v1.isConnected()) {
                LogUtils.debugLink("============================ login--Click do login");
                activity.getPresenter().login();
            } else {
                LogUtils.debugLink("============================ login--Click do connect");
                // When the socket is not connected, only a connect is started here; no login is
                // issued in this branch.
                v1.connectIfIdle();
            }
        }, 500);
    }

    @Override
    public void onLoginResult(int retCode) {
        if (retCode == 0) {
            LoginActivity.launch(activity);
        } else {
            LoginTipsManager.getInstance().showNotNetworkDialog(activity);
        }
    }
}
