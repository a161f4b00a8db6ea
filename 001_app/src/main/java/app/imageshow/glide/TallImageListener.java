package app.imageshow.glide;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.syvitia.imageshow.ImageShow;

import app.task.TaskRunner;


import bolts.Task;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.target.ImageViewTarget;

/**
 * Switches a ImageViewTarget target's view to CENTER_CROP for images at least three times taller than wide. It
 * never switches back, so shorter images keep the current scale type.
 */
public class TallImageListener implements RequestListener<Drawable> {
    public final ImageShow imageShow;

    public TallImageListener(ImageShow imageShow) {
        this.imageShow = imageShow;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        // Only a BitmapDrawable on a ImageViewTarget target is handled. Anything else returns false with no
        // change.
        if (resource == null || target == null || !(resource instanceof BitmapDrawable)) {
            return false;
        }
        if (!(target instanceof ImageViewTarget)) {
            return false;
        }
        // The scale change runs later on Task.UI_THREAD_EXECUTOR, and false is returned before it does.
        Task.call(() -> {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) resource;
            int width = bitmapDrawable.getBitmap().getWidth();
            // For a width of 200, a height of 600 or more crops. A height of 599 does not.
            if (bitmapDrawable.getBitmap().getHeight() >= (3 * width)) {
                ((ImageViewTarget<?>) target).getView().setScaleType(ImageView.ScaleType.CENTER_CROP);
            }
            return null;
        }, Task.UI_THREAD_EXECUTOR);
        return false;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        return false;
    }

}
