package com.syvitia.im.core.module;

import bolts.Task;

import com.syvitia.im.core.callback.CallbackMarker;
import com.syvitia.im.core.async.AsyncCallbackTask;
import com.syvitia.im.core.async.AsyncTaskContinuation;

import java.util.ArrayList;
import java.util.Collection;
import java.util.concurrent.Callable;

/**
 * Abstract class that modules can derive from to automatically
 * get support for Listeners.
 * 
 * @param <T>
 *            Specific type of listener that module supports.
 */
public abstract class ListenerModule<T extends CallbackMarker> extends
		BaseModule {
    
    /**
     * The list is guarded by its own monitor. Every read and write below locks it, and readers get
     * a copy, so listeners can be added or removed while a dispatch is running.
     */
    private final ArrayList<T> listeners = new ArrayList<T>(5);
	
	/**
	 * Add client to callback list.
	 * If client already registered, this function will not do anything.
	 */
	public final void addListener(T callback) {
		if (null == callback) {
			return;
		}
		
		synchronized (listeners) {
			// lastIndexOf compares with equals, so an equal listener is never added twice.
			// Registration order is kept.
			if (-1 == listeners.lastIndexOf(callback)) {
				listeners.add(callback);
			}
		}
	}

	/**
	 * Remove client from callback list.
	 */
	public final void removeListener(CallbackMarker callback) {
		if (null == callback) {
			return;
		}

		synchronized (listeners) {
			// This removes only the first equal entry, which is enough because addListener keeps
			// at most one.
			listeners.remove(callback);
		}
	}
	
	/**
	 * Get a copy of all registered clients.
	 */
	public final Collection<T> getListeners() {
		Collection<T> callback = null;
		synchronized (listeners) {
			// The copy is taken under the lock, so callers can iterate it without holding the
			// lock.
			callback = new ArrayList<T>(listeners);
		}
		return callback;
	}

	/** 
	 * @see com.syvitia.im.core.module.BaseModule#onDestroy()
	 */
	@Override
	public final void onDestroy() {
		// The base class is destroyed first, then all listeners are dropped.
		super.onDestroy();
		
		synchronized (listeners) {
			listeners.clear();
		}
	}

	/**
	 * @return true if listener list is not empty
	 */
	public final boolean hasListeners() {

		synchronized (listeners) {
			return false == listeners.isEmpty();
		}
	}

    /**
     * General method for invoking a callback task.
     * If no listeners are registered for the callback list then task will not be executed.
     * 
     * @param asyncCommand
     *      Specific listener task defined by this module.
     */
	public final void dispatchToListeners(AsyncCallbackTask<T> asyncCommand) {
		if (null == asyncCommand) {
			return;
		}
		
		Collection<T> callbacks = getListeners();
		// With no listeners the command is never run, so any side effect inside it is skipped as
		// well.
		if (0 < callbacks.size()) {
		    asyncCommand.listeners = callbacks;
			Task.call(asyncCommand, Task.UI_THREAD_EXECUTOR);
		}
	}
	
	protected final <TResult> void dispatchTask(Callable<TResult> callable, AsyncTaskContinuation<TResult, T> callback) {
	    Task<TResult> task = Task.callInBackground(callable);
	    
	    Collection<T> listeners = getListeners();
	    // Unlike dispatchToListeners, the callable is passed to Task before the listener check.
	    // Only attaching the continuation depends on a non-empty list.
	    if (0 < listeners.size()) {
	        callback.listeners = listeners;
	        task.continueWith(callback, Task.UI_THREAD_EXECUTOR, null);
	    }
	}
}
