/*
 * Recording tick for the record screen. Each run updates the elapsed seconds and the on-screen
 * time. It stops recording once the time passes 15 seconds, and otherwise schedules the activity's
 * tick task again after 500 ms.
 */
package app.video.events;

import com.syvitia.android.fenbevo.ui.video.VideoRecordActivity;

public class VideoRecordTimerRunnable implements Runnable {

    private final VideoRecordActivity activity;

    public VideoRecordTimerRunnable(VideoRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // A start time of 0 marks the first tick. That tick records the current time and leaves
        // the timer at its current value.
        if (0 == VideoRecordActivity.getStartTime(activity)) {
            VideoRecordActivity.setStartTime(activity, System.currentTimeMillis());
        } else {
            long curTime = System.currentTimeMillis();
            // Elapsed seconds are truncated by integer division; for example, 7300 ms gives 7 and
            // 15999 ms gives 15.
            VideoRecordActivity.setTimer(activity, ((curTime - VideoRecordActivity.getStartTime(activity)) / 1000));
        }

        // Only a value of 16 or more ends the recording. This path does not repost the tick, so
        // the ticks stop.
        if (VideoRecordActivity.getTimer(activity) > 15L) {
            VideoRecordActivity.finishWithResultOf(activity);
        } else {
            if(VideoRecordActivity.getTimer(activity)==60){
                VideoRecordActivity.getTimeView(activity).setText("1:00");
            }else {
                if (VideoRecordActivity.getTimer(activity) > 15L) {
                    VideoRecordActivity.setTimer(activity, 15L);
                }
                // Single digits are zero-padded: 7 shows as "0:07" and 12 shows as "0:12".
                VideoRecordActivity.getTimeView(activity).setText("0:" + (VideoRecordActivity.getTimer(activity) >= 10 ? VideoRecordActivity.getTimer(activity) : "0" + VideoRecordActivity.getTimer(activity)));
            }
            VideoRecordActivity.toggleStateIconOf(activity);
            // Posting every 500 ms refreshes the display and toggles the state icon about twice
            // per second.
            VideoRecordActivity.getHandler(activity).postDelayed(VideoRecordActivity.getTickTask(activity),500);
        }
    }
}
