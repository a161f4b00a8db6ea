/*
 * Opens the union profile screen for a boxed id; unboxing it makes a null id throw
 * NullPointerException.
 */
package com.syvitia.android.fenbevo.ui.union.profile;

import android.content.Context;

public final class UnionProfileLauncher {

	public static void open(Context context,Long unionId) {
        MyUnionProfileActivity.start(context, unionId.longValue(), false);
	}
}
