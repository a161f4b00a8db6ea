/*
 * Ties shared progress reports to one ImageLoadTask: it keeps only reports for its own URL whose
 * progress bar, if tagged, still shows that URL, drops repeats, stores the new counts in the task,
 * posts them, and unregisters itself on the final report.
 */
package app.imageload;

import android.view.View;

import com.bumptech.glide.load.engine.GlideException;

public class UrlProgressListener implements ProgressListener2 {
    public final ImageLoadTask imageLoadTask;
    public final String url;

    public UrlProgressListener(ImageLoadTask imageLoadTask, String url) {
        this.imageLoadTask = imageLoadTask;
        this.url = url;
    }

    @Override
    public void onProgress(String imageUrl, long bytesRead, long totalBytes, boolean done, GlideException e) {
        if (totalBytes == 0) {
            return;
        }
        View progressBar = ImageLoadTask.getProgressBarFrom(imageLoadTask);
        Object tag = progressBar != null ? progressBar.getTag() : null;
        if (url.equals(imageUrl) && (tag == null || tag.toString().equals(imageUrl))) {
            //Resolve repeated progress callbacks
            if (ImageLoadTask.getBytesRead(imageLoadTask) == bytesRead && ImageLoadTask.isDone(imageLoadTask) == done) {
                return;
            }

            ImageLoadTask.setBytesRead(imageLoadTask, bytesRead);
            ImageLoadTask.setTotalBytes(imageLoadTask, totalBytes);
            ImageLoadTask.setDone(imageLoadTask, done);
            ImageLoadTask.notifyProgress(imageLoadTask, bytesRead, totalBytes, done, e);
            if (done) {
                ProgressManager.unregisterListener(this);
            }
        }
    }

}
