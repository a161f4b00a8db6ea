/*
 * Receives byte progress for one URL, with done marking the body's end.
 */
package app.imageload;

import com.bumptech.glide.load.engine.GlideException;

public interface ProgressListener2 {
    void onProgress(String imageUrl, long bytesRead, long contentLength, boolean done, GlideException e);
}
