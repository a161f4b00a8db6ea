/*
 * Animation that fades the progress bar's download icon from full opacity to about 70 percent as
 * it runs. Each frame redraws only the icon's bounds.
 */
package app.ui.widget;

import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.syvitia.android.fenbevo.ui.widget.PlayableProgressBar;

public class ProgressFadeAnimation extends Animation {
    public final PlayableProgressBar progressBar;

    public ProgressFadeAnimation(PlayableProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    @Override
    public void applyTransformation(float interpolatedTime, Transformation t) {
        // Alpha falls linearly from 255 at time 0. At time 0.5 it is round(255 × 0.85) = 217.
        final int newValue = Math.round(255 * (((-0.3f) * interpolatedTime) + 1));
        // mutate() keeps the alpha change from reaching other drawables that share this icon's
        // state.
        PlayableProgressBar.getDownloadIcon(progressBar).mutate().setAlpha(newValue);
        progressBar.invalidate(PlayableProgressBar.getDownloadIcon(progressBar).getBounds());
    }
}
