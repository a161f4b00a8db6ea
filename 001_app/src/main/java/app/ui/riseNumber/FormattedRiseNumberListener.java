/*
 * Animator update listener that writes each animated value into a RiseNumberTextView using the
 * view's decimal format. When the animation completes, it resets the view's animation state to 0
 * and fires the view's end listener if one is set.
 */
package app.ui.riseNumber;

import android.animation.ValueAnimator;

import com.syvitia.app.framework.lm.ui.widget.riseNumber.RiseNumberTextView;

public class FormattedRiseNumberListener implements ValueAnimator.AnimatorUpdateListener {
    public final RiseNumberTextView textView;

    public FormattedRiseNumberListener(RiseNumberTextView textView){
        super();
        this.textView = textView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The value is parsed from its string form, so both Float and Integer animated values
        // format correctly.
        textView.setText(RiseNumberTextView.getDecimalFormat(textView).format(Float.parseFloat(animation.getAnimatedValue().toString())));
        if (animation.getAnimatedFraction() >= 1) {
            RiseNumberTextView.setAnimationState(textView, 0);
            if (RiseNumberTextView.getOnEndListener(textView) != null) {
                RiseNumberTextView.getOnEndListener(textView).onEndFinish();
            }
        }
    }
}
