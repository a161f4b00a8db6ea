/*
 * Per-listener step of login state reporting. When reportProgress is false, it passes the current
 * progress value to the listener's retry callback. Once the shared loginDone flag is set, it logs
 * resultCode and posts it as a login error.
 */
package app.login2;

import app.listener.urlconfig.UrlConfigListener;
import app.task.listener.ListenerTask;
import com.syvitia.util2.LogUtils;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public class LoginStateNotifier extends ListenerTask<UrlConfigListener> {
    public final LoginModule loginModule;
    public final boolean reportProgress;
    /**
     * progress and loginDone are shared atomics read when each listener is notified, not at
     * construction, so updates made later by the owner are seen.
     */
    public final AtomicInteger progress;
    public final AtomicBoolean loginDone;
    public final int resultCode;

    public LoginStateNotifier(LoginModule owner, boolean reportProgress, AtomicInteger progress, AtomicBoolean loginDone, int resultCode) {
        this.loginModule = owner;
        this.reportProgress = reportProgress;
        this.progress = progress;
        this.loginDone = loginDone;
        this.resultCode = resultCode;
    }

    @Override
    public void notifyListener(UrlConfigListener listener) throws Exception {
        if (!reportProgress) {
            listener.onUrlConfigRetry(progress.get());
        }
        // This runs inside notifyListener, so postLoginError is repeated for every listener
        // notified while loginDone is true.
        if (loginDone.get()) {
            LogUtils.errorLink("n2a_onLogin : iRet = " + resultCode);
            loginModule.postLoginError(resultCode);
        }
    }
}
