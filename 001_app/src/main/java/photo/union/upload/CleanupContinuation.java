/*
 * Runs on the UI thread after each DeleteCacheTask started by cleanupAsync, and saves the
 * pending-upload map so the stored copy drops the entry just removed.
 */
package photo.union.upload;

import bolts.Continuation;
import bolts.Task;

public class CleanupContinuation implements Continuation<Void, Void> {
    public final UnionPhotoUploadController controller;

    public CleanupContinuation(UnionPhotoUploadController controller) {
        this.controller = controller;
    }

    @Override
    public Void then(Task<Void> previous) throws Exception {
        this.controller.saveUploads();
        return null;
    }
}
