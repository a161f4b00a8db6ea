/*
 * Callable posted by BackgroundTask.next that delivers one value to the task's onNext when the UI
 * thread runs it.
 */
package app.task.async;

import java.util.concurrent.Callable;

public class OnNextTask<Next> implements Callable<Void> {
    public final BackgroundTask task;
    public final Object nextValue;

    public OnNextTask(BackgroundTask task, Object next) {
        this.task = task;
        nextValue = next;
    }

    @Override
    public Void call() throws Exception {
        task.onNext((Next) nextValue);
        return null;
    }
}
