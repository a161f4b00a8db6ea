/*
 * Re-enables screen-orientation handling when a dialog is cancelled, using the
 * ScreenOrientationController it was given.
 */
package com.syvitia.app.live.ui.widget;

import android.content.DialogInterface;

import com.syvitia.app.live.broadcast.ScreenOrientationController;

public final class AudienceDialogs$2 implements DialogInterface.OnCancelListener {
    final ScreenOrientationController screenOrientationController;

    public AudienceDialogs$2(ScreenOrientationController screenOrientationController) {
        this.screenOrientationController = screenOrientationController;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // The controller may be null; a cancel then changes nothing.
        if (screenOrientationController != null) {
            screenOrientationController.enable();
        }
    }
}
