/*
 * Applies each frame of an integer ValueAnimator to an ExpandableTextView. The animated value
 * becomes the view's layout height, and the text child's max height is that value minus the stored
 * height gap.
 */
package app.widget.internal;

import android.animation.ValueAnimator;

import com.syvitia.util2.LogUtils;
import com.syvitia.widget.ExpandableTextView;

public class HeightUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final ExpandableTextView expandableTextView;

    public HeightUpdateListener(final ExpandableTextView expandableTextView) {
        this.expandableTextView = expandableTextView;
    }

    @Override
    public void onAnimationUpdate(final ValueAnimator animation) {
        // The cast requires the animator to yield Integer values, as ValueAnimator.ofInt does.
        final int animatedValue = (Integer) animation.getAnimatedValue();
        // With an animated value of 300 and a stored gap of 60, the text child may grow to 240.
        final int currHeight = animatedValue - ExpandableTextView.getLineCount(expandableTextView);
        LogUtils.debugLink("currHeight = " + currHeight + " animatedValue = " + animatedValue);
        expandableTextView.expandableText.setMaxHeight(currHeight);
        expandableTextView.getLayoutParams().height = animatedValue;
        // Needed so the changed layout params height takes effect on this frame.
        expandableTextView.requestLayout();
    }
}
