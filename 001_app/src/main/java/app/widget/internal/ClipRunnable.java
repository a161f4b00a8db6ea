/*
 * Runnable that, when run, asks the ClipImageView fixed at construction to recenter its image.
 */
package app.widget.internal;

import com.syvitia.widget.ClipImageView;

public class ClipRunnable implements Runnable {
    public final ClipImageView clipImageView;

    public ClipRunnable(final ClipImageView imageView) {
        this.clipImageView = imageView;
    }

    @Override
    public void run() {
        clipImageView.recenterImage();
    }
}
