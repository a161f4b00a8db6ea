/*
 * Handles the URL config response for the login module. A success code with a body is logged and
 * handed to saveUrlConfigList. Any failure asks the module to fetch again, until its shared
 * retryCount passes 3.
 */
package app.login2;

import com.syvitia.android.im.core.response.GetUrlConfigResp;

import app.net.api.ResponseListener;
import com.syvitia.util2.LogUtils;

public class LoginConfigCallback implements ResponseListener<GetUrlConfigResp> {

    public final LoginModule loginModule;

    public LoginConfigCallback(LoginModule loginModule) {
        this.loginModule = loginModule;
    }

    @Override
    public void onResponse(int errCode, String errMsg, int requestId, GetUrlConfigResp resp) {
        if (errCode == 0 && resp != null) {
            LogUtils.debug("LoginModule", "LoginModule checkConfigList:" + resp.iCount);
            loginModule.saveUrlConfigList(resp);
            return;
        }

        // The counter is checked before it is raised, so a count starting at 0 allows four more
        // fetches (at 0, 1, 2 and 3).
        if (loginModule.retryCount <= 3) {
            loginModule.retryCount++;
            loginModule.fetchUrlConfig();
        }
    }
}
