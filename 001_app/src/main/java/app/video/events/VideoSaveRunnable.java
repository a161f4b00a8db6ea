/*
 * Clears the activity's loading state, then passes filePath, limit and startTime, all fixed at
 * construction, to SelectVideoActivity.processSelectedVideoFrom.
 */
package app.video.events;

import com.syvitia.android.fenbevo.ui.video.SelectVideoActivity;

public class VideoSaveRunnable implements Runnable {
    public final SelectVideoActivity activity;
    public final String filePath;
    public final int limit;
    public final long startTime;

    public VideoSaveRunnable(SelectVideoActivity activity, String filePath, int limit, long startTime) {
        this.activity = activity;
        this.filePath = filePath;
        this.limit = limit;
        this.startTime = startTime;
    }

    @Override
    public void run() {
        activity.setLoading(false);
        SelectVideoActivity.processSelectedVideoFrom(activity, filePath, limit, startTime);
    }
}
