/*
 * Runnable that makes the record screen's controls clickable again through
 * setActivityControlsClickable.
 */
package app.video.events;

import com.syvitia.android.fenbevo.ui.video.VideoRecordActivity;

public class VideoRecordStopRunnable implements Runnable {

    private final VideoRecordActivity activity;

    public VideoRecordStopRunnable(VideoRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        VideoRecordActivity.setActivityControlsClickable(activity,true);
    }
}
