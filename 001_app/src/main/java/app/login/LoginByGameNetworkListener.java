/*
 * Watches URL-config retries for the game-login screen and shows the no-network dialog when a
 * retry happens while no login is running. Results pass straight to the base class, and errors are
 * ignored without calling it.
 */
package app.login;

import com.syvitia.android.fenbevo.ui.login.LoginByGameActivity;

import app.listener.urlconfig.UrlConfigListenerImpl;
import app.login.tips.LoginTipsManager;

public class LoginByGameNetworkListener extends UrlConfigListenerImpl {

    public final LoginByGameActivity loginByGameActivity;

    public LoginByGameNetworkListener(LoginByGameActivity activity) {
        loginByGameActivity = activity;
    }

    @Override
    public void onUrlConfigResult(int iConfigVer, String strUrl, int iIpStrategy, String strIpList) {
        super.onUrlConfigResult(iConfigVer, strUrl, iIpStrategy, strIpList);
    }

    @Override
    public void onUrlConfigRetry(int retryCnt) {
        super.onUrlConfigRetry(retryCnt);
        // A retryCnt of 0 never shows the dialog, and neither does any retry that comes while a
        // login is in progress.
        if (!LoginByGameActivity.isLoginInProgress(loginByGameActivity)
                && retryCnt != 0) {
            LoginTipsManager.getInstance().showNotNetworkDialog(loginByGameActivity); // 链接网络失败
        }
    }

    @Override
    public void onUrlConfigError(int errorCode, String errorMsg) { }
}
