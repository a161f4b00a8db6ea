/*
 * Runs doInBackground with param, then posts the result to the UI thread. There a
 * ListenerNotifyTask calls notifyListeners with that result and the holder's callbacks.
 */
package app.task.async;

import app.listener.Listener;
import app.presenter.CallbackPresenter;
import bolts.Task;

import java.util.Collection;
import java.util.concurrent.Callable;

public abstract class ListenerDispatchTask<PARAM, Result> implements Callable<Boolean> {
    public CallbackPresenter holder;

    public PARAM param;

    public ListenerDispatchTask(CallbackPresenter holder, PARAM param) {
        this.holder = holder;
        this.param = param;
    }

    public void notifyListeners(Result result, Collection<Listener> listeners) {

    }

    public abstract Result doInBackground(PARAM param);

    public final void dispatch(Result result, Collection<Listener> listeners) {
        Task.call(new ListenerNotifyTask<Result>(this, result, listeners), Task.UI_THREAD_EXECUTOR);
    }

    @Override
    public Boolean call() {
        Result result = doInBackground(param);
        // The callback collection is read once, after the background work ends, on the thread
        // running call.
        dispatch(result, holder.getCallbacks());
        return true;
    }
}
