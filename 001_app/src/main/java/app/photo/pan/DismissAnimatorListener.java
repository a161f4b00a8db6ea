package app.photo.pan;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.syvitia.android.fenbevo.ui.photo.widget.FingerPanGroup;

/**
 * Ends a dismiss animation (up or down) by letting the group's listener exit.
 */
public class DismissAnimatorListener extends AnimatorListenerAdapter {

  final FingerPanGroup panGroup;

  public DismissAnimatorListener(FingerPanGroup panGroup) {
    this.panGroup = panGroup;
  }

  @Override
  public void onAnimationEnd(Animator animation) {
    FingerPanGroup.performExit(panGroup);
  }
}
