/*
 * Reports the video activity's requested orientation to the orientation manager. On each change it
 * rotates the video view by an angle chosen from the reported orientation and the activity's
 * requested one, passing the presenter's video info with every rotation.
 */
package app.news.listener;

import com.syvitia.android.fenbevo.ui.news.NewsVideoActivity;

import app.ui.util.OrientationManager;

public class VideoOrientationListener implements OrientationManager.OrientationCallback {
    public final NewsVideoActivity activity;

    public VideoOrientationListener(NewsVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getScreenOrientation() {
        return this.activity.getRequestedOrientation();
    }

    @Override
    public void onOrientationChanged(int activityOrientation, boolean activityOrientationListener) {
        // When the second argument is false the video is set to 0 degrees, whatever the
        // orientation.
        if (!activityOrientationListener) {
            NewsVideoActivity.getVideoView(this.activity).rotateVideo(this.activity.getPresenter().getVideoInfo(), 0);
        } else if (activityOrientation == 1) {
            // getRequestedOrientation returns Android's codes (1 portrait, 0 landscape, 8 reverse
            // landscape), and the reported value is compared with the same numbers. Reported 1
            // gives -90 against requested 0, 90 against 8, and 0 otherwise.
            int requestedOrientation = this.activity.getRequestedOrientation();
            if (requestedOrientation == 0) {
                NewsVideoActivity.getVideoView(this.activity).rotateVideo(this.activity.getPresenter().getVideoInfo(), -90);
            } else if (requestedOrientation == 8) {
                NewsVideoActivity.getVideoView(this.activity).rotateVideo(this.activity.getPresenter().getVideoInfo(), 90);
            } else {
                NewsVideoActivity.getVideoView(this.activity).rotateVideo(this.activity.getPresenter().getVideoInfo(), 0);
            }
        } else if (activityOrientation == 0) {
            // Reported 0 gives 90 against requested 1 and 180 against 8; for example, reported 0
            // with requested 8 rotates by 180.
            int requestedOrientation2 = this.activity.getRequestedOrientation();
            if (requestedOrientation2 == 1) {
                NewsVideoActivity.getVideoView(this.activity).rotateVideo(this.activity.getPresenter().getVideoInfo(), 90);
            } else if (requestedOrientation2 == 8) {
                NewsVideoActivity.getVideoView(this.activity).rotateVideo(this.activity.getPresenter().getVideoInfo(), 180);
            } else {
                NewsVideoActivity.getVideoView(this.activity).rotateVideo(this.activity.getPresenter().getVideoInfo(), 0);
            }
        } else if (activityOrientation == 8) {
            // Reported 8 gives -90 against requested 1 and 180 against 0. Any other requested
            // value gives 0, and a reported value other than 0, 1 or 8 leaves the video untouched.
            int requestedOrientation3 = this.activity.getRequestedOrientation();
            if (requestedOrientation3 == 1) {
                NewsVideoActivity.getVideoView(this.activity).rotateVideo(this.activity.getPresenter().getVideoInfo(), -90);
            } else if (requestedOrientation3 == 0) {
                NewsVideoActivity.getVideoView(this.activity).rotateVideo(this.activity.getPresenter().getVideoInfo(), 180);
            } else {
                NewsVideoActivity.getVideoView(this.activity).rotateVideo(this.activity.getPresenter().getVideoInfo(), 0);
            }
        }
    }
}
