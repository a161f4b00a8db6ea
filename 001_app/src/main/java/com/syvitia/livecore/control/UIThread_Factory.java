/*
 * Single enum constant acting as a stateless factory; each get returns a new UIThread.
 */
package com.syvitia.livecore.control;

import dagger.internal.Factory;

/** rx 回调线程切换类;
*/
public enum UIThread_Factory implements Factory<UIThread> {
	INSTANCE;

	@Override
	public final UIThread get() {
		return new UIThread();
	}

	public static Factory<UIThread> create() {
		return INSTANCE;
	}

}
