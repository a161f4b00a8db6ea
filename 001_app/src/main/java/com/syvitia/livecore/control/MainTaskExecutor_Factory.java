/*
 * Stateless factory held as a single enum constant; each get call builds a fresh MainTaskExecutor
 * with its own thread pool.
 */
package com.syvitia.livecore.control;

import dagger.internal.Factory;

public enum MainTaskExecutor_Factory implements Factory<MainTaskExecutor> {
	INSTANCE;

	@Override
	public final MainTaskExecutor get() {
		return new MainTaskExecutor();
	}

	public static Factory<MainTaskExecutor> create() {
		return INSTANCE;
	}

}
