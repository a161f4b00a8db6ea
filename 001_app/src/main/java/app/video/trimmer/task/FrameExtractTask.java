/*
 * Background task that samples evenly spaced frames from the time line view's video with
 * MediaMetadataRetriever, scales each to a square thumbnail, and hands the index-keyed map to the
 * view. Any failure during extraction is passed to the default uncaught-exception handler rather
 * than thrown from execute.
 */
package app.video.trimmer.task;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import com.syvitia.android.fenbevo.video.trimmer.view.VideoTrimmerTimeLineView;

import app.chat.room.ConvertUtil;

import media.transfer.dispatch.DispatchTask.Task;

import java.util.concurrent.ConcurrentHashMap;

public class FrameExtractTask extends Task {
    private final VideoTrimmerTimeLineView timeLineView;
    private final int frameCount;

    public FrameExtractTask(VideoTrimmerTimeLineView timeLineView, String path, long priority, String ext, int frameCount) {
        super(path, priority, ext);
        this.timeLineView = timeLineView;
        this.frameCount = frameCount;
    }

    @Override
    public void execute() {
        try {
            ConcurrentHashMap<Long,Bitmap> frames = new ConcurrentHashMap<>();
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
            retriever.setDataSource(timeLineView.getContext(), VideoTrimmerTimeLineView.getVideoUri(timeLineView));
            // The duration metadata is in milliseconds; multiplying by 1000 gives microseconds,
            // the unit getFrameAtTime expects.
            long duration = ConvertUtil.toInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)) * 1000L; // Microseconds
            int srcWidth = VideoTrimmerTimeLineView.getThumbnailSize(timeLineView);
            int srcHeight = VideoTrimmerTimeLineView.getThumbnailSize(timeLineView);
            // Number of frames to sample, rounded up. With frameCount 500 and thumbnail size 100
            // this gives 5, and with frameCount 50 it still gives 1.
            long shareWidth = (int) Math.ceil((float) frameCount / srcWidth);
            // Spacing between samples: a 10-second video (10,000,000 µs) with 5 samples gives
            // 2,000,000 µs, so frames are taken at 0, 2, 4, 6 and 8 seconds.
            long interval = duration / shareWidth;
            for (long i = 0; i < shareWidth; i++) {
                // OPTION_CLOSEST_SYNC returns the nearest sync frame, so the actual frame time can
                // differ from i * interval.
                Bitmap frame = retriever.getFrameAtTime(i * interval, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                try {
                    // A failed scale is only logged, keeping the unscaled frame. A null frame is
                    // left out of the map, so the keys may have gaps.
                    frame = Bitmap.createScaledBitmap(frame, srcWidth, srcHeight, false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (null != frame){
                    frames.put(i,frame);
                }
            }
            } finally {
                // Runs even when extraction throws, so the retriever is released on every path.
                retriever.release();
            }
            // Only reached when extraction completes; on failure the view receives no map.
            VideoTrimmerTimeLineView.setFrameMap(timeLineView, frames);
        }catch (Throwable t){
            // Catches every Throwable, including errors, so execute always returns normally and
            // the failure is reported only through the default handler.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(),t);
        }
    }

}
