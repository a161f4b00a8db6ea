package com.syvitia.app.live.ui.live;

import android.content.DialogInterface;

import com.syvitia.app.framework.util.permission.checker.PermissionChecker;

/**
 * Request button: asks for float permission, then closes the room without creating a floating
 * window.
 */
final class LiveCenterProfileActivity$15 implements DialogInterface.OnClickListener {
    final LiveCenterProfileActivity this$0;

    LiveCenterProfileActivity$15(LiveCenterProfileActivity this$0) {
        this.this$0 = this$0;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();

        PermissionChecker.init();
        PermissionChecker.requestFloatPermission(this.this$0);
        this.this$0.finish();
    }
}
