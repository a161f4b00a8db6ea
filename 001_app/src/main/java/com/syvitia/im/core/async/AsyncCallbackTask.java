/*
 * Calls notifyListener for each non-null listener in the public listeners collection, filtered by
 * the class resolved from this task's first type argument, and reports any exception to ACRA
 * instead of throwing.
 */
package com.syvitia.im.core.async;

import app.task.listener.GenericUtils;
import com.syvitia.im.core.callback.CallbackMarker;
import com.syvitia.util2.AppConfig;

import java.util.Collection;
import java.util.concurrent.Callable;

import org.acra.ACRA;

/**
 * Base class for processing and calling back listeners.
 *
 * @param <T> The type of listener this task processes.
 */
public abstract class AsyncCallbackTask<T extends CallbackMarker> implements Callable<Void> {
	public Collection<T> listeners;
	
	@Override
	public Void call() {
		try {
			if (listeners != null) {
				Class<?> clazz = GenericUtils.resolveTypeArgument(this, 0);
				// The try wraps the whole loop, so one listener that throws ends the pass and
				// later listeners are not notified.
				for (T listener : listeners) {
					if (listener == null) {
						continue;
					}
					// A null resolved class lets every listener through.
					if (clazz == null || clazz.isInstance(listener)) {
						notifyListener(listener);
					}
				}
			}
			
		} catch (Exception e) {
			ACRA.getErrorReporter().handleException(e, AppConfig.debug);
		}
		return null;
	}
	
	public abstract void notifyListener(T listener) throws Exception;
}
