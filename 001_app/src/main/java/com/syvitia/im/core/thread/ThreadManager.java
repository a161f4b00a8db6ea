/*
 * Runs tasks on the Bolts background executor and logs any failure instead of rethrowing it.
 */
package com.syvitia.im.core.thread;

import bolts.Continuation;
import bolts.Task;

import com.syvitia.util2.LogUtils;

import java.util.concurrent.Callable;

/**
 * 线程池管理类
 */
public final class ThreadManager {
	public static boolean enabled = false;

	/**
	 * 提交任务到Task执行，异常时记录日志
	 */
	public static void submit(Callable<Boolean> task) {
		try {
			// Failures inside the task surface as a faulted Task and are logged in this
			// continuation; the catch below only covers errors raised while scheduling.
			Task.callInBackground(task).continueWith(new Continuation<Boolean, Void>() {
				@Override
				public Void then(Task<Boolean> t) {
					if (t.isFaulted()) {
						LogUtils.error("ThreadManager", "addAsyncTask_submit_exception:"
								+ t.getError().getMessage());
					}
					return null;
				}
			});
		} catch (Exception e) {
			LogUtils.error("ThreadManager", "addAsyncTask_submit_exception:"
					+ e.getMessage());
		}
	}

	/** The same for work that returns nothing. */
	public static void submit(final Runnable task) {
		// Wraps the Runnable so the task returns true once run() completes.
		submit(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				task.run();
				return true;
			}
		});
	}
}
