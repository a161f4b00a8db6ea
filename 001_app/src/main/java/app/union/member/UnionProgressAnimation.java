/*
 * Moves UnionLvActivity's progress bar from the max-progress value toward the current-progress
 * value as interpolated time runs from 0 to 1.
 */
package app.union.member;

import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.syvitia.android.fenbevo.ui.union.UnionLvActivity;

public class UnionProgressAnimation extends Animation {

    private final UnionLvActivity activity;

    public UnionProgressAnimation(UnionLvActivity activity) {
        this.activity = activity;
    }

    @Override
    public void applyTransformation(float interpolatedTime, Transformation transformation) {
        float current = UnionLvActivity.getMaxProgress(activity);
        // This is linear interpolation. With max 100, current 40 and time 0.5, the result is 100 +
        // (40 - 100) * 0.5 = 70, truncated to an int when set.
        current += (UnionLvActivity.getCurrentProgress(activity) - UnionLvActivity.getMaxProgress(activity))
                * interpolatedTime;
        UnionLvActivity.getProgressBar(activity).setProgress((int) current);
    }
}
