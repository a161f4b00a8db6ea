package com.syvitia.app.live.ui.widget;

import android.content.DialogInterface;

import com.syvitia.app.live.broadcast.ScreenOrientationController;

/**
 * Dismiss handler for the guard dialog, the same steps as the cancel handler. It runs on every
 * close path.
 */
public final class GuardPanel$2 implements DialogInterface.OnDismissListener {
    final GuardPanel guardPanel;
    final ScreenOrientationController screenOrientationController;

    public GuardPanel$2(GuardPanel guardPanel, ScreenOrientationController screenOrientationController) {
        this.guardPanel = guardPanel;
        this.screenOrientationController = screenOrientationController;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        guardPanel.isShow = false;
        // Without this removal the countdown would keep posting to a panel that is no longer
        // shown.
        guardPanel.mHandler.removeCallbacks(guardPanel.countdownTask);
        if (screenOrientationController != null) {
            screenOrientationController.enable();
        }
    }
}
