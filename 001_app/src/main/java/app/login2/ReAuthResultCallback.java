/*
 * Continuation of a Boolean task. Each URL-config listener gets onUrlConfigError with the stored
 * code and message. After dispatch, a true task result causes the code to be logged and posted
 * once as a login error.
 */
package app.login2;

import app.listener.urlconfig.UrlConfigListener;
import app.task.listener.ResultListenerTask;
import app.chat.room.ConvertUtil;
import com.syvitia.util2.LogUtils;
import bolts.Task;

public class ReAuthResultCallback extends ResultListenerTask<Boolean, UrlConfigListener> {
    public final LoginModule loginModule;
    public final int retCode;
    public final String errMsg;

    public ReAuthResultCallback(LoginModule owner, int retCode, String errMsg) {
        this.loginModule = owner;
        this.retCode = retCode;
        this.errMsg = errMsg;
    }

    @Override
    public void onAfterDispatch(Task<Boolean> value) {
        if (value == null) {
            return;
        }
        Boolean flush = value.getResult();
        // ConvertUtil.unboxBoolean turns the boxed result into a primitive before the test; a null
        // task has already returned above.
        boolean flush2 = ConvertUtil.unboxBoolean(flush);
        if (flush2) {
            LogUtils.errorLink("N2A_ReAuth_Result : iRet = " + retCode);
            loginModule.postLoginError(retCode);
        }
    }

    @Override
    public void notifyListener(Boolean value, UrlConfigListener listener) throws Exception {
        listener.onUrlConfigError(retCode, errMsg);
    }
}
