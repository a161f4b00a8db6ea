/*
 * Callable that calls notifyListener for each non-null listener in mListeners whose class matches
 * the subclass's first type argument. If no type resolves, every non-null listener is notified.
 * Without a prior setListeners call nothing happens. A listener that throws stops the loop for the
 * rest, and the exception goes to ACRA.
 */
package app.task.listener;

import app.listener.Listener;
import app.util.AppDebugFlags;

import java.util.Collection;
import java.util.concurrent.Callable;

import org.acra.ACRA;

public abstract class ListenerTask<T extends Listener> implements Callable<Void> {
    public Collection<T> mListeners;

    public void setListeners(Collection<T> listeners) {
        mListeners = listeners;
    }

    @Override
    public Void call() {
        try {
            if (mListeners != null) {
                // 只通知与子类第一个泛型参数类型匹配的监听器
                Class<?> type = GenericUtils.resolveTypeArgument(this, 0);
                for (T listener : mListeners) {
                    if (listener != null && (type == null || type.isInstance(listener))) {
                        notifyListener(listener);
                    }
                }
            }
        } catch (Exception ex) {
            ACRA.getErrorReporter().handleException(ex, AppDebugFlags.debug);
        }
        return null;
    }

    public abstract void notifyListener(T listener) throws Exception;
}
