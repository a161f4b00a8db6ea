/*
 * Update listener like the formatted variant, but it puts the animated value's plain toString into
 * the text view with no number formatting.
 */
package app.ui.riseNumber;

import android.animation.ValueAnimator;

import com.syvitia.app.framework.lm.ui.widget.riseNumber.RiseNumberTextView;

public class PlainRiseNumberListener implements ValueAnimator.AnimatorUpdateListener {

    public final RiseNumberTextView textView;

    public PlainRiseNumberListener(RiseNumberTextView textView){
        super();
        this.textView = textView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        textView.setText(animation.getAnimatedValue().toString());
        // A fraction of 1 marks the finished animation, so the state reset and end callback happen
        // at completion rather than on each frame.
        if(animation.getAnimatedFraction() >= 1){
            RiseNumberTextView.setAnimationState(textView, 0);
            if(RiseNumberTextView.getOnEndListener(textView) != null){
                RiseNumberTextView.getOnEndListener(textView).onEndFinish();
            }
        }
    }
}
