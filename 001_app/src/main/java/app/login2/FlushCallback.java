/*
 * Continuation for FlushTask. It takes the listener collection that the task returned, installs it
 * as the set to notify, and calls onUrlConfigRefresh on each listener.
 */
package app.login2;

import app.listener.urlconfig.UrlConfigListener;
import app.task.listener.ResultListenerTask;
import bolts.Task;

import java.util.Collection;

public class FlushCallback extends ResultListenerTask<Collection<UrlConfigListener>, UrlConfigListener> {
    public final LoginModule loginModule;

    public FlushCallback(LoginModule owner) {
        this.loginModule = owner;
    }

    @Override
    public void notifyListener(Collection<UrlConfigListener> flush, UrlConfigListener listener) throws Exception {
        listener.onUrlConfigRefresh();
    }

    @Override
    public Void then(Task<Collection<UrlConfigListener>> task) throws Exception {
        // The listeners come from the preceding task's result, so they must be installed before
        // the base continuation runs.
        setListeners(task.getResult());
        return super.then(task);
    }
}
