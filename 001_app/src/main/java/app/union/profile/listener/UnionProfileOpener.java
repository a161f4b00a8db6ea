/*
 * Static entry points that start the union profile activity for a union id. openProfile and
 * openProfileCopy behave alike and pass false as the third argument; openProfileWithFlag passes
 * true.
 */
package app.union.profile.listener;

import android.content.Context;

import com.syvitia.android.fenbevo.ui.union.profile.MyUnionProfileActivity;

public class UnionProfileOpener {
    public static void openProfile(Context contxt, Long unionId) {
        MyUnionProfileActivity.start(contxt, unionId, false);
    }

    public static void openProfileCopy(Context contxt, Long unionId) {
        MyUnionProfileActivity.start(contxt, unionId, false);
    }

    public static void openProfileWithFlag(final Context ctx, final Long unionId) {
        MyUnionProfileActivity.start(ctx, unionId, true);
    }
}
