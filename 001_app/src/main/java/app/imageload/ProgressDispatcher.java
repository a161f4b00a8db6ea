/*
 * Fans every byte report from ProgressResponseBody out to all live listeners in ProgressManager,
 * pruning entries whose listener was collected.
 */
package app.imageload;

import com.bumptech.glide.load.engine.GlideException;

import java.lang.ref.WeakReference;

public final class ProgressDispatcher implements ProgressListener2 {
    @Override
    public void onProgress(String imageUrl, long bytesRead, long contentLength, boolean done, GlideException e) {
        if (ProgressManager.listeners == null || ProgressManager.listeners.size() == 0) {
            return;
        }
        // Locking the synchronized list itself keeps registrations from changing it between the
        // size check and get.
        synchronized (ProgressManager.listeners) {
            for (int i = 0; i < ProgressManager.listeners.size(); i++) {
                WeakReference<ProgressListener2> listenerRef = ProgressManager.listeners.get(i);
                ProgressListener2 listener = listenerRef.get();
                if (listener == null) {
                    ProgressManager.listeners.remove(i);
                    // Stepping back after a removal keeps the entry that shifted into slot i from
                    // being skipped.
                    i--;
                } else {
                    listener.onProgress(imageUrl, bytesRead, contentLength, done, e);
                }
            }
        }
    }
}
