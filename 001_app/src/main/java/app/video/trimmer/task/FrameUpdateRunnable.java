/*
 * Runnable that passes a frame map to the time line view through its static updateFrames method
 * and then invalidates the view so it is redrawn.
 */
package app.video.trimmer.task;

import com.syvitia.android.fenbevo.video.trimmer.view.VideoTrimmerTimeLineView;

import java.util.concurrent.ConcurrentHashMap;

public class FrameUpdateRunnable implements Runnable {
    private final VideoTrimmerTimeLineView timeLineView;
    private final ConcurrentHashMap frames;
    public FrameUpdateRunnable(VideoTrimmerTimeLineView timeLineView, ConcurrentHashMap frames) {
        this.timeLineView = timeLineView;
        this.frames = frames;
    }

    @Override
    public void run() {
        VideoTrimmerTimeLineView.updateFrames(timeLineView, frames);
        // Invalidated after updateFrames so the redraw it schedules uses the new frames.
        timeLineView.invalidate();
    }
}
