/*
 * Click listener that keeps a context and an error code; each click passes the code to c.ef and
 * starts the activity from its result.
 */
package com.google.android.gms.dynamic;

import android.content.Context;
import android.view.View;

final class b$5 implements View.OnClickListener {
    final Context val$context;
    final int val$errorCode;

    b$5(Context context, int i) {
        val$context = context;
        val$errorCode = i;
    }

    @Override
    public final void onClick(View view) {
        val$context.startActivity(com.google.android.gms.common.c.ef(val$errorCode));
    }
}
