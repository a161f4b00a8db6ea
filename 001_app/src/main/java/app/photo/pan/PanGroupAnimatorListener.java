/*
 * Ends a pan-group animation. The dragging flag is raised at start, and at the end the group is
 * reset only if that flag is still set. It is cleared either way, so the fling updater stops
 * acting on later frames.
 */
package app.photo.pan;

import android.animation.Animator;

import com.syvitia.android.fenbevo.ui.photo.widget.FingerPanGroup;

public class PanGroupAnimatorListener implements Animator.AnimatorListener {

  final FingerPanGroup panGroup;

  public PanGroupAnimatorListener(FingerPanGroup panGroup) {
    this.panGroup = panGroup;
  }

  @Override
  public void onAnimationStart(Animator animation) {
    // Raising the flag here is what lets PanGroupFlingUpdater apply each animated frame.
    FingerPanGroup.setDragging(panGroup, true);
  }

  @Override
  public void onAnimationRepeat(Animator animation) {
  }

  @Override
  public void onAnimationEnd(Animator animation) {
    // When the flag is still set, the translation is zeroed, alpha goes back to fully opaque, the
    // view is redrawn and the group is reset. Something that cleared the flag during the animation
    // skips this reset.
    if (FingerPanGroup.isDragging(panGroup)) {
      FingerPanGroup.setTranslation(panGroup,0);
      if (FingerPanGroup.getAlphaListener(panGroup) != null) {
        FingerPanGroup.getAlphaListener(panGroup).onAlphaChanged(1.0f);
      }
      panGroup.invalidate();
      FingerPanGroup.performReset(panGroup);
    }
    FingerPanGroup.setDragging(panGroup, false);
  }

  @Override
  public void onAnimationCancel(Animator animation) {
  }

}
