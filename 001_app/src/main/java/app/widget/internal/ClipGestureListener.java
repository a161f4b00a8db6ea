/*
 * Handles double taps on a ClipImageView: it zooms to the maximum scale, or back to the minimum
 * once at or above it, centred on the tapped point. It posts a ZoomRunnable and raises the
 * animating flag that blocks later taps until the flag is cleared.
 */
package app.widget.internal;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.syvitia.widget.ClipImageView;

public class ClipGestureListener extends GestureDetector.SimpleOnGestureListener {
    public final ClipImageView clipImageView;

    public ClipGestureListener(final ClipImageView imageView) {
        this.clipImageView = imageView;
    }

    @Override
    public boolean onDoubleTap(final MotionEvent ev) {

        // A double tap during a running zoom is consumed without queuing another runnable.
        if (ClipImageView.isAnimating(clipImageView)) {
            return true;
        }

        final float scaleX = ev.getX();
        final float scaleY = ev.getY();


        if (clipImageView.getScale() < ClipImageView.getMaxScale(clipImageView)) {
            // Zoom in
            clipImageView.postDelayed(clipImageView.new ZoomRunnable(ClipImageView.getMaxScale(clipImageView), scaleX, scaleY), 16);
        } else {
            // Zoom out
            clipImageView.postDelayed(clipImageView.new ZoomRunnable(ClipImageView.getMinScale(clipImageView), scaleX, scaleY), 16);
        }

        // Set after posting, so the runnable is queued before other taps see the flag.
        ClipImageView.setAnimating(clipImageView, true);

        return true;
    }
}
