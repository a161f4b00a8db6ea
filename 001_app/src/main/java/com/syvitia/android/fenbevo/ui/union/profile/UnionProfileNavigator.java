/*
 * Forwards a boxed union id to MyUnionProfileActivity.start, always passing false as the flag.
 */
package com.syvitia.android.fenbevo.ui.union.profile;

import android.content.Context;

public final class UnionProfileNavigator {
    public static void openMyUnionProfile(final Context context, Long unionId) {
        // Unboxing throws NullPointerException when unionId is null.
        MyUnionProfileActivity.start(context, unionId.longValue(), false);
    }

}
