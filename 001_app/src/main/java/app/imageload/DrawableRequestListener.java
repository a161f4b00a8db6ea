/*
 * Ends progress tracking for one ImageLoadTask when its Glide drawable request finishes, and on
 * success switches very tall bitmaps in an ImageView to center-crop. Both outcomes post a final
 * done report with the task's last byte counts and remove the task's URL listener from
 * ProgressManager, so later network reports no longer reach it. A failure also goes straight to
 * the task's callback.
 */
package app.imageload;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.target.Target;

public class DrawableRequestListener implements RequestListener<Drawable> {
    public final ImageLoadTask imageLoadTask;

    public DrawableRequestListener(ImageLoadTask imageLoadTask) {
        this.imageLoadTask = imageLoadTask;
    }

    @Override
    public boolean onLoadFailed(GlideException glideException, Object model, Target<Drawable> imageTarget, boolean isFirstResource) {
        // Reusing the stored counts marks the load done without changing the percentage, which
        // hides the progress bar and passes the error to the callback's progress update.
        ImageLoadTask.notifyProgress(imageLoadTask, ImageLoadTask.getBytesRead(imageLoadTask), ImageLoadTask.getTotalBytes(imageLoadTask), true, glideException);
        ProgressManager.unregisterListener(ImageLoadTask.getProgressListener(imageLoadTask));
        if (ImageLoadTask.getCallback(imageLoadTask) != null) {
            ImageLoadTask.getCallback(imageLoadTask).onLoadFailed(ImageLoadTask.getImageViewFrom(imageLoadTask), ImageLoadTask.getImageUrlFrom(imageLoadTask), glideException, ImageLoadTask.getStartTime(imageLoadTask), ImageLoadTask.getPosition(imageLoadTask));
        }

        // Returning false leaves Glide's own failure handling for the target in place.
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        ImageLoadTask.notifyProgress(imageLoadTask, ImageLoadTask.getBytesRead(imageLoadTask), ImageLoadTask.getTotalBytes(imageLoadTask), true, null);
        ProgressManager.unregisterListener(ImageLoadTask.getProgressListener(imageLoadTask));

        // Images at least three times as high as wide are center-cropped
        if(resource != null && target != null
                && resource instanceof BitmapDrawable && target instanceof ImageViewTarget){
            BitmapDrawable drawable = (BitmapDrawable) resource;
            int width = drawable.getBitmap().getWidth();
            int height = drawable.getBitmap().getHeight();
            // A 400 by 1200 bitmap passes, since 1200 >= 400 * 3, and is cropped; at 400 by 1199
            // the view keeps its scale type.
            if(height >= width * 3){
                ImageView imageView = ((ImageViewTarget<?>) target).getView();
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }
        }
        // False lets Glide put the drawable on the view as usual.
        return false;
    }
}
