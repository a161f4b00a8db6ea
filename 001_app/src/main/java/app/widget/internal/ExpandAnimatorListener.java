/*
 * Reacts only to the end of an ExpandableTextView's height animation. It clears the animating flag
 * and, if a state listener is set, reports the new state, with true meaning expanded. Start,
 * cancel and repeat do nothing.
 */
package app.widget.internal;

import android.animation.Animator;

import com.syvitia.widget.ExpandableTextView;

public class ExpandAnimatorListener implements Animator.AnimatorListener {
    public final ExpandableTextView expandableTextView;

    public ExpandAnimatorListener(final ExpandableTextView expandableTextView) {
        this.expandableTextView = expandableTextView;
    }

    @Override
    public void onAnimationStart(final Animator animation) {
    }

    @Override
    public void onAnimationEnd(final Animator animation) {
        // Cleared before notifying, so the listener already sees the view as idle and
        // CollapseTextTask can record the height gap again.
        ExpandableTextView.setAnimating(expandableTextView, false);
        if (ExpandableTextView.getListener(expandableTextView) != null) {
            ExpandableTextView.getListener(expandableTextView).onExpandStateChanged(expandableTextView.expandableText, !ExpandableTextView.isCollapsed(expandableTextView));
        }
    }

    @Override
    public void onAnimationCancel(final Animator animation) {
    }

    @Override
    public void onAnimationRepeat(final Animator animation) {
    }
}
