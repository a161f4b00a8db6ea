/*
 * Does the same end-of-load bookkeeping as the drawable listener for download requests that yield
 * a File. Each outcome posts a done report with the task's last byte counts and unregisters the
 * task's URL listener, and a failure is also handed to the callback's onLoadFailed; the file
 * itself is never inspected.
 */
package app.imageload;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.io.File;

public class FileRequestListener implements RequestListener<File> {
    public final ImageLoadTask imageLoadTask;

    public FileRequestListener(ImageLoadTask imageLoadTask) {
        this.imageLoadTask = imageLoadTask;
    }

    @Override
    public boolean onLoadFailed(GlideException glideException, Object model, Target<File> imageTarget, boolean isFirstResource) {
        ImageLoadTask.notifyProgress(imageLoadTask, ImageLoadTask.getBytesRead(imageLoadTask), ImageLoadTask.getTotalBytes(imageLoadTask), true, glideException);
        ProgressManager.unregisterListener(ImageLoadTask.getProgressListener(imageLoadTask));
        if (ImageLoadTask.getCallback(imageLoadTask) != null) {
            ImageLoadTask.getCallback(imageLoadTask).onLoadFailed(ImageLoadTask.getImageViewFrom(imageLoadTask), ImageLoadTask.getImageUrlFrom(imageLoadTask), glideException, ImageLoadTask.getStartTime(imageLoadTask), ImageLoadTask.getPosition(imageLoadTask));
        }

        // Returning false leaves the request's target to handle the failure as Glide normally
        // does.
        return false;
    }

    @Override
    public boolean onResourceReady(File resource, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
        ImageLoadTask.notifyProgress(imageLoadTask, ImageLoadTask.getBytesRead(imageLoadTask), ImageLoadTask.getTotalBytes(imageLoadTask), true, null);
        // The task's listener is null when setCallback was never called; unregisterListener
        // returns early on null.
        ProgressManager.unregisterListener(ImageLoadTask.getProgressListener(imageLoadTask));
        return false;
    }
}
