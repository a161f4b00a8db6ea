/*
 * Keeps a list of listeners and runs listener tasks against a copy of that list on the UI thread.
 * notifyCallbacks posts a task straight to the UI thread, while dispatchTask first runs a Callable
 * in the background and then hands its finished Task to a listener task on the UI thread. All
 * access to the list holds its own monitor, so callbacks can be added and removed from any thread.
 * onDestroy empties the list, after which both paths do nothing.
 */
package app.presenter;

import app.listener.Listener;
import app.task.listener.ListenerTask;
import app.task.listener.ResultListenerTask;

import bolts.Task;

import java.util.ArrayList;
import java.util.Collection;
import java.util.concurrent.Callable;

/**
 *
 * 细化的页面控制代理
 * 统一线程切换
 *
 */
public abstract class CallbackPresenter<T extends Listener> extends PresenterBase {

    /**
     * Registered callbacks in insertion order; it starts with room for five and grows as needed,
     * and notification works on copies made under this list's monitor.
     */
    public final ArrayList<T> mCallbacks = new ArrayList<>(5);

    /**
     * Returns a fresh copy made under the lock, so the caller can iterate it while other threads
     * add or remove callbacks.
     */
    public Collection<T> getCallbacks() {
        synchronized (mCallbacks) {
            return new ArrayList<>(mCallbacks);
        }
    }

    public boolean hasCallbacks() {
        synchronized (mCallbacks) {
            return !mCallbacks.isEmpty();
        }
    }

    public void addCallback(T callback) {
        if (callback == null)
            return;
        synchronized (mCallbacks) {
            // lastIndexOf compares with equals, so adding a callback equal to one already present,
            // or the same object twice, leaves a single entry.
            if (mCallbacks.lastIndexOf(callback) == -1) {
                mCallbacks.add(callback);
            }
        }
    }

    /**
     * Takes any Listener and removes the first entry equal to it; removing one that was never
     * added changes nothing.
     */
    public void removeCallback(Listener callback) {
        if (callback == null)
            return;
        synchronized (mCallbacks) {
            mCallbacks.remove(callback);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Emptying the list makes later notifyCallbacks and dispatchTask calls skip their listener
        // tasks.
        synchronized (mCallbacks) {
            mCallbacks.clear();
        }
    }

    public void notifyCallbacks(ListenerTask<T> task) {
        if (task == null) {
            return;
        }
        // Snapshot taken here, so callbacks added or removed while the task waits for the UI
        // thread do not change the list it is given.
        Collection<T> callbacks = getCallbacks();
        if (callbacks != null && callbacks.size() > 0) {
            task.setListeners(callbacks);
            // Task.call only posts the task to the UI thread; this method returns without waiting
            // for the listeners to run.
            Task.call(task, Task.UI_THREAD_EXECUTOR);
        }
    }

    /**
     * The presenters hand their listener tasks over under these two names too; each runs the
     * task as notifyCallbacks does.
     */
    public void addCallback(ListenerTask<T> task) {
        notifyCallbacks(task);
    }

    public void attach(ListenerTask<T> task) {
        notifyCallbacks(task);
    }

    public <TResult> void dispatchTask(Callable<TResult> callable, ResultListenerTask<TResult, T> task) {
        // The callable is started in the background before the null and empty checks, so it runs
        // even when no listener task or callback will receive its result.
        Task<TResult> ct = wrapTask(callable);
        if (task == null) {
            return;
        }
        Collection<T> callbacks = getCallbacks();
        if (callbacks != null && callbacks.size() > 0) {
            task.setListeners(callbacks);
            // continueWith runs the listener task on the UI thread once the callable has finished,
            // passing the Task that holds its result or its error.
            ct.continueWith(task, Task.UI_THREAD_EXECUTOR);
        }
    }
}
