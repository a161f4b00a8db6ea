package com.syvitia.im.core.module;

import android.content.Context;

import com.syvitia.im.core.ExtendedModuleAccessor;

/**
 * Base class of the modules.
 * 
 */
public abstract class BaseModule {
	protected Context mContext;
	/**
	 * Core module accessor, gives access to the other modules.
	 */
	public ExtendedModuleAccessor core;

	/**
	 * Stores the accessor and takes the application context from it.
	 * 
	 * @param accessor
	 *            Module interface that may be used to access other Modules.
	 */
	public void attach(ExtendedModuleAccessor accessor) {
		// attach must run before getAppContext or core are used, because both are null until then.
		// The accessor must not be null, since it is dereferenced at once.
		core = accessor;
		mContext = core.getAppContext();
	}

	/**
	 * Modules may override this to free up any necessary resources.
	 */
	public void onDestroy() {
	}
	
	public final Context getAppContext() {
		return mContext;
	}
}
