/*
 * Lifecycle-aware view contract, with a nested callback reporting either success or an error code
 * and message.
 */
package com.syvitia.android.fenbevo.ui.mivarex.contract;

import com.syvitia.android.fenbevo.ui.base.LifecycleListener;

public interface MivaRexView extends LifecycleListener {

	interface MivaRexCallback {
		void onError(int errCode, String errMsg);

		void onSuccess();
	}
}
