package com.syvitia.im.core.async;

import app.task.listener.GenericUtils;
import bolts.Continuation;
import bolts.Task;

import com.syvitia.im.core.callback.CallbackMarker;
import com.syvitia.util2.AppConfig;

import java.util.Collection;

import org.acra.ACRA;

/**
 * Base class for continuations that notify listeners with the result of a task.
 * 
 * @param <TTaskResult> The type of result from the task this continuation was added to.
 * @param <T> The type of listener this continuation handles.
 */
public abstract class AsyncTaskContinuation<TTaskResult, T extends CallbackMarker> 
		implements Continuation<TTaskResult, Void> {
	public Collection<T> listeners;
	public boolean reportErrors;
	
	public boolean shouldNotify(Task<TTaskResult> task) {
		return true;
	}
	
	public abstract void notifyListener(TTaskResult result, T listener)
			throws Exception;

	public void onFinished(Task<TTaskResult> task) {

	}

	@Override
	public Void then(Task<TTaskResult> task) throws Exception {
		// Errors are reported only when reportErrors is set. Listeners are still notified
		// afterwards, with whatever getResult() returns.
		if (reportErrors && task.getError() != null) {
			ACRA.getErrorReporter().handleException(task.getError(), AppConfig.debug);
		}
		try {
			if (listeners != null && shouldNotify(task)) {
				// Index 1 selects T, the listener type, not the task result type.
				Class<?> clazz = GenericUtils.resolveTypeArgument(this, 1);
				for (T listener : listeners) {
					if (listener == null) {
						continue;
					}
					if (clazz == null || clazz.isInstance(listener)) {
						notifyListener(task.getResult(), listener);
					}
				}
			}
			// Runs even when shouldNotify returned false, but is skipped if a listener threw.
			onFinished(task);

		} catch (Exception e) {
			ACRA.getErrorReporter().handleException(e, AppConfig.debug);
		}
		return null;
	}

}
