/*
 * Dagger factory that keeps the two providers and builds a new Runner on every get, asking each
 * provider for its value at that moment.
 */
package com.syvitia.livecore.control;

import com.syvitia.livecore.control.baseInterface.PostExecutionThread;
import com.syvitia.livecore.control.baseInterface.ThreadExecutor;

import dagger.internal.Factory;

import javax.inject.Provider;

/** rx 回调线程切换类,工厂模式获取;
 */
public final class Runner_Factory implements Factory<Runner>{
	private final Provider<ThreadExecutor> threadExecutorProvider;
	private final Provider<PostExecutionThread> postExecutionThreadProvider;

	public Runner_Factory(Provider<ThreadExecutor> threadExecutorProvider,
			Provider<PostExecutionThread> postExecutionThreadProvider){ 
		// These null checks are Java assert statements, so they run only when assertions are
		// enabled.
		assert threadExecutorProvider != null;
		this.threadExecutorProvider = threadExecutorProvider;
		assert postExecutionThreadProvider != null;
		this.postExecutionThreadProvider = postExecutionThreadProvider;
	}

	@Override
	public final Runner get() {
		// Arguments are fetched on each call, so whether Runners share an executor depends on how
		// the providers are scoped.
		return new Runner(threadExecutorProvider.get(), postExecutionThreadProvider.get());
	}

	public static Factory<Runner> create(Provider<ThreadExecutor> threadExecutorProvider,
		Provider<PostExecutionThread> postExecutionThreadProvider) {
		return new Runner_Factory(threadExecutorProvider, postExecutionThreadProvider);
	}

}
