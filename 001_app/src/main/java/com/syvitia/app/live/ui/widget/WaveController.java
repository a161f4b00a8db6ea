/*
 * Keeps a WaveView together with an animator the caller assigns. setWaterLevel passes the ratio to
 * the view and records it. cancel() stops the animator, drops it and sets its repeat count to 0
 * first.
 */
package com.syvitia.app.live.ui.widget;

import android.animation.ObjectAnimator;

public final class WaveController {
    public ObjectAnimator animator;
    public WaveView waveView;
    public float waterLevel = 0f;

    public WaveController(WaveView waveView) {
        this.waveView = waveView;
    }

    public void cancel() {
        if (animator != null) {
            animator.setRepeatCount(0);
            animator.cancel();
            animator = null;
        }
    }

    public void setWaterLevel(float waterLevel) {
        waveView.setWaterLevelRatio(waterLevel);
        this.waterLevel = waterLevel;
    }
}
