/*
 * Carries one login result (code, message, sub-status, detail) and forwards it unchanged to each
 * URL-config listener through onUrlConfigResult.
 */
package app.login2;

import app.listener.urlconfig.UrlConfigListener;
import app.task.listener.ListenerTask;

public class LoginErrorNotifier extends ListenerTask<UrlConfigListener> {
    public final LoginModule loginModule;
    /**
     * All values are final and fixed at construction, so every listener notified by this task
     * receives the same result.
     */
    public final int errorCode;
    public final String errorMsg;
    public final int subStatus;
    public final String detail;

    public LoginErrorNotifier(LoginModule owner, int errorCode, String errorMsg, int subStatus, String detail) {
        this.loginModule = owner;
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
        this.subStatus = subStatus;
        this.detail = detail;
    }

    @Override
    public void notifyListener(UrlConfigListener listener) throws Exception {
        listener.onUrlConfigResult(errorCode, errorMsg, subStatus, detail);
    }
}
