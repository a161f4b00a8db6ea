/*
 * Scrolls a pan group to the negated animated value on each frame, the same way
 * PanGroupScrollUpdater does, without touching drag state.
 */
package app.photo.pan;

import android.animation.ValueAnimator;

import com.syvitia.android.fenbevo.ui.photo.widget.FingerPanGroup;

public class PanGroupScrollUpdaterAlt implements ValueAnimator.AnimatorUpdateListener {

  final FingerPanGroup panGroup;

  public PanGroupScrollUpdaterAlt(FingerPanGroup panGroup) {
    this.panGroup = panGroup;
  }

  @Override
  public void onAnimationUpdate(ValueAnimator animation) {
    float pos = (Float) animation.getAnimatedValue();
    // The value is truncated toward zero, then negated. For example, -2.5 becomes -2, then scrolls
    // to 2.
    ScrollHelper.scrollTo(panGroup, -(int)pos);
  }
}
