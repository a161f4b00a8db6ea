/*
 * Applies each frame of a fling animation to a pan group. The animated value becomes the
 * translation and drag offset, and the view scrolls the opposite way.
 */
package app.photo.pan;

import android.animation.ValueAnimator;

import com.syvitia.android.fenbevo.ui.photo.widget.FingerPanGroup;

public class PanGroupFlingUpdater implements ValueAnimator.AnimatorUpdateListener {

  final FingerPanGroup panGroup;

  public PanGroupFlingUpdater(FingerPanGroup panGroup) {
    this.panGroup = panGroup;
  }

  @Override
  public void onAnimationUpdate(ValueAnimator animation) {
    // Frames after the dragging flag is cleared are ignored, so a finished or interrupted drag is
    // not moved again.
    if (!FingerPanGroup.isDragging(panGroup)) {
      return;
    }
    float translationY = (Float) animation.getAnimatedValue();
    FingerPanGroup.setTranslation(panGroup, translationY);
    FingerPanGroup.setDragOffset(panGroup, FingerPanGroup.getTranslation(panGroup));
    // The scroll is the negated translation, truncated to whole pixels. For example, translation
    // 12.7 scrolls to -12.
    ScrollHelper.scrollTo(panGroup, -(int) FingerPanGroup.getTranslation(panGroup));
  }
}
