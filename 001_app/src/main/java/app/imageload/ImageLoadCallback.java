/*
 * Receives a task's results: onProgressUpdate runs on the main thread for each posted report, the
 * final one included, and onLoadFailed when a request listener sees a failure.
 */
package app.imageload;

import android.widget.ImageView;

import com.bumptech.glide.load.engine.GlideException;
import com.syvitia.imageshow.progress.CircularProgressBar;

public interface ImageLoadCallback {
    void onProgressUpdate(ImageView imageView, String imageUrl, CircularProgressBar progressBar,
                          int progress, boolean isDone, GlideException e, long startTime, int position);

    void onLoadFailed(ImageView imageView, String imageUrl, GlideException e, long startTime, int position);
}
