/*
 * Background step that clears the login flag, captures the module's auth-session listeners and
 * resets the module's handle. It returns the captured listeners for FlushCallback to notify.
 */
package app.login2;

import app.listener.urlconfig.UrlConfigListener;

import java.util.Collection;
import java.util.concurrent.Callable;

public class FlushTask implements Callable<Collection<UrlConfigListener>> {
    public final LoginModule loginModule;

    public FlushTask(LoginModule owner) {
        this.loginModule = owner;
    }

    @Override
    public Collection<UrlConfigListener> call() throws Exception {
        loginModule.cleanLoginFlag();
        // Read before the handle is reset; this collection is the task's result.
        Collection<UrlConfigListener> listeners = loginModule.getAuthSessions();
        LoginModule.getHandle(loginModule).reset();
        return listeners;
    }
}
