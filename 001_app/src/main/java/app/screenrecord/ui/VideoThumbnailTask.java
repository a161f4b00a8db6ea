/*
 * Background task that grabs a frame from a recording's video URI. On completion it saves the
 * frame as the session's thumbnail, or, when no frame was obtained, tells the session listener
 * that recording finished.
 */
package app.screenrecord.ui;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;

import app.task.async.SimpleBackgroundTask;

import com.syvitia.android.fenbevo.ui.screenrecord.RecordingSession;

public class VideoThumbnailTask extends SimpleBackgroundTask<Void, Bitmap> {

    public final RecordingSession session;
    public final Uri videoUri;

    public VideoThumbnailTask(RecordingSession session, Uri videoUri) {
        this.session = session;
        this.videoUri = videoUri;
    }

    @Override
    public Bitmap doInBackground(Void voids) {
        // Below Lollipop no frame is attempted and null is returned, which leads straight to
        // onRecordingFinished.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(RecordingSession.getContext(session), videoUri);
                // release still runs in finally if setDataSource or the frame grab throws, and any
                // exception from release itself is ignored.
                return retriever.getFrameAtTime();
            } finally {
                try {
                    retriever.release();
                } catch (Exception ignored) {
                }
            }
        }
        return null;
    }

    @Override
    public void onPostExecute(Bitmap screenshot) {
        if (screenshot != null) {
            RecordingSession.saveThumbnail(session, videoUri, screenshot);
        } else {
            RecordingSession.getListener(session).onRecordingFinished();
        }
    }

}
