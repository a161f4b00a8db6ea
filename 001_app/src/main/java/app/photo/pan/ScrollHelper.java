package app.photo.pan;

import android.view.View;

/**
 * Sends a vertical scroll either through an attached animation or straight to the view, depending
 * on API level.
 */
public class ScrollHelper {

  public static void scrollTo(View target, int y) {
    // Before API 11 View has no setScrollY, so the scroll goes through an attached animation
    if (ViewPanAnimation.useLegacyScroll) {
      ViewPanAnimation.forView(target).setScrollY(y);
    } else {
      LegacyScroller.scrollToDirect(target,y);
    }
  }

  private static final class LegacyScroller {

    public static void scrollToDirect(View view, int y) {
      view.setScrollY(y);
    }
  }
}
