package com.syvitia.app.live.ui.live;

import android.content.Context;
import android.content.DialogInterface;

import com.syvitia.livecore.util.SharedPreferencesUtils;

/**
 * Ignore button: counts one more ignore, so after three the prompt stops appearing, then closes
 * the room.
 */
final class LiveCenterProfileActivity$16 implements DialogInterface.OnClickListener {
    final LiveCenterProfileActivity this$0;
    final Context val$ctx;
    final int val$floatCount;

    LiveCenterProfileActivity$16(LiveCenterProfileActivity this$0, Context context, int i) {
        this.this$0 = this$0;
        this.val$ctx = context;
        this.val$floatCount = i;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        SharedPreferencesUtils.setVideoFloatFirst(this.val$ctx, this.val$floatCount + 1);
        this.this$0.finish();
    }
}
