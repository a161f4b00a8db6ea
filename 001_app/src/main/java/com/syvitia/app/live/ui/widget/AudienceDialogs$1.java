/*
 * Re-enables screen-orientation handling when a dialog is dismissed, using the
 * ScreenOrientationController it was given.
 */
package com.syvitia.app.live.ui.widget;

import android.content.DialogInterface;

import com.syvitia.app.live.broadcast.ScreenOrientationController;

public final class AudienceDialogs$1 implements DialogInterface.OnDismissListener {
    final ScreenOrientationController screenOrientationController;

    public AudienceDialogs$1(ScreenOrientationController screenOrientationController) {
        this.screenOrientationController = screenOrientationController;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The controller may be null; a dismiss then changes nothing.
        if (screenOrientationController != null) {
            screenOrientationController.enable();
        }
    }
}
