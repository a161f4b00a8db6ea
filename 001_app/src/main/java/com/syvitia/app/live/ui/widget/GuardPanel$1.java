package com.syvitia.app.live.ui.widget;

import android.content.DialogInterface;

import com.syvitia.app.live.broadcast.ScreenOrientationController;

/**
 * Cancel handler for the guard dialog. It clears the shown flag, stops the countdown and gives
 * screen rotation back.
 */
public final class GuardPanel$1 implements DialogInterface.OnCancelListener {
    final GuardPanel guardPanel;
    final ScreenOrientationController screenOrientationController;

    public GuardPanel$1(GuardPanel guardPanel, ScreenOrientationController screenOrientationController) {
        this.guardPanel = guardPanel;
        this.screenOrientationController = screenOrientationController;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Cancelling a dialog also dismisses it, so the dismiss handler then repeats these steps.
        guardPanel.isShow = false;
        guardPanel.mHandler.removeCallbacks(guardPanel.countdownTask);
        if (screenOrientationController != null) {
            screenOrientationController.enable();
        }
    }
}
