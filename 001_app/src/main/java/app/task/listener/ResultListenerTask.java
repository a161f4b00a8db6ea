/*
 * Bolts continuation that passes a finished task's result to each listener in mListeners that
 * matches the second type argument, or to every non-null listener when no type resolves. With
 * error logging enabled, a faulted task's error goes to ACRA, but dispatch still happens whenever
 * shouldNotify returns true, which by default it always does. onAfterDispatch runs after the loop.
 * An exception from a listener or that hook is reported, skips whatever remains, and the method
 * still returns null.
 */
package app.task.listener;

import app.listener.Listener;
import app.util.AppDebugFlags;
import bolts.Continuation;
import bolts.Task;

import java.util.Collection;

import org.acra.ACRA;

/**
 * 把任务结果分发给与第二个泛型参数类型匹配的监听器.
 */
public abstract class ResultListenerTask<TTaskResult, T extends Listener> implements Continuation<TTaskResult, Void> {
    public Collection<T> mListeners;
    public boolean logErrors;

    /**
     * Returns this so the call can be chained where the task is built.
     */
    public ResultListenerTask<TTaskResult, T> enableErrorLogging() {
        logErrors = true;
        return this;
    }

    public void setListeners(Collection<T> listeners) {
        mListeners = listeners;
    }

    @Override
    public Void then(Task<TTaskResult> task) throws Exception {
        if (logErrors && task.getError() != null) {
            ACRA.getErrorReporter().handleException(task.getError(), AppDebugFlags.debug);
        }
        try {
            if (mListeners != null && shouldNotify(task)) {
                Class<?> type = GenericUtils.resolveTypeArgument(this, 1);
                for (T listener : mListeners) {
                    if (listener != null && (type == null || type.isInstance(listener))) {
                        notifyListener(task.getResult(), listener);
                    }
                }
            }
            onAfterDispatch(task);
        } catch (Exception ex) {
            ACRA.getErrorReporter().handleException(ex, AppDebugFlags.debug);
        }
        return null;
    }

    public boolean shouldNotify(Task<TTaskResult> task) {
        return true;
    }

    public void onAfterDispatch(Task<TTaskResult> task) {
    }

    public abstract void notifyListener(TTaskResult result, T listener) throws Exception;
}
