/*
 * Scrolls a pan group to the negated animated value on each frame. It changes no translation or
 * dragging state.
 */
package app.photo.pan;

import android.animation.ValueAnimator;

import com.syvitia.android.fenbevo.ui.photo.widget.FingerPanGroup;

public class PanGroupScrollUpdater implements ValueAnimator.AnimatorUpdateListener {

  final FingerPanGroup panGroup;

  public PanGroupScrollUpdater(FingerPanGroup panGroup) {
    this.panGroup = panGroup;
  }

  @Override
  public void onAnimationUpdate(ValueAnimator animation) {
    float pos = (Float) animation.getAnimatedValue();
    // The float is cast to int before negation, so 3.9 becomes 3 and then -3.
    ScrollHelper.scrollTo(panGroup, -(int)pos);
  }
}
