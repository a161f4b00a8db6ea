/*
 * UI-thread step of ListenerDispatchTask. It holds the task, its result and the listener
 * collection, and when called it passes them back to the task's notifyListeners, with the result
 * cast unchecked to Result.
 */
package app.task.async;

import java.util.Collection;
import java.util.concurrent.Callable;

public class ListenerNotifyTask<Result> implements Callable<Void> {
    public final ListenerDispatchTask task;
    public final Object result;
    public final Collection listeners;

    public ListenerNotifyTask(ListenerDispatchTask task, Object result, Collection listeners) {
        this.task = task;
        this.result = result;
        this.listeners = listeners;
    }

    @Override
    public Void call() throws Exception {
        task.notifyListeners((Result) result, listeners);
        return null;
    }
}
