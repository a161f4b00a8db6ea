/*
 * Gives OrientationManager the activity's state and redraws the gravity view's lock icon on each
 * orientation change. The current orientation reported back is the activity's requested
 * orientation, not a sensor reading. A change that is not forced draws the icon unrotated. A
 * forced change picks a rotation angle from the reported orientation paired with the activity's
 * requested one.
 */
package app.moment.ui;

import android.content.pm.ActivityInfo;

import app.ui.util.OrientationManager;

public class VideoOrientationListener implements OrientationManager.OrientationCallback {
    public final NewsVideoController controller;

    public VideoOrientationListener(NewsVideoController controller) {
        this.controller = controller;
    }

    @Override
    public int getCurrentOrientation() {
        return NewsVideoController.getActivity(controller).getRequestedOrientation();
    }

    @Override
    public void onOrientationChanged(int currentOrientation, boolean forced) {

        // Every branch passes the current lock state, so only the angle differs.
        if (!forced) {
            NewsVideoController.getGravityView(controller).showStateRotated(NewsVideoController.isLocked(controller), 0);
        } else {
            // Angles by reported and requested orientation: portrait with landscape gives -90,
            // portrait with reverse landscape 90, landscape with portrait 90, landscape with
            // reverse landscape 180, reverse landscape with portrait -90, reverse landscape with
            // landscape 180. Equal or other pairs give 0. For example, a device reported in
            // landscape while the activity still requests portrait turns the icon 90 degrees.
            int requestOrient = NewsVideoController.getActivity(controller).getRequestedOrientation();
            // A reported value other than portrait, landscape or reverse landscape matches no
            // branch, and nothing is redrawn.
            if (currentOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                if (requestOrient == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    NewsVideoController.getGravityView(controller).showStateRotated(NewsVideoController.isLocked(controller), -90);
                } else if (requestOrient == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
                    NewsVideoController.getGravityView(controller).showStateRotated(NewsVideoController.isLocked(controller), 90);
                } else {
                    NewsVideoController.getGravityView(controller).showStateRotated(NewsVideoController.isLocked(controller), 0);
                }

            } else if (currentOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                if (requestOrient == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                    NewsVideoController.getGravityView(controller).showStateRotated(NewsVideoController.isLocked(controller), 90);
                } else if (requestOrient == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
                    NewsVideoController.getGravityView(controller).showStateRotated(NewsVideoController.isLocked(controller), 180);
                } else {
                    NewsVideoController.getGravityView(controller).showStateRotated(NewsVideoController.isLocked(controller), 0);
                }

            } else if (currentOrientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
                if (requestOrient == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                    NewsVideoController.getGravityView(controller).showStateRotated(NewsVideoController.isLocked(controller), -90);
                } else if (requestOrient == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    NewsVideoController.getGravityView(controller).showStateRotated(NewsVideoController.isLocked(controller), 180);
                } else {
                    NewsVideoController.getGravityView(controller).showStateRotated(NewsVideoController.isLocked(controller), 0);
                }
            }
        }
    }
}
